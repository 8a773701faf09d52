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
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.telnono.okuloncesiogretmeni.R;
import com.velvilin.iap.purchase_sdk.PurchaseClient;

import callbacks.AdInitCallback;
import callbacks.PurchasesCallback;
import callbacks.ProductsCallback;

/**
 * Splash screen: starts ads setup, queries purchases and products, plays the logo animation, then
 * opens Anasayfa.
 */
public class GirisAnimasyonu extends Activity implements Animator.AnimatorListener {

    public LinearLayout splashLayout;

    public ObjectAnimator logoSlideAnimator;
    public ObjectAnimator logoPulseAnimator;

    public SharedPreferences preferences = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.giris_animasyonu_sayfasi);

        preferences = getSharedPreferences("xmlFile",
                Context.MODE_PRIVATE);

        splashLayout = findViewById(R.id.ll_giris);

        // Mobile Ads SDK initialization
        MobileAds.initialize(this, AdInitCallback.INSTANCE);

        ImageView img_cocuk = findViewById(R.id.girisLogoImageView);
        ImageView imgFirmaLogo = findViewById(R.id.imgFirmaLogo);

        Glide.with(GirisAnimasyonu.this)
                .load(R.drawable.niays_logo)
                .into(imgFirmaLogo);
        Glide.with(GirisAnimasyonu.this)
                .load(R.drawable.cocuk)
                .into(img_cocuk);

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
            PurchaseClient.getInstance().getPurchases(new PurchasesCallback(this));
        }

        PurchaseClient.getInstance().getProducts(new ProductsCallback(this));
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
