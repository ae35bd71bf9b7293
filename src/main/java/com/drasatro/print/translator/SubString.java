/*
 * Result of subString: the text that fits a column, then the remainder.
 */
package com.drasatro.print.translator;

public class SubString{
    public String content;
    public String last;
    public SubString(String content,String last){
    	this.content 	= content;
    	this.last 		= last;
    }
}
