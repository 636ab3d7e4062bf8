/*
 * Checks the dom4j helpers: reading XML from the classpath or a stream, selecting nodes by XPath,
 * turning element attributes into maps, and building an element. It also pins how bad or missing
 * input is reported. It checks as well that a file named by an external entity does not reach the
 * parsed text.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlUtilsTest {

    private static InputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    void readsClasspathXmlAndSelectsNodes() {
        Document doc = XmlUtils.readXml("/columns.xml");
        assertEquals(2, XmlUtils.selectNodes(doc, "//column").size());
        // Document形式属性名转大写，Element形式保留原样
        assertEquals(map("ID", "a", "NAME", "x"), XmlUtils.nodesToList(doc, "//column").get(0));
        // The Element form takes a path relative to the root element, here column, and index 1 is
        // the second column.
        assertEquals(map("id", "b"), XmlUtils.nodesToList(doc.getRootElement(), "column").get(1));

        List<Element> columns = XmlUtils.nodesToListElement(doc, "//column");
        Map<String, String> expected = new java.util.LinkedHashMap<>(map("a", "甲"));
        expected.put("b", "乙");
        // Map equality ignores order, so the LinkedHashMap here checks the entries but not their
        // order.
        assertEquals(expected, XmlUtils.getColumnMap(columns));

        Element a = XmlUtils.selectSingleNode(doc, "//column[@id='a']");
        // elementToMap keeps the attribute name Name as written, whereas the Document form above
        // gave NAME.
        assertEquals(map("id", "a", "Name", "x"), XmlUtils.elementToMap(a));
    }

    @Test
    void badXmlGivesNullOrThrows() {
        // Malformed XML gives null from readXml but a DocumentException from
        // readXmlThrowException. A missing resource also gives null.
        assertNull(XmlUtils.readXml(text("<a>")));
        assertThrows(DocumentException.class, () -> XmlUtils.readXmlThrowException(text("<a>")));
        assertNull(XmlUtils.readXml("/missing.xml"));
    }

    @Test
    void externalEntitiesAreNotLoaded(@TempDir Path dir) throws Exception {
        Path secret = dir.resolve("secret.txt");
        Files.write(secret, "secret".getBytes(StandardCharsets.UTF_8));
        // The DOCTYPE declares an entity that points at the temporary file. An empty root text
        // shows that the file's content was not read in.
        String xml = "<!DOCTYPE a [<!ENTITY e SYSTEM \"" + secret.toUri() + "\">]><a>&e;</a>";
        Document doc = XmlUtils.readXmlThrowException(text(xml));
        assertEquals("", doc.getRootElement().getText());
    }

    @Test
    void buildsElementWithAttributes() {
        Element element = XmlUtils.buildElement("c", Collections.singletonMap("k", "v"));
        // With no children, the element prints as a self-closing tag.
        assertEquals("<c k=\"v\"/>", element.asXML());
    }
}
