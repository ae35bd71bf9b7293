/*
 * Describes a printer: name, ip, position and label config, plus int codes for print type, page
 * type, cut type and seat in/out. It also holds a network status and three job counters (printing,
 * missing and printed). fastjson leaves the status and the counters out of its output, so an
 * object rebuilt from that JSON gets back their field defaults.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

public class PrintDeviceData extends CateTableData
{

	/**
	 * String fields default to empty rather than null, so callers can read them without a null
	 * check.
	 */
	private String name = "";//打印机名称
	private String ip = "";//打印机ip
	private String position = "";//打印机位置
	private String labelConfig = "";//标签打印机配置
	/**
	 * printType and pageType both default to 1; the valid codes are only those listed in the
	 * comments beside them.
	 */
	private int printType = 1;//1 常规新页 2常规同页 3标签

	private int pageType = 1;// 1.58mm 2.80mm

	/**
	 * cutType has no initializer, so it starts at 0, which its comment reads as no cutting.
	 */
	private int cutType;// 切纸类型 0不切纸
	private int inType = 1;// 是否必填入座出座 1
	/**
	 * status starts at 1, so a new device counts as reachable until setStatus changes it.
	 */
	@JSONField(serialize =false)
	private int status = 1;// 打印机状态(网络通断状态) 0不通 1通
	// 下面是打印信息
	@JSONField(serialize =false)
	private int printing;//打印中的数量
	@JSONField(serialize =false)
	private int missing;// 缺失
	@JSONField(serialize =false)
	private int printed;// 已打印



	public int getCutType()
	{
		return cutType;
	}



	public int getInType()
	{
		return inType;
	}



	public String getIp()
	{
		return ip;
	}

	public String getLabelConfig()
	{
		return labelConfig;
	}

	public int getMissing()
	{
		return missing;
	}

	public String getName()
	{
		return name;
	}



	public int getPageType()
	{
		return pageType;
	}



	public String getPosition()
	{
		return position;
	}



	public int getPrintType()
	{
		return printType;
	}



	public int getPrinted()
	{
		return printed;
	}



	public int getPrinting()
	{
		return printing;
	}



	public int getStatus()
	{
		return status;
	}



	public void setCutType(int cutType)
	{
		this.cutType = cutType;
	}



	public void setInType(int inType)
	{
		this.inType = inType;
	}



	public void setIp(String ip)
	{
		this.ip = ip;
	}



	public void setLabelConfig(String labelConfig)
	{
		this.labelConfig = labelConfig;
	}



	public void setMissing(int missing)
	{
		this.missing = missing;
	}



	public void setName(String name)
	{
		this.name = name;
	}



	public void setPageType(int pageType)
	{
		this.pageType = pageType;
	}



	public void setPosition(String position)
	{
		this.position = position;
	}



	public void setPrintType(int printType)
	{
		this.printType = printType;
	}



	public void setPrinted(int printed)
	{
		this.printed = printed;
	}



	public void setPrinting(int printing)
	{
		this.printing = printing;
	}



	public void setStatus(int status)
	{
		this.status = status;
	}

}
