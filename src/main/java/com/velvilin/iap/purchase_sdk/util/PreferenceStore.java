/*
 * Wraps the app's private "UserPrefsFile" shared preferences with typed getters and committing
 * setters, and offers a lazily created shared instance. Subclasses call this constructor, so every
 * store reads and writes the same file and all keys share one namespace. Each object keeps one
 * editor for its whole lifetime.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static final Companion Companion = new Companion((byte) 0);
    private static volatile PreferenceStore instance;
    /**
     * Reused by every setter. Each put is followed by commit, which writes synchronously on the
     * calling thread; its success result is ignored.
     */
    private final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }

        public final PreferenceStore getInstance(Context context) {
            PreferenceStore instance = PreferenceStore.getSharedInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = PreferenceStore.getSharedInstance();
                    if (instance == null) {
                        PreferenceStore preferenceStore = new PreferenceStore(context);
                        PreferenceStore.setSharedInstance(preferenceStore);
                        instance = preferenceStore;
                    }
                }
            }
            return instance;
        }
    }

    public PreferenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserPrefsFile", 0);
        this.preferences = sharedPreferences;
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        this.editor = prefsEditor;
    }

    public static final void setSharedInstance(PreferenceStore preferenceStore) {
        instance = preferenceStore;
    }

    public static final PreferenceStore getSharedInstance() {
        return instance;
    }

    /** The shared store, as the SDK's Kotlin code asks for it. */
    public static PreferenceStore getInstance(Context context) {
        // Delegates to the companion so that both access paths share one lazily built instance.
        return Companion.getInstance(context);
    }

    public final long getLong(String key) {
        // An absent key reads as 0, so a stored 0 looks the same as a key that was never written.
        return this.preferences.getLong(key, 0);
    }

    public final void setBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public final void setLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    public final void setString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public final String getString(String key) {
        // An absent key reads as null.
        return this.preferences.getString(key, null);
    }
}
