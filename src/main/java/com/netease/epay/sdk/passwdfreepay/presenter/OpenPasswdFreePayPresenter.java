/*
 * Drives the screen that opens password-free payment: it reads the opening info from the hosting
 * activity's intent, builds the open request from the chosen pay sequence and pay limit, and
 * reports the result to the controller that ControllerRouter registers under "openPasswdFreePay".
 * Pay-sequence and pay-limit choices come from the activity when it implements
 * IPaySequenceListener or IPayLimitListener, and fall back to the stored OpenBaseInfo. requestData
 * or setOpenBaseInfo must store openBaseInfo before open or getPaySequence can use its defaults;
 * without it they send an empty sequence list. A successful open either hands over to the
 * open-and-pay controller or becomes a "000000" event, and failures become FC-coded events.
 */
package com.netease.epay.sdk.passwdfreepay.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.PasswdFreeOpenAndPayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.biz.VerifyRiskBiz;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.OpenResponseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;
import com.netease.epay.sdk.passwdfreepay.ui.IOpenPasswdFreePayView;
import com.netease.epay.sdk.passwdfreepay.ui.IPayLimitListener;
import com.netease.epay.sdk.passwdfreepay.ui.IPaySequenceListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenPasswdFreePayPresenter implements IOpenPasswdFreePayPresenter {

    final IOpenPasswdFreePayView openPasswdFreePayView;
    /**
     * Looked up once when the presenter is built; its isOpenAndPay and isOpenAfterPay flags choose
     * which success and failure path open takes.
     */
    final OpenPasswdFreePayController controller;
    /**
     * Set by requestData from the intent or by setOpenBaseInfo, and read for the default pay
     * sequences.
     */
    private OpenBaseInfo openBaseInfo;
    /**
     * Default limit picked in setOpenBaseInfo; getPayLimitInfo prefers it over any choice the
     * activity holds.
     */
    private PayLimitInfo payLimitInfo;

    public OpenPasswdFreePayPresenter(IOpenPasswdFreePayView openPasswdFreePayView) {
        this.openPasswdFreePayView = openPasswdFreePayView;
        this.controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
    }

    /**
     * Maps each entry to its id, keeping list order, so entries with ids "a" and "b" give
     * ["a","b"]; a null list gives a new empty list, so callers never receive null.
     */
    private List<String> collectPaySequence(List<DefaultPaySequence> list) {
        List<String> paySequences;
        if (list == null) {
            paySequences = new ArrayList<>();
        } else {
            paySequences = new ArrayList<>();
            for (DefaultPaySequence paySequence : list) {
                paySequences.add(paySequence.id);
            }
        }
        return paySequences;
    }

    /**
     * In open-and-pay mode this hands control to the passwdFreeOpenAndPay controller so payment
     * follows, and does nothing further if that controller is not registered; otherwise it reports
     * a "000000" success event whose extra JSON depends on the open-after-pay flag.
     */
    private void finishOpenPasswdFreePay(FragmentActivity activity, OpenResponseInfo data) {
        if (controller.isOpenAndPay) {//免密开通>支付，补点一轮免密支付
            PasswdFreeOpenAndPayController passwdFreeOpenAndPayController = (PasswdFreeOpenAndPayController) ControllerRouter.getController("passwdFreeOpenAndPay");
            if (passwdFreeOpenAndPayController != null) {
                passwdFreeOpenAndPayController.toPasswdFreePay(activity, controller);
            }
        } else {
            BaseEvent event = new BaseEvent("000000", activity.getString(R.string.epaysdk_open_success), activity);
            JSONObject extra = new JSONObject();
            // Open-after-pay passes the server's status string to the caller instead of refreshing
            // the view.
            if (controller.isOpenAfterPay) {
                LogicUtil.jsonPut(extra, "passwdFreePayStatus", data.passwdFreePayStatus);//open after pay将开通状态通过接口给到业务方
            } else {
                openPasswdFreePayView.showOpenStatus();//非open after pay下，刷新开通状态
                LogicUtil.jsonPut(extra, "isOpenStatus", 1);
                if (!controller.isOpenAndPay) {//免密开通>支付中间的过程，不显示toast
                    ToastUtil.show(activity, R.string.epaysdk_open_success);
                }
            }
            // The id from the response is attached on both branches.
            LogicUtil.jsonPut(extra, "passwdFreePayId", data.passwdFreePayId);
            event.obj = extra;
            controller.deal(event);
        }
    }

    /**
     * Returns an empty list when any link in the openBaseInfo chain is null, so the request then
     * carries "[]".
     */
    private List<String> getDefaultPaySequence() {
        if (openBaseInfo != null && openBaseInfo.passwdFreePayInfo != null && openBaseInfo.passwdFreePayInfo.defaultPaySequenceList != null) {
            return collectPaySequence(openBaseInfo.passwdFreePayInfo.defaultPaySequenceList);
        }
        return new ArrayList<>();
    }

    //处理退出
    @Override
    public void exit() {
        // isAbnormalExit has already failed the SDK when the view or activity is gone, so
        // rejection is only recorded and sent for a live activity.
        if (!isAbnormalExit()) {
            BaseData.hasRejectFreePay = true;
            // Sent with a null callback, so the activity finishes and the controller is notified
            // without waiting for this request.
            HttpClient.startRequest("reject_free_pay.htm", new JsonBuilder()
                    .build(), false, openPasswdFreePayView.getFragmentActivity(), null, false);
            openPasswdFreePayView.finishActivity();
            controller.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
        }
    }

    //仅有一个默认付款方式时返回该方式，否则返回null
    @Override
    public DefaultPaySequence getDefaultOnlyPaySequence() {
        if (openBaseInfo != null && openBaseInfo.passwdFreePayInfo != null && openBaseInfo.passwdFreePayInfo.defaultPaySequenceList != null
                && openBaseInfo.passwdFreePayInfo.defaultPaySequenceList.size() == 1) {
            return openBaseInfo.passwdFreePayInfo.defaultPaySequenceList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public PayLimitInfo getPayLimitInfo() {
        // The stored default wins; the activity is consulted only when setOpenBaseInfo found no
        // limit, and null results when neither has one.
        PayLimitInfo payLimitInfo = this.payLimitInfo;
        if (payLimitInfo != null) {//已经有支付额度的情况
            return payLimitInfo;
        } else if (openPasswdFreePayView != null && openPasswdFreePayView.getFragmentActivity() instanceof IPayLimitListener) {//没有支付额度时从IPayLimitListener获取
            return ((IPayLimitListener) openPasswdFreePayView.getFragmentActivity()).getPayLimitInfo();
        }
        return null;
    }

    @Override
    public List<String> getPaySequence() {
        // The activity's list is used only when it is non-empty; a null or empty list falls back
        // to the openBaseInfo defaults.
        if (openPasswdFreePayView != null && openPasswdFreePayView.getFragmentActivity() instanceof IPaySequenceListener) {
            List<DefaultPaySequence> paySequence = ((IPaySequenceListener) openPasswdFreePayView.getFragmentActivity()).getPaySequence();
            if (paySequence != null && paySequence.size() > 0) {
                return collectPaySequence(paySequence);
            } else {
                return getDefaultPaySequence();
            }
        } else {
            return getDefaultPaySequence();
        }
    }

    //所有释放controller以及退出动作前的基础检测
    boolean isAbnormalExit() {
        // Shared guard: it reports EP2103 to Sentry and fails the SDK with FC2201, returning true
        // so the caller stops at once.
        if (openPasswdFreePayView == null || openPasswdFreePayView.getFragmentActivity() == null) {
            ExceptionUtil.uploadSentry("EP2103", "免密支付异常退出");
            ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
            return true;
        }
        return false;
    }

    //开通方法
    @Override
    public void open(String payPwdAes) {
        if (isAbnormalExit()) {
            return;
        }
        // The body starts from JsonBuilder's base fields, and the fields below are added to it.
        JSONObject data = new JsonBuilder().build();
        // The password and the "paypwd" challenge are sent only with a non-empty encrypted
        // password; otherwise the request carries no challenge fields.
        if (!TextUtils.isEmpty(payPwdAes)) {
            LogicUtil.jsonPut(data, "payPwdAes", payPwdAes);
            LogicUtil.jsonPut(data, "challengeType", "paypwd");
        }
        // Always present, possibly as an empty array.
        LogicUtil.jsonPut(data, "defaultPaySequence", new JSONArray(getPaySequence()));
        PayLimitInfo payLimitInfo = getPayLimitInfo();
        if (payLimitInfo != null) {
            LogicUtil.jsonPut(data, "quotaCode", payLimitInfo.id);
        }
        // The same scene is added again to the risk parameters in updateRiskParam below.
        if (controller != null && controller.useH5cScene) {
            LogicUtil.jsonPut(data, "h5cScene", controller.getH5cScene());
        }
        HttpClient.startRequest("open_passwd_free_pay.htm", data, false,
                openPasswdFreePayView.getFragmentActivity(), new AbsNetCallback<OpenResponseInfo>() {
                    @Override
                    public void success(FragmentActivity activity, OpenResponseInfo data) {
                        // In plugin mode a VerifyRiskBiz check must pass before the success path
                        // runs, and its error is treated like a failed open.
                        if (ControllerRouter.supportPluginMode()) {
                            VerifyRiskBiz biz = new VerifyRiskBiz();
                            biz.execute(activity, new VerifyRiskBiz.Callback() {
                                @Override
                                public void onSuccess() {
                                    finishOpenPasswdFreePay(activity, data);
                                }

                                @Override
                                public void onError(NewBaseResponse response) {
                                    onOpenFail(activity);
                                }
                            });
                        } else {
                            finishOpenPasswdFreePay(activity, data);
                        }
                    }

                    @Override
                    public JSONObject updateRiskParam(FragmentActivity activity, JSONObject riskData) {
                        // Adds the scene flags before the base class builds the rest of the risk
                        // data.
                        if (controller != null && controller.useH5cScene) {
                            LogicUtil.jsonPut(riskData, "useH5cScene", true);
                            LogicUtil.jsonPut(riskData, "h5cScene", controller.getH5cScene());
                        }
                        return super.updateRiskParam(activity, riskData);
                    }

                    @Override
                    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                        onOpenFail(activity);
                    }

                    @Override
                    public void onRiskBlock(FragmentActivity activity, NewBaseResponse response) {
                        onOpenFail(activity);
                    }

                    // The status is FC22A1 for open-and-pay and FC2205 otherwise; open-after-pay
                    // gets status "fail" in the extra JSON and no toast, so the caller learns the
                    // result.
                    private void onOpenFail(FragmentActivity activity) {
                        String status = controller.isOpenAndPay ? "FC22A1" : "FC2205";
                        BaseEvent event = new BaseEvent(status, activity.getString(R.string.epaysdk_open_fail), activity);
                        if (!controller.isOpenAfterPay) {
                            ToastUtil.show(activity, R.string.epaysdk_open_fail);
                        } else {
                            JSONObject extra = new JSONObject();
                            LogicUtil.jsonPut(extra, "passwdFreePayStatus", "fail");
                            event.obj = extra;
                        }
                        controller.deal(event);
                    }
                });
    }

    //请求view中渲染所需的数据
    @Override
    public void requestData() {
        if (isAbnormalExit()) {
            return;
        }
        Intent intent = openPasswdFreePayView.getFragmentActivity().getIntent();
        if (intent == null) {
            ExceptionUtil.uploadSentry("EP2104", "免密支付开通数据请求失败，intent为空");
            ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
            return;
        }
        // getSerializableExtra returns null when the key is absent, and that null is passed on to
        // refreshView unchanged.
        openBaseInfo = (OpenBaseInfo) intent.getSerializableExtra("extra_key_base_pay_info");
        openPasswdFreePayView.refreshView(openBaseInfo);
    }

    //设置开通基础信息，此处仅用于设置默认payLimitInfo(有默认值，用户未选择时)，用于后面到open时候使用
    public void setOpenBaseInfo(OpenBaseInfo openBaseInfo) {
        // The first entry with isChoose set wins, so [A(false), B(true), C(true)] picks B; with no
        // chosen entry the first is used, and a null or empty list leaves payLimitInfo unchanged.
        this.openBaseInfo = openBaseInfo;
        if (openBaseInfo != null && openBaseInfo.payLimitInfoList != null && !openBaseInfo.payLimitInfoList.isEmpty()) {
            for (PayLimitInfo payLimitInfo : openBaseInfo.payLimitInfoList) {
                if (payLimitInfo.isChoose) {
                    this.payLimitInfo = payLimitInfo;
                    return;
                }
            }
            this.payLimitInfo = openBaseInfo.payLimitInfoList.get(0);//服务器没有默认选择的额度则拿取第一条作为默认选择的额度
        }
    }

    //显示支付额度选择界面，具体选择在IPayLimitListener对应的activity中实现
    @Override
    public void showPayLimit() {
        // Does nothing when the activity does not implement IPayLimitListener.
        if (openPasswdFreePayView != null && openPasswdFreePayView.getFragmentActivity() instanceof IPayLimitListener) {
            ((IPayLimitListener) openPasswdFreePayView.getFragmentActivity()).showPayLimit();
        }
    }

    //显示默认付款方式选择界面，具体选择在IPaySequenceListener对应的activity中实现
    @Override
    public void showPaySequence() {
        if (openPasswdFreePayView != null && openPasswdFreePayView.getFragmentActivity() instanceof IPaySequenceListener) {
            IPaySequenceListener iPaySequenceListener = (IPaySequenceListener) openPasswdFreePayView.getFragmentActivity();
            // The activity's own list is shown when non-empty, else the openBaseInfo defaults;
            // when neither exists nothing is shown.
            if (iPaySequenceListener.getPaySequence() != null && iPaySequenceListener.getPaySequence().size() > 0) {
                iPaySequenceListener.showPaySequence(iPaySequenceListener.getPaySequence());
            } else {
                if (openBaseInfo != null && openBaseInfo.passwdFreePayInfo != null && openBaseInfo.passwdFreePayInfo.defaultPaySequenceList != null) {
                    ((IPaySequenceListener) openPasswdFreePayView.getFragmentActivity()).showPaySequence(openBaseInfo.passwdFreePayInfo.defaultPaySequenceList);
                }
            }
        }
    }
}
