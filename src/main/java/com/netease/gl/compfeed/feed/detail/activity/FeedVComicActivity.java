/*
 * Shows one vertical-comic feed post in detail. It reads the feed id and entry context from the
 * launching intent and fetches the feed through the view model. It then renders the author header,
 * the comic image cut into stacked slices, a tab pager below a collapsible app bar, and a bottom
 * bar of repost, comment and like buttons. refreshFeed drives loading, and on success
 * refreshFeedData fans out to loaders and counters that all read the shared feed field. Later
 * EventBus events and LiveData callbacks patch feed's record and re-render the buttons and tabs,
 * while share, save, favorite, report and delete actions are built on demand into the share sheet.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import compress.ImageCompressor;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedVcomicLayoutBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.log.MomentParam;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.media.GetCompressWidthHeightUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.proto.comic.OfficialComicEntity;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceim.api.IForwardDialogHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class FeedVComicActivity extends FeedDetailActivityVM<ActivityFeedVcomicLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper {
    /**
     * Maximum height in pixels of each slice the downloaded comic bitmap is cut into in
     * loadContent; a 7000 px tall image, for example, becomes slices of 3072, 3072 and 856 px.
     */
    public static final int IMAGE_MAX = 3072;

    /**
     * Holds the save-picture and share-to-contact subscriptions so onDestroy can dispose them
     * together and their main-thread callbacks are not delivered after the activity is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Checked by refreshFeed to decide whether to show the loading cover; while it is false every
     * refresh, including a retry, shows the cover again.
     */
    private boolean isLoadSucdess = false;
    /**
     * Becomes true on the first touch reported by canFeedTouchLayout and stays true for the page's
     * life; logTab then reports consume type 2 instead of 1.
     */
    private boolean isConsumeMode = false;
    /**
     * Spinner animation, created lazily by startLoading and reused on later loads; onDestroy only
     * clears the cover image's animation once this exists.
     */
    private Animation loading;
    /**
     * Author profile delivered by loadUserInfo; it stays null until that callback runs or when the
     * lookup returns nothing, and while null, saving and sharing to contacts stop with a failure
     * toast.
     */
    private UserInfoEntity mAuthorInfo;
    /**
     * Index of the tab whose exposure is being timed, or -1 before any tab has been recorded;
     * written by logTab, logDetailView and followTab.
     */
    private int tabExposureStartIndex = -1;
    /**
     * Start time in milliseconds of the running tab exposure, or -1 when none is running; logTab
     * measures residentTime from it.
     */
    private long tabExposureTime = -1;
    /**
     * Every share title, text, image and link passes through these params, and postShare writes
     * the outcome back into them.
     */
    private OnShareParams onShareParams = new OnShareParams();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        // initUI reads feed and feedId, which are filled here from the intent, so this call must
        // stay first; the EventBus subscriber is also registered before the views are wired.
        initData();
        EventbusUtil.register(this);
        initUI();
        initListener();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The network fetch starts only after onCreate has built and wired every view, because its
        // callback fills those views and reads the adapter set up later.
        refreshFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing the current index takes logTab's same-tab branch: a running exposure is closed
        // as a consume event when it lasted at least 100 ms, and a fresh exposure is logged and
        // restarted.
        logTab(tabExposureStartIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        // Disposing cancels pending save and share pipelines so their success or error callbacks
        // do not touch this activity's views after destruction.
        mCompositeDisposable.dispose();
        // loading is only non-null once startLoading has run, which is the only place an animation
        // is attached to the cover image.
        if (loading != null) binding.coverLoadingImg.clearAnimation();
    }

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_feed_vcomic_layout;
    }

    private void setCommentState(boolean enable){
        // The disabled look is only 30% opacity; setAlpha does not stop the button from receiving
        // clicks.
        binding.commentBtn.setAlpha(enable ? 1.0f : 0.3f);
    }

    private void setRespotState(boolean enable){
        binding.transmitBtn.setAlpha(enable ? 1.0f : 0.3f);
    }

    private void initData(){
        // The intent passes through serviceIntentSdks.after before any extra is read; string
        // extras missing from it come back null, while numbers default to 0 and the boolean to
        // false.
        Intent data = Sdks.serviceIntentSdks.after(getIntent());
        from = data.getIntExtra(Util.d(""), 0);
        enterAction = data.getIntExtra(Util.d(""), 0);
        entrance = data.getStringExtra(Util.d(""));
        reqId = data.getStringExtra(Util.d(""));
        feedId = data.getStringExtra(Util.d(""));
        feedUid = data.getStringExtra(Util.d(""));
        // A feed may arrive preloaded from the caller; refreshFeed later replaces it with the
        // fetched copy.
        feed = data.getParcelableExtra(Util.d(""));
        visitLocation = data.getStringExtra(Util.d(""));
        squareId = data.getStringExtra(Util.d(""));
        fromTagSquareId = data.getStringExtra(Util.d(""));
        isJumpFromGameCircle = data.getBooleanExtra(Util.d(""), false);
        // An empty or null feedId cannot be fetched, so the page toasts and closes; finish() does
        // not return early, so the remaining onCreate steps still run.
        if (TextUtils.isEmpty(feedId)){
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_long_article_author_id_is_illegal_));
            finish();
        }
        // Records the feed type for comment logging as soon as the caller supplies a feed;
        // loadContent records it again after the fetch.
        if (feed != null){
            FeedLogger.recordCommentFeedType(feed.getType());
        }
    }

    private void initUI(){
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a cancelled result to any caller that started this page for a result
                // before closing.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The more button stays hidden until a valid feed is known; loadContent re-evaluates it
        // after every fetch.
        binding.ivMore.setVisibility(feed != null && feed.isValidFeed() ? View.VISIBLE : View.GONE);
        binding.titleAvatar.setOnClickListener(this);
        binding.titleAvatarPrivilege.setOnClickListener(this);
        binding.ivTitleAfterName.setOnClickListener(this);
        binding.titleSource.setOnClickListener(this);
        binding.titleNickname.setOnClickListener(this);
        // Follow and collect taps go through the auth-check wrapper; initListener sets the follow
        // listener again, and that later call replaces this one.
        binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.titleCollect.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.ivMore.setOnClickListener(this);
        // When the entry asks to jump to a tab, the header starts collapsed without animation so
        // the pager is in view at once.
        if (needJumpTab()) {
            binding.appBar.setExpanded(false, false);
        }
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as expanded until it has scrolled its full range: with a range of
                // 600 px, an offset of -599 is still expanded and -600 is collapsed.
                boolean tempIsExpand = Math.abs(verticalOffset) < binding.appBar.getTotalScrollRange();
                // Only a change of state swaps the comment and text buttons, so the many offset
                // callbacks during one scroll do not repeat the swap.
                if(isAppbarExpanded != tempIsExpand){
                    checkoutCommentLayout(tempIsExpand);
                }
                isAppbarExpanded = tempIsExpand;
            }
        });
        // getCommentDialog creates the dialog once, so this field and every later getCommentDialog
        // call share one instance.
        mFeedCommentDialog = getCommentDialog();
        mFeedCommentDialog.setFeed(feed);

        // A draft comment from the view model reopens the comment dialog. A draft with a parent
        // becomes a reply to its replyId, its repost content is carried into the target, and its
        // text becomes the hint.
        viewModel.observerDraftComment().observe(this, new Observer<Comment>() {
            @Override
            public void onChanged(@Nullable Comment comment) {
                if(comment != null){
                    commentDraft = comment;
                    String reply = TextUtils.isEmpty(commentDraft.parent) ? null : commentDraft.replyId;
                    ReplyTarget target = new ReplyTarget();
                    target.setRepostContent(comment.repostContent);
                    // A draft with no text raises the comment count by one instead of setting a
                    // hint.
                    if(TextUtils.isEmpty(comment.content)){
                        updateCommentCount(1);
                    } else {
                        target.setsHint(comment.content);
                    }
                    mFeedCommentDialog.setFeed(feed);
                    mFeedCommentDialog.show(target, reply, FeedVComicActivity.this);
                }
            }
        });
        //设置左右外边距
        ViewGroup.LayoutParams layoutParams = binding.includePager.getRoot().getLayoutParams();
        // The 10 dp side margins are applied only when the pager root's params support margins;
        // other param types leave the pager unchanged.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            int margin = ScreenUtil.dip2px(10);
            ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = margin;
            ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin = margin;
            binding.includePager.getRoot().setLayoutParams(layoutParams);
        }
        //数据页左右使用负内边距
        int padding = DisplayUtil.dip2px(this, 1);
        View dataPager = binding.includePager.dataPager;
        // Left and right padding become -1 dp while the existing top and bottom padding are kept.
        dataPager.setPadding(-padding, dataPager.getPaddingTop(), -padding, dataPager.getPaddingBottom());
        dataPager.setOverScrollMode(View.OVER_SCROLL_NEVER); //取消滑动到边缘时的阴影

        binding.layoutComicContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until both the feed and its first media, which loadContent stores
                // as mediaContent, exist.
                if (feed == null || mediaContent == null) {
                    return;
                }
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.put(Util.d(""), PageUtils.findPageId(FeedVComicActivity.this));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                // The viewer receives a single image built from the first media's URL, MIME type,
                // size and crop, with long-press off and the title count shown, and a one-item
                // feed list.
                YixinImage image = YixinImage.Builder.newBuilder()
                        .setPath(mediaContent.url)
                        .setMimeType(mediaContent.mimeType)
                        .setWidth(mediaContent.width)
                        .setHeight(mediaContent.height)
                        .setCrop(mediaContent.crop).build();
                IImageViewerParamSetter imageViewerParamSetter = Sdks.serviceMediaSdk.imagePicker().getImageViewerParamSetter();
                imageViewerParamSetter.reset();
                imageViewerParamSetter.setUserInfo(mAuthorInfo)
                        .setFeedEntity(feed)
                        .setEnableLongClick(false)
                        .setHideTitleCount(false)
                        .setYixinImage(image);
                imageViewerParamSetter.setFeedList(Collections.singletonList(feed));
                FeedImageViewerActivity.start(FeedVComicActivity.this, null, imageViewerParamSetter);
            }
        });

        binding.shareBar.setShareHelper(this);
        // init() returns whether the share bar has any item, and that result decides the comic
        // container's bottom gap and background.
        boolean hasShareItem = binding.shareBar.init();
        //设置漫画容器的bottomMargin
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) binding.layoutComicContain.getLayoutParams();
        // Without share items the container sits flush at the bottom with the full list-item
        // background; with them it leaves 66 dp below and uses the top-only variant.
        if(!hasShareItem){
            params.bottomMargin = 0;
            binding.layoutComicContain.setBackgroundResource(R.drawable.se_list_item_white);
        } else {
            params.bottomMargin = ScreenUtil.dip2px(66);
            binding.layoutComicContain.setBackgroundResource(R.drawable.se_list_item_top_white);
        }
        binding.layoutComicContain.setLayoutParams(params);

        // Only installs the touch listener; the first tab exposure is logged once the user touches
        // and releases the layout.
        logDetailView();
    }

    private void initListener(){
        binding.transmitBtn.setOnClickListener(this);
        // Every bottom-bar button except repost is wrapped in the auth-check listener, and each
        // wrapper is built around this activity's onClick.
        binding.commentBtn.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.textBtn.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.commentLayout.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.likeBtn.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
    }

    private void logDetailView() {
        binding.canFeedTouchLayout.setTouchListener(new CanFeelTouchLinearLayout.TouchListener() {
            @Override
            public void onTouch(boolean touchMode) {
                if(!isConsumeMode){
                    isConsumeMode = true;
                }
                String msg = touchMode ? Util.d("") : Util.d("");
                LogUtil.d(Util.d(""), msg);
                // The first release of a touch (touchMode false) while no exposure is running
                // checks whether the pager is visible enough to start one; later touches skip this
                // once tabExposureTime is set.
                if(tabExposureTime == -1 && !touchMode){
                    Rect tabLayoutRect = new Rect();
                    binding.includePager.getRoot().getGlobalVisibleRect(tabLayoutRect);
                    //可见部分达到自身高度的2/3时记为曝光
                    if(ScreenUtil.screenHeight - tabLayoutRect.top >= 2 * tabLayoutRect.height() / 3){
                        tabExposureTime = System.currentTimeMillis();
                        tabExposureStartIndex = binding.includePager.dataPager.getCurrentItem();
                        // Area indexes are 1-based in the logs, so page 0 is reported as area 1.
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                    }
                }
                // Touches while the first page shows set superViewHasTouch on the comment
                // fragment, but only when that page holds a FeedDetailCommentFragment.
                if (binding.includePager.dataPager.getCurrentItem() == 0 && adapter != null
                        && adapter.commentFragment instanceof FeedDetailCommentFragment) {
                    ((FeedDetailCommentFragment)adapter.commentFragment).superViewHasTouch = true;
                }
            }
        });
    }

    //日志埋点：tab曝光与停留时间
    private void logTab(int tabIndex) {
        // Called with the newly selected page, or with the current index from onPause and
        // initTabs. With the same index, a running exposure is closed and a new one started at
        // once; otherwise the tab is re-checked for visibility. With a new index, the previous
        // exposure, if timed, is closed and the new tab is opened.
        if(tabExposureStartIndex == tabIndex){
            // -1 means no tab has been recorded yet, so there is nothing to close or restart.
            if (tabExposureStartIndex == -1){
                return;
            }
            if(tabExposureTime != -1){
                long residentTime = System.currentTimeMillis() - tabExposureTime;
                // Exposures under 100 ms are dropped: 60 ms logs no consume event, while 250 ms
                // logs one with residentTime 250.
                if(residentTime >= 100){
                    //停留超过100ms记为一次消费
                    CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId,
                            residentTime, isConsumeMode ? 2 : 1,  PageUtils.findPageId(FeedVComicActivity.this));
                }
                // Restarting at once means onPause closes the current stretch and a new stretch
                // begins for when the user comes back.
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                tabExposureTime = System.currentTimeMillis();
            } else {
                int height = binding.tabLayout.getHeight();
                Rect rect = new Rect();
                binding.tabLayout.getGlobalVisibleRect(rect);
                // The index is stored even when the visibility test fails, so tabExposureTime
                // stays -1 and the next call for this index takes this untimed path again.
                tabExposureStartIndex = tabIndex;
                // The tab layout counts as visible when at least two thirds of its height is on
                // screen; a 120 px tab needs a visible rect at least 80 px tall, using integer
                // division.
                if(rect.bottom - rect.top >= 2 * height / 3){
                    tabExposureTime = System.currentTimeMillis();
                    CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                }
            }
        } else {
            // First recorded tab: store the index and start timing only if it is visible, since
            // there is no earlier exposure to close.
            if (tabExposureStartIndex == -1) {
                int height = binding.tabLayout.getHeight();
                Rect rect = new Rect();
                binding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                if(rect.bottom - rect.top >= 2 * height / 3){
                    tabExposureTime = System.currentTimeMillis();
                    CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                }
                return;
            }
            if(tabExposureTime != -1){
                long residentTime = System.currentTimeMillis() - tabExposureTime;
                if(residentTime >= 100){
                    //停留超过100ms记为一次消费
                    CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId,
                            residentTime, isConsumeMode ? 2 : 1,  PageUtils.findPageId(FeedVComicActivity.this));
                }
                // The index switches to the new tab only after the old tab's consume event has
                // been logged under the old index.
                tabExposureStartIndex = tabIndex;
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                tabExposureTime = System.currentTimeMillis();
            } else {
                // The previous tab was never timed, so the new tab only gets the visibility check
                // before timing starts.
                int height = binding.tabLayout.getHeight();
                Rect rect = new Rect();
                binding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                if(rect.bottom - rect.top >= 2 * height / 3){
                    tabExposureTime = System.currentTimeMillis();
                    CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedVComicActivity.this));
                }
            }
        }
    }

    /**
     * Renders a freshly fetched feed and runs after each successful refreshFeed, including
     * retries.
     */
    private void refreshFeedData() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        loadUserInfo();
        loadContent(feed);
        // initTabs must run before the count updates below, because updateTab does nothing while
        // adapter is null and the tab labels would stay unset.
        initTabs();
        updateLikeCount();
        // A delta of 0 leaves the stored counts unchanged and only renders the current repost and
        // comment numbers.
        updateReportCount(0);
        updateCommentCount(0);
        updateTab(feed);
        loadFollow();
        loadInput();
        // Runs last so any requested tab jump happens after the pager and its adapter exist.
        followTab();
    }

    private void loadFollow(){
        // A missing author uid, or a post by the current user, counts as followed with the follow
        // button hidden, and no follow query is made.
        if(getFeedUid() == null || getFeedUid().equals(getDefaultViewModel().getUid())){
            isFollowed = true;
            hideFollow = true;
            updateMoreActionState();
        } else {
            viewModel.isFollowed(getFeedUid()).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean isFollowed) {
                    // A null result from the follow query counts as not followed.
                    FeedVComicActivity.this.isFollowed = isFollowed != null && isFollowed;
                    FeedVComicActivity.this.hideFollow = false;
                    updateMoreActionState();
                }
            });
        }
    }

    private void loadInput(){
        // The comment page opens only when the feed allows comments and needOpenCommentDialog
        // reports that the entry asked for it.
        if(feed == null || feed.isCommentDisabled() || !needOpenCommentDialog()){
            return;
        }
        //切换到评论页
        binding.includePager.dataPager.setCurrentItem(0);
        // The comment dialog pops up once per page, because isFirstShowKB is cleared, and only for
        // a signed-in viewer on a post that has no comments yet.
        if (isFirstShowKB && feed.getCommentCount() == 0 && isAuth) {
            isFirstShowKB = false;
            mFeedCommentDialog.setFeed(feed);
            mFeedCommentDialog.show(null, FeedVComicActivity.this);
        }
    }

    private void loadUserInfo() {
        // feed must be non-null here; refreshFeedData only calls this after refreshFeed has
        // assigned the fetched feed.
        viewModel.queryUserInfoAsync(feed.getUid()).observe(this, new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                if (userInfoEntity != null) {
                    binding.titleNickname.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
                    GLImageLoader.build(FeedVComicActivity.this)
                            .displayAvatar(userInfoEntity.getIcon())
                            .into(binding.titleAvatar);
                    String buffVipIcon = Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity);
                    //特权标签
                    if(buffVipIcon == null) {
                        binding.titleAvatarPrivilege.setVisibility(View.GONE);
                    } else {
                        Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(binding.titleAvatarPrivilege, buffVipIcon);
                    }
                } else {
                    // With no profile the header shows a blank name, the default avatar and no
                    // privilege badge.
                    binding.titleNickname.setText("");
                    binding.titleAvatar.setImageResource(R.drawable.avatar_default_head);
                    binding.titleAvatarPrivilege.setVisibility(View.GONE);
                }
                // Identity icons are refreshed in both branches, so their state always follows the
                // latest profile result, including a null one.
                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity);
                IdentityUiHelper.updateIdentityUi(identityData, binding.ivTitleAfterName, binding.titleNickname, binding.titleVip);

                // The time text is final because the app-info callback below captures it.
                final String time = TimeUtil.getTimeShowString(feed.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
                if (!TextUtils.isEmpty(feed.getSource())) {
                    // When hookSourceByTag does not fill the source, the source key is looked up
                    // as an app. A found app shows the time and app name through R.string.source,
                    // otherwise getShareSource's name is used, and if that is empty only the time
                    // is shown.
                    if (!FeedContentUtil.hookSourceByTag(binding.titleSource, feed, time)) {
                        LiveData<AppInfoEntity> liveData = feedViewModel.getAppInfoByKey(feed.getSource());
                        liveData.observe(FeedVComicActivity.this, new Observer<AppInfoEntity>() {
                            @Override
                            public void onChanged(AppInfoEntity appInfoEntity) {
                                // The observer removes itself on its first delivery, so later
                                // updates to this LiveData do not rewrite the source text.
                                liveData.removeObserver(this);
                                if (appInfoEntity != null)
                                    binding.titleSource.setText(String.format(getString(R.string.source), time, appInfoEntity.getAppName()));
                                else {
                                    String source = getShareSource(feed.getSource());
                                    if (!TextUtils.isEmpty(source)) {
                                        binding.titleSource.setText(String.format(getString(R.string.source), time, source));
                                    } else {
                                        binding.titleSource.setText(time);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    binding.titleSource.setText(time);
                }
                // Visibility is decided from the text present at this moment; text written later
                // by the async app lookup does not change it.
                binding.titleSource.setVisibility(TextUtils.isEmpty(binding.titleSource.getText().toString()) ? View.GONE : View.VISIBLE);
                // Stored for the image viewer, save-picture and share-to-contact actions, which
                // all check it before proceeding.
                mAuthorInfo = userInfoEntity;

                // The honor widget shows only when the page was entered from a game circle and
                // that circle does not hide sign and level.
                if (GameCircleHelper.isCircleSignAndLevelHidden(FeedVComicActivity.this, squareId)
                        || !isJumpFromGameCircle) {
                    binding.userHonorWidget.setVisibility(View.GONE);
                } else {
                    // Level and title come as a pair for this author in squareId; medals come from
                    // the feed repo, or are null when no repo exists.
                    Pair<Integer, String>levelPair = feedViewModel.getSquareLvAndTitle(getFeedUid(),
                            squareId);
                    List<String> medals = RepoHelper.getFeedRepo() == null ? null :
                            RepoHelper.getFeedRepo().getMedalsByUid(feedUid, squareId);
                    binding.userHonorWidget.setUid(feedUid).setData(levelPair.first,
                            levelPair.second, medals, false);
                    View.OnClickListener listener = v -> jumpToCircleMedalActivity(feedUid);
                    // Taps on the widget open this author's medal page through
                    // jumpToCircleMedalActivity.
                    GameCircleHelper.setupUserHonorClickListener(binding.userHonorWidget, listener, squareId, feedUid);
                    binding.userHonorWidget.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void jumpToCircleMedalActivity(String uid) {
        // For the current user's own medals the self variant is opened with a false flag; for
        // anyone else their uid is passed.
        if (!TextUtils.isEmpty(uid) && uid.equals(RepoHelper.getUid())) {
            CircleMedalActivity.start(this, squareId, false);
        } else {
            CircleMedalActivity.start(this, squareId, uid);
        }
        GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this));
    }

    /**
     * Sends two tracker events for a comic edit click: one carries the feed id when a feed is
     * loaded, and the other carries the comic group name, or an empty name when entity is null.
     * Any exception while building them is printed and swallowed, so logging never breaks the
     * caller.
     */
    private void logClkComicEdit(OfficialComicEntity entity, String value) {
        String valueKey = Util.d("");
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            if (feed != null) {
                builder.put(Util.d(""), feed.getId());
            }
            builder.put(valueKey, value);
            builder.put(Util.d(""), Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
            IEventTracker.MapBuilder groupBuilder = new IEventTracker.MapBuilder();
            groupBuilder.put(valueKey, value);
            groupBuilder.put(Util.d(""), Util.d(""));
            String groupName = entity != null ? entity.verticalComicGroup.getName() : "";
            groupBuilder.put(Util.d(""), groupName);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), groupBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the fetched feed's card background and cuts its first media image into slices inside
     * the comic container.
     */
    private void loadContent(FeedEntity entity) {
        if(entity != null){
            FeedLogger.recordCommentFeedType(entity.getType());
        }
        // path stays null unless the feed body has at least one media; only the first media is
        // used, and it is also kept as mediaContent for the viewer and sharing.
        String path = null;
        FeedContent feedContent = entity.getFeedContent();
        if (feedContent != null && feedContent.body != null && feedContent.body.medias != null && !feedContent.body.medias.isEmpty()) {
            Media media = feedContent.body.medias.get(0);
            mediaContent = media;
            path = media.url;
        }
        binding.feedCardBackgroundLayout.loadData(entity, this);
        binding.ivMore.setVisibility(entity.isValidFeed() ? View.VISIBLE : View.GONE);
        // Null becomes empty so the single isEmpty check below covers both cases; with no path the
        // comic container is hidden.
        path = path == null ? "" : path;
        if (!TextUtils.isEmpty(path)) {
            // The image is loaded as a Bitmap into a custom target so the code can cut it itself
            // instead of letting the loader fill one view.
            GLImageLoader.build(this)
                    .asBitmap()
                    .options()
                    .setRadius(6, true)
                    .setDefaultPlaceHolder()
                    .setUseAnim(true)
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .load(path)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed download shows the failure cover with its retry button.
                            stopLoading(StopType.STOP_BY_FEED_FAIL);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                        @Override
                        public void onResourceReady(@NonNull Bitmap drawable,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            binding.layoutComicContain.setVisibility(View.VISIBLE);
                            int height = drawable.getHeight();
                            // The slice count is height / IMAGE_MAX, plus one for any remainder: a
                            // 7000 px image gives 2 full slices and an 856 px tail, so n is 3.
                            int n = height / IMAGE_MAX; //分割的图片数量
                            int tail = height % IMAGE_MAX;//最后一张的高度
                            if (tail > 0) {//>0,分割的数量需要多一个
                                n = n + 1;
                            }
                            for (int i = 1; i <= n; i++) {
                                ImageView imageView = new ImageView(FeedVComicActivity.this);
                                //分割图片
                                int genHeight = (i == n) ? tail : IMAGE_MAX;
                                // Each slice is copied at full width from the whole bitmap,
                                // starting IMAGE_MAX * (i - 1) px down: 0, 3072 and 6144 for the
                                // three slices above.
                                Bitmap bitmap = Bitmap.createBitmap(drawable, 0, IMAGE_MAX * (i - 1),
                                        drawable.getWidth(), genHeight);

                                //按照容器宽度等比例缩放
                                if(binding.layoutComicContain.getWidth() == 0) {
                                    binding.layoutComicContain.measure(0, 0);
                                }
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.width = binding.layoutComicContain.getWidth();
                                // Height keeps the slice's aspect ratio at the container width: a
                                // 1080 px container and an 800 px wide bitmap turn a 3072 px slice
                                // into 4147 px.
                                layoutParams.height = (int) ((float) layoutParams.width/ drawable.getWidth() * genHeight);
                                imageView.setLayoutParams(layoutParams);
                                // FIT_XY does not distort here because the view already has the
                                // slice's aspect ratio.
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                GLImageLoader.build(FeedVComicActivity.this)
                                        .options()
                                        .setNosSizeType(NosURLStrategy.SizeType.Nop)
                                        .load(bitmap)
                                        .into(imageView);
                                // Slices are appended in order, so they stack top to bottom as one
                                // tall image.
                                binding.layoutComicContain.addView(imageView);
                            }
                            // The loading cover is dismissed only after all slices have been
                            // added.
                            stopLoading(StopType.STOP_BY_FINISH);
                        }
                    });
        } else {
            binding.layoutComicContain.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per page; later refreshes keep the existing adapter and page listener.
     */
    private void initTabs() {
        if(adapter == null){
            adapter = new FeedDetailAdapter(getSupportFragmentManager(), feed, isJumpFromGameCircle,
                squareId);
            // The post's owner sees three tabs and anyone else sees one.
            if(isSelf()){
                adapter.setTabCount(3);
            } else {
                adapter.setTabCount(1);
            }
            binding.includePager.dataPager.setAdapter(adapter);
            // A limit of 3 off-screen pages keeps each tab's fragment alive when switching between
            // them.
            binding.includePager.dataPager.setOffscreenPageLimit(3);
            binding.tabLayout.setupWithViewPager(binding.includePager.dataPager);
            binding.tabLayout.showIndicator(false);

            binding.includePager.dataPager.setCurrentItem(0);
            // Page 0 is logged directly because setCurrentItem(0) runs before the page listener is
            // added.
            logTab(0);
            binding.includePager.dataPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // On each page change the fragment is logged, and logTab closes the old tab's
                    // exposure and opens the new one.
                    logCurrentFragmentForLog(binding.includePager.dataPager);
                    logTab(position);
                }
            });
        }
    }

    /**
     * Shows the cover with the spinner and hides any earlier failure view; the animation is
     * cleared before starting so it restarts from its beginning.
     */
    private void startLoading() {
        binding.coverLayout.setVisibility(View.VISIBLE);
        binding.failLayout.setVisibility(View.GONE);
        binding.coverLoadingLayout.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.setImageResource(R.drawable.ic_large_loading);
        if (loading == null)
            loading = AnimationUtils.loadAnimation(this, R.anim.video_loading_anim);
        binding.coverLoadingImg.clearAnimation();
        binding.coverLoadingImg.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.setImageResource(R.drawable.ic_large_loading);
        binding.coverLoadingImg.startAnimation(loading);
    }

    /**
     * Clears the spinner, then either hides the whole cover (STOP_BY_FINISH or any unknown type)
     * or keeps it showing the failure view.
     */
    private void stopLoading(@StopType int type) {
        binding.coverLoadingImg.clearAnimation();
        switch (type) {
            case StopType.STOP_BY_FINISH:
                binding.coverLayout.setVisibility(View.GONE);
                binding.failLayout.setVisibility(View.GONE);
                binding.coverLoadingLayout.setVisibility(View.GONE);
                break;
            case StopType.STOP_BY_FEED_FAIL:
                binding.coverLayout.setVisibility(View.VISIBLE);
                binding.failLayout.setVisibility(View.VISIBLE);
                // The tip and image depend on the network: when connected, the busy-retry text and
                // defeat image show; when offline, the no-network text and image show.
                binding.failTip.setText(NetworkUtil.isNetAvailable(FeedVComicActivity.this) ? R.string.load_system_busy_retry : R.string.not_net_tip);
                if (NetworkUtil.isNetAvailable(FeedVComicActivity.this))
                    binding.failImg.setImageResource(R.drawable.pic_defeat);
                else
                    binding.failImg.setImageResource(R.drawable.pic_net_error);
                // Retry reruns the whole fetch through refreshFeed.
                binding.failRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshFeed();
                    }
                });
                binding.coverLoadingLayout.setVisibility(View.GONE);
                break;
            default:
                binding.coverLayout.setVisibility(View.GONE);
                binding.failLayout.setVisibility(View.GONE);
                binding.coverLoadingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the feed by id with its square context. A null or failed result shows the failure
     * cover, while a successful result with no feed means the post is gone, so the page toasts and
     * closes.
     */
    private void refreshFeed() {
        if(!isLoadSucdess) {
            startLoading();
        }
        viewModel.queryFeedAsyncV2(feedId, squareId, fromTagSquareId).observe(this, new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<FeedEntity> entity) {
                if (entity == null || !entity.getResult().isSuccess()) {
                    stopLoading(StopType.STOP_BY_FEED_FAIL);
                } else {
                    if (entity.getSpecific() != null) {
                        // The fetched feed replaces any intent-supplied copy, and feedUid follows
                        // it before the page re-renders.
                        feed = entity.getSpecific();
                        feedUid = feed.getUid();
                        finishWhenFeedIsInvaild();
                        refreshFeedData();
                    } else {
                        stopLoading(StopType.STOP_BY_FEED_FAIL);
                        ToastUtil.showLongToast(FeedVComicActivity.this, getString(R.string.feed_already_delete));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Annotation used to mark stopLoading's argument; only these two values are defined, and
     * stopLoading treats any other value like STOP_BY_FINISH.
     */
    public @interface StopType {
        int STOP_BY_FINISH = 1;
        int STOP_BY_FEED_FAIL = 2;
    }

    /**
     * Builds the share sheet contents, or returns null when the feed or the author's cached
     * profile is missing; callers then skip sharing.
     */
    @Override
    public ShareOption createShareOption(String from, YixinMedia media) {
        if (feed == null) return null;
        UserInfoEntity info = viewModel.queryUserInfo(feed.getUid());
        if (info == null) return null;
        // Long-text and vertical-comic feeds share their title, other feeds share the body text,
        // and the title is null when there is no body.
        String title = (feed.getFeedContent().body != null ?
                (feed.isLongTextFeed() || feed.isVComicFeed()) ?
                        feed.getFeedContent().body.title : feed.getFeedContent().body.getText() : null);
        // The description template is picked by feed type and filled with the author's name.
        String content = String.format(feed.isLongTextFeed() ?
                getString(R.string.Netease_great_god_long) : feed.isVComicFeed() ? getString(R.string.Netease_big_god_is_diffuse) :
                getString(R.string.Netease_god_dynamic), Sdks.serviceFeedSdk.feedUtil().getUserName(info));
        String img = null;
        // The share image is chosen in order: for a known mediaContent, a video's cover or an
        // image or GIF URL; otherwise the first media's cover, else its URL; if still empty, the
        // author's icon, else the app logo.
        if (mediaContent != null) {
            if (mediaContent.isVideo()) {
                img = mediaContent.getAppendCover();
            } else if (mediaContent.isImage() || mediaContent.isGif()) {
                img = mediaContent.url;
            }
        } else if (feed.getFeedContent() != null && feed.getFeedContent().body != null) {
            List<Media> medias = feed.getFeedContent().body.medias;
            if (medias != null && medias.size() > 0) {
                img = medias.get(0).cover;
                if (TextUtils.isEmpty(img)) {
                    img = medias.get(0).url;
                }
            }
        }
        if (TextUtils.isEmpty(img)) {
            if (TextUtils.isEmpty(info.getIcon())) {
                img =  Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
            } else {
                img = info.getIcon();
            }
        }
        // A missing title is filled with a type label, but only when mediaContent is known;
        // otherwise the title stays empty.
        if (TextUtils.isEmpty(title)) {
            //没有标题就把类型写上
            if (mediaContent != null) {
                if (mediaContent.isVideo()) {
                    title = ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_share_video);
                } else {
                    if (feed.isLongTextFeed()) {
                        title = ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_sharing_long_articles);
                    } else {
                        title = ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_sharing_pictures);
                    }
                }
            }

        }
        // The share link is built from the author uid and the feed id.
        String url = Sdks.serviceShareSdk.shareUtil().getVComictUrl(info.getUid(), feedId);
        // The action row is rebuilt on every call, so the favorite state and owner actions match
        // the feed as it is now.
        ViewGroup dialogView = getActionMoreDialog();
        ShareOption shareOption = new ShareOption.Builder()
                .setTitle(onShareParams.getTitle(title))
                .setText(onShareParams.getDesc(content))
                .setImageUrl(onShareParams.getImgUrl(img))
                .setUrl(onShareParams.getLink(url))
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setBottomLayout(dialogView)
                .setForwardType(6)
                .setShareToContactListener(new ShareToContactListener() {
                    @Override
                    public void postShareToContact(ShareItem model, ShareOption option) {
                        // Sharing to a contact first requests the configured permission; if the
                        // permission manager cannot attach to this activity, nothing happens.
                        RxPermissions rxPermission = GLPermissionManager.get().inject(FeedVComicActivity.this);
                        if (rxPermission == null) {
                            return;
                        }
                        rxPermission.request(new SimpleResultCall() {
                            @Override
                            public void granted() {
                                shareToContact(model);
                            }

                            @Override
                            public void denied(boolean result) {
                                ToastUtil.showToast(FeedVComicActivity.this, getString(com.netease.gl.servicemedia.media.R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                            }
                        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).build());
                    }

                    @Override
                    public void postShareToChatroom() {
                        // Chatroom and more targets share without a contact item, which makes
                        // shareToContact open the chat selection page.
                        shareToContact(null);
                    }

                    @Override
                    public void postShareMore() {
                        shareToContact(null);
                    }
                })
                .setContentTypeForLog(Util.d(""))
                .setContentDetailForLog(log_feed_content_detail_json())
                .setLocationForLog(from)
                .setUserInfo(mAuthorInfo)
                .build();
        return shareOption;
    }

    /**
     * Builds the horizontal action row under the share sheet. It adds repost when supported, save
     * picture, favorite for signed-in users and copy link, then report for others' posts or delete
     * for the signed-in owner, and finally any admin entries.
     */
    private ViewGroup getActionMoreDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int itemPadding = (int) getResources().getDimension(R.dimen.share_item_paddingRight);
        // feed must be non-null here; isOwner compares its author with the current user and
        // decides between report and delete.
        boolean isOwner = feed.getUid().equals(feedViewModel.getUid());
        if (FeedListBaseUtils.isSupportRepost(feed)) {
            ActionItem shareToFeed = new ActionItem(this);
            shareToFeed.setImage(R.drawable.icon_share_to_feed);
            shareToFeed.setTitle(getString(R.string.repost_to_feed));
            shareToFeed.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    doRepost();
                }
            });
            shareToFeed.setTag(Util.d(""));
            layout.addView(shareToFeed);
        }

        // Saving first requests the configured permission; on denial a toast asks for storage
        // permission.
        ActionItem item = new ActionItem(this);
        item.setImage(R.drawable.icon_save_pic);
        item.setTitle(getString(R.string.save_picture));
        item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            @Override
            public void onClick() {
                RxPermissions rxPermission =
                        GLPermissionManager.get().inject(FeedVComicActivity.this);
                if (rxPermission == null) {
                    return;
                }
                rxPermission.request(new SimpleResultCall() {
                    @Override
                    public void granted() {
                        savePicture();
                    }

                    @Override
                    public void denied(boolean result) {
                        ToastUtil.showToast(FeedVComicActivity.this, getString(com.netease.gl.servicemedia.media.R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                    }
                }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).build());
            }
        });
        // Items after the first get itemPadding on the left; the repost item, when present, gets
        // none.
        item.setPadding(itemPadding, 0, 0, 0);
        layout.addView(item);

        if (isAuth) {
            ActionItem itemCol = new ActionItem(this);
            if (feed.isFav()) {
                itemCol.setImage(R.drawable.ic_collect);
                itemCol.setTitle(getString(R.string.favorite_added));
            } else {
                itemCol.setImage(R.drawable.ic_not_collect);
                itemCol.setTitle(getString(R.string.favorite_add));
            }
            itemCol.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    // The old state is captured before the request, so the success branch sets the
                    // opposite and picks the matching toast.
                    boolean isFav = feed.isFav();
                    viewModel.favorite(feed).observe(FeedVComicActivity.this, new Observer<GLResult<Long>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<Long> responseDao) {
                            if (responseDao != null && responseDao.getResult().isSuccess()) {
                                feed.setFav(!isFav);
                                GlToastUtil.showToast(FeedVComicActivity.this, getString(isFav ? R.string.cancel_favorite_ok : R.string.favorite_ok));
                                updateMoreActionState();
                                if (feed != null) {
                                    FeedLogger.logFav(PageUtils.findPageId(FeedVComicActivity.this),feed.getId(), feed.getType());
                                }
                            } else {
                                GlToastUtil.showActionFailToast(FeedVComicActivity.this);
                            }
                        }
                    });
                }
            });
            itemCol.setPadding(itemPadding, 0, 0, 0);
            layout.addView(itemCol);
        }

        ActionItem copyUrl = new ActionItem(this);
        copyUrl.setImage(R.drawable.ic_copy_url);
        copyUrl.setTitle(getString(R.string.copy_link));
        copyUrl.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            @Override
            public void onClick() {
                // The link is built from the uid returned by a fresh profile query, then copied
                // and confirmed with a toast.
                viewModel.queryUserInfoAsync(feed.getUid()).observe(FeedVComicActivity.this, new Observer<UserInfoEntity>() {
                    @Override
                    public void onChanged(UserInfoEntity userInfoEntity) {
                        String url = Sdks.serviceShareSdk.shareUtil().getVComictUrl(userInfoEntity.getUid(), feedId);
                        Sdks.serviceShareSdk.share().copyClipboard(FeedVComicActivity.this, url);
                        ToastUtil.showToast(FeedVComicActivity.this, R.string.copy_to_clipboard);
                    }
                });
            }
        });
        copyUrl.setPadding(itemPadding, 0, 0, 0);
        layout.addView(copyUrl);
        if (!isOwner) {
            ActionItem reportItem = new ActionItem(this);
            reportItem.setImage(R.drawable.icon_report);
            reportItem.setTitle(getString(R.string.report));
            reportItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    // Reporting requires a signed-in state; the report page receives a draft built
                    // from this feed together with its uid and id.
                    if (!checkAuthState(false)) {
                        return;
                    }
                    PostParams params = new PostParams(FeedVComicActivity.this).setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(feed.getType(), feed, FeedContentUtil.replaceTagTypeWithOriginalValue(null, false), null, null, null));
                    FeedRouter.router.startReportActivity(params, feedUid, feedId, "", Util.d(""));
                }
            });
            reportItem.setPadding(itemPadding, 0, 0, 0);
            layout.addView(reportItem);
        } else {
            if (isAuth) {
                ActionItem delete = new ActionItem(this);
                delete.setImage(R.drawable.ic_delete);
                delete.setTitle(getString(R.string.delete));
                delete.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                    @Override
                    public void onClick() {
                        onDelete();
                    }
                });
                delete.setPadding(itemPadding, 0, 0, 0);
                layout.addView(delete);
            }
        }

        // Admin entries are appended to the same layout; both result callbacks are empty, so
        // nothing here reacts to their outcome.
        getAdminManagerEntry(this, new ConfirmDialogHelper.IOperateResult(){

            @Override
            public void onSuccess(ActionSheetDialog.ActionItem item) {

            }

            @Override
            public void onFail(ActionSheetDialog.ActionItem item) {

            }
        }, layout, itemPadding, isOwner);

        return layout;
    }

    /**
     * Wraps option for one share session. preShare and postShare send tracker events with the
     * option's content type, detail and location plus the platform mapped from from. Contact,
     * chatroom and more taps go to the option's ShareToContactListener when it has one.
     */
    @Override
    public ShareListener createShareListener(final ShareOption option) {
        return new ShareListener() {
            @Override
            public void toast(Context context, String message) {
                ToastUtil.showToast(context, message);
            }

            @Override
            public void preShare(String from, String logName, String result) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), option.getContentTypeForLog());
                builder.putWithoutEmpty(Util.d(""), option.getContentDetailForLog());
                builder.putWithoutEmpty(Util.d(""),
                        Sdks.serviceShareSdk.shareUtil().platformLogMap().get(from));
                builder.putWithoutEmpty(Util.d(""), Util.d(""));
                builder.putWithoutEmpty(Util.d(""), option.getLocationForLog());
                builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(FeedVComicActivity.this));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
            }

            @Override
            public void postShare(Context context, int status, String from, String logName, String result) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), option.getContentTypeForLog());
                builder.putWithoutEmpty(Util.d(""), option.getContentDetailForLog());
                builder.putWithoutEmpty(Util.d(""),
                        Sdks.serviceShareSdk.shareUtil().platformLogMap().get(from));
                // postShare also maps the numeric status to its log value.
                builder.putWithoutEmpty(Util.d(""),
                        Sdks.serviceShareSdk.shareUtil().statusLogMap().get(status));
                builder.putWithoutEmpty(Util.d(""), option.getLocationForLog());
                builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(FeedVComicActivity.this));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                // When onShareParams holds a share record, it receives the platform and a success
                // flag, where status 1 counts as success, before onSuccess is called.
                if (onShareParams.getShare() != null) {
                    onShareParams.getShare().setSocialNetwork(from);
                    onShareParams.getShare().state = status == 1;
                    onShareParams.onSuccess();
                }
            }

            @Override
            public void postShareToContact(ShareItem model, ShareOption shareOption) {
                if (option.getShareToContactListener() != null) {
                    option.getShareToContactListener().postShareToContact(model, shareOption);
                }
            }

            @Override
            public void postShareToChatroom() {
                if (option.getShareToContactListener() != null) {
                    option.getShareToContactListener().postShareToChatroom();
                }
            }

            @Override
            public void postShareMore() {
                if (option.getShareToContactListener() != null) {
                    option.getShareToContactListener().postShareMore();
                }
            }
        };
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public FeedCommentDialogV2 getCommentDialog() {
        // Created once with squareId; initUI stores this same instance in mFeedCommentDialog.
        if (mFeedCommentDialog == null)
            mFeedCommentDialog = new FeedCommentDialogV2(FeedVComicActivity.this, squareId);
        return mFeedCommentDialog;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        final String pageId = Util.d("");
        // The page type falls back to a fixed value when no feed is loaded yet.
        MomentParam param = new MomentParam(pageId, feedId, feed != null ?
                String.valueOf(feed.getType()) : Util.d(""));
        param.setEntrance(entrance);
        param.setReqId(reqId);
        PageViewInfo info = new PageViewInfo(param);
        return info;
    }

    /**
     * Saves a comic cover built from the first media URL and the author profile; both must be
     * present, or a failure toast is shown instead.
     */
    public void savePicture() {
        Media podcastMedia = (feed != null && CollectionUtil.isNoEmpty(feed.getMedias())) ? feed.getMedias().get(0) : null;
        if (podcastMedia != null && !TextUtils.isEmpty(podcastMedia.url) && mAuthorInfo != null) {
            DialogMaker.showLoadingDialog(this);
            // The result is observed on the main thread so the dialog dismissal and toasts run on
            // the UI thread; the disposable is kept for onDestroy.
            Disposable disposable = Sdks.serviceShareSdk.shareComicUtil().saveComicCover(this, podcastMedia.url, mAuthorInfo)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showToast(FeedVComicActivity.this, R.string.pic_save_success);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showToast(FeedVComicActivity.this, R.string.picture_save_fail);
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_save_failed));
        }
    }

    private void onFavorite() {
        // isRequestingFavAction blocks further taps until the response arrives and clears it.
        if (isRequestingFavAction) return;
        // Captured before the request so success can set the opposite value and choose the
        // matching toast.
        final boolean isFav = feed.isFav();
        isRequestingFavAction = true;
        viewModel.favorite(feed).observe(this, new Observer<GLResult<Long>>() {
            @Override
            public void onChanged(@Nullable GLResult<Long> responseDao) {
                isRequestingFavAction = false;
                if (responseDao != null && responseDao.getResult().isSuccess()) {
                    feed.setFav(!isFav);
                    GlToastUtil.showToast(FeedVComicActivity.this, getString(isFav ? R.string.cancel_favorite_ok : R.string.favorite_ok));
                    // Refreshes the collect icon from the new favorite state.
                    updateMoreActionState();
                } else {
                    GlToastUtil.showActionFailToast(FeedVComicActivity.this);
                }
            }
        });
    }

    private void onLike() {
        // isRequestingLikeAction blocks repeated taps; this method never changes the like count,
        // which onEvent updates for FeedObservable actions 4 and 5.
        if (feed == null || isRequestingLikeAction) return;
        isRequestingLikeAction = true;
        viewModel.like(feed).observe(this, new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable GLResult<Boolean> result) {
                isRequestingLikeAction = false;
                feed.isLike(viewModel.getUid());
                if (result == null || !result.getResult().isSuccess()) {
                    // A failure shows the server's message when present, otherwise a generic
                    // failure toast; success shows nothing.
                    if (result != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        GlToastUtil.showToast(FeedVComicActivity.this, result.getResult().getMessage());
                    } else {
                        GlToastUtil.showActionFailToast(FeedVComicActivity.this);
                    }
                }
            }
        });
    }

    private void onFollow() {
        // The button shows state 2 while the request runs, 3 after success, and goes back to 1 on
        // failure.
        updateTitleFollowBtnState(2);
        viewModel.follow(getFeedUid()).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                if (glProtoResult != null && glProtoResult.isSuccess()) {
                    isFollowed = true;
                    updateTitleFollowBtnState(3);
                    updateMoreActionState();
                } else {
                    updateTitleFollowBtnState(1);
                    GlToastUtil.showActionFailToast(FeedVComicActivity.this);
                }
            }
        });
        // The follow is logged as soon as the request is sent, before its result is known.
        if (feed != null) { // 关注
            FeedLogger.log_follow(this, getFeedUid(), feed.getId(), feed.getType(), Util.d(""));
        }
    }

    private void onDelete() {
        // The confirm sheet is created once and its actions are rebuilt on every call: action 10
        // deletes the feed and action 0 cancels.
        if (dialog == null) {
            dialog = new ActionSheetDialog(this);
            dialog.setOnItemClickListener(new DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
                @Override
                public void onClick(View parent, int position, ActionSheetDialog.ActionItem itemObj) {
                    switch (itemObj.action) {
                        case 10:
                            dialog.dismiss();
                            viewModel.delete(feed).observe(FeedVComicActivity.this, new Observer<GLResult<Boolean>>() {
                                @Override
                                public void onChanged(@Nullable GLResult<Boolean> result) {
                                    // A successful deletion closes the page; a failure only
                                    // toasts.
                                    if (result.getResult().isSuccess()) {
                                        ToastUtil.showLongToast(FeedVComicActivity.this, getString(R.string.feed_action_del_success));
                                        finish();
                                    } else {
                                        ToastUtil.showLongToast(FeedVComicActivity.this, getString(R.string.feed_action_del_fail));
                                    }
                                }
                            });
                            break;
                        case 0:
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
        dialog.clearActions();
        dialog.addAction(10, getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary);
        dialog.addAction(0, getString(R.string.cancel));
        dialog.show();
    }

    /**
     * Opens the share sheet without a listener, and does nothing when createShareOption returns
     * null.
     */
    public void doShare() {
        ShareOption option = createShareOption(Util.d(""), null);
        if (option != null)
            Sdks.serviceShareSdk.shareUtil().share(this, option);
    }

    private void doRepost() {
        // Requires a signed-in state, then opens the post editor with a draft of type 4 built from
        // this feed.
        if(!checkAuthState(false)) {
            return;
        }
        if (feed != null) {
                FeedLogger.logRepost(PageUtils.findPageId(this),feed.getId(), feed.getType());
        }
        PostParams postParams = new PostParams(FeedVComicActivity.this).setFeedDraftEntity(
                FeedDraftEntity.buildDraftEntity(
                        4
                        , feed
                        , FeedContentUtil.replaceTagTypeWithOriginalValue(null, false)
                        , null, null, null));

        PostFeedActivity.start(postParams);
    }

    /**
     * ClickInterceptor subclass whose checkState hook answers with checkAuthState(false), whatever
     * state value is passed.
     */
    public class CheckAuthStateClickListener extends ClickInterceptor {
        public CheckAuthStateClickListener(View.OnClickListener listener) {
            super(listener);
        }

        @Override
        public boolean checkState(int state) {
            return checkAuthState(false);
        }
    }

    /**
     * 展开时显示评论按钮，收起时显示正文按钮
     */
    private void checkoutCommentLayout(boolean isOn){
        binding.commentBtn.setVisibility(isOn ? View.VISIBLE : View.GONE);
        binding.textBtn.setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies like, comment and repost changes to this feed, matched either by its own id or by
     * the id of a repost's target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable observable) {
        FeedEntity paramFeed = observable.feed;
        Comment comment = observable.comment;
        FeedEntity targetFeed = observable.getFeedRepostTarget();
        // Events that arrive before the feed is loaded are ignored.
        if (feed == null) {
            return;
        }
        if (TextUtils.equals(paramFeed.getId(), feed.getId())
                || targetFeed != null && TextUtils.equals(targetFeed.getId(), feed.getId())) {
            switch (observable.action) {
                // Action 2 adds one to both repost and share counts, and action 17 adds one
                // comment.
                case 2:
                    updateReportCount(1);
                    break;
                case 17:
                    updateCommentCount(1);
                    break;
                case 4:
                    // Actions 4 and 5 mark the current user's like on or off and move the like
                    // count by one.
                    feed.setLike(viewModel.getUid(), 1);
                    feed.getRecord().setLikeCount(feed.getRecord().getLikeCount() + 1);
                    updateLikeCount();
                    break;
                case 5:
                    feed.setLike(viewModel.getUid(), 2);
                    feed.getRecord().setLikeCount(feed.getRecord().getLikeCount() - 1);
                    updateLikeCount();
                    break;
                case 19:
                    // Action 19 removes a comment with its replies: a comment with 3 replies
                    // lowers the count by 4, and without record data only 1 is removed.
                    if (comment != null && comment.getRecord() != null) {
                        updateCommentCount(-1 * (comment.getRecord().getCommentCount() + 1));
                    } else {
                        updateCommentCount(-1);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the result of a comment this page posted; fromId carries the hashCode sent by
     * onSendComment, so events from other pages are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (event.fromId != hashCode()) {
            return;
        }
        // The dialog is closed whatever the status.
        mFeedCommentDialog.dismiss();
        switch (event.status) {
            // Status 3 is success: it clears the link title cache, may repost the comment to the
            // feed and may show the push guide.
            case 3:
                LinkTitleCache.getInstance().clear();
                ToastUtil.showToast(this, getString(R.string.comment_publish_success));
                Comment newComment = event.data;
                // 评论成功，尝试转发到动态
                CommentUtils.checkAndRepostCommentToFeed(feed, newComment, squareId);
                // 评论成功时尝试弹出推送引导
                PushGuideDialogUtils.INSTANCE.tryShowDialog(this, Util.d(""),
                        Util.d(""));
                break;
            // Statuses 4 and 5 show the event's own message, or the generic failure text when it
            // has none, with the no-network text passed as well.
            case 4:
            case 5:
                String failMessage = getString(R.string.comment_publish_fail);
                GlToastUtil.showFailToast(this, TextUtils.isEmpty(event.message) ?
                        failMessage : event.message, getString(R.string.comment_publish_fail_by_no_net));
                break;
            // Statuses 8 and 6 have fixed messages; any other status shows its message only when
            // one is present.
            case 8:
                ToastUtil.showLongToast(this, getResources().getString(R.string.env_review_fail));
                break;
            case 6:
                ToastUtil.showLongToast(this, getString(R.string.sorry_feed_already_delete));
                break;
            default:
                if (!TextUtils.isEmpty(event.message))
                    ToastUtil.showLongToast(this, event.message);
                break;
        }
    }

    /**
     * Adds count to the stored comment total and shows the new total, or the comment label when it
     * is 0; a total of 5 with -1 shows 4.
     */
    private void updateCommentCount(int count) {
        if(feed == null) return;
        FeedEntity.Record record = feed.getRecord();
        record.setCommentCount(feed.getRecord().getCommentCount() + count);
        int cc = record.getCommentCount();
        binding.commentBtn.setText(cc == 0 ? getString(R.string.comment) : String.valueOf(cc));
        updateTab(feed);
    }

    /**
     * Adds the same delta to both repost and share counts, then shows getDisplayRepostCount, or
     * the share label when that is 0.
     */
    private void updateReportCount(int count) {
        if(feed == null) return;
        FeedEntity.Record record = feed.getRecord();
        record.setRepostCount(feed.getRecord().getRepostCount() + count);
        record.setShareCount(feed.getRecord().getShareCount() + count);
        int cc = record.getDisplayRepostCount();
        binding.transmitBtn.setText(cc == 0 ? getString(R.string.share) : String.valueOf(cc));
        updateTab(feed);
    }

    /**
     * The selected state follows whether the current user has liked; both branches use the same
     * text color resource.
     */
    private void updateLikeCount() {
        if(feed == null) return;
        int cc = feed.getRecord().getLikeCount();
        String countStr = cc == 0 ? getString(R.string.like) : String.valueOf(cc);
        if (feed.isLike(viewModel.getUid())) {
            binding.likeBtn.setSelected(true);
            binding.likeBtn.setTextColor(SkinUtils.getColor(this,
                    R.color.feed_action_text_color));

        } else {
            binding.likeBtn.setSelected(false);
            binding.likeBtn.setTextColor(SkinUtils.getColor(this,
                    R.color.feed_action_text_color));
        }
        binding.likeBtn.setText(countStr);
        updateTab(feed);
    }

    /**
     * Relabels the tabs and sets button opacity, but does nothing before initTabs creates the
     * adapter. Repost is always drawn enabled, while comment dims when the feed disables comments.
     */
    private void updateTab(FeedEntity feed) {
        if(adapter != null && feed != null){
            adapter.updateTabView(binding.tabLayout, feed);
            setCommentState(!feed.isCommentDisabled());
            setRespotState(true);
        }
    }

    /**
     * Visibility from hideFollow is set first and then overridden. Once followed, the collect icon
     * replaces the follow button and reflects the favorite state; otherwise follow shows at state
     * 1 and swaps itself for collect when its followed callback fires.
     */
    private void updateMoreActionState() {
        binding.titleFollow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);

        if (isFollowed) {
            binding.titleCollect.setVisibility(View.VISIBLE);
            binding.titleFollow.setVisibility(View.GONE);
            updateTitleFollowBtnState(3);
            //收藏图标
            binding.titleCollect.setImageResource(feed != null && feed.isFav() ?
                    R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
        } else { //显示关注按钮
            binding.titleCollect.setVisibility(View.GONE);
            binding.titleFollow.setVisibility(View.VISIBLE);
            updateTitleFollowBtnState(1);
            binding.titleFollow.setFollowedCallback(new FollowBtnV2.IFollowedCallback() {
                @Override
                public void followed() {
                    binding.titleCollect.setVisibility(View.VISIBLE);
                    binding.titleFollow.setVisibility(View.GONE);
                }
            });
            binding.titleFollow.setState(1);
        }
    }

    /**
     * Ignored while the follow button is hidden for the user's own post.
     */
    public void updateTitleFollowBtnState(int state) {
        if (hideFollow) {
            return;
        }
        binding.titleFollow.setState(state);
    }

    /**
     * Dispatches every click routed to this activity, directly or through the auth-check wrappers,
     * by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repost opens the editor and also clicks the more button, which opens the share sheet.
        if (id == R.id.transmit_btn) {
            doRepost();
            binding.ivMore.performClick();
        } else if (id == R.id.like_btn) {
            // Like and comment first let gameAuthLoginHelper intercept; a true return stops the
            // action.
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d("")))
                return;
            if (feed != null) {
                FeedLogger.logLike(PageUtils.findPageId(this), feed.getId(), feed.getType());
            }
            onLike();
        } else if (id == R.id.comment_layout) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d("")))
                return;
            if (feed != null) {
                FeedLogger.logComment(PageUtils.findPageId(this), feed.getId(), feed.getType());
            }
            // A fresh draft for this feed replaces any earlier one before the dialog opens with no
            // reply target.
            commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
            mFeedCommentDialog.setFeed(feed);
            mFeedCommentDialog.show(null, FeedVComicActivity.this);
        } else if (id == R.id.title_follow) {
            // When already following, nothing is logged or sent.
            if (isFollowed) {
                return;
            }
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            if (feed != null) {
                builder.put(Util.d(""), feed.getId());
                builder.put(Util.d(""), feed.getUid());
            }
            builder.put(Util.d(""), getVComicId());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

            onFollow();
        } else if (id == R.id.title_collect) {
            if (feed != null) {
                FeedLogger.logFav(PageUtils.findPageId(this), feed.getId(),feed.getType());
            }
            onFavorite();
        } else if (id == R.id.comment_btn) {
            //切换到评论tab并回到顶部
            if(adapter != null){
                // The comment tab is page 0; the header then collapses with animation to bring it
                // into view.
                binding.includePager.dataPager.setCurrentItem(0);
                adapter.resetScrollTop(0);
            }
            binding.appBar.setExpanded(false, true);
        } else if (id == R.id.text_btn) {
            // Scrolls the current page to its top and expands the header so the comic shows again.
            if(adapter != null){
                adapter.resetScrollTop(binding.includePager.dataPager.getCurrentItem());
            }
            binding.appBar.setExpanded(true, true);
        } else if (id == R.id.title_avatar || id == R.id.title_avatar_privilege || id == R.id.title_nickname || id == R.id.iv_title_after_name || id == R.id.title_source) {
            if (feed != null) {
                HomePageEnterLogHelper.getInstance().setMomentId(feed.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(feed.getType());
            }
            HomePageActivity.start(FeedVComicActivity.this, getFeedUid());

        } else if (id == R.id.iv_more) {
            // Without a feed a toast is shown; otherwise the sheet opens with createShareListener
            // so share events are logged.
            if (feed == null) {
                ToastUtil.showToast(FeedVComicActivity.this, Util.d(""));
            } else {
                ShareOption option = createShareOption(Util.d(""), null);
                if (option != null) {
                    Sdks.serviceShareSdk.shareUtil().share(FeedVComicActivity.this,
                            option, createShareListener(option));
                    FeedLogger.logClkMore(Util.d(""), null, feed.getId(), feed.getType());
                }
            }
        }
    }

    /**
     * Logs the outcome of forwarding the comic image to a contact; isChatroom picks the business
     * type in the event builder below.
     */
    public class SendToGodlikeCallback implements IForwardDialogHelper.SendCallback {
        private boolean isChatroom;

        public SendToGodlikeCallback(boolean isChatroom) {
            this.isChatroom = isChatroom;
        }

        @Override
        public void onSuccess() {
            IEventTracker.MapBuilder builder = getShareToGodlikeEvent(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(FeedVComicActivity.this));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void onFail() {
            IEventTracker.MapBuilder builder = getShareToGodlikeEvent(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(FeedVComicActivity.this));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void onCancelSend() {
            IEventTracker.MapBuilder builder = getShareToGodlikeEvent(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""),PageUtils.findPageId(FeedVComicActivity.this));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public boolean onAfterSend(IMMessage imMessage) {
            return false;
        }
    }

    /**
     * Base tracker map for forwarding: the content detail JSON plus a business type, which is the
     * chatroom value when isChatRoom is set and otherwise the default, which also fills one more
     * field.
     */
    private IEventTracker.MapBuilder getShareToGodlikeEvent(boolean isChatRoom) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), log_feed_content_detail_json());
        String defaultValue = Util.d("");
        String bizType = defaultValue;
        if (isChatRoom) {
            bizType = Util.d("");
        }
        builder.putWithoutEmpty(Util.d(""), bizType);
        builder.putWithoutEmpty(Util.d(""), defaultValue);
        return builder;
    }

    @Override
    public void onAuth() {
        // Both auth hooks only delegate to the base class.
        super.onAuth();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
    }

    @Override
    public void onSendComment(Comment comment) {
        if(commentDraft == null){
            commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        }
        commentDraft.content = comment.content;
        commentDraft.commentRich = comment.commentRich;
        commentDraft.commentMediaRich = comment.commentMediaRich;
        commentDraft.repostContent = comment.repostContent;
        commentDraft.isRepostToFeed = comment.isRepostToFeed;
        commentDraft.firstComment = comment.firstComment;
        commentDraft.quickComment = comment.quickComment;

        // Input is rejected only when the draft is not postable and the dialog also reports no
        // manual input in the text.
        if(!commentDraft.meetToPost() && mFeedCommentDialog != null && mFeedCommentDialog.isNoManualInput(comment.content)){
            ToastUtil.showLongToast(this, getString(R.string.content_is_empty));
            if(mFeedCommentDialog != null){
                mFeedCommentDialog.resetCover();
            }
            return;
        }

        commentDraft.resetType();

        EventbusUtil.post(new CommentPostEvent(commentDraft, feed, hashCode(), squareId));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog left open by save or share when the page leaves the screen.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results go to the comment dialog only while it is showing.
        if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing())
            mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
    }

    /**
     * Jumps to the tab the entry asked for, once per load because isLoaded is cleared, collapsing
     * the header and starting an exposure timer.
     */
    private void followTab() {
        if(!isLoaded) return;
        if(!needJumpTab()) return;
        isLoaded = false;
        binding.appBar.setExpanded(false, false);

        tabExposureTime = System.currentTimeMillis();
        // enterAction 1 and 2 open page 0, 3 opens page 1, and 4 logs area 1 without moving; any
        // other value cancels the timer by resetting it to -1. These logs pass type 1, where
        // touch-driven exposures pass 2.
        switch (enterAction){
            case 1:
                tabExposureStartIndex = 0;
                binding.includePager.dataPager.setCurrentItem(0);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(FeedVComicActivity.this));
                break;
            case 2:
                tabExposureStartIndex = 0;
                binding.includePager.dataPager.setCurrentItem(0);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(FeedVComicActivity.this));
                break;
            case 3:
                tabExposureStartIndex = 1;
                binding.includePager.dataPager.setCurrentItem(1);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(FeedVComicActivity.this));
                break;
            case 4:
                tabExposureStartIndex = 0;
                CommentLogger.exposure_feed_detail_area(1, feedId, 1, PageUtils.findPageId(FeedVComicActivity.this));
                break;
            default:
                tabExposureTime = -1;
                break;
        }
    }

    /**
     * Saves the comic cover, compresses it, then forwards the file to the chosen contact; with no
     * item it opens chat selection with the file path instead.
     */
    private void shareToContact(ShareItem item) {
        Media podcastMedia = (feed != null && CollectionUtil.isNoEmpty(feed.getMedias())) ? feed.getMedias().get(0) : null;
        String mediaUrl = podcastMedia != null ? podcastMedia.url : null;
        // Needs the first media URL and the author profile, or it shows a failure toast.
        if (podcastMedia == null || TextUtils.isEmpty(mediaUrl) || mAuthorInfo == null) {
            ToastUtil.showToast(FeedVComicActivity.this,  ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_sharing_failure));
            return;
        }

        DialogMaker.showLoadingDialog(FeedVComicActivity.this);
        Disposable disposable = Sdks.serviceShareSdk.shareComicUtil().saveComicCover(this, mediaUrl, mAuthorInfo)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // The saved file is compressed at quality 50; when
                        // GetCompressWidthHeightUtil returns a width-height pair for the 1280
                        // limit, those values become the compressor's maximum size.
                        int quality = 50;
                        File downloadFile = new File(path);
                        int[] resultWH = GetCompressWidthHeightUtil.getImageCompressWidthHeight(downloadFile, 1280.0);
                        ImageCompressor imageCompressor = new ImageCompressor(BaseApplication.getApplication());
                        if(resultWH != null && resultWH.length == 2) {
                            imageCompressor.setMaxWidth(resultWH[0]);
                            imageCompressor.setMaxHeight(resultWH[1]);
                        }
                        imageCompressor.setQuality(quality);
                        // This runs inside map, so compression happens on the thread
                        // saveComicCover emits on, before observeOn switches to the main thread.
                        return imageCompressor.compressToFile(downloadFile);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        DialogMaker.dismissProgressDialog();
                        if (item != null) {
                            showForwardDialog(file, item);
                        } else {
                            FeedRouter.router.startChatSelectActivity(FeedVComicActivity.this, file.getAbsolutePath(), 33);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(FeedVComicActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_feed_v_comic_activity_sharing_failure));
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * For a type 0 item, a silent action from silentHelper stops the forward. Otherwise an image
     * message for the contact's session is forwarded with a callback that treats type 2 as a
     * chatroom.
     */
    private void showForwardDialog(File file, final ShareItem shareItem) {
        if (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(this, shareItem.contactId)) {
            return;
        }
        IMMessage message = CustomMessageBuilder.createImageMessage(new MessageSession(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType)), file, file.getName());
        Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(FeedVComicActivity.this, shareItem.contactId, shareItem.sessionType, message, message.getAttachment(), new SendToGodlikeCallback(shareItem.type == 2));
    }

    /**
     * Returns the JSON of log_feed_map, or null when no feed is loaded, because the map reads feed
     * directly.
     */
    private String log_feed_content_detail_json() {
        if(feed == null){
            return null;
        }

        return JsonUtil.toJsonString(log_feed_map());
    }

    /**
     * Collects the feed id, author fields from the cached profile when present, role id, create
     * time, content, media URLs and the visit location into one map.
     */
    private Map<String, String> log_feed_map() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), feed.getId());

        UserInfoEntity userInfo = viewModel.queryUserInfo(feed.getUid());
        if(userInfo != null){
            builder.putWithoutEmpty(Util.d(""), userInfo.getNick());
            builder.putWithoutEmpty(Util.d(""), userInfo.getUrsId());
            builder.putWithoutEmpty(Util.d(""), userInfo.getUid());
        }

        RoleEntity roleEntity = feed.getRoleEntity();
        if(roleEntity != null){
            builder.putWithoutEmpty(Util.d(""), roleEntity.getRoleId());
        }

        builder.putWithoutEmpty(Util.d(""), String.valueOf(feed.getCreateTime()));

        builder.putWithoutEmpty(Util.d(""), feed.getContent());

        FeedContent feedContent = feed.getFeedContent();
        if(feedContent != null){
            FeedContentBody body = feedContent.body;
            if(body != null){
                List<Media> medias = body.medias;
                if(medias != null && medias.size() > 0){
                    JSONArray jsonArray = new JSONArray();
                    // Only media with a non-empty URL are listed, in their original order.
                    for(int i = 0; i < medias.size(); i++){
                        if(!TextUtils.isEmpty(medias.get(i).url)){
                            jsonArray.put(medias.get(i).url);
                        }
                    }
                    // The URL list is logged under one field for rich feeds and another for media
                    // feeds; other feed types leave it out.
                    if(feed.isRichFeed()){
                        builder.putWithoutEmpty(Util.d(""), jsonArray.toString());
                    } else if(feed.isMediaFeed()){
                        builder.putWithoutEmpty(Util.d(""), jsonArray.toString());
                    }
                }
            }
        }

        builder.putWithoutEmpty(Util.d(""),
            Sdks.serviceFeedSdk.topEnterLogHelper().getFeedDetailEnterLogVisitLocation());

        return builder.build();
    }

}
