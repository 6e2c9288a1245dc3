/*
 * Describes one column of a list screen: an ordering key, label, field name, width, alignment,
 * type with a type parameter, row placement and spans, plus authority, title and button-mark
 * strings. String fields start as "" and int fields as 0.
 */
package com.core.domain.screen;

/** 列表列 */
public class TableList {

	private int tableListId;
	private String tableId = "";
	/**
	 * Column order key: TableService.getTables sorts columns ascending by this value, so indexed
	 * values 3, 1, 2 come out as 1, 2, 3. Columns with equal values keep their stored order,
	 * because sorting an object array is stable.
	 */
	private int indexed;
	private String label = "";
	private String fieldName = "";
	private String width = "";
	private int align;
	private int type;
	private String typePara = "";
	/**
	 * row, rowSpan and colSpan are plain ints that start at 0; nothing in this class checks their
	 * ranges or their consistency with each other.
	 */
	private int row;
	private int rowSpan;
	private int colSpan;
	private String authority = "";
	private String mytitle = "";
	private String buttonMark = "";

	public int getTableListId() {
		return tableListId;
	}

	public void setTableListId(int tableListId) {
		this.tableListId = tableListId;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public int getIndexed() {
		return indexed;
	}

	public void setIndexed(int indexed) {
		this.indexed = indexed;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypePara() {
		return typePara;
	}

	public void setTypePara(String typePara) {
		this.typePara = typePara;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getRowSpan() {
		return rowSpan;
	}

	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	public int getColSpan() {
		return colSpan;
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getMytitle() {
		return mytitle;
	}

	public void setMytitle(String mytitle) {
		this.mytitle = mytitle;
	}

	public String getButtonMark() {
		return buttonMark;
	}

	public void setButtonMark(String buttonMark) {
		this.buttonMark = buttonMark;
	}
}
