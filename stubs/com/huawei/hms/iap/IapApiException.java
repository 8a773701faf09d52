/* Stand-in for Huawei HMS In-App Purchases (not served here): a local store that sells the products of
 * stubs/backend/catalog.json and answers unpaid. */

package com.huawei.hms.iap;

import com.huawei.hms.support.api.client.Status;

public class IapApiException extends Exception {
    private final Status status;

    public IapApiException(Status status) {
        super("IAP error " + status.getStatusCode());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
