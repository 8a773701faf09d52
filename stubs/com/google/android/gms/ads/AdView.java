/* Stand-in for the Google Mobile Ads SDK (not served here; ads are not rebuilt): enough for the app to set ads up and
 * show a plain placeholder banner. */

package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
