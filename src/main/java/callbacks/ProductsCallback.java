/*
 * Receives the result of a product query and logs it under the GirisAnimasyonu tag: the number of
 * products on success, or the error's text on failure.
 */
package callbacks;

import android.util.Log;

import com.telnono.okuloncesi.GirisAnimasyonu;
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;
import com.velvilin.iap.purchase_sdk.model.Product;

import java.util.List;

/** The splash's product query, which leaves the products cached for the purchase screen. */
public class ProductsCallback implements ReceivedDataListener<List<Product>, GenericError> {
    private final GirisAnimasyonu activity;

    public ProductsCallback(GirisAnimasyonu activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(List<Product> products) {
        // Only the count is logged and the list is not kept here; the activity is read only for
        // its package name.
        Log.d("GirisAnimasyonu", products.size() + " products for " + activity.getPackageName());
    }

    @Override
    public void onError(GenericError error) {
        Log.d("GirisAnimasyonu", error.toString());
    }
}
