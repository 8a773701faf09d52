/*
 * Shows a banner ad in the host activity's fr_reklam view unless a stored preference says ads are
 * removed. onAttach keeps the host activity, and onActivityCreated uses it to build the AdView,
 * add it to that view and load a request. The pause, resume and destroy callbacks pass through to
 * the AdView only when one was created.
 */
package com.telnono.okuloncesi.yardimci_siniflar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.telnono.okuloncesiogretmeni.R;

import java.util.ArrayList;
import java.util.List;

public class ReklamFragmenti extends Fragment{

    public AdView adView;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reklamfragmenti_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads isAdsRemoved from the private "xmlFile" preferences; a missing key counts as
        // false, so ads show by default.
        SharedPreferences preferences = getActivity().getSharedPreferences("xmlFile", Context.MODE_PRIVATE);
        boolean isRemoved = preferences.getBoolean("isAdsRemoved", false);

        if(isRemoved){
            return;
        }

        // activity was set in onAttach, which runs before this callback; the ad goes into the
        // activity's layout, not the fragment's own inflated view.
        adView = new AdView(activity);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.reklamkimligi));
        ((LinearLayout)activity.findViewById(R.id.fr_reklam)).addView(adView);



        // The listed IDs are marked as test devices through MobileAds, a setting that applies to
        // all ad requests, not only this AdView.
        List<String> testDeviceIds = new ArrayList<>();
        String tabletID = "B3EEABB8EE11C2BE770B684D95219ECB";
        String mobilID = getActivity().getString(R.string.device_mysmartphone);
        testDeviceIds.add(tabletID);
        testDeviceIds.add(mobilID);

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());


        adView.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof Activity){
            activity = (Activity)context;
        }
    }

    // The lifecycle calls below reach the ad.
    @Override
    public void onDestroy() {

        // adView stays null when ads are removed, so each of these callbacks checks it first.
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        if(adView != null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(adView != null){
            adView.resume();
        }
    }
}
