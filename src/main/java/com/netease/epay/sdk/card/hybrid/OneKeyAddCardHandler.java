/*
 * Handles a web page's one-key add-card result message. If the page's WebView sits in a
 * FragmentActivity and a "card" controller is registered, it toasts any failure description,
 * broadcasts the finish action locally with a quickPayId or null, and closes that activity. The JS
 * callback is confirmed with code 0 after every handled request, whether or not the message could
 * be acted on. buildMsgFromJson wraps the incoming JSON in an OneKeyAddCardResult.
 */
package com.netease.epay.sdk.card.hybrid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.msg.OneKeyAddCardResult;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.controller.ControllerRouter;

import org.json.JSONObject;

public class OneKeyAddCardHandler extends FinanceHandler<OneKeyAddCardResult> {
    @Override
    protected void handleRequest(WebView webView, Context context, OneKeyAddCardResult oneKeyAddCardMsg, JsCallback callback) {

        FragmentActivity activity = null;
        if(webView != null && webView.getContext() instanceof FragmentActivity){
            activity = (FragmentActivity) webView.getContext();
        }
        if (oneKeyAddCardMsg != null && activity != null) {

            // Only a failed result can yield a description; a successful one gives null, so no
            // toast is shown.
            String errorDesc = oneKeyAddCardMsg.isSuccess() ? null : oneKeyAddCardMsg.errorDesc;

            if (!TextUtils.isEmpty(errorDesc)) {
                ToastUtil.show(activity, errorDesc);
            }

            AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
            if(controller!=null){
                // The id is forwarded only for a success with a non-empty quickPayId; every other
                // case still broadcasts and finishes, but with a null id.
                if (oneKeyAddCardMsg.isSuccess() && ! TextUtils.isEmpty(oneKeyAddCardMsg.quickPayId)) {
                    next(activity,oneKeyAddCardMsg.quickPayId);
                }else{
                    next(activity,null);
                }
            }
        }
        callback.confirm(createRep(0, null));

    }
    /**
     * Receivers registered locally for action_one_key_add_card_finish read the quickPayId extra,
     * which is null on failure; the activity is finished after the broadcast is sent.
     */
    protected void next(FragmentActivity activity,String quickPayId){
        Intent finishIntent = new Intent("action_one_key_add_card_finish");
        finishIntent.putExtra("quickPayId",quickPayId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(finishIntent);
        activity.finish();
    }

    @Override
    protected OneKeyAddCardResult buildMsgFromJson(JSONObject dataJson) {
        return new OneKeyAddCardResult(dataJson);
    }
}
