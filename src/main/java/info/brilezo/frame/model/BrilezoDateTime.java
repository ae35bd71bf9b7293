/*
 * Holds one date-time as both a formatted string and a long value, converted through
 * BrilezoUtilsDateTime. The constructor and the two-argument setNewDateTime parse text under a
 * given format. setNewFormat renders the stored long as new text.
 */
package info.brilezo.frame.model;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

public class BrilezoDateTime {
	
	private String dateTimeFormat;
	private long dateTimeLong;
	private String dateTimeStr;
	
	public BrilezoDateTime(String dateTime, String format){
		setNewDateTime(dateTime, format);
	}
	
	public static BrilezoDateTime parseDateTime(String dateTime, String format){
		return new BrilezoDateTime(dateTime, format);
	}
	
	public String getDateTimeFormat() {
		return dateTimeFormat;
	}
	public long getDateTimeLong() {
		return dateTimeLong;
	}
	/**
	 * Parses with the format already held; the format itself is unchanged.
	 */
	public void setNewDateTime(String dateTime){
		this.dateTimeStr = dateTime;
		this.dateTimeLong = BrilezoUtilsDateTime.string2LongDate(dateTime, dateTimeFormat);
	}
	/**
	 * Stores and returns the re-rendered text; the long value stays as it was.
	 */
	public String setNewFormat(String format){
		this.dateTimeFormat = format;
		this.dateTimeStr = BrilezoUtilsDateTime.date2String(dateTimeLong, dateTimeFormat);
		return this.dateTimeStr;
	}
	
	@Override
	public String toString() {
		return dateTimeStr;
	}
	
	public void setNewDateTime(String dateTime, String format){
		this.dateTimeStr = dateTime;
		this.dateTimeFormat = format;
		this.dateTimeLong = BrilezoUtilsDateTime.string2LongDate(dateTime, dateTimeFormat);
	}
}
