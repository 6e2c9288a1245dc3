<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>完成</title></head>
<body>
完成！
<s:if test="#request.cpuId != null"><br/>机器标识：<s:property value="#request.cpuId"/></s:if>
</body>
</html>
