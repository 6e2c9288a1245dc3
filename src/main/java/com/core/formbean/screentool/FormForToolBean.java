/*
 * Serves the form designer's plain-text requests for creating, copying, updating, deleting and
 * listing form definitions, plus actions that reload the form cache and read an encoded machine
 * id. Each request handler first initializes ActionContext with the current request and response.
 * It then writes its reply straight to the response writer and returns null, so Struts renders no
 * result. The reply is the message from FormService.saveForm or from an exception, and update and
 * delete turn an empty message into "0000". searchFormList packs the requested page of forms into
 * one delimited line.
 */
package com.core.formbean.screentool;

import com.core.domain.screen.FormData;
import com.core.service.screen.FormService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;
import com.core.struts.ScreenCache;
import com.core.util.SigarUtil;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * form管理FormBean
 *
 */
public class FormForToolBean extends BaseFormBean {
	// form服务类
	private FormService formService = new FormService();

	// form
	private FormData form;

	// form列表
	private PaginatedList formList;

	// formId
	private String formId;

	// 复制的formId
	private String copyFormId;

	// 标题
	private String title;

	// 查询窗口参数
	private String preQuery = " ";

	// 列表记录数
	private int count;

	// 分页请求页(eadis_page为分页参数，不用改变大小写)
	private String eadis_page;

	// formElement列表
	private List formElementList;

	// 编码后的机器标识
	private String cpuId;

	// 表单标题是否显示
	private String formTitleShowFlag;

	/**
	 * 初始化form
	 */
	public String initForm() {
		// Loads the form named by formId and passes it to saveFormElement together with a new
		// paginated list of page size 100; the page then reads that same list object through
		// getFormElementList.
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 访问表单
		form = formService.getFormData(formId);
		// 生成表单元素列表
		// 清空元素列表
		formElementList = null;
		// 创建新的列表
		formElementList = new PaginatedArrayList(100);
		// 保存表单元素列表
		formService.saveFormElement(form, formElementList);
		return "success";
	}

	/**
	 * 新增表单
	 */
	public String insertForm() {
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 服务器端返回给客户端的信息
		String reStr = "";
		// 获取响应流
		HttpServletResponse response = ServletActionContext.getResponse();
		// Uses UTF-8 plain text so the client can read the reply, non-ASCII messages included.
		response.setContentType("text/plain;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			form = new FormData();
			// 设置formid
			form.setFormId(formId);
			// 设置标题
			form.setTitle(title);
			// 设置title是否显示的参数
			form.setFormTitleShowFlag(formTitleShowFlag);
			// 保存
			reStr = formService.saveForm(form, "insert");
		} catch (Exception ex) {
			// On failure the reply becomes the exception message; if getWriter itself failed, out
			// stays null and nothing is written.
			reStr = ex.getMessage();
		}
		// 返回客户端
		if (out != null) {
			// The service message is sent as is; unlike update and delete, an empty result is not
			// turned into "0000".
			out.println(reStr);
		}
		return null;
	}

	/**
	 * 复制表单
	 */
	public String copyForm() {
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 服务器端返回给客户端的信息
		String reStr = "";
		// 获取响应流
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = null;
		try {
			// Starts from the source form, so everything except the id, the title and the title
			// flag carries over into the new form saved under formId.
			out = response.getWriter();
			// 获得源表单
			form = formService.getFormData(copyFormId);
			// 设置formid
			form.setFormId(formId);
			// 设置标题
			form.setTitle(title);
			// 设置title是否显示的参数
			form.setFormTitleShowFlag(formTitleShowFlag);
			// 保存
			reStr = formService.saveForm(form, "insert");
		} catch (Exception ex) {
			reStr = ex.getMessage();
		}
		// 返回客户端
		if (out != null) {
			out.println(reStr);
		}
		return null;
	}

	/**
	 * 更新表单
	 */
	public String updateForm() {
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 服务器端返回给客户端的信息
		String reStr = "";
		// 获取响应流
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = null;
		// A blank title or flag keeps the stored value, so a client can change one without
		// resending the other.
		try {
			// 获取响应流
			out = response.getWriter();
			// 获得表单
			form = formService.getFormData(formId);
			// 设置标题
			if (title != null && !title.trim().equals("")) {
				form.setTitle(title);
			}
			// 设置title是否显示的参数
			if (formTitleShowFlag != null && !formTitleShowFlag.trim().equals("")) {
				form.setFormTitleShowFlag(formTitleShowFlag);
			}
			// 保存
			reStr = formService.saveForm(form, "update");
		} catch (Exception ex) {
			reStr = ex.getMessage();
		}
		// An empty service result goes to the client as "0000".
		if ("".equals(reStr)) {
			reStr = "0000";
		}
		// 返回客户端
		if (out != null) {
			out.println(reStr);
		}
		return null;
	}

