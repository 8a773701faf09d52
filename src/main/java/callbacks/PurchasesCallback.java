/*
 * Reads the user's purchases and, when an unconsumed remove-ads purchase is among them, writes
 * isAdsRemoved into the activity's preferences; a failed query is only logged.
 */
package callbacks;

import android.util.Log;

import com.telnono.okuloncesi.GirisAnimasyonu;
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.List;

/** Marks the ads removed once the user owns the remove-ads product. */
public class PurchasesCallback implements ReceivedDataListener<List<PurchaseInfo>, GenericError> {
    /** The product that removes the ads. */
    public static final String REMOVE_ADS = "reklamlari_kaldir";

    private final GirisAnimasyonu activity;

    public PurchasesCallback(GirisAnimasyonu activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(List<PurchaseInfo> purchases) {
        for (PurchaseInfo purchase : purchases) {
            // A purchase counts only while getConsumed() is 0. The flag is only ever set to true
            // here, so a list without such a purchase leaves any earlier value in place.
            if (REMOVE_ADS.equals(purchase.getProductId()) && purchase.getConsumed() == 0) {
                activity.preferences.edit().putBoolean("isAdsRemoved", true).apply();
            }
        }
    }

    @Override
    public void onError(GenericError error) {
        Log.d("GirisAnimasyonu", error.toString());
    }
}
