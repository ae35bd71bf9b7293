/*
 * Builds a label-printer command script as text and encodes it as GBK bytes in getResult. The
 * builder starts with a CLS line and clear resets it to that same line. Text, CASHDRAWER and
 * PRINT/EOP lines are appended in call order.
 */
package com.drasatro.print.translator;

import com.drasatro.print.core.BrilezoBaseTranslator;

import java.io.UnsupportedEncodingException;

public class BrilezoLabelTranslator implements BrilezoBaseTranslator{

	private StringBuilder sb = new StringBuilder("CLS \n");

	@Override
	public void clear() {
		
		sb.delete(0, sb.length());
		sb.append("CLS \n");
	}

	@Override
	public void openCashbox() {
		sb.append("CASHDRAWER 0, 10, 10 \n");
	}

	public void print(int times) {
		sb.append("PRINT "+times+" \n");
		sb.append("EOP \n");
	}

	/**
	 * Both overloads quote size and text; they differ only in whether mode is one string or two
	 * numbers.
	 */
	public void text(int x,int y,String size,int i,String mode,String text) {
		sb.append("TEXT "+x+","+y+",\""+size+"\","+i+","+mode+",\""+text+"\"\n");
	}
			
	
	public void text(int x,int y,String size,int i,int mode1,int mode2,String text) {
		sb.append("TEXT "+x+","+y+",\""+size+"\","+i+","+mode1+","+mode2+",\""+text+"\"\n");
	}

	@Override
	public byte[] getResult() {
		// Falls back to the platform default charset if GBK is unavailable.
		try {
			return sb.toString().getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			return sb.toString().getBytes();
		}
	}

	@Override
	public boolean isLabel() {
		return true;
	}
}
