/*
 * Pairs a uuid and an int action type with a JSON payload string. uuid and json default to empty
 * strings, and actionType defaults to zero.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PreventRepeatAction extends CateTableData
{

	// 	UUID
	private String uuid = "";
	/**
	 * No actionType codes are defined here, and zero is its value until it is set.
	 */
	private int actionType;
	// 	数据json
	private String json = "";
	
	
	
	public int getActionType()
	{
		return actionType;
	}

	public String getJson()
	{
		return json;
	}

	public String getUuid()
	{
		return uuid;
	}

	public void setActionType(int actionType)
	{
		this.actionType = actionType;
	}

	public void setJson(String json)
	{
		this.json = json;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

}
