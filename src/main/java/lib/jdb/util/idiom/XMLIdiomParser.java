/*
 * Flattens an idiom XML document into one map, keyed by the section name and the text key joined
 * with a slash, built once in the private constructor. The two factories differ only in where the
 * document comes from, and both turn any read or parse failure into null. Lookups then go through
 * getText and never touch the document again.
 */
package lib.jdb.util.idiom;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the texts of one idiom, read from an XML file of the form
 * <pre>
 * &lt;idiom&gt;
 *   &lt;section name="jdbquery"&gt;
 *     &lt;text key="mt1"&gt;...&lt;/text&gt;
 *   &lt;/section&gt;
 * &lt;/idiom&gt;
 * </pre>
 * The built-in idioms are read from the classpath as /lib/jdb/util/idiom/IDIOM.xml.
 */
public class XMLIdiomParser {

    private Map<String, String> texts = new HashMap<String, String>();

    private XMLIdiomParser(Document document) {
        NodeList sections = document.getElementsByTagName("section");
        for (int i = 0; i < sections.getLength(); i++) {
            Element section = (Element) sections.item(i);
            NodeList sectionTexts = section.getElementsByTagName("text");
            for (int j = 0; j < sectionTexts.getLength(); j++) {
                Element text = (Element) sectionTexts.item(j);
                // Keys take the form "section/key", for example "jdbquery/mt1". A repeated key
                // keeps the last text, and a missing name or key attribute reads as an empty
                // string.
                texts.put(section.getAttribute("name") + "/" + text.getAttribute("key"), text.getTextContent());
            }
        }
    }

    /**
     * Returns the built-in texts of the given idiom, or null when there is none.
     */
    public static XMLIdiomParser getInstance(String idiom) {
        // The name has no leading slash, so Class resolves it inside this class's package.
        try (InputStream in = XMLIdiomParser.class.getResourceAsStream(idiom + ".xml")) {
            return in == null ? null : new XMLIdiomParser(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the texts read from the given XML file, or null when it is missing or invalid.
     */
    public static XMLIdiomParser getInstanceFromXMLFile(String path) {
        try {
            File file = new File(path);
            return file.isFile() ? new XMLIdiomParser(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the text of key in section, or "" when the idiom lacks it.
     */
    public String getText(String section, String key) {
        String text = texts.get(section + "/" + key);
        // A missing text comes back empty rather than null, so callers can use the result without
        // a check.
        return text == null ? "" : text;
    }
}
