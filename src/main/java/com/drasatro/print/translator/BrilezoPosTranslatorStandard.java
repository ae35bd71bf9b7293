/*
 * Accumulates receipt-printer command bytes in bs and lays text out in columns. Cells of a row are
 * added with addString and closed with addStringLn, which prints continuation lines while any cell
 * in lastList still holds overflow. size starts at 0 and divides the spare width, so setFont has
 * to run before text is added. Otherwise the c, l and r padding throws, and the cell prints
 * unpadded without being recorded.
 */
package com.drasatro.print.translator;

import com.drasatro.print.core.BrilezoPrintTranslator;
import com.drasatro.utils.BrilezoImageHelper;
import com.drasatro.utils.BrilezoPrintHelper;

import info.brilezo.frame.reflection.BrilezoClassParser;
import info.brilezo.frame.utils.BrilezoUtilsArray;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Same builder as BrilezoPosTranslator, but widths count printed units, which are bytes times the
 * font size set by setFont.
 */
public class BrilezoPosTranslatorStandard implements BrilezoPrintTranslator {
	
	protected byte[] bs = new byte[]{};
	
	/**
	 * 1 for fonts 1 and 3, 2 for any other number; it multiplies byte counts and divides spare
	 * width.
	 */
	protected int size;
	protected HashMap<String, Method> methodMap = BrilezoClassParser.createMethodMap(BrilezoPrintHelper.class, "getFont_");
	
