/*
 * Abstract base for the feed detail screen. Subclasses supply the layout and the comment dialog.
 * This class sets up the shared view models in onCreate and resolves the feed id and author uid
 * from either explicit fields or the loaded FeedEntity. It also provides admin actions,
 * share-source lookup, tag loading, history saving and incentive-task timing. The many static
 * start overloads all end in one of two launch paths: an id-only intent marked FROM_ID, or an
 * intent that carries the parcelled FeedEntity marked FROM_ENTITY. Both paths record the launching
 * page in the static sFromPageKey. Most instance helpers return early or fall back while feed is
 * still null.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.bean.FeedDetailAction;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailSquareBoardViewModel;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.event.SilenceOrDeleteFeedEvent;
import com.netease.gl.compfeed.feed.event.UpdateTagListEvent;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTimer;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTimerHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTypeHelper;
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.log.MomentParam;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the data-binding class that DataBindingUtil produces for the subclass layout. It
 * implements the comment-panel callbacks, several of them as empty hooks.
 */
public abstract class FeedDetailActivityVM<DataBinding extends ViewDataBinding> extends GLActivity implements CommentPanelListener {
    public FeedDetailViewModel viewModel;
    public FeedViewModel feedViewModel;
    public FeedCommentViewModel commentViewModel;
    protected IncentiveTaskPublisher incentiveTaskPublisher;
    protected FeedDetailAdapter adapter;
    protected DataBinding binding;

    protected FeedEntity feed;//源feed
    protected FeedEntity originFeed;

    protected Media mediaContent;//图文内容
    protected FeedContentBodyLink linkContent;

    public FeedCommentDialogV2 mFeedCommentDialog;

    protected Comment commentDraft;
    protected ActionSheetDialog dialog;

    public AdminViewModel adminViewModel;

    /**
     * Marks the transmission mode written into the launch intent. FROM_ID intents carry only id
     * and uid, while FROM_ENTITY intents also carry the parcelled FeedEntity, as built by the two
     * launch paths below.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface TransmissionType {
        int FROM_ID = 0;
        int FROM_ENTITY = 1;
    }

    /**
     * needJumpTab treats every value except JUMP_NONE as a jump, and needOpenCommentDialog matches
     * only the last two values.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface EnterAction {
        int JUMP_NONE = 0; //默认
        int JUMP_REPLY = 1;//进入之后弹出回复输入框
        int JUMP_COMMENT = 2;//直接跳转评论定位
        int JUMP_LIKE = 3;//优先跳转点赞定位，若无点赞则直接进入详情页
        /** 进入详情页后弹出评论输入弹窗 */
        int OPEN_COMMENT_DIALOG = 4;
        /** 进入详情页后弹出评论输入弹窗，与OPEN_COMMENT_DIALOG一致 */
        int OPEN_COMMENT_DIALOG_THOUGH_ZERO_COMMENT = 5;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Entrance {
        String TYPE_MANUAL = "manual";
        String TYPE_MACHINE = "machine";
        String TYPE_RELATIVE_RECOMMEND = "guess_like";
        String TYPE_PUSH = "push";
        String TYPE_OTHER = "other";
        // 转发场景打点字段
        String TYPE_FORWARD = "forward";
    }


    /**
     * getFeedId and getFeedUid prefer these explicit values and fall back to the loaded feed only
     * when they are empty.
     */
    protected String feedId;//源feed id
    protected String feedUid;//源feed uid
    /**
     * Filled by initFeedTags while signed in and cleared on sign-out, so it can be null.
     * getAdminManagerEntry checks square-admin tag overlap against it.
     */
    protected List<String> feedTagList;

    @TransmissionType
    protected int from = TransmissionType.FROM_ENTITY;

    @EnterAction
    protected int enterAction = EnterAction.JUMP_COMMENT;

    protected String squareId;

    @Entrance
    protected String entrance = Util.d("");//入口
    protected String reqId;
    protected String info = Util.d("");
    protected String resultNo = Util.d("");
    protected String fromTagSquareId;
    protected String visitLocation;

    protected int imagePosition = 0;//图文内容对应的位置
    protected boolean playMusic = false;//播放音乐

    protected boolean isPublicScene = false;

    protected boolean isRequestingLikeAction = false;//是否有正在请求点赞的请求
    protected boolean isRequestingFavAction = false;//是否有正在请求收藏的请求
    protected boolean isReviewingCommentContent = false;//是否有正在请求评论的请求
    // 是否已关注该用户
    protected boolean isFollowed = false;//初始化关注状态

