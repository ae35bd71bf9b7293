/*
 * Variant of the POS builder that turns images and QR codes into print bytes through the bitmap
 * helper; text, font and paper commands are inherited unchanged.
 */
package com.drasatro.print.translator;

import com.drasatro.utils.BrilezoBitmapHelper;
import com.drasatro.utils.BrilezoPrintHelper;

import info.brilezo.frame.utils.BrilezoUtilsArray;

import java.io.File;

public class BrilezoPosTranslatorAndroid extends BrilezoPosTranslator{
	
	@Override
	public void addImage(String filePath,int width) {

		if(filePath.startsWith("img::")){
			filePath = filePath.substring(5);
		}
		// Nothing is caught here, so any exception from loading or converting the file reaches the
		// caller, with the line-spacing bytes already appended.
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setLineSpace(0));
		byte[] bmpData = BrilezoBitmapHelper.getInstance().changeBitmap2PrintBytes(BrilezoBitmapHelper.getInstance().adjustBitmap(new File(filePath)),width);
		bs = BrilezoUtilsArray.combineArray(bs, bmpData);
	}

	@Override
	public void addQrImage(String url) {
		try {
			bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setLineSpace(0));
			// No width is passed for the QR bitmap.
			byte[] data = BrilezoBitmapHelper.getInstance().changeBitmap2PrintBytes(BrilezoBitmapHelper.getInstance().createQRImage2Image(url));
			bs = BrilezoUtilsArray.combineArray(bs, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
