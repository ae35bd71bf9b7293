/*
 * Converts an image file or an in-memory image into an ESC/POS GS v 0 raster bit-image command,
 * and draws QR codes as images that can take the same path. The image is first scaled to the
 * requested dot width with proportional height. Each pixel then becomes one bit, set only for
 * dark, mostly opaque pixels.
 */
package com.drasatro.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片转打印数据 (桌面版)：图片缩放到给定点宽后转成 ESC/POS 光栅位图命令 GS v 0
 */
public class BrilezoImageHelper {

	private static final BrilezoImageHelper instance = new BrilezoImageHelper();

	private BrilezoImageHelper() {
	}

	public static BrilezoImageHelper getInstance() {
		return instance;
	}

	public byte[] changeImage2PrintBytes(File file, int width) throws IOException {
		BufferedImage image = ImageIO.read(file);
		// ImageIO.read returns null for a format that no installed reader understands, so that
		// case becomes an IOException.
		if (image == null) {
			throw new IOException("not an image: " + file);
		}
		return changeImage2PrintBytes(image, width);
	}

	/**
	 * Scales the image to width dots, keeping its proportions, and sets a dot for each dark pixel.
	 */
	public byte[] changeImage2PrintBytes(BufferedImage image, int width) {
		// Integer division keeps the aspect ratio. For example, 600×300 drawn at width 384 gives
		// 300*384/600 = 192 rows, and at least one row is always kept.
		int height = Math.max(1, image.getHeight() * width / image.getWidth());
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		int bytesPerRow = (width + 7) / 8;
		byte[] data = new byte[8 + bytesPerRow * height];
		data[0] = 0x1D;
		data[1] = 0x76;
		data[2] = 0x30;
		// Bytes 4 to 7 hold the row width in bytes and the height in dots, low byte first. Byte 3,
		// the mode, stays 0. For example, a width of 384 gives (384+7)/8 = 48 bytes per row.
		data[4] = (byte) bytesPerRow;
		data[5] = (byte) (bytesPerRow >> 8);
		data[6] = (byte) height;
		data[7] = (byte) (height >> 8);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = scaled.getRGB(x, y);
				int gray = (((argb >> 16) & 0xFF) * 30 + ((argb >> 8) & 0xFF) * 59 + (argb & 0xFF) * 11) / 100;
				// Pixels at least half transparent never print. Bits run from the high bit, so x=0
				// sets 0x80 of its row's first byte and x=9 sets 0x40 of the second.
				if ((argb >>> 24) > 127 && gray < 128) {
					data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return data;
	}

	/**
	 * A black on white QR code of the text, 256 pixels square.
	 */
	public BufferedImage createQRImage2Image(String url) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 256, 256);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return image;
	}
}
