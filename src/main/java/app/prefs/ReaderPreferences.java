/*
 * Opens the private SharedPreferences file "comic_reader_preferences"; callers read and write
 * through the public preferences field.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ReaderPreferences {

    private static final String PREFERENCES = "comic_reader_preferences";
    public SharedPreferences preferences;

    public ReaderPreferences(Context context) {
        preferences = context.getSharedPreferences(
            ReaderPreferences.PREFERENCES, Context.MODE_PRIVATE);
    }
}
