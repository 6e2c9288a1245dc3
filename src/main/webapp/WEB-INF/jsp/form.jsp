<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>表单设计</title></head>
<body>
<%@ include file="messages.jspf" %>
<h3><s:property value="form.formId"/> <s:property value="form.title"/></h3>
<table border="1">
	<tr><th>编号</th><th>行</th><th>标签列</th><th>字段列</th><th>标签</th><th>字段名</th><th>类型</th><th>操作</th></tr>
	<s:iterator value="formElementList != null ? formElementList : form.formActives">
		<tr>
			<td><s:property value="formActiveId"/></td>
			<td><s:property value="row"/></td>
			<td><s:property value="labelCol"/></td>
			<td><s:property value="fieldCol"/></td>
			<td><s:property value="labelName"/></td>
			<td><s:property value="fieldName"/></td>
			<td><s:property value="fieldType"/></td>
			<td>
				<a href="formData_getFormElement.action?formId=<s:property value="form.formId"/>&formActiveId=<s:property value="formActiveId"/>">查看</a>
				<a href="formData_updateHide.action?formId=<s:property value="form.formId"/>&formActiveId=<s:property value="formActiveId"/>">隐藏</a>
				<a href="formData_delFormElement.action?formId=<s:property value="form.formId"/>&formActiveId=<s:property value="formActiveId"/>">删除</a>
			</td>
		</tr>
	</s:iterator>
</table>
<form action="formData_insertFormElement.action" method="post">
	<input type="hidden" name="formId" value="<s:property value="form.formId"/>"/>
	标签 <input name="formActive.labelName"/> 字段名 <input name="formActive.fieldName"/>
	行 <input name="formActive.row" value="1" size="3"/> 标签列 <input name="formActive.labelCol" value="1" size="3"/>
	字段列 <input name="formActive.fieldCol" value="2" size="3"/> 类型 <input name="formActive.fieldType" value="1" size="3"/>
	组件 <select name="bizType"><option value="">无</option><option>ryxz1</option><option>ryxz2</option><option>bmxz1</option>
	<option>bmxz2</option><option>ysxxx</option><option>ysxm</option><option>cdjk</option><option>spyj</option></select>
	<input type="submit" value="增加"/>
</form>
<form action="formData_insertLine.action" method="post">
	<input type="hidden" name="formId" value="<s:property value="form.formId"/>"/>
	行次 <input name="lineNum" value="1" size="3"/>
	<input type="submit" value="插入行"/>
	<input type="submit" value="删除行" formaction="formData_delLine.action"/>
</form>
<form action="formData_checkFormulavalidate.action" method="post">
	<input type="hidden" name="formId" value="<s:property value="form.formId"/>"/>
	校验公式 <input name="formulavalidate" size="40"/>
	<input type="submit" value="检查"/>
	<input type="submit" value="保存" formaction="formData_saveFormulavalidate.action"/>
</form>
<a href="form_reloadFormXmlInCache.action">重新加载表单</a>
</body>
</html>
