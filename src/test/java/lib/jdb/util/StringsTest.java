/*
 * Checks that addElementsToVector splits on commas, drops the space after a comma but keeps one
 * before it, and leaves out a blank last element.
 */
package lib.jdb.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringsTest {

    @Test
    void addElementsToVectorKeepsTheWordAfterTheLastComma() {
        assertEquals(List.of("ID", "NAME ", "PRICE"), Strings.addElementsToVector("ID, NAME , PRICE"));
        assertEquals(List.of("ID"), Strings.addElementsToVector("ID"));
        // The trailing ", " produces no empty third element.
        assertEquals(List.of("ID", "NAME"), Strings.addElementsToVector("ID,NAME, "));
        assertEquals(List.of(), Strings.addElementsToVector(""));
    }
}
