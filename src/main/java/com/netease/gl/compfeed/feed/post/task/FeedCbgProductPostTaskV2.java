/*
 * Publishes a feed post made from text, an optional list of CbgEquipInfo items and an optional
 * square tag, as an AsyncTask in three phases. onPreExecute shows a loading dialog on the UI
 * thread. doInBackground registers any items through the view model's cbg repository with a
 * blocking call, then builds the FeedContent into the shared postContent field. onPostExecute
 * passes that content to PostFeedViewModel.postFeed and observes the returned LiveData. Failures
 * from either phase arrive as a ResultWrapper or a GLResult whose message is shown as a long
 * toast.
 */
package com.netease.gl.compfeed.feed.post.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.feed.event.PostCbgProductSuccessEvent;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicecbg.proto.AddCbgConsultFeedDetailProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedCorrelationExtInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * cbg 商品发布任务
 */
public class FeedCbgProductPostTaskV2 extends AsyncTask<Void, Void, FeedCbgProductPostTaskV2.ResultWrapper> {
    /**
     * Kept for the whole task, including the observer callback in onPostExecute, because the
     * dialog, toasts and page id lookup all need it.
     */
    private Context context;

    private PostFeedViewModel postFeedViewModel;
    // 话题组id
    private String consultGroupId;
    // 商品列表
    private List<CbgEquipInfo> equipInfos;
    // 文字内容
    private String text;
    // 话题
    private AppConfigEntity square;

    /**
     * 待发表的内容
     */
    private FeedContent postContent;

    /**
     * Only stores the arguments; nothing runs until execute. equipInfos is kept by reference and
     * read again in doInBackground and in the logging callback.
     */
    public FeedCbgProductPostTaskV2(@NonNull Context context, @NonNull PostFeedViewModel viewModel, String consultGroupId,
                                    List<CbgEquipInfo> equipInfos, String text , AppConfigEntity square) {
        this.context = context;
        this.postFeedViewModel = viewModel;
        this.consultGroupId = consultGroupId;
        this.equipInfos = equipInfos;
        this.text = text;
        this.square = square;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog is skipped when there is no context, but every later path still calls
        // dismissProgressDialog.
        if (context != null) {
            DialogMaker.showLoadingDialog(context);
        }
    }

    @Override
    public ResultWrapper doInBackground(Void... voids) {
        // Fails before anything is built, so postContent stays null and onPostExecute takes the
        // failure branch.
        if (postFeedViewModel == null || postFeedViewModel.getUserRepos() == null) {
            return ResultWrapper.newFailMessageResult(Util.d(""));
        }
        FeedContentBody body = new FeedContentBody();
        body.text = this.text;
        List<CbgEquipInfo> equipInfoList = this.equipInfos;
        String externalValue = Util.d("");
        // A non-null, non-empty item list produces a type 11 post linked to a server object; a
        // null or empty list produces a plain type 1 post.
        if (equipInfoList != null && equipInfoList.size() > 0) {

            // Blocking network call. It is only acceptable here because doInBackground runs off
            // the main thread.
            AddCbgConsultFeedDetailProto protoAdd = postFeedViewModel
                    .getUserRepos()
                    .getCbgRepo()
                    .addCbgConsultFeedDetailProtoSync(this.consultGroupId, this.equipInfos);

            String objectId = protoAdd.getId();
            // The server result is checked before the id. The failure wrapper keeps the proto so
            // getMessage can take the text or code from its result.
            if (!protoAdd.getResult().isSuccess()) {
                return new ResultWrapper(false, protoAdd);
            } else if (TextUtils.isEmpty(objectId)) {
                return ResultWrapper.newFailMessageResult(Util.d(""));
            } else {
                // The body type and the FeedContent type are both 11 and must stay in step.
                body.setType(11);

                FeedCorrelationExtInfo relation = new FeedCorrelationExtInfo();
                relation.objectId = objectId;
                relation.objectType = Util.d("");
                // Both branches build the same external info from consultGroupId and
                // externalValue; only the type and relation differ.
                FeedExternalInfo feedExternalInfo = new FeedExternalInfo(consultGroupId, externalValue);

                postContent = new FeedContent(11, body, relation);
                postContent.setFeedExternalInfo(feedExternalInfo);
            }

        } else {
            // 没有选择商品时按类型 1 发布
            body.setType(1);
            FeedExternalInfo feedExternalInfo = new FeedExternalInfo(consultGroupId, externalValue);
            postContent = new FeedContent(1, body, null);
            postContent.setFeedExternalInfo(feedExternalInfo);
        }

        // Either branch above has returned or assigned postContent, so it is non-null here.
        // Exactly one tag is attached, and only when the square has a non-empty tag.
        if (square != null&&!TextUtils.isEmpty(square.getTag())){
            List<String> tagList = new ArrayList<>();
            tagList.add(square.getTag());
            postContent.tagList = tagList;
            postContent.squareId = square.id;
        }


        // The success wrapper carries no proto because its message is never read.
        return new ResultWrapper(true, null);
    }

