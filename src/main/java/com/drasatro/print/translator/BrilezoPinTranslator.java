/*
 * Variant of the POS builder whose result gets a fixed seven-byte header and whose setFont looks
 * up a helper method named getFont_3 followed by the font number.
 */
package com.drasatro.print.translator;

import com.drasatro.utils.BrilezoPrintHelper;

import info.brilezo.frame.reflection.BrilezoClassParser;
import info.brilezo.frame.utils.BrilezoUtilsArray;

public class BrilezoPinTranslator extends BrilezoPosTranslator {
	
	@Override
	public void setFont(int font) {
    	if(font == 1 || font == 3){
    		size = 1;
    	}else{
    		size = 2;
    	}
    	bs = BrilezoUtilsArray.combineArray(bs, (byte[]) BrilezoClassParser.invoke(methodMap.get("getFont_3"+font), BrilezoPrintHelper.getInstance()));
	}
	
	@Override
	public byte[] getResult() {
		// The header is added on each call; bs itself is left unchanged.
		return BrilezoUtilsArray.combineArray(new byte[] {0x1b,0x33,0x9,0x1C,0x53,0,0}, super.getResult());
	}

}
