/*
 * Mutable record of one column cell: its alignment code, width and text.
 */
package com.drasatro.print.translator;

public class AddData{
	public String 	align;
	public String 	str;
	public int 		length;
	
	public AddData(String align,int length,String str){
		this.align 	= align;
		this.str	= str;
		this.length	= length;
	}
}
