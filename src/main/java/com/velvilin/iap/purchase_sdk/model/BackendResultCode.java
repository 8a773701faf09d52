/*
 * Backend result codes, each paired with the string code the backend sends, plus a companion
 * lookup from that string back to the constant.
 */
package com.velvilin.iap.purchase_sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum BackendResultCode {
    Success("000000"),
    BackendInvalidPlatform("1000"),
    BackendStoreProblem("1001"),
    BackendInvalidProduct("1002");

    public static final Companion Companion = new Companion(null);
    private final String value;

    BackendResultCode(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans the constants by their value, not their name, and returns null when none matches.
         * For example, "1001" gives BackendStoreProblem and "9999" gives null. Unlike the enum's
         * built-in valueOf, it never throws on a mismatch.
         */
        public final BackendResultCode valueOf(String backendErrorCode) {
            Intrinsics.checkNotNullParameter(backendErrorCode, "backendErrorCode");
            for (BackendResultCode backendResultCode : BackendResultCode.values()) {
                if (Intrinsics.areEqual(backendResultCode.getValue(), backendErrorCode)) {
                    return backendResultCode;
                }
            }
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
