/*
 * Reads and writes the default SharedPreferences of a Context, caching each Context's preferences
 * object in a static WeakHashMap so repeat calls skip PreferenceManager.
 */
package app.animate.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.util.WeakHashMap;
import java.util.Map;

public class PreferenceHelper {
    /**
     * Created lazily; weak keys let an entry go once its Context is no longer strongly reachable.
     */
    public static Map<Context, SharedPreferences> preferenceCache;
    public static void putInt2(@NonNull Context context, @NonNull String key, int val) {
        // Null arguments are ignored despite the annotations; the getters return their default
        // instead.
        if (context == null || key == null)
            return;

        // apply() updates memory at once and writes to disk in the background without reporting
        // failure.
        getPreferences(context).edit().putInt(key, val).apply();
    }

    public static long getLong2(@NonNull Context context, @NonNull String key, long defVal) {
        if (context == null || key == null)
            return defVal;

        return getPreferences(context).getLong(key, defVal);
    }

    public static int getInt2(@NonNull Context context, @NonNull String key, int defVal) {
        if (context == null || key == null)
            return defVal;

        return getPreferences(context).getInt(key, defVal);
    }

    public static boolean getBoolean2(@NonNull Context context, @NonNull String key, boolean defVal) {
        if (context == null || key == null)
            return defVal;

        return getPreferences(context).getBoolean(key, defVal);
    }

    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences preferences;
        // On the first call the map is created and the lookup skipped since it is empty; later
        // calls reuse the object cached for that Context.
        if (preferenceCache == null) {
            preferenceCache = new WeakHashMap<>();
        } else {
            preferences = preferenceCache.get(context);
            if (preferences != null) {
                return preferences;
            }
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferenceCache.put(context, preferences);
        return preferences;
    }
}
