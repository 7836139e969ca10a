/*
 * Hosts PaySequenceFragment as a dialog-style screen for reordering default payment methods and
 * delivers the chosen order in one of two ways. With a non-empty passwdFreePayId it is started
 * with startActivity, sends each changed order to update_passwd_free_pay.htm as it happens, and
 * reports the final outcome through SetPasswdFreePaySequenceController.dealResult. With an empty
 * id it is started for a result, only records the order, and returns it to the caller as an Intent
 * extra via setResult. currentSequence is the shared state: setInitSequence seeds it,
 * onPaySequenceChanged replaces it when the id order differs, and back returns it.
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
import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.SetPasswdFreePaySequenceController;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优先级管理Activity
 */
public class PaySequenceUpdateActivity extends FragmentDialogActivity implements PaySequenceFragment.OnPaySequenceAction {

    private static final String EXTRA_KEY_PASSWD_FREE_PAY_ID = "extra_key_passwd_free_pay_id";
    /**
     * These three keys are reused by PaySequenceFragment for its argument Bundle, so both sides
     * read the same names.
     */
    static final String EXTRA_KEY_SHOW_CLOSE = "extra_key_show_close";
    static final String EXTRA_KEY_SHOW_BACK = "extra_key_show_back";
    static final String EXTRA_KEY_PAY_SEQUENCE = "extra_key_pay_sequence";

    private List<DefaultPaySequence> currentSequence; // 记录上次操作后的排序结果，返回时回传

    private String passwdFreePayId; // 有值时排序变化后立即调用接口更新；为空时通过setResult回传排序结果

    private boolean showClose, showBack;
    private List<DefaultPaySequence> paySequence;

