package com.drasatro.print.core;

/**
 * A label printer's paper settings in mm (size, gap, print direction and reference point), kept
 * as JSON in the printer's settings and sent by BrilezoPrintManager4Android.loadConfig.
 */
public class MXLabelConfig {

	private int width;
	private int height;
	private int gap;
	private int direction;
	private int referenceX;
	private int referenceY;

	/**
	 * 默认 40mm x 30mm 标签，间隙 2mm，正向，原点 0,0
	 */
	public static MXLabelConfig createConfig() {
		MXLabelConfig config = new MXLabelConfig();
		config.setWidth(40);
		config.setHeight(30);
		config.setGap(2);
		return config;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getReferenceX() {
		return referenceX;
	}

	public void setReferenceX(int referenceX) {
		this.referenceX = referenceX;
	}

	public int getReferenceY() {
		return referenceY;
	}

	public void setReferenceY(int referenceY) {
		this.referenceY = referenceY;
	}
}
