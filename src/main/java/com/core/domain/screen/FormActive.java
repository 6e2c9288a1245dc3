/*
 * Carries one form element's layout, label and field settings, input rules, script handler text
 * and calculation text. Every String field starts as "" and every int as 0, so a fresh instance
 * returns no null from its getters. BaseFormBean reads and writes fieldName, initValue, mustInput,
 * maxLength and labelName, and FormService.saveFormElement sorts by row, labelCol and fieldCol;
 * the other fields are only stored and returned by this class.
 */
package com.core.domain.screen;

/** 表单要素 */
public class FormActive {

	private int formActiveId;
	private String formId = "";
	/**
	 * First sort key in FormService.saveFormElement: elements are ordered by ascending row.
	 */
	private int row;
	/**
	 * Second sort key, used only when two elements share a row.
	 */
	private int labelCol;
	/**
	 * Third sort key; elements equal on row, labelCol and fieldCol keep their array order, because
	 * sorting an object array is stable.
	 */
	private int fieldCol;
	private int rowSpan;
	private int labelColSpan;
	private int fieldColSpan;
	/**
	 * BaseFormBean starts every validation and conversion error message with this text, so the
	 * message names the element by it.
	 */
	private String labelName = "";
	/**
	 * Serves two lookups in BaseFormBean: the request parameter name read by getFormValue, and the
	 * bean property name matched exactly by setObjValue and getObjValue. An element whose name
	 * matches no property is skipped there.
	 */
	private String fieldName = "";
	private int fieldType;
	private int dataType;
	/**
	 * Holds the element's current value as text, not only a starting value: getFormValue replaces
	 * it with a request parameter when one is present, getObjValue with a bean property, and
	 * setObjValue converts it back, trimming it first for int properties.
	 */
	private String initValue = "";
	/**
	 * Only the exact string "1" makes the element required; "", "0" or any other text leaves it
	 * optional.
	 */
	private String mustInput = "";
	/**
	 * A limit above 0 caps the value's length during validation; 0, the default, or any negative
	 * number turns the check off.
	 */
	private int maxLength;
	private String readonly = "";
	private String alt = "";
	private int labelAlign;
	private int fieldAlign;
	private int labelWidth;
	private int fieldWidth;
	private String fieldSize = "";
	private String labelLink = "";
	private String unit = "";
	private String optionArray = "";
	private String labelStyle = "";
	private String fieldStyle = "";
	private int labelDirect;
	private String para = "";
	private String para2 = "";
	private int selRange;
	private String displayContent = "";
	private String errorDes = "";
	private String onblur = "";
	private String onchange = "";
	private String onclick = "";
	private String onfocus = "";
	private String onkeyup = "";
	private String onkeydown = "";
	private String onkeypress = "";
	private String onmousedown = "";
	private String calculationType = "";
	private String calculation = "";
	private String buttonCondition = "";
	private String textAreaFieldRows = "";

	public int getFormActiveId() {
		return formActiveId;
	}

	public void setFormActiveId(int formActiveId) {
		this.formActiveId = formActiveId;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getLabelCol() {
		return labelCol;
	}

	public void setLabelCol(int labelCol) {
		this.labelCol = labelCol;
	}

	public int getFieldCol() {
		return fieldCol;
	}

	public void setFieldCol(int fieldCol) {
		this.fieldCol = fieldCol;
	}

	public int getRowSpan() {
		return rowSpan;
	}

	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	public int getLabelColSpan() {
		return labelColSpan;
	}

	public void setLabelColSpan(int labelColSpan) {
		this.labelColSpan = labelColSpan;
	}

	public int getFieldColSpan() {
		return fieldColSpan;
	}

	public void setFieldColSpan(int fieldColSpan) {
		this.fieldColSpan = fieldColSpan;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getFieldType() {
		return fieldType;
	}

	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public String getMustInput() {
		return mustInput;
	}

	public void setMustInput(String mustInput) {
		this.mustInput = mustInput;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public String getReadonly() {
		return readonly;
	}

	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public int getLabelAlign() {
		return labelAlign;
	}

	public void setLabelAlign(int labelAlign) {
		this.labelAlign = labelAlign;
	}

	public int getFieldAlign() {
		return fieldAlign;
	}

	public void setFieldAlign(int fieldAlign) {
		this.fieldAlign = fieldAlign;
	}

	public int getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public int getFieldWidth() {
		return fieldWidth;
	}

	public void setFieldWidth(int fieldWidth) {
		this.fieldWidth = fieldWidth;
	}

	public String getFieldSize() {
		return fieldSize;
	}

	public void setFieldSize(String fieldSize) {
		this.fieldSize = fieldSize;
	}

	public String getLabelLink() {
		return labelLink;
	}

	public void setLabelLink(String labelLink) {
		this.labelLink = labelLink;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getOptionArray() {
		return optionArray;
	}

	public void setOptionArray(String optionArray) {
		this.optionArray = optionArray;
	}

	public String getLabelStyle() {
		return labelStyle;
	}

	public void setLabelStyle(String labelStyle) {
		this.labelStyle = labelStyle;
	}

	public String getFieldStyle() {
		return fieldStyle;
	}

	public void setFieldStyle(String fieldStyle) {
		this.fieldStyle = fieldStyle;
	}

	public int getLabelDirect() {
		return labelDirect;
	}

	public void setLabelDirect(int labelDirect) {
		this.labelDirect = labelDirect;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getPara2() {
		return para2;
	}

	public void setPara2(String para2) {
		this.para2 = para2;
	}

	public int getSelRange() {
		return selRange;
	}

	public void setSelRange(int selRange) {
		this.selRange = selRange;
	}

	public String getDisplayContent() {
		return displayContent;
	}

	public void setDisplayContent(String displayContent) {
		this.displayContent = displayContent;
	}

	public String getErrorDes() {
		return errorDes;
	}

	public void setErrorDes(String errorDes) {
		this.errorDes = errorDes;
	}

	public String getOnblur() {
		return onblur;
	}

	public void setOnblur(String onblur) {
		this.onblur = onblur;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getOnfocus() {
		return onfocus;
	}

	public void setOnfocus(String onfocus) {
		this.onfocus = onfocus;
	}

	public String getOnkeyup() {
		return onkeyup;
	}

	public void setOnkeyup(String onkeyup) {
		this.onkeyup = onkeyup;
	}

	public String getOnkeydown() {
		return onkeydown;
	}

	public void setOnkeydown(String onkeydown) {
		this.onkeydown = onkeydown;
	}

	public String getOnkeypress() {
		return onkeypress;
	}

	public void setOnkeypress(String onkeypress) {
		this.onkeypress = onkeypress;
	}

	public String getOnmousedown() {
		return onmousedown;
	}

	public void setOnmousedown(String onmousedown) {
		this.onmousedown = onmousedown;
	}

	public String getCalculationType() {
		return calculationType;
	}

	public void setCalculationType(String calculationType) {
		this.calculationType = calculationType;
	}

	public String getCalculation() {
		return calculation;
	}

	public void setCalculation(String calculation) {
		this.calculation = calculation;
	}

	public String getButtonCondition() {
		return buttonCondition;
	}

	public void setButtonCondition(String buttonCondition) {
		this.buttonCondition = buttonCondition;
	}

	public String getTextAreaFieldRows() {
		return textAreaFieldRows;
	}

	public void setTextAreaFieldRows(String textAreaFieldRows) {
		this.textAreaFieldRows = textAreaFieldRows;
	}
}
