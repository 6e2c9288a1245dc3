/*
 * Wraps JAXP for file-based XML: parse a file into a DOM, create an empty DOM, or write a DOM back
 * to a file as indented UTF-8. Each call builds a fresh DocumentBuilder or Transformer, so an
 * instance holds no state between calls.
 */
package com.core.base;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** XML文件读写 */
public class DocXml {

	private DocumentBuilder getBuilder() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	/** 解析XML文件 */
	public Document docParse(File file) throws Exception {
		return getBuilder().parse(file);
	}

	/** 新建空文档 */
	public Document getDoc() throws Exception {
		return getBuilder().newDocument();
	}

	/** 以UTF-8保存文档，目录不存在时创建 */
	public void save(File file, Document doc) throws Exception {
		// Missing parent directories are created first so the transformer can open the output
		// file.
		file.getParentFile().mkdirs();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}
}
