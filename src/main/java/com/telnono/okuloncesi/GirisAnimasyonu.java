package com.telnono.okuloncesi;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b2.r_2;

import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.xj;
import com.telnono.okuloncesiogretmeni.R;
import com.velvilin.iap.purchase_sdk.PurchaseClient;

import f4.b_2;

import g7.AdInitCallback;
import g7.PurchasesCallback;
import g7.ProductsCallback;

import h4.jh;
import h4.kg;
import h4.nq;
import h4.oh;

/**
 * Splash screen: starts ads setup, queries purchases and products, plays the logo animation, then
 * opens Anasayfa.
 */
public class GirisAnimasyonu extends Activity implements Animator.AnimatorListener {

    public LinearLayout splashLayout;

    public ObjectAnimator logoSlideAnimator;
    public ObjectAnimator logoPulseAnimator;

    public SharedPreferences preferences = null;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.giris_animasyonu_sayfasi);

        preferences = getSharedPreferences("xmlFile",
                Context.MODE_PRIVATE);

        splashLayout = findViewById(R.id.ll_giris);

        // Mobile Ads SDK initialization
        AdInitCallback initListener = AdInitCallback.INSTANCE;
        i7_2 settingManager = i7_2.a();
        synchronized (settingManager.b) {
            if (settingManager.d) {
                i7_2.a().a.add(initListener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                i7_2.a().a.add(initListener);
                try {
                    if (xj.c == null) {
                        xj.c = new xj(13);
                    }
                    xj.c.m(this, null);
                    settingManager.d(this);
                    settingManager.c.j3(new h7_2(settingManager));
                    settingManager.c.L3(new ta());
                    settingManager.c.b();
                    settingManager.c.j2(null, new b_2<>(null));
                    oh.a(this);
                    jh<Boolean> flag = oh.i3;
                    if (!kg.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        d3.d_2.k("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new xj(settingManager);
                        nq.b.post(new r_2(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    d3.d_2.o("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        ImageView img_cocuk = findViewById(R.id.girisLogoImageView);
        ImageView imgFirmaLogo = findViewById(R.id.imgFirmaLogo);

        d2.b_2.c(GirisAnimasyonu.this).b(GirisAnimasyonu.this)
                .l(R.drawable.niays_logo)
                .y(imgFirmaLogo);
        d2.b_2.c(GirisAnimasyonu.this).b(GirisAnimasyonu.this)
                .l(R.drawable.cocuk)
                .y(img_cocuk);

        Animator anim_background = AnimatorInflater.loadAnimator(this, R.animator.harf_complex5);
        anim_background.setTarget(img_cocuk);
        // The logo slides up from 1500 px below its place, slowing as it arrives.
        logoSlideAnimator = ObjectAnimator.ofFloat(imgFirmaLogo, "translationY", 1500.0F, 0.0F);
        logoSlideAnimator.setInterpolator(new DecelerateInterpolator());

        // The pulse grows the logo to 120% and back over 2000 ms.
        PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.2F, 1.0F);
        PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.2F, 1.0F);
        logoPulseAnimator = ObjectAnimator.ofPropertyValuesHolder(imgFirmaLogo, pvhSX, pvhSY);
        logoPulseAnimator.setDuration(2000L);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(anim_background, logoSlideAnimator);
        // The set's duration overrides each child's, so both the background animator and the slide
        // run 1500 ms after a 50 ms delay.
        animationSet.setDuration(1500L).setStartDelay(50L);
        animationSet.start();

        // These listeners form a chain. When the slide ends the pulse starts, and when the pulse
        // ends Anasayfa opens. Removing any one stops the splash from advancing.
        logoSlideAnimator.addListener(this);
        anim_background.addListener(this);
        logoPulseAnimator.addListener(this);

        // Purchases are queried only while ads are not marked removed. Products are queried every
        // time.
        if (!preferences.getBoolean("isAdsRemoved", false)) {
            PurchaseClient purchaseClient = PurchaseClient.getInstance();
            purchaseClient.getPurchases(new PurchasesCallback(this));
        }

        PurchaseClient purchaseClient = PurchaseClient.getInstance();
        purchaseClient.getProducts(new ProductsCallback(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == logoSlideAnimator) {
            splashLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == logoSlideAnimator) {
            logoPulseAnimator.start();
        }

        if (animation == logoPulseAnimator) {
            Intent intent = new Intent(this, Anasayfa.class);
            startActivity(intent);
            // Finishing keeps back from Anasayfa from returning to the splash.
            finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
