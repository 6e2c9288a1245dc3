/*
 * Serves option lists as code and name pairs from the bean cache. getOptions reads the cache
 * directly, while getOption, searchOptions and saveOption use a TreeMap of Option objects keyed by
 * id, kept in the application map under "optionsMap" and built on first use from the keys
 * cacheService returns. saveOption changes a copy of that map, writes all of it to data/xxmx.xml
 * and then puts the copy into the application map.
 */
package com.core.service.screen;

import app.base.SourceTemplate;
import app.creditapp.bo.CacheService;
import app.creditapp.entity.CacheBase;
import app.oscache.MBaseCache;

import com.core.base.DocXml;
import com.core.domain.screen.Option;
import com.core.domain.screen.OptionsList;
import com.core.struts.ActionContext;
import com.core.struts.SystemData;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OptionService extends DocXml {
	private String path = SystemData.getConfigPath();
	private File xmlFile =  new File(path + "/data/xxmx.xml");
	
	/**
	 * 通过OptionId获取OptionsList
	 */
	public OptionsList[] getOptions(String optionListId){
		
		// Returns null for a blank id or on any exception, such as no list being cached for the
		// id; otherwise entries keep cache order, with labels from opt_name and values from
		// opt_code.
		OptionsList[] olArray = null;
		if(optionListId == null || optionListId.trim().equals("")){
			return null;
		}
		try{
			List<CacheBase> list =  (List<CacheBase>)MBaseCache.getCache().getBeanCache(optionListId, 1);
			olArray = new OptionsList[list.size()];
			for(int k=0;k<list.size();k++){
				OptionsList tmpOl = new OptionsList();
				tmpOl.setOptionId(optionListId);
				tmpOl.setOptionLabel(list.get(k).getOpt_name());
				tmpOl.setOptionValue(list.get(k).getOpt_code());
				olArray[k] = tmpOl;
			}
		}catch(Exception ex){
			olArray = null;
		}
	
		return olArray;
	}
	
	
	
	
	
	/**
	 * Null when the id is not in the map.
	 */
	public Option getOption(String optionId) throws Exception{
		TreeMap optionsMap = getOptionsMap();
		Option option = (Option)optionsMap.get(optionId);
		return option;
	}
	
	/**
	 * Pages of 150; a null options array gives an empty list.
	 */
	public PaginatedList getOptionsByOptionId(Option option){
		PaginatedArrayList pal = new PaginatedArrayList(150);
		OptionsList[] olArray = option.getOptionsList();
		if(olArray != null){
			for(int i=0;i<olArray.length;i++){
				pal.add(olArray[i]);
			}
		}else{
			return pal;
		}
		return pal;
	}
	
	
	
	/**
	 * Sorts in place by value string; null gives an empty array.
	 */
	private OptionsList[] order(OptionsList[] options){
		if(options != null){
			for(int i=0;i<options.length;i++){
				for(int j=i+1;j<options.length;j++){
					if(options[j].getOptionValue().compareTo(options[i].getOptionValue()) < 0){
						OptionsList tmp = options[i];
						options[i] = options[j];
						options[j] = tmp;
					}
				}
			}
		}else{
			options = new OptionsList[0];
		}
		return options;
	}
	
	/**
	 * Blank fields count as unset. With no fields set, every option is returned in id order. With
	 * an id, only the option whose id matches ignoring case, and title and label are ignored.
	 * Otherwise the title must contain the given title, and if a label is given at least one
	 * option label must contain it; an option is added once however many labels match.
	 */
	public PaginatedList searchOptions(OptionsList ol) throws Exception{
		TreeMap optionsMap = getOptionsMap();
		String optionId = ol.getOptionId();
		String title = ol.getTitle();
		String label = ol.getOptionLabel();
		boolean idHave = true;
		boolean nameHave = true;
		boolean labelHave = true;
		if(optionId == null || optionId.equalsIgnoreCase("")){
			idHave = false;
		}
		if(title == null || title.equalsIgnoreCase("")){
			nameHave = false;
		}
		if(label == null || label.equalsIgnoreCase("")){
			labelHave = false;
		}
		// Whether any criterion is set; with none, the loop below adds every option.
		boolean have = idHave || nameHave || labelHave;
		PaginatedArrayList pal = new PaginatedArrayList(15);
		Set key = optionsMap.keySet();
		Iterator it = key.iterator();
		while(it.hasNext()){
			Option tmpOption = (Option)optionsMap.get(it.next());
			if(!have){
				pal.add(tmpOption);
				continue;
			}
			if(!idHave){
				if(nameHave){
					if(tmpOption.getTitle().indexOf(title) < 0){
						continue;
					}
				}
				if(labelHave){
					OptionsList[] tmpOl = tmpOption.getOptionsList();
					for(int i=0;i<tmpOl.length;i++){
						String tmpLabel = tmpOl[i].getOptionLabel();
						if(tmpLabel.indexOf(label) >= 0){
							pal.add(tmpOption);
							break;
						}
					}
				}else{
					pal.add(tmpOption);
				}
			}else{
				if(tmpOption.getOptionId().equalsIgnoreCase(optionId)){
					pal.add(tmpOption);
					break;
				}
			}
		}
		
		return pal;
	}
	
	/**
	 * Any query other than "delete" (ignoring case) inserts or replaces. Saves run one at a time on
	 * a copy of the shared application map, which takes its place once the file is written, so a
	 * search running meanwhile never sees the map change.
	 */
	public void saveOption(Option option,String query) throws Exception{
		synchronized (OptionService.class) {
			// The copy shares its Option objects with the live map; only its entries differ.
			TreeMap optionsMap = new TreeMap(getOptionsMap());
			if(query.equalsIgnoreCase("delete")){
				optionsMap.remove(option.getOptionId());
			}else{
				optionsMap.put(option.getOptionId(),option);
			}
			// The file is written before the map is swapped, so a failed write leaves the
			// application map as it was.
			this.writeOption(optionsMap);
		}
	}
	
	/**
	 * @return 从应用上下文取optionsMap，没有时读取并放入应用上下文
	 */
	private TreeMap getOptionsMap() throws Exception{
		// A failed lookup is treated as no map and triggers a rebuild from the cache.
		TreeMap optionsMap = null;
		try{
			optionsMap = (TreeMap)ActionContext.getActionContext().getApplicationMap().get("optionsMap");
		}catch(Exception e){}
		if(optionsMap == null){
			optionsMap = this.readOption();
			ActionContext.getActionContext().getApplicationMap().put("optionsMap",optionsMap);
		}
		return optionsMap;
	}
	
	/**
	 * One Option per key from findKeyByCondition, built from that key's cached list; no title is
	 * set.
	 */
	private TreeMap readOption() throws Exception{
		TreeMap optionsMap = new TreeMap();
		
		String optionId = "";
		CacheService cacheService = (CacheService)SourceTemplate.getSpringContextInstance().getBean("cacheService");
		List<String> result = cacheService.findKeyByCondition();
		for(int j=0;j<result.size(); j++){
			optionId = result.get(j);
			
			List<CacheBase> list =  (List<CacheBase>)MBaseCache.getCache().getBeanCache(optionId, 1);
			Option option = new Option();
			OptionsList[] olArray = new OptionsList[list.size()];
			for(int k=0;k<list.size();k++){
				OptionsList tmpOl = new OptionsList();
				tmpOl.setOptionId(optionId);
				tmpOl.setOptionLabel(list.get(k).getOpt_name());
				tmpOl.setOptionValue(list.get(k).getOpt_code());
				olArray[k] = tmpOl;
			}
			option.setOptionsList(olArray);
			option.setOptionId(optionId);
			optionsMap.put(optionId, option);
		}
   
		return optionsMap;
	}
	
	/**
	 * Each options element gets id and name attributes; an option with no array is written with no
	 * children.
	 */
	private void writeOption(TreeMap optionsMap) throws Exception{
		Document doc = super.getDoc();
		Element root = doc.createElement("xxmx");
		Set st = optionsMap.keySet();
		Iterator it = st.iterator();
		while(it.hasNext()){
			Option tmpOption = (Option)optionsMap.get(it.next());
			Element optionsNode = doc.createElement("options");
			optionsNode.setAttribute("id",tmpOption.getOptionId());
			optionsNode.setAttribute("name",tmpOption.getTitle());
			OptionsList[] olArray = tmpOption.getOptionsList();
			if(olArray != null){
				for(int i=0;i<olArray.length;i++){
					Element option = doc.createElement("option");
					option.setAttribute("lable",olArray[i].getOptionLabel());
					option.setAttribute("value",olArray[i].getOptionValue());
					optionsNode.appendChild(option);
				}
			}
			root.appendChild(optionsNode);
		}
		doc.appendChild(root);
		super.save(xmlFile,doc);
		// Puts the new map in place of the old one for later getOptionsMap calls.
		ActionContext.getActionContext().getApplicationMap().put("optionsMap",optionsMap);
	}
}
