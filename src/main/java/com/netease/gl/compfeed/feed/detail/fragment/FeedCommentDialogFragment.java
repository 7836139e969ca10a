/*
 * Shows a feed's comments in a dialog-style panel that slides in from the bottom in portrait or
 * from the right in landscape, and that the user can drag closed. The panel hosts a ViewPager of
 * comment tabs: three tabs when the viewer owns the feed and one otherwise. Its buttons for
 * posting, mentioning, emoji and pictures are handed to a MediaPagerCommentHelper, after checks
 * for minor mode and disabled comments. Two touch listeners on the root share the drag state
 * fields. One decides when to take over a gesture, and the other moves the panel and closes it.
 * Dismissal always goes through closeDialog, which animates the panel out and then calls
 * dismissAllowingStateLoss.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.detail.FeedCommentDialogBehavior;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.event.UpdateTagListEvent;
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.log.LogDialogFragment;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedCommentDialogFragment extends LogDialogFragment implements View.OnClickListener, PageItemProxy {
    public static final String TAG = "FCDFragment";
    private String mSquareId;
    private boolean mFromCircle;
    private TextView mTvTitle;

    private View commentListContainer;
    private CustomTabLayout mTabLayout;
    private View contentRoot;

    /**
     * Comments saved from the comment tab in onDestroy and passed to the next adapter through
     * initParams, so a re-created dialog starts with them; clearCache drops them.
     */
    private List<Comment> cacheComments = null;

    private InterceptTouchFrameLayout mVRoot;

    private ViewPager mViewPager;
    private FeedEntity mFeed;
    private FeedCommentViewModel mFeedCommentViewModel;
    private FeedDetailViewModel mFeedDetailViewModel;
    private FeedDetailAdapter adapter;


    private MediaPagerCommentHelper commentHelper;

    /****animation*/
    private ViewPropertyAnimator closeAnimator = null;
    /**
     * Slide-in animation started in onResume; it is cancelled in dismiss and onDestroy so it
     * cannot fight the close animation.
     */
    private ViewPropertyAnimator showAnimator = null;

    private DialogInterface.OnDismissListener mOnDismissListener;

    private FeedCommentDialogBehavior mFeedCommentDialogBehavior;
    /**
     * Guards show against a second call while the dialog is already up; cleared in onDismiss and
     * dismiss.
     */
    private boolean mIsShowing = false;

    public void clearCache() {
        this.cacheComments = null;
    }

    /**
     * Only the helper is set here; the feed, square id and source flag arrive through arguments
     * and the setters, and must be in place before onCreate and onActivityCreated read them.
     */
    public static FeedCommentDialogFragment newInstance(MediaPagerCommentHelper commentHelper) {
        FeedCommentDialogFragment fragment = new FeedCommentDialogFragment();
        fragment.setCommentHelper(commentHelper);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            dismiss();
        }
        // When there is a parent fragment, the comment view model is scoped to it, so comment
        // state such as the quick-comment config is shared with the hosting page and outlives this
        // dialog.
        mFeedCommentViewModel = ViewModelProviders.of(getParentFragment() != null ? getParentFragment() : this)
                .get(FeedCommentViewModel.class);
        mFeedDetailViewModel = ViewModelProviders.of(getActivity()).get(FeedDetailViewModel.class);
        mAdminViewModel = ViewModelProviders.of(this).get(AdminViewModel.class);
        parseIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // A transparent, undimmed window at full size leaves the panel as the only visible part,
        // so it can be translated in and out inside the window.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setDimAmount(0);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getDialog().getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mVRoot = (InterceptTouchFrameLayout) inflater.inflate(R.layout.layout_feed_comment_dialog, container, false);
        contentRoot = mVRoot.findViewById(R.id.rl_feed_comment_dialog);

        commentListContainer = mVRoot.findViewById(R.id.fl_comment_container);
        mTvTitle = mVRoot.findViewById(R.id.tv_title);
        mTabLayout = mVRoot.findViewById(R.id.tab_layout);
        mViewPager = mVRoot.findViewById(R.id.view_pager);
        mVRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sizing runs after contentRoot is found and before the first layout, so the panel starts
        // off screen at the translation set there.
        setContentSize();
        setupTouchListener();
        return mVRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViewPager creates the adapter that setCommentCount uses, and
        // initListener needs the dialog and the view lifecycle owner, which exist by now.
        initViewPager();
        initListener();
        initViewModel();
        setHint();
        setCommentCount();
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        if (closeAnimator != null) {
            closeAnimator.cancel();
        }
        EventbusUtil.unregister(this);
        // Saves the comment tab's list after the animations are stopped, so a later instance built
        // from this fragment's fields can reuse it.
        cacheComments();
    }

    private void cacheComments() {
        if (adapter == null) {
            return;
        }
        if (adapter.commentFragment instanceof FeedDetailCommentFragment) {
            cacheComments = ((FeedDetailCommentFragment) adapter.commentFragment).getCacheComments();
        }
    }

    /**
     * Drag state shared by the intercept listener and the root's touch listener: once the
     * intercept listener takes a gesture, the root listener goes on with the same down point and
     * flag.
     */
    private boolean isDragging = false;
    private boolean isDragVertical = true;
    private float downX, downY;

    /**
     * Installs two cooperating listeners: the first, on the intercept hook, decides whether the
     * root steals a move from its children; the second, on the root itself, translates contentRoot
     * with the finger and closes on release.
     */
    public void setupTouchListener() {
        View.OnTouchListener mTouchListener = new View.OnTouchListener() {
            final int[] location = new int[2];
            boolean disallowIntercept = false;

            public boolean isTouchOnCommentList(float x, float y) {
                if (commentListContainer.getWidth() > 0) {
                    commentListContainer.getLocationOnScreen(location);
                    if (x > location[0]
                            && x < location[0] + commentListContainer.getWidth()
                            && y > location[1]
                            && y < location[1] + commentListContainer.getHeight()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a drag is already under way the root gets the events directly, so
                // interception has nothing more to decide.
                if (isDragging) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The drag axis follows orientation: vertical in portrait and horizontal
                        // otherwise, matching the side the panel slides in from.
                        isDragVertical = getContext() != null && ActivityUtils.isPortrait(getContext());
                        //是否手指按在评论列表上面
                        disallowIntercept = mVRoot.canScroll(mVRoot, false, 1, (int) event.getX(), (int) event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!disallowIntercept) {
                            // Only a positive distance counts, meaning down in portrait or right
                            // in landscape, toward the close direction. With a touch slop of 24
                            // px, a 30 px downward move is intercepted, while a 30 px upward move
                            // never is.
                            float dx = isDragVertical ? event.getRawY() - downY : event.getRawX() - downX;
                            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                                isDragging = true;
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Resets the per-gesture state so the next down starts with interception
                        // allowed.
                        disallowIntercept = false;
                        isDragging = false;
                        downX = 0;
                        downY = 0;
                        break;
                }
                return false;
            }
        };

        mVRoot.setInterceptListener(mTouchListener);

        mVRoot.setOnTouchListener(new View.OnTouchListener() {
            //标记移动过
            boolean hasMoved;
            //横向或纵向移动距离
            float distanceY;
            float distanceX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        hasMoved = false;
                        // A touch that reaches the root directly, outside any child that consumed
                        // it, starts a drag right away.
                        isDragging = true;
                        isDragVertical = getContext() != null && ActivityUtils.isPortrait(getContext());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            if (isDragVertical) {
                                // Clamped at zero, so the panel can be pulled toward closed but
                                // never past its open position.
                                distanceY = Math.max(0, event.getRawY() - downY);
                                contentRoot.setTranslationY(distanceY);
                            } else {
                                distanceX = Math.max(0, event.getRawX() - downX);
                                contentRoot.setTranslationX(distanceX);
                            }
                            if (mFeedCommentDialogBehavior != null) {
                                // Lets an outside behavior follow the panel, for example to fade
                                // or move other views by the same offset.
                                mFeedCommentDialogBehavior.changedOffset(contentRoot, isDragVertical, isDragVertical ? distanceY : distanceX);
                            }
                        }
                        float dx = isDragVertical ? distanceY : distanceX;
                        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        // Latched: once the offset passes the touch slop the gesture counts as a
                        // move, even if the finger comes back.
                        hasMoved = hasMoved || dx > touchSlop;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (!hasMoved) {
                            // A gesture that never passed the slop is treated as a tap on the
                            // root.
                            mVRoot.performClick();
                        } else if (isDragging) {
                            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                            dx = isDragVertical ? distanceY : distanceX;
                            // Closes only when the final offset is past the slop. Otherwise
                            // isDragging is just cleared, and the panel keeps its current
                            // translation.
                            if (dx > touchSlop) {
                                closeDialog();
                            }
                        }
                        isDragging = false;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sizes the panel and places it off screen on the side it will slide in from. In portrait it
     * is 78% of the chosen display size tall; for example, a chosen size of 2000 px gives 1560 px,
     * translated down by 1560. In landscape the full chosen size is used and the panel is
     * translated right by it.
     */
    private void setContentSize() {
        if (getContext() == null) {
            return;
        }

        boolean isVertical = ActivityUtils.isPortrait(getContext());
        // When the configuration orientation differs from ScreenUtil's orientation for the data,
        // display width and height are swapped in the next two lines.
        boolean needExchange = getContext().getResources().getConfiguration().orientation != ScreenUtil.getOrientationOfData(getContext());
        int width = needExchange ? ScreenUtil.getDisplayWidth(getContext()) : ScreenUtil.getDisplayHeight(getContext());
        int height = needExchange ? ScreenUtil.getDisplayHeight(getContext()) : ScreenUtil.getDisplayWidth(getContext());

        width = isVertical ? (int) (width * 0.78f) : width;
        if (!isVertical) {
            // In landscape both sides take the same value, and the two params below cross them, so
            // height gets width and width gets height.
            height = width;
        }
        int tranX = isVertical ? 0 : width;
        int tranY = isVertical ? width : 0;

        if (contentRoot.getLayoutParams() != null) {
            contentRoot.getLayoutParams().height = width;
            contentRoot.getLayoutParams().width = height;
        } else {
            // With no existing params the panel is full width and gets the computed size as its
            // height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            contentRoot.setLayoutParams(params);
        }

        contentRoot.setTranslationX(tranX);
        contentRoot.setTranslationY(tranY);
        mVRoot.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        if (isVertical) {
            contentRoot.setBackgroundResource(R.drawable.sh_common_item_top);
        } else {
            contentRoot.setBackgroundColor(Color.WHITE);
        }
    }

    private void setHint() {
        if (getView() == null) {
            return;
        }
        TextView tvComment = getView().findViewById(R.id.tv_post_comment);
        int resId = R.string.feed_comment_guide;
        // Minor mode wins over a feed with comments disabled; in the disabled case the SDK may
        // replace the default hint resource.
        if (MinorHelper.isMinorMode()) {
            resId = R.string.feed_disallow_action;
        } else if (mFeed != null && mFeed.isCommentDisabled()) {
            resId = Sdks.serviceFeedSdk.feedUtil().getDisableCommentResId(mFeed, resId);
        }

        tvComment.setHint(resId);
    }

    private void parseIntent() {
        if (getArguments() != null) {
            // The feed is read back from the same key that updateData writes, unless it was left
            // out for being too long.
            mFeed = getArguments().getParcelable(Util.d(""));
        }
    }

    private void initViewModel() {
        // Tag loading runs first because initFeedTags checks login and admin status itself and
        // does not need the comment view model.
        initFeedTags();

        if (mFeedCommentViewModel == null || !RepoHelper.isLogined()) {
            return;
        }

        // The quick-comment config is fetched at most once per view model, and only when the
        // feature is open. A parent-scoped model keeps that across dialog instances.
        if (mFeedCommentViewModel.isQuickCommentOpened() && !mFeedCommentViewModel.isFetchedQuickComment()) {
            mFeedCommentViewModel.fetchQuickCommentConfig(mFeed, mSquareId);
        }
    }

    private boolean isSelf() {
        String uid = getFeedUid();
        // False when the feed or its uid is missing, so viewers of an unknown feed get the
        // single-tab layout.
        return uid != null && TextUtils.equals(uid, RepoHelper.getUid());
    }

    private void initViewPager() {

        adapter = new FeedDetailAdapter(getChildFragmentManager(), mFeed, mFromCircle, mSquareId);

        // Both flags set to true and any cached comments are handed to the adapter before the page
        // count is set.
        adapter.initParams(true, true, cacheComments);

        // The owner gets three tabs with the tab strip shown; other viewers get one page under a
        // plain title.
        if (isSelf()) {
            adapter.setTabCount(3);
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.setTabCount(1);
            mTvTitle.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
        }

        mViewPager.setAdapter(adapter);

        // A limit of 3 keeps all three owner tabs alive, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setOnTabStyleChangedListener(((position, textView, selected) -> {
            // setFontVariationSettings exists only from API 26, so older devices keep the default
            // tab text style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (textView != null) {
                    textView.setFontVariationSettings(selected ? Util.d("")
                            : Util.d(""));
                }
            }
        }));

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.showIndicator(false);

        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CharSequence tabName = adapter.getPageTitle(position);
                // Forwards the selected tab title to a MediaPagerFragment parent and logs the tab
                // click with the page id.
                updateCommentTabName(tabName);
                FeedDetailLogger.clkInteractTab(PageUtils.findPageId(FeedCommentDialogFragment.this));
            }
        });
    }

    private void updateCommentTabName(CharSequence tabName) {
        if (getParentFragment() instanceof MediaPagerFragment) {
            ((MediaPagerFragment) getParentFragment()).setCommentTabName(tabName);
        }
    }

    private void initListener() {
        if (getView() != null) {
            View root = getView();
            root.findViewById(R.id.fl_root).setOnClickListener(this);
            root.findViewById(R.id.iv_close).setOnClickListener(this);
            root.findViewById(R.id.tv_post_comment).setOnClickListener(this);
            // The content panel gets a listener that matches no branch in onClick, so taps on it
            // are consumed there and do not reach fl_root, which dismisses.
            root.findViewById(R.id.rl_feed_comment_dialog).setOnClickListener(this);
            root.findViewById(R.id.iv_bottom_btn_emoji).setOnClickListener(this);
            root.findViewById(R.id.iv_bottom_btn_at).setOnClickListener(this);
            root.findViewById(R.id.iv_bottom_btn_pic).setOnClickListener(this);
        }

        mFeedDetailViewModel.observerDraftComment()
                .observe(getViewLifecycleOwner(), (comment) -> {
                    getCommentHelper().onNewDraftComment(FeedCommentDialogFragment.this, getContext(), mFeed, mSquareId, comment, mFeedCommentViewModel);
                });


        mFeedDetailViewModel.observeCommentPickImage(FeedCommentDialogFragment.this, (CommentPickImageEvent commentPickImageEvent) -> {
            // The helper field is checked rather than getCommentHelper, so a picked image is
            // dropped when no helper was ever created.
            if (commentHelper != null) {
                commentHelper.onImgPicked(commentPickImageEvent);
            }
        });

        if(getDialog() != null){
            // Back is routed to the overridden dismiss, so it animates out instead of closing at
            // once.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            });
        }

    }

    /**
     * Notifies the dismiss listener with a null dialog before the animation, then slides the panel
     * out by its full height or width in 250 ms. Both cancel and end call
     * dismissAllowingStateLoss, so a cancelled animation still dismisses.
     */
    private void closeDialog() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(null);
        }

        isDragVertical = getContext() != null && ActivityUtils.isPortrait(getContext());
        closeAnimator = contentRoot.animate()
                .translationY(isDragVertical ? contentRoot.getHeight() : 0)
                .translationX(!isDragVertical ? contentRoot.getWidth() : 0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismissAllowingStateLoss();
                    }
                });
        closeAnimator.start();
    }




    @Nullable
    public String getFeedUid() {
        if(mFeed != null){
            return mFeed.getUid();
        }

        return null;
    }

    @Nullable
    private String getFeedId() {
        // An empty id is reported as null, so callers need only a null check.
        if(mFeed != null && !TextUtils.isEmpty(mFeed.getId())){
            return mFeed.getId();
        }

        return null;
    }

    /**
     * Feed text at or above this many characters is not stored in the arguments by updateData.
     */
    private final int MAX_LONG_TEXT_LENGTH = 25000;

    public boolean isTooLongText(FeedEntity mFeed) {
        // The long-text body is preferred when present; plain content is used only as a fallback.
        // A 25000-character body returns true, and a 24999-character one returns false.
        if (mFeed != null && mFeed.getFeedContent() != null && mFeed.getFeedContent().body != null && mFeed.getFeedContent().body.longText != null) {
            return mFeed.getFeedContent().body.longText.length() >= MAX_LONG_TEXT_LENGTH;
        } else if (mFeed != null && !TextUtils.isEmpty(mFeed.getContent())) {
            return mFeed.getContent().length() >= MAX_LONG_TEXT_LENGTH;
        }

        return false;
    }

    /**
     * Null input is ignored. Uid and id are written to the arguments only when non-empty, and the
     * feed itself only when not too long, while the field always takes the new feed.
     */
    public void updateData(FeedEntity mFeed) {
        if (mFeed == null) {
            return;
        }
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (!TextUtils.isEmpty(mFeed.getUid())) {
                args.putString(Util.d(""), mFeed.getUid());
            }
            if (!TextUtils.isEmpty(mFeed.getId())) {
                args.putString(Util.d(""), mFeed.getId());
            }

            if (!isTooLongText(mFeed)) {
                args.putParcelable(Util.d(""), mFeed);
            }
        }
        this.mFeed = mFeed;
    }

    public void setCommentHelper(MediaPagerCommentHelper helper) {
        this.commentHelper = helper;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Animates in only when the panel is still translated, so a resume after it is already in
        // place does nothing visible.
        if (contentRoot.getTranslationX() != 0 || contentRoot.getTranslationY() != 0) {
            showAnimator = contentRoot.animate()
                    .translationX(0)
                    .translationY(0)
                    .setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR)
                    .setDuration(250);
            showAnimator.start();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // The dialog is shown only when the risk check returns true and it is not already showing;
        // otherwise the call does nothing.
        if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_PUBLISH_COMMENT) &&
                !mIsShowing) {
            mIsShowing = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mIsShowing = false;
        // Posting a null draft clears any pending comment draft held by the shared view model.
        mFeedDetailViewModel.addCommentDraft(null);
    }

    @Override
    public void dismiss() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        closeDialog();
        mIsShowing = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Any exception from the superclass is swallowed, so a dismiss that arrives after the
        // fragment's state is gone does not throw.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    public void setFeedCommentDialogBehavior(FeedCommentDialogBehavior behavior) {
        this.mFeedCommentDialogBehavior = behavior;
    }

    public AdminViewModel mAdminViewModel;

    @SuppressLint("CheckResult")
    public void initFeedTags() {
        if (mAdminViewModel == null || mFeedDetailViewModel == null) {
            return;
        }

        if (!RepoHelper.isLogined() || getFeedId() == null) {
            return;
        }
        AppAdmin administrator = mAdminViewModel.getAppAdmin();
        if (administrator == null || !administrator.isSquareAdmin()) {
            return;
        }
        mFeedDetailViewModel.getFeedTags(getFeedId())
                .subscribe(tags -> {
                    EventbusUtil.post(new UpdateTagListEvent(getFeedId(), tags));
                });
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        int viewId = v.getId();

        if (viewId == R.id.fl_root) {
            dismiss();
        } else if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.tv_post_comment) {
            // All four input buttons share the same checks: minor mode first, then comments
            // disabled, each with its own toast. Only after both pass is the click logged and
            // passed on.
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (mFeed != null && mFeed.isCommentDisabled()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableComment(mFeed);
                return;
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""));
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            // The mode passed to the helper tells the buttons apart: 0 for the comment field, 2
            // for mention, 1 for emoji and 3 for picture.
            getCommentHelper().onCommentBtnClicked(this, mFeed, getContext(), mFeedCommentViewModel, 0, mSquareId);
        } else if (viewId == R.id.iv_bottom_btn_at) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (mFeed != null && mFeed.isCommentDisabled()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableComment(mFeed);
                return;
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""));
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            getCommentHelper().onCommentBtnClicked(this, mFeed, getContext(), mFeedCommentViewModel, 2, mSquareId);
        } else if (viewId == R.id.iv_bottom_btn_emoji) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (mFeed != null && mFeed.isCommentDisabled()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableComment(mFeed);
                return;
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""));
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            getCommentHelper().onCommentBtnClicked(this, mFeed, getContext(), mFeedCommentViewModel, 1, mSquareId);
        } else if (viewId == R.id.iv_bottom_btn_pic) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (mFeed != null && mFeed.isCommentDisabled()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableComment(mFeed);
                return;
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(this), Util.d(""));
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            getCommentHelper().onCommentBtnClicked(this, mFeed, getContext(), mFeedCommentViewModel, 3, mSquareId);
        }
    }

    /**
     * Public entry point that opens the plain comment input with mode 0, without the minor-mode or
     * disabled-comment checks that onClick applies.
     */
    public void onCommentBtnClicked() {
        getCommentHelper().onCommentBtnClicked(this, mFeed, getContext(), mFeedCommentViewModel, 0, mSquareId);
    }

    /**
     * Created on first use when none was supplied through newInstance, so the click handlers and
     * the draft observer always have a helper.
     */
    private MediaPagerCommentHelper getCommentHelper() {
        if (commentHelper == null) {
            commentHelper = new MediaPagerCommentHelper();
        }

        return commentHelper;
    }

    /**
     * Delivered on the main thread; results are handed on only when a helper already exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (commentHelper != null) {
            commentHelper.onSentResult(this, event);
        }
    }

    public void setSquareId(String squareId) {
        this.mSquareId = squareId;
    }

    public void setFromCircle(boolean fromCircle) {
        this.mFromCircle = fromCircle;
    }

    public void setCommentCount() {
        if (getView() == null) {
            return;
        }
        // A missing feed shows a count of zero. The adapter must already exist, so this runs after
        // initViewPager.
        int count = mFeed != null ? mFeed.getCommentCount() : 0;
        mTvTitle.setText(String.format(Util.d(""), count));
        adapter.updateTabView(mTabLayout, mFeed);
    }

    @Override
    public String getProxyPageId() {
        // Takes its page id from a MediaPagerFragment parent so logs from this dialog are
        // attributed to that page; any other host gets null.
        if (getParentFragment() instanceof MediaPagerFragment) {
            return PageUtils.findPageId(getParentFragment());
        }
        return null;
    }


}
