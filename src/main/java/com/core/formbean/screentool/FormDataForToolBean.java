/*
 * Edits the element list of a stored form definition: each action loads a FormData by formId
 * through FormService, copies its FormActive array into the mutable formActiveList, changes that
 * list, and writes it back with setFormActives, formService.saveFormElement and writeFromXml. Read
 * actions and checkers write XML or a status string straight to the response and return null,
 * while editing actions return "success". The bean's fields carry state between steps: ids,
 * positions, preset codes and formula text arrive through setters, while form, formActiveList and
 * maxId are rebuilt per call. The list must be filled after loading and before toFormula runs or
 * new ids are drawn from maxId. Formula text is checked by CalcUtil.formulaCheck against a map of
 * the form's field names to labels.
 */
package com.core.formbean.screentool;

import com.core.domain.screen.FormActive;
import com.core.domain.screen.FormData;
import com.core.service.screen.FormService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;
import com.core.struts.CalcUtil;
import com.ibatis.common.util.PaginatedArrayList;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/** 表单数据 */
public class FormDataForToolBean extends BaseFormBean{
        
	/**
	 * Key passed to formService.getFormData; every action loads the form through it, so it must be
	 * set before any action runs.
	 */
	private String formId;
	/**
	 * Id of the element an action targets; saveFormElement copies it onto formActive for every
	 * non-insert save, and inserts and the preset builders overwrite it with the last id they
	 * assign.
	 */
	private int formActiveId;
	/**
	 * Working element: filled through setters for inserts and updates, replaced by the matching
	 * list entry in getFormElement, updateRowAndCol and updateHide, and used as the first element
	 * of every preset group.
	 */
	private FormActive formActive;
	/**
	 * Copy of the form's element array, rebuilt per action by elementList or by the local loops in
	 * the check and save actions; toFormula reads it to build its name map, so it must be filled
	 * before any formula is checked.
	 */
	private List formActiveList;
	private FormData form;
	/**
	 * Highest element id seen by elementList; new ids come from incrementing it, e.g. with ids 3,
	 * 7 and 5 stored the next plain insert gets 8.
	 */
	private int maxId;
	/**
	 * Row number that insertLine opens up and delLine closes.
	 */
	private int lineNum;
	/**
	 * Target row for updateRowAndCol; saveFormulavalidate also uses it as a running maximum of row
	 * numbers, starting from whatever value it already holds.
	 */
	private int row = 0;
	/**
	 * Target label column for updateRowAndCol.
	 */
	private int labelCol;
	/**
	 * Target field column for updateRowAndCol.
	 */
	private int fieldCol;
	/**
	 * A fresh list is created and handed to formService.saveFormElement on each save, so it always
	 * starts empty.
	 */
	private List formElementList;
	/**
	 * Formula text posted for checkFormulavalidate and saveFormulavalidate; getInitFormulavalidate
	 * overwrites it with the stored value when the form has an element named formulavalidate.
	 */
	private String formulavalidate;
	/**
	 * Formula text posted for checkCalculation.
	 */
	private String calculation;


    /**
     * One service per bean instance; every load, element save and XML write in this bean goes
     * through it.
     */
    private FormService formService = new FormService();


	private String preQuery = " ";
	/**
	 * Preset code read by insertFormElement; null or an unrecognised code falls back to a plain
	 * insert with validation.
	 */
	private String bizType;

	/**
	 * 取得要素列表及最大要素ID
	 */
	private void elementList(){
		// Reset before the scan so maxId reflects only this form; with an empty element array it
		// stays 0 and the first plain insert gets id 1.
		maxId = 0;
		formActiveList = new ArrayList();
		// Requires form to be loaded already; adding or removing list entries later does not
		// change this array, but changes made to an element object are shared with it.
		FormActive[] tmps = form.getFormActives();
		for (int i=0; i<tmps.length; i++){
			formActiveList.add(tmps[i]);

			// Ids need not be in order, so the maximum is taken over every entry rather than read
			// from the last one.
			if (tmps[i].getFormActiveId() > maxId){
				maxId = tmps[i].getFormActiveId();
			}
		}
	}

	/**
	 * 将值转换为可放入CDATA段的文本
	 */
	private static String cdataText(Object value) {
		// Each "]]>" in the value would end the CDATA section early, so it is split: "a]]>b"
		// becomes "a]]]]><![CDATA[>b", which closes the section after "]]", opens a new one and
		// starts it with ">", so an XML parser still reads "a]]>b". String.valueOf turns null into
		// the text "null" and numbers into their decimal text.
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}

