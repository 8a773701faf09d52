/* Stand-in for the Google Mobile Ads SDK (not served here; ads are not rebuilt): enough for the app to set ads up and
 * show a plain placeholder banner. */

package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