	protected StringBuilder valueBuilder = new StringBuilder();
	/**
	 * Cells laid out since the last addStringLn, each with alignment, width and leftover text
	 * (empty if it fitted).
	 */
	protected List<AddData> lastList = new ArrayList<AddData>();
	/**
	 * True when some cell in lastList still has overflow to print.
	 */
	protected boolean hasNext = false;
	/**
	 * Splits src after byteLength GBK bytes into fitting text and remainder; byteLength must be
	 * below the encoded length. Odd counts of negative bytes mark a copy ending on the first byte
	 * of a double-byte character.
	 */
	public static final SubString subString(String src,int byteLength) throws UnsupportedEncodingException{
		byte[] byteArray 	= src.getBytes("gbk");
		byte[] buffer 		= new byte[byteLength];
		boolean isChina 	= false;
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = byteArray[i];
			if (buffer[i] < 0) {
				isChina = !isChina;
			}
		}
		// avoid splitting a double-byte character: blank out its first half and carry it over
		if (isChina) {
			buffer[buffer.length - 1] = 32;
			byteLength --;
		}
		byte[] rest = new byte[byteArray.length - byteLength];
		for (int i = 0; i < rest.length; i++) {
			rest[i] = byteArray[byteLength + i];
		}
		return new SubString(new String(buffer,"gbk"),new String(rest,"gbk"));
	}
	@Override
	public void addImage(String filePath,int size) {

		if(filePath.startsWith("img::")){
			filePath = filePath.substring(5);
		}
		try {

			bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setLineSpace(0));
			byte[] bmpData = BrilezoImageHelper.getInstance().changeImage2PrintBytes(new File(filePath), size);
			// 传送位图进行打印
			bs = BrilezoUtilsArray.combineArray(bs, bmpData);
		} catch (IOException e) {
			// On failure the spacing bytes remain but no image is added.
			e.printStackTrace();
		}
	}

	@Override
	public void addQrImage(String url) {
		try {
			bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setLineSpace(0));
			byte[] data = BrilezoImageHelper.getInstance().changeImage2PrintBytes(BrilezoImageHelper.getInstance().createQRImage2Image(url), 128);
			bs = BrilezoUtilsArray.combineArray(bs, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addString(String align,int length,String dataStr) {
		
		try {
			String printStr	= doWithString(new AddData(align,length,dataStr));
			bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().printStringNoEnter(printStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example at size 2: width-8 cells "abcdef" and "xy" print "abcd" and "xy  ", then "ef  " and
	 * four spaces on the next line.
	 */
	@Override
	public void addStringLn(String align,int length,String dataStr) {
		
		try {
			String printStr	= doWithString(new AddData(align,length,dataStr));
			bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().printString(printStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		while(hasNext){
			hasNext = false;
			List<AddData> tempList	= lastList;
			// Old entries are read while doWithString fills a fresh list, so only cells that
			// overflow again keep the loop running.
			lastList = new ArrayList<AddData>();
			for(int i = 0 ; i < tempList.size() - 1 ; i ++){
				try {
					String nextPrintStr	= doWithString(tempList.get(i));
					bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().printStringNoEnter(nextPrintStr));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				String nextPrintStr	= doWithString(tempList.get(tempList.size() - 1));
				bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().printString(nextPrintStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		// Leaves no cells behind for the next row.
		lastList.clear();
	}

	@Override
	public void clear() {
		bs = new byte[]{};
	}

	@Override
	public void cut() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().cutPaper());
	}
	
	/**
	 * Compares the GBK byte count times size with data.length, pads, keeps or cuts data.str to
	 * match, returns it and records the cell in lastList.
	 */
	protected String doWithString(AddData data){
		
		int width = data.length;
		// Width -1 keeps the text and records an empty cell, which prints nothing on continuation
		// lines.
		if(width == -1){
			lastList.add(new AddData(data.align,width,""));
		}else{
			try {
				int realLength	= data.str.getBytes("gbk").length*size;
				if(realLength < data.length){
					valueBuilder.delete(0, valueBuilder.length());
					switch (data.align) {
					case "c":
						// Example at size 2, width 11, "abc": realLength 6, spare (11-6)/2 = 2
						// spaces, one each side; the odd unit is dropped.
						int space = (data.length - realLength)/size;
						int firstSpace = space / 2;
						int secondSpace = space - space/2;
						for(int i=0;i<firstSpace;i++){
							valueBuilder.append(" ");
						}
						valueBuilder.append(data.str);
						for(int i=0;i<secondSpace;i++){
							valueBuilder.append(" ");
						}
						break;
					case "l":
						int ln = (data.length - realLength)/size;
						valueBuilder.append(data.str);
						for(int i=0;i<ln;i++){
							valueBuilder.append(" ");
						}
						break;
					case "r":
						int rn = (data.length - realLength)/size;
						for(int i=0;i<rn;i++){
							valueBuilder.append(" ");
						}
						valueBuilder.append(data.str);
						break;
					default:
						break;
					}
					data.str = valueBuilder.toString();
					lastList.add(new AddData(data.align,data.length,""));
				}else if(realLength == data.length){
					lastList.add(new AddData(data.align,data.length,""));
				}else{
					// The cut is width over size bytes, so width 10 at size 2 keeps 5 bytes.
					SubString cut = subString(data.str,data.length/size);
					data.str = cut.content;
					lastList.add(new AddData(data.align,data.length,cut.last));
					hasNext = true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data.str;
	}

	@Override
	public void openCashbox() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().openMoneyTank());
	}

	/**
	 * Times of 1 or less only append a cut. Otherwise bs becomes that many copies of a numbered
	 * dashed header, feeds, the old buffer and a cut.
	 */
	@Override
	public void printTimes(int times) {
		
		if(times  > 1){
			try {
				byte[] data = new byte[]{};
				for(int i = 1 ; i <= times ; i++){
					byte[] currentData = BrilezoUtilsArray.combineArray(data,BrilezoPrintHelper.getInstance().getFont_1());
					currentData = BrilezoUtilsArray.combineArray(currentData,BrilezoPrintHelper.getInstance().goPaper(60));
					currentData = BrilezoUtilsArray.combineArray(currentData,BrilezoPrintHelper.getInstance().setCenter());
					currentData = BrilezoUtilsArray.combineArray(currentData,BrilezoPrintHelper.getInstance().printString("-------------" + "第" + i + "联"  + "-------------"));
					currentData = BrilezoUtilsArray.combineArray(currentData,BrilezoPrintHelper.getInstance().goPaper(30));
					currentData = BrilezoUtilsArray.combineArray(currentData, bs);
					currentData = BrilezoUtilsArray.combineArray(currentData, BrilezoPrintHelper.getInstance().cutPaper());
					data = currentData;
				}
				bs = data;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			cut();
		}
	}

	@Override
	public void scroll(int lines) {
		
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().goPaper(lines));
	}

	@Override
	public void setCenter() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setCenter());
	}

	/**
	 * The helper method is taken straight from methodMap by name, getFont_ plus the number.
	 */
	@Override
	public void setFont(int font) {
		
		if(font == 1 || font == 3){
    		size = 1;
    	}else{
    		size = 2;
    	}
		bs = BrilezoUtilsArray.combineArray(bs, (byte[]) BrilezoClassParser.invoke(methodMap.get("getFont_"+font), BrilezoPrintHelper.getInstance()));
	}

	@Override
	public void setLeft() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setLeft());
	}

	@Override
	public void setRight() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().setRight());
	}

	@Override
	public void setLineSpace(int space) {
		
	}

	@Override
	public void sing() {
		bs = BrilezoUtilsArray.combineArray(bs, BrilezoPrintHelper.getInstance().sing());
	}

	@Override
	public byte[] getResult() {
		return bs;
	}
	@Override
	public boolean isLabel() {
		return false;
	}

}
