/*
 * Decides how to open online-bank payment for one ebank, based on the schema pull state that
 * EBankSchemaQuery keeps on it. With a jump URL it launches the bank app and later checks whether
 * the host fragment is still in front, either falling back to H5 or marking the order for a query
 * on resume. While the schema query is still running, open() waits for a local broadcast that
 * calls notify(). The host calls hostResume() on resume and unListen() to drop the receiver.
 */
package com.netease.epay.sdk.pay.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.LoadingHandler;
import com.netease.epay.sdk.base.ui.ToastResult;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.QueryOrderInfo;
import com.netease.epay.sdk.base_pay.ticket.QueryOderInfoTicket;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.train.IReceiver;
import com.netease.epay.sdk.train.Train;

/***
 * 网银支付：已查到 schema 时拉起银行 app，否则打开 H5 网银
 */
public class EBankOpenLogic {

    /**
     * Non-null only while registered with LocalBroadcastManager; listen() and unListen() keep it
     * that way, which prevents a second registration.
     */
    BroadcastReceiver receiver;
    private static final int CHECK_FRONT_DELAY = 1500; // 拉起银行 app 后延迟检查的时间(ms)
    Fragment fragment;
    HomeData.EbankInfo.Ebank ebank;
    /***
     * 是否处于拉起银行 app 后的延迟检查中，用于防重
     */
    private boolean isDelayChecking = false;
    /***
     * true:  需要在 hostResume 中查询交易
     * false: 不需要在 hostResume 中查询交易
     */
    private boolean needQueryOrderInfo = false;

    public EBankOpenLogic(Fragment fragment, HomeData.EbankInfo.Ebank ebank) {
        this.fragment = fragment;
        this.ebank = ebank;
    }

    /**
     * Schedules a check CHECK_FRONT_DELAY ms after the bank app launch. A fragment that is still
     * resumed is treated as the app not having come to the front, so H5 opens instead. A paused
     * fragment sets needQueryOrderInfo, so the order is queried on the next hostResume().
     */
    private void delayTaskCheckOpenResult() {

        FragmentActivity activity = fragment.getActivity();
        UIDispatcher.runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                isDelayChecking = false;

                if (!fragment.isDetached()) {
                    if (fragment.isResumed()) {
                        openH5();
                    } else {
                        needQueryOrderInfo = true;
                    }
                }
            }
        }, CHECK_FRONT_DELAY);
        // Set after posting and cleared by the posted runnable, so open() ignores repeat taps
        // during the 1500 ms window.
        isDelayChecking = true;
    }

    private void listen(Context context) {
        // Registers at most once while receiver is non-null; unListen() must use the same
        // application-context manager to unregister it.
        if (context != null && receiver == null) {
            receiver = new EBankSchemaQueryBroadcastReceiver(this);
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, new IntentFilter(EBankSchemaQuery.LOCAL_BC_ACTION_EBANK_SCHEMA_QUERY));
        }
    }

    private void openH5() {
        FragmentActivity activity = fragment.getActivity();
        ControllerRouter.route("h5onlinebank", activity,
                ControllerJsonBuilder.getH5OnLineBankJson(ebank.ebankUrl, ebank.bankId), new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult controllerResult) {
                        // Only a successful H5 result is forwarded to the pay controller as an
                        // event; any other result is ignored here.
                        if (controllerResult.isSuccess) {
                            PayController controller = (PayController) ControllerRouter.getController("pay");
                            if (controller != null) {
                                controller.deal(new BaseEvent(controllerResult.code, controllerResult.msg));
                            }
                        }
                    }
                });
    }

    public void hostResume(final FragmentActivity activity) {
        if (needQueryOrderInfo) {
            Train.get(new QueryOderInfoTicket(PayData.mainOrderId)).of(activity).exe(new IReceiver<QueryOrderInfo>() {
                @Override
                protected void success(QueryOrderInfo queryOrderInfo) {
                    if (queryOrderInfo.isPaySuccess()) {
                        BaseController controller = (BaseController) ControllerRouter.getController("pay");
                        if (controller != null) {
                            controller.deal(new BaseEvent("000000", null, activity));
                        } else {
                            LogicUtil.finishActivity(activity);
                            ExitUtil.failCallback("000000", null);
                        }
                        ToastResult.makeToast(activity, true, R.string.epaysdk_pay_success).show();
                    }
                }
            });
            // Cleared right after the query starts, so later resumes do not query again.
            needQueryOrderInfo = false;
        }
    }

    public void notify(String schema) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // open() showed loading while it waited for this broadcast, so the loading is
            // dismissed first.
            LoadingHandler.getInstance().dismissRightNow(fragment.getActivity());
            if (TextUtils.isEmpty(schema)) {
                openH5();
            } else {
                // The jump URL is read from ebank, not from the schema argument. EBankSchemaQuery
                // stores the schema into ebank.sdk$SchemaJumpUrl before broadcasting it, so both
                // hold the same value.
                AppUtils.openOuterApp(activity, ebank.sdk$SchemaJumpUrl, false);
                delayTaskCheckOpenResult();
            }
        }
    }

    public void open(Context context) {
        // States other than SUCCESS and QUERYING (none, started, app not installed) go straight to
        // H5 in the final branch.
        if (ebank.getSchemaPullState() == EBankSchemaQuery.SCHEMA_QUERY_STATE_SUCCESS) {// schema 已查询成功
            // 延迟检查中不重复拉起
            if (!TextUtils.isEmpty(ebank.sdk$SchemaJumpUrl)) {
                if (isDelayChecking) {
                    return;
                }
                AppUtils.openOuterApp(fragment.getActivity(), ebank.sdk$SchemaJumpUrl, false);
                delayTaskCheckOpenResult();
            } else {
                // A response that came back without a schema cannot launch the app, so H5 is used.
                openH5();
            }
        } else if (ebank.getSchemaPullState() == EBankSchemaQuery.SCHEMA_QUERY_STATE_QUERYING) {// schema 查询中
            // 等待查询结果广播
            this.listen(context);
            // The receiver registered above calls notify() with the result, and the loading stays
            // up until then.
            LoadingHandler.getInstance().showLoading(fragment.getActivity());
        } else {
            openH5();
        }
    }

    public void unListen(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Static, with the logic passed in. It reacts only to the schema-query action and passes a
     * null schema through, which notify() turns into the H5 fallback.
     */
    public static class EBankSchemaQueryBroadcastReceiver extends BroadcastReceiver {
        EBankOpenLogic logic;

        public EBankSchemaQueryBroadcastReceiver(EBankOpenLogic logic) {
            this.logic = logic;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && EBankSchemaQuery.LOCAL_BC_ACTION_EBANK_SCHEMA_QUERY.equals(intent.getAction())) {
                String schema = intent.getStringExtra(EBankSchemaQuery.INTENT_KEY_SCHEMA);
                logic.notify(schema);
            }
        }
    }
}
