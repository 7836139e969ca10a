package com.netease.epay.sdk.base.network;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * The callback of a request through HttpClient. HttpClient hands every outcome to onSuccess on
 * the UI thread (errors included), then a success to onCompleteSuccess and a failure to
 * onCompleteFailure. By default a success reaches success(activity, result) and a failure that
 * parseFailureBySelf does not take reaches onUnhandledFail.
 */
public interface INetCallback<T> {

    void success(FragmentActivity activity, T t);

    boolean parseFailureBySelf(NewBaseResponse response);

    JSONObject updateRiskParam(FragmentActivity activity, JSONObject paramsJson);

    boolean onSuggestionError(FragmentActivity activity, String activityTag, NewBaseResponse response, boolean isInBioAuth);

    void onRiskBlock(FragmentActivity activity, NewBaseResponse response);

    void onLaterDeal(FragmentActivity activity, NewBaseResponse response);

    /**
     * The result parsed by the callback itself from the body; null to have it parsed by type.
     */
    T onBodyJson(String body);

    void onUnhandledFail(FragmentActivity activity, NewBaseResponse response);

    void onResponseArrived();

    void onUIChanged(FragmentActivity activity, NewBaseResponse response);

    /**
     * The class the body is parsed into; null to take the callback's type argument.
     */
    Class targetResponseClass();

    /**
     * The activity that the outcome is delivered to; null when the request has none.
     */
    default FragmentActivity callbackActivity() {
        return null;
    }

    /**
     * True once the page that asked has gone: the outcome is then dropped.
     */
    default boolean isFinishing() {
        FragmentActivity activity = callbackActivity();
        return activity != null && activity.isFinishing();
    }

    default void onSuccess(NewBaseResponse<T> response) {
        onResponseArrived();
    }

    default void onCompleteSuccess(NewBaseResponse<T> response) {
        success(callbackActivity(), response.result);
    }

    default void onCompleteFailure(NewBaseResponse<T> response) {
        if (!parseFailureBySelf(response)) {
            onUnhandledFail(callbackActivity(), response);
        }
    }
}
