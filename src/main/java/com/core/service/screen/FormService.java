/*
 * Keeps form definitions in a ScreenCache under the "form" category. It offers lookup, saving with
 * insert, update and delete semantics, element ordering, and paged substring search. Each
 * FormService builds its own ScreenCache, and saving goes through writeFromXml, which either
 * removes or stores the form.
 */
package com.core.service.screen;

import com.core.domain.screen.FormActive;
import com.core.domain.screen.FormData;
import com.core.struts.ScreenCache;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** 表单服务：表单保存在配置目录form/<formId>.xml */
public class FormService {

	private ScreenCache screenCache = new ScreenCache();

	/** 取表单，每次返回新对象；没有时返回null */
	public FormData getFormData(String formId) {
		return (FormData) screenCache.get("form", formId, FormData.class);
	}

	/** 按query（insert、update、delete）保存表单，成功返回"0000" */
	public String saveForm(FormData form, String query) throws Exception {
		// Only insert checks for an existing id. Update and delete proceed whether or not the form
		// exists, and any query other than "delete" stores the form.
		if (query.equals("insert") && getFormData(form.getFormId()) != null) {
			return "表单" + form.getFormId() + "已经存在，不能再增加！";
		}
		writeFromXml(form, query);
		return "0000";
	}

	/** 写表单文件和缓存，query为delete时删除 */
	public void writeFromXml(FormData form, String query) throws Exception {
		if (query.equals("delete")) {
			screenCache.remove("form", form.getFormId());
		} else {
			screenCache.put("form", form.getFormId(), form);
		}
	}

	/** 把表单要素按行、标签列、字段列排序后放入list */
	public void saveFormElement(FormData form, List list) {
		// clone copies only the array, so sorting leaves the form's own element order unchanged,
		// but the FormActive objects are shared. Elements at (row, labelCol, fieldCol) of (2,1,2),
		// (1,3,4) and (1,1,2) end up ordered (1,1,2), (1,3,4), (2,1,2).
		FormActive[] actives = form.getFormActives().clone();
		Arrays.sort(actives, new Comparator<FormActive>() {
			public int compare(FormActive a, FormActive b) {
				if (a.getRow() != b.getRow()) {
					return a.getRow() - b.getRow();
				}
				if (a.getLabelCol() != b.getLabelCol()) {
					return a.getLabelCol() - b.getLabelCol();
				}
				return a.getFieldCol() - b.getFieldCol();
			}
		});
		for (int i = 0; i < actives.length; i++) {
			list.add(actives[i]);
		}
	}

	/** 编号和标题包含条件的表单，每页10条 */
	public PaginatedList getFormList(FormData form) {
		// Page size is fixed at 10, and the full filtered list is built before paging.
		return new PaginatedArrayList(searchForm(form), 10);
	}

	public int getFormCount(FormData form) {
		return searchForm(form).size();
	}

	private List searchForm(FormData form) {
		List all = screenCache.list("form", FormData.class);
		List list = new ArrayList();
		for (int i = 0; i < all.size(); i++) {
			FormData tmp = (FormData) all.get(i);
			// Empty criteria match every form, because indexOf("") returns 0; matching is
			// case-sensitive.
			if (tmp.getFormId().indexOf(form.getFormId()) >= 0 && tmp.getTitle().indexOf(form.getTitle()) >= 0) {
				list.add(tmp);
			}
		}
		return list;
	}
}