	/**
	 * 删除表单
	 */
	public String deleteForm() {
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 服务器端返回给客户端的信息
		String reStr = "";
		// 获取响应流
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = null;
		try {
			// Only formId is set on the new form, so the delete is keyed on that id alone.
			out = response.getWriter();
			// 创建表单
			form = new FormData();
			// 设置formid
			form.setFormId(formId);
			// 删除
			reStr = formService.saveForm(form, "delete");
		} catch (Exception ex) {
			reStr = ex.getMessage();
		}
		if ("".equals(reStr)) {
			reStr = "0000";
		}
		if (out != null) {
			out.println(reStr);
		}
		return null;
	}

	/**
	 * 根据条件查询表单列表
	 */
	public String searchFormList() {
		ActionContext.initialize(ServletActionContext.getRequest(),
				ServletActionContext.getResponse());
		// 服务器端返回给客户端的信息
		String reStr = "";
		// 获取响应流
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			// A blank id or title stays unset and does not narrow the search.
			form = new FormData();
			// 设置formId
			if (formId != null && !formId.trim().equals("")) {
				form.setFormId(formId);
			}
			// 设置标题
			if (title != null && !title.trim().equals("")) {
				form.setTitle(title);
			}
			// 得到表单列表
			formList = formService.getFormList(form);
			// A missing, empty or "0" page means the first page; the 1-based page then becomes a
			// 0-based index, so "2" goes to index 1. A non-numeric page throws, and its message is
			// sent instead.
			if (eadis_page == null || eadis_page.equals("")
					|| eadis_page.equals("0")) {
				eadis_page = "1";
			}
			// 分页
			formList.gotoPage(Integer.parseInt(eadis_page, 10) - 1);
			// 拼接当前页的表单信息
			for (int i = 0; i < formList.size(); i++) {
				// Each record on the current page is written as "id,title,flag;", so two records
				// give "F1,Orders,1;F2,Users,0;" before the trailer.
				FormData tmpForm = (FormData) formList.get(i);
				reStr += tmpForm.getFormId() + "," + tmpForm.getTitle() + ","
						+ tmpForm.getFormTitleShowFlag() + ";";
			}
			// 取得表单的总记录数
			count = formService.getFormCount(form);
			// The number after "pageCount" is what getFormCount returns for the same filter, e.g.
			// "...;pageCount12".
			reStr += "pageCount" + count;
		} catch (Exception ex) {
			// The client gets the error message in place of the list.
			System.out.println(ex.getMessage());
			reStr = ex.getMessage();
		}
		if (out != null) {
			out.println(reStr);
		}
		return null;
	}

	/**
	 * 重新加载缓存中表单内容
	 */
	public String reloadFormXmlInCache() throws Exception {
		// Exceptions from the reload are not caught and reach the caller; on success the action
		// returns "reload".
		ScreenCache screenCache= new ScreenCache();
		screenCache.reloadFormXmlInCache();
		return "reload";
	}
	
	/**
	 * 读取cpuId
	 */
	public String readId() throws Exception {
		try{
			// A failure is only printed; the action still returns "reload", and cpuId keeps its
			// earlier value.
			cpuId = SigarUtil.getEncodeMac();
			ServletActionContext.getRequest().setAttribute("cpuId", cpuId);
			System.out.println("cpuId:" + cpuId);
		}catch (Exception e){
			e.printStackTrace();
		}
		return "reload";
	}
	public FormData getForm() {
		return form;
	}

	public void setForm(FormData form) {
		this.form = form;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPreQuery() {
		return preQuery;
	}

	public void setPreQuery(String preQuery) {
		this.preQuery = preQuery;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Overrides the base class accessors so that searchFormList reads the page number bound to
	 * this bean.
	 */
	@Override
	public String getEadis_page() {
		return eadis_page;
	}

	@Override
	public void setEadis_page(String eadisPage) {
		eadis_page = eadisPage;
	}

	public List getFormElementList() {
		return formElementList;
	}

	public void setFormElementList(List formElementList) {
		this.formElementList = formElementList;
	}

	public String getFormTitleShowFlag() {
		return formTitleShowFlag;
	}

	public void setFormTitleShowFlag(String formTitleShowFlag) {
		this.formTitleShowFlag = formTitleShowFlag;
	}

	public String getCopyFormId() {
		return copyFormId;
	}

	public void setCopyFormId(String copyFormId) {
		this.copyFormId = copyFormId;
	}

	public String getCpuId() {
		return cpuId;
	}

	public void setCpuId(String cpuId) {
		this.cpuId = cpuId;
	}


}
