/*
 * Serves as the base for pre-checks that load an existing password-free payment setting by
 * passwdFreePayId from get_passwd_free_pay.htm and pass it to the subclass through next. Invalid
 * data exits with FC2203. A null or empty default pay sequence shows a dialog with FC2206 whose
 * callback forwards the code to the controller. Request failures are forwarded to the controller
 * after the base handling runs.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.AbsPreCheckAction;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.BaseSetPasswordFreePayPropController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;

import java.util.List;

import org.json.JSONObject;

@Keep
public abstract class PreFetchPasswdFreePayInfoAction extends AbsPreCheckAction {

    /**
     * Holds the same object as the base controller, cast to reach passwdFreePayId; it is null only
     * when null was passed in, because casting null succeeds.
     */
    final BaseSetPasswordFreePayPropController controller;

    @Keep
    protected PreFetchPasswdFreePayInfoAction(SdkActivity act, BaseController controller) {
        super(act, controller);
        this.controller = (BaseSetPasswordFreePayPropController) controller;
    }

    private void showDialogTips(String code, String msg) {
        LogicUtil.showFragmentInActivity(OnlyMessageFragment.getInstance(code, msg, (code1, msg1) -> {
            // Guards against a null controller, reporting EP2102 and exiting with FC2201 instead
            // of throwing inside the callback.
            if (controller == null) {
                ExceptionUtil.uploadSentry("EP2102", "PreFetchPasswdFreePayInfoAction controller is null");
                ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
                return;
            }
            controller.deal(new BaseEvent(code, msg, act));
        }), act);
    }

    @Override
    public void execute() {
        final JSONObject json = new JsonBuilder().build();
        LogicUtil.jsonPut(json, "passwdFreePayId", controller.passwdFreePayId);

        HttpClient.startRequest("get_passwd_free_pay.htm", json, false, act, new AbsNetCallback<OpenBaseInfo>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                // The base handling runs first, then the failure code and description go to the
                // controller.
                super.onUnhandledFail(activity, response);
                controller.deal(new BaseEvent(response.retcode, response.retdesc, act));
            }

            @Override
            public void success(FragmentActivity activity, OpenBaseInfo info) {
                if (!OpenBaseInfo.validateForOpen(info)) {
                    LogUtil.e("PreFetchPasswdFreePayInfoAction", "success: info is null");
                    ExceptionUtil.uploadSentry("EP2101", "PreFetchPasswdFreePayInfoAction info is null");
                    ExitUtil.failCallback("FC2203", "服务器返回数据有误");
                } else {
                    List<DefaultPaySequence> defaultPaySequenceList = info.passwdFreePayInfo.defaultPaySequenceList;
                    // A null list and an empty list are both treated as having no banks.
                    if (defaultPaySequenceList == null || defaultPaySequenceList.size() == 0) {
                        showDialogTips("FC2206", activity.getString(R.string.epaysdk_passwd_free_pay_no_banks));
                    } else {
                        // The activity is finished before next runs, so next must not rely on it
                        // staying open.
                        activity.finish();
                        PreFetchPasswdFreePayInfoAction.this.next(info);
                    }
                }
            }
        });
    }

    /**
     * Called at most once per execute, with info that passed validateForOpen and has a non-empty
     * default pay sequence.
     */
    protected abstract void next(@NonNull OpenBaseInfo info);
}
