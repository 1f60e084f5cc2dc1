/*
 * Checks the texts JDBConnection's idiom parser hands out. One test walks a list of section and
 * key pairs through the built-in English XMLIdiomParser and compares the placeholder names found
 * in each text with an expected set. The other writes an idiom file to a temporary directory and
 * confirms that its text replaces the English one, including in the message of a failed connectDB.
 * It then switches to an unknown idiom name and expects the English text back.
 */
package lib.jdb.connection;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lib.jdb.util.idiom.XMLIdiomParser;

class IdiomTest {

    /** Every text the code asks for, with the placeholders its caller fills. */
    @Test
    void builtInEnglishHoldsEveryTextWithItsPlaceholders() {
        // Sections are separated by spaces, each written as "name:key,key"; splitting on space,
        // then on the colon, then on commas gives, for example, section jdbconnect with keys st1,
        // st2 and st3.
        String keys = "jdbconnect:st1,st2,st3 jdbfileconfig:mt1 jdbconnection:st1,st2,mt1,mt2 jdbupdate:mt1,mt2,mt3"
                + " jdbupdatetransaction:mt1,st1,st2 jdbquery:mt1,mt2,mt3,mt4,mt5,mt6,mt7,mt8,st1,st2,st3,st4"
                + " jdbbuttondelete:st1,st2 jdbimageblob:st1";
        // Expected placeholder names per "section/key", space-joined in sorted order; a pair not
        // listed here must have no placeholders, so getOrDefault yields "".
        Map<String, String> placeholders = Map.of("jdbupdate/mt2", "NL1 NL2 p1", "jdbupdatetransaction/st1", "NL1 NL2 p1",
                "jdbquery/mt8", "NL1 NL2 NL3 p1 p2 p3", "jdbquery/st3", "NL1 NL2", "jdbimageblob/st1", "NL");
        XMLIdiomParser en = new JDBConnection().getXMLIdiomParser();
        for (String section : keys.split(" ")) {
            String name = section.split(":")[0];
            for (String key : section.split(":")[1].split(",")) {
                String text = en.getText(name, key);
                assertFalse(text.isBlank(), name + "/" + key);
                // The TreeSet drops repeats and sorts, so a text using {$p1} twice and {$NL1} once
                // gives "NL1 p1", the same form as the expected strings.
                Set<String> found = new TreeSet<String>();
                // Captures only the word characters between "{$" and "}".
                Matcher m = Pattern.compile("\\{\\$(\\w+)\\}").matcher(text);
                while (m.find()) found.add(m.group(1));
                assertEquals(placeholders.getOrDefault(name + "/" + key, ""), String.join(" ", found), name + "/" + key);
            }
        }
    }

    @Test
    void idiomFileReplacesTextsAndUnknownIdiomFallsBackToEnglish(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("de.xml");
        Files.writeString(file, "<idiom><section name=\"jdbconnect\"><text key=\"st2\">Keine Verbindung.</text></section></idiom>");
        JDBConnection c = JDBConnectionTest.connection("idiom1");
        // An unknown setting in the H2 URL makes the connect fail, so the error text can be
        // checked in the chosen idiom.
        c.setURL("jdbc:h2:mem:idiom1;NO_SUCH_SETTING=1");
        c.setIdiom(file.toString());
        assertEquals("Keine Verbindung.", c.getXMLIdiomParser().getText("jdbconnect", "st2"));
        // connectDB reports its errors in the chosen idiom.
        JDBConnectionException e = assertThrows(JDBConnectionException.class, c::connectDB);
        assertTrue(e.getMessage().startsWith("Keine Verbindung."), e.getMessage());

        // The name "xx" must bring back the built-in English text, so the file's override for
        // jdbconnect/st2 no longer applies.
        c.setIdiom("xx");
        assertEquals("Could not connect to the database.", c.getXMLIdiomParser().getText("jdbconnect", "st2"));
    }
}
