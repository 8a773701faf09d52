/* Stand-in for the Google Mobile Ads SDK (not served here; ads are not rebuilt): enough for the app to set ads up and
 * show a plain placeholder banner. */

package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a placeholder banner, "Reklam" on yellow, once an ad is loaded. */
public class BaseAdView extends FrameLayout {
    private final TextView banner;
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private boolean paused;

    public BaseAdView(Context context) {
        super(context);
        banner = new TextView(context);
        banner.setText("Reklam");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(0xFFFFD54F);
        banner.setVisibility(GONE);
        addView(banner);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        banner.setLayoutParams(new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), Gravity.CENTER));
        banner.setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return banner.getVisibility() == VISIBLE && !paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
    }
}
