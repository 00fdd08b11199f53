/*
 * Checks the Places reply parser on inline JSON replies under Robolectric: a reply with two places
 * in a set order, a reply with no results array, and a reply whose results array is empty. The
 * assertions pin down the exact string values and keys in each place map.
 */
package com.fennevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceJSONParserTest {

    /**
     * Builds the JSONObject from the reply text, so malformed text throws here and fails the test
     * rather than reaching the parser.
     */
    private static List<HashMap<String, String>> parse(String reply) throws Exception {
        return new PlaceJSONParser().parse(new JSONObject(reply));
    }

    @Test
    public void givesEachPlaceInOrderWithOpenNowOnlyWhereGiven() throws Exception {
        // Only the first place has opening_hours, so one reply covers both branches of the openNow
        // check.
        List<HashMap<String, String>> places = parse("{\"status\":\"OK\",\"results\":["
                + "{\"name\":\"Vet\",\"vicinity\":\"1 Rue A\",\"place_id\":\"v1\","
                + "\"geometry\":{\"location\":{\"lat\":48.5,\"lng\":2.25}},\"opening_hours\":{\"open_now\":false}},"
                + "{\"name\":\"Shop\",\"vicinity\":\"2 Rue B\",\"place_id\":\"s1\","
                + "\"geometry\":{\"location\":{\"lat\":48.75,\"lng\":2.5}}}]}");
        assertEquals(2, places.size());
        HashMap<String, String> vet = places.get(0);
        assertEquals("Vet", vet.get("place_name"));
        assertEquals("1 Rue A", vet.get("vicinity"));
        // The numeric lat 48.5 comes back as the string "48.5" because the parser reads it with
        // getString.
        assertEquals("48.5", vet.get("lat"));
        assertEquals("2.25", vet.get("lng"));
        assertEquals("v1", vet.get("place_id"));
        // The boolean open_now false, read with getString, is stored as the text "false".
        assertEquals("false", vet.get("openNow"));
        assertEquals("Shop", places.get(1).get("place_name"));
        // A place without opening_hours has no openNow key at all, rather than a key holding null.
        assertFalse(places.get(1).containsKey("openNow"));
    }

    @Test
    public void givesNoListForAReplyWithoutResults() throws Exception {
        // A missing results array makes the parser catch the JSONException and return null, while
        // an empty array gives an empty list, so callers must check both.
        assertNull(parse("{\"status\":\"INVALID_REQUEST\"}"));
        assertTrue(parse("{\"status\":\"ZERO_RESULTS\",\"results\":[]}").isEmpty());
    }
}
