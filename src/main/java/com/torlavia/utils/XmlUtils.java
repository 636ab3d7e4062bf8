/*
 * Parses XML through dom4j and turns the result into XPath selections or maps of attribute values.
 * Both parsing methods get their SAXReader from createReader, which turns off external general and
 * parameter entities and external DTD loading before any input is read. The helpers then take a
 * parsed Document or Element, select nodes by XPath, and copy each element's attributes into a
 * HashMap, which does not keep attribute order. The map-returning helpers use raw or unchecked
 * types, so callers depend on the selected nodes being Elements.
 */
package com.torlavia.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 描述：xml工具类
 */
public class XmlUtils {

    /**
     * 功能：读xml文件，不抛异常
     * @param is 输入流
     * @return 解析失败时返回null
     */
    public static Document readXml(InputStream is) {
        Document document = null;
        SAXReader sx = createReader();
        try {
            // A parse error is printed and swallowed, so callers must treat a null Document as the
            // failure signal.
            document = sx.read(is);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return document;
    }

    /**
     * 功能：读xml文件，抛异常
     * @param is 输入流
     * @throws DocumentException
     */
    public static Document readXmlThrowException(InputStream is) throws DocumentException {
        SAXReader sx = createReader();
        // Unlike readXml, this lets the DocumentException reach the caller, so the failure can be
        // handled or reported there.
        return sx.read(is);
    }

    /**
     * 功能：读取classpath下的xml文件
     * @param xmlStr 资源路径
     */
    public static Document readXml(String xmlStr) {
        // The path is resolved relative to this class's package unless it starts with "/". A
        // resource that does not exist gives a null stream. The stream is closed after reading.
        try (InputStream is = XmlUtils.class.getResourceAsStream(xmlStr)) {
            // Parse failures inside readXml(InputStream) come back as null too, so both failure
            // paths look the same to the caller.
            return readXml(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 功能：生成element
     * @param tagName 标签名
     * @param elementMap 属性
     */
    public static Element buildElement(String tagName, Map<String,String> elementMap) {
        Element element = DocumentHelper.createElement(tagName);
        for (String elementKey : elementMap.keySet()) {
            // Each map entry becomes one attribute, e.g. tag "col" with {id=a} gives <col
            // id="a"/>.
            element.addAttribute(elementKey, elementMap.get(elementKey));
        }
        return element;
    }

    /**
     * 功能：把xml节点转换成map对象的list，属性名转为大写
     */
    @SuppressWarnings("rawtypes")
    public static List<Map> nodesToList(Document doc, String xpath) {
        List dataList = new ArrayList();
        List<Element> list = doc.selectNodes(xpath);
        for (Element item : list) {
            Iterator iter = item.attributeIterator();
            Map<String, String> map = new HashMap<String, String>();
            while (iter.hasNext()) {
                Attribute attr = (Attribute) iter.next();
                // Names are upper-cased, so attributes that differ only by case collapse into one
                // key, and the later one wins.
                map.put(attr.getName().toUpperCase(), attr.getValue());
            }
            dataList.add(map);
        }
        return dataList;
    }


    /**
     * 功能：xml转换为elementList
     */
    public static List<Element> nodesToListElement(Document doc, String xpath) {
        return doc.selectNodes(xpath);
    }

    /**
     * 描述：获得字段map，key为id属性，value为节点文本
     */
    public static Map getColumnMap(List<Element> list) {
        Map result = new LinkedHashMap();
        for (Element e : list) {
            // LinkedHashMap keeps the list order. A repeated id replaces the earlier text but
            // keeps its first position, and an element with no id attribute is stored under a null
            // key.
            result.put(e.attributeValue("id"), e.getText());
        }
        return result;
    }

    /**
     * 功能：xml转换为对象list
     */
    public static List<Map<String,String>> nodesToList(Element el, String xpath) {
        List dataList = new ArrayList();
        // The XPath is evaluated against el, so relative paths are resolved from that element
        // rather than from the document root.
        List<Element> list = el.selectNodes(xpath);
        for (Element item : list) {
            Iterator iter = item.attributeIterator();
            Map<String, String> map = new HashMap<String, String>();
            while (iter.hasNext()) {
                Attribute attr = (Attribute) iter.next();
                map.put(attr.getName(), attr.getValue());
            }
            dataList.add(map);
        }
        return dataList;
    }

    /**
     * 功能：把一个Element转换为map
     */
    public static Map<String, Object> elementToMap(Element e) {
        Iterator ia = e.attributeIterator();
        Map<String, Object> map = new HashMap<String, Object>();
        while (ia.hasNext()) {
            Attribute attribute = (Attribute) ia.next();
            map.put(attribute.getName(), attribute.getValue());
        }
        return map;
    }

    /**
     * 功能：xpath方式选择节点
     */
    public static List<Element> selectNodes(Document doc, String xpath) {
        // dom4j returns its generic node list, so the cast assumes the XPath selects only
        // elements.
        return (List<Element>)doc.selectNodes(xpath);
    }

    /**
     * 功能：xpath方式选择单个节点
     */
    public static Element selectSingleNode(Document doc, String xpath) {
        // dom4j returns null when nothing matches, so callers must check for it.
        return (Element)doc.selectSingleNode(xpath);
    }

    /**
     * 创建不解析外部实体的reader
     */
    private static SAXReader createReader() {
        SAXReader sx = new SAXReader();
        try {
            // If the parser rejects a feature, the remaining setFeature calls in the try are
            // skipped, and the reader is still returned after the stack trace is printed.
            sx.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sx.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sx.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return sx;
    }

}
