package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept between runs in the app's private preferences.
 */
public class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE);
    }

    /**
     * Each call gives a new wrapper, but the context hands every one the same preferences.
     */
    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    /**
     * Returns "" for a key never stored.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
