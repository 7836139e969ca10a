/*
 * Drives the image-and-text post editor: it turns the draft in feedDraftEntity into the picture
 * grid, video cover, link card, vote card and attached widgets, and writes the user's edits back
 * into that same draft. Pickers and sub-editors are opened with request codes, and
 * onActivityResult sends each result to a handler. That handler updates the draft and then calls
 * loadPick, which checks local media files, rebuilds the visible layout and re-derives which tools
 * and widgets are enabled. EventBus subscribers feed in picture reorders, community switches and
 * creation-task or card-pack updates from other screens. Posting runs afterReviewContentToPost,
 * then reviewAttachCreatorTask, then postRich, which fills in the content, publishes a sticky
 * FeedPostEvent and finishes the activity.
 */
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
import com.bumptech.glide.request.target.CustomTarget;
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
import com.netease.gl.geo.model.YixinMedia;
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
import android.app.Activity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.post.task.FeedPostTask;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto;
import com.netease.gl.servicefeed.feed.model.FeedExternalData;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.ps.widget.ViewUtils;
import java.util.Iterator;
import android.util.Pair;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import kotlin.Unit;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.netease.gl.compfeed.circlehistory.ViewHistoryRecordActivity;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.post.helper.PostFeedPreferencesHelper;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleAndImgTaskResult;
import com.netease.gl.servicemusic.bean.MusicEntity;
import java.io.File;
import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import com.netease.gl.compfeed.feed.post.DialogPostAttachCreatorTask;
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicefeed.feed.model.FeedAttributeData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import java.util.Collections;
import android.view.MotionEvent;
import android.widget.TextView;
import com.netease.gl.compfeed.feed.post.tool.PostToolListener;
import com.netease.gl.compfeed.feed.post.tool.PostToolWrapper;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetListener;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetWrapper;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.compfeed.feed.post.view.PostCreatorViewListener;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.GlPathToUriUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeImageInfo;
import com.netease.gl.serviceh5.event.WebShareEvent;
import android.content.Context;
import com.google.gson.JsonArray;
import com.netease.gl.compfeed.feed.detail.activity.FeedMerchandiseLinkEnterActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedSelectVideoWidgetActivity;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.log.loggers.VoteLogger;
import com.netease.gl.compfeed.feed.post.activity.PostSelectU5MapActivity;
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity;
import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.compfeed.post.event.FeedPostEvent;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.StartPostSyncEvent;
import com.netease.gl.servicefeed.feed.model.CoverStyle;
import com.netease.gl.serviceoauth.open.ShareAppInfo;
import com.netease.gl.serviceshortvideo.event.VideoEditDoneEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发帖 - image & text 文图帖
 */
