/*
 * Keeps code tables, each an id and title with label/value entries, in an XML file under the
 * config path, cached as a TreeMap keyed by id in the application map. Every read goes through
 * getOptionsMap, which parses the file only when no map is cached yet. saveOption edits that
 * cached map, and writeOption rewrites the whole file from it. getOptions returns one table's
 * entries sorted by value, and searchOptions filters tables by id, title or entry label into a
 * paginated list.
 */
package com.core.service.screen;

import com.core.base.DocXml;
import com.core.domain.screen.Option;
import com.core.domain.screen.OptionsList;
import com.core.struts.ActionContext;
import com.core.struts.SystemData;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OptionServiceBak extends DocXml{
	private String path = SystemData.getConfigPath();
    /**
     * Both the read path and the write path use this one file, so a save replaces its contents
     * entirely.
     */
    private File xmlFile = new File(path+"/data/xxmx.xml");
    
    /**
     * 获取一个码表的选项列表，按选项值排序.
     */
    public OptionsList[] getOptions(String optionListId){
    	TreeMap optionsMap = null;
    	OptionsList[] olArray = null;
    	try{
    		optionsMap = getOptionsMap();
    		Option option = null;
    		Set key = optionsMap.keySet();
    		Iterator it = key.iterator();
    		// Scans every table rather than calling get, so the id match ignores case.
    		while(it.hasNext()){
    			Option tmpOption = (Option)optionsMap.get(it.next());
    			if(tmpOption.getOptionId().equalsIgnoreCase(optionListId)){
    				option = tmpOption;
    				break;
    			}
    		}
    		// If no table matches, option stays null and this throws; the catch below prints it
    		// and olArray stays null.
    		olArray = option.getOptionsList();
    	}catch (Exception ex) {
			ex.printStackTrace();
		}
    	// A null olArray, from no match or a failed read, comes back as an empty array.
    	return order(olArray);
    }
    
    /**
      * 获取一个码表对象.
      */
     public Option getOption(String optionId)throws Exception{
     	TreeMap optionsMap = getOptionsMap();
     	Option option = (Option)optionsMap.get(optionId);
     	return option;
     }
     
     /**
      * Copies every entry of the given table into one list with page size 150; a table with no
      * entries gives an empty list.
      */
     public PaginatedList getOptionsByOptionId(Option option){
    	 PaginatedArrayList pal = new PaginatedArrayList(150);
    	 OptionsList[] olArray = option.getOptionsList();
    	 if(olArray!=null){
    		 for(int i=0; i<olArray.length; i++){
    			 pal.add(olArray[i]);
    		 }
    		 return pal;
    	 }else{
    		return pal;
    	 }
     }
     
     /**
      * Sorts the given array in place with a pairwise exchange sort, so the caller's array, here
      * the one held by the cached Option, is reordered as well.
      */
     private OptionsList[] order(OptionsList[] options){
    	 if(options!=null){
    		for(int i=0;i<options.length;i++){
    			for(int j=i+1;j<options.length;j++){
    				// Values compare as strings, so "10" sorts before "9".
    				if(options[j].getOptionValue().compareTo(options[i].getOptionValue())<0){
    					OptionsList tmp = options[i];
    					options[i] = options[j];
    					options[j] = tmp;
    				}
    			}
    		}
            return options; 
    	 }else{
    		 options = new OptionsList[0];
    		 return options;
    	 }
     }
     
     /**
      * A blank or null field counts as no condition; when all three are blank, every table is
      * returned.
      */
     public PaginatedList searchOptions(OptionsList ol)throws Exception{
    	 TreeMap optionsMap = getOptionsMap();
    	 
    	 String optionId = ol.getOptionId();
    	 String title = ol.getTitle();
    	 String label = ol.getOptionLabel();
    	 
    	 boolean idHave = true;
    	 boolean nameHave = true;
    	 boolean labelHave = true;
    	 if(optionId==null||optionId.equalsIgnoreCase("")){
    		 idHave = false;
    	 }
    	 if(title==null||title.equalsIgnoreCase(""))
    		 nameHave=false;
    	 if(label==null||label.equalsIgnoreCase(""))
    		 labelHave=false;

    	 boolean have = idHave||nameHave||labelHave;
    	 // Results are paged 15 per page.
    	 PaginatedArrayList pal = new PaginatedArrayList(15);
    	
    	 Set key = optionsMap.keySet();
    	 Iterator it = key.iterator();
    	 while(it.hasNext()){
    		 Option tmpOption = (Option)optionsMap.get(it.next());
    		 if(!have){
    			 pal.add(tmpOption);
    		 }else{
    			 // Without an id, title and label conditions combine with AND; both are
    			 // case-sensitive substring tests.
    			 if(!idHave){
    				 if(nameHave){
    					 if(tmpOption.getTitle().indexOf(title)>=0){
//    						 另外需要查询标签
    						 if(labelHave){
//    							循环取码表
    							 OptionsList[] otl = tmpOption.getOptionsList();
    							 // A table qualifies as soon as one of its entries' labels
    							 // contains the label text, and it is added only once.
    							 for (int i = 0; i < otl.length; i++) {
    								String tmpLabel = otl[i].getOptionLabel();
    								if(tmpLabel.indexOf(label)>=0){
//    									匹配的情况下，加入代码表
    									pal.add(tmpOption);
//    									退出循环
    									break;
    								}							
    							}
    						 }else{
//    							名称符合的情况下,直接加入
    							pal.add(tmpOption);
    						 }
    					 }
    				 }else{
//    					 另外需要查询标签
    					 if(labelHave){
//    						循环取码表
    						 OptionsList[] otl = tmpOption.getOptionsList();
    						 for (int i = 0; i < otl.length; i++) {
    							String tmpLabel = otl[i].getOptionLabel();
    							if(tmpLabel.indexOf(label)>=0){
//    								匹配的情况下，加入代码表
    								pal.add(tmpOption);
//    								退出循环
    								break;
    							}		
    						}
    					 }else{
//    						没有标签条件时,直接加入
    						pal.add(tmpOption);
    					 }
    				 }
	    		 }else{
	    			 // An id condition overrides title and label: only the first table whose id
	    			 // matches ignoring case is returned.
	    			 if(tmpOption.getOptionId().equalsIgnoreCase(optionId)){
	    				 pal.add(tmpOption);
	    				 break;
	    			 }
	    		 }
    		 }
    	 }
    	 return pal;
     }
    
    /**
     * 保存option到xxmx.xml，query为delete时删除
     * @param option
     */
    public void saveOption(Option option, String query)throws Exception{
    	TreeMap optionsMap = getOptionsMap();
    	if(query.equalsIgnoreCase("delete")){
    		optionsMap.remove(option.getOptionId());
    	}else{
    		// put replaces any table with the same id.
    		optionsMap.put(option.getOptionId(), option);
    	}
    	writeOption(optionsMap);
    }
    
    /**
     * 获取xxmx.xml中的数据，优先使用applicationmap中缓存的optionsMap，不存在时读取文件并缓存
     * @return TreeMap
     */
    private TreeMap getOptionsMap()throws Exception{
    	System.out.println("aa");
    	// The map is shared through the application map, so every caller sees and edits the same
    	// instance.
    	TreeMap optionsMap = (TreeMap)ActionContext.getActionContext().getApplicationMap().get("optionsMap");
    	if(optionsMap==null){
    		optionsMap = readOption();
    		ActionContext.getActionContext().getApplicationMap().put("optionsMap", optionsMap);
    		System.out.println("读取xxmx文件");
    	}
    	return optionsMap;
    }
    
    /**
     * 读取xxmx的xml文件,并写入到treeMap
     * @return
     */
    private TreeMap readOption()throws Exception{
    	// A TreeMap keeps tables ordered by id for both searching and writing.
    	TreeMap optionsMap = new TreeMap();	
    	Document doc = super.docParse(xmlFile);
    	// Each "options" element becomes one Option; a later element with the same id replaces an
    	// earlier one in the map.
    	NodeList nl = doc.getElementsByTagName("options");
    	
    	for(int i = 0;i<nl.getLength();i++){
    		Option option = new Option();
    		Element tempNode = (Element)nl.item(i);
    		String id = tempNode.getAttribute("id");
    		option.setOptionId(id);
    		
    		
    		// A missing name becomes an empty title, so the title substring search in
    		// searchOptions can still call indexOf on it.
    		if(tempNode.hasAttribute("name")){
    			option.setTitle(tempNode.getAttribute("name"));
    		}else{
    			option.setTitle("");
    		}
    		// Entries come from "option" elements under the table element, in document order.
    		NodeList nlOpt = tempNode.getElementsByTagName("option");
    		int len = nlOpt.getLength();
    		OptionsList[] olArray = new OptionsList[len];
    		for(int j =0;j<len;j++){
    			Element optNode = (Element)nlOpt.item(j);
    			// The attribute is read under the name "lable", the same name writeOption writes.
    			String label = optNode.getAttributeNode("lable").getNodeValue();
    			String value = optNode.getAttributeNode("value").getNodeValue();
    			OptionsList tmpOl = new OptionsList();
    			tmpOl.setOptionId(id);
    			tmpOl.setOptionLabel(label);
    			tmpOl.setOptionValue(value);
    			olArray[j]=tmpOl;
    		}
    		option.setOptionsList(olArray);
    		optionsMap.put(id, option);
    	}
    	return optionsMap;
    }
   
    /**
     * 把treeMap写入到xmlfile
     * @param optionsMap
     */
    private void writeOption(TreeMap optionsMap)throws Exception{
    	// The new "xxmx" root is built from the map alone, so tables that are not in the map are
    	// not written.
    	Document doc = super.getDoc();
    	Element root = doc.createElement("xxmx");
    	Set st = optionsMap.keySet();
    	Iterator it = st.iterator();
    	
    	while(it.hasNext()){
			Option tmpOption = (Option)optionsMap.get(it.next());
			Element optionsNode = doc.createElement("options");
			optionsNode.setAttribute("id", tmpOption.getOptionId());
			optionsNode.setAttribute("name", tmpOption.getTitle());
			OptionsList[] olArray = tmpOption.getOptionsList();
			// A table with a null entry array is written as an empty "options" element.
			if(olArray!=null){
				for(int i=0; i<olArray.length; i++){
					Element option = doc.createElement("option");
					option.setAttribute("lable", olArray[i].getOptionLabel());
					option.setAttribute("value", olArray[i].getOptionValue());
					optionsNode.appendChild(option);
				}
			}
			root.appendChild(optionsNode);
		}
    	doc.appendChild(root);
    	super.save(xmlFile, doc);
    	// Stores the written map back as the cache, keeping cache and file in step after a save.
    	ActionContext.getActionContext().getApplicationMap().put("optionsMap", optionsMap);
    }
}
