package com.fennevia.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Places nearby-search reply into one map per place, in reply order, with the keys
 * place_name, vicinity, lat, lng, place_id and, only where the reply gives it, openNow.
 */
public class PlaceJSONParser {

    /* A reply without a "results" array, such as an error reply, gives null */
    public List<HashMap<String, String>> parse(JSONObject jObject) {
        try {
            return getPlaces(jObject.getJSONArray("results"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) throws JSONException {
        List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < jPlaces.length(); i++) {
            placesList.add(getPlace(jPlaces.getJSONObject(i)));
        }
        return placesList;
    }

    private HashMap<String, String> getPlace(JSONObject jPlace) throws JSONException {
        HashMap<String, String> place = new HashMap<String, String>();
        JSONObject location = jPlace.getJSONObject("geometry").getJSONObject("location");

        place.put("place_name", jPlace.getString("name"));
        place.put("vicinity", jPlace.getString("vicinity"));
        place.put("lat", location.getString("lat"));
        place.put("lng", location.getString("lng"));
        place.put("place_id", jPlace.getString("place_id"));
        // Left out where the place gives no hours, so the caller shows "null"
        JSONObject hours = jPlace.optJSONObject("opening_hours");
        if (hours != null && hours.has("open_now")) {
            place.put("openNow", hours.getString("open_now"));
        }
        return place;
    }
}
