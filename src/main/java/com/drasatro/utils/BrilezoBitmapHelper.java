package com.drasatro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;

/**
 * 图片转打印数据 (Android 版)：位图转成 ESC/POS 光栅位图命令 GS v 0
 */
public class BrilezoBitmapHelper {

	private static final BrilezoBitmapHelper instance = new BrilezoBitmapHelper();

	private BrilezoBitmapHelper() {
	}

	public static BrilezoBitmapHelper getInstance() {
		return instance;
	}

	/**
	 * Decodes the image file into a bitmap whose pixels can be read.
	 */
	public Bitmap adjustBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * Scales the bitmap to width dots, keeping its proportions.
	 */
	public byte[] changeBitmap2PrintBytes(Bitmap bitmap, int width) {
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return changeBitmap2PrintBytes(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	/**
	 * One dot for each dark, opaque pixel, at the bitmap's own size.
	 */
	public byte[] changeBitmap2PrintBytes(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int bytesPerRow = (width + 7) / 8;
		byte[] data = new byte[8 + bytesPerRow * height];
		data[0] = 0x1D;
		data[1] = 0x76;
		data[2] = 0x30;
		data[4] = (byte) bytesPerRow;
		data[5] = (byte) (bytesPerRow >> 8);
		data[6] = (byte) height;
		data[7] = (byte) (height >> 8);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = pixels[y * width + x];
				int gray = (Color.red(argb) * 30 + Color.green(argb) * 59 + Color.blue(argb) * 11) / 100;
				if (Color.alpha(argb) > 127 && gray < 128) {
					data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return data;
	}

	/**
	 * A black on white QR code of the text, 256 pixels square.
	 */
	public Bitmap createQRImage2Image(String url) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 256, 256);
		int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