    @Override
    public void onPostExecute(ResultWrapper resultWrapper) {
        super.onPostExecute(resultWrapper);

        // Runs on the main thread after doInBackground, so postContent written there is visible
        // here.
        if (resultWrapper.isSuccess) {

            if (postContent != null) {

                if (postFeedViewModel != null) {
                    LiveData<GLResult<FeedEntity>> liveData = postFeedViewModel.postFeed(postContent, null, false);
                    // observeForever has no lifecycle owner. The observer therefore removes itself
                    // on its first change at the line below; without that it would stay registered
                    // after the task ends.
                    liveData.observeForever(new Observer<GLResult<FeedEntity>>() {
                        @Override
                        public void onChanged(GLResult<FeedEntity> result) {
                            // Dismissed before the result is inspected, so the dialog closes on
                            // every outcome the LiveData delivers.
                            DialogMaker.dismissProgressDialog();
                            liveData.removeObserver(this);
                            if (result != null) {
                                if (result.getResult().isSuccess()) {
                                    EventbusUtil.post(new PostCbgProductSuccessEvent());
                                    FeedEntity entity = result.getSpecific();
                                    // The entity can be null even on success; the feed id is then
                                    // logged as null.
                                    String feedId = entity == null ? null : entity.getId();
                                    FeedLogger.clkCbgPubConfirm(PageUtils.findPageId(context), "", Util.d(""), null, equipInfos, feedId);
                                } else {
                                    String message = result.getResult().getMessage();

                                    if (TextUtils.isEmpty(message)) {
                                        // When the server sends no message, the error code is
                                        // formatted into a fallback template.
                                        message = String.format(Util.d(""), result.getResult().getCode());
                                    }

                                    ToastUtil.showLongToast(context, message);

                                    FeedLogger.clkCbgPubConfirm(PageUtils.findPageId(context), "", Util.d(""), null, equipInfos, null);
                                }
                            } else {
                                ToastUtil.showLongToast(context, Util.d(""));
                            }
                        }
                    });
                }

            }  else {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showLongToast(context,  Util.d(""));
            }
        } else {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showLongToast(context, resultWrapper.getMessage());

        }
    }

    /**
     * Carries the outcome of doInBackground to onPostExecute. Failures hold either an explicit
     * message or the proto that failed.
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
         * Builds a failure that has no proto, so getMessage returns this message whenever it is
         * non-empty.
         */
        public static ResultWrapper newFailMessageResult(String message) {
            ResultWrapper resultWrapper = new ResultWrapper(false, null);
            resultWrapper.message = message;
            return resultWrapper;
        }

        /**
         * Resolves the text in this order: the explicit message, then the proto's own message,
         * then the template formatted with the proto's code, then the bare template. For example,
         * a failed proto with an empty message and code 5 yields the template formatted with 5.
         */
        public String getMessage() {
            if (!TextUtils.isEmpty(message)) {
                return message;
            } else {
                GLBaseProto proto = this.proto;
                String errorMessage = Util.d("");
                if (proto != null) {
                    // 错误信息
                    String addMessage = proto.getResult().getMessage();
                    if (TextUtils.isEmpty(addMessage)) {
                        addMessage = String.format(errorMessage, proto.getResult().getCode());
                    }
                    return addMessage;
                }

                return errorMessage;
            }
        }
    }

}
