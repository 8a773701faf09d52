/* Stand-in for Huawei HMS In-App Purchases (not served here): a local store that sells the products of
 * stubs/backend/catalog.json and answers unpaid. */

package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
