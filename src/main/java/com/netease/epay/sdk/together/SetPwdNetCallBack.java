/*
 * Handles the server reply to a short-password setting request, logging each outcome to
 * DataCollect and telling the subclass through goNextStep whether the flow may go on. Success also
 * sets the SDK-wide BaseData.hasShortPwd flag. On failure, two specific return codes open a
 * message dialog whose button routes to the setPwd controller so the user can set the password
 * again, and the result of that retry reaches goNextStep; any other failure reports false at once.
 */
package com.netease.epay.sdk.together;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.DataCollect;
import com.netease.epay.sdk.base.datacoll.DataPointWrapper;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SdkDataPointWrapper;
import com.netease.epay.sdk.transport.R;

import org.json.JSONObject;

public abstract class SetPwdNetCallBack extends NetCallback<Object> {
    private static final String CATEGORY_SET_SHORT = "setShortPassword";
    private static final String GET_SET_PWD_RESULT = "getSetShortPasswordResult";
    private static final String STATE_BIRTH = "1";
    private static final String STATE_PHONE = "2";
    private static final String LABEL_PAY_PASS_VERIFY_FAIL_POP = "payPassVerifyFailPop";
    private static final String EVENT_ID_SET_AGAIN_CLICK = "setAgainClick";
    /**
     * The activity given at construction; the retry dialog and the setPwd route use this field
     * rather than the activity passed to success.
     */
    FragmentActivity activity;

    protected SetPwdNetCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives true after success or a successful retry, and false when the failure is not
     * retryable or the retry result is null or unsuccessful.
     */
    protected abstract void goNextStep(boolean isSuccess);


    @Override
    public void success(FragmentActivity activity, Object response) {
        DataCollect.append((new SdkDataPointWrapper())
                .category(CATEGORY_SET_SHORT)
                .label(GET_SET_PWD_RESULT)
                .eventId(GET_SET_PWD_RESULT)
                .appendAttrs("result", "success")
                .appendAttrs("state", STATE_BIRTH)
                .appendAttrs("bizType", "0")
                .build());
        // The flag is set before goNextStep so the next step already sees the password as set.
        BaseData.hasShortPwd = true;
        goNextStep(true);

    }

    @Override
    public boolean parseFailureBySelf(NewBaseResponse response) {
        // The fail event records the whole response text, while state and bizType are fixed to the
        // same values as on success, whatever the retcode.
        DataPointWrapper dpw = new SdkDataPointWrapper()
                .category(CATEGORY_SET_SHORT)
                .label(GET_SET_PWD_RESULT)
                .eventId(GET_SET_PWD_RESULT)
                .appendAttrs("result", "fail")
                .appendAttrs("resultdesc", response.toString());
        DataCollect.append(dpw.appendAttrs("state", STATE_BIRTH).appendAttrs("bizType", "0").build());
        String state = null;
        // Only these two return codes are retryable; each maps to a state value recorded in the
        // retry click event, for example retcode 062027 gives state 2.
        if ("062026".equals(response.retcode)) {
            state = STATE_BIRTH;
        } else if ("062027".equals(response.retcode)) {
            state = STATE_PHONE;
        }
        if (state != null) {
            // A final copy is needed because state is reassigned and so cannot be captured by the
            // anonymous callback.
            String finalState = state;
            LogicUtil.showFragmentInActivity(
                    OnlyMessageFragment.newInstance(response.retcode, response.retdesc, activity.getString(R.string.epaysdk_reset),
                            new OnlyMessageFragment.IOnlyMessageCallback() {
                                @Override
                                public void callback(String retcode, String retdesc) {
                                    DataCollect.append((new SdkDataPointWrapper())
                                            .category(CATEGORY_SET_SHORT)
                                            .label(LABEL_PAY_PASS_VERIFY_FAIL_POP)
                                            .eventId(EVENT_ID_SET_AGAIN_CLICK)
                                            .appendAttrs("state", finalState)
                                            .build());
                                    JSONObject param = new JSONObject();
                                    LogicUtil.jsonPut(param, "isNeedPsw", false);
                                    LogicUtil.jsonPut(param, "isForgetPwd", false);
                                    ControllerRouter.route("setPwd", SetPwdNetCallBack.this.activity, param, new ControllerCallback() {
                                        @Override
                                        public void dealResult(ControllerResult controllerResult) {
                                            // A null controller result counts as failure, so
                                            // goNextStep is still called.
                                            boolean nextStep = controllerResult != null && controllerResult.isSuccess;
                                            goNextStep(nextStep);
                                        }
                                    });
                                }
                            }),
                    activity
            );
        } else {
            goNextStep(false);
        }
        // Always returns true, telling NetCallback the failure was handled here, including when
        // goNextStep(false) was called directly.
        return true;
    }
}
