/*
 * Holds one shared listener for the ads SDK's start-up that only logs when it completes; the
 * status it is given is never read.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Notes that the ads SDK is ready. */
public final class AdInitCallback implements OnInitializationCompleteListener {
    public static final AdInitCallback INSTANCE = new AdInitCallback();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AdInitCallback() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("GirisAnimasyonu", "ads ready");
    }
}