    /**
     * 是否隐藏关注按钮
     */
    protected boolean hideFollow = false;

    protected boolean isLoaded = true;

    protected boolean isFirstShowKB = true;

    protected boolean isAppbarExpanded = false;
    protected boolean isJumpFromGameCircle = false;

    protected boolean isAppbarCollapse = false;

    public List<Disposable> disposableList = new ArrayList<>();


    /**
     * 激励任务相关
     */
    protected IncentiveTaskTypeHelper incentiveTaskTypeHelper;
    protected IncentiveTaskViewModel incentiveTaskViewModel;
    /**
     * Created lazily in startTiming, for rich feeds only, then reused by later startTiming and
     * pauseTiming calls.
     */
    private IncentiveTaskTimer incentiveTaskTimer;

    public FeedDetailSquareBoardViewModel feedDetailSquareBoardViewModel;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FeedDetailViewModel.class);
        feedViewModel = getViewModel(FeedViewModel.class);
        commentViewModel = getViewModel(FeedCommentViewModel.class);
        adminViewModel = getViewModel(AdminViewModel.class);
        incentiveTaskViewModel = getViewModel(IncentiveTaskViewModel.class);
        incentiveTaskPublisher = getViewModel(IncentiveTaskPublisher.class);
        incentiveTaskTypeHelper = new IncentiveTaskTypeHelper();
        feedDetailSquareBoardViewModel = getViewModel(FeedDetailSquareBoardViewModel.class);
        // A non-positive layout id leaves binding null, so a subclass returning 0 must not touch
        // binding.
        if (getLayoutRes() > 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutRes());
        }

        // Read once at creation. The observer below uses this snapshot, so switching tabs later
        // does not change which rule picks the square id.
        isPublicScene = HomeTabHelper.INSTANCE.isDiscoveryTab();
        // Observed with this activity as lifecycle owner. On the discovery tab with the incentive
        // switch on for the emitted value, the publisher gets the public-scene square id. In every
        // other case it gets the last game square id from the square cache.
        IncentiveTaskSwitchHelper.INSTANCE.getPlazaNewTaskLd().observe(this, s -> {
            if (incentiveTaskPublisher == null) {
                return;
            }
            if (isPublicScene && IncentiveTaskSwitchHelper.INSTANCE.isIncentive30On(s)) {
                incentiveTaskPublisher.setSquareId(IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId());
            } else {
                incentiveTaskPublisher.setSquareId(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
            }
        });
    }

    /**
     * Empty hook for subclasses that handle an action on the item at position.
     */
    public void doFeedDetailAction(FeedDetailAction action, int position) {
    }

    @LayoutRes
    @NonNull
    abstract public int getLayoutRes();

    @Nullable
    public String getFeedUid() {
        // Returns feedUid when it is non-empty, otherwise the loaded feed's uid, which may itself
        // be empty. It returns null when feedUid is empty and no feed is loaded.
        if (!TextUtils.isEmpty(feedUid)) {
            return feedUid;
        } else {
            return feed != null ? feed.getUid() : null;
        }
    }

    @Nullable
    public String getFeedId() {
        // Unlike getFeedUid, an empty id from the loaded feed becomes null, so callers get either
        // a non-empty id or null.
        if (!TextUtils.isEmpty(feedId)) {
            return feedId;
        } else {
            return feed != null && !TextUtils.isEmpty(feed.getId()) ? feed.getId() : null;
        }
    }

    /**
     * 是否本人的feed
     */
    public boolean isSelf() {
        // False when no uid is known, since uid must be non-null before it is compared with the
        // signed-in uid from RepoHelper.
        String uid = getFeedUid();
        return uid != null && uid.equals(RepoHelper.getUid());
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // The repo is refreshed and tags are reloaded on sign-in. initFeedTags returns early
        // unless isAuth is already true at this point.
        viewModel.refreshRepo();
        initFeedTags();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        viewModel.refreshRepo();
        // Tags are dropped on sign-out so the square-admin check in getAdminManagerEntry cannot
        // match tags loaded for the previous account. An already empty list is left in place.
        if (CollectionUtil.isNoEmpty(feedTagList)) {
            feedTagList.clear();
            feedTagList = null;
        }
    }

    /**
     * 根据分享类型从配置中查找对应的分享来源
     */
    public String getShareSource(String shareType) {
        String shareSource = "";
        try {
            if (TextUtils.isEmpty(shareType)) {
                shareSource = "";
            } else {
                // Scans the list returned for 11 and takes the value of the first entry whose name
                // equals shareType. For example, entries a→x and b→y with shareType b give y. An
                // exception, a null or empty list, or no match leaves the result empty.
                List<AppConfigEntity> configList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(this, 11);
                if (configList != null && configList.size() != 0) {
                    for (int i = 0; i < configList.size(); i++) {
                        AppConfigEntity appConfigEntity = configList.get(i);
                        if (!TextUtils.isEmpty(appConfigEntity.name) && appConfigEntity.name.equals(shareType)) {
                            shareSource = appConfigEntity.getValue();
                            break;
                        }
                    }
                } else {
                    shareSource = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareSource = "";
        }
        // A matched entry with a null value also becomes "", so the method never returns null.
        return TextUtils.isEmpty(shareSource) ? "" : shareSource;
    }

    /**
     * Adds one ActionItem to parent. Tapping it opens the admin action sheet, and leftPadding only
     * sets the item's left padding.
     */
    private void addAdminItem(Activity activity, ConfirmDialogHelper.IOperateResult operateResult, LinearLayout parent, int leftPadding) {
        ActionItem item = new ActionItem(this);
        item.setImage(R.drawable.icon_admin_manager);
        item.setTitle(getString(R.string.admin_manager));
        item.setOnActionClickListener(() -> {
            showAdminSheet(activity, operateResult);
        });
        item.setPadding(leftPadding, 0, 0, 0);
        parent.addView(item);
    }

    public void getAdminManagerEntry(Activity activity, ConfirmDialogHelper.IOperateResult operateResult, LinearLayout parent, int leftPadding, boolean notFromAdminScene) {
        AppAdmin appAdmin = adminViewModel.getAppAdmin();
        // The item needs a signed-in user, a loaded feed, an official or square admin profile, and
        // notFromAdminScene false. Official admins then always get it. Square admins get it only
        // when hasSquareTagOverlap matches feedTagList, so they depend on initFeedTags having
        // filled the list.
        if (!isAuth || feed == null || appAdmin == null ||
                !(appAdmin.isOfficialAdmin() || appAdmin.isSquareAdmin())) {
            return;
        }
        if (notFromAdminScene) {
            return;
        }
        if (appAdmin.isOfficialAdmin() || (appAdmin.isSquareAdmin() && appAdmin.hasSquareTagOverlap(feedTagList))) {
            addAdminItem(activity, operateResult, parent, leftPadding);
        }
    }

    public void showAdminSheet(Activity activity, ConfirmDialogHelper.IOperateResult operateResult) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        // Action 1001 (delete) is always offered. Actions 1002 to 1005 are added only for official
        // admins, and 0 is cancel.
        dialog.addAction(1001, getString(R.string.admin_delete));
        AppAdmin appAdmin = adminViewModel.getAppAdmin();
        if (appAdmin != null && appAdmin.isOfficialAdmin()) {
            dialog.addAction(1002, getString(R.string.admin_silence));
            dialog.addAction(1003, getString(R.string.admin_dark_room_1));
            dialog.addAction(1004, getString(R.string.admin_dark_room_7));
            dialog.addAction(1005, getString(R.string.admin_forever));
        }
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                return false;
            }

            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                int action = actionItem.action;
                if (action == 0) {
                    dialog.dismiss();
                } else if (action == 1001 || action == 1002) {
                    // Delete and silence target the feed: feedId is passed as both ids with type
                    // 0. On success the screen posts SilenceOrDeleteFeedEvent with the feed's id
                    // and uid and finishes. The event text is a fixed resource string for 1002 and
                    // the tapped item's text for 1001. This callback reads feed, so it needs a
                    // loaded feed.
                    ConfirmDialogHelper.showConfirmDialog(activity, dialog, actionItem, adminViewModel, feedId, 0, feedId, new ConfirmDialogHelper.IOperateResult() {
                        @Override
                        public void onSuccess(ActionSheetDialog.ActionItem actionItem) {
                            String content = actionItem.action == 1002 ? ContextProvider.getGlobalContext().getString(R.string.main_feed_common_base_view_holder_i_don_t_like_this_game_) : actionItem.text;
                            EventbusUtil.post(new SilenceOrDeleteFeedEvent(feed.getId(), content, feed.getUid()));
                            FeedDetailActivityVM.this.finish();
                        }

                        @Override
                        public void onFail(ActionSheetDialog.ActionItem actionItem) {
                        }
                    });
                } else if (action == 1003 || action == 1004 || action == 1005) {
                    // The three dark-room actions target the author instead, with type 1 and
                    // feedUid. The outcome goes to the caller's operateResult rather than
                    // finishing here.
                    ConfirmDialogHelper.showConfirmDialog(activity, dialog, actionItem, adminViewModel, feedId, 1, feedUid, operateResult);
                }
            }
        });
        dialog.show();
    }

    public void finishWhenFeedIsInvaild() {
        // Acts only when a loaded feed is marked invalid. It removes the history entry for feedId,
        // closes the screen and shows a long toast saying the feed was deleted.
        if (feed != null && feed.isInvalidFeed()) {
            FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(feedId));
            finish();
            ToastUtil.showLongToast(AppProfile.getContext(), getString(R.string.feed_already_delete));
        }
    }

    public void initFeedTags() {
        // Needs a view model and a signed-in user. Each result replaces feedTagList and is posted
        // as UpdateTagListEvent so subscribers see the same list for this feedId.
        if (viewModel == null || !isAuth) {
            return;
        }
        viewModel.getFeedTags(feedId).subscribe(feedTags -> {
            this.feedTagList = feedTags;
            EventbusUtil.post(new UpdateTagListEvent(feedId, feedTags));
        });
    }

    @Nullable
    public void saveFeedHistory() {
        if (feed == null) {
            return;
        }
        FeedHistoryManager.getInstance().createOrUpdateHistory(feed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateStickerEvent event) {
        // Delivered on the main thread and forwarded only when a comment dialog has already been
        // assigned.
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.onEvent(event);
        }
    }

    /**
     * The panel callbacks below are empty hooks that subclasses may override.
     */
    @Override
    public void onReplyPanelOpen() {
    }

    @Override
    public void onReplyPanelClosed() {
    }

    @Override
    public void onPic() {

    }

    @Override
    public void onAt() {

    }

    @Override
    public void onEmoji(boolean isDelete) {

    }

    @NonNull
    public abstract FeedCommentDialogV2 getCommentDialog();

    public boolean needJumpTab() {
        // True for every enter action except JUMP_NONE, including both comment-dialog values.
        return !(this.enterAction == EnterAction.JUMP_NONE);
    }

    /**
     * 是否打开评论弹窗
     */
    public boolean needOpenCommentDialog() {
        return enterAction == EnterAction.OPEN_COMMENT_DIALOG || enterAction == EnterAction.OPEN_COMMENT_DIALOG_THOUGH_ZERO_COMMENT;
    }

    public String getVComicId() {
        // Returns the vertical comic id from the feed extension when present and non-empty,
        // otherwise the Util.d default.
        return feed != null && feed.getFeedExt() != null && !TextUtils.isEmpty(feed.getFeedExt().getVerticalComicId()) ? feed.getFeedExt().getVerticalComicId() : Util.d("");
    }


    public abstract void onSendComment(Comment comment);

    public String getRoleNick(RoleEntity roleEntity) {
        // Returns the role's nick, or "" for a null role or null nick. For a role whose app key
        // equals the fixed key, and only on another user's feed, the nick is cut before the last
        // occurrence of the separator string. If the separator is absent, lastIndexOf gives -1,
        // substring throws, and the catch keeps the full nick.
        String nick = "";
        if (roleEntity != null) {
            nick = roleEntity.getNick();
            if (!TextUtils.isEmpty(nick)) {
                if (TextUtils.equals(roleEntity.getAppKey(), Util.d("")) && !isSelf()) {
                    try {
                        nick = nick.substring(0, nick.lastIndexOf(Util.d("")));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return nick == null ? "" : nick;
    }

    @Override
    public MutableLiveData<List<String>> getQuickCommentWordListLD() {
        return commentViewModel.getQuickCommentWordListLD();
    }

    public void fetchCommentConfig() {
        // Quick-comment words are requested only for a logged-in user with a loaded feed and the
        // feature switched on. Nothing is returned here; getQuickCommentWordListLD exposes the
        // view model's word list.
        if (RepoHelper.isLogined() && feed != null && commentViewModel.isQuickCommentOpened()) {
            commentViewModel.fetchQuickCommentConfig(feed, fromTagSquareId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // outState is cleared and the superclass writes into a throwaway Bundle, so nothing from
        // this instance or its views ends up in the saved state.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public boolean onSendCommit(Comment comment) {
        // Delegates to the subclass and always reports the commit as handled.
        onSendComment(comment);
        return true;
    }

    @Override
    public boolean supportSwipeBack() {
        return true;
    }

    public void pauseTiming() {
        // Does nothing before the feed is loaded. Otherwise it pauses the IncentiveTaskCenter
        // entry for this feed and, if one was created, the local timer.
        if (feed == null) {
            return;
        }
        IncentiveTaskCenter.INSTANCE.pauseTiming(getFeedId());
        if (this.incentiveTaskTimer != null) {
            incentiveTaskTimer.pauseTiming(false);
        }
    }

    public void startTiming() {
        // Runs only when IncentiveTaskExpandHelper reports expanded and the loaded feed is a rich
        // or long-text feed with a non-empty id.
        if (!IncentiveTaskExpandHelper.INSTANCE.isExpand()) return;
        if (feed == null) return;
        if (!feed.isRichFeed() && !feed.isLongTextFeed()) return;
        // This local shadows the feedId field and holds the value resolved by getFeedId.
        String feedId = getFeedId();
        if (TextUtils.isEmpty(feedId)) {
            return;
        }
        int imageCount = 0;
        // The timer is built once, for rich feeds only, with 3 seconds per media item. For
        // example, 4 medias give 4 * 3 * 1000 = 12000 ms, and a feed without medias gives 0.
        // Long-text feeds get no local timer.
        if (incentiveTaskTimer == null && feed.isRichFeed()) {
            imageCount = feed.getMedias() != null ? feed.getMedias().size() : 0;
            // The lambdas need an effectively final copy of the count.
            final int mediaCount = imageCount;
            incentiveTaskTimer = new IncentiveTaskTimer(
                    imageCount * 3 * 1000,
                    (activeFlag, activeTime, squareId) -> {
                        // Reports the active time for this feed to the timer helper, keyed by the
                        // last game square id from the cache.
                        IncentiveTaskTimerHelper.INSTANCE.addFeedPlayTime(getFeedId(), Sdks.serviceFeedSdk.squareCache().getLastGameSquareId(), IncentiveTaskTimerHelper.TaskName.Timing, activeTime, mediaCount);
                        return null;
                    },
                    (list) -> {
                        // On this callback, timing is paused first and then the center is told the
                        // feed replayed.
                        pauseTiming();
                        IncentiveTaskCenter.INSTANCE.onFeedReplay(getFeedId(), Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
                        return null;
                    },
                    new ArrayList<>()
            );
        }

        if (incentiveTaskTimer != null) {
            incentiveTaskTimer.startTiming(feedId, Long.MAX_VALUE);
        }
        // The center starts even when no local timer exists. imageCount is the media count only on
        // the call that created the timer, and 0 on later calls or for long-text feeds.
        IncentiveTaskCenter.INSTANCE.startTiming(feedId, Sdks.serviceFeedSdk.squareCache().getLastGameSquareId(), true, imageCount);
    }

    public void logCurrentFragmentForLog(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // Maps the pager position to the value given to the router: 0→7, 1→9, 3→8. Position 2 and
        // every other position send -1.
        int pos = viewPager.getCurrentItem();
        // 按当前页位置映射上报的fragment类型
        int currentFragment = -1;
        switch (pos) {
            case 0:
                currentFragment = 7;
                break;
            case 1:
                currentFragment = 9;
                break;
            case 3:
                currentFragment = 8;
                break;
        }
        FeedRouter.router.activityPathHelperSetCurrentFragment(currentFragment);
    }

    //私有类型 日志字段
    public static class DetailParam extends MomentParam {

        /**
         * Both constructors pass their values to MomentParam; the five-argument form also passes
         * resultNo and info.
         */
        public DetailParam(String feedId, String entrance, String reqId) {
            super(feedId, entrance, reqId);
        }

        public DetailParam(String feedId, String entrance, String reqId, String resultNo, String info) {
            super(feedId, entrance, reqId, resultNo, info);
        }

        /**
         * Gson writes these fields under their SerializedName keys.
         */
        @SerializedName("from_pos")
        public String fromPos;

        /**
         * Has no SerializedName, so Gson uses the field name as its key.
         */
        public String equip;

        @SerializedName("result_no")
        public String resultNo;
        @SerializedName("info")
        public String info;

        // 从哪个评论半屏进入
        @SerializedName("comment_tab_name")
        public String commentTabName;

        @SerializedName("task_community_name")
        public String taskCommunityName;
        @SerializedName("task_community_id")
        public String taskCommunityId;

        @SerializedName("is_auto_play")
        public String isAutoPlay;//是否自动播放

    }

    public static void start(Context context, String feedId, String feedUid) {
        // The id-based overloads fill in defaults: JUMP_NONE, the Util.d entrance, null info, no
        // new task, no auto play and FeedDetailActivity. They end in buildStartIntent followed by
        // callStartIntent.
        start(context, feedId, feedUid, false);
    }

    public static void start(Context context, String feedId, String feedUid, boolean isAutoPlay) {
        start(context, feedId, feedUid, EnterAction.JUMP_NONE, false, Util.d(""), null, isAutoPlay);
    }

    public static void start(Context context, String feedId, String feedUid, Class clazz) {
        start(context, feedId, feedUid, false, clazz);
    }

    public static void start(Context context, String feedId, String feedUid, boolean isAutoPlay, Class clazz) {
        start(context, feedId, feedUid, EnterAction.JUMP_NONE, false, Util.d(""), null, isAutoPlay, clazz);
    }

    public static void start(Context context, String feedId, String feedUid, @Entrance String entrance) {
        start(context, feedId, feedUid, EnterAction.JUMP_NONE, entrance);
    }

    public static void start(Context context, String feedId, String feedUid, @Entrance String entrance, Class clazz) {
        start(context, feedId, feedUid, EnterAction.JUMP_NONE, entrance, clazz);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction) {
        start(context, feedId, feedUid, enterAction, Util.d(""));
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, Class clazz) {
        start(context, feedId, feedUid, enterAction, Util.d(""), clazz);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, @Entrance String entrance) {
        start(context, feedId, feedUid, enterAction, false, entrance, null);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, @Entrance String entrance, Class clazz) {
        start(context, feedId, feedUid, enterAction, false, entrance, null, clazz);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String info, Class clazz) {
        // This form always passes false for auto play to buildStartIntent.
        Intent intent = buildStartIntent(context, feedId, feedUid, enterAction, newTask, entrance, info, false, clazz);
        callStartIntent(context, intent);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String info) {
        start(context, feedId, feedUid, enterAction, newTask, entrance, info, false);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String info, boolean isAutoPlay) {
        start(context, feedId, feedUid, enterAction, newTask, entrance, info, isAutoPlay, FeedDetailActivity.class);
    }

    public static void start(Context context, String feedId, String feedUid, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String info, boolean isAutoPlay, Class clazz) {
        Intent intent = buildStartIntent(context, feedId, feedUid, enterAction, newTask, entrance, info, isAutoPlay, clazz);
        callStartIntent(context, intent);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity) {
        // The entity-based overloads default enterAction to 0 (JUMP_NONE), entrance to the Util.d
        // value, squareId, info and resultNo to "", reqId to null and newTask to false. They all
        // end in the eleven-argument form.
        start(context, feedEntity, 0, Util.d(""), "", null, false);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, Class clazz) {
        start(context, feedEntity, 0, Util.d(""), "", null, false, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, String reqId, boolean newTask) {
        start(context, feedEntity, 0, Util.d(""), "", reqId, newTask);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, String reqId, boolean newTask, Class clazz) {
        start(context, feedEntity, 0, Util.d(""), "", reqId, newTask, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, String entrance, Class clazz) {
        start(context, feedEntity, 0, entrance, "", null, false, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @Entrance String entrance, String squareId, String reqId, boolean newTask) {
        start(context, feedEntity, 0, entrance, squareId, reqId, newTask);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @Entrance String entrance, String squareId, String reqId, boolean newTask, Class clazz) {
        start(context, feedEntity, 0, entrance, squareId, reqId, newTask, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @Entrance String entrance, String squareId, String reqId, boolean isAutoPlay, String info, String resultNo, Class clazz) {
        start(context, feedEntity, 0, false, entrance, squareId, reqId, isAutoPlay, info, resultNo, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction) {
        start(context, feedEntity, enterAction, false);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, Class clazz) {
        start(context, feedEntity, enterAction, false, clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, boolean newTask) {
        start(context, feedEntity, enterAction, newTask, Util.d(""), "", null, false);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, boolean newTask, Class clazz) {
        start(context, feedEntity, enterAction, newTask, Util.d(""), "", null, false, "", "", clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, @Entrance String entrance, String squareId, String reqId, boolean newTask) {
        // The boolean named newTask here reaches the isAutoPlay parameter of the eight-argument
        // overload, and that call launches with newTask false.
        start(context, feedEntity, enterAction, false, entrance, squareId, reqId, newTask);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, @Entrance String entrance, String squareId, String reqId, boolean newTask, Class clazz) {
        start(context, feedEntity, enterAction, false, entrance, squareId, reqId, newTask, "", "", clazz);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String squareId, String reqId, boolean isAutoPlay) {
        start(context, feedEntity, enterAction, newTask, entrance, squareId, reqId, isAutoPlay, "", "", FeedDetailActivity.class);
    }

    public static void start(Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String squareId, String reqId, boolean isAutoPlay, String info, String resultNo) {
        start(context, feedEntity, enterAction, newTask, entrance, squareId, reqId, isAutoPlay, info, resultNo, FeedDetailActivity.class);
    }

    public static void start(final Context context, @NonNull FeedEntity feedEntity, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String squareId, String reqId, boolean isAutoPlay, String info, String resultNo, Class clazz) {
        // Returns without launching when feedEntity is null. The entity is put as a Parcelable,
        // and the cast throws ClassCastException at run time if FeedEntity is not one. It goes in
        // with its id and uid, the FROM_ENTITY marker and the visit location read now.
        if (feedEntity == null) return;
        final Intent intent = new Intent(); //创建Intent对象
        intent.setClass(context, clazz);
        intent.putExtra(Util.d(""), (Parcelable) feedEntity);
        intent.putExtra(Util.d(""), feedEntity.getId());
        intent.putExtra(Util.d(""), feedEntity.getUid());
        intent.putExtra(Util.d(""), TransmissionType.FROM_ENTITY);
        intent.putExtra(Util.d(""), enterAction);
        intent.putExtra(Util.d(""), entrance);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), VisitLocationLogHelper.getFeedVisitLocation());
        intent.putExtra(Util.d(""), reqId);
        intent.putExtra(Util.d(""), isAutoPlay);
        intent.putExtra(Util.d(""), info);
        intent.putExtra(Util.d(""), resultNo);
        // Only newTask adds flags here. Unlike buildStartIntent, a non-Activity context gets no
        // FLAG_ACTIVITY_NEW_TASK, so such callers need newTask true.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The intent passes through serviceIntentSdks.before and is then started.
        context.startActivity(Sdks.serviceIntentSdks.before(intent));
        // Written after startActivity, so it holds the page that launched the most recent detail
        // screen.
        FeedDetailActivityVM.sFromPageKey = ActivityUtils.getPageKey(context);
    }


    public static Intent buildStartIntent(Context context, String feedId, String feedUid, @EnterAction int enterAction, boolean newTask, @Entrance String entrance, String info, boolean isAutoPlay, Class clazz) {
        // Builds an id-only intent marked FROM_ID, without squareId, reqId or resultNo extras. The
        // visit location is read when the intent is built.
        Intent intent = new Intent(); //创建Intent对象
        intent.setClass(context, clazz);
        intent.putExtra(Util.d(""), feedId);
        intent.putExtra(Util.d(""), feedUid);
        intent.putExtra(Util.d(""), TransmissionType.FROM_ID);
        intent.putExtra(Util.d(""), enterAction);
        intent.putExtra(Util.d(""), entrance);
        intent.putExtra(Util.d(""), VisitLocationLogHelper.getFeedVisitLocation());
        intent.putExtra(Util.d(""), info);
        intent.putExtra(Util.d(""), isAutoPlay);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // 非Activity的Context启动需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void callStartIntent(final Context context, Intent intent) {
        // Does nothing for a null context or intent. Unlike the entity path, the intent is started
        // directly without serviceIntentSdks.before.
        if (context == null || intent == null) {
            return;
        }
        context.startActivity(intent);
        FeedDetailActivityVM.sFromPageKey = ActivityUtils.getPageKey(context);
    }

    /**
     * Static and shared by every detail screen. It keeps "-9999" until the first launch through
     * either path.
     */
    public static String sFromPageKey = "-9999";//详情页入口页面

}
