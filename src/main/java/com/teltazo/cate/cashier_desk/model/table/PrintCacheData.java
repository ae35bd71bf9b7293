/*
 * Represents a cached print job: the target ip and printer, the action, type and table names, the
 * content, and int flags for printed and print-once. Natural ordering puts the newest creation
 * time first, and clone returns the copy already typed.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.utils.FrameUtilDate;

public class PrintCacheData extends CateTableData implements Comparable<PrintCacheData>
{

	private String ip;
	private String key;
	private int printed = 0;//1代表已打印
	private String printerName;
	private String actionName;
	private String typeName;
	private String tableName;
	private int onlyOnce=0;// 0可重复打印;1只打印一次
	private String content;// 打印内容
	
	
	

	public String getActionName()
	{
		return actionName;
	}



	public String getContent()
	{
		return content;
	}



	public String getIp()
	{
		return ip;
	}



	public String getKey()
	{
		return key;
	}



	public String getPrinterName()
	{
		return printerName;
	}



	public String getTableName()
	{
		return tableName;
	}



	public String getTypeName()
	{
		return typeName;
	}



	/**
	 * Returns the raw int despite the "is" prefix, so callers compare the result with 1 instead of
	 * testing it as a boolean; isPrinted works the same way.
	 */
	public int isOnlyOnce()
	{
		return onlyOnce;
	}



	public int isPrinted()
	{
		return printed;
	}



	public void setActionName(String actionName)
	{
		this.actionName = actionName;
	}



	public void setContent(String content)
	{
		this.content = content;
	}



	public void setIp(String ip)
	{
		this.ip = ip;
	}



	public void setKey(String key)
	{
		this.key = key;
	}



	public void setOnlyOnce(int onlyOnce)
	{
		this.onlyOnce = onlyOnce;
	}



	public void setPrinted(int printed)
	{
		this.printed = printed;
	}



	public void setPrinterName(String printerName)
	{
		this.printerName = printerName;
	}



	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}



	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}



	@Override
	public int compareTo(PrintCacheData o)
	{
		// When the argument is this same object, the method returns 0 without parsing any dates.
		if(o==this)// 如果是自身
		{
			return 0;
		}
		else
		{
			// 按创建时间倒序
			long t=FrameUtilDate.string2LongDate(o.getCreateTime(),"yyyy-MM-dd HH:mm:ss")
					-FrameUtilDate.string2LongDate(this.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
			// The long difference is reduced to -1, 0 or 1 instead of being cast, because a cast
			// could overflow int and flip the sign.
			if(t==0)
			{
				return 0;
			}
			else if(t<0)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}
		
	}
	
	@Override
	public PrintCacheData clone() throws CloneNotSupportedException
	{

		// Delegates to the superclass clone; if that refuses, CloneNotSupportedException reaches
		// the caller. The cast spares callers from casting the result themselves.
		return (PrintCacheData) super.clone();
	}

}
