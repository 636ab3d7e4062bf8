/*
 * Builds, with dom4j, the XML query message sent to the backend. buildQueryXml creates a query
 * root holding targetId, appName, isCount, a term element marked type special, and pageInfo with
 * size and num, then serializes the whole document with asXML. The term element comes from
 * buildTerm, which reads the top-level type and term list from a map and passes them to
 * buildTermItems. That method turns each map in the list either into an item element or, when the
 * map has a type, into a nested items group by recursion.
 */
package com.torlavia.utils;

import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 通用工具类
 */
public class GeneralUtils {
	/**
	 * These are the element and attribute names of the query XML and the keys read from termMap;
	 * TYPE and TERM serve as both.
	 */
	private static final String APP_NAME = "appName";
	private static final String COLUMN_NAME = "columnName";
	private static final String SPECIAL = "special";
	private static final String UTF_8 = "UTF-8";
	private static final String OR = "OR";
	private static final String AND = "AND";
	private static final String VALUE = "value";
	private static final String COLUMN = "column";
	private static final String ITEM = "item";
	private static final String KEY = "key";
	private static final String OPT = "opt";
	private static final String ITEMS = "items";
	private static final String TYPE = "type";
	private static final String NUM = "num";
	private static final String SIZE = "size";
	private static final String PAGE_INFO = "pageInfo";
	private static final String IS_COUNT = "isCount";
	private static final String TARGET_ID = "targetId";
	private static final String TERM = "term";
	private static final String QUERY = "query";
	/**
	 * 构建后台查询规则xml,查询<br>
	 * 
	 * 与后台交互的XML报文样例如下：
	 * <p>
	 * &lt;query&gt;<br>
	 * &lt;targetId&gt;39488600873038300463652905776456&lt;/targetId&gt;<br>
	 * &lt;isCount&gt;false&lt;/isCount&gt;<br>
	 * &lt;term type="special"&gt; <br> 
	 * &lt;items type="AND"&gt;&lt;item column="cf4_ZJLX" opt="=">1_1&lt;/item&gt;&lt;/items&gt;<br>
	 * &lt;items type="OR"&gt;&lt;item column="cf4_ZJHM" opt="=">...&lt;/item&gt;&lt;/items&gt;<br>
	 * &lt;/term&gt;<br>
	 * &lt;pageInfo&gt;<br>
	 * &lt;size&gt;10&lt;/size&gt;<br>
	 * &lt;num&gt;1&lt;/num&gt;<br>
	 * &lt;/pageInfo&gt;<br>
	 * &lt;/query&gt;
	 * </p>
	 * 
	 * 
	 * 注：<br>
	 * 1. <code>query.term</code>下可有多个<code>items</code>节点<br>
	 * 
	 * @param appName
	 *            应用名
	 * @param termMap
	 *            查询关键字map
	 * @param targetId
	 *            目录上传返回的id
	 * @param isCount
	 *            是否查询总条数
	 * @param size
	 *            数量
	 * @param num
	 *            当前页码
	 */
	@SuppressWarnings("unchecked")
	public static String buildQueryXml(String targetId, String appName, boolean isCount, int size, int num
			, Map<String, Object> termMap) {

		// Children appear in the output in the order they are added: targetId, appName, isCount,
		// term, pageInfo. Text is set after attaching, which still shows because the attached
		// elements are the same objects.
		Element rootElement = DocumentHelper.createElement(QUERY);
		Document doc = DocumentHelper.createDocument(rootElement);
		doc.setXMLEncoding(UTF_8);

		Element targetIdElement = DocumentHelper.createElement(TARGET_ID);
		Element isCountElement = DocumentHelper.createElement(IS_COUNT);
		Element pageInfoElement = DocumentHelper.createElement(PAGE_INFO);
		Element sizeElement = DocumentHelper.createElement(SIZE);
		Element numElement = DocumentHelper.createElement(NUM);
		Element appNameElement = DocumentHelper.createElement(APP_NAME);

		rootElement.add(targetIdElement);
		rootElement.add(appNameElement);
		rootElement.add(isCountElement);
		// buildTerm returns a term element holding a single items element; the special type is
		// added here, not by buildTerm.
		rootElement.add(buildTerm(termMap).addAttribute(TYPE, SPECIAL));
		rootElement.add(pageInfoElement);
		pageInfoElement.add(sizeElement);
		pageInfoElement.add(numElement);

		targetIdElement.setText(targetId);
		isCountElement.setText(String.valueOf(isCount));
		sizeElement.setText(String.valueOf(size));
		numElement.setText(String.valueOf(num));
		appNameElement.setText(appName);

		return doc.asXML();
	}
	/**
	 * 构建查询规则term标签
	 * 
	 * @param termMap 查询关键字
	 * {				
	 * 		"type":"OR", <br>
	 * 		"key":"键", <br>
	 * 		"value":"值", <br>
	 * 		"opt":"=/like/<'' /> =", <br>
	 * 		"term":[<br>
	 * 			{<br>
	 * 				...<br>
	 * 			},<br>
	 * 			{<br>
	 * 				...<br>
	 * 			}<br>
	 * 		]
	 * }
	 */
	@SuppressWarnings("unchecked")
	public static Element buildTerm(Map<String, Object> termMap){
		Element termElement = DocumentHelper.createElement(TERM);

		// A missing type means AND. Any other value is upper-cased and compared, so and gives AND,
		// while or or any unknown word gives OR.
		String type = (termMap.get(TYPE) == null ? AND : ((String)termMap.get(TYPE)).toUpperCase());
		boolean isAnd = AND.equals(type);
		// A missing term list makes the loop in buildTermItems throw NullPointerException.
		List<Map<String, Object>> termList = (List<Map<String, Object>>)termMap.get(TERM);
		termElement.add(buildTermItems(termList, isAnd));
		return termElement;
	}

	@SuppressWarnings("unchecked")
	private static Element buildTermItems(List<Map<String, Object>> termList, boolean isAnd){
		// Builds one items element whose type attribute is AND or OR and whose children keep the
		// order of termList.
		Element itemsElement = DocumentHelper.createElement(ITEMS);
		Element itemElement = null;
		
		String type = isAnd ? AND : OR;
		String key = null;
		String value = null;
		String opt = null;
		
		itemsElement.addAttribute(TYPE, type);
		
		for(Map<String, Object> map : termList){
			// An entry with a type is a nested group, and its own term list becomes a child items
			// element. This comparison is case-sensitive, so only exactly AND makes the group AND,
			// and a lower-case and gives OR.
			if(map.get(TYPE) != null){
				itemsElement.add(
						buildTermItems((List<Map<String, Object>>)map.get(TERM)
								, (AND.equals(map.get(TYPE))))
						);
				continue;
			}
			// key wins over columnName, and absent values become the text null through
			// String.valueOf. Example: key cf4_ZJLX, opt = and value 1_1 give an item with column
			// cf4_ZJLX, opt = and the text 1_1.
			key = (map.get(KEY) == null ? String.valueOf(map.get(COLUMN_NAME)) : String.valueOf(map.get(KEY)));
			value = String.valueOf(map.get(VALUE));
			opt = String.valueOf(map.get(OPT));
			itemElement = DocumentHelper.createElement(ITEM);
			itemElement.addAttribute(COLUMN, key);
			itemElement.addAttribute(OPT, opt);
			itemElement.addText(value);
			itemsElement.add(itemElement);
		}
		
		return itemsElement;
	}

}
