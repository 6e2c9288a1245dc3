/*
 * Drives the option maintenance screens: searching and adding options through form 100, then
 * editing one option's title (form 98) and its list of values (form 99). initOption must run
 * first, because it loads the three form definitions and sets query to "search". query chooses
 * between adding and searching in searchOption, while whQuery tracks the value editor:
 * initWhOption sets it to "save", and binding any query value resets it to null. Adding or
 * removing a value changes only the in-memory whOptionList; saveWhOption in "save" mode writes the
 * title and the whole list back in one call.
 */
package com.core.formbean.screen;

import com.core.domain.screen.FormData;
import com.core.domain.screen.Option;
import com.core.domain.screen.OptionsList;
import com.core.service.screen.FormService;
import com.core.service.screen.OptionService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;
import com.ibatis.common.util.PaginatedList;

public class OptionBean extends BaseFormBean {

	private FormService formService = new FormService();

	private OptionService optionService = new OptionService();

	private FormData form100;

	private String query;

	private OptionsList optionsList;

	private FormData form98;

	private FormData form99;

	private String whQuery;

	/**
	 * Holds the value entry parsed from form 99 or form 98; it has no setter, so initWhOption
	 * rebuilds it and later value requests reuse it.
	 */
	private OptionsList whOptions;
	
	private PaginatedList whOptionList;
	
	private String page;
	
	private PaginatedList optionList;
	
	private String optionId;

	private Option option;

	
	public PaginatedList getWhOptionList() {
		return whOptionList;
	}

	public FormData getForm100() {
		return form100;
	}

	public String getPage() {
		return page;
	}

	public String getWhQuery() {
		return whQuery;
	}

	public String getQuery() {
		return query;
	}

	public String getOptionId() {
		return optionId;
	}

	public PaginatedList getOptionList() {
		return optionList;
	}

	public FormData getForm98() {
		return form98;
	}

	public void setForm99(FormData form99) {
		this.form99 = form99;
	}

	public void setWhOptionList(PaginatedList whOptionList) {
		this.whOptionList = whOptionList;
	}

	public void setForm100(FormData form100) {
		this.form100 = form100;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setWhQuery(String whQuery) {
		this.whQuery = whQuery;
	}

	public void setQuery(String query) {
		// A submitted query means an option-level request, so whQuery is cleared and validate
		// skips forms 98 and 99.
		this.whQuery=null;
		this.query = query;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public void setOptionList(PaginatedList optionList) {
		this.optionList = optionList;
	}

	public void setForm98(FormData form98) {
		this.form98 = form98;
	}

	public FormData getForm99() {
		return form99;
	}

	public String initOption() {
		query = "search";
		optionsList = new OptionsList();
		option = new Option();
		form100 = formService.getFormData("100");
		form98 = formService.getFormData("98");
		form99 = formService.getFormData("99");
		return "success";
	}

	public String searchOption() {
		whQuery=null;
		try {
			// 新增加选项
			if (query.equalsIgnoreCase("insert")) {
				option = new Option();
				// Fills option from form100; its id then drives the duplicate check below.
				setObjValue(form100, option);

				// 判断此选项是否已经存在，存在则报错，不能再新增
				if (optionService.getOption(option.getOptionId()) == null) {
					// A new option starts with an empty value array; its values are added later
					// through the value editor.
					OptionsList[] olArray = new OptionsList[0];
					option.setOptionsList(olArray);
					optionService.saveOption(option, "insert");
					addActionMessage("增加选项成功！");
				} else {
					ActionContext.getActionContext().addSimpleError(
							"已经存在此选项，不能再添加！");
					addActionError("已经存在此选项，不能再添加！");
				}
			} else {
				// Any query other than "insert" runs a search with the form100 fields as criteria.
				getFormValue(form100);

				setObjValue(form100, optionsList);
				optionList = optionService.searchOptions(optionsList);
			}
		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(
					"错误：" + ex.getMessage());
			ex.printStackTrace();
		}
		return "success";
	}

	public String optionPageList() {
		// The client sends 1-based pages and gotoPage is 0-based, so "3" goes to index 2;
		// non-numeric input keeps the current page.
		if (isNum(page)) {
			optionList.gotoPage(Integer.parseInt(page, 10) - 1);
		}
		return "success";
	}

	public String delOption() {
		whQuery=null;
		try {
			option = new Option();
			option.setOptionId(optionId);
			optionService.saveOption(option, "delete");
			ActionContext.getActionContext().addSimpleError("删除成功！");
		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(
					"错误：" + ex.getMessage());
			ex.printStackTrace();
		}
		return "success";
	}

	public String initWhOption() {
		whQuery = "save";
		whOptions = new OptionsList();
		try {
			option = optionService.getOption(optionId);
			// Copies the loaded option into form98 so the edit screen shows its current fields.
			getObjValue(form98, option);
			whOptionList=optionService.getOptionsByOptionId(option);
		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(
					"错误：" + ex.getMessage());
			ex.printStackTrace();
		}
		return "success";
	}

	public String delOptionValue(){
		getFormValue(form99);
		setObjValue(form99,whOptions);
		
		// Removes every entry whose value matches case-insensitively; i-- rechecks the element
		// that shifts into index i, so for [A, a, B] and "a" both A and a are removed.
		for(int i=0;i<whOptionList.size();i++){
			OptionsList ol = (OptionsList)whOptionList.get(i);
			if(ol.getOptionValue().equalsIgnoreCase(whOptions.getOptionValue()))
				whOptionList.remove(i--);
		}
		return "success";
	}
	public String saveWhOption() {
		try {
			// Any whQuery other than "insert" saves; "insert" only appends one value from form99
			// to the session list.
			if (!whQuery.equalsIgnoreCase("insert")) {
				setObjValue(form98, whOptions);
				option.setTitle(whOptions.getTitle());
				// The array carries the session list as it stands, including unsaved additions and
				// removals.
				OptionsList[] olArray=new OptionsList[whOptionList.size()];
				for(int i=0;i<whOptionList.size();i++){
					OptionsList ol = (OptionsList)whOptionList.get(i);
					olArray[i]=ol;
				}
				option.setOptionsList(olArray);
				optionService.saveOption(option, "save");
				ActionContext.getActionContext().addSimpleError("保存成功！");
				// Reset only after saveOption returns, so a failed save leaves the editor in save
				// mode.
				whQuery=null;
			} else {
				OptionsList ol = new OptionsList();
				setObjValue(form99, ol);
				whOptionList.add(ol);
				ActionContext.getActionContext().addSimpleError("增加成功！");
			}

		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(
					"错误：" + ex.getMessage());
			ex.printStackTrace();
		}
		return "success";
	}

	public void validate() {
		// query governs form100 and whQuery governs form 99 or 98; each branch reads the submitted
		// fields before checking them.
		if (query.equalsIgnoreCase("insert")) {
			getFormValue(form100);
			validateFormData(form100);
		}
		if (whQuery != null) {
			if (whQuery.equalsIgnoreCase("insert")) {
				getFormValue(form99);
				validateFormData(form99);
			} else if (whQuery.equalsIgnoreCase("save")) {
				getFormValue(form98);
				validateFormData(form98);
			}
		}
	}

}
