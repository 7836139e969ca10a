/*
 * Base INetCallback implementation that subclasses extend to handle a network request. It stores
 * the activity attached to the request, returns pass-through or null defaults for the parsing and
 * risk hooks, and leaves the notification hooks empty. Failures reach the user in two ways:
 * onSuggestionError shows a SuggestActionFragment when the response carries suggest actions, and
 * closing that fragment falls through to onUnhandledFail, which toasts retdesc while
 * needToastError is true.
 */
package com.netease.epay.sdk.base.network;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.ui.SuggestActionFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;

import tracking.ViewClickTracker;

import java.util.List;

import org.json.JSONObject;

public abstract class AbsNetCallback<T> implements INetCallback<T> {
    public String clientRequestId;
    /**
     * Cleared by the suggestion fragment's close click, and this class never sets it back, so
     * later onUnhandledFail calls on the same instance stay silent.
     */
    protected boolean needToastError = true;
    private FragmentActivity requestActivity;

    /**
     * Takes the activity of the request this callback was handed with (HttpClient).
     */
    public void attachActivity(FragmentActivity activity) {
        requestActivity = activity;
    }

    @Override
    public FragmentActivity callbackActivity() {
        return requestActivity;
    }

    /**
     * Passed to setShouldDismissDialog each time onSuggestionError builds a fragment; subclasses
     * override it to change that setting.
     */
    protected boolean needDismissSuggestDialog() {
        return true;
    }

    @Override
    public boolean parseFailureBySelf(NewBaseResponse response) {
        return false;
    }

    @Override
    public JSONObject updateRiskParam(FragmentActivity context, JSONObject paramsJson) {
        return paramsJson;
    }

    @Override
    public boolean onSuggestionError(final FragmentActivity activity, String activityTag, final NewBaseResponse response, boolean isInBioAuth) {
        if (response != null) {
            List suggestActions = response.suggestActions;
            // Returns true only when a fragment was shown; a null response or a null or empty
            // action list returns false so the caller can handle the failure another way.
            if (suggestActions != null && suggestActions.size() > 0) {
                SuggestActionFragment fragment = SuggestActionFragment.newInstance(null, response.suggestActions, response.retcode, response.retdesc, isInBioAuth);
                fragment.setSuggestCloseClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        // Clearing the flag first means the onUnhandledFail call just below does
                        // not toast, since retdesc was already handed to the fragment.
                        needToastError = false;
                        onUnhandledFail(activity, response);
                    }
                });
                fragment.setShouldDismissDialog(needDismissSuggestDialog());
                String simpleName = fragment.getClass().getSimpleName();
                LogicUtil.showFragmentWithConfig(fragment, simpleName, activity, false, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRiskBlock(FragmentActivity activity, NewBaseResponse response) {
    }

    @Override
    public void onLaterDeal(FragmentActivity activity, NewBaseResponse response) {
    }

    @Override
    public T onBodyJson(String body) {
        return null;
    }

    @Override
    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
        if (needToastError) {
            ToastUtil.show(activity, response.retdesc);
        }
    }

    @Override
    public void onResponseArrived() {
    }

    @Override
    public void onUIChanged(FragmentActivity activity, NewBaseResponse response) {
    }

    @Override
    public Class targetResponseClass() {
        return null;
    }
}
