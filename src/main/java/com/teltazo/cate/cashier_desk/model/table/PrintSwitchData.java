/*
 * Pairs a document type name with an action name; both fields are plain strings that start null.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PrintSwitchData extends CateTableData
{

	private String typeName;
	private String actionName;
	
	
	
	public String getActionName()
	{
		return actionName;
	}



	public String getTypeName()
	{
		return typeName;
	}



	public void setActionName(String actionName)
	{
		this.actionName = actionName;
	}



	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

}
