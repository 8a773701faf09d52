/*
 * Passes the context through LocaleUpdater when it is attached and again on configuration changes,
 * and creates the PurchaseClient with the API key string resource at startup.
 */
package com.telnono.okuloncesi.yardimci_siniflar;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.telnono.okuloncesiogretmeni.R;
import com.velvilin.iap.purchase_sdk.PurchaseClient;

import localization.LocaleUpdater;

public class App extends Application {
    @Override
    public void attachBaseContext(Context base) {

        // Whatever Context updateLocale returns becomes the base context, so resources loaded
        // later use that locale.
        super.attachBaseContext(LocaleUpdater.updateLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUpdater.updateLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The returned client is not stored here.
        PurchaseClient.getInstance(this, getString(R.string.usp_api_key));
    }
}
