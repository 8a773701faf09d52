/*
 * Maps Google and Huawei integer purchase results to a PurchaseState carrying the caller's
 * message, and maps a string proration mode name to a Google integer. Each result mapper starts
 * from UnknownError and overwrites it only for listed codes. An unlisted code therefore still
 * produces a state instead of failing.
 */
package com.velvilin.iap.purchase_sdk.model;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseStateKt {
    public static final PurchaseState googlePurchaseResponseToPurchaseState(int i, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Codes -3 through 8 are listed. -2, 2, 3 and 4 all collapse to StoreProblemError, and
        // anything outside the range, such as 9 or -4, stays UnknownError.
        PurchaseCode purchaseCode = PurchaseCode.UnknownError;
        switch (i) {
            case -3:
                purchaseCode = PurchaseCode.StoreServiceTimeout;
                break;
            case -2:
                purchaseCode = PurchaseCode.StoreProblemError;
                break;
            case -1:
                purchaseCode = PurchaseCode.PlatformServiceDisconnected;
                break;
            case 0:
                purchaseCode = PurchaseCode.Success;
                break;
            case 1:
                purchaseCode = PurchaseCode.UserCancelled;
                break;
            case 2:
                purchaseCode = PurchaseCode.StoreProblemError;
                break;
            case 3:
                purchaseCode = PurchaseCode.StoreProblemError;
                break;
            case 4:
                purchaseCode = PurchaseCode.StoreProblemError;
                break;
            case 5:
                purchaseCode = PurchaseCode.DeveloperError;
                break;
            case 6:
                purchaseCode = PurchaseCode.PurchaseError;
                break;
            case 7:
                purchaseCode = PurchaseCode.AlreadyOwned;
                break;
            case 8:
                purchaseCode = PurchaseCode.NotOwned;
                break;
        }
        return new PurchaseState(purchaseCode, message);
    }

    public static final PurchaseState huaweiPurchaseResponseToPurchaseState(int i, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        PurchaseCode purchaseCode = PurchaseCode.UnknownError;
        // The nested checks form one lookup table. -1, 60001, 60020 and 60054 give
        // StoreProblemError; 0 gives Success; 60005 gives PlatformServiceDisconnected; and 60000
        // plus 60050 to 60056 have their own codes.
        if (i != -1) {
            if (i != 0) {
                if (i != 60005) {
                    if (i != 60020) {
                        switch (i) {
                            case 60000:
                                purchaseCode = PurchaseCode.UserCancelled;
                                break;
                            case 60001:
                                purchaseCode = PurchaseCode.StoreProblemError;
                                break;
                            // Values from 60002 to 60049 other than 60005 and 60020, and anything
                            // past 60056, fall through both switches and stay UnknownError.
                            default:
                                switch (i) {
                                    case 60050:
                                        purchaseCode = PurchaseCode.StoreLoginProblem;
                                        break;
                                    case 60051:
                                        purchaseCode = PurchaseCode.AlreadyOwned;
                                        break;
                                    case 60052:
                                        purchaseCode = PurchaseCode.NotOwned;
                                        break;
                                    case 60053:
                                        purchaseCode = PurchaseCode.ProductConsumed;
                                        break;
                                    case 60054:
                                        purchaseCode = PurchaseCode.StoreProblemError;
                                        break;
                                    case 60055:
                                        purchaseCode = PurchaseCode.AcceptAgreementError;
                                        break;
                                    case 60056:
                                        purchaseCode = PurchaseCode.SecurityProblem;
                                        break;
                                }
                        }
                    } else {
                        purchaseCode = PurchaseCode.StoreProblemError;
                    }
                } else {
                    purchaseCode = PurchaseCode.PlatformServiceDisconnected;
                }
            } else {
                purchaseCode = PurchaseCode.Success;
            }
        } else {
            purchaseCode = PurchaseCode.StoreProblemError;
        }
        return new PurchaseState(purchaseCode, message);
    }

    public static final int prorationModeUspToGoogle(String prorationMode) {
        Intrinsics.checkNotNullParameter(prorationMode, "$this$prorationModeUspToGoogle");
        // String switch written as hash-then-equals: the hash check narrows the input to one
        // candidate and equals confirms it. A different string with a colliding hash therefore
        // still falls through.
        int hashCode = prorationMode.hashCode();
        if (hashCode != 593371787) {
            if (hashCode != 755247753) {
                if (hashCode == 865564950 && prorationMode.equals("IMMEDIATE_AND_CHARGE_PRORATED_PRICE")) {
                    return 2;
                }
            } else if (prorationMode.equals("IMMEDIATE_WITH_TIME_PRORATION")) {
                return 1;
            }
        } else if (prorationMode.equals("IMMEDIATE_WITHOUT_PRORATION")) {
            return 3;
        }
        // Any other name, including the same words in different letter case, returns 4.
        return 4;
    }
}
