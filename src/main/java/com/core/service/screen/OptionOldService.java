/*
 * Reads and writes option lists in the XML file data/xxmx.xml under the configured path: options
 * elements with an id, each holding option elements with a label and a value. getOptions returns
 * one list sorted by value and getHtOptions returns all options keyed "id|value"; getOptionsList
 * and save group such a Hashtable by option id in a TreeMap, then either page it or rewrite the
 * whole file. The file is parsed again on every read.
 */
package com.core.service.screen;

import com.core.base.DocXml;
import com.core.domain.screen.OptionsList;
import com.core.struts.SystemData;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OptionOldService extends DocXml {
	private String path = SystemData.getConfigPath();
	/**
	 * Both fields are set at construction, so the config path must be known before an instance is
	 * made.
	 */
	private File xmlFile =  new File(path + "/data/xxmx.xml");
	
	/**
	 * Only the first options element whose id matches, ignoring case, is read. Errors are printed
	 * and whatever was read so far is returned; no match gives an empty array.
	 */
	public OptionsList[] getOptions(String optionListId){
		List options = new ArrayList();
		try{
			Document doc = super.docParse(xmlFile);
			NodeList nl = doc.getElementsByTagName("options");
			for(int i=0;i<nl.getLength();i++){
				Element tempNode = (Element)nl.item(i);
				if(tempNode.getAttributeNode("id").getNodeValue().equalsIgnoreCase(optionListId)){
					NodeList nlOpt = tempNode.getElementsByTagName("option");
					for(int j=0;j<nlOpt.getLength();j++){
						Element optNode = (Element)nlOpt.item(j);
						// The attribute is spelled "lable" in the file. createOptionsFile writes
						// the same spelling, so both must change together.
						String label = optNode.getAttributeNode("lable").getNodeValue();
						String value = optNode.getAttributeNode("value").getNodeValue();
						OptionsList tmp = new OptionsList();
						tmp.setOptionId(optionListId);
						tmp.setOptionLabel(label);
						tmp.setOptionValue(value);
						options.add(tmp);
					}
					break;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return order(options);
	}
	
	/**
	 * Groups come out in ascending id order, each sorted by value: entries a|2, b|1, a|1 give a/1,
	 * a/2, b/1, in pages of 15.
	 */
	public PaginatedList getOptionsList(Hashtable ht) throws Exception{
		PaginatedArrayList pal = new PaginatedArrayList(15);
		TreeMap options = htToMap(ht);
		Set st = options.keySet();
		Iterator it = st.iterator();
		while(it.hasNext()){
			String key = (String)it.next();
			List vc = (ArrayList)options.get(key);
			vc = orderL(vc);
			for(int i=0;i<vc.size();i++){
				OptionsList ol = (OptionsList)vc.get(i);
				pal.add(ol);
			}
		}
		return pal;
	}
	
	public Hashtable getHtOptions() throws Exception{
		return this.readOptions();
	}
	
	/**
	 * Replaces the whole file, so ids not present in ht are dropped from it.
	 */
	public void save(Hashtable ht) throws Exception{
		TreeMap hm = htToMap(ht);
		this.createOptionsFile(hm);
	}
	
	/**
	 * Exchange sort on the value strings, ascending, so "10" sorts before "9".
	 */
	private OptionsList[] order(List optionsList){
		OptionsList[] options = (OptionsList[])optionsList.toArray(new OptionsList[optionsList.size()]);
		for(int i=0;i<options.length;i++){
			for(int j=i+1;j<options.length;j++){
				if(options[j].getOptionValue().compareTo(options[i].getOptionValue()) < 0){
					OptionsList tmp = options[i];
					options[i] = options[j];
					options[j] = tmp;
				}
			}
		}
		return options;
	}
	
	/**
	 * Same sort as order, returned as a list.
	 */
	private ArrayList orderL(List optionsList){
		OptionsList[] options = (OptionsList[])optionsList.toArray(new OptionsList[optionsList.size()]);
		for(int i=0;i<options.length;i++){
			for(int j=i+1;j<options.length;j++){
				if(options[j].getOptionValue().compareTo(options[i].getOptionValue()) < 0){
					OptionsList tmp = options[i];
					options[i] = options[j];
					options[j] = tmp;
				}
			}
		}
			
		ArrayList opList = new ArrayList();
		for(int i=0;i<options.length;i++){
			opList.add(options[i]);
		}
		
		return opList;
		
	}
	
	/**
	 * Groups by each entry's getOptionId; the Hashtable key is used only for lookup. Order inside
	 * a group follows Hashtable enumeration, which is unspecified.
	 */
	private TreeMap htToMap(Hashtable ht){
		TreeMap options = new TreeMap();
		Enumeration en = ht.keys();
		while(en.hasMoreElements()){
			String idStr = en.nextElement().toString();
			OptionsList tmp = (OptionsList)ht.get(idStr);
			String id = tmp.getOptionId();
			if(options.containsKey(id)){
				List tmpV = (List)options.get(id);
				tmpV.add(tmp);
				options.remove(id);
				options.put(id,tmpV);
			}else{
				List tmpV = new ArrayList();
				tmpV.add(tmp);
				options.put(id,tmpV);
			}
		}
		return options;
	}
	
	/**
	 * Options elements follow ascending id; the option elements inside each keep list order.
	 */
	private void createOptionsFile(TreeMap options) throws Exception{
		Document doc = super.getDoc();
		Element root = doc.createElement("xxmx");
		Set st = options.keySet();
		Iterator it = st.iterator();
		while(it.hasNext()){
			String key = (String)it.next();
			List vc = (List)options.get(key);
			Element optionsNode = doc.createElement("options");
			optionsNode.setAttribute("id",key);
			for(int i=0;i<vc.size();i++){
				OptionsList ol = (OptionsList)vc.get(i);
				Element option = doc.createElement("option");
				option.setAttribute("lable",ol.getOptionLabel());
				option.setAttribute("value",ol.getOptionValue());
				optionsNode.appendChild(option);
			}
			root.appendChild(optionsNode);
		}
		doc.appendChild(root);
		super.save(xmlFile,doc);
	}
	
	/**
	 * Errors propagate from here, unlike getOptions. Options sharing an id and value collapse into
	 * one entry, the last one read winning; a missing id attribute gives an empty id, while a
	 * missing lable or value attribute throws.
	 */
	private Hashtable readOptions() throws Exception{
		Hashtable ht = new Hashtable();
		Document doc = super.docParse(xmlFile);
		NodeList nl = doc.getElementsByTagName("options");
		for(int i=0;i<nl.getLength();i++){
			Element tempNode = (Element)nl.item(i);
			String id = tempNode.getAttribute("id");
			NodeList nlOpt = tempNode.getElementsByTagName("option");
			for(int j=0;j<nlOpt.getLength();j++){
				Element optNode = (Element)nlOpt.item(j);
				String label = optNode.getAttributeNode("lable").getNodeValue();
				String value = optNode.getAttributeNode("value").getNodeValue();
				OptionsList tmp = new OptionsList();
				tmp.setOptionId(id);
				tmp.setOptionLabel(label);
				tmp.setOptionValue(value);
				ht.put(id + "|" + value,tmp);
			}
		}
		return ht;
	}
}
