/*
 * Runs the identity verification entry flow as a short-lived screen with no work of its own. It
 * checks the channel strategy, requests authorization with the values held in GLIdentifyProfile,
 * and then, based on the reply and the configured guide mode, either shows a guide dialog first or
 * goes straight to the real-name lookup. The real-name lookup opens a retry screen or a
 * profile-fill screen for a result. Outcomes are reported through handleResponse, which clears
 * stored video, notifies the profile callback, sets this activity's result and finishes. Codes
 * returned by launched screens arrive in onActivityResult and are passed on unchanged.
 */
package com.netease.gl.glidentify.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.activity.viewmodel.CertificationViewModel;
import com.netease.gl.glidentify.bean.CertificationInfo;
import com.netease.gl.glidentify.bean.ChannelInfo;
import com.netease.gl.glidentify.bean.ConfigData;
import com.netease.gl.glidentify.bean.RealNameInfo;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.dialog.DialogMaker;
import com.netease.gl.glidentify.dialog.GuideDialog;
import com.netease.gl.glidentify.http.result.GLProtoResult;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class IdentifySdkEntryActivity extends BaseActivity {
    public static final String TAG_SDK_ENTRY = "Identify_SDK_";
    /**
     * Request code passed to every screen launched here; onActivityResult forwards the resultCode
     * without comparing this value.
     */
    public static final int ENTRY_ACTIVITY_CODE = 1911;

    /**
     * Created in initData, so it must exist before handle issues the first request.
     */
    private CertificationViewModel mCertificationViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 检查是否是从历史任务栈中恢复的
        if(savedInstanceState != null){
            // A restored instance finishes at once without issuing any request or calling
            // setResult, so the caller receives the default result.
            finish();
            
            try {
                // Suppresses the close animation; any throwable is only printed, because finish
                // has already been called.
                overridePendingTransition(0, 0);
            } catch (Throwable t){
                t.printStackTrace();
            }
            
            return;
        }
        
        setContentView(R.layout.activity_gl_identify_sdk_entry);
        // Must run before handle, which uses the view model.
        initData();
        handle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null){
            String extra = data.getStringExtra(Util.d(""));
            if(!TextUtils.isEmpty(extra)){
                handleResponse(resultCode, extra);
                return;
            }
        }

        handleResponse(resultCode);
    }

    private void initData(){
        mCertificationViewModel = new CertificationViewModel();
    }


    private void handle() {
        // The loading dialog stays up when certification starts and is dismissed by whichever
        // later step answers.
        DialogMaker.showLoadingDialog(this);
        mCertificationViewModel.queryChannelStrategy(GLIdentifyProfile.getChannel(), new ResultCallback<GLResult<ChannelInfo>>() {
            @Override
            public void onResult(GLResult<ChannelInfo> result) {
                // A null or failed reply, or one without a body, keeps this default value.
                String strategy = Util.d("");
                if (result != null && result.isSuccess() && result.getSpecific() != null) {
                    strategy = result.getSpecific().strategy;
                }

                // Only a matching strategy continues. Any other value dismisses loading and ends
                // the flow with result 15, carrying the strategy in a one-entry JSON object as the
                // url.
                if(TextUtils.equals(strategy, Util.d(""))){
                    startCertification();
                } else {
                    DialogMaker.dismissProgressDialog();
                    Map<String,Object> map = new HashMap<>();
                    map.put(Util.d(""), strategy);
                    handleResponse(15, JsonOrgUtils.map2JsonString(map));
                }
            }
        });

    }

    private void queryConfig(){
        // The config key depends on the business type: login limit and pay limit each pick their
        // own name, and any other type keeps the default.
        String name = Util.d("");
        if(GLIdentifyProfile.getBusinessType() == BusinessType.LOGIN_LIMIT){
            name = Util.d("");
        } else if(GLIdentifyProfile.getBusinessType() == BusinessType.PAY_LIMIT){
            name = Util.d("");
        }
        // A final copy is needed so the callback can capture it and use the same key for the map
        // lookup.
        final String configName = name;

        mCertificationViewModel.queryConfig(configName, new ResultCallback<GLResult<ConfigData>>() {
            @Override
            public void onResult(GLResult<ConfigData> result) {
                DialogMaker.dismissProgressDialog();

                // A failed reply, a missing map or an empty value all pass an empty string, so
                // showGuideDialog keeps the dialog's built-in text.
                if (result != null && result.isSuccess() && result.getSpecific() != null){

                    Map<String, String> map = result.getSpecific().config;

                    if(map != null && !TextUtils.isEmpty(map.get(configName))){
                        showGuideDialog(map.get(configName));
                    } else {
                        showGuideDialog("");
                    }

                } else {
                    showGuideDialog("");
                }
            }
        });
    }

    private void queryRealName(){
        // Every branch first dismisses loading and then opens a screen with ENTRY_ACTIVITY_CODE,
        // so the outcome returns through onActivityResult.
        mCertificationViewModel.queryRealName(new ResultCallback<GLResult<RealNameInfo>>() {
            @Override
            public void onResult(GLResult<RealNameInfo> result) {
                DialogMaker.dismissProgressDialog();
                if (result != null && result.isSuccess() && result.getSpecific() != null) {

                    RealNameInfo realNameInfo = result.getSpecific();
                    // The error check comes before the validity check; for example, errorCode 3
                    // yields result code -1003, which stays negative and apart from the positive
                    // codes used here.
                    if(result.getSpecific().isExistError()){

                        // 结果码 = -1000 - 错误码

                        VerifyAccountRetryActivity.startForResult(IdentifySdkEntryActivity.this,
                                realNameInfo.appealMsg, -1000 - realNameInfo.errorCode ,realNameInfo.butText,
                                realNameInfo.appealLink, realNameInfo.actionEnable, ENTRY_ACTIVITY_CODE);
                    } else if(result.getSpecific().isInfoValid()){

                        // Valid info prefills masked name and ID, with gte14 passed as 1 or 0.
                        FillUserProfileActivity.startForResult(IdentifySdkEntryActivity.this, realNameInfo.nameMask,
                                realNameInfo.idNumMask, realNameInfo.gte14 ? 1:0,
                                realNameInfo.appealLink,
                                realNameInfo.appealMsg, realNameInfo.butText, realNameInfo.actionEnable, ENTRY_ACTIVITY_CODE);
                    } else {
                        // Invalid info, like a failed reply, opens an empty profile form.
                        FillUserProfileActivity.startForResult(IdentifySdkEntryActivity.this, ENTRY_ACTIVITY_CODE);
                    }

                } else {
                    FillUserProfileActivity.startForResult(IdentifySdkEntryActivity.this, ENTRY_ACTIVITY_CODE);
                }
            }
        });
    }

    private void showGuideDialog(String content){
        GuideDialog guideDialog = new GuideDialog(this);
        if(!TextUtils.isEmpty(content)){
            guideDialog.setContent(content);
        }

        guideDialog.show();
        // The listener is attached after show(); a click is only handled once it is set.
        guideDialog.setGuideClickListener(new GuideDialog.GuideDialogClickListener() {
            @Override
            public void onClick(boolean inspection) {
                // Accepting stores the current time in private preferences under a key that ends
                // with the account, then reopens loading and looks up real name. Declining ends
                // the flow with result 4.
                if(inspection){
                    SharedPreferences sp = getSharedPreferences(Util.d(""), Context.MODE_PRIVATE);
                    sp.edit().putLong(Util.d("") + GLIdentifyProfile.getAccount(),
                            System.currentTimeMillis()).apply();
                    DialogMaker.showLoadingDialog(IdentifySdkEntryActivity.this);
                    queryRealName();
                } else {
                    handleResponse(4);

                }
            }
        });
    }

    private void startCertification(){
        //0:弹出温馨提示弹窗；1:直接进入实名信息填写页面；2:首次弹出温馨提示弹窗，后续直接进入实名信息填写页面

        mCertificationViewModel.awarded(GLIdentifyProfile.getAccount(), GLIdentifyProfile.getAppKey(),
                GLIdentifyProfile.getToken(), GLIdentifyProfile.getBusinessType(), GLIdentifyProfile.getSource(),
                GLIdentifyProfile.getChannel(), GLIdentifyProfile.getTimestamp(), GLIdentifyProfile.getExtString(),
                new ResultCallback<GLResult<CertificationInfo>>() {
                    @Override
                    public void onResult(GLResult<CertificationInfo> result) {
                        String blackListTag = Util.d("");

                        if (result != null && result.isSuccess()) {

                            IDSDKLogUtils.logIdentifyAuthBlackList(blackListTag);

                            if(result.getSpecific() != null && !TextUtils.isEmpty(result.getSpecific().token)){

                                // Guide mode 0 shows the guide, 1 skips it, and 2 shows it only
                                // until a timestamp for this account has been stored.
                                int showGuideDialogType = GLIdentifyProfile.getShowGuideDialog();

                                switch (showGuideDialogType){
                                    case 0:
                                        queryConfig();
                                        break;

                                    case 1:
                                        queryRealName();
                                        break;

                                    case 2:
                                        SharedPreferences sp = getSharedPreferences(Util.d(""), Context.MODE_PRIVATE);
                                        long younthFlowTimestamp = sp.getLong(Util.d("") + GLIdentifyProfile.getAccount(), 0);
                                        // A missing entry reads as 0 and shows the guide via
                                        // queryConfig; any stored time goes straight to real name.
                                        if(younthFlowTimestamp == 0) {
                                            queryConfig();
                                        } else {
                                            queryRealName();
                                        }
                                        break;

                                    default:
                                        // Unknown modes behave like mode 0.
                                        queryConfig();
                                        break;
                                }

                            } else {
                                DialogMaker.dismissProgressDialog();
                                handleResponse(5);
                            }


                        } else {
                            // Failure codes map to results as follows: 906 to 8, 910 to 3, 920 to
                            // 9, 900 to 1, 908 to 16, and any other code or a missing proto to 5.
                            DialogMaker.dismissProgressDialog();

                            if (result != null && result.getResult() != null) {

                                GLProtoResult proto = result.getResult();

                                // Code 900 logs a separate blacklist tag.
                                if(proto.getCode() == 900){
                                    IDSDKLogUtils.logIdentifyAuthBlackList(Util.d(""));
                                } else {
                                    IDSDKLogUtils.logIdentifyAuthBlackList(blackListTag);
                                }
                                if (proto.getCode() == 906) {
                                    handleResponse(8);
                                } else if (proto.getCode() == 910) {
                                    handleResponse(3);
                                } else if (proto.getCode() == 920) {
                                    handleResponse(9);
                                } else if (proto.getCode() == 900) {
                                    // Result 1 counts as success in handleResponse even though the
                                    // request failed.
                                    handleResponse(1);
                                } else if(proto.getCode() == 908){
                                    handleResponse(16);
                                } else {
                                    handleResponse(5);
                                }

                            } else {
                                handleResponse(5);
                            }
                        }
                    }
                });
    }

    private void handleResponse(int result){
        // Outcomes without an extra string send an empty url.
        handleResponse(result, "");
    }

    private void handleResponse(int result, String url){
        // Stored video is cleared on every outcome, success or not.
        FileUtil.cleanVideo();
        // Only codes 1 and 2 count as success; negative retry codes, 4, 5, 15 and the rest do not.
        boolean authSuccess = (result == 1 || result == 2);
        GLIdentifyProfile.IdentifyCallBack callBack = GLIdentifyProfile.getCallBack();
        if (callBack != null) {
            String prefix = Util.d("");
            String suffix = Util.d("");
            DLog.d(Util.d(""), prefix + result + suffix + authSuccess);
            // Only the extended callback receives the url. A callback of any other type is not
            // notified, but the activity result is still set below.
            if (callBack instanceof GLIdentifyProfile.IdentifyResultCallBack) {
                ((GLIdentifyProfile.IdentifyResultCallBack) callBack).onResult(result, authSuccess);
            } else if (callBack instanceof GLIdentifyProfile.IdentifyResultExtCallBack) {
                ((GLIdentifyProfile.IdentifyResultExtCallBack) callBack).onResult(result, authSuccess, url);
            }
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), authSuccess);
        intent.putExtra(Util.d(""), url);
        // The result code becomes this activity's resultCode, with the success flag and url as
        // extras.
        setResult(result, intent);

        finish();
    }

}
