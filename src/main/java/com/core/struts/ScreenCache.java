/*
 * Caches parsed XML definitions from the config directory's form and table folders in a static
 * map, keyed first by folder and then by file name without .xml. It converts between those DOM
 * elements and JavaBeans by reflection. A folder is read on first use or on reload, and a reload
 * replaces that folder's map whole. get and list build new beans from the cached elements while
 * holding the lock on that map. put saves a bean's element to folder/id.xml and then caches it,
 * and remove deletes both the file and the entry.
 */
package com.core.struts;

import com.core.base.DocXml;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 表单和列表定义的缓存：配置目录下form/、table/中每个定义一个XML文件，每个属性一个XML属性，
 * 数组属性的每一项为一个子元素。取出时每次生成新对象。
 */
public class ScreenCache extends DocXml {

	// 目录名 -> (编号 -> XML元素)；DOM不能并发读取，读取时以它加锁
	private static final Map caches = new Hashtable();

	/** 重新读取form目录 */
	public void reloadFormXmlInCache() throws Exception {
		reload("form");
	}

	/** 重新读取table目录 */
	public void reloadTableXmlInCache() throws Exception {
		reload("table");
	}

	/**
	 * Builds a fresh map and stores it only after every file has parsed, so a parse error leaves
	 * the folder's previous map in place. A missing folder makes listFiles return null, which
	 * gives an empty map.
	 */
	private Map reload(String folder) throws Exception {
		Map cache = new Hashtable();
		File[] files = new File(SystemData.getConfigPath(), folder).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			if (name.endsWith(".xml")) {
				// Drops the four characters of .xml, so form/F1.xml is cached under F1.
				cache.put(name.substring(0, name.length() - 4), docParse(files[i]).getDocumentElement());
			}
		}
		caches.put(folder, cache);
		return cache;
	}

	/**
	 * Loads a folder from disk the first time it is asked for.
	 */
	private Map getCache(String folder) throws Exception {
		Map cache = (Map) caches.get(folder);
		return cache == null ? reload(folder) : cache;
	}

	/** 取一个定义，没有时返回null */
	public Object get(String folder, String id, Class type) {
		try {
			synchronized (caches) {
				Element el = (Element) getCache(folder).get(id);
				return el == null ? null : toBean(el, type);
			}
		} catch (Exception ex) {
			throw new IllegalStateException("读取" + folder + "/" + id + "错误：" + ex.getMessage(), ex);
		}
	}

	/** 全部定义，按编号排序 */
	public List list(String folder, Class type) {
		try {
			List list = new ArrayList();
			synchronized (caches) {
				// The TreeMap orders entries by their string keys, so 100 comes before 98.
				Iterator it = new TreeMap(getCache(folder)).values().iterator();
				while (it.hasNext()) {
					list.add(toBean((Element) it.next(), type));
				}
			}
			return list;
		} catch (Exception ex) {
			throw new IllegalStateException("读取" + folder + "错误：" + ex.getMessage(), ex);
		}
	}

	/** 写入文件和缓存 */
	public void put(String folder, String id, Object bean) throws Exception {
		Document doc = getDoc();
		doc.appendChild(toElement(doc, bean));
		save(new File(SystemData.getConfigPath(), folder + "/" + id + ".xml"), doc);
		// The file is saved first, so if save throws, the cache keeps its old entry.
		getCache(folder).put(id, doc.getDocumentElement());
	}

	/** 删除文件和缓存 */
	public void remove(String folder, String id) throws Exception {
		new File(SystemData.getConfigPath(), folder + "/" + id + ".xml").delete();
		getCache(folder).remove(id);
	}

	private static List getProperties(Class type) throws Exception {
		List list = new ArrayList();
		// Stopping at Object leaves out getClass. Only properties with both a getter and a setter
		// are kept, so any other property is neither written nor read.
		PropertyDescriptor[] pds = Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
		for (int i = 0; i < pds.length; i++) {
			if (pds[i].getReadMethod() != null && pds[i].getWriteMethod() != null) {
				list.add(pds[i]);
			}
		}
		return list;
	}

	private static Element toElement(Document doc, Object bean) throws Exception {
		Element el = doc.createElement(Introspector.decapitalize(bean.getClass().getSimpleName()));
		List pds = getProperties(bean.getClass());
		for (int i = 0; i < pds.size(); i++) {
			PropertyDescriptor pd = (PropertyDescriptor) pds.get(i);
			Object value = pd.getReadMethod().invoke(bean);
			// Each item of an object array becomes a child element, in array order. A null value
			// writes no attribute.
			if (value instanceof Object[]) {
				Object[] items = (Object[]) value;
				for (int j = 0; j < items.length; j++) {
					el.appendChild(toElement(doc, items[j]));
				}
			} else if (value != null) {
				el.setAttribute(pd.getName(), String.valueOf(value));
			}
		}
		return el;
	}

	private static Object toBean(Element el, Class type) throws Exception {
		Object bean = type.newInstance();
		List pds = getProperties(type);
		for (int i = 0; i < pds.size(); i++) {
			PropertyDescriptor pd = (PropertyDescriptor) pds.get(i);
			Class propType = pd.getPropertyType();
			if (propType.isArray()) {
				Class itemType = propType.getComponentType();
				// getElementsByTagName matches every descendant named after the item class,
				// decapitalized, so FormActive items come from formActive elements. When none
				// match, the property gets an empty array, not null.
				NodeList nl = el.getElementsByTagName(Introspector.decapitalize(itemType.getSimpleName()));
				Object items = Array.newInstance(itemType, nl.getLength());
				for (int j = 0; j < nl.getLength(); j++) {
					Array.set(items, j, toBean((Element) nl.item(j), itemType));
				}
				pd.getWriteMethod().invoke(bean, items);
			} else if (el.hasAttribute(pd.getName())) {
				pd.getWriteMethod().invoke(bean, BaseFormBean.toValue(el.getAttribute(pd.getName()), propType));
			}
		}
		return bean;
	}
}
