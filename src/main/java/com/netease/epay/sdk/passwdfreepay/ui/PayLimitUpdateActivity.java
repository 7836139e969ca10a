/*
 * Hosts PayLimitFragment and delivers the chosen pay limit in one of two ways, depending on
 * whether a passwdFreePayId was passed. Without an id (startWithBackIcon), the choice goes back
 * through setResult to the caller that used request code 4098, and the activity finishes. With an
 * id (startWithCloseIcon), the fragment auto-dismisses, the choice is posted to
 * "update_passwd_free_pay.htm" as a quota update, and the outcome goes to
 * SetPasswdFreePayLimitController.dealResult before finishing. Choices, cancels, back presses and
 * errors all pass through sendCallbackResult, which picks the mode.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.SetPasswdFreePayLimitController;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayLimitUpdateActivity extends FragmentDialogActivity implements PayLimitFragment.OnPayLimitAction {

    /**
     * Null or empty selects activity-result mode. A value selects controller mode.
     */
    private String passwdFreePayId;

    /**
     * RESULT_OK carries the selection under "extra_key_pay_limit_selected". A null selection gives
     * RESULT_CANCELED with an empty intent. This method does not finish the activity.
     */
    private void sendByActivityResult(PayLimitInfo selectedPayLimit) {
        int resultCode = RESULT_CANCELED;
        Intent result = new Intent();
        if (selectedPayLimit != null) {
            resultCode = RESULT_OK;
            result.putExtra("extra_key_pay_limit_selected", selectedPayLimit);
        }
        setResult(resultCode, result);
    }

    /**
     * Checks run in order: a non-empty message reports "FC2202" with that message, then a null
     * selection reports "FC0000", and only a real selection triggers the network update.
     */
    private void sendCallbackByController(PayLimitInfo selectedPayLimit, String message) {
        if (!TextUtils.isEmpty(message)) {
            SetPasswdFreePayLimitController.dealResult(new ControllerResult("FC2202", message));
            return;
        }
        if (selectedPayLimit == null) {
            SetPasswdFreePayLimitController.dealResult(new ControllerResult("FC0000", message));
            return;
        }
        // The body carries the passwdFreePayId, the fixed updateType "QUOTA", and the chosen
        // limit's id as quotaCode.
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "passwdFreePayId", passwdFreePayId);
        LogicUtil.jsonPut(jsonObject, "updateType", "QUOTA");
        LogicUtil.jsonPut(jsonObject, "quotaCode", selectedPayLimit.id);
        HttpClient.startRequest("update_passwd_free_pay.htm", jsonObject, false, this, new NetCallback<Object>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                super.onUnhandledFail(activity, response);
                // Passes the server's retcode and retdesc unchanged to the controller, then closes
                // this activity.
                SetPasswdFreePayLimitController.dealResult(new ControllerResult(response.retcode, response.retdesc));
                PayLimitUpdateActivity.this.finish();
            }

            @Override
            public void success(FragmentActivity activity, Object data) {
                // Success is reported as "000000" with no message.
                SetPasswdFreePayLimitController.dealResult(new ControllerResult("000000", null));
                PayLimitUpdateActivity.this.finish();
            }
        });
    }

    private void sendCallbackResult(PayLimitInfo selectedPayLimit, String message) {
        // The mode is chosen only by whether passwdFreePayId is empty.
        if (TextUtils.isEmpty(passwdFreePayId)) {
            sendByActivityResult(selectedPayLimit);
            finish();
        } else {
            sendCallbackByController(selectedPayLimit, message);
        }
    }

    /**
     * Private, so only the two wrappers below call it. The list is copied into an ArrayList so it
     * travels as a Serializable extra, so data must be non-null.
     */
    private static void start(Activity activity,
                              String passwdFreePayId,
                              List<PayLimitInfo> data,
                              String selectedId,
                              boolean showCloseIcon,
                              boolean showBackIcon) {
        Intent intent = new Intent(activity, PayLimitUpdateActivity.class);
        intent.putExtra("extra_key_passwd_free_pay_id", passwdFreePayId);
        intent.putExtra("key_pay_limit_info_list", new ArrayList<>(data));
        intent.putExtra("extra_key_pay_limit_default", selectedId);
        intent.putExtra("extra_key_show_close", showCloseIcon);
        intent.putExtra("extra_key_show_back", showBackIcon);
        activity.startActivityForResult(intent, 4098);
    }

    /**
     * Result mode: no id, back icon shown, close icon hidden.
     */
    public static void startWithBackIcon(Activity activity, List<PayLimitInfo> data, String selectedId) {
        start(activity, null, data, selectedId, false, true);
    }

    /**
     * Controller mode: an id is given, close icon shown, back icon hidden.
     */
    public static void startWithCloseIcon(Activity activity, String passwdFreePayId, List<PayLimitInfo> data, String selectedId) {
        start(activity, passwdFreePayId, data, selectedId, true, false);
    }

    @Override
    public void back(View view) {
        super.back(view);
        // Reports no selection with a non-empty message. In controller mode this becomes an
        // "FC2202" result, and in result mode it becomes RESULT_CANCELED.
        sendCallbackResult(null, "\u7528\u6237\u624b\u52a8\u9000\u51fa\u8be5\u4e1a\u52a1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            passwdFreePayId = intent.getStringExtra("extra_key_passwd_free_pay_id");
            // Auto-dismiss is on exactly when an id is present. In result mode this activity
            // finishes itself after the callback instead.
            PayLimitFragment payLimitFragment = PayLimitFragment.newInstance(
                    (List<PayLimitInfo>) intent.getSerializableExtra("key_pay_limit_info_list"),
                    intent.getStringExtra("extra_key_pay_limit_default"),
                    intent.getBooleanExtra("extra_key_show_close", false),
                    intent.getBooleanExtra("extra_key_show_back", false),
                    !TextUtils.isEmpty(passwdFreePayId)
            );
            LogicUtil.showFragmentInActivity(payLimitFragment, this);
        } else {
            // A null intent is routed through onError, so the same two-way reporting applies.
            onError("\u53c2\u6570\u975e\u6cd5");
        }
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
    }

    /**
     * A null selection here means back or close was pressed in the fragment.
     */
    @Override
    public void onPayLimitChanged(PayLimitInfo selected) {
        sendCallbackResult(selected, null);
    }

    @Override
    public void onError(String message) {
        sendCallbackResult(null, message);
    }
}
