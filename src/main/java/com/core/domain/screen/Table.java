/*
 * Describes one list screen: its id, name, type, page link, parameter, export setting and its
 * columns as TableList entries. TableService matches searches on tableId and name by substring,
 * and both start as "" so those indexOf calls work on a fresh object.
 */
package com.core.domain.screen;

/** 列表 */
public class Table {

	private String tableId = "";
	private String name = "";
	private int type;
	private String pageLink = "";
	private String para = "";
	private String exportExcel = "";
	private TableList[] tableList = new TableList[0];

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPageLink() {
		return pageLink;
	}

	public void setPageLink(String pageLink) {
		this.pageLink = pageLink;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getExportExcel() {
		return exportExcel;
	}

	public void setExportExcel(String exportExcel) {
		this.exportExcel = exportExcel;
	}

	/**
	 * The array is returned without copying; TableService.getTables sorts it in place by each
	 * column's indexed value.
	 */
	public TableList[] getTableList() {
		return tableList;
	}

	public void setTableList(TableList[] tableList) {
		this.tableList = tableList;
	}
}
