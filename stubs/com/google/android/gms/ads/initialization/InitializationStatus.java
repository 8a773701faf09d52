/* Stand-in for the Google Mobile Ads SDK (not served here; ads are not rebuilt): enough for the app to set ads up and
 * show a plain placeholder banner. */

package com.google.android.gms.ads.initialization;

/** No ad networks are set up here, so there is nothing to report. */
public class InitializationStatus {
}
