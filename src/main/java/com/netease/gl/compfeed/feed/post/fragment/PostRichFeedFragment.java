package com.netease.gl.compfeed.feed.post.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.c;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.post.activity.PostVoteActivity;
import com.netease.gl.compfeed.feed.post.helper.ViewAnimationShowOrHideHelper;
import com.netease.gl.compfeed.feed.post.tool.PostFeedSettingListener;
import com.netease.gl.compfeed.feed.post.view.FeedSettingCommentVisibilityDialog;
import com.netease.gl.compfeed.feed.post.view.FeedSettingPrimaryDialog;
import com.netease.gl.compfeed.feed.post.view.PostCreatorView;
import com.netease.gl.compfeed.feed.post.view.PostFeedVoteView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.PostFeedDragDropLogHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.service.base.util.SimpleVisibleTask;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo;
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.xcrash.Util;
import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发帖 - image & text 文图帖
 */
public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {

    public static final String TAG = "PostRichFeedFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<CreationTaskInfo> creatorTaskList;

    private Pattern pattern;
    private PostFeedSettingListener postFeedSettingListener;
    private PostFeedDragDropLogHelper dragDropLogHelper;
    private ViewAnimationShowOrHideHelper deleteViewAnimationHelper;
    private c mVideoCoverTarget;

    private FeedSettingCommentVisibilityDialog feedSettingCommentVisibilityDialog;
    private FeedSettingPrimaryDialog feedSettingPrimaryDialog;

    private boolean isLinkReady = false;   // 链接是要不要展现到UI上
    private boolean isUserSetLinked = false;  // 用户是否已经编辑过链接
    private boolean isStartWithImageOrVideo = false;

    private boolean isPictureDragging = false;

    private boolean hasAvailableCreatorTask = false;


    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SimpleVisibleTask<Map<String, Object>> updateCreatorTask = new SimpleVisibleTask<>(this::updateCreatorCenter);

    /**
     * 投票状态UI切换监听
     */
    private PostFeedVoteView.VoteClickListener voteClickListener = new PostFeedVoteView.VoteClickListener() {
        @Override
        public void onDeleteVote() {
            if (hasFeedVote()) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setContent(R.string.delete_vote_confirm);
                dialog.setLeftAction(R.string.cancel, v -> {
                    ViewClickTracker.onViewClicked(v);
                    dialog.dismiss();
                });
                dialog.setRightAction(R.string.confirm, v -> {
                    ViewClickTracker.onViewClicked(v);
                    if (hasFeedVote()) {
                        feedDraftEntity.feedVoteCard = null;
                        dataBinding.postFeedVoteView.setVisibility(View.GONE);
                        loadPick();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        @Override
        public void onEditVote() {
            if (hasFeedVote()) {
                PostVoteActivity.startActivityForResult(PostRichFeedFragment.this, 51, feedDraftEntity.feedVoteCard);
            }
        }
    };

    private void addTopicToContent(CreationTaskInfo taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 52612, new Class[]{CreationTaskInfo.class}, Void.TYPE).isSupported)
            return;
        int topicCount = getTopicSpanCount(getPostContent());

        if (taskInfo != null && taskInfo.getTopics() != null && taskInfo.getTopics().size() > 0) {
            for (String topic : taskInfo.getTopics()) {
                if (!TextUtils.isEmpty(topic) && topicCount < 10) {
                    // trim the leading #
                    addTopicToContent(FeedContentUtil.trimHash(topic));
                    topicCount++;
                } else {
                    Editable editable = getTXEditText().getEditableText();
                    editable.append(topic);
                }
            }
        }
    }


    private void cancelCreatorCenterTask(CreationTaskInfo taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 52613, new Class[]{CreationTaskInfo.class}, Void.TYPE).isSupported)
            return;
        if (taskInfo != null) {
            removeCreatorCenterTask();
            if (creatorTaskList != null && !creatorTaskList.isEmpty()) {
                // 取消后要把状态重置到未加入状态，如果任务列表存在
                dataBinding.postCreatorWidget.initData(PostCreatorView.Status.UnJoined, creatorTaskList);
            }
        }
    }
    
    private void cropVideoCover(YixinImage image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 52540, new Class[]{YixinImage.class}, Void.TYPE).isSupported)
            return;
        if (image == null || TextUtils.isEmpty(image.getPath())) return;

        if (feedDraftEntity != null && CollectionUtil.isNoEmpty(feedDraftEntity.getDraftMedias())) {

            YixinImage cover = (YixinImage) feedDraftEntity.getDraftMedias().get(0);

            ImagePicker imagePicker = ImagePicker.getInstance();
            ImagePickerOption option = DefaultImagePickerOption.getInstance();
            option.setOutPutX(ScreenUtil.screenWidth)
                    .setOutPutY(ScreenUtil.screenWidth * cover.getHeight() / cover.getWidth())
                    .setStyle(CropImageViewStyle.RECTANGLE)
                    .setForEditPost(true)
                    .setSaveRectangle(true)
                    .setFocusWidth(ScreenUtil.screenWidth)
                    .setFocusHeight(ScreenUtil.screenWidth * cover.getHeight() / cover.getWidth());
            imagePicker.setOption(option);
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItemWithoutCallback(image, -1, true);

            Intent intent = new Intent(getContext(), ImageCropActivity.class);
            intent.putExtra(Util.d(""), false);
            intent.putExtra(Util.d(""), true);
            startActivityForResult(intent, 57);
        }
    }


    @NonNull
    private SpannableStringBuilder getBunSpan(SpannableString source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 52538, new Class[]{SpannableString.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported)
            return (SpannableStringBuilder) proxyResult.result;
        SpannableStringBuilder builder;
        if (TextUtils.isEmpty(source)) {
            builder = new SpannableStringBuilder();
        } else {
            try {
                builder = new SpannableStringBuilder(source);
                Matcher matcher = getPattern().matcher(source);
                int index;
                int start;
                int end;
                for (index = 0; matcher.find(index); ) {
                    String group = matcher.group();
                    start = matcher.start();
                    end = matcher.end();
                    index = end;
                    ImageSpan span = FeedContentUtil.getBunSpan(getContext(), group, false);
                    if (span != null) {
                        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception exception) {
                builder = new SpannableStringBuilder();
            }
        }
        return builder;
    }

    private Pattern getPattern() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52537, new Class[0], Pattern.class);
        if (proxyResult.isSupported)
            return (Pattern) proxyResult.result;
        if (pattern == null) {
            pattern = Pattern.compile(Util.d(""));
        }
        return pattern;
    }

    private ImportQrCodeDraftInfo getImportQrCodeDraftInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52549, new Class[0], ImportQrCodeDraftInfo.class);
        if (proxyResult.isSupported)
            return (ImportQrCodeDraftInfo) proxyResult.result;
        if (feedDraftEntity != null && feedDraftEntity.extraData != null) {
            return feedDraftEntity.extraData.getImportQrCodeDraftData();
        }
        return null;
    }

    private c getVideoCoverTarget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52607, new Class[0], c.class);
        if (proxyResult.isSupported)
            return (c) proxyResult.result;
        if (mVideoCoverTarget == null) {
            mVideoCoverTarget = new c<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    dataBinding.videoCoverView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    refreshVideoLayout(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    dataBinding.videoCoverView.setImageDrawable(resource);
                    dataBinding.videoLayout.setVisibility(View.VISIBLE);
                    updateVideoCoverIfEmpty(resource);
                }
            };
        }
        return mVideoCoverTarget;
    }

    private void handUpdateEditImage(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52582, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported)
            return;
        if (resultCode == 0 || data == null) return;

        if (data.getBooleanExtra(Util.d(""), false) && getActivity() != null) {
            getActivity().setResult(-1);
            getActivity().finish();
        } else {
            updateMusicDotDraft(data.getStringExtra(Util.d("")), false);
            String imagesKey = Util.d("");
            if (data.hasExtra(imagesKey)) {
                ArrayList images = data.getParcelableArrayListExtra(imagesKey);
                dataBinding.postFeedPictureView.getPictureAdapter().updateData(images);
                handleAiTemplateTopic(images);
            }
            updateFeedStatementType();
        }
    }

    private void handleFeedLinkData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52584, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported)
            return;
        if (resultCode == 0) return;

        String linkUrl = data != null ? data.getStringExtra(Util.d("")) : null;
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtil.showToast(getActivity(),
                    ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_no_input_link));
        } else {
            FeedDraftEntity.DraftLink link = new FeedDraftEntity.DraftLink();
            link.linkUrl = linkUrl;
            feedDraftEntity.draftLink = link;
            isUserSetLinked = true;
            loadPick();
        }
    }
}