public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {


    public static final String TAG = "PostRichFeedFragment";

    /**
     * Read by the PatchProxy check at the top of most methods. When that check reports
     * isSupported, the method returns at once, with the proxy's result for non-void methods, and
     * its own body is skipped. The anonymous listener classes below declare their own field with
     * this name, which hides this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tasks from the last non-empty load in onCreatorTasksLoaded. Joining a task narrows the
     * creator widget to that one task, so cancelCreatorCenterTask uses this full list to show
     * every task again in UnJoined state. Stays null until such a load arrives.
     */
    protected List<CreationTaskInfo> creatorTaskList;


    /**
     * Compiled once and then cached by getPattern. getBunSpan uses it to find the pieces of text
     * that become image spans.
     */
    private Pattern pattern;

    /**
     * Created in initFeedSetting and passed to the interact and visibility sheet dialogs. Its
     * updateStatus re-reads draftEntity into the setting row, and into the primary dialog too when
     * that dialog is still showing.
     */
    private PostFeedSettingListener postFeedSettingListener;

    /**
     * Created in onCreate, asked to log the draft in postRich and released in onDestroy. Every use
     * checks it for null first.
     */
    private PostFeedDragDropLogHelper dragDropLogHelper;

    /**
     * Every use in this class checks it for null first, so the drag callbacks still run when no
     * helper is set.
     */
    private ViewAnimationShowOrHideHelper deleteViewAnimationHelper;

    /**
     * Built once by getVideoCoverTarget. Every cover load, from a draft cover URL, a local first
     * frame or a newly picked cover, goes into this one target, so a later load replaces the image
     * shown by an earlier one.
     */
    private CustomTarget mVideoCoverTarget;


    /**
     * Created on the first tap of the handpick option and then reused. Each showing gets a fresh
     * select callback and the current draft.
     */
    private FeedSettingCommentVisibilityDialog feedSettingCommentVisibilityDialog;

    /**
     * Created on the first tap of the setting row and reused afterwards. postFeedSettingListener
     * refreshes it while it is showing.
     */
    private FeedSettingPrimaryDialog feedSettingPrimaryDialog;


    /**
     * loadLink sets this to false before it fills the link card, and to true once the card is
     * filled from stored or resolved data. When there is no content to post, isReadyPost returns
     * it combined with hasLink.
     */
    private boolean isLinkReady = false;
   // 链接是要不要展现到UI上
    private boolean isUserSetLinked = false;
  // 用户是否已经编辑过链接
    private boolean isStartWithImageOrVideo = false;


    /**
     * True between onDrag and onDragEnd. While it is true, a PostFeedPictureSyncEvent updates the
     * draft but does not call loadPick, so the grid is not rebuilt under the finger.
     */
    private boolean isPictureDragging = false;


    /**
     * Set to true only when onCreatorTasksLoaded gets a non-empty list. reviewAttachCreatorTask
     * offers the "attach to a creation task" dialog only while this is true.
     */
    private boolean hasAvailableCreatorTask = false;



    /**
     * Bound to the main looper. onDestroy clears every callback and message queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps updateCreatorCenter. The GodLikeRefreshEvent handler loads the event's map into it and
     * passes it to enqueueVisibleTask instead of calling updateCreatorCenter directly.
     */
    private final SimpleVisibleTask<Map<String, Object>> updateCreatorTask = new SimpleVisibleTask<>(this::updateCreatorCenter);


    /**
     * 投票状态UI切换监听
     */
    private PostFeedVoteView.VoteClickListener voteClickListener = new PostFeedVoteView.VoteClickListener() {
        // Asks for confirmation before removing the vote. The confirm action checks hasFeedVote
        // again when it is tapped, and only then clears the card, hides the vote view and calls
        // loadPick, so the media add button and vote icon are evaluated again.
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

        // Opens the vote editor with request code 51 and the current card. onActivityResult sends
        // the edited card to handleFeedVoteData.
        @Override
        public void onEditVote() {
            if (hasFeedVote()) {
                PostVoteActivity.startActivityForResult(PostRichFeedFragment.this, 51, feedDraftEntity.feedVoteCard);
            }
        }
    };


    /**
     * Appends the task's topics to the body, keeping the number of topic spans in the text at 10
     * or fewer. The count starts from the topics already in the post. Each non-empty topic goes
     * through the String overload of addTopicToContent, and every other topic is appended as plain
     * text. Example: with 9 topics already present and a task with topics a, b and c, only a
     * becomes a topic (count 10), and b and c are appended as raw text.
     */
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
                    // This branch takes both empty topics and those beyond the limit of 10. It
                    // writes straight into the editor's Editable.
                    Editable editable = getTXEditText().getEditableText();
                    editable.append(topic);
                }
            }
        }
    }



    /**
     * Undoes a join. removeCreatorCenterTask drops the task attribute and the stored task info
     * from the draft. The widget is then rebuilt from the full creatorTaskList in UnJoined state,
     * but only when that list was loaded and is non-empty. A null taskInfo does nothing.
     */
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

    
    /**
     * Sends the chosen frame to the crop screen, shaped like the first draft media, and the crop
     * result returns with request code 57. Nothing happens when the image has no path or the draft
     * has no media.
     */
    private void cropVideoCover(YixinImage image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 52540, new Class[]{YixinImage.class}, Void.TYPE).isSupported)
            return;
        if (image == null || TextUtils.isEmpty(image.getPath())) return;

        if (feedDraftEntity != null && CollectionUtil.isNoEmpty(feedDraftEntity.getDraftMedias())) {

            YixinImage cover = feedDraftEntity.getDraftMedias().get(0);

            ImagePicker imagePicker = ImagePicker.getInstance();
            ImagePickerOption option = DefaultImagePickerOption.getInstance();
            // Output and focus area are the full screen width, and the height keeps the cover's
            // aspect ratio. Example: a 1080 px screen and a 720×1280 cover give 1080 × 1280 / 720
            // = 1920 px. The calculation multiplies before it divides, so with integer sizes only
            // the final division truncates.
            option.setOutPutX(ScreenUtil.screenWidth)
                    .setOutPutY(ScreenUtil.screenWidth * cover.getHeight() / cover.getWidth())
                    .setStyle(CropImageViewStyle.RECTANGLE)
                    .setForEditPost(true)
                    .setSaveRectangle(true)
                    .setFocusWidth(ScreenUtil.screenWidth)
                    .setFocusHeight(ScreenUtil.screenWidth * cover.getHeight() / cover.getWidth());
            imagePicker.setOption(option);
            // The shared ImagePicker singleton is cleared first, so the crop screen receives only
            // this one image and none left over from an earlier pick.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItemWithoutCallback(image, -1, true);

            Intent intent = new Intent(getContext(), ImageCropActivity.class);
            intent.putExtra(Util.d(""), false);
            intent.putExtra(Util.d(""), true);
            startActivityForResult(intent, 57);
        }
    }



    /**
     * Converts matches of getPattern in the source text into ImageSpans. A match for which
     * FeedContentUtil returns no span stays plain text. Empty or null input gives an empty
     * builder. Any exception during the scan also gives an empty builder, so the caller shows no
     * text at all rather than partly styled text.
     */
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
                // find(index) searches onward from the end of the previous match, and spans are
                // set on the copied builder at the same offsets. Offsets stay valid because spans
                // do not change the text length.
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


    /**
     * Compiles the pattern the first time it is asked for and returns the cached instance on every
     * later call.
     */
    private Pattern getPattern() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52537, new Class[0], Pattern.class);
        if (proxyResult.isSupported)
            return (Pattern) proxyResult.result;
        if (pattern == null) {
            pattern = Pattern.compile(Util.d(""));
        }
        return pattern;
    }


    /**
     * Reads the imported QR-code state from the draft's extra data. Returns null when there is no
     * draft or no extra data, and callers treat null as nothing imported.
     */
    private ImportQrCodeDraftInfo getImportQrCodeDraftInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52549, new Class[0], ImportQrCodeDraftInfo.class);
        if (proxyResult.isSupported)
            return (ImportQrCodeDraftInfo) proxyResult.result;
        if (feedDraftEntity != null && feedDraftEntity.extraData != null) {
            return feedDraftEntity.extraData.getImportQrCodeDraftData();
        }
        return null;
    }


    /**
     * Builds the shared Glide target the first time it is asked for. When a drawable is ready, the
     * target sizes videoLayout from the drawable's own width and height, shows the drawable, makes
     * the layout visible, and may save the drawable as the draft cover through
     * updateVideoCoverIfEmpty. When Glide clears the load, the placeholder is shown.
     */
    private CustomTarget getVideoCoverTarget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52607, new Class[0], CustomTarget.class);
        if (proxyResult.isSupported)
            return (CustomTarget) proxyResult.result;
        if (mVideoCoverTarget == null) {
            mVideoCoverTarget = new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    dataBinding.videoCoverView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The layout is resized before the drawable is set, so the cover first appears
                    // at its final size.
                    refreshVideoLayout(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    dataBinding.videoCoverView.setImageDrawable(resource);
                    dataBinding.videoLayout.setVisibility(View.VISIBLE);
                    updateVideoCoverIfEmpty(resource);
                }
            };
        }
        return mVideoCoverTarget;
    }


    /**
     * Handles the result for request code 55. A result code of 0 (RESULT_CANCELED) or missing data
     * is ignored. A boolean extra can close the hosting activity with result -1 (RESULT_OK).
     * Otherwise the handler applies the returned music id (not forced, so an unchanged id does
     * nothing), replaces the picture adapter's data when an image list is included, applies
     * AI-template topics, and recomputes the statement label lock.
     */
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


    /**
     * Handles the result of a link input screen. An empty or missing URL shows a toast and leaves
     * the draft unchanged. A URL becomes a new DraftLink that replaces any previous one, and
     * isUserSetLinked is set so that loadLink resolves this URL rather than reusing shared link
     * data.
     */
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


    /**
     * Stores the card returned by the vote editor (request code 51) and redraws through loadPick.
     * A cancelled result, missing extra or missing draft leaves the current vote as it was.
     */
    private void handleFeedVoteData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52583, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED) {
            FeedVoteInfo.FeedVoteCard card = null;
            if (data != null && data.hasExtra(Util.d(""))) card = data.getParcelableExtra(Util.d(""));
            if (card != null && feedDraftEntity != null) {
                feedDraftEntity.feedVoteCard = card;
                loadPick();
            }

        }
    }


    /**
     * Handles picker results for request codes 20 and 21. RESULT_CANCELED and a result code of
     * 1005 are ignored, and missing data shows the "photo choose fail" toast. There are three
     * outcomes: an AI-generated result (type 105) that adds text and images to the draft, a cover
     * pick that goes on to cropping, and an ordinary pick whose list replaces the draft media.
     * Every path that does not return early ends by recomputing the statement label lock.
     */
    private void handleImagePickerData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52589, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && resultCode != 1005) {
            if (data != null) {
                int feedType = data.getIntExtra(Util.d(""), 0);
                if (feedType == 105) {
                    String text = data.getStringExtra(Util.d(""));
                    // savePostGenerateText makes the generated text go into the body at most once
                    // per draft. A later result of the same type still adds its images, but not
                    // its text. A separator is put first only when the editor already holds text.
                    if(!feedDraftEntity.getDraftBody().savePostGenerateText) {
                        if (!TextUtils.isEmpty(getTXEditText().getText())) getTXEditText().append(Util.d(""));
                        getTXEditText().append(text);
                        feedDraftEntity.getDraftBody().savePostGenerateText = true;
                    }
                    ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
                        // Images from this path are added after the existing media. They do not
                        // replace it, unlike the ordinary pick path below.
                        if (images != null) {
                            feedDraftEntity.getDraftMedias().addAll(images);
                            loadPick();
                        }
                } else {
                    mFromPage = data.getStringExtra(Util.d(""));
                    if (data.getBooleanExtra(Util.d(""), false) && getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        return;
                    }

                    mediaDraftEntity = (MediaDraftEntity) data.getSerializableExtra(Util.d(""));

                    ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
                    if (images == null || images.size() == 0) {
                        ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
                        return;
                    }
                    // When this flag is set, the first returned item is a frame to use as the
                    // video cover. It must exist on disk before it is cropped. Otherwise a toast
                    // is shown and the draft media stays as it was.
                    if (data.getBooleanExtra(Util.d(""), false)) {
                        YixinImage image = images.get(0);
                        if (image == null || TextUtils.isEmpty(image.getPath()) || !FileUtil.isFileExists(image.getPath()))
                            ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
                        else
                            cropVideoCover(image);
                    } else {
                        // When the pick has no video, the returned music id is applied. Either way
                        // the draft media is then replaced by the returned list, with its origin
                        // flag and video cover bundle, before AI topics and loadPick run.
                        YixinImage video = ListUtils.find(images, image -> isVideoImage(image));
                        if (video == null) {
                            //重新设置音乐的dot
                            updateMusicDotDraft(data.getStringExtra(Util.d("")), false);
                        } else {
                            feedDraftEntity.getDraftMedias().clear();
                        }
                        feedDraftEntity.getDraftMedias().clear();
                        feedDraftEntity.getDraftMedias().addAll(images);
                        feedDraftEntity.setDraftMediasOrigin(data.getBooleanExtra(Util.d(""), false));
                        updateDraftVideoCoverInfo(data.getBundleExtra(Util.d("")));
                        //AI创作空间
                        handleAiTemplateTopic(images);
                        //刷新选图区域
                        loadPick();
                    }

                }
                updateFeedStatementType();
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
            }
        }
    }


    /**
     * Parses the card-pack JSON and attaches it as the post's external info with its group id. It
     * also sets up the widget whose close callback clears the external info and reloads. A missing
     * or unparseable body changes nothing.
     */
    private void handleSelectHearthstoneCardPack(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52586, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        if (data != null) {
            HearthstoneCardPack card = JsonUtil.fromJson(data, HearthstoneCardPack.class);
            if (card != null) {
                dataBinding.postSelectHearthstone.setData(PostRichFeedFragment.this, card, () -> {
                    feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                    loadPick();
                    return null;
                });
                FeedExternalInfo info = new FeedExternalInfo(card.getGroupId(), Util.d(""));
                FeedExternalData externalData = new FeedExternalData();
                externalData.ld2Card = card;
                info.setExternalData(externalData);
                feedDraftEntity.setFeedExternalInfoToFeedContent(info);
                PostRichFeedFragment.this.loadPick();
            }
        }
    }


    /**
     * For a non-empty returned link, asks the view model for the item's details and observes the
     * answer for the view's lifetime. A null answer gives a toast. Otherwise the link and details
     * go to onMerchandiseDataSelected.
     */
    private void handleSelectMerchandiseData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52587, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String link = data != null ? data.getStringExtra(Util.d("")) : null;
            if (TextUtils.isEmpty(link)) {
                ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_no_input_link));
                return;
            }
            viewModel.getCbgInfo(link)
                    .observe(getViewLifecycleOwner(), equipUrlProto -> {
                        if (equipUrlProto == null) {
                            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_no_merchandise_info));
                            return;
                        }
                        onMerchandiseDataSelected(link, equipUrlProto);
                    });
        }
    }


    /**
     * Takes the FeedVideoWidget returned by the widget selector, shows it with a close action that
     * clears the external info, and stores its id as the draft's external info. loadPick then
     * applies the mutual exclusion with the other widgets.
     */
    private void handleSelectMountVideoWidget(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52588, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            FeedVideoWidget videoWidget = (FeedVideoWidget) data.getSerializableExtra(Util.d(""));
            dataBinding.postSelectPromote.showVideoWidget(videoWidget, () -> {
                feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                loadPick();
                return null;
            });
            FeedExternalInfo info = new FeedExternalInfo(videoWidget.getId(), Util.d(""));
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            PostRichFeedFragment.this.loadPick();
        }
    }


    /**
     * Handles the video editor result (request code 64, started from the video layout click). The
     * returned media draft is kept in mediaDraftEntity. An empty image list shows a "save fail"
     * toast and keeps the old media. Otherwise the edited list replaces the draft media.
     */
    private void handleUpdateVideo(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52580, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && resultCode != 1005) {
            MediaDraftEntity video = (MediaDraftEntity) data.getSerializableExtra(Util.d(""));
            mediaDraftEntity = video;
            ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
            if (CollectionUtil.isEmpty(images)) {
                ToastUtil.showToast(getActivity(), getString(R.string.save_fail));
            } else {
                feedDraftEntity.getDraftMedias().clear();
                feedDraftEntity.getDraftMedias().addAll(images);
                loadPick();
            }
        }
    }


    /**
     * Shows the map chosen on the U5 map screen (request code 93) and stores its id and name as
     * the draft's external info. Its close callback clears that info and reloads.
     */
    private void handleSelectU5MapData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52585, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            U5MapEntity mapInfo = (U5MapEntity) data.getSerializableExtra(Util.d(""));
            dataBinding.postSelectU5Map.setVisibility(View.VISIBLE);
            dataBinding.postSelectU5Map.setData(mapInfo, () -> {
                feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                loadPick();
                return null;
            });
            FeedExternalInfo info = new FeedExternalInfo(mapInfo.getMapId(), Util.d(""));
            info.setMapName(mapInfo.getMapName());
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            PostRichFeedFragment.this.loadPick();
        }

    }


    /**
     * Scans every draft in FeedPostTask.sDraftTracker and returns true as soon as one carries the
     * creator-center attribute. isPostParamIllegal uses this to block a second creation-task post
     * while such a draft is tracked.
     */
    private boolean hasCreationTaskRunning() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52615, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Iterator<FeedDraftEntity> it = FeedPostTask.sDraftTracker.values().iterator();
        while (it.hasNext()) {
            FeedDraftEntity feedDraftEntity = it.next();
            if (feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr()) {
                return true;
            }
        }
        return false;
    }


    /**
     * The draft button only opens a confirmation dialog. The draft is saved only after the user
     * confirms, in onDraftConfirmClick.
     */
    private void initDraftBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52529, new Class[0], void.class).isSupported) {
            return;
        }
        dataBinding.layoutDraft.setOnClickListener(view -> onDraftButtonClick(view));

    }


    /**
     * For a reopened draft, mMusicId is taken from the music stored in the draft body, or null
     * when there is none. For a new post, the music already in mMusicId is written into the draft.
     * isForce is set, so the write happens even though the id equals the current value.
     */
    private void initFeedMusicDto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52519, new Class[0], void.class).isSupported) {
            return;
        }

        if (fromDraft) {
            FeedContentBodyMusicDto feedMusicDto = feedDraftEntity.getDraftBody().feedMusicDto;
            mMusicId = (feedMusicDto != null) ? feedMusicDto.getId() : null;
        } else {
            //需要设置一下mDot的值
            updateMusicDotDraft(mMusicId, true);
        }
    }


    /**
     * Shows the current interaction settings on the setting row and makes the row open the primary
     * dialog. It also builds the listener that the sheet dialogs call after a change.
     */
    private void initFeedSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52531, new Class[0], void.class).isSupported) {
            return;
        }
        dataBinding.postFeedSetting.setData(feedDraftEntity.draftEntity);
        dataBinding.postFeedSetting.setOnClickListener(view -> onFeedSettingClick(view));
        postFeedSettingListener = new PostFeedSettingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateStatus() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52675, new Class[0], void.class).isSupported) {
                    return;
                }
                dataBinding.postFeedSetting.setData(feedDraftEntity.draftEntity);
                if (feedSettingPrimaryDialog != null && feedSettingPrimaryDialog.isShowing()) {
                    feedSettingPrimaryDialog.setData(feedDraftEntity.draftEntity);
                }
            }
        };
    }


    /**
     * Reads a JSON list of function ids from shared preferences and shows the vote tool only when
     * that list contains 10. A missing, empty or unparseable list hides the icon. Nothing is done
     * when the tool wrapper has not been created yet.
     */
    private void initInputPanelIconVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52528, new Class[0], void.class).isSupported || postToolWrapper == null) {
            return;
        }
        List<Integer> funList = JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), null),
                new TypeToken<List<Integer>>() {
                }
        );
        // 10 is the id of the vote function in the stored list
        postToolWrapper.setVoteIconVisible(funList != null && !funList.isEmpty() && funList.contains(Integer.valueOf(10)));
    }


    /**
     * Runs from onCreate. Sets the flag only when the draft already holds at least one media item.
     * The flag is never cleared here.
     */
    private void initIsStartWithImageOrVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52514, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity != null) {
            ArrayList<YixinImage> mediaList = feedDraftEntity.getDraftMedias();
            if (mediaList != null && mediaList.size() > 0) {
                isStartWithImageOrVideo = true;
            }
        }
    }


    /**
     * Wires the click handlers that live in the fragment's own layout: the cover button, the
     * delete-link button and the video tile. It runs from onActivityCreated.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52541, new Class[0], void.class).isSupported) {
            return;
        }
        dataBinding.tvCover.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View view) {
                // The reporting call inside the try is best effort, and a failure there is only
                // printed. The second report and the frame picker still run.
                String key = Util.d("");
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52681, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                try {
                    Sdks.serviceShortVideoSdk.dataReportHelper().setBtnStatus(true);
                    Sdks.serviceShortVideoSdk.dataReportHelper().setKeyAndValue(key, Util.d("")).traceEvent(Util.d(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Sdks.serviceShortVideoSdk.dataReportHelper().setKeyAndValue(key, Util.d(""))
                        .traceEvent(Util.d(""));
                pickCoverFromVideo();
            }
        });

        dataBinding.ivDeleteLinkBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52682, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Removes the whole link, and loadPick then hides the link card and enables the
                // tools and widgets that conflict with links again.
                feedDraftEntity.draftLink = null;
                PostRichFeedFragment.this.loadPick();
            }
        });
        dataBinding.videoLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52683, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // An online video cannot be edited and only gets a toast. For a temporary stored
                // draft, tapping goes back instead. Otherwise a copy of the draft media opens the
                // video editor with request code 64, and the result comes back through
                // handleUpdateVideo.
                boolean onlineVideo = feedDraftEntity.isOnlineVideo();
                if (onlineVideo) {
                    //显示视频不能编辑
                    ToastUtil.showToast(getContext(), Util.d(""));
                } else {
                    if (storeTempFeedDraft) {
                        getActivity().onBackPressed();
                    } else {
                        ArrayList<YixinMedia> medias = new ArrayList<>(feedDraftEntity.getDraftMedias());
                        Sdks.serviceShortVideoSdk.startVideoEditActivityForResult(PostRichFeedFragment.this, 2, 64, medias);
                    }
                }
            }
        });
    }


    /**
     * Binds the content-label entry to the draft. Its source selection opens the history screen
     * with request code 110, and that result is handled at the end of onActivityResult.
     */
    private void initStatementSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52521, new Class[0], void.class).isSupported) {
            return;
        }
        dataBinding.postContentLabelEntry.setData(feedDraftEntity);
        dataBinding.postContentLabelEntry.setOnLaunchContentSourceSelect(() -> startSelectStatementSource());
    }



    /**
     * Limits the title to 20 characters, counted by defineLength, and shows how many remain. The
     * counter is visible only while the title has focus. While it is visible, the input bar is
     * hidden.
     */
    private void initTitleEditText() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,52532,new Class[]{},Void.TYPE).isSupported) {
            return;
        }
        // 限制标题最大输入20字
        dataBinding.feedContentEditTitle.addTextChangedListener(new LengthTextWatcher(20, dataBinding.feedContentEditTitle) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if(PatchProxy.proxy(new Object[]{editable},this,changeQuickRedirect,false,52677,new Class[]{Editable.class},Void.TYPE).isSupported) {
                    return;
                }
                super.afterTextChanged(editable);
                // After the parent watcher has run, text still over the limit shows a toast, and
                // the counter shows 20 minus the current length. Example: the title "abc" shows
                // 17.
                if (defineLength(editable.toString()) > 20) {
                    ToastUtil.showToast(PostRichFeedFragment.this.getContext(), Util.d(""));
                }
                int count = defineLength(mEditText.getText() != null ?
                        mEditText.getText().toString() : "");
                dataBinding.tvTitleCount.setText(String.valueOf(20 - count));
            }

            // Counts UTF-16 chars of the text, so a character outside the Basic Multilingual
            // Plane, such as many emoji, counts as 2.
            @Override
            public int defineLength(String text) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 52676,new Class[]{String.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                return text.length();
            }
        });

        dataBinding.feedContentEditTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(PatchProxy.proxy(new Object[]{view,new Byte(hasFocus?(byte)1:(byte)0)},this,changeQuickRedirect,false,52678,new Class[]{View.class,Boolean.TYPE},Void.TYPE).isSupported) {
                    return;
                }
                if (hasFocus) {
                    dataBinding.tvTitleCount.setVisibility(View.VISIBLE);
                    dataBinding.postInputBar.setVisibility(View.GONE);
                } else {
                    dataBinding.tvTitleCount.setVisibility(View.GONE);
                    dataBinding.postInputBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }




    /**
     * Attaches a creation task to the draft. The task id goes into the page log parameters, the
     * task is marked attached, a task attribute is written with the id as its external id, and the
     * title is copied into creatorWorkTitle. The task is stored in extraData, which is created
     * when missing. The widget then switches to Joined showing this one task, and the task's
     * topics are added to the body. A null task does nothing.
     */
    private void joinCreatorCenterTask(CreationTaskInfo info) {
        if(PatchProxy.proxy(new Object[]{info},this,changeQuickRedirect,false,52611,new Class[]{CreationTaskInfo.class},Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        // 保存参与该创作红任务Id
        PostFeedParam param = getParentLogParam();
        if (null != param) {
            param.taskId = info.getId();
        }

        info.setHasAttachToPost(true);

        String externalId = info.getId();
        FeedAttributeInfo attr = new FeedAttributeInfo(Util.d(""), externalId);
        feedDraftEntity.updateAttributeInfoToFeedContent(attr, true);
        feedDraftEntity.creatorWorkTitle = info.getTitle();
        // 保存创作中心任务信息
        FeedDraftExtData extData = feedDraftEntity.extraData;
        if (extData == null) {
            extData = new FeedDraftExtData();
            feedDraftEntity.extraData = extData;
        }
        extData.setLocalCreationTaskInfo(info);

        ArrayList<CreationTaskInfo> dataList = new ArrayList<>();
        dataList.add(info);

        dataBinding.postCreatorWidget.initData(PostCreatorView.Status.Joined,
                dataList);

        addTopicToContent(info);
    }


    /**
     * Null-safe test used to find a video in picked media. A null entry counts as not a video.
     */
    private static boolean isVideoImage(YixinImage image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image},null,changeQuickRedirect,true, 52630,new Class[]{YixinImage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return null != image && image.isVideo();
    }


    /**
     * Removes the mounted video widget from the draft and reloads, so the widget and its
     * conflicting tools are evaluated again.
     */
    private Unit resetMountVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52631,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }



    /**
     * Shows the item widget with a close action that calls resetMerchandise. It then stores the
     * equipment id as external info, with the link passed as external data. When the response has
     * no equipment info, nothing changes.
     */
    private void onMerchandiseDataSelected(final String merchandiseId, final CbgEquipUrlProto equip) {
        if(PatchProxy.proxy(new Object[]{merchandiseId,equip},this,changeQuickRedirect,false,52632,new Class[]{String.class,CbgEquipUrlProto.class},Void.TYPE).isSupported) {
            return;
        }
        CbgEquipInfo équipInfo = equip.cbgEquipInfo;
        if (équipInfo != null) {
            dataBinding.postSelectMerchandise.showCbgWidget(
                    équipInfo, () -> resetMerchandise());
            FeedExternalInfo info = new FeedExternalInfo(équipInfo.equipId, Util.d(""));
            FeedExternalData data = new FeedExternalData(merchandiseId);
            info.setExternalData(data);
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            loadPick();
        }
    }


    /**
     * Close action for the item widget. Clears the external info and runs loadPick.
     */
    private Unit resetMerchandise() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52633,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }



    /**
     * Clears the card-pack external info and reloads through loadPick.
     */
    private Unit resetHearthstoneCardPack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52634,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }


    /**
     * Close action for the map widget set up in initU5MapInfo. Clears the external info and
     * reloads.
     */
    private Unit resetU5Map() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52635,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }



    /**
     * Close action for the card-pack widget restored from a draft by initHearthStoneMapInfo.
     * Clears the external info and reloads.
     */
    private Unit resetHearthstoneMapInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52624,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }


    /**
     * Receives the flag saying whether the draft has already joined a task, and the available
     * tasks. A null pair or an empty list removes any task from the draft. Otherwise the widget is
     * shown and hasAvailableCreatorTask is set, and the status is chosen like this: Locked when
     * the draft has joined and was opened through one of three compose or sync entry types, Joined
     * when it has joined otherwise, and UnJoined when it has not.
     */
    private void onCreatorTasksLoaded(Pair<Boolean, List<CreationTaskInfo>> data) throws Exception {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,52623,new Class[]{Pair.class},Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            removeCreatorCenterTask();
            return;
        }

        boolean isJoined = data.first;
        List<CreationTaskInfo> dataList = data.second;

        if (CollectionUtil.isEmpty(dataList)) {
            removeCreatorCenterTask();
            return;
        }
        this.hasAvailableCreatorTask = true;
        dataBinding.postCreatorWidget.setVisibility(View.VISIBLE);
        boolean fromPostSync = isJoined
                && (from == PostEnterType.WEB_OPENCOMPOSEPAGE.ordinal()
                || from == PostEnterType.POST_SYNC_CREATED_WORK.ordinal()
                || from == PostEnterType.WEB_OPEN_SYNC_COMPOSE_PAGE.ordinal());

        PostCreatorView.Status status = fromPostSync ? PostCreatorView.Status.Locked : isJoined ? PostCreatorView.Status.Joined : PostCreatorView.Status.UnJoined;
        if (fromPostSync) {
            // In the Locked case every task is also marked locked, so the widget presents them as
            // fixed.
            for (CreationTaskInfo taskInfo : dataList) {
                if (taskInfo != null) {
                    taskInfo.setLocked(true);
                }
            }
        }
        dataBinding.postCreatorWidget.initData(status, dataList);
        dataBinding.postCreatorWidget.logExpCreatingTaskCard();

        creatorTaskList = dataList;

        // 如果已经添加过该任务信息,需要把taskId保存到log信息中
        if (isJoined) {
            PostFeedParam param = getParentLogParam();
            if (null != param) {
                FeedAttributeInfo info = feedDraftEntity.getAttributeInfoByType(Util.d(""));
                if (null != info) {
                    param.taskId = info.getExternalId();
                }
            }
        }
    }


    /**
     * A failed load hides the widget and removes any task attribute from the draft, so a post is
     * never sent with a task the page could not show.
     */
    private void onCreatorTasksError(Throwable throwable) throws Exception {
        if(PatchProxy.proxy(new Object[]{throwable},this,changeQuickRedirect,false,52622,new Class[]{Throwable.class},Void.TYPE).isSupported) {
            return;
        }
        dataBinding.postCreatorWidget.setVisibility(View.GONE);
        removeCreatorCenterTask();
    }



    /**
     * Static so it does not need the fragment. The click is tracked before the PatchProxy check,
     * so it is recorded even when the rest of the method is skipped.
     */
    private static void dismissDraftDialog(CommonDialog dialog, View dialogView) {
        ViewClickTracker.trackClick(dialogView);
        if(PatchProxy.proxy(new Object[]{dialog,dialogView},null,changeQuickRedirect,true,52642,new Class[]{CommonDialog.class,View.class},Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }


    /**
     * Confirm action of the save-draft dialog. Goes through onSaveDraft, so the content is built
     * before the draft is stored.
     */
    private void onDraftConfirmClick(View dialogView) {
        ViewClickTracker.trackClick(dialogView);
        if(PatchProxy.proxy(new Object[]{dialogView},this,changeQuickRedirect,false,52641,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        onSaveDraft();
    }


    private void onDraftButtonClick(View v) {
        ViewClickTracker.trackClick(v);
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,52640,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setContent(Util.d(""));
        dialog.setLeftAction(R.string.cancel, (View dialogView) -> dismissDraftDialog(dialog, dialogView));
        dialog.setRightAction(R.string.confirm, R.color.red_tip, (View dialogView) -> onDraftConfirmClick(dialogView));
        dialog.show();
    }



    /**
     * Stores the classify list returned by initFeedClassifyData in the feed classify cache. This
     * only happens for a successful result with a non-null payload. Otherwise the cache is left as
     * it was.
     */
    private static void cacheFeedClassify(GLResult result) throws Exception {
        // 保存帖子分类 缓存
        if(PatchProxy.proxy(new Object[]{result},null,changeQuickRedirect,true,52643,new Class[]{GLResult.class},Void.TYPE).isSupported) {
            return;
        }
        if (result.isSuccess() && result.getSpecific() != null)
            Sdks.serviceFeedSdk.feedClassifyCache().setCache((List) result.getSpecific());
    }



    /**
     * Failures to load the classify list are swallowed, and the cache is left untouched.
     */
    private static void onFeedClassifyError(Throwable throwable) throws Exception {
    }


    /**
     * Adapter returning Unit so the primary dialog's visibility option can call
     * onSelectVisibility.
     */
    private Unit onVisibilityOptionSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52639,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onSelectVisibility();
        return null;
    }


    private Unit onInteractOptionSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52638,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onSelectInteract();
        return null;
    }


    /**
     * Opens the primary setting dialog, creating it on first use. The callbacks are set again on
     * every showing. The data is set after show() is called.
     */
    private void onFeedSettingClick(View view) {
        ViewClickTracker.trackClick(view);
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,52637,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        if (feedSettingPrimaryDialog == null) {
            feedSettingPrimaryDialog = new FeedSettingPrimaryDialog(getContext());
        }
        feedSettingPrimaryDialog.setOnVisibility(() -> onVisibilityOptionSelected());
        feedSettingPrimaryDialog.setOnInteract(() -> onInteractOptionSelected());
        feedSettingPrimaryDialog.show();
        feedSettingPrimaryDialog.setData(feedDraftEntity.draftEntity);
    }


    /**
     * Applies the handpick choice made in the comment visibility dialog to the draft and refreshes
     * the option row.
     */
    private Unit onHandpickSelected(Boolean handpick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handpick},this,changeQuickRedirect,false,52646,new Class[]{Boolean.class},Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        FeedInteractHelper.setFeedHandpick(feedDraftEntity, handpick);
        dataBinding.commentHandpick.setData(feedDraftEntity);
        return Unit.INSTANCE;
    }


    private void onHandpickOptionClick(View v) {
        ViewClickTracker.trackClick(v);
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,52645,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        if (feedSettingCommentVisibilityDialog == null) {
            feedSettingCommentVisibilityDialog = new FeedSettingCommentVisibilityDialog(v.getContext());
        }
        feedSettingCommentVisibilityDialog.setOnSelect((handpick) -> onHandpickSelected(handpick));
        feedSettingCommentVisibilityDialog.show();
        feedSettingCommentVisibilityDialog.setData(feedDraftEntity);
    }


    /**
     * Shows the handpick option only to users whose profile has a non-empty identity type, and
     * hides it for a null user or an empty type.
     */
    private void updateHandpickVisibility(UserInfo userInfo) {
        if(PatchProxy.proxy(new Object[]{userInfo},this,changeQuickRedirect,false,52644,new Class[]{UserInfo.class},Void.TYPE).isSupported) {
            return;
        }
        String identity = userInfo == null ? null : userInfo.getUinfo().getIdentityType();
        if (!TextUtils.isEmpty(identity)) {
            dataBinding.commentHandpick.setVisibility(View.VISIBLE);
            dataBinding.commentHandpick.setData(feedDraftEntity);
        } else {
            dataBinding.commentHandpick.setVisibility(View.GONE);
        }
    }


    /**
     * Close action of the imported QR-code widget. Removes the imported images and their attribute
     * from the draft.
     */
    private Unit handleDeleteQrCodeImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52648,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onDeleteQrCodeImage();
        return null;
    }


    /**
     * Opens the history screen for choosing a content source with request code 110, passing the
     * source feed id currently in the draft.
     */
    private Unit startSelectStatementSource() {
        ViewHistoryRecordActivity.startForSelectSource(this, 110,
                FeedInteractHelper.getContentSourceFeedId(feedDraftEntity));
        return Unit.INSTANCE;
    }


    /**
     * Unlike the reset helpers, this clears the external info without calling loadPick, so the
     * widgets are not redrawn.
     */
    private Unit clearFeedExternalInfo() {
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        return null;
    }


    /**
     * Confirm action of the attach-creation-task dialog, which goes on to post.
     */
    private Unit onReviewAttachCreatorConfirm() {
        postRich();
        return null;
    }


    /**
     * Dismissing the attach dialog does nothing, so the post is neither sent nor cancelled until
     * the user acts again.
     */
    private static Unit onReviewAttachCreatorDismiss() {
        return null;
    }


    /**
     * Predicate used by updateFeedStatementType. It compares the media's generate type with a
     * fixed marker string.
     */
    private static boolean isMatchingGenerateType(YixinImage image) {
        return TextUtils.equals(image.getGenerateType(), Util.d(""));
    }


    private static String passMusicId(String s) throws Exception {
        return s;
    }


    /**
     * Runs on the IO thread inside updateMusicDotDraft's chain and looks the music up in the music
     * repository.
     */
    private static MusicEntity loadMusicEntity(String s) throws Exception {
        return Sdks.serviceMusicSdk.getMusicRepo().getMusicEntityById(s);
    }


    /**
     * Copies the loaded music's id, url and name into a new body music object, with a fixed type,
     * and writes it into the draft content.
     */
    private void applyMusicToDraft(MusicEntity entity) throws Exception {
        FeedContentBodyMusicDto dto = new FeedContentBodyMusicDto();
        dto.setId(entity.id);
        dto.setUrl(entity.url);
        dto.setName(entity.name);
        dto.setType(Util.d(""));
        feedDraftEntity.buildMusicDto2FeedContent(dto);
    }


    /**
     * On a failed music lookup, logs the message and removes the music from the draft, so no stale
     * entry is posted.
     */
    private void onLoadMusicError(Throwable e) throws Exception {
        LogUtil.d(Util.d(""), e.getMessage());
        feedDraftEntity.buildMusicDto2FeedContent(null);
    }


    /**
     * Checks the cover again when the saved path arrives, because the user may have picked a cover
     * while the file was being written. A cover that has been set meanwhile is kept.
     */
    private void setCoverImgIfEmpty(String s) throws Exception {
        if (TextUtils.isEmpty(feedDraftEntity.getCoverImg())) {
            feedDraftEntity.setCoverImg(s);
        }
    }


    /**
     * Shows the vote card with the shared click listener when the draft has one, and hides it
     * otherwise. loadPick calls this only when there is no media and no link.
     */
    private void loadFeedVote() {
        if (feedDraftEntity != null && feedDraftEntity.feedVoteCard != null) {
            dataBinding.postFeedVoteView.setVoteClickListener(voteClickListener);
            dataBinding.postFeedVoteView.setVisibility(View.VISIBLE);

            dataBinding.postFeedVoteView.setFeedVoteData(feedDraftEntity.feedVoteCard);
        } else {
            dataBinding.postFeedVoteView.setVisibility(View.GONE);
        }
    }


    /**
     * With 2 or more images, a preference flag is set the first time and then left alone. The
     * picture grid is then bound to the draft, the media lock, the music id and the square id.
     */
    private void loadImage(int imageCount) {
        if (imageCount >= 2) {
            String key = Util.d("");
            if (!PostFeedPreferencesHelper.getBoolean(getContext(), key, false)) {
                PostFeedPreferencesHelper.putBoolean(getContext(), key, true);
            }
        }
        dataBinding.imageLayout.setVisibility(View.VISIBLE);
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null) {
            dataBinding.postFeedPictureView.setData(feedDraftEntity, this, this, isMediaLock, mMusicId, mSquareId);
        }
    }


    /**
     * Fills the video tile for a draft whose first media is a video. A stored cover URL is loaded
     * into the shared target. A local video with no cover shows its first frame, loaded from the
     * file, instead. The add button is then hidden through setupMediaAddIcon(true, 1).
     */
    private void loadVideo() {
        YixinImage video = feedDraftEntity.getDraftMedias().get(0);
        try {
            float videoDuration = video.getDuration() / 1000.0F;
            TimeUtil.secToTime((int) videoDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (feedDraftEntity.isOnlineVideo()) {
            dataBinding.videoLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getCoverImg())) {
            GLImageLoader.build(this).options()
                    .setRadius(8, false)
                    .load(feedDraftEntity.getCoverImg()).into(getVideoCoverTarget());
        } else {
            // 使用视频第一帧作为封面
            if (feedDraftEntity.isOnlineVideo()) {
                return;
            }
            GLImageLoader.build(this).options()
                    .setTransformations(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(8.0F)))
                    .load(Uri.fromFile(new File(video.getPath())))
                    .into(getVideoCoverTarget());
        }
        setupMediaAddIcon(true, 1);


    }


    /**
     * Fills the link card in one of three ways. If the URL, image and title are all stored, they
     * are shown as they are. If only the URL is stored, the link is either shown from its shared
     * data or resolved over the network, and posting is blocked until that finishes. If there is
     * no URL, a placeholder is shown. isLinkReady turns true once the card is complete.
     */
    private void loadLink() {
        if (feedDraftEntity == null || feedDraftEntity.draftLink == null) {
            return;
        }
        isLinkReady = false;
        String imgLocalPath, title, subTitle;
        dataBinding.linkLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(feedDraftEntity.draftLink.linkUrl) && !TextUtils.isEmpty(feedDraftEntity.draftLink.imgUrl)
                && !TextUtils.isEmpty(feedDraftEntity.draftLink.linkTitle)) {
            // 已经有一些必要元素
            if (!TextUtils.isEmpty(feedDraftEntity.draftLink.imgLocalPath)) {
                imgLocalPath = feedDraftEntity.draftLink.imgLocalPath;
            } else {
                imgLocalPath = feedDraftEntity.draftLink.imgUrl;
            }
            FeedLinkHolder.displayFeedLink(getContext(), feedDraftEntity.draftLink.linkUrl, feedDraftEntity.draftLink.linkTitle,
                    feedDraftEntity.draftLink.linkSubTitle, imgLocalPath,
                    dataBinding.tvLinkText, dataBinding.tvLinkDesc,
                    dataBinding.ivLinkImg, false);
            // Remote images are saved locally in the background, and the local path is written
            // back to the draft only if the draft and link still exist when the save finishes.
            if (TextUtils.isEmpty(feedDraftEntity.draftLink.imgLocalPath)) {
                ImageUtil.saveImageToLocal(getActivity().getApplicationContext(), imgLocalPath)
                        .observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String imgLocalPath) {
                                if (feedDraftEntity != null && feedDraftEntity.draftLink != null) {
                                    feedDraftEntity.draftLink.imgLocalPath = imgLocalPath;
                                }
                            }
                        });
            }
            // The remote image URL is cleared once it has been shown. A later call with an empty
            // imgUrl therefore takes the resolve branch below instead of this one.
            feedDraftEntity.draftLink.imgUrl = "";
            isLinkReady = true;
        } else {

            String url = feedDraftEntity.draftLink.linkUrl;
            if (!TextUtils.isEmpty(url)) {
                dataBinding.tvLinkText.setText(R.string.link_resolving);
                dataBinding.ivLinkImg.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.feed_link_logo));

                //解析链接，解析完成以前不允许发帖
                dataBinding.titleLayout.rightAction.setEnabled(false);
                // 来自分享且用户未修改链接时，直接展示已有的标题和图片，不再抓取
                if (isFromShare() && !isUserSetLinked) {
                    // Posting is enabled again at once, because nothing is fetched. The title
                    // falls back to the URL itself, and the stored subtitle and local image are
                    // shown.
                    dataBinding.titleLayout.rightAction.setEnabled(true);
                    title = feedDraftEntity.draftLink.linkTitle;
                    if (TextUtils.isEmpty(title)) {
                        title = url;
                    }
                    subTitle = feedDraftEntity.draftLink.linkSubTitle;
                    imgLocalPath = feedDraftEntity.draftLink.imgLocalPath;
                    FeedLinkHolder.displayFeedLink(getContext(), url, title, subTitle, imgLocalPath,
                            dataBinding.tvLinkText, dataBinding.tvLinkDesc,
                            dataBinding.ivLinkImg, false);
                } else {    // 走抓取标题流程
                    // Resolves the URL's title, description and image, and observes the result for
                    // the view's lifetime.
                    LiveData<GetLinkTitleAndImgTaskResult> liveData = viewModel.resolveUrlToImgLocalAndTitle(url, getContext());
                    liveData.observe(getViewLifecycleOwner(), new Observer<GetLinkTitleAndImgTaskResult>() {
                        @Override
                        public void onChanged(@Nullable GetLinkTitleAndImgTaskResult result) {
                            // A result that arrives after the fragment was detached, or after the
                            // link was removed, is dropped without enabling the post button.
                            if (getContext() == null || feedDraftEntity == null || feedDraftEntity.draftLink == null) {
                                return;
                            }

                            String title, subTitle, imgUrl;
                            dataBinding.titleLayout.rightAction.setEnabled(true);
                            // On failure, posting is enabled again with only the raw URL shown,
                            // and isLinkReady stays false.
                            if (result == null) {
                                // 解析失败
                                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_link_parsing_failed));
                                dataBinding.tvLinkText.setText(feedDraftEntity.draftLink.linkUrl == null ? "" : feedDraftEntity.draftLink.linkUrl);
                                return;
                            }

                            // Values stored in the draft take priority over resolved ones. For the
                            // image the order is the draft's imgUrl, then the resolved local path,
                            // then the resolved remote URL.
                            title = feedDraftEntity.draftLink.linkTitle;
                            subTitle = feedDraftEntity.draftLink.linkSubTitle;
                            if (TextUtils.isEmpty(title)) {
                                title = result.title;
                            }
                            if (TextUtils.isEmpty(subTitle)) {
                                subTitle = result.desc;
                            }
                            imgUrl = feedDraftEntity.draftLink.imgUrl;
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = result.imgLocalPath;
                            }
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = result.imgUrl;
                            }
                            FeedLinkHolder.displayFeedLink(getContext(), url, title, subTitle, imgUrl,
                                    dataBinding.tvLinkText, dataBinding.tvLinkDesc, dataBinding.ivLinkImg, false);

                            // store the resolved values in the draft
                            if (feedDraftEntity != null) {
                                FeedDraftEntity.DraftLink draftLink = feedDraftEntity.draftLink;
                                if (draftLink == null) {
                                    draftLink = new FeedDraftEntity.DraftLink();
                                    feedDraftEntity.draftLink = draftLink;
                                    draftLink.linkUrl = url;
                                }
                                draftLink.linkTitle = title;
                                // The resolved local path is kept only when the draft had no image
                                // URL of its own, and otherwise it is cleared. A resolved remote
                                // URL overwrites the stored one.
                                draftLink.imgLocalPath = TextUtils.isEmpty(feedDraftEntity.draftLink.imgUrl) ? result.imgLocalPath : "";
                                if (!TextUtils.isEmpty(result.imgUrl)) {
                                    draftLink.imgUrl = result.imgUrl;
                                }
                            }
                            isLinkReady = true;
                        }
                    });
                }
            } else {
                // no link
                dataBinding.titleLayout.rightAction.setEnabled(true);

                // A link with no URL shows the default logo and its stored title, or nothing, and
                // posting stays enabled.
                dataBinding.ivLinkImg.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.feed_link_logo));
                dataBinding.tvLinkText.setText(feedDraftEntity.draftLink.linkTitle == null ? "" : feedDraftEntity.draftLink.linkTitle);
            }
        }
    }


    /**
     * Creates the fragment with the given arguments bundle, which the fragment keeps as its
     * arguments.
     */
    public static PostRichFeedFragment newInstance(Bundle arg) {
        PostRichFeedFragment fragment = new PostRichFeedFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    /**
     * Saves null as the import info, which also removes the QR-code attribute from the draft, and
     * then refreshes the QR-code widget.
     */
    private void onDeleteQrCodeImage() {
        saveImportImageListToDraft(null);
        updateImportQrCodeIconEnable();
    }


    /**
     * Updates the QR-code widget only when the draft has both an import config and at least one
     * imported image. In every other case the widget is left as it is.
     */
    private void updateImportQrCodeIconEnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52551, new Class[0], void.class).isSupported) {
            return;
        }
        ImportQrCodeDraftInfo importInfo = getImportQrCodeDraftInfo();
        ImportQrCodeConfig config = importInfo == null ? null : importInfo.getImportConfig();
        List imgList = importInfo == null ? null : importInfo.getImportImageList();
        if (config == null || !CollectionUtil.isNoEmpty(imgList)) {
            return;
        }
        dataBinding.postImportQrcode.setData(config);
    }


    /**
     * Runs after the input panel icons are set up. If the QR-code tool is visible, the widget is
     * synced with the draft. If it is hidden, any imported images are removed from the draft.
     */
    private void setupImportQrCodeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52526, new Class[0], void.class).isSupported) {
            return;
        }
        if (postWidgetWrapper != null) {
            if (postWidgetWrapper.isQrCodeIconVisible()) {
                updateImportQrCodeIconEnable();
            } else {
                onDeleteQrCodeImage();
            }
        }
    }


    /**
     * Drops the task attribute and the stored task info from the draft. The widget is not touched,
     * so callers update it themselves.
     */
    private void removeCreatorCenterTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52614, new Class[0], void.class).isSupported) {
            return;
        }
        feedDraftEntity.removeAttributeInfoByType(Util.d(""));
        if (feedDraftEntity.extraData != null) {
            feedDraftEntity.extraData.setLocalCreationTaskInfo(null);
        }
    }


    /**
     * Copies the draft content's media source into the page log parameters when it is non-empty.
     * There is nothing to do when the page has no log parameters.
     */
    public void addFeedParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52520, new Class[0], void.class).isSupported) {
            return;
        }
        PostFeedParam logParam = getParentLogParam();
        if (logParam == null) {
            return;
        }

        if (!TextUtils.isEmpty(feedDraftEntity.getDraftContent().mediaSource)) {
            logParam.mediaSource = feedDraftEntity.getDraftContent().mediaSource;
        }

    }


    public boolean checkMediaExist() {
        return true;//可以只发布文本
    }


    /**
     * Run from initViews. If the draft carries a mounted video widget or an item video widget, the
     * external info is cleared and both widgets are hidden before loadPick runs.
     */
    public void clearVideoWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52600, new Class[0], void.class).isSupported) {
            return;
        }
        if (hasVideoWidget() || hasCbgVideoWidget()) {
            feedDraftEntity.setFeedExternalInfoToFeedContent(null);
            //清除带货组件
            dataBinding.postSelectMerchandise.setVisibility(View.GONE);
            dataBinding.postSelectPromote.setVisibility(View.GONE);
        }
    }


    /**
     * 选择发布视频第一帧封面
     */
    private void pickCoverFromVideo() {
        // Opens the frame picker for the first draft media with request code 57, so the chosen
        // frame arrives in handleVideoCoverData. The page id is passed along and logged with a
        // tracking event.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52539, new Class[0], void.class).isSupported) {
            return;
        }
        String pageId = PageUtils.findPageId(getActivity());
        YixinImage yimg = feedDraftEntity.getDraftMedias().get(0);
        Sdks.serviceShortVideoSdk.startVideoFramesActivity(this, yimg, pageId, 57);
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
    }



    /**
     * Adds images to an existing image set. The picker may select 9 minus the current count, so 4
     * existing images allow 5 more. The image viewer is reset and seeded with the current media
     * before the picker opens as a second selection with request code 20.
     */
    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52560, new Class[0], void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setForEditPost(true)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePicker()
                .getImageViewerParamSetter()
                .reset();
        Sdks.serviceMediaSdk.imagePicker()
                .getImageViewerParamSetter()
                .setYixinImages(feedDraftEntity.getDraftMedias());
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageSecondTime(this,
                        20,
                        option);
    }


    /**
     * Used when the draft has no media. Images and videos may both be picked, up to 9, as a first
     * selection with request code 20.
     */
    private void pickTypeAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52559, new Class[0], void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false);
        option.setPickType(ImagePickerOption.PickType.All)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setForEditPost(true)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageFirstTime(this,
                        20,
                        option);
    }


    /**
     * here we ensure pickMode is multiMode
     */
    private void pickVideo(int selectSubTab) {
        // Used when the draft already starts with a video. Opens the all-type picker on the given
        // video sub-tab, with the same 9-minus-current limit and request code 20.
        if (PatchProxy.proxy(new Object[]{selectSubTab}, this, changeQuickRedirect, false, 52558,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false)
                .setSelectVideoSubTab(selectSubTab);
        option.setPickType(ImagePickerOption.PickType.All)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setForEditPost(true)
                .setSelectCompatible(false)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageFirstTime(this,
                        20,
                        option);
    }


    /**
     * Stores the import info in the draft's extra data, creating it when missing. The same info is
     * mirrored as a feed attribute: a non-null config is written as the attribute's external data,
     * replacing any earlier one, and null input removes the attribute. A missing draft does
     * nothing.
     */
    private void saveImportImageListToDraft(ImportQrCodeDraftInfo importQrCodeDraftInfo) {
        if (PatchProxy.proxy(new Object[]{importQrCodeDraftInfo}, this, changeQuickRedirect, false, 52550,
                new Class[]{ImportQrCodeDraftInfo.class}, void.class).isSupported) {
            return;
        }
        FeedDraftEntity feedDraft = feedDraftEntity;
        if (feedDraft == null) {
            return;
        }
        FeedDraftExtData extData = feedDraft.extraData;
        if (extData == null) {
            extData = new FeedDraftExtData();
            feedDraftEntity.extraData = extData;
        }
        extData.setImportQrCodeDraftData(importQrCodeDraftInfo);
        ImportQrCodeConfig attach = (importQrCodeDraftInfo != null) ? importQrCodeDraftInfo.writeIntoImportConfig() : null;
        String attributeType = Util.d("");
        if (attach != null) {
            FeedAttributeData externalData = new FeedAttributeData();
            externalData.importQrCodeData = attach;
            FeedAttributeInfo attributeInfo = new FeedAttributeInfo(attributeType);
            attributeInfo.setExternalData(externalData);
            feedDraftEntity.updateAttributeInfoToFeedContent(attributeInfo, true);
        } else {
            feedDraftEntity.removeAttributeInfoByType(attributeType);
        }
    }


    /**
     * Shown before posting a video while not on Wi-Fi: a dialog that gives the file size and lets
     * the user cancel or continue. Continuing, or any other case, goes on to
     * reviewAttachCreatorTask.
     */
    @Override
    public void afterReviewContentToPost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52574, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity.getDraftMedias() != null
                && feedDraftEntity.getDraftMedias().size() > 0
                && feedDraftEntity.getDraftMedias().get(0).isVideo()
                && !NetworkUtil.isWifi(getContext())) {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setContent(getContext().getString(R.string.tip_post_video_without_wifi, FileUtil.formatFileSize(feedDraftEntity.getDraftMedias().get(0).getSize())));
            commonDialog.setLeftAction(R.string.cancel, v -> {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
            });
            commonDialog.setRightAction(R.string.continue_post, R.color.themeColorPrimary, v -> {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
                reviewAttachCreatorTask();
            });
            commonDialog.show();
        } else {
            reviewAttachCreatorTask();
        }
    }


    /**
     * Called by onSaveDraft and postRich, so both a saved draft and a post go through the
     * superclass's content building.
     */
    @Override
    public void buildContentBeforePost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52573, new Class[0], void.class).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty("")) {
            FeedContent content = feedDraftEntity.getDraftContent();
            if (content.categoryIdList == null) {
                content.categoryIdList = new ArrayList<>();
            }
            content.categoryIdList.add("");
        }

        super.buildContentBeforePost();
    }


    /**
     * Fills the editor from the draft's default content, with emoticon spans applied, and puts the
     * cursor at the end unless selectionStart is set. It also fills the title when one is given.
     * AI-template topics are applied only for new posts, so reopening a draft does not add them
     * twice.
     */
    @Override
    public void fillEditTextDefaultContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52536, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getDefaultContent())) {
            SpannableStringBuilder defaultContent = getBunSpan(FeedContentUtil.getGlContentNotOnlyColorLink(getContext(), feedDraftEntity.getDefaultContent()));
            getTXEditText().setText(defaultContent);
            if (!selectionStart) {
                getTXEditText().setSelection(defaultContent.length());
            }
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getDefaultTitle())) {
            dataBinding.feedContentEditTitle.setText(feedDraftEntity.getDefaultTitle());
        }
        if (!fromDraft) {
            handleAiTemplateTopic(feedDraftEntity.getDraftMedias());
        }
    }


    /**
     * Posts at once when the draft has no media, already has a task attached, or no task is
     * available. Otherwise it offers to attach one first: confirming posts through postRich, and
     * dismissing does nothing.
     */
    private void reviewAttachCreatorTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52575, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity == null
                || feedDraftEntity.getDraftMedias().isEmpty()
                || feedDraftEntity.hasCreatorCenterAttr()
                || !hasAvailableCreatorTask) {
            postRich();
            return;
        }

        DialogPostAttachCreatorTask dialog = new DialogPostAttachCreatorTask(getContext(), circleId);
        dialog.setListener(
                () -> onReviewAttachCreatorConfirm(),
                () -> onReviewAttachCreatorDismiss()
        );
        dialog.show();
    }


    /**
     * Saves the cover drawable as the draft cover, but only for a bitmap drawable when the draft
     * has no cover yet and carries a creation task. The bitmap is written to a cache file on the
     * IO thread, and the path is applied on the main thread through setCoverImgIfEmpty. Errors are
     * swallowed, and the subscription goes to addDispose.
     */
    private void updateVideoCoverIfEmpty(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 52609,
                new Class[]{Drawable.class}, void.class).isSupported) {
            return;
        }
        if (drawable == null) {
            return;
        }
        if (feedDraftEntity != null && TextUtils.isEmpty(feedDraftEntity.getCoverImg()) && feedDraftEntity.hasCreatorCenterAttr()
                && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            addDispose(
                    Rx2Creator.createObservable(() -> {
                        return FeedDraftFileUtils.saveBitmapToCacheFileBlock(bitmapDrawable.getBitmap());
                    }).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(path -> setCoverImgIfEmpty(path), Rx2Creator.emptyThrowable()));
        }
    }


    /**
     * Builds a CreationTaskInfo from an event map and joins it. A wrong value type throws a
     * ClassCastException, which is caught and printed, so a malformed event is ignored.
     */
    private void updateCreatorCenter(Map map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 52610,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            String taskId = (String) map.get(Util.d(""));
            String source = (String) map.get(Util.d(""));
            String title = (String) map.get(Util.d(""));
            Long time = (Long) map.get(Util.d(""));

            List offsitePlatformTypes = (List) map.get(Util.d(""));
            if (offsitePlatformTypes == null) {
                offsitePlatformTypes = new ArrayList<>();
            }
            String subTitle = (String) map.get(Util.d(""));
            String kv = (String) map.get(Util.d(""));

            Boolean isJoin = (Boolean) map.get(Util.d(""));
            Long joinUserCount = (Long) map.get(Util.d(""));

            List topics = (List) map.get(Util.d(""));
            if (topics == null) {
                topics = new ArrayList<>();
            }

            //轻创作任务信息
            if (TextUtils.isEmpty(taskId) || !Util.d("").equals(source) || TextUtils.isEmpty(title) || time == null || time <= 0) {
                return;
            }
            CreationTaskInfo info = CreationTaskInfo.Companion.createDefault();
            info.setId(taskId);
            info.setTitle(title);
            info.setStatisticsEndTime(time);
            info.setOffsitePlatformTypes(offsitePlatformTypes);
            info.setSubtitle(subTitle);
            info.setKv(kv);
            info.setJoin(isJoin);
            info.setJoinUserCount(joinUserCount);
            info.setTopics(topics);
            joinCreatorCenterTask(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors the suit selection into the draft. A suit id together with an app key writes or
     * replaces the suit attribute. If either is empty, the attribute is removed.
     */
    private void saveSuitToDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52616, new Class[0], void.class).isSupported) {
            return;
        }

        if (feedDraftEntity == null) {
            return;
        }

        String suitType = Util.d("");
        if (TextUtils.isEmpty(mSuitId) || TextUtils.isEmpty(mSuitAppKey)) {
            feedDraftEntity.removeAttributeInfoByType(suitType);
            return;
        }

        FeedAttributeInfo suitAttr = new FeedAttributeInfo(suitType);
        suitAttr.setExternalId(mSuitId);
        FeedAttributeData data = new FeedAttributeData();
        data.appKey = mSuitAppKey;
        suitAttr.setExternalData(data);
        feedDraftEntity.updateAttributeInfoToFeedContent(suitAttr, true);
    }


    /**
     * Applies a music id to the draft. An unchanged id is skipped unless isForce is set. An empty
     * id removes the music. Otherwise the entity is looked up on the IO thread and written on the
     * main thread. mMusicId changes at once, before the lookup finishes.
     */
    @SuppressLint("CheckResult")
    private void updateMusicDotDraft(String musicId, boolean isForce) {
        if (PatchProxy.proxy(new Object[]{musicId, isForce}, this, changeQuickRedirect, false, 52590,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (!isForce && TextUtils.equals(musicId, mMusicId)) {
            return;
        }
        mMusicId = musicId;
        if (TextUtils.isEmpty(mMusicId)) {
            feedDraftEntity.buildMusicDto2FeedContent(null);
        } else {
            Rx2Creator.createObservable(() -> passMusicId(musicId))
                    .map(s -> loadMusicEntity(s))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(musicEntity -> applyMusicToDraft(musicEntity),
                            e -> onLoadMusicError(e));
        }
    }


    /**
     * Locks the AI statement label when any draft media has the AI generate type, or when the
     * interact options say an external source locked it. A lock sets the statement labels to that
     * single label. The entry is always rebound with the lock state.
     */
    private void updateFeedStatementType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52591, new Class[0], void.class).isSupported) {
            return;
        }
        YixinImage aiImage = ListUtils.find(feedDraftEntity.getDraftMedias(), m -> isMatchingGenerateType(m));
        boolean lockAiStatement = aiImage != null;

        if (!lockAiStatement) {
            // 如果没有匹配到AI图片，再看看是否被外部锁定
            lockAiStatement = feedDraftEntity.getFeedInteractOption() != null
                    && feedDraftEntity.getFeedInteractOption().lockAIStatementByExternal;
        }

        if (lockAiStatement) {
            FeedInteractHelper.setStatementLabels(feedDraftEntity, Collections.singletonList(Util.d("")), false);
        }
        dataBinding.postContentLabelEntry.setData(feedDraftEntity, lockAiStatement);
    }


	/**
	 * Text of the original content body, which here is the same as getPostContent.
	 */
	@Override
	public String getOriginContentBodyText() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52569, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52569, new Class[0], String.class);
		}
		return getPostContent();
	}


	/**
	 * Returns the typed text. When the text is empty it is replaced by a default line, chosen in
	 * this order: share video when the link is a CC video, otherwise share link, then the vertical
	 * comic text, then the vote text. So a post with only a link or a vote still has body text.
	 */
	@Override
	@NonNull
	public String getPostContent() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52601, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52601, new Class[0], String.class);
		}
		String content = super.getPostContent();
		if (hasLink() && TextUtils.isEmpty(content)) {
			boolean shareCCVideo = false;
			if (feedDraftEntity != null) {
				shareCCVideo = feedDraftEntity.draftLink != null && PostLinkHelper.isCCVideo(feedDraftEntity.draftLink.linkUrl);
			}
			content = getString(shareCCVideo ? R.string.share_video : R.string.share_link);
		} else if (hasVerticalComic() && TextUtils.isEmpty(content)) {
			content = getString(R.string.post_vertical_comic_empty_content);
		} else if (hasFeedVote() && TextUtils.isEmpty(content)) {
			content = getString(R.string.post_vote_empty_content);
		}
		return content;
	}


	/**
	 * Makes the focused editor keep its touches from its parent, so the text area can scroll
	 * inside the page. An ACTION_SCROLL event gives control back to the parent and is consumed.
	 * Other events return false, so the editor still handles them.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void initContentEdittext() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52533, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52533, new Class[0], Void.TYPE);
			return;
		}
		getTXEditText().setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 52679, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
					return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 52679, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
				}
				boolean b = false;
				try {
					// keep the parent from intercepting touches while the focused editor scrolls
					if (getTXEditText() != null && getTXEditText().hasFocus()) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return b;
			}
		});
	}


	/**
	 * From-type passed to every picker: 2 when the draft began with media (see
	 * isStartWithImageOrVideo) and 1 otherwise.
	 */
	@ImagePickerOption.FromType
	public int getFromType() {
		if (isStartWithImageOrVideo) {
			return 2;
		}
		return 1;
	}


	/**
	 * Content type, chosen in this order: 10 when a vote must be added, 8 when vertical comic data
	 * must be uploaded, 7 when there is a link URL, 1 with no media, 3 when the first media is a
	 * video, and 2 for images. Example: a link combined with images still gives 7, because the
	 * link is checked first.
	 */
	@Override
	public int getContentType() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52544, new Class[0], Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52544, new Class[0], Integer.TYPE);
		}

		if (feedDraftEntity.needAddVote()) {//投票
			return 10;
		} else if (feedDraftEntity.needUploadVerticalComicData()) {
			return 8;
		} else {
			FeedDraftEntity.DraftLink draftLink = feedDraftEntity.draftLink;
			if (draftLink != null && !TextUtils.isEmpty(draftLink.linkUrl)) {
				return 7;
			} else if (feedDraftEntity.getDraftMedias() == null || feedDraftEntity.getDraftMedias().size() == 0) {//文字
				return 1;
			} else {//多图贴
				if (feedDraftEntity.getDraftMedias().get(0).isVideo()) {
					return 3;
				}
				return 2;
			}
		}
	}


	@Override
	public boolean hasSquareWidget() {
		return true;
	}


	/**
	 * Writes the current body text and link into the draft body. The title is written only when it
	 * is non-empty, so an empty field does not overwrite a title already in the body. Returns the
	 * body.
	 */
	@Override
	public FeedContentBody getContentBody() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52568, new Class[0], FeedContentBody.class)) {
			return (FeedContentBody) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52568, new Class[0], FeedContentBody.class);
		}
		feedDraftEntity.getDraftBody().setText(getPostContent());
		String title = dataBinding.feedContentEditTitle.getText().toString();
		if (!TextUtils.isEmpty(title)) {
			feedDraftEntity.getDraftBody().setTitle(title);
		}
		feedDraftEntity.getDraftBody().setLink(feedDraftEntity.draftLink);
		return feedDraftEntity.getDraftBody();
	}


	@Override
	public YXEditText getTXEditText() {
		return dataBinding.feedContentEditText;
	}


	@Override
	public TitleWrapper getTitleWrapper() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52511, new Class[0], TitleWrapper.class)) {
			return (TitleWrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52511, new Class[0], TitleWrapper.class);
		}
		return new TitleWrapper(dataBinding.titleLayout.getRoot());
	}


	@Override
	public TextView getBottomPostBtn() {
		return dataBinding.tvPost;
	}


	/**
	 * After the superclass setup, loads the classify list and caches it, but only for a current
	 * user whose profile has a non-empty identity type.
	 */
	@Override
	public void initFeedClassifyData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52527, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52527, new Class[0], Void.TYPE);
			return;
		}
		super.initFeedClassifyData();
		UserInfoEntity entity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(Sdks.serviceUserSdk.userInfoCache().getMyUid());
		if (entity == null || TextUtils.isEmpty(entity.getIdentityType())) {
			return;
		}
		addDispose(viewModel.getFeedClassifyList().compose(Rx2Schedulers.flowableIoToMain())
				   .subscribe(result -> cacheFeedClassify(result), e -> onFeedClassifyError(e)));
	}


	@Override
	public String getPageTitle() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52542, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52542, new Class[0], String.class);
		}
		return getString(R.string.post_feed_edit);
	}


	/**
	 * Sets up the creation-task widget. If the external info is of group type, the widget is
	 * hidden and any task is removed, because the two are not combined. Otherwise the square id is
	 * the page's circleId, or the draft's squareId when circleId is empty. Join and cancel go to
	 * joinCreatorCenterTask and cancelCreatorCenterTask, and the task list is loaded with a flag
	 * that is set for drafts and for sync entry.
	 */
	public void initCreatorEntry() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52599, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52599, new Class[0], Void.TYPE);
			return;
		}
		if (feedDraftEntity == null) {
			return;
		}
		if (feedDraftEntity.getFeedExternalInfoToFeedContent() != null && feedDraftEntity.getFeedExternalInfoToFeedContent().isGroupType()) {
			dataBinding.postCreatorWidget.setVisibility(View.GONE);
			removeCreatorCenterTask();
			return;
		}
		String realSquareId = TextUtils.isEmpty(circleId) ? feedDraftEntity.getDraftContent().squareId : circleId;
		dataBinding.postCreatorWidget.setSquareId(realSquareId);
		dataBinding.postCreatorWidget.setListener(new PostCreatorViewListener() {

			@Override
			public void onJoin(CreationTaskInfo creationTaskInfo) {
				if (PatchProxy.isSupport(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52667, new Class[]{CreationTaskInfo.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52667, new Class[]{CreationTaskInfo.class}, Void.TYPE);
					return;
				}
				joinCreatorCenterTask(creationTaskInfo);
			}

			@Override
			public void onCancel(CreationTaskInfo creationTaskInfo) {
				if (PatchProxy.isSupport(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52668, new Class[]{CreationTaskInfo.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{creationTaskInfo}, this, changeQuickRedirect, false, 52668, new Class[]{CreationTaskInfo.class}, Void.TYPE);
					return;
				}
				cancelCreatorCenterTask(creationTaskInfo);
			}
		});
		addDispose(viewModel.getCreationTaskInfoList(realSquareId, feedDraftEntity, fromDraft || from == PostEnterType.POST_SYNC_CREATED_WORK.ordinal())
				   .compose(Rx2Schedulers.observableIoToMain())
				   .subscribe(pair -> onCreatorTasksLoaded(pair), e -> onCreatorTasksError(e)));
	}


	/**
	 * After the superclass data, copies the media source into the log parameters, sets up the
	 * music, and applies the AI statement lock to the initial media.
	 */
	@Override
	public void initData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52518, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52518, new Class[0], Void.TYPE);
			return;
		}
		super.initData();
		addFeedParam();
		initFeedMusicDto();
		updateFeedStatementType();
	}


	/**
	 * The handpick row opens its dialog on tap, and its visibility follows the observed user info
	 * for the view's lifetime.
	 */
	public void initHandpickOption() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52522, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52522, new Class[0], Void.TYPE);
			return;
		}
		dataBinding.commentHandpick.setOnClickListener(view -> onHandpickOptionClick(view));
		viewModel.getUserInfo().observe(getViewLifecycleOwner(), info -> updateHandpickVisibility(info));
	}


	/**
	 * Restores the card-pack widget from a draft, with resetHearthstoneMapInfo as its close
	 * action. If the external info, its data or its card is missing, nothing is done.
	 */
	public void initHearthStoneMapInfo() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52598, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52598, new Class[0], Void.TYPE);
			return;
		}
		if (hasHearthstoneInfo()) {
			FeedExternalInfo feedExternalInfoToFeedContent = feedDraftEntity.getFeedExternalInfoToFeedContent();
			if (feedExternalInfoToFeedContent == null) {
				return;
			}
			FeedExternalData externalData = feedExternalInfoToFeedContent.getExternalData();
			if (externalData == null) {
				return;
			}
			HearthstoneCardPack hearthstoneCard = externalData.ld2Card;
			if (hearthstoneCard == null) {
				return;
			}
			dataBinding.postSelectHearthstone.setData(PostRichFeedFragment.this, hearthstoneCard, () -> resetHearthstoneMapInfo());
		}
	}


	public void initImportQrCode() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52517, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52517, new Class[0], Void.TYPE);
			return;
		}
		dataBinding.postImportQrcode.setOnCloseListener(() -> handleDeleteQrCodeImage());
	}


	/**
	 * Wraps the six widget views of this layout with the given listener.
	 */
	@Override
	public PostWidgetWrapper getPostWidgetWrapper(PostWidgetListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 52524, new Class[]{PostWidgetListener.class}, PostWidgetWrapper.class)) {
			return (PostWidgetWrapper) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 52524, new Class[]{PostWidgetListener.class}, PostWidgetWrapper.class);
		}
		return new PostWidgetWrapper(dataBinding.postSelectU5Map,
				dataBinding.postSelectPromote,
				dataBinding.postSelectMerchandise,
				dataBinding.postSelectHearthstone,
				dataBinding.postImportQrcode,
				dataBinding.postSelectProduct,
				listener
		);
	}


	/**
	 * Wraps the option view and input bar with the given listener. initInputPanelIconVisible and
	 * handleVoteIconEnable use this wrapper through postToolWrapper.
	 */
	@Override
	public PostToolWrapper getPostToolWrapper(PostToolListener listener) {
		if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 52523, new Class[]{PostToolListener.class}, PostToolWrapper.class)) {
			return (PostToolWrapper) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 52523, new Class[]{PostToolListener.class}, PostToolWrapper.class);
		}
		return new PostToolWrapper(dataBinding.postOptionView, dataBinding.postInputBar, listener);
	}


	@Override
	public EmojiMultiPanel getEmojiPanel() {
		return dataBinding.emojiPanel;
	}


	@Nullable
	@Override
	public TextView getContentCountTextView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52512, new Class[0], TextView.class)) {
			return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52512, new Class[0], TextView.class);
		}
		return dataBinding.postInputBar.getContentCountTextView();
	}


	@Override
	public PostSelectRoleOrUserView getPostSelectRoleView() {
		return dataBinding.titleLayout.llRoleOrUserinfo;
	}


	/**
	 * Receives the result code from onActivityResult (request code 57) despite the parameter's
	 * name. A cancel does nothing, and missing data shows a toast. Otherwise the cover info from
	 * the extras is stored, and a non-empty cover URL is loaded into the shared video target.
	 */
	public void handleVideoCoverData(int requestCode, Intent data) {
		if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 52581, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 52581, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
			return;
		}
		if (requestCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (data == null) {
			ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
		} else {
			Bundle extras = data.getExtras();
			updateDraftVideoCoverInfo(extras);
			if (!TextUtils.isEmpty(feedDraftEntity != null ? feedDraftEntity.getCoverImg() : null)) {
				GLImageLoader.build(PostRichFeedFragment.this).options().setRadius(8, false).load(feedDraftEntity.getCoverImg()).into(getVideoCoverTarget());
			}
		}
	}


	/**
	 * Enables the item widget only when the draft has no link, no map, no video widget and no card
	 * pack.
	 */
	public void handleMerchandiseEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52595, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52595, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = !hasLink() && !hasU5MapInfo() && !hasVideoWidget() && !hasHearthstoneInfo();
		postWidgetWrapper.setMerchandiseIconEnable(enable, Util.d(""));
	}


	/**
	 * Hides the grid's add button when the draft has a link or a vote, because neither can be
	 * combined with new media. This method never shows the button again.
	 */
	public void handlePickMediaIconEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52592, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52592, new Class[0], Void.TYPE);
			return;
		}
		if (feedDraftEntity == null) {
			return;
		}
		if (hasLink() || hasFeedVote()) {
			dataBinding.postFeedPictureView.getPictureAdapter().setAddButtonVisibility(View.GONE);
		}
	}


	/**
	 * The vote tool is enabled only when the draft has no media and no vote.
	 */
	public void handleVoteIconEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52593, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52593, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postToolWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = hasMedia() || hasFeedVote();
		postToolWrapper.setVoteIconEnable(!enable);
	}


	/**
	 * The promote widget is enabled only when the draft has no link, no item video widget, no map
	 * and no card pack.
	 */
	public void handlePromoteEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52594, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52594, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}
		enable = !hasLink() && !hasCbgVideoWidget() && !hasU5MapInfo() && !hasHearthstoneInfo();
		postWidgetWrapper.setPromoteIconEnable(enable, Util.d(""));

	}


	/**
	 * The map widget is enabled only when the draft has no link and neither kind of video widget.
	 */
	public void handleU5MapEnable() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52596, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52596, new Class[0], Void.TYPE);
			return;
		}
		final boolean enable;
		if (postWidgetWrapper == null || feedDraftEntity == null) {
			return;
		}

		enable = !hasLink() && !hasVideoWidget() && !hasCbgVideoWidget();
		postWidgetWrapper.setMapIconEnable(enable, Util.d(""));
	}


	/**
	 * A draft counts as having content when it has at least one media item, a non-empty post text
	 * or a vote card. Because getPostContent supplies default text for link, comic and vote
	 * drafts, those count as well.
	 */
	@Override
	public boolean hasContent() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52572, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52572, new Class[0], Boolean.TYPE);
		}
		boolean hasContent = false;
		if (feedDraftEntity != null) {
			if (feedDraftEntity.getDraftMedias() != null
				&& feedDraftEntity.getDraftMedias().size() >= 1
				|| !TextUtils.isEmpty(getPostContent())
				|| feedDraftEntity.feedVoteCard != null) {
				hasContent = true;
			}
		}
		return hasContent;
	}


    /**
     * The grid's add button opens the picker through onImage only when the risk check for uploads
     * passes. Otherwise the check shows its own toast.
     */
    public void initPictureRecyclerView() {
        dataBinding.postFeedPictureView.getPictureAdapter().setAddButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
                    PostRichFeedFragment.this.onImage();
                    PostFeedLogger.clkMorePicPub();
                }
            }
        });
    }


    /**
     * Shows the map chosen for the draft. When the page was entered through the compose page or
     * the map detail page, the map is shown without a close action, so it cannot be removed.
     * Otherwise resetU5Map removes it.
     */
    public void initU5MapInfo() {
        if (hasU5MapInfo()) {
            dataBinding.postSelectU5Map.setVisibility(View.VISIBLE);

            if (from == PostEnterType.WEB_OPENCOMPOSEPAGE.ordinal() ||
                    from == PostEnterType.U5_MAP_DETAIL.ordinal()) {
                dataBinding.postSelectU5Map.setData(feedDraftEntity.draftEntity.getFeedContentU5MapName(), false, null);
            } else {
                dataBinding.postSelectU5Map.setData(feedDraftEntity.draftEntity.getFeedContentU5MapName(), true, () -> resetU5Map());
            }
        }
    }


    /**
     * With locked media the cover button is hidden, so the cover cannot be changed.
     */
    public void initVideoLayout() {
        if (isMediaLock) {
            dataBinding.tvCover.setVisibility(View.GONE);
        }
    }


    /**
     * Setup order after the superclass views: input, title and content editors, grid and video,
     * draft and setting buttons. clearVideoWidget runs before the first loadPick, so the widget
     * enabling is computed without a dropped video widget. The map, card pack, handpick, creator,
     * QR-code and statement widgets are restored after it.
     */
    @Override
    public void initViews() {
        super.initViews();
        initInputPanelIconVisible();
        initTitleEditText();

        initContentEdittext();
        initPictureRecyclerView();
        initVideoLayout();

        initDraftBtn();
        initFeedSetting();

        clearVideoWidget();
        loadPick();
        initU5MapInfo();
        initHearthStoneMapInfo();
        initHandpickOption();
        initCreatorEntry();
        initImportQrCode();
        initStatementSetting();
    }


    /**
     * Stores the images confirmed in the QR-code dialog, together with their config, and refreshes
     * the widget.
     */
    public void onConfirmQrCodeImage(ImportQrCodeConfig config, List<ImportQrCodeImageInfo> imageInfoList) {
        saveImportImageListToDraft(new ImportQrCodeDraftInfo(config, imageInfoList));
        updateImportQrCodeIconEnable();
    }


    /**
     * Runs the superclass icon setup first, so setupImportQrCodeState sees whether the QR-code
     * tool ended up visible.
     */
    @Override
    public void onAfterSetupInputPanelIcon(AppConfigEntity entity, ImportQrCodeConfig config) {
        super.onAfterSetupInputPanelIcon(entity, config);
        setupImportQrCodeState();
    }


    @Override
    public boolean isFromShare() {
        return feedDraftEntity != null && feedDraftEntity.isFromShare();
    }


    @Override
    public boolean isFromVerticalComic() {
        return feedDraftEntity != null && feedDraftEntity.needUploadVerticalComicData();
    }


    /**
     * Content is enough to post. When there is none, a long toast is shown if requested, and the
     * result then depends on a link being present and isLinkReady being set.
     */
    @Override
    public boolean isReadyPost(boolean showToast) {
        if (!hasContent()) {
            if (showToast)
                ToastUtil.showLongToast(getActivity(), getString(R.string.post_feed_content_is_empty));

            return hasLink() && isLinkReady;
        }
        return true;
    }



    /**
     * Returns true, and usually toasts, for the first rule the draft breaks. A video post (type 3)
     * needs text that is not only topics. A post from the mall needs correlation info. A vote must
     * not have ended. A creation task must not have expired, needs media and cannot run alongside
     * another tracked task. One more attribute requires a video.
     */
    @Override
    public boolean isPostParamIllegal(boolean showToast) {
        if (getContentType() == 3) {
            String content = getPostContent();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(),Util.d(""));
                return true;
            } else {
                int topicCount = getTopicSpanCount(content);
                // Topic text is removed from the content. Text made only of topics and whitespace
                // is then rejected, for example "#a# #b#" becomes blank after trimming.
                String newContent = content.replaceAll(Util.d(""), "");
                if(topicCount > 0) {
                    if (TextUtils.isEmpty(newContent.trim())) {
                        ToastUtil.showToast(ContextProvider.getGlobalContext(),Util.d(""));
                        return true;
                    }
                }
            }
        }
        if (from == PostEnterType.MALL.ordinal() && feedDraftEntity.getCorrelationExtInfo() == null) {
            if (showToast)
                ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.mall_product_can_not_empty);
            return true;
        }
        if (hasFeedVote()) {
            if (feedDraftEntity.feedVoteCard.endTime < System.currentTimeMillis()) {
                if (showToast) {
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.post_vote_time_expires);
                }
                return true;
            }
        }
        if(feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr()) {
            // Without extra data the expiry time is 0, so any current time is later and the task
            // counts as expired.
            long expiredTime = (feedDraftEntity.extraData != null)?
                            feedDraftEntity.extraData.getCreationTaskExpireTime() : 0;
            if(System.currentTimeMillis() > expiredTime) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
            if(feedDraftEntity.getDraftMedias().isEmpty()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
            if (hasCreationTaskRunning()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
        }
        FeedDraftEntity draftEntity = feedDraftEntity;
        if (draftEntity != null && draftEntity.getAttributeInfoByType(Util.d("")) != null) {
            if (!hasVideo()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Delegated to the draft, which decides whether leaving the page should save it.
     */
    @Override
    public boolean needSaveDraft() {
        return feedDraftEntity.needSaveDraft();
    }


    /**
     * Cancelling tells any web share screen that listens for WebShareEvent that the post was not
     * made. postRich sends true.
     */
    @Override
    public void notifyCancelPost() {
        super.notifyCancelPost();
        EventbusUtil.post(new WebShareEvent(false));
    }


    /**
     * Click handlers are attached here, after the activity is created, through initListener.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }


    /**
     * The drag logger and the start-with-media flag are set up before any view exists, so
     * getFromType is correct for the first picker opened.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dragDropLogHelper = new PostFeedDragDropLogHelper();

        initIsStartWithImageOrVideo();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_rich_feed, container, false);
        return dataBinding.getRoot();
    }


    /**
     * Exceptions while releasing the drag logger or the handler are printed and not thrown again,
     * so teardown always continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (dragDropLogHelper != null){
                dragDropLogHelper.onDestroy();
            }

            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Central refresh after any draft change. It updates the post action, removes local media
     * whose file is gone, chooses between the empty layout, the video layout and the image layout,
     * sizes the editor for that layout, and re-evaluates every tool and widget that depends on the
     * draft.
     */
    public void loadPick() {
        updatePostAction();

        if (checkMediaExist() && feedDraftEntity.getDraftMedias() != null && !feedDraftEntity.getDraftMedias().isEmpty() && !feedDraftEntity.isOnlineVideo()) {
            // Drop media whose local file no longer exists
            for (int i = 0, size = feedDraftEntity.getDraftMedias().size(); i < size; i++) {
                YixinImage image = feedDraftEntity.getDraftMedias().get(i);
                File imageFile = new File(image.getPath());
                if (!imageFile.exists()) {
                    feedDraftEntity.getDraftMedias().remove(i);
                    i--;
                    size--;
                } else {
                    GlPathToUriUtil.INSTANCE.setupUriIfNull(image, getContext());
                }
            }
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getTXEditText().getLayoutParams();
        // The count is capped at 9, the most the grid shows.
        int imageCount = Math.min(feedDraftEntity.getDraftMedias().size(), 9);

        dataBinding.linkLayout.setVisibility(hasLink() || hasVerticalComic() ? View.VISIBLE : View.GONE);
        dataBinding.ivDeleteLinkBtn.setVisibility(allowEditLink ? View.VISIBLE : View.GONE);

        dataBinding.videoLayoutD90.setVisibility(View.GONE);

        // With no media the grid is reset and the video hidden. A link takes priority over a vote
        // for the card shown. The editor gets 225 dp, or 139 dp next to a video.
        if (imageCount == 0) {
            dataBinding.imageLayout.setVisibility(View.VISIBLE);
            dataBinding.postFeedPictureView.getPictureAdapter().initData();
            dataBinding.videoLayout.setVisibility(View.GONE);
            if (hasLink()) {
                loadLink();
            } else if(hasFeedVote()) {
                loadFeedVote();
            }

            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 225);
            setupMediaAddIcon(false, 0);
        } else if (feedDraftEntity.getDraftMedias().get(0).isVideo()) {
            dataBinding.imageLayout.setVisibility(View.GONE);
            loadVideo();
            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 139);
        } else {
            loadImage(imageCount);
            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 225);
        }

        getTXEditText().setLayoutParams(lp);
        handlePickMediaIconEnable();
        handleVoteIconEnable();
        handleU5MapEnable();
        handleMerchandiseEnable();
        handlePromoteEnable();
    }


    /**
     * Sends each request code to its handler. From this file, 20 comes from the pickers, 51 from
     * the vote editor, 57 from frame and crop, 64 from the video editor, 93 from the map screen
     * and 110 from the source picker. Result 110 is applied only when it is OK and carries data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 20
                || requestCode == 21) {

            handleImagePickerData(resultCode, data);

        } else if (requestCode == 27) {

            handleFeedLinkData(resultCode, data);
        } else if (requestCode == 51) {
            handleFeedVoteData(resultCode,data);
        } else if (requestCode == 57) {
            handleVideoCoverData(resultCode, data);
        } else if (requestCode == 55) {
            handUpdateEditImage(resultCode, data);
        } else if (requestCode == 64) {
            handleUpdateVideo(resultCode, data);
        } else if (requestCode == 93) {
            handleSelectU5MapData(resultCode, data);
        } else if (requestCode == 95) {
            handleSelectMerchandiseData(resultCode, data);
        } else if (requestCode == 96) {
            handleSelectMountVideoWidget(resultCode, data);
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra(Util.d(""));
            String url = data.getStringExtra(Util.d(""));
            String captain = data.getStringExtra(Util.d(""));
            dataBinding.postContentLabelEntry.applyContentSourceResult(title, url, captain);
        }
    }


    /**
     * Shows the delete area while a picture is dragged.
     **/
    @Override
    public void onDrag(View view){
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52603, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            isPictureDragging = true;
            dataBinding.postFeedPictureView.getPictureAdapter().setDragging(true);
            if(deleteViewAnimationHelper != null) {
                deleteViewAnimationHelper.setDragNow(true);
            }
            if(panelSwitchHelper != null && !panelSwitchHelper.isResetState()) {
                panelSwitchHelper.resetState();
            }
            dataBinding.getRoot().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52669, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if(deleteViewAnimationHelper != null && deleteViewAnimationHelper.isDragNow()) {
                            deleteViewAnimationHelper.showOrHide(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDragAnimationEnd(){

    }


    @Override
    public void onDragAnimationStart(){

    }


    /**
     * Clears the dragging state and hides the delete area, so the PostFeedPictureSyncEvent handler
     * may call loadPick again.
     */
    @Override
    public void onDragEnd(View view){
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52605, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        isPictureDragging = false;
        dataBinding.postFeedPictureView.getPictureAdapter().setDragging(false);
        if(deleteViewAnimationHelper != null) {
            deleteViewAnimationHelper.setDragNow(false);
            deleteViewAnimationHelper.showOrHide(false);
        }
    }


    /**
     * Hides the delete area on release but leaves isPictureDragging alone, which onDragEnd clears.
     */
    public void onDragRelease() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52604, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(deleteViewAnimationHelper != null) {
            deleteViewAnimationHelper.setDragNow(false);
            deleteViewAnimationHelper.showOrHide(false);
        }
    }


    /**
     * Syncs the grid's picture list into the draft. A list of more than 9 is not stored, so the
     * draft keeps its current media. The view is reloaded only when the event asks for it and no
     * drag is under way. The post action and AI statement lock are always updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedPictureSyncEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52617, new Class[]{PostFeedPictureSyncEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event == null || feedDraftEntity == null) return;
        // 大于九张图保留
        boolean isOutOfNinePics = event.getImages() != null && event.getImages().size() > 9;
        if(!isOutOfNinePics) {
            feedDraftEntity.setDraftMedias(event.getImages());
        }
        if(event.isNeedUpdateView() && !isPictureDragging) {
            loadPick();
        }

        updatePostAction();
        updateFeedStatementType();
    }


    /**
     * A community switch with a config removes imported QR-code images. The suit is always reset
     * and rebuilt for the new community id, or for null. The log's community id is updated, with a
     * fixed fallback when there is no config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostSelectSquareEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52620, new Class[]{FeedPostSelectSquareEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigEntity entity = event.appConfigEntity;
        if(entity!=null){
            //切换社区删除导入的二维码图片
            onDeleteQrCodeImage();
        }
        cleanSuit();
        initSuitEntry(entity!=null?entity.id:null);
        PostFeedParam parentLogParam = getParentLogParam();
        if(parentLogParam!=null) {
            parentLogParam.communityId = entity!=null?entity.id:Util.d("");
        }
    }


    /**
     * Handles three kinds of update. Creation-task data is queued through updateCreatorTask. A
     * suit id is applied only when the suit entry has a visibility state. The card-pack branch
     * takes the first element of a JSON array in the map. Events without a map are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52619, new Class[]{GodLikeRefreshEvent.class}, Void.TYPE).isSupported||event==null||event.paramMap==null) {
            return;
        }
        if(event.updateCreatorActivity) {
            updateCreatorTask.setData(event.paramMap);
            enqueueVisibleTask(updateCreatorTask);
        } else if(event.updateSuitId && mSuitEntryVisible != null) {
            try {
                mSuitId = (String) event.paramMap.get(Util.d(""));
                saveSuitToDraft();
                handleProductRecommendEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.updateHearthstoneCardPack) {
            JsonObject body = JsonUtil.toJsonObject(event.paramMap);
            if (body != null) {
                JsonArray array = body.getAsJsonArray(Util.d(""));
                if(array!=null && array.size()>0) {
                    handleSelectHearthstoneCardPack((JsonObject) array.get(0));
                }
            }
        }
    }


    /**
     * Saves an edited video to the system when the event carries one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEditDoneEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52618, new Class[]{VideoEditDoneEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event.mYixinImage != null) {
            Sdks.serviceShortVideoSdk.saveVideoToSystem(event.mYixinImage);
        }
    }


    /**
     * Opens the card-pack URL in the web launcher with the hosting activity.
     */
    @Override
    public void onHearthstoneCardPack(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52547, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(),url);
    }


    /**
     * After the risk check, chooses a picker from the current media: type-all when there is none,
     * video when the first item is a video, and image otherwise. The opening animation is
     * overridden whenever an activity is attached.
     */
    @Override
    public void onImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)){
            return;
        }

        if (feedDraftEntity.getDraftMedias() == null || feedDraftEntity.getDraftMedias().isEmpty()) {
            pickTypeAll();
        } else if(feedDraftEntity.getDraftMedias().get(0).isVideo()) {
            pickVideo(0);
        } else {
            pickImage();
        }
        Activity activity = getActivity();
        if(activity != null) {
            activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        }
    }


    /**
     * Save draft
     */
    @Override
    public void onSaveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        buildContentBeforePost();
        super.onSaveDraft();
    }


    /**
     * Opens the interact sheet for the draft's entity. postFeedSettingListener refreshes the
     * setting row after a change.
     */
    @Override
    public void onSelectInteract() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedInteractHelper.showInteractSheetDialog(getContext(), feedDraftEntity.draftEntity, false, postFeedSettingListener);
    }


    /**
     * The item link screen opens only for a video post, and other posts get a toast. The tap is
     * tracked either way.
     */
    @Override
    public void onSelectMerchandise() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(hasVideo()) {
            FeedMerchandiseLinkEnterActivity.Companion.startForResult(this, null);
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }


    /**
     * The video widget selector opens only for a video post, for the current circle, and other
     * posts get a toast. The tap is tracked either way.
     */
    @Override
    public void onSelectPromote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(hasVideo()) {
            FeedSelectVideoWidgetActivity.Companion.startActivityForResult(this, circleId);
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }


    /**
     * Opens the import dialog with the current config and any images already imported. Nothing
     * happens without a config.
     */
    @Override
    public void onSelectQrCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImportQrCodeConfig config = viewModel.getImportQrCodeConfig();
        ImportQrCodeDraftInfo importQrCodeDraftInfo = getImportQrCodeDraftInfo();
        if(config != null) {
            PostImportQrCodeImgDialog.getInstance(config, importQrCodeDraftInfo).show(getChildFragmentManager(), Util.d(""));
        }
    }


    /**
     * Opens map selection with the app config's tag, or null, and request code 93.
     */
    @Override
    public void onSelectU5Map(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PostSelectU5MapActivity.start(this, appConfigEntity != null ? appConfigEntity.getTag() : null, 93);
    }


    /**
     * Opens the visibility sheet for the draft's entity, with the same refresh listener as the
     * interact sheet.
     */
    @Override
    public void onSelectVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedInteractHelper.showVisibilitySheetDialog(getContext(), feedDraftEntity.draftEntity, false, postFeedSettingListener);
    }


    /**
     * Logs the tap and opens the vote editor with no card and request code 51, so a new vote is
     * created.
     */
    @Override
    public void onVote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VoteLogger.clk_feed_post_vote();
        PostVoteActivity.startActivityForResult(this, 51, null);
    }


    /**
     * Final posting step. It logs the drag state, stamps a shared post's source with the app key,
     * stores the third-platform choice and builds the content. It then sets a create time once for
     * logging and posts a sticky FeedPostEvent, so a subscriber that registers later still
     * receives the draft. Last, it finishes the activity and, for a local creation-task post,
     * starts the third-party sync.
     */
    public void postRich() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(dragDropLogHelper != null) {
            dragDropLogHelper.logPost(feedDraftEntity);
        }
        if(feedDraftEntity != null && feedDraftEntity.isFromShare()) {
            ShareAppInfo appInfo = Sdks.serviceOauthSdk.shareRequestHolder().getShareAppInfo();
            if(appInfo != null && !TextUtils.isEmpty(appInfo.appKey)) {
                feedDraftEntity.getDraftEntityNoNull().getFeedContent().source = appInfo.appKey;
            }
        }
        if(feedDraftEntity != null) {
            feedDraftEntity.thirdPlatformSelected = dataBinding.postCreatorWidget.getThirdPlatformSelected();
        }
        buildContentBeforePost();
        try {
            if(feedDraftEntity.getCreateTimeForLog() == 0) {
                feedDraftEntity.setCreateTimeForLog(System.currentTimeMillis());
            }
            PostFeedTaskLogger.post_feed_service_event(Util.d("")+String.valueOf(feedDraftEntity.getCreateTimeForLog()));
        } catch (Exception ex) {
        }
        EventbusUtil.postSticky(new FeedPostEvent(feedDraftEntity, feedDraftEntity.getConfigCircleId()));
        EventbusUtil.post(new WebShareEvent(true));
        if (getActivity() != null) {
            if(isFromShare()) {
                Sdks.serviceOauthSdk.glSdkCallbackActivityCallback(getActivity());
                getActivity().finish();
            } else {
                getActivity().setResult(-1);
                getActivity().finish();
            }
            if(feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr() && !feedDraftEntity.isOnlineVideo()) {
                PostSyncThirdActivity.startThirdLoadingIfNeed(getActivity(), feedDraftEntity);
                EventbusUtil.post(new StartPostSyncEvent());
            }
        }
    }


    /**
     * Sizes the video tile at a fixed 160 dp height. A cover style sets the width by its ratio.
     * Otherwise the width follows the video's aspect ratio, clamped to between 121 and 213 dp.
     * Example: 1920×1080 gives about 284 dp, which is clamped to 213, and 1080×1920 gives 90 dp,
     * which is raised to 121.
     */
    public void refreshVideoLayout(int videoWidth, int videoHeight) {
        if(PatchProxy.proxy(new Object[]{videoWidth, videoHeight}, this, changeQuickRedirect, false, 52608, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = dataBinding.videoLayout.getLayoutParams();
        CoverStyle style = feedDraftEntity != null ? feedDraftEntity.getCoverStyle() : null;

        Context context = ContextProvider.getGlobalContext();
        int videoLayoutHeight = DisplayUtil.dip2px(context, 160);
        if(style != null) {
            params.width = (int) (videoLayoutHeight * style.getWidth() / style.getHeight());
            params.height = videoLayoutHeight;
        } else {
            float videoLayoutWidth = videoLayoutHeight * videoWidth / (float) videoHeight;
            if(videoLayoutWidth > DisplayUtil.dip2px(context, 213)) {
                videoLayoutWidth = DisplayUtil.dip2px(context, 213);
            }
            if(videoLayoutWidth < DisplayUtil.dip2px(context, 121)) {
                videoLayoutWidth = DisplayUtil.dip2px(context, 121);
            }
            params.width = (int) videoLayoutWidth;
            params.height = videoLayoutHeight;
        }
        dataBinding.videoLayout.setLayoutParams(params);
    }


    /** 设置"添加媒体图标"是否显示**/
    public void setupMediaAddIcon(boolean hasImageOrVideo, int imageCount){
        // With media, the add button is hidden for a count of 1, which is how loadVideo marks a
        // video. Without media, the whole grid is hidden only at 9, so the (false, 0) call from
        // loadPick keeps it visible.
        if(PatchProxy.proxy(new Object[]{hasImageOrVideo,imageCount}, this, changeQuickRedirect, false, 52567, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasImageOrVideo) {
            dataBinding.postFeedPictureView.getPictureAdapter()
                    .setAddButtonVisibility((imageCount == 1) ? View.GONE : View.VISIBLE);
        } else {
            dataBinding.postFeedPictureView.setVisibility(imageCount == 9 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * After the superclass updates the post button, the draft button is enabled at full opacity
     * only when isReadyPost(false) passes. Otherwise it is disabled at half opacity, with no toast
     * shown.
     */
    @Override
    public void updatePostAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updatePostAction();
        if(isReadyPost(false)) {
            dataBinding.layoutDraft.setEnabled(true);
            dataBinding.layoutDraft.setAlpha(1f);
        } else {
            dataBinding.layoutDraft.setEnabled(false);
            dataBinding.layoutDraft.setAlpha(0.5f);
        }
    }
}
