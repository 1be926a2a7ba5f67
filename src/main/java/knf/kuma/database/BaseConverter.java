/*
 * Converts column values in both directions. The boolean pair stores 1 or 0, and fromBoolean and
 * toBoolean only delegate to it. Headers are stored as the text of a JSON object of string
 * entries. A null value passes through unchanged both ways.
 */
package knf.kuma.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import download.Headers;

/**
 * Column conversions shared by the DAOs: booleans as integers (any value but 0 reads as true) and
 * a download's headers as a JSON object.
 */
public class BaseConverter {
    public int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public boolean intToBoolean(int value) {
        return value != 0;
    }

    public int fromBoolean(boolean value) {
        return booleanToInt(value);
    }

    public boolean toBoolean(int value) {
        return intToBoolean(value);
    }

    public String fromHeaders(Headers headers) {
        // A header map of Referer to x becomes the text {"Referer":"x"}, and toHeaders reads that
        // back into a new Headers.
        return headers == null ? null : new JSONObject(headers.headers).toString();
    }

    public Headers toHeaders(String json) {
        if (json == null) {
            return null;
        }
        Headers headers = new Headers();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                headers.headers.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // Malformed stored text is rethrown unchecked, with the raw text in the message, so a
            // bad row fails the read instead of yielding empty headers.
            throw new IllegalArgumentException("Stored headers are not JSON: " + json, e);
        }
        return headers;
    }
}
