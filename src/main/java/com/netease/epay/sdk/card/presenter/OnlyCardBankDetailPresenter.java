/*
 * Adapts the bank-detail step for the standalone card flow by reading the controller's type once
 * at construction and branching on it. Type 4 routes the done click through an upgrade-eligibility
 * request before continuing. Type 13 and the non-identity scene count as identified and send
 * risk-face responses to real-name verification with a scene code. Face-verify results are copied
 * back to the shared card controller, and the identity path lands on the standalone first add-card
 * fragment.
 */
package com.netease.epay.sdk.card.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_card.presenter.CardBankDetailPresenter;
import com.netease.epay.sdk.base_card.ui.CardBankDetailFragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.model.UpgradeIdentityData;
import com.netease.epay.sdk.card.ui.AddCardActivity;
import com.netease.epay.sdk.card.ui.OnlyAddCard1Fragment;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;

import org.json.JSONObject;

public class OnlyCardBankDetailPresenter extends CardBankDetailPresenter {

    /**
     * Copied from the controller at construction; it stays 0 when no controller is registered,
     * which matches neither 4 nor 13.
     */
    protected int ctrlType;

    public OnlyCardBankDetailPresenter(CardBankDetailFragment host) {
        super(host);
        AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
        if (controller != null) {
            ctrlType = controller.type;
        }
    }

    @Override
    protected void cacheFaceVerifyId(ControllerResult result) {
        super.cacheFaceVerifyId(result);
        // The controller receives the id and result only when the base call left a non-empty
        // livenessId; otherwise its previous values remain.
        if (!TextUtils.isEmpty(livenessId)) {
            AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
            if (controller != null) {
                controller.livenessId = livenessId;
                controller.isFaceSuccess = result.isSuccess;
            }
        }
    }

    @Override
    public void doneClick() {
        //升级逻辑可兼容，通过单独检查升级接口来识别
        if (ctrlType == 4) {
            // Returns without the base done handling; next() is then reached only from the upgrade
            // response.
            goAllowUpgrade();
            return;
        }
        super.doneClick();
    }

    @Override
    public JSONObject getJsonForCard() {
        return AddOrVerifyCardController.getJsonForCard().build();
    }


    protected void goAllowUpgrade() {
        // With no card selected, nothing happens and the button keeps its current state.
        if (card != null) {
            // Disabled to block repeat taps; onResponseArrived re-enables it once a response
            // arrives.
            host.setButtonEnable(false);
            JSONObject json = getJsonForCard();
            LogicUtil.jsonPut(json, "bankId", card.bankId);
            HttpClient.startRequest("judge_bank_allow_Upgrade.htm", json, false, actv, new NetCallback<UpgradeIdentityData>() {
                @Override
                public void onResponseArrived() {
                    host.setButtonEnable(true);
                }

                @Override
                public void success(FragmentActivity fragmentActivity, UpgradeIdentityData data) {
                    // An allowed upgrade proceeds directly. Otherwise the unsupported description
                    // is shown, and dismissing it proceeds only when signing is allowed. For
                    // example, isAllowUpgrade false with isAllowSign true still reaches next()
                    // after the message.
                    if (data.isAllowUpgrade) {
                        next();
                    } else {
                        // Captured as a final local so the anonymous callback can read it after
                        // the dialog closes.
                        final boolean ifAllowSign = data.isAllowSign;
                        OnlyMessageFragment.getInstance("code", data.unSupportDesc, new OnlyMessageFragment.IOnlyMessageCallback() {
                            @Override
                            public void callback(String fromUrl, String result) {
                                if (ifAllowSign) {
                                    next();
                                }
                            }
                        }).show(actv.getSupportFragmentManager(), "WarningFragment");
                    }
                }
            });
        }
    }

    /**
     * 检查风险后，实名情况的处理，与普通非单独绑卡有差异
     * 1. 界面跳转改为进addcard1页面
     */
    @Override
    public void jumpToAddCard1() {
        Activity activity = FrameworkActivityManager.getInstance().currentActivity();
        // If the current activity is not an AddCardActivity, the jump does nothing.
        if (activity instanceof AddCardActivity) {
            ((AddCardActivity) activity).setContentFragment(new OnlyAddCard1Fragment());
        }
    }

    @Override
    public boolean isIdentified() {
        //类型13或非实名单独绑卡场景视为已实名
        if (ctrlType == 13 || AddOrVerifyCardController.isNotIdentityScene()) {
            return true;
        }
        return super.isIdentified();
    }

    @Override
    public boolean needFaceVerify(NewBaseResponse response) {
        boolean needFv;
        // Type 13 is checked first, so it uses the verified_inGateSign scene even when the
        // non-identity scene also applies. Both special branches return true without consulting
        // the base check.
        if (ctrlType == 13 && containRiskFace(response)) {
            needFv = true;
            goRealName("verified_inGateSign");
        } else if (AddOrVerifyCardController.isNotIdentityScene() && containRiskFace(response)) {//若为非实名单独绑卡且需实名
            goRealName("NOT_IDENTITY_SDK_BIND_CARD");
            needFv = true;
        } else {
            needFv = super.needFaceVerify(response);
        }
        return needFv;
    }
}
