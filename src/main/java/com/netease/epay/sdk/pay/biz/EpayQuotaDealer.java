/*
 * Turns certain payment error responses into a two-button dialog that lets the user raise a limit,
 * verify by face, change payment method or give up. deal() picks a callback by retcode, shows it
 * through TwoButtonMessageFragment and reports whether it took the response; unmatched codes are
 * left to the caller. Several buttons finish the current activity and restart PayingActivity.
 * Before that, they adjust the shared PayController and CoreData.biz so the new screen resumes
 * with the right card or opens the chooser.
 */
package com.netease.epay.sdk.pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.ui.PayChooserFragment;
import com.netease.epay.sdk.pay.ui.PayingActivity;

public class EpayQuotaDealer {

    /**
     * Card id restored onto the pay controller after the limit is raised; the no-argument
     * constructor leaves it null, which skips that step.
     */
    private String quickPayId;

    public EpayQuotaDealer(String quickPayId) {
        this.quickPayId = quickPayId;
    }

    public EpayQuotaDealer() {

    }

    /**
     * Only a biz whose type() is 802 is changed to BIZ_Epay. Several paths call this before
     * restarting PayingActivity, so the restarted payment runs under BIZ_Epay.
     */
    private void setBizTypeAddCardPay2Pay() {
        if (CoreData.biz.type() == 802) {
            CoreData.biz = BizType.BIZ_Epay;
        }
    }

