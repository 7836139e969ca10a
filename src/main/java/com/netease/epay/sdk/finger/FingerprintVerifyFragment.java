/*
 * Shows a full-screen fingerprint check, and on a successful scan sends the encrypted result,
 * RSA-encoded with the public key together with the session id, to security_validate.htm. Every
 * outcome funnels into quit, which stops scanning and reports to the "finger" controller. Success
 * reports 000000 and the close button reports FC0000. Any other code sends the user to password
 * verification, whose result is reported instead; that covers a server failure, a lockout, a scan
 * that cannot start and the switch button. The show method puts the public key and uuid into the
 * arguments that onCreateView reads before scanning begins.
 */
package com.netease.epay.sdk.finger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.IParamsCallback;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.RSA;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.R;

import tracking.ViewClickTracker;

import org.json.JSONObject;

public class FingerprintVerifyFragment extends SdkFragment implements FingerPrintHelper.SimpleAuthenticationCallback, IFullScreenDialogFragment {

    private FingerPrintHelper helper;
    private String publicKey;
    private String uuid;
    /**
     * Because it is neither 000000 nor FC0000, this code makes quit route to password
     * verification.
     */
    private static String USER_CHANGE_VERIFY = "-1000";  //用户主动切换验证方式


    private NetCallback<Object> listener = new NetCallback<Object>() {

        @Override
        public boolean parseFailureBySelf(NewBaseResponse resp) {
            // The server description is shown as a toast, then quit routes on the server code.
            ToastUtil.show(getActivity(), resp.retdesc);
            quit(resp.retcode, resp.retdesc);
            return true;
        }

        @Override
        public void success(FragmentActivity activity, Object data) {
            quit("000000", null);
        }
    };

    private void quit(String code, String msg) {
        if (helper != null) {
            helper.stopAuthenticate();
        }
        FingerController controller = (FingerController) ControllerRouter.getController("finger");
        // With no controller registered, nothing is reported, the activity is not finished and
        // helper is not cleared.
        if (controller != null) {
            if ("000000".equals(code)) {
                controller.deal(new FingerEvent("000000", null));
                getActivity().finish();
            } else if ("FC0000".equals(code)) {
                // A cancel is reported without this method finishing the activity.
                controller.deal(new FingerEvent(code, msg));
            } else {
                // The activity is finished right after route returns. The password result reaches
                // the controller through dealResult, as 000000 on success or as its own code and
                // message.
                ControllerRouter.route("verifyPwd", getActivity(), ControllerJsonBuilder.getVerifyPwdJson(1, 3, uuid), new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        if (result.isSuccess) {
                            controller.deal(new FingerEvent("000000", null));
                        } else {
                            controller.deal(new FingerEvent(result.code, result.msg));
                        }
                    }
                });
                getActivity().finish();
            }
            // Clearing helper makes later quit and onDestroyView calls skip stopAuthenticate.
            helper = null;
        }
    }

    @Override
    public void onAuthenticationFail(boolean lockTime, FingerPrintHelper.ErrorInfo errorInfo) {
        // On lockout the toast shows at once, and quit with -107 runs on the UI thread after a
        // delay of 200, which leads to password verification. Otherwise only the label changes so
        // the user can scan again.
        if (lockTime) {
            ToastUtil.show(getActivity(), "指纹验证次数过多，请稍后再试");
            UIDispatcher.runOnUiThread(this, new Runnable() {
                @Override
                public void run() {
                    quit("-107", "指纹相关操作失败");
                }
            }, 200);
        } else {
            TextView tvClickOpen = getView().findViewById(R.id.tvFinger);
            tvClickOpen.setText("再试一次");
        }
    }

    @Override
    public void onAuthenticationSucceeded(final String haveEncryptPwd) {
        HttpClient.startRequest("security_validate.htm", new IParamsCallback() {
            @Override
            public JSONObject getJsonObject() {
                // The parameters are built when the request asks for them, using the data bus of
                // the finger controller.
                CustomerDataBus bus = ControllerRouter.getBusByCtrlKey("finger");
                JSONObject jsonObject = new JsonBuilder().bus(bus).build();
                JSONObject validCntent = new JSONObject();
                // The scanned value and bus.sessionId are joined before RSA encoding; for example,
                // "abc" and session "s1" encode "abcs1".
                LogicUtil.jsonPut(validCntent, "validContent", RSA.encode(publicKey, haveEncryptPwd + bus.sessionId));
                LogicUtil.jsonPut(jsonObject, "fingerprintValidItem", validCntent);
                LogicUtil.jsonPut(jsonObject, "encryptType", "RSA2");
                LogicUtil.jsonPut(jsonObject, "uuid", uuid);
                return jsonObject;
            }
        }, false, getActivity(), listener);
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_finger_verify, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            publicKey = bundle.getString("key");
            uuid = bundle.getString("uuid");
        }
        View tvRightText = view.findViewById(R.id.tvRightText);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                quit(USER_CHANGE_VERIFY, null);
            }
        });

        FragmentTitleBar ftb = view.findViewById(R.id.ftb);
        ftb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                quit("FC0000", "用户手动退出该业务");
            }
        });

        // Scanning starts while the view is created; if authenticate returns false, quit with -107
        // sends the user to password verification.
        helper = new FingerPrintHelper(getActivity().getApplicationContext());
        helper.setCallback(this);
        helper.setPurpose(2);
        boolean canAuth = helper.authenticate();
        if (!canAuth) {
            quit("-107", "指纹相关操作失败");
        }
        return new MockDialogFragmentLayout(getActivity(), view);
    }

    @Override
    public void onDestroyView() {
        // Stops scanning only if quit has not already cleared helper.
        if (helper != null) {
            helper.stopAuthenticate();
            helper = null;
        }
        super.onDestroyView();
    }

    /**
     * Arguments are set before the fragment is shown because onCreateView reads key and uuid from
     * them; without arguments both stay null.
     */
    public void show(SdkActivity context, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("key", BaseData.getPK());
        bundle.putString("uuid", uuid);
        setArguments(bundle);
        LogicUtil.showFragmentInActivity(this, context);
    }
}
