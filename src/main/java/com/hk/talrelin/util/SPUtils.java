/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file named
 * spUtils, reached through the app context on each call. Writes use apply, so they update memory
 * at once and reach disk in the background. clear removes every key except a kept set, all in one
 * edit.
 */
package com.hk.talrelin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hk.talrelin.app.App;

import java.util.Arrays;
import java.util.List;

/**
 * 存储工具类
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Looked up on every call; the system returns the same SharedPreferences object for the
        // same name.
        return App.Companion.getAppContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public int getInt(String key) {
        // The default is -1, so a stored -1 cannot be told apart from a missing key.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key except the given ones.
     */
    public void clear(String... keep) {
        List<String> kept = Arrays.asList(keep);
        SharedPreferences.Editor editor = sp().edit();
        for (String key : sp().getAll().keySet()) {
            if (!kept.contains(key)) editor.remove(key);
        }
        editor.apply();
    }
}
