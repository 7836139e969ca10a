/*
 * Shows a full-screen risk-verification screen where the user types their long payment password,
 * hashes it with MD5 and passes a JSON request to onVerifyRisk in the parent RiskFragment.
 * onCreateView wires the password field, the next button and the help link. The help link opens
 * either a plain tips dialog or, when another account is being verified and switching is allowed,
 * a dialog offering face verification. The risk controller found through ControllerRouter supplies
 * the submit URL and account id when it is registered. A failed verification empties the field so
 * the user can type again.
 */
package com.netease.epay.sdk.risk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.simpleimpl.SimpleTextWatcher;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.risk.R;
import com.netease.epay.sdk.risk.RiskController;

import tracking.ViewClickTracker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskLongPwdFragment extends RiskFragment implements IFullScreenDialogFragment {
    private EditText etLongPwd;
    private TextView tvForgetPwd;
    /**
     * Starts with built-in help text, and is overwritten by the front config's FORGET_PWD_KEY each
     * time the help dialog opens, if that value is non-empty; both dialogs read it.
     */
    private String TIPS = "1. 若忘记支付密码，请登录示例钱包APP找回支付密码；\n" + "2. 如果对支付账号身份信息存在疑问请登录示例钱包APP自动申诉，或者联系电话客服400-0000000。";

    public static RiskLongPwdFragment newInstance() {
        return new RiskLongPwdFragment();
    }

    /**
     * Puts a clear icon on the right edge only while the field holds text; passing 0 removes the
     * icon once the field is empty.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etLongPwd != null)
                etLongPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(s) ? 0 : R.drawable.epaysdk_icon_cleanup, 0);
        }
    };

    /**
     * The config override runs before the dialog is chosen, so either dialog shows the current
     * text.
     */
    private void showForgetPwdDialog() {
        if (null != BaseData.frontConfigMap && !TextUtils.isEmpty(BaseData.frontConfigMap.FORGET_PWD_KEY)) {
            TIPS = BaseData.frontConfigMap.FORGET_PWD_KEY;
        }
        // The face-switch option is offered only when both checks pass; otherwise the plain tips
        // dialog is used.
        if (isVerifyOtherAccount() && allowSwitchVerifyItem2FaceDetect()) {
            showSwitchVerifyDialog();
        } else {
            showNormalForgetPwdDialog();
        }
    }

    private void showNormalForgetPwdDialog() {
        TitleMessageFragment titleMessageFragment = new TitleMessageFragment.Builder()
                .setMsg(TIPS)
                .build();
        // Both dialogs use the same "forgetPassword" tag.
        LogicUtil.showFragmentKeepAll(titleMessageFragment, "forgetPassword", getActivity());
    }


    @Override
    @Nullable
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the view is wrapped in a MockDialogFragmentLayout when
        // returned.
        View containView = inflater.inflate(R.layout.epaysdk_frag_risk_long, null);
        etLongPwd = containView.findViewById(R.id.et_token);
        etLongPwd.addTextChangedListener(watcher);
        tvForgetPwd = containView.findViewById(R.id.tvForgetPwd);
        FragmentTitleBar ftb = containView.findViewById(R.id.ftb);
        setupTitleBarAction(ftb);
        Button btnNext = containView.findViewById(R.id.btn_riskverify_token_c);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                verifyLongPwd();
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                showForgetPwdDialog();
            }
        });
        // edittext 和 button 绑定事件
        EditBindButtonUtil editBindButtonUtil = new EditBindButtonUtil(btnNext);
        editBindButtonUtil.addEditText(etLongPwd);
        forceShowKeyboard(etLongPwd);
        setupRiskOtherAccount(containView);
        // When verifying another account, the link reads as a general "having a problem?" prompt
        // instead of a forgot-password link.
        if (isVerifyOtherAccount()) {
            tvForgetPwd.setText("遇到问题？");
        }
        return new MockDialogFragmentLayout(getActivity(), containView);
    }

    private void verifyLongPwd() {
        JSONObject requestJo = new JSONObject();
        try {
            JSONObject challengeInfoJo = new JSONObject();
            // Only the MD5 digest goes into the request, never the raw text. If
            // handleInputCompleted returns true, it has taken the digest and no request is built
            // here.
            String pwdMd5 = DigestUtil.getMD5(etLongPwd.getText().toString());
            if (handleInputCompleted(pwdMd5)) {
                return;
            }
            // There are two request shapes. A security-verify submit sends
            // pwdValidItem.validContent with challengeType "payPassword". Any other submit sends
            // challengeInfo.payPassword with isEnterAssistPwd set to false.
            if (shouldUseSecurityVerifySubmit()) {
                JSONObject pwdValidItemObject = new JSONObject();
                LogicUtil.jsonPut(pwdValidItemObject, "validContent", pwdMd5);
                LogicUtil.jsonPut(requestJo, "pwdValidItem", pwdValidItemObject);
                LogicUtil.jsonPut(requestJo, "challengeType", "payPassword");
            } else {
                challengeInfoJo.putOpt("payPassword", pwdMd5);
                requestJo.put("challengeInfo", challengeInfoJo);
                requestJo.put("isEnterAssistPwd", false);
            }
            onVerifyRisk(requestJo);
        } catch (JSONException e) {
            // JSONException can come from the put calls in the else branch; it is reported with
            // this fixed code and no request is sent.
            ExceptionUtil.handleException(e, "EP0305");
        }
    }

    @Override
    protected String getChallengeType() {
        return "payPassword";
    }

    @Override
    protected String getSubmitResultUrl() {
        RiskController riskController = (RiskController) ControllerRouter.getController("risk");

        // Falls back to the parent's URL when no risk controller is registered.
        if (riskController == null) {
            return super.getSubmitResultUrl();
        }

        return riskController.getSubmitResultUrl();
    }

    @Override
    public boolean interceptRiskError() {
        // Risk errors are also intercepted whenever another account is being verified, even if the
        // parent would not intercept them.
        return super.interceptRiskError() || isVerifyOtherAccount();
    }

    @Override
    public void verifyFail(ArrayList<String> allowedChallenges) {
        // Only empties the field; the list of allowed challenges is not used here.
        etLongPwd.setText("");
    }

    protected void showSwitchVerifyDialog() {
        TwoButtonMessageFragment fragment = TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getMsg() {
                return TIPS;
            }

            @Override
            public String getRight() {
                return "切换人脸验证";
            }

            @Override
            public void rightClick() {
                // If no risk controller is registered, tapping the button does nothing. Otherwise
                // switchToFace gets this screen's challenge type and the controller's risk account
                // id.
                RiskController riskController = (RiskController) ControllerRouter.getController("risk");
                if (riskController != null) {
                    RiskController.switchToFace(getActivity(), getChallengeType(), riskController.getRiskAccountId());
                }
            }
        });
        LogicUtil.showFragmentKeepAll(fragment, "forgetPassword", getActivity());
    }
}
