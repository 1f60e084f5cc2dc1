/*
 * Checks how Parameter substitutes {$name} placeholders, and that it rejects unknown names and
 * duplicate adds.
 */
package lib.jdb.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ParameterTest {

    @Test
    void substitutesNamedValuesAndRefusesUnknownNames() {
        Parameter parameter = new Parameter();
        parameter.addParameter("who", "Ann");
        parameter.addParameter("n", null);
        parameter.setParameterValue("n", "3");
        // Only the first occurrence of each name is replaced, so the second {$who} stays as
        // written. The unknown {$other} stays too. "n" was added as null and then set to 3.
        assertEquals("Ann has 3 rows; {$who} stays, {$other} too",
                parameter.shiftParametersForValues("{$who} has {$n} rows; {$who} stays, {$other} too"));
        assertThrows(ParameterException.class, () -> parameter.setParameterValue("other", "x"));
        assertThrows(ParameterException.class, () -> parameter.getParameterValue("other"));
        assertThrows(ParameterException.class, () -> parameter.removeParameter("other"));
        assertThrows(ParameterException.class, () -> parameter.addParameter("who", "Bea"));
    }
}
