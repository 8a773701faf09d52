package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import localization.LocaleUpdater;

/** A screen shown in the language chosen on the home screen. */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUpdater.wrap(newBase));
    }
}
