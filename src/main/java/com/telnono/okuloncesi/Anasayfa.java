package com.telnono.okuloncesi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telnono.okuloncesi.kategori_2_bul_bakalim.BulBakalim;
import com.telnono.okuloncesiogretmeni.R;
import com.velvilin.iap.purchase_sdk.PurchaseClient;

import com.bumptech.glide.Glide;
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;
import com.velvilin.iap.purchase_sdk.model.ProductType;
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest;
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo;

import android.widget.Toast;

import base.BaseActivity;
import callbacks.PurchasesCallback;
import listeners.SwitchCheckListener;
import localization.LocaleUpdater;
import navigation.ActivityNavigator;

import java.util.Calendar;

/**
 * Resource ids are not treated as constants here, so the switch over view ids in onClick needs
 * this lint suppression.
 */
@SuppressLint("NonConstantResourceId")
public class Anasayfa extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public NavigationView navigationView;

    public SharedPreferences preferences = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.anasayfa);

        NavigationView navi = findViewById(R.id.nav_view);
        navi.setNavigationItemSelectedListener(this);

        View headerView = navi.getHeaderView(0);
        int yil = Calendar.getInstance().get(Calendar.YEAR);
        // The version shown in the drawer header is this literal, not one read from the package,
        // so it changes only when edited here.
        String name = "1.3.38";

        // The end year comes from the device clock at creation, so the range in the header updates
        // on its own.
        String text = this.getResources().getString(R.string.version) + ": " + name + "\nBRIGHTSTEP  |  2015 - " + yil;

        TextView txtNavBaslik = headerView.findViewById(R.id.txtNavBaslik);
        txtNavBaslik.setText(text);

        ImageView btn_ing = findViewById(R.id.btn_ingilizce);
        btn_ing.setOnClickListener(this);
        ImageView btn_alm = findViewById(R.id.btn_almanca);
        btn_alm.setOnClickListener(this);
        ImageView btn_tur = findViewById(R.id.btn_turkce);
        btn_tur.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.anasayfa);

        // The same "xmlFile" preferences are read by GirisAnimasyonu, so the "isAdsRemoved" key
        // means the same in both screens.
        preferences = getSharedPreferences("xmlFile",
                Context.MODE_PRIVATE);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Not implemented
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Not implemented
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Not implemented
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // This reads the navigationView field, which is assigned further down in onCreate,
                // after this listener is registered.
                MenuItem adsRemoveItem = navigationView.getMenu().findItem(R.id.reklamlari_kaldir);
                // The item is checked again on every drawer state change, so once "isAdsRemoved"
                // is stored it hides on the next drawer movement. Until the key exists, the
                // default false keeps it visible.
                adsRemoveItem.setVisible(!preferences.getBoolean("isAdsRemoved", false));
            }
        });

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle's arrow icon with the current drawer state
        drawerToggle.syncState();

        // This is stored in the field so the drawer listener above can reach the menu.
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        RelativeLayout layout = (RelativeLayout) navigationView.getMenu().findItem(R.id.toogleBTN).getActionView();
        SwitchMaterial switch_bgm = layout.findViewById(R.id.switch1);

        // Background music counts as on when no value has been saved yet.
        switch_bgm.setChecked(preferences.getBoolean("switch", true));
        switch_bgm.setOnCheckedChangeListener(new SwitchCheckListener(this));

        ImageView img_ogreniyorum = findViewById(R.id.foto1);
        ImageView img_buluyorum = findViewById(R.id.foto2);
        ImageView img_karakterler = findViewById(R.id.foto3);

        Glide.with(this)
                .load(R.drawable.ogreniyorum)
                .into(img_ogreniyorum);
        Glide.with(this)
                .load(R.drawable.buluyorum)
                .into(img_buluyorum);
        Glide.with(this)
                .load(R.drawable.kup3)
                .into(img_karakterler);

        LinearLayout layout_ogreniyorum = findViewById(R.id.layout1);
        layout_ogreniyorum.setOnClickListener(this);
        LinearLayout layout_buluyorum = findViewById(R.id.layout2);
        layout_buluyorum.setOnClickListener(this);
        LinearLayout layout_karakterler = findViewById(R.id.layout3);
        layout_karakterler.setOnClickListener(this);
    }

    public final void changeLanguage(String languageCode) {
        // commit() writes synchronously. apply() would write in the background and could be lost,
        // because the process is ended three lines below.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language_key", languageCode).commit();
        LocaleUpdater.setLocale(this, languageCode);
        // The new task replaces the current stack. The following System.exit ends this process, so
        // the chosen locale applies from a fresh start.
        Intent intent = new Intent(this, Anasayfa.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        System.exit(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 9843 go to the purchase client's listener. Other codes
        // get just the superclass handling.
        if (requestCode == 9843) {
            PurchaseClient.getInstance().getResultListener().onActivityResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Back closes an open drawer first. Only a closed drawer lets back leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // After finishing, the user is sent to the launcher's home screen.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                // Icindekiler reads categoryType in its onCreate, so it must be set before
                // navigating. 0 selects the seven learning categories.
                ActivityNavigator.categoryType = 0;
                ActivityNavigator.navigateTo(this, Icindekiler.class);
                break;
            case R.id.layout2:
                // categoryType is not changed for this tile.
                ActivityNavigator.navigateTo(this, BulBakalim.class);
                break;
            case R.id.layout3:
                // 2 selects the four-entry game list in Icindekiler.
                ActivityNavigator.categoryType = 2;
                ActivityNavigator.navigateTo(this, Icindekiler.class);
                break;
            case R.id.btn_turkce:
                changeLanguage("tr");
                break;
            case R.id.btn_almanca:
                changeLanguage("de");
                break;
            case R.id.btn_ingilizce:
                changeLanguage("en");
                break;
            default:
                break;
        }
    }

    /** The drawer's "remove ads" item buys the remove-ads product; once bought, the item hides. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.reklamlari_kaldir) {
            PurchaseRequest request = new PurchaseRequest(PurchasesCallback.REMOVE_ADS, ProductType.NONCONSUMABLE);
            PurchaseClient.getInstance().purchase(this, request, new PurchaseResultListener<PurchaseResultInfo, GenericError>() {
                @Override
                public void onSuccess(PurchaseResultInfo result) {
                    if (result.getPurchaseInfo() != null && !result.getPurchaseInfo().isEmpty()) {
                        preferences.edit().putBoolean("isAdsRemoved", true).apply();
                        navigationView.getMenu().findItem(R.id.reklamlari_kaldir).setVisible(false);
                    }
                }

                @Override
                public void onError(GenericError error) {
                    Toast.makeText(Anasayfa.this, error.getErrorCode().getDescription(), Toast.LENGTH_LONG).show();
                }
            });
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }
}
