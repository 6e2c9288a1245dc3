/*
 * Describes one report cell: its text and cell type, a merge flag with row and column spans, and
 * style settings for alignment, borders, data format, fill colours and pattern, indentation,
 * wrapping and font. Unlike the screen classes, no field has an initializer: value and fontName
 * start null, numeric fields 0 and flags false. The class only stores these values and validates
 * none of them.
 */
package com.core.report.model;

/** 报表单元格 */
public class Cell {

	/**
	 * Starts null, so code that reads a cell never given text gets null rather than an empty
	 * string.
	 */
	private String value;
	/**
	 * alignment and verticalAlignment are stored exactly as given; no set of allowed codes is
	 * defined or checked here.
	 */
	private short alignment;
	private short verticalAlignment;
	private short borderTop;
	private short borderBottom;
	private short borderLeft;
	private short borderRight;
	private short dataFormat;
	private short fillBackgroundColor;
	private short fillForegroundColor;
	private short fillPattern;
	private short indention;
	private boolean wrapText;
	/**
	 * Also null until set; no font name is chosen by default.
	 */
	private String fontName;
	private short boldweight;
	private short fontColor;
	private short fontHeight;
	private boolean italic;
	private boolean strikeout;
	private short typeOffset;
	/**
	 * cellType is an int, while the other numeric fields are shorts, which hold values only up to
	 * 32767.
	 */
	private int cellType;
	/**
	 * merged, rowSpan and colSpan are independent: setting one updates neither the others nor the
	 * sheet's mergedRegions, so callers must keep them consistent.
	 */
	private boolean merged;
	private short rowSpan;
	private short colSpan;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public short getAlignment() {
		return alignment;
	}

	public void setAlignment(short alignment) {
		this.alignment = alignment;
	}

	public short getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(short verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public short getBorderTop() {
		return borderTop;
	}

	public void setBorderTop(short borderTop) {
		this.borderTop = borderTop;
	}

	public short getBorderBottom() {
		return borderBottom;
	}

	public void setBorderBottom(short borderBottom) {
		this.borderBottom = borderBottom;
	}

	public short getBorderLeft() {
		return borderLeft;
	}

	public void setBorderLeft(short borderLeft) {
		this.borderLeft = borderLeft;
	}

	public short getBorderRight() {
		return borderRight;
	}

	public void setBorderRight(short borderRight) {
		this.borderRight = borderRight;
	}

	public short getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(short dataFormat) {
		this.dataFormat = dataFormat;
	}

	public short getFillBackgroundColor() {
		return fillBackgroundColor;
	}

	public void setFillBackgroundColor(short fillBackgroundColor) {
		this.fillBackgroundColor = fillBackgroundColor;
	}

	public short getFillForegroundColor() {
		return fillForegroundColor;
	}

	public void setFillForegroundColor(short fillForegroundColor) {
		this.fillForegroundColor = fillForegroundColor;
	}

	public short getFillPattern() {
		return fillPattern;
	}

	public void setFillPattern(short fillPattern) {
		this.fillPattern = fillPattern;
	}

	public short getIndention() {
		return indention;
	}

	public void setIndention(short indention) {
		this.indention = indention;
	}

	public boolean isWrapText() {
		return wrapText;
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public short getBoldweight() {
		return boldweight;
	}

	public void setBoldweight(short boldweight) {
		this.boldweight = boldweight;
	}

	public short getFontColor() {
		return fontColor;
	}

	public void setFontColor(short fontColor) {
		this.fontColor = fontColor;
	}

	public short getFontHeight() {
		return fontHeight;
	}

	public void setFontHeight(short fontHeight) {
		this.fontHeight = fontHeight;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isStrikeout() {
		return strikeout;
	}

	public void setStrikeout(boolean strikeout) {
		this.strikeout = strikeout;
	}

	public short getTypeOffset() {
		return typeOffset;
	}

	public void setTypeOffset(short typeOffset) {
		this.typeOffset = typeOffset;
	}

	public int getCellType() {
		return cellType;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public short getRowSpan() {
		return rowSpan;
	}

	public void setRowSpan(short rowSpan) {
		this.rowSpan = rowSpan;
	}

	public short getColSpan() {
		return colSpan;
	}

	public void setColSpan(short colSpan) {
		this.colSpan = colSpan;
	}
}
