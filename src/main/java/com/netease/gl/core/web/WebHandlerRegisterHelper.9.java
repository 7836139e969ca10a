package com.netease.gl.core.web;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel;
import com.netease.gl.compfeed.entity.ComicVideoStartParam;
import com.netease.gl.compfeed.exoplayer.event.JumpToColumnEpisodeEvent;
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor;
import com.netease.gl.compfeed.feed.post.task.GetCommentThenStartFeedDetailTask;
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import org.json.JSONObject;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private void registerGoToComicEpisode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71287, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71443, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        try {
                            Request request = X5WebUtils.string2Request(params);
                            if (request != null) {
                                Object data = request.data;
                                if (data instanceof LinkedTreeMap) {
                                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data;
                                    String columnId = (String) linkedTreeMap.get(Util.d(""));
                                    Object indexValue = linkedTreeMap.get(Util.d(""));
                                    String highlightVideoId = (String) linkedTreeMap.get(Util.d(""));
                                    String openType = (String) linkedTreeMap.get(Util.d(""));
                                    String utmSource = (String) linkedTreeMap.get(Util.d(""));
                                    if (TextUtils.isEmpty(columnId)) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    // JSON numbers arrive as Double from Gson
                                    Integer index = indexValue instanceof Double ? Integer.valueOf(((Double) indexValue).intValue()) : indexValue instanceof Integer ? (Integer) indexValue : null;
                                    boolean hasIndex = index != null;
                                    boolean hasHighlightVideoId = TextUtils.isEmpty(highlightVideoId) ^ true;
                                    if (!hasIndex && !hasHighlightVideoId) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    if (hasIndex && index.intValue() < 1) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    if (Util.d("").equals(openType)) {
                                        EventbusUtil.post(new JumpToColumnEpisodeEvent(columnId, index, !hasHighlightVideoId ? null : highlightVideoId));
                                    } else {
                                        ComicVideoStartParam param = ComicVideoStartParam.Companion.builder(activity).setColumnId(columnId).setIndex(hasIndex ? index.intValue() : -1).setPageKey(Util.d("")).setFrom(ComicVideoStartParam.FromType.Web).setUtmSource(utmSource).setHighlightVideoId(!hasHighlightVideoId ? null : highlightVideoId).build();
                                        FeedColumnVideoHelper.INSTANCE.openColumnStreamPage(param);
                                    }
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                            }
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("") + e.getMessage()), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerGoToFeedComment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71311, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    String commentKey = Util.d("");
                    String missingDataMessage = Util.d("");
                    String dataKey = Util.d("");
                    String emptyMessage = Util.d("");
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71502, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        try {
                            if (TextUtils.isEmpty(params)) {
                                ToastUtil.showToast(activity, emptyMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, emptyMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(params);
                            if (!jsonObject.has(dataKey)) {
                                ToastUtil.showToast(activity, missingDataMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingDataMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            JSONObject dataObject = jsonObject.getJSONObject(dataKey);
                            String missingCommentMessage = Util.d("");
                            if (dataObject.has(commentKey)) {
                                Comment comment = (Comment) JsonUtil.fromJson(dataObject.getJSONObject(commentKey).toString(), Comment.class);
                                if (comment != null) {
                                    new GetCommentThenStartFeedDetailTask(activity, comment, new NotificationPageViewModel(activity.getApplication())).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR, new Void[0]);
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                                ToastUtil.showToast(activity, missingCommentMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingCommentMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            ToastUtil.showToast(activity, missingCommentMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingCommentMessage), new TypeToken<Result<String>>() {
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void registerIMShareCard() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71323, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71631, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        String callbackIdKey = Util.d("");
                        String requestDataKey = Util.d("");
                        String callbackNameKey = Util.d("");
                        String missingModelMessage = Util.d("");
                        String modelKey = Util.d("");
                        if (TextUtils.isEmpty(params)) {
                            String emptyMessage = Util.d("");
                            ToastUtil.showToast(activity, emptyMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, emptyMessage), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            if (!jsonObject.has(modelKey)) {
                                ToastUtil.showToast(activity, missingModelMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingModelMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            } else if (Sdks.serviceCoreSdk.isLogin()) {
                                String callbackId = jsonObject.getString(callbackIdKey);
                                String requestData = jsonObject.getString(requestDataKey);
                                String callbackName = jsonObject.getString(callbackNameKey);
                                ImEntranceShareModel imEntranceShareModel = (ImEntranceShareModel) JsonUtil.fromJson(jsonObject.getJSONObject(modelKey).toString(), ImEntranceShareModel.class);
                                if (imEntranceShareModel == null) {
                                    ToastUtil.showToast(activity, Util.d(""));
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                                Request request = new Request();
                                request.data = requestData;
                                request.callbackId = callbackId;
                                if (fragment != null) {
                                    Sdks.serviceFeedSdk.showIMShareCardDialog(((FragmentActivity) activity).getSupportFragmentManager(), imEntranceShareModel, request, callBackFunction, new FeedIMSendResultListenerAdapter(x5JsWebView, callbackName));
                                    return;
                                }
                                String noFragmentMessage = Util.d("");
                                ToastUtil.showToast(activity, noFragmentMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, noFragmentMessage), new TypeToken<Result<String>>() {
                                }));
                            } else {
                                ToastUtil.showToast(activity, Util.d(""));
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMessage = Util.d("");
                            ToastUtil.showToast(activity, errorMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, errorMessage), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }
}
