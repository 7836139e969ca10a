package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenChatPage;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.ui.activity.AccountFunctionBoxActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import java.util.HashMap;
import java.util.Map;

public class WebHandlerRegisterHelper {

    private void registerOpenAccountBoxPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper<String>(Util.d("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                AccountFunctionBoxActivity.start(activity);
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenCbgComposePage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper<String>(Util.d("")) {

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                Request<RequestOpenCbgComposePage> request = X5WebUtils.string2Request(dataString, RequestOpenCbgComposePage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (RepoHelper.getAuthRepo() != null && !RepoHelper.getAuthRepo().isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    function.onCallBack(
                            X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                } else {
                    if (fragment == null) {
                        Sdks.compFeedCbgSdk.startPostCbgProductForResultV1(activity, request.data);
                    } else {
                        Sdks.compFeedCbgSdk.startPostCbgProductForResultV2(fragment, request.data);
                    }
                }
            }


            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public boolean onAsyncResult(@NonNull Context activity, Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBack) {
                if (requestCode == 90) {
                    if (callBack != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            callBack.onCallBack(Util.d(""));
                        } else {
                            callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void registerOpenChatPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper<String>(Util.d("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                Request<RequestOpenChatPage> request = X5WebUtils.string2Request(dataString, RequestOpenChatPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), request.data.text);
                map.put(Util.d(""), request.data.showKeyboard);
                map.put(Util.d(""), request.data.isCbgMsg);
                if (request.data.isSingle()) {
                    NimUIKit.startP2PSession(activity, request.data.id, null, SerializableMap.toSerializable(map));
                    if (request.data.isCbgMsg) {
                        Sdks.getServiceImSdk().cbgMessageHelper().addCbgContact(request.data.id);
                    }
                } else if (request.data.isGroup()) {
                    //判断是不是组员，不是组员跳入简易资料页
                    Team team = NimUIKit.getTeamProvider().getTeamById(request.data.id);
                    if (team != null && team.isMyTeam()) {
                        NimUIKit.startTeamSession(activity, request.data.id, SerializableMap.toSerializable(map));
                    } else {
                        SimpleTeamInfoActivity.start(activity, request.data.id);
                    }
                }
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }
}
