/*
 * Provides a pull-to-refresh and collapsible-header feed container that sits between a
 * nested-scrolling list and its own outer parent. Downward overscroll from the list first slides
 * mListContainer and mHeaderLayout down together to reveal the header, then pulls mRefreshRoot
 * down with half-speed resistance. Upward scroll gives the space back before the list scrolls.
 * Releasing the touch decides between refresh and reset from how far mRefreshRoot was pulled. All
 * offsets are kept as negative scrollY values, mStatus gates which gestures apply, and scroll this
 * view does not use is passed on to the outer nested-scrolling parent.
 */
package com.netease.gl.compfeed.discovery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.IRefreshView;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

/**
 * Acts as nested-scroll parent for the inflated list and as nested-scroll child of its own parent,
 * so both helper objects must exist before initView enables nested scrolling.
 */
public class DiscoveryPageRefreshLayout extends FrameLayout
        implements NestedScrollingParent2, NestedScrollingChild2 {

    public static final String TAG = "ExpandAndRefreshLayout2";

    /**
     * Gesture and animation states stored in mStatus; only setStatus changes the value, and it
     * ignores repeats.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_PULL = 1;
    public static final int STATUS_RESET = 2;
    public static final int STATUS_REFRESH = 3;
    public static final int STATUS_ANIMATION = 4;

    private ViewGroup mRefreshRoot;
    private ViewGroup mListContainer;
    private ViewGroup mRefreshLayout;
    private IRefreshView mRefreshView;
    private ViewGroup mListView;
    private DiscoveryHeaderView mHeaderLayout;
    private OnRefreshListener mRefreshListener;
    private OnExpandStateListener mExpandStateListener;

    private int mStatus = STATUS_DEFAULT;
    private boolean mShowHeader = false;
    private boolean mHeaderExpand = true;

    /**
     * Pixel sizes converted once from dp with the global context: a pull is capped at 100dp,
     * refresh triggers at 70dp, the collapsed header keeps 80dp, and 8dp top padding applies while
     * the header is visible. At density 3 these are 300, 210, 240 and 24 px.
     */
    private final int mMaxRefreshHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 100f);
    private final int mRefreshHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 70f);
    private final int mMiniHeaderHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 80f);
    private final int mPaddingTop = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8f);

    private final NestedScrollingParentHelper mNsParentHelper;
    private final NestedScrollingChildHelper mNsChildHelper;
    /**
     * Posted from initView so it runs after the first layout, when the header's width is known; it
     * makes the header square and scrolls its content up by that full width before hiding it.
     */
    private Runnable initMeasureHeight = new Runnable() {

        @Override
        public void run() {
            int screenWidth = mHeaderLayout.getWidth();
            ViewGroup.LayoutParams params = mHeaderLayout.getLayoutParams();
            params.height = screenWidth;
            mHeaderLayout.setLayoutParams(params);
            mHeaderLayout.setScrollY(screenWidth);
            setHeaderVisibility(false);
        }
    };

    public DiscoveryPageRefreshLayout(@NonNull Context context) {
        super(context);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        mNsChildHelper = new NestedScrollingChildHelper(this);
        initView();
    }

    public DiscoveryPageRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        mNsChildHelper = new NestedScrollingChildHelper(this);
        initView();
    }

    public DiscoveryPageRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        mNsChildHelper = new NestedScrollingChildHelper(this);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Drops the pending initMeasureHeight so it cannot touch the header after detach if it has not
     * yet run.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(initMeasureHeight);
    }

    /**
     * Inflates the layout into this view and looks up every child that the scroll and animation
     * code later uses without null checks.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.expand_and_refresh_layout_2, this, true);
        mRefreshRoot = rootView.findViewById(R.id.refresh_root);
        mListContainer = rootView.findViewById(R.id.list_layout);
        mListView = rootView.findViewById(R.id.feed_list);
        mHeaderLayout = rootView.findViewById(R.id.header_layout);
        mRefreshLayout = rootView.findViewById(R.id.inner_refresh_layout);
        mRefreshView = rootView.findViewById(R.id.inner_refresh_header);

        mHeaderLayout.setNestedScrollingEnabled(true);
        post(initMeasureHeight);
        setNestedScrollingEnabled(true);
    }

    public boolean isHeadViewVisible() {
        if (mHeaderLayout.getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows or hides the header, applies the matching top padding to both mRefreshRoot and
     * mListContainer, and returns the visibility actually read back from the header.
     */
    public boolean setHeaderVisibility(boolean visible) {
        mHeaderLayout.setVisibility(visible? VISIBLE : GONE);
        boolean isVisible = mHeaderLayout.getVisibility() == VISIBLE;
        mRefreshView.setColor(0xff999999);
        mRefreshRoot.setPadding(0, isVisible ? mPaddingTop : 0, 0, 0);
        mListContainer.setPadding(0, isVisible ? mPaddingTop : 0, 0, 0);
        if (mShowHeader ^ isVisible) {
            mShowHeader = isVisible;
        }
        return isVisible;
    }

    /**
     * Holds mRefreshRoot at the refresh offset while loading and then notifies the listener;
     * userTriggered is true when it comes from a released pull and false from startRefresh.
     */
    private void onRefreshing(boolean userTriggered) {
        setStatus(STATUS_REFRESH);
        mRefreshView.setStatus(3);
        // The property name comes from Util.d; the target -mRefreshHeight matches the
        // negative-scrollY convention used for mRefreshRoot elsewhere.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(mRefreshRoot, Util.d(""),
                -mRefreshHeight);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(userTriggered);
        }
    }

    /**
     * Animates mRefreshRoot back to 0, and only when the animation ends does the status return to
     * STATUS_DEFAULT, so a new pull cannot start midway.
     */
    private void onResetRefresh() {
        setStatus(STATUS_RESET);
        mRefreshView.setStatus(5);
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(mRefreshRoot, Util.d(""),
                0);
        valueAnimator.setDuration(300);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setStatus(STATUS_DEFAULT);
                mRefreshView.setStatus(0);
            }
        });
        valueAnimator.start();
    }

    /**
     * The header is square after initMeasureHeight, so its width doubles as its fully expanded
     * height; a hidden header yields 0.
     */
    private int getExpandHeight() {
        if (isHeadViewVisible()) {
            return mHeaderLayout.getMeasuredWidth();
        }
        return 0;
    }



    /**
     * Watches every ACTION_UP or ACTION_CANCEL before normal dispatch, so releasing a pull is
     * handled whichever child had the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null) {
            int actionCode = event.getAction();
            if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL) {
                resetHeaderView();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Acts only on a pull in progress. The pull distance is the negated scroll of mRefreshRoot: at
     * or past mRefreshHeight (210 px at density 3) it refreshes, between 0 and that it springs
     * back, and at 0 nothing happens.
     */
    private void resetHeaderView() {
        if (isHeadViewVisible() && mStatus == STATUS_DEFAULT) {
            return;
        }
        if (mStatus != STATUS_PULL) {
            return;
        }

        float translation = -mRefreshRoot.getScrollY();

        if (translation >= mRefreshHeight) {
            onRefreshing(true);
        } else if (translation > 0) {
            onResetRefresh();
        }
    }

    /**
     * Restores full opacity of the refresh layout for every status except STATUS_ANIMATION.
     */
    private void setStatus(int statusCode) {
        if (mStatus == statusCode) {
            return;
        }

        mStatus = statusCode;
        if (mStatus == STATUS_PULL
                || mStatus == STATUS_RESET
                || mStatus == STATUS_REFRESH
                || mStatus == STATUS_DEFAULT) {
            mRefreshLayout.setAlpha(1);
        }
    }

    /**
     * Slides the list down by the full header height while scrolling the header content to 0, both
     * on properties named through Util.d. STATUS_ANIMATION is set after start so onNestedPreScroll
     * swallows scrolling until the end callback marks the header expanded.
     */
    private void startExpandAnimation() {
        int expandHeight = getExpandHeight();
        ObjectAnimator listAnimator = ObjectAnimator.ofInt(mListContainer, Util.d(""), -expandHeight);
        ObjectAnimator headerAnimator = ObjectAnimator.ofInt(mHeaderLayout, Util.d(""), 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(listAnimator, headerAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setStatus(STATUS_DEFAULT);
                setExpandStatus(true);
            }
        });
        set.setDuration(300);
        set.start();
        setStatus(STATUS_ANIMATION);
    }

    /**
     * Collapses to the mini header: the list ends 80dp down and the header content scrolls so only
     * its bottom mini part shows. With a 1080 px header and 240 px mini height the header scroll
     * target is 840.
     */
    private void startHideAnimation() {
        int expandHeight = getExpandHeight();
        ObjectAnimator listAnimator = ObjectAnimator.ofInt(mListContainer, Util.d(""), -mMiniHeaderHeight);
        ObjectAnimator headerAnimator = ObjectAnimator.ofInt(mHeaderLayout, Util.d(""), expandHeight - mMiniHeaderHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(listAnimator, headerAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setExpandStatus(false);
                setStatus(STATUS_DEFAULT);
            }
        });
        set.setDuration(300);
        set.start();
        setStatus(STATUS_ANIMATION);
    }

    /**
     * Handles downward overscroll (dy negative) that the list could not use and returns whether
     * this view used it. A visible header is revealed first, up to the full height when expanded
     * or the mini height when collapsed. After that, touch scrolling becomes a refresh pull and a
     * fling is stopped. During a refresh or reset everything is swallowed.
     */
    private boolean scrollDown(View target, int dy, int type) {
        boolean consumed = false;
        if (isHeadViewVisible()) {
            int translation = -mListContainer.getScrollY();
            int maxHeight = mHeaderExpand ? getExpandHeight() : mMiniHeaderHeight;
            if (translation < maxHeight) {
                // move the list down to reveal the header
                dy = Math.max(dy, translation - maxHeight);
                mListContainer.scrollBy(0, dy);
                mHeaderLayout.scrollBy(0, dy);
                // An exact match on the limit is what marks the header expanded and stops the list
                // from flinging past it.
                if (mListContainer.getScrollY() == -maxHeight) {
                    if (mHeaderExpand){
                        setExpandStatus(true);
                    }
                    tryToStopScroll(target);
                }
                consumed = true;
            } else {
                if (type == ViewCompat.TYPE_TOUCH) {
                    consumed = scrollDownToRefresh(dy);
                } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                    tryToStopScroll(target);
                    consumed = true;
                }
            }
        } else if (mStatus == STATUS_DEFAULT || mStatus == STATUS_PULL) {
            if (type == ViewCompat.TYPE_TOUCH) {
                consumed = scrollDownToRefresh(dy);
            } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                tryToStopScroll(target);
                consumed = true;
            }
        } else {
            consumed = true;
        }
        return consumed;
    }

    /**
     * Pulls mRefreshRoot down by half the finger movement, capped at mMaxRefreshHeight. With max
     * 300, translation 290 and dy -40, den is min(20, 10) = 10, so newHeight is 300. A further
     * pull returns false, and the caller may then pass the scroll outward.
     */
    private boolean scrollDownToRefresh(int dy) {
        if (mStatus != STATUS_DEFAULT && mStatus != STATUS_PULL) {
            return false;
        }
        float translation = -mRefreshRoot.getScrollY();
        if (translation >= mMaxRefreshHeight) {
            return false;
        }
        setStatus(STATUS_PULL);

        //pull refresh
        float resistance = mMaxRefreshHeight - translation;
        float den = Math.min(dy * -0.5f, resistance);
        final int newHeight = (int) (translation + den);
        mRefreshRoot.setScrollY(-newHeight);
        // Tells the refresh header whether releasing now would refresh (2) or not (1), using the
        // same threshold as resetHeaderView.
        if (newHeight >= mRefreshHeight) {
            mRefreshView.setStatus(2);
        } else {
            mRefreshView.setStatus(1);
        }
        return true;
    }

    /**
     * Spends upward scroll (dy positive) left after the outer parent had its share. During a pull
     * it first shrinks the pull and adds what it used to consumed[1]. Otherwise, while the list is
     * shifted down, it moves the list and header back together.
     */
    private void scrollUp(int dy, @NonNull final int[] consumed) {
        if (mStatus == STATUS_PULL) {
            float translation = -mRefreshRoot.getScrollY();
            if (translation <= 0) {
                setStatus(STATUS_DEFAULT);
                return;
            }
            // Takes at most the current pull distance. With translation 50 and dy 80, 50 is
            // consumed and the pull ends at 0, which also returns the status to default.
            float temp = Math.min(dy, translation);
            int newYOffset = (int) (translation - temp);
            mRefreshRoot.setScrollY(-newYOffset);

            consumed[1] += (int) temp;
            if (newYOffset >= mRefreshHeight) {
                mRefreshView.setStatus(2);
            } else if (newYOffset > 0) {
                mRefreshView.setStatus(1);
            } else {
                mRefreshView.setStatus(0);
                setStatus(STATUS_DEFAULT);
            }
        } else if (mStatus == STATUS_DEFAULT) {
            int translation = -mListContainer.getScrollY();
            if (translation > 0) {
                // Moves both views by the same amount so the header content stays aligned with the
                // list's offset.
                float temp = Math.min(translation, dy);
                mListContainer.scrollBy(0, (int) temp);
                mHeaderLayout.scrollBy(0, (int) temp);
                // Reports the whole remainder as consumed, so the list does not scroll in the same
                // step.
                consumed[1] += dy;
                // Compares the offset from before this step, so the header is marked collapsed
                // once the list is already within the mini height.
                if (translation <= mMiniHeaderHeight) {
                    setExpandStatus(false);
                }
            }
        }
    }

    /**
     * Always passes the state on to the header's ad cover. The listener and the header's
     * mini-state switch fire only when the expanded flag actually flips.
     */
    private void setExpandStatus(boolean expand) {
        mHeaderLayout.switchAdCover(!expand);
        if (mHeaderExpand ^ expand) {
            mHeaderExpand = expand;
            if (mExpandStateListener != null) {
                mExpandStateListener.expandStateChanged(expand);
            }
            mHeaderLayout.switchToMiniState(!expand);
        }
    }

    /**
     * A RecyclerView is stopped directly; another nested-scrolling child only has its fling-phase
     * nested scroll stopped.
     */
    private void tryToStopScroll(View target) {
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        } else if (target instanceof NestedScrollingChild2) {
            ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * 强制展开
     */
    public void expandDefault() {
        // Puts the list below the full square header with the header content unscrolled. A hidden
        // header gives a height of 0, so the list returns to its resting place.
        int expandHeight = getExpandHeight();
        mListContainer.setScrollY(-expandHeight);
        mHeaderLayout.setScrollY(0);
        setExpandStatus(true);
    }

    /**
     * 强制隐藏
     */
    public void hideHeader() {
        mListContainer.setScrollY(0);
        mHeaderLayout.setScrollY(0);
        setExpandStatus(false);
    }

    /**
     * 强制收起
     */
    public void showMiniHeader() {
        // Uses the same offsets that startHideAnimation animates to, but applies them at once.
        int expandHeight = getExpandHeight();
        mListContainer.setScrollY(-mMiniHeaderHeight);
        mHeaderLayout.setScrollY(expandHeight - mMiniHeaderHeight);
        setExpandStatus(false);
    }

    /**
     * 按头部的可见与展开状态复位视图
     */
    public void resetViewState() {
        if (isHeadViewVisible()) {
            if (mHeaderExpand) {
                expandDefault();
            } else {
                showMiniHeader();
            }
        } else {
            hideHeader();
        }
    }

    public boolean isHeaderExpand() {
        return mHeaderExpand;
    }

    /**
     * Only starts from idle, so calls during a pull, reset or animation are ignored.
     */
    public void startRefresh() {
        if (mStatus == STATUS_DEFAULT) {
            onRefreshing(false);
        }
    }

    /**
     * Only a refresh in progress is reset; other states keep running.
     */
    public void stopRefresh() {
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh();
        }
    }

    public void stopVideo() {
        mHeaderLayout.stopVideo();
    }

    /**
     * A null ad is ignored instead of being passed to the header.
     */
    public void playMedia(AdData ad, String source) {
        if (ad == null) {
            return;
        }
        mHeaderLayout.playMedia(ad, source);
    }

    public void bindData(GLFragment fragment, AdData ad, GameInfoEntity gameInfo) {
        mHeaderLayout.bindData(fragment ,ad, gameInfo);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }


    public void setExpandStateListener(OnExpandStateListener listener) {
        mExpandStateListener = listener;
    }



    public interface OnRefreshListener {
        void onRefresh(boolean userTriggered);
    }

    public interface OnExpandStateListener {
        void expandStateChanged(boolean expand);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    /**
     * Defers to the framework fling handling only above KITKAT; on older releases it reports that
     * the fling was not consumed.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return super.onNestedPreFling(target, velocityX, velocityY);
        } else {
            return false;
        }

    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } else {
            return false;
        }
    }

    /**
     * Accepts only when the axes are exactly vertical, so a request combining horizontal and
     * vertical axes is refused.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Negative dyUnconsumed means the child reached its top while still being dragged or flung
     * downward. Whatever scrollDown does not claim goes to the outer parent.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        boolean consumeDown = false;
        if (dyUnconsumed < 0) {
            consumeDown = scrollDown(target, dyUnconsumed, type);
        }

        Log.d(Util.d(""), Util.d(""));
        if (!consumeDown) {
            performNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    /**
     * During STATUS_ANIMATION all vertical scroll is marked consumed and the list is stopped, so
     * it cannot fight the header animation.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if(mStatus == STATUS_ANIMATION) {
            consumed[1] = dy;
            tryToStopScroll(mListView);
            return;
        }

        // The outer parent gets the first share of the scroll; only upward remainder is then used
        // here to undo a pull or header shift.
        performNestedPreScroll(dx, dy, consumed, type);
        int remain = dy - consumed[1];
        if (remain > 0) {
            scrollUp(remain, consumed);
        }
    }

    /**
     * These child-side methods forward to mNsChildHelper, which tracks this view's own nested
     * scroll with its outer parent.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mNsChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return mNsChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNsChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Opens, dispatches and closes a nested scroll with the outer parent on every call, passing no
     * window offset, so no session stays open between events.
     */
    private void performNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                     int dyUnconsumed, int type) {
        boolean support = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type);
        Log.d(Util.d(""), Util.d("") + support);
        support = ViewCompat.dispatchNestedScroll(this, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                null, type);
        Log.d(Util.d(""), Util.d("") + support
                + Util.d("") + dyUnconsumed);
        ViewCompat.stopNestedScroll(this, type);
    }


    /**
     * Lets the outer parent pre-consume into the same consumed array, which onNestedPreScroll then
     * reads to find the remainder.
     */
    private void performNestedPreScroll(int dx, int dy, @NonNull int[] consumed, int type) {
        boolean support = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type);
        String msg = Util.d("") + support;
        Log.d(Util.d(""), msg);
        support = ViewCompat.dispatchNestedPreScroll(this, dx, dy, consumed, null, type);
        msg = Util.d("") + support
                + Util.d("") + (consumed.length > 1 ? consumed[1] : Util.d(""));
        Log.d(Util.d(""), msg);

        ViewCompat.stopNestedScroll(this, type);
    }

    /**
     * The remaining overrides forward to mNsChildHelper so enabling, starting and stopping nested
     * scroll use the same child-side state as the dispatch methods.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return mNsChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNsChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNsChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return mNsChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNsChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mNsChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mNsChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void stopNestedScroll(int type) {
        mNsChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mNsChildHelper.hasNestedScrollingParent(type);
    }
}