    /**
     * Compares only ids, position by position, and treats a null on either side or a size mismatch
     * as changed. Example: current [A, B] against new [B, A] differs at index 0 and returns true,
     * while [A, B] against [A, B] returns false.
     */
    private boolean checkSequenceChanged(List<DefaultPaySequence> paySequence) {
        if (currentSequence == null || paySequence == null || currentSequence.size() != paySequence.size()) {
            return true;
        }
        for (int i = 0; i < currentSequence.size(); i++) {
            if (!currentSequence.get(i).id.equals(paySequence.get(i).id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves every field at its default when there is no Intent, and onCreate then treats the null
     * sequence as invalid.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        passwdFreePayId = intent.getStringExtra(EXTRA_KEY_PASSWD_FREE_PAY_ID);
        showClose = intent.getBooleanExtra(EXTRA_KEY_SHOW_CLOSE, false);
        showBack = intent.getBooleanExtra(EXTRA_KEY_SHOW_BACK, false);
        paySequence = (List<DefaultPaySequence>) intent.getSerializableExtra(EXTRA_KEY_PAY_SEQUENCE);
    }

    /**
     * The empty-id check here matches the one in start, so a caller that used
     * startActivityForResult gets RESULT_CANCELED and the other gets a dealResult with code
     * FC2202; both paths finish the Activity.
     */
    private void sendFailedCallback(String msg) {
        if (TextUtils.isEmpty(passwdFreePayId)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            SetPasswdFreePaySequenceController.dealResult(new ControllerResult("FC2202", msg));
        }
        finish();
    }

    /**
     * Mirrors sendFailedCallback: the ordered list goes back through setResult when there is no
     * id, otherwise dealResult receives code 000000.
     */
    private void sendSuccessCallback(List<DefaultPaySequence> paySequence) {
        if (TextUtils.isEmpty(passwdFreePayId)) {
            Intent intent = new Intent();
            // Copied into an ArrayList so putExtra stores it as a Serializable.
            intent.putExtra(EXTRA_KEY_PAY_SEQUENCE, new ArrayList<>(paySequence));
            setResult(Activity.RESULT_OK, intent);
        } else {
            SetPasswdFreePaySequenceController.dealResult(new ControllerResult("000000", ""));
        }
        finish();
    }

    private static void start(Activity startFrom, String passwdFreePayId, List<DefaultPaySequence> sequenceList, boolean showClose, boolean showBack) {
        Intent intent = new Intent(startFrom, PaySequenceUpdateActivity.class);
        intent.putExtra(EXTRA_KEY_PASSWD_FREE_PAY_ID, passwdFreePayId);
        intent.putExtra(EXTRA_KEY_SHOW_CLOSE, showClose);
        intent.putExtra(EXTRA_KEY_SHOW_BACK, showBack);
        intent.putExtra(EXTRA_KEY_PAY_SEQUENCE, new ArrayList<>(sequenceList));
        // An empty id means the caller must pick up the order in onActivityResult with request
        // code 4097.
        if (TextUtils.isEmpty(passwdFreePayId)) {
            startFrom.startActivityForResult(intent, 4097);
        } else {
            startFrom.startActivity(intent);
        }
    }

    /**
     * 返回icon样式
     */
    public static void startWithBackIcon(Activity startFrom, String passwdFreePayId, List<DefaultPaySequence> sequenceList) {
        start(startFrom, passwdFreePayId, sequenceList, false, true);
    }

    /**
     * 关闭icon样式
     */
    public static void startWithCloseIcon(Activity startFrom, String passwdFreePayId, List<DefaultPaySequence> sequenceList) {
        start(startFrom, passwdFreePayId, sequenceList, true, false);
    }

    @Override
    public void back(View view) {
        super.back(view);
        // Returns the last recorded order as a success rather than a cancellation.
        sendSuccessCallback(currentSequence);
    }

    /**
     * Maps currentSequence to its ids in the same order; onPaySequenceChanged assigns
     * currentSequence just before calling this, so it is non-null there.
     */
    List<String> collectPaySequence() {
        List<String> collect = new ArrayList<>();
        for (DefaultPaySequence defaultPaySequence : currentSequence) {
            collect.add(defaultPaySequence.id);
        }
        return collect;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // A missing or empty list is reported with code EP2111 and ends the Activity before any
        // fragment is shown.
        if (paySequence == null || paySequence.isEmpty()) {
            ExceptionUtil.uploadSentry("EP2111", "paySequence为空PaySequenceUpdateActivity");
            sendFailedCallback("参数非法");
            return;
        }
        LogicUtil.showFragmentInActivity(PaySequenceFragment.newInstance(paySequence, showClose, showBack), this);
    }

    @Override
    public void onError(String msg) {
        sendFailedCallback(msg);
    }

    @Override
    public void onListPageClose(List<DefaultPaySequence> paySequence) {
        sendSuccessCallback(paySequence);
    }

    @Override
    public void setInitSequence(List<DefaultPaySequence> paySequence) {
        currentSequence = paySequence;
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
    }

    @Override
    public void onPaySequenceChanged(List<DefaultPaySequence> paySequence) {
        // Ignores notifications whose id order matches the last recorded one, so the same order
        // never triggers a second request.
        if (!checkSequenceChanged(paySequence)) {
            return;
        }
        // Recorded before the request is sent and regardless of its outcome, so back and
        // collectPaySequence see the new order right away.
        currentSequence = paySequence;
        LogUtil.i("onPaySequenceChanged: " + paySequence);
        // Without an id, the order is only kept locally and delivered later through setResult.
        if (TextUtils.isEmpty(passwdFreePayId)) {
            return;
        }
        JSONObject jsonReq = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonReq, "passwdFreePayId", passwdFreePayId);
        LogicUtil.jsonPut(jsonReq, "updateType", "SEQUENCE");
        // The request carries the full ordered list of ids, not just the item that moved.
        LogicUtil.jsonPut(jsonReq, "defaultPaySequence", new JSONArray(collectPaySequence()));
        // Nothing is done with the response on success, and the screen stays open for further
        // reordering.
        HttpClient.startRequest("update_passwd_free_pay.htm", jsonReq, false, this, new NetCallback<Object>() {
            @Override
            public void success(FragmentActivity fragmentActivity, Object content) {
                // do nothing
            }
        });
    }
}
