/*
 * Links a document type to the template and printer that print it. It also holds a maker flag,
 * maker and floor lists stored as strings, and a copy count.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PrintSettingData extends CateTableData
{

	private String typeName;//打印单据类型
	/**
	 * Only ids are stored here; the template and device objects are not loaded by this class.
	 */
	private long templateId;//所打印的模板id
	private long deviceId;//所打印的打印机
	private int isNeedMake;// 是否需要制作人 可选 0 1
	/**
	 * Each list is held as a single string that defaults to empty; splitting or parsing it is left
	 * to the callers.
	 */
	private String printMakeList = "";// 打印制作人列表
	private String floorIdList = "";// 打印餐台列表
	/**
	 * printTimes has no initializer, so it is 0 until set.
	 */
	private int printTimes;// 打印份数
	
	
	
	public long getDeviceId()
	{
		return deviceId;
	}



	public String getFloorIdList()
	{
		return floorIdList;
	}



	public int getIsNeedMake()
	{
		return isNeedMake;
	}



	public String getPrintMakeList()
	{
		return printMakeList;
	}



	public int getPrintTimes()
	{
		return printTimes;
	}



	public long getTemplateId()
	{
		return templateId;
	}



	public String getTypeName()
	{
		return typeName;
	}



	public void setDeviceId(long deviceId)
	{
		this.deviceId = deviceId;
	}



	public void setFloorIdList(String floorIdList)
	{
		this.floorIdList = floorIdList;
	}



	public void setIsNeedMake(int isNeedMake)
	{
		this.isNeedMake = isNeedMake;
	}



	public void setPrintMakeList(String printMakeList)
	{
		this.printMakeList = printMakeList;
	}



	public void setPrintTimes(int printTimes)
	{
		this.printTimes = printTimes;
	}



	public void setTemplateId(long templateId)
	{
		this.templateId = templateId;
	}



	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

}
