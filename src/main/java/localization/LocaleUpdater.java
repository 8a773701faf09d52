package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Applies the language chosen on the home screen ("language_key"; Turkish until one is chosen). */
public final class LocaleUpdater {
    private LocaleUpdater() {
    }

    /** A context whose resources use the language. */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /** A context in the stored language. */
    public static Context updateLocale(Context context) {
        return setLocale(context, PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", "tr"));
    }

    public static Context wrap(Context context) {
        return updateLocale(context);
    }
}
