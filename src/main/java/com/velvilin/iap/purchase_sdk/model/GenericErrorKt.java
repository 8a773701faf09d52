/*
 * Turns backend result codes, backend ResultInfo payloads, HTTP error bodies and caught exceptions
 * into GenericError values. toGenericError(ResultInfo) looks the code up in BackendResultCode,
 * maps it through GenericErrorCode(BackendResultCode), and falls back to UnknownBackendError.
 * toGenericError(Exception) classifies by exception type; for Retrofit HTTP failures it first
 * tries to parse the error body with convertErrorBodyToGenericError.
 */
package com.velvilin.iap.purchase_sdk.model;

import com.google.gson.Gson;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResultInfo;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class GenericErrorKt {
    public static final String TAG = "GenericError";

    public static final GenericError GenericError(BackendResultCode backendResultCode, String underlyingErrorMessage) {
        Intrinsics.checkNotNullParameter(backendResultCode, "$this$GenericError");
        Intrinsics.checkNotNullParameter(underlyingErrorMessage, "underlyingErrorMessage");
        return new GenericError(GenericErrorCode(backendResultCode), underlyingErrorMessage);
    }

    /**
     * Fixed table from backend codes to app error codes. BackendInvalidPlatform has no dedicated
     * code and becomes UnknownError. The default branch is unreachable for the four current
     * constants and fails loudly if one is added without a mapping.
     */
    public static final GenericErrorCode GenericErrorCode(BackendResultCode backendResultCode) {
        Intrinsics.checkNotNullParameter(backendResultCode, "$this$GenericErrorCode");
        switch (backendResultCode) {
            case Success:
                return GenericErrorCode.Success;
            case BackendInvalidPlatform:
                return GenericErrorCode.UnknownError;
            case BackendStoreProblem:
                return GenericErrorCode.StoreProblemError;
            case BackendInvalidProduct:
                return GenericErrorCode.InvalidProductError;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Several steps can leave nothing to parse: no response, no error body, or a body that Gson
     * cannot turn into a ResponseModel with a result. Each such case ends in null, so the caller
     * can fall back.
     */
    public static final GenericError convertErrorBodyToGenericError(HttpException throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ResponseBody errorBody = null;
        try {
            Response<?> httpResponse = throwable.response();
            if (httpResponse != null) {
                errorBody = httpResponse.errorBody();
            }
            if (errorBody != null) {
                // string() consumes the body stream, so the text is read once here and then
                // parsed.
                String body = errorBody.string();
                if (body != null) {
                    ResponseModel response = (ResponseModel) new Gson().fromJson(body, ResponseModel.class);
                    // The code is always BackendError, whatever code the body carries. The body's
                    // code and message only go into the text, for example "code: 1001 message:
                    // ...".
                    return new GenericError(GenericErrorCode.BackendError, "code: " + response.getResult().getCode() + " message: " + response.getResult().getMsg());
                }
            }
        } catch (Exception ignored) {
            // an unreadable or unparsable error body yields null
        }
        return null;
    }

    public static final GenericError toGenericError(BackendResultCode backendResultCode, String underlyingErrorMessage) {
        Intrinsics.checkNotNullParameter(backendResultCode, "$this$toGenericError");
        Intrinsics.checkNotNullParameter(underlyingErrorMessage, "underlyingErrorMessage");
        return GenericError(backendResultCode, underlyingErrorMessage);
    }

    public static final GenericError toGenericError(ResultInfo resultInfo) {
        Intrinsics.checkNotNullParameter(resultInfo, "$this$toGenericError");
        BackendResultCode backendResultCode = BackendResultCode.Companion.valueOf(resultInfo.getCode());
        // toGenericError(BackendResultCode, String) never returns null, so the fallback below
        // applies only to codes with no matching constant. For example, "9999" becomes
        // UnknownBackendError with "Backend Code: 9999 - " followed by the message.
        GenericError genericError = backendResultCode == null ? null : toGenericError(backendResultCode, resultInfo.getMsg());
        return genericError == null ? new GenericError(GenericErrorCode.UnknownBackendError, "Backend Code: " + resultInfo.getCode() + " - " + resultInfo.getMsg()) : genericError;
    }

    public static final GenericError toGenericError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "$this$toGenericError");
        // JSON and IO failures are checked first and all map to NetworkError. Retrofit's
        // HttpException is not an IOException, so it reaches its own branch below.
        if (!(exception instanceof JSONException) && !(exception instanceof IOException)) {
            if (exception instanceof SecurityException) {
                return new GenericError(GenericErrorCode.InsufficientPermissionsError, exception.getLocalizedMessage());
            }
            if (exception instanceof IllegalStateException) {
                return new GenericError(GenericErrorCode.IllegalStateException, exception.getLocalizedMessage());
            }
            if (exception instanceof HttpException) {
                HttpException httpException = (HttpException) exception;
                GenericError convertErrorBodyToGenericError = convertErrorBodyToGenericError(httpException);
                return convertErrorBodyToGenericError == null ? new GenericError(GenericErrorCode.UnknownError, httpException.getLocalizedMessage()) : convertErrorBodyToGenericError;
            }
            return new GenericError(GenericErrorCode.UnknownError, exception.getLocalizedMessage());
        }
        return new GenericError(GenericErrorCode.NetworkError, exception.getLocalizedMessage());
    }
}
