package com.telmero.dae.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Small key-value store over the app's default SharedPreferences; lists are kept as JSON arrays.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        // Every instance reads the same default preferences file, so instances share their data.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static TinyDB getInstance(Context context) {
        return new TinyDB(context.getApplicationContext());
    }

    /** The stored string, or "" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background; the new value is readable at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored list, or an empty list when none is stored. */
    public <T> List<T> getListObject(String key, Class<T> mClass) {
        List<T> objects = new ArrayList<>();
        String json = preferences.getString(key, "");
        if (json.isEmpty()) return objects;
        Gson gson = new Gson();
        // The stored value must be a JSON array; each element is read as mClass, so the element
        // type is kept.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            objects.add(gson.fromJson(element, mClass));
        }
        return objects;
    }

    public void putListObject(String key, List<?> objArray) {
        // Only the fields Gson serialises are stored, and so come back.
        preferences.edit().putString(key, new Gson().toJson(objArray)).apply();
    }
}