	/** 得到要素 */
	public String getFormElement() throws Exception{
	    // Every public action starts by binding the current request and response into
	    // ActionContext before it touches the service.
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String retMsg = "";
		// Reloads the form and rebuilds formActiveList so the lookup below sees the stored state.
		form = formService.getFormData(formId);

		// Fallback when no element has formActiveId: this empty FormActive is written out, so the
		// client receives default values rather than an error.
		formActive = new FormActive();

		elementList();
		for(int i=0; i<formActiveList.size(); i++){
			FormActive tmp = (FormActive)formActiveList.get(i);
			if (tmp.getFormActiveId() == formActiveId){
				formActive = tmp;
				break;
			}
		}

		// The XML is written straight to the servlet response; returning null at the end tells
		// Struts not to render a result page.
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			// Every value ends up wrapped in a space and a line break on each side, because of the
			// literal spaces and println, so the client has to trim each element's text.
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
			out.println("<testajax>");
			out.println("<alt><![CDATA[ ");
			// Values pass through cdataText so a "]]>" inside a handler or formula cannot break
			// the surrounding CDATA section.
			out.println(cdataText(formActive.getAlt()));
			out.println(" ]]></alt>");
			out.println("<fieldAlign><![CDATA[ ");
			out.println(cdataText(formActive.getFieldAlign()));
			out.println(" ]]></fieldAlign>");
			out.println("<fieldCol><![CDATA[ ");
			out.println(cdataText(formActive.getFieldCol()));
			out.println(" ]]></fieldCol>");
			out.println("<fieldSize><![CDATA[ ");
			out.println(cdataText(formActive.getFieldSize()));
			out.println(" ]]></fieldSize>");
			out.println("<fieldType><![CDATA[ ");
			out.println(cdataText(formActive.getFieldType()));
			out.println(" ]]></fieldType>");
			out.println("<fieldWidth><![CDATA[ ");
			out.println(cdataText(formActive.getFieldWidth()));
			out.println(" ]]></fieldWidth>");
			out.println("<dataType><![CDATA[ ");
			out.println(cdataText(formActive.getDataType()));
			out.println(" ]]></dataType>");
			out.println("<fieldName><![CDATA[ ");
			out.println(cdataText(formActive.getFieldName()));
			out.println(" ]]></fieldName>");
			out.println("<initValue><![CDATA[ ");
			out.println(cdataText(formActive.getInitValue()));
			out.println(" ]]></initValue>");
			out.println("<labelAlign><![CDATA[ ");
			out.println(cdataText(formActive.getLabelAlign()));
			out.println(" ]]></labelAlign>");
			out.println("<labelCol><![CDATA[ ");
			out.println(cdataText(formActive.getLabelCol()));
			out.println(" ]]></labelCol>");
			out.println("<labelLink><![CDATA[ ");
			out.println(cdataText(formActive.getLabelLink()));
			out.println(" ]]></labelLink>");
			out.println("<labelName><![CDATA[ ");
			out.println(cdataText(formActive.getLabelName()));
			out.println(" ]]></labelName>");
			out.println("<labelWidth><![CDATA[ ");
			out.println(cdataText(formActive.getLabelWidth()));
			out.println(" ]]></labelWidth>");
			out.println("<maxLength><![CDATA[ ");
			out.println(cdataText(formActive.getMaxLength()));
			out.println(" ]]></maxLength>");
			out.println("<mustInput><![CDATA[ ");
			out.println(cdataText(formActive.getMustInput()));
			out.println(" ]]></mustInput>");
			out.println("<onblur><![CDATA[ ");
			out.println(cdataText(formActive.getOnblur()));
			out.println(" ]]></onblur>");
			out.println("<onchange><![CDATA[ ");
			out.println(cdataText(formActive.getOnchange()));
			out.println(" ]]></onchange>");
			out.println("<onclick><![CDATA[ ");
			out.println(cdataText(formActive.getOnclick()));
			out.println(" ]]></onclick>");
			out.println("<onfocus><![CDATA[ ");
			out.println(cdataText(formActive.getOnfocus()));
			out.println(" ]]></onfocus>");
			out.println("<readonly><![CDATA[ ");
			out.println(cdataText(formActive.getReadonly()));
			out.println(" ]]></readonly>");
			out.println("<row><![CDATA[ ");
			out.println(cdataText(formActive.getRow()));
			out.println(" ]]></row>");
			out.println("<formActiveId><![CDATA[ ");
			out.println(cdataText(formActive.getFormActiveId()));
			out.println(" ]]></formActiveId>");
			out.println("<unit><![CDATA[ ");
			out.println(cdataText(formActive.getUnit()));
			out.println(" ]]></unit>");
			out.println("<optionArray><![CDATA[ ");
			out.println(cdataText(formActive.getOptionArray()));
			out.println(" ]]></optionArray>");
			out.println("<rowSpan><![CDATA[ ");
			out.println(cdataText(formActive.getRowSpan()));
			out.println(" ]]></rowSpan>");
			out.println("<labelColSpan><![CDATA[ ");
			out.println(cdataText(formActive.getLabelColSpan()));
			out.println(" ]]></labelColSpan>");
			out.println("<fieldColSpan><![CDATA[ ");
			out.println(cdataText(formActive.getFieldColSpan()));
			out.println(" ]]></fieldColSpan>");
			out.println("<labelStyle><![CDATA[ ");
			out.println(cdataText(formActive.getLabelStyle()));
			out.println(" ]]></labelStyle>");
			out.println("<fieldStyle><![CDATA[ ");
			out.println(cdataText(formActive.getFieldStyle()));
			out.println(" ]]></fieldStyle>");
			out.println("<labelDirect><![CDATA[ ");
			out.println(cdataText(formActive.getLabelDirect()));
			out.println(" ]]></labelDirect>");
			out.println("<para><![CDATA[ ");
			out.println(cdataText(formActive.getPara()));
			out.println(" ]]></para>");

			out.println("<selRange><![CDATA[ ");
			out.println(cdataText(formActive.getSelRange()));
			out.println(" ]]></selRange>");

			out.println("<displayContent><![CDATA[ ");
			out.println(cdataText(formActive.getDisplayContent()));
			out.println(" ]]></displayContent>");
			out.println("<errorDes><![CDATA[ ");
			out.println(cdataText(formActive.getErrorDes()));
			out.println(" ]]></errorDes>");
			out.println("<para2><![CDATA[ ");
			out.println(cdataText(formActive.getPara2()));
			out.println(" ]]></para2>");
			out.println("<onkeyup><![CDATA[ ");
			out.println(cdataText(formActive.getOnkeyup()));
			out.println(" ]]></onkeyup>");
			out.println("<onkeydown><![CDATA[ ");
			out.println(cdataText(formActive.getOnkeydown()));
			out.println(" ]]></onkeydown>");
			out.println("<onkeypress><![CDATA[ ");
			out.println(cdataText(formActive.getOnkeypress()));
			out.println(" ]]></onkeypress>");
			out.println("<onmousedown><![CDATA[ ");
			out.println(cdataText(formActive.getOnmousedown()));
			out.println(" ]]></onmousedown>");
			out.println("<calculationType><![CDATA[ ");
			out.println(cdataText(formActive.getCalculationType()));
			out.println(" ]]></calculationType>");
			out.println("<calculation><![CDATA[ ");
			out.println(cdataText(formActive.getCalculation()));
			out.println(" ]]></calculation>");
			out.println("<buttonCondition><![CDATA[ ");
			out.println(cdataText(formActive.getButtonCondition()));
			out.println(" ]]></buttonCondition>");
			out.println("<textAreaFieldRows><![CDATA[ ");
			out.println(cdataText(formActive.getTextAreaFieldRows()));
			out.println(" ]]></textAreaFieldRows>");
			out.println("</testajax>");

		} catch (IOException e) {
			// An IOException from getWriter or a write is reported by printing its message after
			// whatever was written; on success retMsg is empty and only a blank line follows the
			// closing tag.
			retMsg = e.getMessage();
		}
		out.println(retMsg);
		return null;

	}
	
	/** 修改要素 */
	public String updateFormElement(){
	    // Validation and saving are done by saveFormElement on the "update" path, which checks
	    // formActive, then replaces the entry whose id equals formActiveId with it; the returned
	    // message is not passed to the page.
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		saveFormElement("update");
		return "success";
	}

	/**删除要素 */
	public String delFormElement(){
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		// The posted element is dropped: the delete path skips every field check and only needs
		// formActiveId, which saveFormElement copies onto this empty object before removing the
		// matching entry.
		formActive = new FormActive();
		saveFormElement("delete");
		return "success";
	}

	/** 修改行列 */
	public String updateRowAndCol() {
	    // Replies in text/html with "0000" when nothing went wrong or with the error text
	    // otherwise.
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String retMsg = "";

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			form = formService.getFormData(formId);

			// If no element matches formActiveId this empty element is positioned and saved
			// instead, and the replace step in saveFormElement then finds nothing to swap.
			formActive = new FormActive();

			elementList();
			for (int i = 0; i < formActiveList.size(); i++) {
				FormActive tmp = (FormActive) formActiveList.get(i);
				if (tmp.getFormActiveId() == formActiveId) {
					formActive = tmp;
					break;
				}
			}
			// Only the three position values change; every other attribute comes from the stored
			// element found above.
			formActive.setRow(row);
			formActive.setLabelCol(labelCol);
			formActive.setFieldCol(fieldCol);

			// "updateRowAndCol" is neither insert, update nor delete, so saveFormElement runs the
			// field checks but not getFormula and then takes the replace path.
			retMsg = saveFormElement("updateRowAndCol");

		} catch (Exception e) {
			retMsg = e.getMessage();
		}

		// "0000" is the text the client reads as success when the save produced no message.
		if (retMsg == "") {
			retMsg = "0000";
		}

		out.println(retMsg);

		return null;
	}

	//隐藏
	public String updateHide() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String retMsg = "";

		try {
			form = formService.getFormData(formId);
			formActive = new FormActive();
			elementList();
			for (int i = 0; i < formActiveList.size(); i++) {
				FormActive tmp = (FormActive) formActiveList.get(i);
				if (tmp.getFormActiveId() == formActiveId) {
					formActive = tmp;
					break;
				}
			}
			// Field type 99 also skips the row and column checks in saveFormElement, so an element
			// without a valid position can still be saved this way.
			formActive.setFieldType(99);
			// An empty query runs the field checks but not getFormula, then replaces the stored
			// entry; any message becomes an action error while the result stays "success".
			retMsg = saveFormElement("");

		} catch (Exception e) {
			retMsg = e.getMessage();
		}
		if (!"".equals(retMsg)) {
			this.addActionError(retMsg);
		}
		return "success";
	}

	/** 根据类型保存要素 */
	private String saveFormElement(String query) {
		// Messages from the checks are concatenated, so several failures come back as one string;
		// an empty result means the form was saved and written.
		String msg = "";

		// formId on the element is overwritten with the bean's, so the saved element always
		// belongs to the form being edited.
		formActive.setFormId(formId);

		// Reloads even when the caller already loaded the form, so formActiveList and maxId
		// reflect the stored state; an element object the caller found earlier is put into this
		// fresh list by the replace step below.
		form = formService.getFormData(formId);
		elementList();

		// 对得到的数据做各种check
		if (!query.equals("delete")) {
			// The calculation check assigns rather than appends, which works because it is the
			// first check; the later checks add their text to its result.
			if (!query.equals("delete") && formActive.getCalculation() != null&& !formActive.getCalculation().equals("")) {
				msg = toFormula(formActive.getCalculation());
			}
			// selRange 1 skips the field name, row and field column checks; selRange 2 skips only
			// the label column check. Field type 99 skips all three position checks but not the
			// field name check.
			if (formActive.getSelRange() != 1 && formActive.getFieldName().equalsIgnoreCase("")) {
				msg += "字段名称不能为空！";
			}
			if (formActive.getRow() < 1 && formActive.getSelRange() != 1 && formActive.getFieldType() != 99) {
				msg += "行次不能小于1！";
			}
			if (formActive.getLabelCol() < 1 && formActive.getSelRange() !=2 && formActive.getFieldType() != 99) {
				msg += "标签列次不能小于1！";
			}
			if (formActive.getFieldCol() < 1 && formActive.getSelRange() != 1 && formActive.getFieldType() != 99) {
				msg += "字段列次不能小于1！";
			}
			// Event and formulavalidate formulas are checked only for insert or update and only
			// when the earlier checks passed, so an element with a bad row reports only the row
			// error.
			if (msg.equalsIgnoreCase("") && (query.equals("insert") || query.equals("update"))) {
				msg = getFormula();
			}

		}
		if (msg.equalsIgnoreCase("")) {
			// 默认值
			if (formActive.getRowSpan() < 1) {
				formActive.setRowSpan(1);
			}
			if (formActive.getLabelColSpan() < 1) {
				formActive.setLabelColSpan(1);
			}
			if (formActive.getFieldColSpan() < 1) {
				formActive.setFieldColSpan(1);
			}

			if (!query.equalsIgnoreCase("insert")) {
				// The id always comes from formActiveId, not from the posted element, so updates
				// and deletes target the element chosen by id.
				formActive.setFormActiveId(formActiveId);

				if (query.equalsIgnoreCase("delete")) {
					// Only the first entry with that id is removed; if none matches, the list is
					// saved unchanged.
					for (int i = 0; i < formActiveList.size(); i++) {
						FormActive tmp = (FormActive) formActiveList.get(i);
						if (tmp.getFormActiveId() == formActiveId) {
							formActiveList.remove(i);
							break;
						}
					}
				} else {
					for (int i = 0; i < formActiveList.size(); i++) {
						FormActive tmp = (FormActive) formActiveList.get(i);
						if (tmp.getFormActiveId() == formActiveId) {
							// Removing and re-adding at the same index keeps the element's place
							// in the list and in the written form.
							formActiveList.remove(i);
							formActiveList.add(i, formActive);
							break;
						}
					}
				}
			} else {
				// Example: with stored ids up to 7 the new element gets 8, and formActiveId
				// becomes 8 so the next request can address it.
				maxId++;
				formActive.setFormActiveId(maxId);
				formActiveList.add(formActive);
				formActiveId = maxId;
			}

			// The list is copied back into the form only here, so nothing before this point
			// changes what is saved.
			form.setFormActives( (FormActive[]) formActiveList.
								toArray(new FormActive[formActiveList.size()]));
			// 保存要素
			formElementList = null;
			formElementList = new PaginatedArrayList(100);
			// Exceptions from this call are not caught here and propagate to the action; only a
			// failing XML write becomes a returned message.
			formService.saveFormElement(form, formElementList);
			// 写回表单XML
			try {
				formService.writeFromXml(form, "update");
			} catch (Exception e) {
				msg = e.getMessage();
			}
		}
		return msg;
	}

	public String insertLine(){
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		// No field checks run here; the whole list is shifted and saved as it is.
		form = formService.getFormData(formId);

	    elementList();
	
		FormActive temp = null;
		for(int i=0;i<formActiveList.size();i++){
			temp = (FormActive)formActiveList.get(i);
			// Greater than or equal moves the elements already on lineNum too, freeing that row:
			// with lineNum 3, rows 1, 2, 3 and 4 become 1, 2, 4 and 5.
			if(temp.getRow() >= lineNum){//注意大于等于
				temp.setRow(temp.getRow() + 1);
			}
		}
			
    	form.setFormActives(
    			(FormActive[])formActiveList.toArray(new FormActive[formActiveList.size()]));

		formElementList = null;
	    formElementList = new ArrayList(100);
	    
	    formService.saveFormElement(form,formElementList);
		try {
			formService.writeFromXml(form,"update");
		} catch (Exception e) {
			// A failed XML write is only printed to the error stream; the action still returns
			// "success".
			e.printStackTrace();
		}    
		return "success";
	}
	
	public String delLine(){
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		form = formService.getFormData(formId);

	    elementList();
	
		FormActive temp = null;
		for(int i=0;i<formActiveList.size();i++){
			temp = (FormActive)formActiveList.get(i);
			// The row's elements are not removed: they stay in the list with field type 99 and
			// keep their row number.
			if(temp.getRow() == lineNum){
				temp.setFieldType(99);
			}
		}

		// Must run after the marking pass, since shifting first would move the next row onto
		// lineNum and mark it too. Example with lineNum 3: elements on rows 3, 4 and 5 end on rows
		// 3 with type 99, 3 and 4.
		for(int i=0;i<formActiveList.size();i++){
			temp = (FormActive)formActiveList.get(i);
					if(temp.getRow() > lineNum){
						temp.setRow(temp.getRow() - 1);
					}
		}
			
    	form.setFormActives(
    			(FormActive[])formActiveList.toArray(new FormActive[formActiveList.size()]));

		formElementList = null;
	    formElementList = new PaginatedArrayList(100);
	    
	    formService.saveFormElement(form,formElementList);
		try {
			formService.writeFromXml(form,"update");
		} catch (Exception e) {
			e.printStackTrace();
		}    
		return "success";
	}
	
	/**
	 * 检查formulavalidate要素的初始值以及各事件中v(公式)形式的公式,
	 * 返回检查出的错误信息
	 */

	private String getFormula() {
		// Messages from every checked formula are appended, so the caller receives all failures at
		// once.
		String msg = "";
		String formula = "";

		// formulavalidate要素
		if (formActive.getFieldName().equals("formulavalidate")) {
			// The formulavalidate element's initial value is a formula list and goes through the
			// same toFormula check as a calculation.
			formula = formActive.getInitValue();
			msg += toFormula(formula);
		}

		// onblur事件
		if (formActive.getOnblur().trim().startsWith("v(")) {
			formula = formActive.getOnblur();

			if (formula.indexOf("(") > 0) {
				if (formula.indexOf(")") > 1) {
					// Takes the text between the first "(" and the last ")": " v(a+b)" gives
					// "a+b", and "v(a);v(b)" gives "a);v(b", which toFormula then splits on ";".
					formula = formula.substring(formula.indexOf("(") + 1, formula.lastIndexOf(")"));
					msg += toFormula(formula);
				} else {
					msg += "Onblur事件中却少  ) !";
				}
			} else {
				msg += "Onblur事件中却少 ( !";
			}
		}

		// onchange事件
		if (formActive.getOnchange().trim().startsWith("v(")) {
			// Same extraction and messages as for onblur, applied to the onchange handler.
			formula = formActive.getOnchange();
			if (formula.indexOf("(") > 0) {
				if (formula.indexOf(")") > 1) {
					formula = formula.substring(formula.indexOf("(") + 1,formula.lastIndexOf(")"));
					msg += toFormula(formula);
				} else {
					msg += "Onchange事件中却少  ) !";
				}
			} else {
				msg += "Onchange事件中却少 ( !";
			}
		}

		// Onclick
		if (formActive.getOnclick().trim().startsWith("v(")) {
			// Same extraction and messages as for onblur, applied to the onclick handler.
			formula = formActive.getOnclick();
			if (formula.indexOf("(") > 0) {
				if (formula.indexOf(")") > 1) {
					formula = formula.substring(formula.indexOf("(") + 1,formula.lastIndexOf(")"));
					msg += toFormula(formula);
				} else {
					msg += "Onclick事件中却少  ) !";
				}
			} else {
				msg += "Onclick事件中却少 ( !";
			}
		}

		// Onfocus
		if (formActive.getOnfocus().trim().startsWith("v(")) {
			// Same extraction and messages as for onblur, applied to the onfocus handler.
			formula = formActive.getOnfocus();
			if (formula.indexOf("(") > 0) {
				if (formula.indexOf(")") > 1) {
					formula = formula.substring(formula.indexOf("(") + 1,formula.lastIndexOf(")"));
					msg += toFormula(formula);
				} else {
					msg += "Onfocus事件中却少  ) !";
				}
			} else {
				msg += "Onfocus事件中却少 ( !";
			}
		}
		return msg;
	}

	private String toFormula(String formula) {
		String msg = "";
		try {
			
			// A null or blank formula returns an empty message without calling formulaCheck.
			if (null != formula && !formula.trim().equals("")) {
				// 字段名与标签名对照
				Map nameMap=new HashMap();
				for (int i = 0; i < formActiveList.size(); i++) {
				    FormActive fa=(FormActive)formActiveList.get(i);
				    nameMap.put(fa.getFieldName(),fa.getLabelName());
				}

				// $txDt 取固定值1
				nameMap.put("$txDt", "1"); 
				// Example: "a+b" is checked once; "a>b; ;c<d" splits into three parts, the blank
				// middle part is skipped and the two results are concatenated.
				if (formula.indexOf(";") == -1) {
					msg = CalcUtil.formulaCheck(formula, nameMap);
				} else {
					String[] fmvldList = formula.split(";");
					for (int i = 0; i < fmvldList.length; i++) {
						if (!fmvldList[i].trim().equals("")) {
							msg += CalcUtil.formulaCheck(fmvldList[i], nameMap);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception from building the map or from the checker becomes one generic message
			// appended to what was collected so far.
			msg += "请检查公式中页面要素是否配置正确!";
		}
		return msg;

	}

	/**
	 * 获取要素列表(要素名称与字段名称)及formulavalidate要素的初始值，以XML返回
	 */
	public String getInitFormulavalidate() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String retMsg = "";
		String opt = "";

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = null;
		// Reads the stored array directly; formActiveList and maxId are left as they were.
		form = formService.getFormData(formId);
		FormActive[] tmps = form.getFormActives();
		FormActive temp = null;

		for (int i = 0; i < tmps.length; i++) {
			temp = tmps[i];
			// If several elements carry that field name, the last one's initial value wins; if
			// none does, formulavalidate keeps the value it held before the call.
			if (temp.getFieldName().equals("formulavalidate")) {
				formulavalidate = temp.getInitValue();

			}
			// Example: an element with field "amt" and label "Amount" adds "amt-Amount(amt);".
			// Elements with dataType 0 or 5 and the formulavalidate element itself are left out.
			if ((temp.getDataType() != 0) && (temp.getDataType() != 5)
					&& (!temp.getFieldName().equals("formulavalidate"))) {
				opt = opt + temp.getFieldName() + "-"+ temp.getLabelName()+ "("+ temp.getFieldName() + ")" + ";";
			}
		}
		// Null becomes an empty string so cdataText does not write the text "null".
		if(this.formulavalidate==null)
			formulavalidate = ""; 
		try {

			out = response.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
			out.println("<testajax>");
			out.println("<formulavalidate><![CDATA[ ");
			out.println(cdataText(formulavalidate));
			out.println(" ]]></formulavalidate>");
			out.println("<opt><![CDATA[ ");
			out.println(cdataText(opt));
			out.println(" ]]></opt>");
			out.println("</testajax>");

		} catch (IOException e) {
			retMsg = e.getMessage();
		}
		out.println(retMsg);
		return null;
	}




	/** 检查提交的formulavalidate公式 */

	public String checkFormulavalidate() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String reStr = "";
		// 公式在这儿进行检查
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		PrintWriter out = null;
		try {
			// Content type is XML, but the body is a plain status string: "0000" or the error
			// text.
			out = response.getWriter();
			form = formService.getFormData(formId);

			// The list is built directly rather than by elementList, so maxId is not touched;
			// toFormula needs only the names.
			formActiveList = new ArrayList();
			FormActive[] tmps = form.getFormActives();
			for (int i = 0; i < tmps.length; i++) {
				formActiveList.add(tmps[i]);
			}

			// The formula checked is the posted formulavalidate text, not the one stored in the
			// form.
			reStr = toFormula(formulavalidate);

		} catch (Exception ex) {
			reStr = ex.getMessage();
		}

		// "0000" is sent when formulaCheck reported nothing.
		if (reStr.equals("")) {
			reStr = "0000";
		}

		out.println(reStr);
		return null;

	}

	/** 保存formulavalidate */
	public String saveFormulavalidate() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String reStr ="";
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			form = formService.getFormData(formId);
			FormActive[] tmps = form.getFormActives();
			FormActive temp = null;
			FormActive tempFormulavalidate = null;
			formActiveList = new ArrayList();

			// The new initial value is set on the element inside the array returned by
			// getFormActives, before the check runs.
			for (int i = 0; i < tmps.length; i++) {
				temp=tmps[i];
				if(temp.getFieldName().equals("formulavalidate")){
					temp.setInitValue(formulavalidate);			
					tempFormulavalidate = tmps[i];	
				}

				// maxId and row are not reset first, so they start from their current bean values
				// and end as maxima over the stored elements.
				if(tmps[i].getFormActiveId() > maxId){
					maxId = tmps[i].getFormActiveId();
				}
				if(tmps[i].getRow() > row){
					row = tmps[i].getRow();
				}
				
				formActiveList.add(tmps[i]);
        	
			}
			
			// The check runs against the full element list built above, which already includes the
			// formulavalidate element.
			reStr = toFormula(formulavalidate);
				if(reStr.equals("")){
					// With no stored formulavalidate element a new one is appended one row past
					// the highest: e.g. highest row 12 and highest id 20 give row 13 and id 21,
					// with field type 99, label column 1 and field column 2.
					if(tempFormulavalidate == null){
						tempFormulavalidate = new FormActive();	
						tempFormulavalidate.setDataType(0);
						tempFormulavalidate.setFieldAlign(1);
						tempFormulavalidate.setFieldCol(2);
						tempFormulavalidate.setFieldName("formulavalidate");
						tempFormulavalidate.setFieldType(99);
						tempFormulavalidate.setFormActiveId(++maxId);
						tempFormulavalidate.setInitValue(formulavalidate);
						tempFormulavalidate.setLabelAlign(3);
						tempFormulavalidate.setLabelCol(1);
						tempFormulavalidate.setLabelName("公式");
						// setFormActives is called only when an element was appended; an existing
						// element was already changed in place in the array.
						tempFormulavalidate.setRow(++row);
						tempFormulavalidate.setMustInput("0");
						formActiveList.add(tempFormulavalidate);
						form.setFormActives(
                        (FormActive[]) formActiveList.
                        toArray(new FormActive[formActiveList.size()]));
					}
					// The XML is written only when the check passed; "0000" then replaces the
					// empty message.
					formService.writeFromXml(form, "update");
					reStr = "0000";
				}
				formElementList = null;
				formElementList = new PaginatedArrayList(100);
				// This element save runs whether or not the check passed.
				formService.saveFormElement(form,formElementList);

		} catch (Exception e) {
			// Any exception, from loading to saving, is reported as a failure prefix followed by
			// the exception's message.
			reStr="操作失败"+e.getMessage();
		}
		out.println(reStr);
		return null;

	}


	/**
	 * 获取要素列表(要素名称与字段名称)，以XML返回
	 */
	public String getInitCalculation() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String retMsg = "";
		String opt = "";

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = null;
		form = formService.getFormData(formId);
		FormActive[] tmps = form.getFormActives();
		FormActive temp = null;

		for (int i = 0; i < tmps.length; i++) {
			temp = tmps[i];
			// Same selection and "field-label(field);" format as the opt list in
			// getInitFormulavalidate.
			if ((temp.getDataType() != 0) && (temp.getDataType() != 5)
					&& (!temp.getFieldName().equals("formulavalidate"))) {
				opt = opt + temp.getFieldName() + "-"
						+ temp.getLabelName() + "("
						+ temp.getFieldName() + ")" + ";";
			}
		}

		try {

			out = response.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
			out.println("<testajax>");
			out.println("<opt><![CDATA[ ");
			out.println(cdataText(opt));
			out.println(" ]]></opt>");
			out.println("</testajax>");

		} catch (IOException e) {
			retMsg = e.getMessage();
		}
		out.println(retMsg);
		return null;
	}

	/** 检查提交的Calculation公式 */

	public String checkCalculation() {
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		String reStr = "";
		// 公式在这儿进行检查
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			form = formService.getFormData(formId);

			// Same flow as checkFormulavalidate, except the posted calculation text is checked.
			formActiveList = new ArrayList();
			FormActive[] tmps = form.getFormActives();
			for (int i = 0; i < tmps.length; i++) {
				formActiveList.add(tmps[i]);
			}

			reStr = toFormula(calculation);

		} catch (Exception ex) {
			reStr = ex.getMessage();
		}

		if (reStr.equals("")) {
			reStr = "0000";
		}

		out.println(reStr);
		return null;

	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public int getFormActiveId() {
		return formActiveId;
	}

	public void setFormActiveId(int formActiveId) {
		this.formActiveId = formActiveId;
	}

	public FormActive getFormActive() {
		return formActive;
	}

	public void setFormActive(FormActive formActive) {
		this.formActive = formActive;
	}

	public List getFormActiveList() {
		return formActiveList;
	}

	public void setFormActiveList(List formActiveList) {
		this.formActiveList = formActiveList;
	}

	public FormData getForm() {
		return form;
	}

	public void setForm(FormData form) {
		this.form = form;
	}

	public int getMaxId() {
		return maxId;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}

	public int getLineNum() {
		return lineNum;
	}

	public void setLineNum(int lineNum) {
		this.lineNum = lineNum;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public List getFormElementList() {
		return formElementList;
	}

	public void setFormElementList(List formElementList) {
		this.formElementList = formElementList;
	}

	public String getFormulavalidate() {
		return formulavalidate;
	}

	public void setFormulavalidate(String formulavalidate) {
		this.formulavalidate = formulavalidate;
	}

	public String getPreQuery() {
		return preQuery;
	}

	public void setPreQuery(String preQuery) {
		this.preQuery = preQuery;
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

	public String getCalculation() {
		return calculation;
	}

	public void setCalculation(String calculation) {
		this.calculation = calculation;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	
	/** 根据类型导入业务要素 */
	
	private String saveFormBizElement(String bizType) {
		
		String msg = "";

		// Reloads the form and the list; unlike saveFormElement no field checks run, so the posted
		// row and columns are used as they are.
		form = formService.getFormData(formId);
       
	    elementList();
       
	    // Each builder appends the posted formActive as its first element plus its companions,
	    // each with the next id, and leaves formActiveId on the last id; an unmatched code appends
	    // nothing, but the form is still saved and written.
	    if (bizType.equals("ryxz1")) {
	    	getFormActiveByRyxz1(bizType);
	    } else if (bizType.equals("bmxz1")) {
	    	getFormActiveByBmxz1(bizType);
	    } else if (bizType.equals("ryxz2")) {
	    	getFormActiveByRyxz2(bizType);
	    } else if (bizType.equals("bmxz2")) {
	    	getFormActiveByBmxz2(bizType);
	    } else if (bizType.equals("ysxxx")) {
	    	getFormActiveByYsxxx(bizType);
	    } else if (bizType.equals("ysxm")) {
	    	getFormActiveByYsxm(bizType);
	    } else if (bizType.equals("cdjk")) {
	    	getFormActiveByCdjk(bizType);
	    } else if (bizType.equals("spyj")) {
	    	getFormActiveBySpyj(bizType);	    	
	    }  
    	form.setFormActives(
    			(FormActive[])formActiveList.toArray(new FormActive[formActiveList.size()]));

		formElementList = null;
	    formElementList = new PaginatedArrayList(100);
	    
	    formService.saveFormElement(form,formElementList);
		try {
			formService.writeFromXml(form,"update");
		} catch (Exception e) {
			msg = e.getMessage();
		}    
		return msg;
	}
	
	public String insertFormElement(){
	    ActionContext.initialize(ServletActionContext.getRequest(),ServletActionContext.getResponse());
		// A null or unrecognised code takes the plain insert with field and formula checks; the
		// listed codes take the preset builders without checks. The message from either save is
		// not passed back.
		if (bizType == null) {
			saveFormElement("insert");
		} else if (bizType.equals("ryxz1") || bizType.equals("ryxz2") || bizType.equals("bmxz1") 
				|| bizType.equals("bmxz2") || bizType.equals("ysxxx") 
				|| bizType.equals("ysxm") 
				|| bizType.equals("cdjk") || bizType.equals("spyj")){
			saveFormBizElement(bizType);
		} else {
			saveFormElement("insert");
		}

		// Reloaded after saving, so getForm returns the stored state once this action ends.
		form = formService.getFormData(formId);
		
		return "success";
	}
	
	//人员选择单选业务要素
	private void getFormActiveByRyxz1(String bizType) {
		// The posted formActive becomes the first of three elements and keeps its posted row and
		// columns. Example: maxId 10, row 2 and field column 2 give ids 11, 12 and 13, with the
		// second and third on row 2 at label column 2 and field column 3.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("人员选择组件（单选）：");
		formActive.setFieldName("operatorNo");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setLabelDirect(0);

		formActiveList.add(formActive);

		// The companion takes its row from the first element and starts its label at the first
		// element's field column.
		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("人员选择组件（单选）：");
		formActiveTwo.setFieldName("operatorName");
		formActiveTwo.setFieldType(1);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol() + 1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);
		formActiveTwo.setButtonCondition("&nbsp;pop;select_emp();");

		formActiveList.add(formActiveTwo);

		// The third element takes the second's position with field type 99.
		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("人员选择组件（单选）：");
		formActiveThree.setFieldName("personId");
		formActiveThree.setFieldType(99);
		formActiveThree.setRow(formActive.getRow());
		formActiveThree.setLabelCol(formActive.getFieldCol());
		formActiveThree.setFieldCol(formActive.getFieldCol()+1);
		formActiveThree.setDataType(0);
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(1);
		formActiveThree.setSelRange(0);
		formActiveThree.setLabelAlign(3);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setLabelDirect(0);

		formActiveList.add(formActiveThree);
		
		// formActiveId ends on the last id assigned, 13 in the example above.
		formActiveId = maxId;
	}
	
	//人员选择多选业务要素
	private void getFormActiveByRyxz2(String bizType) {
		// Two elements with consecutive ids: the posted formActive, which holds the button
		// condition here, and a type 99 element on the same row one column further right.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("人员选择组件（多选）：");
		formActive.setFieldName("personNames");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);
		formActive.setButtonCondition("&nbsp;pop;select_emps();");

		formActiveList.add(formActive);

		// Example: maxId 4 and field column 2 give ids 5 and 6, and the second element's label
		// column 2 and field column 3.
		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("人员选择组件（多选）：");
		formActiveTwo.setFieldName("personIds");
		formActiveTwo.setFieldType(99);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol()+1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(0);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);

		formActiveList.add(formActiveTwo);

		formActiveId = maxId;
	}
	
	//部门选择单选业务要素
	private void getFormActiveByBmxz1(String bizType) {
		// Same layout as getFormActiveByRyxz1: a visible number field, a name field one column
		// further right, and a hidden id (type 99) in that same place. Three consecutive ids.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("部门选择组件（单选）：");
		// Field names in this group are written with a leading capital; formulas and the opt lists
		// use them exactly as stored.
		formActive.setFieldName("DeptNo");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("部门选择组件（单选）：");
		formActiveTwo.setFieldName("DeptName");
		formActiveTwo.setFieldType(1);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol() + 1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);
		formActiveTwo.setButtonCondition("&nbsp;pop;select_dept();");

		formActiveList.add(formActiveTwo);

		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("部门选择组件（单选）：");
		formActiveThree.setFieldName("DeptId");
		formActiveThree.setFieldType(99);
		formActiveThree.setRow(formActive.getRow());
		formActiveThree.setLabelCol(formActive.getFieldCol());
		formActiveThree.setFieldCol(formActive.getFieldCol()+1);
		formActiveThree.setDataType(0);
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(1);
		formActiveThree.setSelRange(0);
		formActiveThree.setLabelAlign(3);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setLabelDirect(0);

		formActiveList.add(formActiveThree);
		
		// formActiveId ends on the third of the three new ids.
		formActiveId = maxId;
	}
	
	//部门选择多选业务要素
	private void getFormActiveByBmxz2(String bizType) {
		// Same two-element shape as the multi-select person group, but the button condition sits
		// on the first element and the second element's selRange is 2.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("部门选择组件（多选）：");
		formActive.setFieldName("DeptNames");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);
		formActive.setButtonCondition("&nbsp;pop;select_depts();");

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("部门选择组件（多选）：");
		formActiveTwo.setFieldName("DeptIds");
		formActiveTwo.setFieldType(99);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol() + 1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setLabelDirect(0);

		formActiveList.add(formActiveTwo);

		formActiveId = maxId;
	}
	
	//预算项选择组件业务要素
	private void getFormActiveByYsxxx(String bizType) {
		// Five elements: the posted formActive, a name field starting at its field column, then
		// three type 99 elements at that same place. Example: maxId 20 gives ids 21 to 25 and
		// formActiveId 25.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("预算项选择组件：");
		formActive.setFieldName("itemNo");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("预算项选择组件：");
		formActiveTwo.setFieldName("itemName");
		formActiveTwo.setFieldType(1);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol()+1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);
		formActiveTwo.setButtonCondition("&nbsp;pop;select_active_item();");

		formActiveList.add(formActiveTwo);
		
		// The three trailing elements use label alignment 1 instead of the first two's 3.
		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("预算项选择组件：");
		formActiveThree.setFieldName("budgetType");
		formActiveThree.setFieldType(99);
		formActiveThree.setRow(formActive.getRow());
		formActiveThree.setLabelCol(formActive.getFieldCol());
		formActiveThree.setFieldCol(formActive.getFieldCol()+1);
		formActiveThree.setDataType(0);
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(1);
		formActiveThree.setSelRange(0);
		formActiveThree.setLabelAlign(1);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setLabelDirect(0);

		formActiveList.add(formActiveThree);	
		
		FormActive formActiveFour = new FormActive();
		maxId++;
		formActiveFour.setFormActiveId(maxId);
		formActiveFour.setFormId(formId);

		formActiveFour.setLabelName("预算项选择组件：");
		formActiveFour.setFieldName("itemId");
		formActiveFour.setFieldType(99);
		formActiveFour.setRow(formActive.getRow());
		formActiveFour.setLabelCol(formActive.getFieldCol());
		formActiveFour.setFieldCol(formActive.getFieldCol()+1);
		formActiveFour.setDataType(0);
		formActiveFour.setRowSpan(1);
		formActiveFour.setLabelColSpan(1);
		formActiveFour.setFieldColSpan(1);
		formActiveFour.setSelRange(0);
		formActiveFour.setLabelAlign(1);
		formActiveFour.setFieldAlign(1);
		formActiveFour.setLabelDirect(0);

		formActiveList.add(formActiveFour);	
		
		FormActive formActiveFive = new FormActive();
		maxId++;
		formActiveFive.setFormActiveId(maxId);
		formActiveFive.setFormId(formId);

		formActiveFive.setLabelName("预算项选择组件：");
		formActiveFive.setFieldName("templateNo");
		formActiveFive.setFieldType(99);
		formActiveFive.setRow(formActive.getRow());
		formActiveFive.setLabelCol(formActive.getFieldCol());
		formActiveFive.setFieldCol(formActive.getFieldCol()+1);
		formActiveFive.setDataType(0);
		formActiveFive.setRowSpan(1);
		formActiveFive.setLabelColSpan(1);
		formActiveFive.setFieldColSpan(1);
		formActiveFive.setSelRange(0);
		formActiveFive.setLabelAlign(1);
		formActiveFive.setFieldAlign(1);
		formActiveFive.setLabelDirect(0);

		formActiveList.add(formActiveFive);	
		
		formActiveId = maxId;
	}
	
	//预算项目组件业务要素
	private void getFormActiveByYsxm(String bizType) {
		// Same shape as getFormActiveByYsxxx: one visible number field, one name field and three
		// hidden elements, all on the posted element's row.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("预算项目组件：");
		// Field names prjNo, prjName and prjId mirror the itemNo, itemName and itemId naming of
		// the previous group.
		formActive.setFieldName("prjNo");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setFieldWidth(17);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("预算项目组件：");
		formActiveTwo.setFieldName("prjName");
		formActiveTwo.setFieldType(1);
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getFieldCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol()+1);
		formActiveTwo.setDataType(0);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);
		formActiveTwo.setButtonCondition("&nbsp;pop;select_project();");

		formActiveList.add(formActiveTwo);
		
		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("预算项目组件：");
		formActiveThree.setFieldName("prjId");
		formActiveThree.setFieldType(99);
		formActiveThree.setRow(formActive.getRow());
		formActiveThree.setLabelCol(formActive.getFieldCol());
		formActiveThree.setFieldCol(formActive.getFieldCol()+1);
		formActiveThree.setDataType(0);
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(1);
		formActiveThree.setSelRange(0);
		formActiveThree.setLabelAlign(1);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setLabelDirect(0);

		formActiveList.add(formActiveThree);	
		
		FormActive formActiveFour = new FormActive();
		maxId++;
		formActiveFour.setFormActiveId(maxId);
		formActiveFour.setFormId(formId);

		formActiveFour.setLabelName("预算项目组件：");
		formActiveFour.setFieldName("prjTypeId");
		formActiveFour.setFieldType(99);
		formActiveFour.setRow(formActive.getRow());
		formActiveFour.setLabelCol(formActive.getFieldCol());
		formActiveFour.setFieldCol(formActive.getFieldCol()+1);
		formActiveFour.setDataType(0);
		formActiveFour.setRowSpan(1);
		formActiveFour.setLabelColSpan(1);
		formActiveFour.setFieldColSpan(1);
		formActiveFour.setSelRange(0);
		formActiveFour.setLabelAlign(1);
		formActiveFour.setFieldAlign(1);
		formActiveFour.setLabelDirect(0);

		formActiveList.add(formActiveFour);	
		
		FormActive formActiveFive = new FormActive();
		maxId++;
		formActiveFive.setFormActiveId(maxId);
		formActiveFive.setFormId(formId);

		formActiveFive.setLabelName("预算项目组件：");
		formActiveFive.setFieldName("prjType");
		formActiveFive.setFieldType(99);
		formActiveFive.setRow(formActive.getRow());
		formActiveFive.setLabelCol(formActive.getFieldCol());
		formActiveFive.setFieldCol(formActive.getFieldCol()+1);
		formActiveFive.setDataType(0);
		formActiveFive.setRowSpan(1);
		formActiveFive.setLabelColSpan(1);
		formActiveFive.setFieldColSpan(1);
		formActiveFive.setSelRange(0);
		formActiveFive.setLabelAlign(1);
		formActiveFive.setFieldAlign(1);
		formActiveFive.setLabelDirect(0);

		formActiveList.add(formActiveFive);	
		
		// formActiveId ends on the fifth new id.
		formActiveId = maxId;
	}	
	
	//冲抵借款业务要素
	private void getFormActiveByCdjk(String bizType) {
		// Three elements. Example: posted row 5, label column 1 and field column 2 put the second
		// element on row 5 at label column 3 and field column 4, and the third on row 6 at columns
		// 1 and 2.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("冲抵借款");
		formActive.setFieldName("borrowCharge");
		formActive.setFieldType(1);
		formActive.setDataType(12);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(0);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(15);
		formActive.setLabelDirect(0);
		formActive.setButtonCondition("&nbsp;pop;select_charge_amount();");

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("退还金额");
		formActiveTwo.setFieldName("borrowReturn");
		formActiveTwo.setFieldType(1);
		formActiveTwo.setRow(formActive.getRow());
		// Unlike the other groups, the second element's label starts one column past the first
		// element's field column, so the two pairs sit side by side.
		formActiveTwo.setLabelCol(formActive.getFieldCol()+1);
		formActiveTwo.setFieldCol(formActiveTwo.getLabelCol() +1);
		formActiveTwo.setDataType(12);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(1);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(1);
		formActiveTwo.setSelRange(0);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(1);
		formActiveTwo.setLabelWidth(15);
		formActiveTwo.setFieldWidth(17);
		formActiveTwo.setLabelDirect(0);

		formActiveList.add(formActiveTwo);
		
		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("冲抵描述信息");
		formActiveThree.setFieldName("borrowChargeMsgDesc");
		formActiveThree.setFieldType(5);
		formActiveThree.setFieldSize("90");
		// The third element goes on the next row with a field span of 3; elements already stored
		// on that row are not moved.
		formActiveThree.setRow(formActive.getRow() + 1);
		formActiveThree.setLabelCol(formActive.getLabelCol());
		formActiveThree.setFieldCol(formActive.getFieldCol());
		formActiveThree.setDataType(0);
		formActiveThree.setReadonly("1");
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(3);
		formActiveThree.setSelRange(0);
		formActiveThree.setLabelAlign(3);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setTextAreaFieldRows("3");
		formActiveThree.setLabelDirect(0);

		formActiveList.add(formActiveThree);
		
		formActiveId = maxId;
	}
	
	//审批意见
	private void getFormActiveBySpyj(String bizType) {
		// Nineteen elements with consecutive ids; the posted formActive gets no field name and
		// selRange 1, so it carries only the label. Example: maxId 30 gives ids 31 to 49.
		maxId++;
		formActive.setFormActiveId(maxId);
		formActive.setFormId(formId);

		formActive.setLabelName("意见:");
		formActive.setFieldType(1);
		formActive.setDataType(0);
		formActive.setReadonly("1");
		formActive.setRowSpan(1);
		formActive.setLabelColSpan(1);
		formActive.setFieldColSpan(1);
		formActive.setSelRange(1);
		formActive.setLabelAlign(3);
		formActive.setFieldAlign(1);
		formActive.setLabelWidth(0);
		formActive.setFieldWidth(0);
		formActive.setLabelDirect(0);

		formActiveList.add(formActive);

		FormActive formActiveTwo = new FormActive();
		maxId++;
		formActiveTwo.setFormActiveId(maxId);
		formActiveTwo.setFormId(formId);

		formActiveTwo.setLabelName("意见");
		formActiveTwo.setFieldName("EXAM_SHEET_OPINION_DESC");
		formActiveTwo.setFieldType(5);
		// The opinion text area shares the first element's row and columns and spans 4 rows and 6
		// columns.
		formActiveTwo.setRow(formActive.getRow());
		formActiveTwo.setLabelCol(formActive.getLabelCol());
		formActiveTwo.setFieldCol(formActive.getFieldCol());
		formActiveTwo.setDataType(0);
		formActiveTwo.setReadonly("1");
		formActiveTwo.setRowSpan(4);
		formActiveTwo.setLabelColSpan(1);
		formActiveTwo.setFieldColSpan(6);
		formActiveTwo.setFieldSize("100");
		formActiveTwo.setSelRange(2);
		formActiveTwo.setLabelAlign(3);
		formActiveTwo.setFieldAlign(6);
		formActiveTwo.setMaxLength(255);	
		formActiveTwo.setLabelWidth(0);
		formActiveTwo.setFieldWidth(90);
		formActiveTwo.setLabelDirect(0);
		formActiveTwo.setTextAreaFieldRows("8");
		formActiveTwo.setOnchange("uf_RefreshExamSheetExamInfo()");

		formActiveList.add(formActiveTwo);
		
		FormActive formActiveThree = new FormActive();
		maxId++;
		formActiveThree.setFormActiveId(maxId);
		formActiveThree.setFormId(formId);

		formActiveThree.setLabelName("常用意见");
		formActiveThree.setFieldType(1);
		// The third element sits one row below the posted row at the same columns.
		formActiveThree.setRow(formActive.getRow() + 1);
		formActiveThree.setLabelCol(formActive.getLabelCol());
		formActiveThree.setFieldCol(formActive.getFieldCol());	
		formActiveThree.setDataType(0);
		formActiveThree.setReadonly("1");
		formActiveThree.setRowSpan(1);
		formActiveThree.setLabelColSpan(1);
		formActiveThree.setFieldColSpan(1);
		formActiveThree.setSelRange(1);
		formActiveThree.setLabelAlign(3);
		formActiveThree.setFieldAlign(1);
		formActiveThree.setLabelDirect(0);
		formActiveThree.setLabelLink("#;onClick-uf_PopupSelectOpinion");
		
		formActiveList.add(formActiveThree);
		
		FormActive formActiveFour = new FormActive();
		maxId++;
		formActiveFour.setFormActiveId(maxId);
		formActiveFour.setFormId(formId);

		formActiveFour.setLabelName("");
		formActiveFour.setFieldName("custom_opinion");	
		formActiveFour.setFieldType(2);
		// Placed four rows below the posted row, just past the 4-row span of the text area that
		// starts on the posted row.
		formActiveFour.setRow(formActive.getRow() + 4);
		formActiveFour.setLabelCol(formActive.getLabelCol());
		formActiveFour.setFieldCol(formActive.getFieldCol());	
		formActiveFour.setDataType(0);
		formActiveFour.setReadonly("1");
		formActiveFour.setRowSpan(1);
		formActiveFour.setLabelColSpan(1);
		formActiveFour.setFieldColSpan(1);
		formActiveFour.setSelRange(2);
		formActiveFour.setLabelAlign(3);
		formActiveFour.setFieldAlign(3);
		formActiveFour.setLabelDirect(0);
		formActiveFour.setFieldWidth(25);
		formActiveFour.setOnchange("uf_SelectCustomOpinion()");
		
		formActiveList.add(formActiveFour);
		
		FormActive formActiveFive = new FormActive();
		maxId++;
		formActiveFive.setFormActiveId(maxId);
		formActiveFive.setFormId(formId);

		formActiveFive.setLabelName("我的常用语");	
		formActiveFive.setFieldType(1);
		formActiveFive.setRow(formActive.getRow() + 4);
		// Each of Five, Six, Seven and 8 starts where the previous field column ends. Example with
		// field column 2: Five 3/4, Six 4/5, Seven 5/6, 8 6/7, all on the row four below the
		// posted one.
		formActiveFive.setLabelCol(formActiveFour.getFieldCol() + 1);
		formActiveFive.setFieldCol(formActiveFour.getFieldCol() + 2);
		formActiveFive.setDataType(0);
		formActiveFive.setReadonly("1");
		formActiveFive.setRowSpan(1);
		formActiveFive.setLabelColSpan(1);
		formActiveFive.setFieldColSpan(1);	
		formActiveFive.setSelRange(1);
		formActiveFive.setFieldSize("8");
		formActiveFive.setLabelAlign(3);
		formActiveFive.setFieldAlign(1);
		formActiveFive.setLabelDirect(0);	
		formActiveFive.setLabelWidth(10);
		formActiveFive.setFieldWidth(0);
		formActiveFive.setLabelLink("#;onClick-uf_PopupSelectOpinion");
		
		formActiveList.add(formActiveFive);
		
		FormActive formActiveSix = new FormActive();
		maxId++;
		formActiveSix.setFormActiveId(maxId);
		formActiveSix.setFormId(formId);

		formActiveSix.setLabelName("保存到常用语");	
		formActiveSix.setFieldType(1);
		formActiveSix.setRow(formActiveFive.getRow());
		formActiveSix.setLabelCol(formActiveFive.getFieldCol());
		formActiveSix.setFieldCol(formActiveFive.getFieldCol() + 1);
		formActiveSix.setDataType(0);
		formActiveSix.setReadonly("1");
		formActiveSix.setRowSpan(1);
		formActiveSix.setLabelColSpan(1);
		formActiveSix.setFieldColSpan(1);	
		formActiveSix.setSelRange(1);
		formActiveSix.setFieldSize("8");
		formActiveSix.setLabelAlign(3);
		formActiveSix.setFieldAlign(1);
		formActiveSix.setLabelDirect(0);	
		formActiveSix.setLabelWidth(10);
		formActiveSix.setFieldWidth(0);	
		formActiveSix.setLabelLink("#;onClick-AjaxSaveOpinion");
		
		formActiveList.add(formActiveSix);
		
		FormActive formActiveSeven = new FormActive();
		maxId++;
		formActiveSeven.setFormActiveId(maxId);
		formActiveSeven.setFormId(formId);

		formActiveSeven.setLabelName("签核人");
		formActiveSeven.setFieldName("EXAM_SHEET_APPROVER_NAME");
		formActiveSeven.setFieldType(1);
		formActiveSeven.setRow(formActiveSix.getRow());
		formActiveSeven.setLabelCol(formActiveSix.getFieldCol());
		formActiveSeven.setFieldCol(formActiveSix.getFieldCol()+1);
		formActiveSeven.setDataType(0);
		formActiveSeven.setReadonly("1");
		formActiveSeven.setRowSpan(1);
		formActiveSeven.setLabelColSpan(1);
		formActiveSeven.setFieldColSpan(1);
		formActiveSeven.setSelRange(0);
		formActiveSeven.setFieldSize("5");
		formActiveSeven.setLabelAlign(3);
		formActiveSeven.setFieldAlign(1);
		formActiveSeven.setLabelDirect(0);	
		formActiveSeven.setLabelWidth(25);
		formActiveSeven.setFieldWidth(5);

		formActiveList.add(formActiveSeven);
		
		FormActive formActive8 = new FormActive();
		maxId++;
		formActive8.setFormActiveId(maxId);
		formActive8.setFormId(formId);

		formActive8.setFieldName("EXAM_SHEET_EXAM_DATE");
		formActive8.setFieldType(1);
		formActive8.setRow(formActiveFive.getRow());
		formActive8.setLabelCol(formActiveSeven.getFieldCol());
		formActive8.setFieldCol(formActiveSeven.getFieldCol() + 1);
		formActive8.setDataType(0);
		formActive8.setReadonly("1");
		formActive8.setRowSpan(1);
		formActive8.setLabelColSpan(1);
		formActive8.setFieldColSpan(1);	
		formActive8.setSelRange(2);
		formActive8.setFieldSize("5");
		formActive8.setLabelAlign(3);
		formActive8.setFieldAlign(1);
		formActive8.setLabelDirect(0);	

		formActiveList.add(formActive8);
		
		FormActive formActive9 = new FormActive();
		maxId++;
		formActive9.setFormActiveId(maxId);
		formActive9.setFormId(formId);

		formActive9.setFieldName("EXAM_SHEET_EXAM_ID");
		formActive9.setFieldType(99);
		formActive9.setRow(formActiveFive.getRow());
		// Elements 9 to 19 all use fixed label column 5 and field column 6, whatever was posted,
		// with field type 99 on Five's row.
		formActive9.setLabelCol(5);
		formActive9.setFieldCol(6);
		formActive9.setDataType(0);
		formActive9.setRowSpan(1);
		formActive9.setLabelColSpan(1);
		formActive9.setFieldColSpan(1);
		formActive9.setSelRange(0);
		formActive9.setLabelAlign(1);
		formActive9.setFieldAlign(1);
		formActive9.setLabelDirect(0);	

		formActiveList.add(formActive9);
		
		FormActive formActive10 = new FormActive();
		maxId++;
		formActive10.setFormActiveId(maxId);
		formActive10.setFormId(formId);

		formActive10.setFieldName("EXAM_SHEET_TABLE_NAME");
		formActive10.setFieldType(99);
		formActive10.setRow(formActiveFive.getRow());
		formActive10.setLabelCol(5);
		formActive10.setFieldCol(6);
		formActive10.setDataType(0);
		formActive10.setRowSpan(1);
		formActive10.setLabelColSpan(1);
		formActive10.setFieldColSpan(1);
		formActive10.setSelRange(0);
		formActive10.setLabelAlign(1);
		formActive10.setFieldAlign(1);
		formActive10.setLabelDirect(0);	

		formActiveList.add(formActive10);
		
		FormActive formActive11 = new FormActive();
		maxId++;
		formActive11.setFormActiveId(maxId);
		formActive11.setFormId(formId);

		formActive11.setFieldName("EXAM_SHEET_ID_FIELD_NAME");
		formActive11.setFieldType(99);
		formActive11.setRow(formActiveFive.getRow());
		formActive11.setLabelCol(5);
		formActive11.setFieldCol(6);
		formActive11.setDataType(0);
		formActive11.setRowSpan(1);
		formActive11.setLabelColSpan(1);
		formActive11.setFieldColSpan(1);
		formActive11.setSelRange(0);
		formActive11.setLabelAlign(1);
		formActive11.setFieldAlign(1);
		formActive11.setLabelDirect(0);	

		formActiveList.add(formActive11);
		
		FormActive formActive12 = new FormActive();
		maxId++;
		formActive12.setFormActiveId(maxId);
		formActive12.setFormId(formId);

		formActive12.setFieldName("EXAM_SHEET_ID_FIELD_VALUE");
		formActive12.setFieldType(99);
		formActive12.setRow(formActiveFive.getRow());
		formActive12.setLabelCol(5);
		formActive12.setFieldCol(6);
		formActive12.setDataType(0);
		formActive12.setRowSpan(1);
		formActive12.setLabelColSpan(1);
		formActive12.setFieldColSpan(1);
		formActive12.setSelRange(0);
		formActive12.setLabelAlign(1);
		formActive12.setFieldAlign(1);
		formActive12.setLabelDirect(0);	

		formActiveList.add(formActive12);
		
		FormActive formActive13 = new FormActive();
		maxId++;
		formActive13.setFormActiveId(maxId);
		formActive13.setFormId(formId);

		formActive13.setFieldName("EXAM_SHEET_APPROVER_ID");
		formActive13.setFieldType(99);
		formActive13.setRow(formActiveFive.getRow());
		formActive13.setLabelCol(5);
		formActive13.setFieldCol(6);
		formActive13.setDataType(0);
		formActive13.setRowSpan(1);
		formActive13.setLabelColSpan(1);
		formActive13.setFieldColSpan(1);
		formActive13.setSelRange(0);
		formActive13.setLabelAlign(1);
		formActive13.setFieldAlign(1);
		formActive13.setLabelDirect(0);	

		formActiveList.add(formActive13);
		
		FormActive formActive14 = new FormActive();
		maxId++;
		formActive14.setFormActiveId(maxId);
		formActive14.setFormId(formId);

		formActive14.setFieldName("EXAM_SHEET_EXAM_TYPE");
		formActive14.setFieldType(99);
		formActive14.setRow(formActiveFive.getRow());
		formActive14.setLabelCol(5);
		formActive14.setFieldCol(6);
		formActive14.setDataType(0);
		formActive14.setRowSpan(1);
		formActive14.setLabelColSpan(1);
		formActive14.setFieldColSpan(1);
		formActive14.setSelRange(0);
		formActive14.setLabelAlign(1);
		formActive14.setFieldAlign(1);
		formActive14.setLabelDirect(0);	

		formActiveList.add(formActive14);
		
		FormActive formActive15 = new FormActive();
		maxId++;
		formActive15.setFormActiveId(maxId);
		formActive15.setFormId(formId);

		formActive15.setFieldName("EXAM_SHEET_WF_PROC_ID");
		formActive15.setFieldType(99);
		formActive15.setRow(formActiveFive.getRow());
		formActive15.setLabelCol(5);
		formActive15.setFieldCol(6);
		formActive15.setDataType(0);
		formActive15.setRowSpan(1);
		formActive15.setLabelColSpan(1);
		formActive15.setFieldColSpan(1);
		formActive15.setSelRange(0);
		formActive15.setLabelAlign(1);
		formActive15.setFieldAlign(1);
		formActive15.setLabelDirect(0);	

		formActiveList.add(formActive15);
		
		FormActive formActive16 = new FormActive();
		maxId++;
		formActive16.setFormActiveId(maxId);
		formActive16.setFormId(formId);

		formActive16.setFieldName("EXAM_SHEET_WF_ACT_ID");
		formActive16.setFieldType(99);
		formActive16.setRow(formActiveFive.getRow());
		formActive16.setLabelCol(5);
		formActive16.setFieldCol(6);
		formActive16.setDataType(0);
		formActive16.setRowSpan(1);
		formActive16.setLabelColSpan(1);
		formActive16.setFieldColSpan(1);
		formActive16.setSelRange(0);
		formActive16.setLabelAlign(1);
		formActive16.setFieldAlign(1);
		formActive16.setLabelDirect(0);	

		formActiveList.add(formActive16);
		
		FormActive formActive17 = new FormActive();
		maxId++;
		formActive17.setFormActiveId(maxId);
		formActive17.setFormId(formId);

		formActive17.setFieldName("EXAM_SHEET_WF_ACT_INDEX");
		formActive17.setFieldType(99);
		formActive17.setRow(formActiveFive.getRow());
		formActive17.setLabelCol(5);
		formActive17.setFieldCol(6);
		formActive17.setDataType(0);
		formActive17.setRowSpan(1);
		formActive17.setLabelColSpan(1);
		formActive17.setFieldColSpan(1);
		formActive17.setSelRange(0);
		formActive17.setLabelAlign(1);
		formActive17.setFieldAlign(1);
		formActive17.setLabelDirect(0);	

		formActiveList.add(formActive17);
		
		FormActive formActive18 = new FormActive();
		maxId++;
		formActive18.setFormActiveId(maxId);
		formActive18.setFormId(formId);

		formActive18.setFieldName("EXAM_SHEET_EXAM_RESULT");
		formActive18.setFieldType(99);
		formActive18.setRow(formActiveFive.getRow());
		formActive18.setLabelCol(5);
		formActive18.setFieldCol(6);
		formActive18.setDataType(0);
		formActive18.setRowSpan(1);
		formActive18.setLabelColSpan(1);
		formActive18.setFieldColSpan(1);
		formActive18.setSelRange(0);
		formActive18.setLabelAlign(1);
		formActive18.setFieldAlign(1);
		formActive18.setLabelDirect(0);	

		formActiveList.add(formActive18);
		
		FormActive formActive19 = new FormActive();
		maxId++;
		formActive19.setFormActiveId(maxId);
		formActive19.setFormId(formId);

		formActive19.setFieldName("EXAM_SHEET_EXAM_RESULT_DESC");
		formActive19.setFieldType(99);
		formActive19.setRow(formActiveFive.getRow());
		formActive19.setLabelCol(5);
		formActive19.setFieldCol(6);
		formActive19.setDataType(0);
		formActive19.setRowSpan(1);
		formActive19.setLabelColSpan(1);
		formActive19.setFieldColSpan(1);
		formActive19.setSelRange(0);
		formActive19.setLabelAlign(1);
		formActive19.setFieldAlign(1);
		formActive19.setLabelDirect(0);	

		formActiveList.add(formActive19);
		
		// formActiveId ends on the nineteenth new id, e.g. 49 when maxId started at 30.
		formActiveId = maxId;
	}
}
