/*
 * Edits option values as an in-memory table keyed by id and value and persists them in one step.
 * initOption loads the table and builds the paginated optionList from it. The view, update and
 * delete actions look up one entry, copy it into form100 and set query to the chosen operation.
 * saveOptionsList applies that operation to the table only, and saveOptions writes the whole table
 * back. validate rejects any submission made while query is "query".
 */
package com.core.formbean.screen;

import com.core.domain.screen.FormData;
import com.core.domain.screen.OptionsList;
import com.core.formbean.BeanFactory;
import com.core.service.screen.FormService;
import com.core.service.screen.OptionOldService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;
import com.ibatis.common.util.PaginatedList;

import java.util.Hashtable;

public class OptionsBean extends BaseFormBean {
	private FormData form100;

	private String query;

	private String page;

	private PaginatedList optionList;

	private OptionsList optionsList;

	/**
	 * Used as the id part of lookup keys when no optionId is bound.
	 */
	private String optionId = "0";

	private FormService formService = (FormService) BeanFactory
			.getBean("formService");

	private OptionOldService optionService = (OptionOldService) BeanFactory
			.getBean("optionService");

	private String optionValue;

	// 选项表，键为 optionId|optionValue
	private Hashtable htOptions;

	public OptionsBean() {
		optionsList = new OptionsList();
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPage() {
		return page;
	}

	public void setForm100(FormData form100) {
		this.form100 = form100;
	}

	public FormData getForm100() {
		return form100;
	}

	public void setOptionsList(OptionsList optionsList) {
		this.optionsList = optionsList;
	}

	public OptionsList getOptionsList() {
		return optionsList;
	}

	public void setOptionList(PaginatedList optionList) {
		this.optionList = optionList;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public PaginatedList getOptionList() {
		return optionList;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public String getOptionId() {
		return optionId;
	}

	public String initOption() {
		query = "query";
		form100 = formService.getFormData("100");

		try {
			// htOptions is loaded only here; the view, update, delete and save actions read it, so
			// initOption must run first in this bean.
			htOptions = optionService.getHtOptions();
			optionList = optionService.getOptionsList(htOptions);
		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(
					"得到选项列表错误：" + ex.getMessage());
			clear();
		}
		return "success";
	}

	/**
	 * 查看
	 */
	public String viewOptionsList() {
		setQuery("query");
		// Builds the composite key, e.g. optionId "5" and optionValue "A" give "5|A".
		optionsList = (OptionsList) htOptions.get(optionId + "|" + optionValue);
		getObjValue(form100, optionsList);
		return "success";
	}

	/**
	 * 增加
	 */
	public String insertOptionsList() {
		// Reloads form100 from its definition so the insert screen does not show the last viewed
		// entry.
		setQuery("insert");
		form100 = formService.getFormData("100");
		return "success";
	}

	/**
	 * 更新
	 */
	public String updateOptionsList() {
		setQuery("update");
		optionsList = (OptionsList) htOptions.get(optionId + "|" + optionValue);
		getObjValue(form100, optionsList);
		return "success";
	}

	/**
	 * 删除
	 */
	public String delOptionsList() {
		setQuery("delete");
		optionsList = (OptionsList) htOptions.get(optionId + "|" + optionValue);
		getObjValue(form100, optionsList);
		return "success";
	}

	/**
	 * 保存（增加、删除、修改）
	 */
	public String saveOptionsList() {
		optionsList = new OptionsList();
		// Builds a fresh entry from the submitted form; its id and value make up the new key.
		setObjValue(form100, optionsList);
		String reStr = "";
		if (query.equalsIgnoreCase("insert")) {
			if (htOptions.containsKey(optionsList.getOptionId() + "|"
					+ optionsList.getOptionValue())) {
				reStr = "已经存在此选项！";
			} else {
				htOptions.put(optionsList.getOptionId() + "|"
						+ optionsList.getOptionValue(), optionsList);
			}
		} else {
			String idStr = optionId + "|" + optionValue;
			if (query.equalsIgnoreCase("delete")) {
				htOptions.remove(idStr);
			} else if (query.equalsIgnoreCase("update")) {
				// Removing the old key before putting the new one lets an update change the key,
				// e.g. "5|A" to "5|B", without leaving the old entry behind.
				htOptions.remove(idStr);
				htOptions.put(optionsList.getOptionId() + "|"
						+ optionsList.getOptionValue(), optionsList);
			}
		}
		// An empty reStr means the change was applied; query returns to "query" and the list is
		// rebuilt from the table so that paging shows it.
		if (reStr.equalsIgnoreCase("")) {
			query = "query";
			try {
				optionList = optionService.getOptionsList(htOptions);
			} catch (Exception ex) {
				ActionContext.getActionContext().addSimpleError(ex.getMessage());
				clear();
			}
		} else {
			ActionContext.getActionContext().addSimpleError(reStr);
			clear();
		}
		return "success";
	}

	/**
	 * 保存选项
	 */
	public String saveOptions() {
		try {
			// Only this call persists; earlier inserts, updates and deletes exist only in
			// htOptions.
			optionService.save(htOptions);
		} catch (Exception ex) {
			ActionContext.getActionContext().addSimpleError(ex.getMessage());
			clear();
		}
		return "success";
	}

	/**
	 * 分页
	 */
	public String pageList() {
		if (isNum(page)) {
			// Converts the client's 1-based page to the 0-based index.
			optionList.gotoPage(Integer.parseInt(page, 10) - 1);
		}
		return "success";
	}

	public void validate() {
		// "query" means no operation was chosen; every other mode reads form100, and each one
		// except "search" also validates it.
		if (query.equalsIgnoreCase("query")) {
			ActionContext.getActionContext().addSimpleError("请先选择操作类型，然后再进行操作！");
			clear();
		} else {
			getFormValue(form100);
			if (!query.equalsIgnoreCase("search")) {
				validateFormData(form100);
			}
		}
	}

}