    /**
     * Returns true only when the retcode matches one of the groups below and a dialog or toast is
     * shown; a null response or activity is reported to Sentry and returns false.
     */
    public boolean deal(NewBaseResponse response, FragmentActivity activity) {
        boolean dealed = false;
        if (response != null && activity != null) {
            TwoButtonMessageFragment.ITwoBtnFragCallback callback = null;
            // Group one: the right button raises the limit and the left button changes payment
            // method.
            if ("017109".equals(response.retcode)) {
                callback = new TwoButtonMessageFragment.ITwoBtnFragCallback() {

                    @Override
                    public String getRight() {
                        return activity.getResources().getString(R.string.epaysdk_up_limit);
                    }

                    @Override
                    public String getMsg() {
                        return response.retdesc;
                    }

                    @Override
                    public String getLeft() {
                        return activity.getResources().getString(R.string.epaysdk_change_paymethod);
                    }

                    @Override
                    public void rightClick() {
                        // The face flow's result is not checked. On any outcome the quick-pay card
                        // is restored, biz is reset and PayingActivity restarts, so payment is
                        // retried.
                        ControllerRouter.route("face", activity, ControllerJsonBuilder.getFaceJson("promote_limit", null), new ControllerCallback() {

                            @Override
                            public void dealResult(ControllerResult controllerResult) {
                                PayController payController = (PayController) ControllerRouter.getController("pay");
                                if (payController != null && !TextUtils.isEmpty(quickPayId)) {
                                    payController.quickPayId = quickPayId;
                                }
                                setBizTypeAddCardPay2Pay();
                                activity.finish();
                                PayingActivity.startActivity(activity);
                            }
                        });
                    }

                    @Override
                    public void leftClick() {

                        // Inside PayingActivity the chooser is shown in place; from any other
                        // activity, that activity is finished and PayingActivity restarted.
                        if (activity instanceof PayingActivity) {
                            PayChooserFragment.showPayChooserFragment(activity);
                        } else {
                            setBizTypeAddCardPay2Pay();
                            activity.finish();
                            PayingActivity.startActivity(activity);
                        }
                    }
                };
            } else if ("017110".equals(response.retcode) || "017111".equals(response.retcode) || ErrorConstant.changeBankList.contains(response.retcode)
                    || ErrorConstant.changeBankNeedUpdateList.contains(response.retcode)) {
                // Group two covers 017110, 017111 and both ErrorConstant lists. Its right button
                // changes payment method and its left button gives up with the original error.
                callback = new TwoButtonMessageFragment.ITwoBtnFragCallback() {

                    @Override
                    public String getRight() {
                        return activity.getResources().getString(R.string.epaysdk_change_paymethod);
                    }

                    @Override
                    public String getMsg() {
                        return response.retdesc;
                    }

                    @Override
                    public void rightClick() {
                        if (activity instanceof PayingActivity) {
                            // Codes in changeBankNeedUpdateList restart PayingActivity with
                            // foceToPayChooser set, so it opens on the chooser; other codes show
                            // the chooser in the current page.
                            if (ErrorConstant.changeBankNeedUpdateList.contains(response.retcode)) {
                                activity.finish();
                                PayController payController = (PayController) ControllerRouter.getController("pay");
                                if (payController != null) {
                                    payController.foceToPayChooser = true;
                                }
                                PayingActivity.startActivity(activity);
                            } else {
                                PayChooserFragment.showPayChooserFragment(activity);
                            }
                        } else {
                            setBizTypeAddCardPay2Pay();
                            activity.finish();
                            if (ErrorConstant.changeBankNeedUpdateList.contains(response.retcode)) {
                                // 重新进入支付时强制显示选卡
                                PayController payController = (PayController) ControllerRouter.getController("pay");
                                if (payController != null) {
                                    // Set after finish() but before the restart, so the new
                                    // PayingActivity sees it.
                                    payController.foceToPayChooser = true;
                                }
                            }
                            PayingActivity.startActivity(activity);
                        }
                    }

                    @Override
                    public void leftClick() {
                        // Giving up ends the flow with the original retcode and desc, through the
                        // pay controller when one exists and through ExitUtil.failCallback
                        // otherwise.
                        activity.finish();
                        PayController payController = (PayController) ControllerRouter.getController("pay");
                        if (payController != null) {
                            payController.deal(new BaseEvent(response.retcode, response.retdesc, activity));
                        } else {
                            ExitUtil.failCallback(response.retcode, response.retdesc);
                        }
                    }
                };
            } else if ("017130".equals(response.retcode)) {
                // 017130 offers face verification. As in group one, the face result is not checked
                // before PayingActivity restarts.
                callback = new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                    @Override
                    public String getRight() {
                        return activity.getResources().getString(R.string.epaysdk_face_verify);
                    }

                    @Override
                    public String getMsg() {
                        return response.retdesc;
                    }

                    @Override
                    public void rightClick() {
                        ControllerRouter.route("face", activity, ControllerJsonBuilder.getFaceJson("promote_limit", null), new ControllerCallback() {
                            @Override
                            public void dealResult(ControllerResult controllerResult) {
                                activity.finish();
                                PayingActivity.startActivity(activity);
                            }
                        });
                    }

                    @Override
                    public void leftClick() {
                        activity.finish();
                        PayController payController = (PayController) ControllerRouter.getController("pay");
                        if (payController != null) {
                            payController.deal(new BaseEvent(response.retcode, response.retdesc, activity));
                        } else {
                            ExitUtil.failCallback(response.retcode, response.retdesc);
                        }
                    }
                };
            }

            if (callback != null) {
                PayController payController = (PayController) ControllerRouter.getController("pay");
                // Example: with payType "installment" and retcode 017110, the message is shown as
                // a toast and the response goes straight to the pay controller, with no dialog.
                // 017130 still gets its dialog, and so does every code when no pay controller
                // exists.
                if (payController != null && "installment".equals(BaseData.payType) && !"017130".equals(response.retcode)) {
                    // 分期支付只以 toast 提示，017130 除外
                    ToastUtil.show(activity, response.retdesc);
                    payController.deal(new BaseEvent(response, activity));
                } else {
                    LogicUtil.showFragmentInActivity(TwoButtonMessageFragment.getInstance(callback), activity);
                }
                // dealed is true whenever a callback was built, whichever of the two displays was
                // used.
                dealed = true;
            }
        } else {
            ExceptionUtil.uploadSentry("EP1904_P", "支付失败，内部参数错误");
        }
        return dealed;
    }

}
