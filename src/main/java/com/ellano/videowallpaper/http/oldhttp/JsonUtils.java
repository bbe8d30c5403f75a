/*
 * Static Gson helpers for the HTTP layer: one Gson and one JsonParser, made once in the static
 * block, convert between JSON text, JSON trees and model objects.
 */
package com.ellano.videowallpaper.http.oldhttp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {

    private static Gson gson;
    private static JsonParser parser;

    static {
        gson = new Gson();
        parser = new JsonParser();
    }

    /**
     * Returns null instead of throwing when the text is malformed for clazz, after printing and
     * logging the error.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("convertEntity", "JsonSyntaxException: " + e.getMessage());
        }
        return null;
    }

    /**
     * Parses the text as a JSON array and converts each element separately through fromJson, so an
     * element that does not fit clazz becomes a null entry; a syntax error stops the loop and
     * returns whatever was collected, possibly an empty list.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            for (final JsonElement elem : parser.parse(json).getAsJsonArray()) {
                list.add(fromJson(elem.toString(), clazz));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * model转json
     */
    public static String toJson(Object model) {
        return gson.toJson(model);
    }

    public static JsonElement toJsonTree(Object object) {
        return gson.toJsonTree(object);
    }

    public static JsonArray toJsonArray(Object obj) {
        return parser.parse(toJson(obj)).getAsJsonArray();
    }
}
