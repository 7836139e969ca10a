/*
 * An AsyncTask that publishes a product feed post in two stages. doInBackground synchronously
 * registers the product detail with the repository, then builds the post content that links to the
 * returned detail id. onPostExecute then submits that content through the view model's postFeed
 * LiveData and reports the outcome with toasts, an event bus event and a logger call. A loading
 * dialog is shown before the work begins and dismissed along the result paths. The failures of the
 * first stage travel to the UI thread in a ResultWrapper.
 */
package com.netease.gl.compfeed.feed.post.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.event.PostCbgProductSuccessEvent;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicecbg.model.CbgTagEntity;
import com.netease.gl.servicecbg.proto.AddCbgFeedDetailProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedCorrelationExtInfo;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedCbgProductPostTask extends AsyncTask<Void, Void, FeedCbgProductPostTask.ResultWrapper> {

    public FeedCbgProductPostTask(@NonNull Context context, @NonNull PostFeedViewModel viewModel,
                                  String cbgZoneId, List<CbgEquipInfo> equipInfos, List<CbgTagEntity> tags,
                                  String text, String title, AppConfigEntity mySquare) {
        this.context = context;
        this.postFeedViewModel = viewModel;
        this.cbgZoneId = cbgZoneId;
        this.equipInfos = equipInfos;
        this.zoneTags = tags;
        this.text = text;
        this.title = title;
        this.square = mySquare;
    }

    /**
     * Runs on the UI thread before the background work, so the loading dialog appears before the
     * network call starts.
     */
    @Override
    public void onPreExecute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPreExecute();
        if (context != null) {
            DialogMaker.showLoadingDialog(context);
        }
    }

    /**
     * Runs off the main thread and blocks on the repository call. It fails early when there is no
     * view model or no user repository.
     */
    @Override
    public ResultWrapper doInBackground(Void... voids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 52917, new Class[]{Void[].class}, ResultWrapper.class);
        if (proxyResult.isSupported) {
            return (ResultWrapper) proxyResult.result;
        }
        if (postFeedViewModel == null || postFeedViewModel.getUserRepos() == null)
            return ResultWrapper.newFailMessageResult(Util.d(""));
        AddCbgFeedDetailProto proto = postFeedViewModel.getUserRepos().getCbgRepo()
                .addCbgFeedDetailProtoSynchronous(cbgZoneId, equipInfos, zoneTags);
        String cbgDetailEvalId = proto.getId();
        // A failed proto is passed along whole, so getMessage can later use the server's message
        // or its code.
        if (!proto.getResult().isSuccess()) {
            return new ResultWrapper(false, proto);
        }
        // A successful response without an id still fails here, because the post would have
        // nothing to reference.
        if (TextUtils.isEmpty(cbgDetailEvalId)) {
            return ResultWrapper.newFailMessageResult(Util.d(""));
        }
        FeedContentBody body = new FeedContentBody();
        body.text = text;
        body.title = title;
        // Type 11 is set on both the body and the FeedContent, and the content's related object
        // points at the detail id just created.
        body.setType(11);
        FeedCorrelationExtInfo relatedInfo = new FeedCorrelationExtInfo();
        relatedInfo.objectId = cbgDetailEvalId;
        relatedInfo.objectType = Util.d("");
        postContent = new FeedContent(11, body, relatedInfo);
        // The square is attached only when it has a non-empty tag, which becomes a one-element tag
        // list together with the square's id.
        if (square != null && !TextUtils.isEmpty(square.getTag())) {
            List<String> tagList = new ArrayList<>();
            tagList.add(square.getTag());
            postContent.tagList = tagList;
            postContent.squareId = square.id;
        }
        // The built content is returned through the postContent field, not through the wrapper,
        // and onPostExecute reads it from there.
        return new ResultWrapper(true, null);
    }

    /**
     * Runs on the UI thread. A failed wrapper dismisses the dialog and shows its message. A
     * successful wrapper goes on to submit the post.
     */
    @Override
    public void onPostExecute(ResultWrapper result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 52918, new Class[]{ResultWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(result);
        if (result.isSuccess) {
            if (postContent != null) {
                if (postFeedViewModel != null) {
                    LiveData<GLResult<FeedEntity>> resultLiveData = postFeedViewModel.postFeed(postContent, null, false);
                    // observeForever is used because there is no lifecycle owner here. The
                    // observer removes itself on its first update, so it handles exactly one
                    // result.
                    resultLiveData.observeForever(new Observer<GLResult<FeedEntity>>() {
                        @Override
                        public void onChanged(GLResult<FeedEntity> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 52921, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            resultLiveData.removeObserver(this);
                            if (result != null) {
                                if (result.getResult().isSuccess()) {
                                    FeedEntity entity = result.getSpecific();
                                    // A post that is still under review shows the reviewing tip
                                    // instead of the normal success toast. The success event and
                                    // the log call follow in both cases.
                                    if (entity != null && entity.isReviewing()) {
                                        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.post_reviewing_tip));
                                    } else {
                                        ToastUtil.showToast(context, Util.d(""));
                                    }
                                    EventbusUtil.post(new PostCbgProductSuccessEvent());
                                    String objectId = null;
                                    // The logged object id stays null when the server returns no
                                    // entity.
                                    if (entity != null) {
                                        objectId = entity.getId();
                                    }
                                    FeedLogger.clkCbgPubConfirm(PageUtils.findPageId(context),
                                            cbgZoneId, Util.d(""), zoneTags, equipInfos, objectId);
                                } else {
                                    String errorDesc = result.getResult().getMessage();
                                    // When the server sends no message, the error code is
                                    // formatted into a fallback string, so a code of 403 yields
                                    // that template filled with 403.
                                    if (TextUtils.isEmpty(errorDesc)) {
                                        errorDesc = String.format(Util.d(""), result.getResult().getCode());
                                    }
                                    ToastUtil.showLongToast(context, errorDesc);
                                    FeedLogger.clkCbgPubConfirm(PageUtils.findPageId(context),
                                            cbgZoneId, Util.d(""), zoneTags, equipInfos, null);
                                }
                            } else {
                                ToastUtil.showLongToast(context, Util.d(""));
                            }
                        }
                    });
                }
            } else {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showLongToast(context, Util.d(""));
            }
        } else {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showLongToast(context, result.getMessage());
        }
    }


    /**
     * Used for the loading dialog, the toasts and the page id lookup. It is held for the whole
     * life of the task.
     */
    private Context context;

    private PostFeedViewModel postFeedViewModel;

    private String cbgZoneId;

    private List<CbgEquipInfo> equipInfos;

    private List<CbgTagEntity> zoneTags;

    /**
     * Written by doInBackground and read by onPostExecute. It stays null whenever doInBackground
     * returns early.
     */
    private FeedContent postContent;

    private String text;

    private String title;

    private AppConfigEntity square;

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Carries the background outcome to the UI thread. An explicit message takes precedence over
     * the proto when the error text is built.
     */
    public static class ResultWrapper {
        boolean isSuccess;
        @Nullable
        GLBaseProto proto;
        @Nullable
        String message;

        public ResultWrapper(boolean isSuccess, @Nullable GLBaseProto proto) {
            this.isSuccess = isSuccess;
            this.proto = proto;
        }

        /**
         * Builds a failure with no proto, so getMessage returns this message unless it is empty.
         */
        public static ResultWrapper newFailMessageResult(String message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 52923, new Class[]{String.class}, ResultWrapper.class);
            if (proxyResult.isSupported) {
                return (ResultWrapper) proxyResult.result;
            }
            ResultWrapper wrapper = new ResultWrapper(false, null);
            wrapper.message = message;
            return wrapper;
        }

        /**
         * Resolves the text in order: the explicit message, then the proto result's message, then
         * the template formatted with the result code. For example, with no message and a proto
         * whose result has an empty message and code 1001, the template filled with 1001 is
         * returned. When there is no proto, the template itself is returned without formatting.
         */
        public String getMessage() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52924, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            if (!TextUtils.isEmpty(message)) {
                return message;
            } else {
                String format = Util.d("");
                if (proto != null) {
                    String msg = proto.getResult().getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        int code = proto.getResult().getCode();
                        msg = String.format(format, code);
                    }
                    return msg;
                } else {
                    return format;
                }
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
