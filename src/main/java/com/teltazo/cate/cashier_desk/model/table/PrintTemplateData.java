/*
 * Stores a print template as a type name plus its whole style as one XML string; nothing here
 * parses that XML.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class PrintTemplateData extends CateTableData
{

	private String typeName;// 打印单据类型
	private String styleXML;// 打印样式
	
	
	
	public String getStyleXML()
	{
		return styleXML;
	}



	public String getTypeName()
	{
		return typeName;
	}



	public void setStyleXML(String styleXML)
	{
		this.styleXML = styleXML;
	}



	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

}
