/*
 * Stacks a square header above a feed list and adds pull-to-refresh, all driven by nested
 * scrolling from the list inside this FrameLayout. Upward deltas from the child reach
 * onNestedPreScroll, where they first shrink an active pull and then slide the header away.
 * Downward deltas the list could not use reach onNestedScroll, where they reveal the header and
 * then pull the refresh area. Deltas this view does not use are handed to its own nested-scrolling
 * parent. mStatus is the shared state: a drag moves DEFAULT to PULL, release in dispatchTouchEvent
 * leads to REFRESH or RESET, the reset animation ends in DEFAULT, and ANIMATION blocks scrolling
 * while header animations run. Each method first asks PatchProxy.isSupport whether its call is
 * redirected and, if it is, returns through PatchProxy.accessDispatch without running the body.
 */
package com.netease.gl.compfeed.game.discovery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.IRefreshView;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

/**
 * Works on both sides of nested scrolling: it is the parent of the list, through
 * NestedScrollingParent2, and a child of its own container, through NestedScrollingChild2, so
 * scroll it does not consume can travel further up the hierarchy.
 */
public class DiscoveryPageRefreshLayout extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild2 {

    /**
     * Values of mStatus. PULL is entered only from DEFAULT in scrollDownToRefresh, REFRESH only in
     * onRefreshing, RESET only in onResetRefresh, and ANIMATION only in the header expand and hide
     * animations.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_PULL = 1;
    public static final int STATUS_RESET = 2;
    public static final int STATUS_REFRESH = 3;
    /**
     * While mStatus holds this value, onNestedPreScroll consumes every delta and stops the list.
     * setStatus also leaves the refresh layout's alpha unchanged for this status alone.
     */
    public static final int STATUS_ANIMATION = 4;

    public static final String TAG = "ExpandAndRefreshLayout2";
    /**
     * Handed to every PatchProxy.isSupport check in this class together with a per-method number.
     * Each anonymous class declares its own field with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mDebug = false;

    /**
     * Read by every scroll handler to decide whether a delta pulls, resets, collapses or is
     * swallowed. Writes go through setStatus, which ignores a repeat of the current value.
     */
    private int mStatus = STATUS_DEFAULT;
    /**
     * Assigned in setHeaderVisibility to the visibility that call produced, and not read anywhere
     * in this class.
     */
    private boolean mShowHeader = false;
    /**
     * Starts true and changes only in setExpandStatus. scrollDown uses it to choose how far the
     * list may be pushed down, either the full header or the mini height, and resetViewState uses
     * it to pick expandDefault or showMiniHeader.
     */
    private boolean mHeaderExpand = true;

    /**
     * Converted once per instance from the global context. This first value caps how far the
     * refresh area can be pulled; scrollDownToRefresh never sets a larger offset.
     */
    private final int mMaxRefreshHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 100.0F);
    /**
     * Threshold that turns a release into a refresh in resetHeaderView. It is also the offset that
     * onRefreshing animates the refresh root to while the refresh runs.
     */
    private final int mRefreshHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 70.0F);
    /**
     * How far the list container stays pushed down when the header is collapsed. In scrollUp,
     * crossing this offset flips the header to its collapsed state.
     */
    private final int mMiniHeaderHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 80.0F);

    /**
     * Top padding given to both the refresh root and the list container while the header is shown,
     * and removed when it is hidden.
     */
    private final int mPaddingTop = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8.0F);

    /**
     * The pull distance is read as the negative scrollY of this view, so a pull of 150 px is
     * scrollY -150.
     */
    private ViewGroup mRefreshRoot;
    /**
     * Its negative scrollY is how far the list is pushed down to make room for the header. Zero
     * means the header is fully scrolled away.
     */
    private ViewGroup mListContainer;
    /**
     * Used here only as the view whose scrolling tryToStopScroll halts while an animation runs.
     */
    private ViewGroup mListView;
    /**
     * Always scrolled by the same amount as mListContainer in scrollDown and scrollUp. The gap set
     * by expandDefault, showMiniHeader or initMeasureHeight between the header's scrollY and the
     * container's scrollY therefore stays at the header's height.
     */
    private DiscoveryHeaderView mHeaderLayout;
    /**
     * Its alpha is reset to 1 by setStatus on every status change except a change to ANIMATION.
     */
    private ViewGroup mRefreshLayout;
    /**
     * Receives the numeric status codes pushed by the pull, refresh and reset steps, and a fixed
     * colour from setHeaderVisibility.
     */
    private IRefreshView mRefreshView;

    /**
     * The parent helper records the axes of the child's nested scroll. The child helper forwards
     * deltas and flings to this view's own parent.
     */
    private final NestedScrollingParentHelper mNsParentHelper = new NestedScrollingParentHelper(this);
    private final NestedScrollingChildHelper mNsChildHelper = new NestedScrollingChildHelper(this);

    /**
     * At most one listener of each kind. Both may be null, and each call site checks for null
     * before use.
     */
    private OnRefreshListener mRefreshListener;
    private OnExpandStateListener mExpandStateListener;

    public DiscoveryPageRefreshLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public DiscoveryPageRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoveryPageRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The header is made square in initMeasureHeight, so its width is used as its full height.
     * Returns 0 while the header is not visible, and the width is 0 if this runs before the first
     * layout.
     */
    private int getExpandHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55570, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55570, new Class[0], Integer.TYPE);
        }
        return isHeadViewVisible() ? mHeaderLayout.getMeasuredWidth() : 0;
    }

    /**
     * Shared by all three constructors, so every instance inflates the same layout and looks up
     * the same children.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55562, new Class[0], Void.TYPE);
            return;
        }
        // The layout is inflated with attachToRoot true, so the returned root is this view and the
        // lookups search its new children. mRefreshView is assigned through findViewById's generic
        // return, so that view must implement IRefreshView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.expand_and_refresh_layout_2, this, true);
        mRefreshRoot = root.findViewById(R.id.refresh_root);
        mListContainer = root.findViewById(R.id.list_layout);
        mListView = root.findViewById(R.id.feed_list);
        mHeaderLayout = root.findViewById(R.id.header_layout);
        mRefreshLayout = root.findViewById(R.id.inner_refresh_layout);
        mRefreshView = root.findViewById(R.id.inner_refresh_header);

        mHeaderLayout.setNestedScrollingEnabled(true);
        // Posted so the header's width is known after the first layout. onDetachedFromWindow
        // removes the runnable if it has not run yet.
        post(initMeasureHeight);
        setNestedScrollingEnabled(true);
    }

    /**
     * Writes only while mDebug is set, using a tag produced by Util.d.
     */
    private void log(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 55602, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 55602, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (mDebug) {
            LogUtil.d(Util.d(""), msg);
        }
    }

    /**
     * Shared by a release past the threshold (fromTouch true) and by startRefresh (fromTouch
     * false). It sets REFRESH first, so scrollDownToRefresh and scrollUp ignore deltas until the
     * reset runs.
     */
    private void onRefreshing(boolean fromTouch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55581, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55581, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        setStatus(STATUS_REFRESH);
        mRefreshView.setStatus(3);
        // Animates the property named by Util.d on the refresh root toward -mRefreshHeight over
        // 300 ms. No end listener is set, so the status stays REFRESH until stopRefresh.
        ObjectAnimator animator = ObjectAnimator.ofInt(mRefreshRoot, Util.d(""), -mRefreshHeight);
        animator.setDuration(300);
        animator.start();

        // The listener is called right after the animation starts, not when it ends, and it gets
        // the same fromTouch flag.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(fromTouch);
        }
    }

    /**
     * Reached from stopRefresh during a refresh, or from resetHeaderView when a pull ends short of
     * the threshold. RESET blocks new pulls until the animation has brought the root back to 0.
     */
    private void onResetRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55582, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55582, new Class[0], Void.TYPE);
            return;
        }
        setStatus(STATUS_RESET);
        mRefreshView.setStatus(5);
        ObjectAnimator animator = ObjectAnimator.ofInt(mRefreshRoot, Util.d(""), 0);
        animator.setDuration(300);
        // Only this end callback returns the layout to DEFAULT and refresh-view status 0. A second
        // onResetRefresh during the animation adds another animator, because setStatus(RESET) is
        // then a no-op.
        animator.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 55620, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 55620, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                setStatus(STATUS_DEFAULT);
                mRefreshView.setStatus(0);
            }
        });
        animator.start();
    }

    /**
     * Offers a pre-scroll delta to this view's own parent in a nested scroll opened and closed
     * just for this one dispatch. The parent adds what it uses to consumed, which the caller then
     * subtracts.
     */
    private void performNestedPreScroll(int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.isSupport(new Object[]{dx, dy, consumed, new Integer(type)}, this, changeQuickRedirect, false, 55600, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dx, dy, consumed, new Integer(type)}, this, changeQuickRedirect, false, 55600, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The start result is only logged. Without a cooperating parent the dispatch returns false
        // and consumed is left as it was.
        boolean start = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type);
        log(Util.d("") + start);
        boolean b = ViewCompat.dispatchNestedPreScroll(this, dx, dy, consumed, null, type);
        log(Util.d("") + b + Util.d("") + (consumed.length > 1 ? consumed[1] : Util.d("")));
        ViewCompat.stopNestedScroll(this, type);
    }

    /**
     * Passes the list's leftover scroll to this view's parent, again in a single-dispatch session,
     * when onNestedScroll did not use it.
     */
    private void performNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 55601, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 55601, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        boolean startScroll = ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, type);
        log(Util.d("") + startScroll);
        boolean b = ViewCompat.dispatchNestedScroll(this, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
        log(Util.d("") + b + Util.d("") + dyUnconsumed);
        ViewCompat.stopNestedScroll(this, type);
    }

    /**
     * Runs on finger release. Only the PULL status leads to action: with mRefreshHeight at 140 px,
     * a release at 150 px starts a refresh and a release at 90 px animates back.
     */
    private void resetHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55580, new Class[0], Void.TYPE);
        } else if (mStatus == STATUS_DEFAULT && isHeadViewVisible()) { // 头部可见且未下拉,不作处理
        } else if (mStatus == STATUS_PULL) {
            // scrollY of the refresh root is negative while pulled, so negating it gives the pull
            // distance.
            float value = -mRefreshRoot.getScrollY();
            if (value >= mRefreshHeight) {
                onRefreshing(true);
            } else if (value > 0) {
                onResetRefresh();
            }
        }
    }

    /**
     * Handles a downward delta the list could not use (dy < 0) and returns true when it is
     * consumed here. A visible header is revealed first, up to the full or mini height. After that
     * a fling is stopped and a touch drag pulls the refresh area.
     */
    private boolean scrollDown(final View target, int dy, final int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dy), new Integer(type)}, this, changeQuickRedirect, false, 55574, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{target, new Integer(dy), new Integer(type)}, this, changeQuickRedirect, false, 55574, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (isHeadViewVisible()) {
            // Current push-down distance of the list. The target is the full header height while
            // expanded and the mini height while collapsed.
            int scrollY = -mListContainer.getScrollY();
            int expandHeight = mHeaderExpand ? getExpandHeight() : mMiniHeaderHeight;
            if (scrollY < expandHeight) {
                // 离展开还有溢出的距离
                int maxScrollDy = scrollY - expandHeight;
                dy = Math.max(dy, maxScrollDy);

                mListContainer.scrollBy(0, dy);
                mHeaderLayout.scrollBy(0, dy);
                // Reaching the target marks the header expanded (only when it was already flagged
                // expanded) and stops the list, so a fling does not carry on into a pull.
                if (mListContainer.getScrollY() == -expandHeight) {
                    if (mHeaderExpand) {
                        setExpandStatus(true);
                    }
                    tryToStopScroll(target);
                }
                return true;
            }
        } else if (mStatus != STATUS_DEFAULT && mStatus != STATUS_PULL) {
            return true;
        }

        // Reached once the header is fully revealed, or when it is hidden and the status is
        // DEFAULT or PULL. A fling is stopped here so that only a finger drag can start a pull.
        switch (type) {
            case ViewCompat.TYPE_NON_TOUCH:
                tryToStopScroll(target);
                result = true;
                break;
            case ViewCompat.TYPE_TOUCH:
                result = scrollDownToRefresh(dy);
                break;
        }
        return result;
    }

    /**
     * Returns false, leaving the delta for the parent, outside DEFAULT and PULL or once the pull
     * has reached mMaxRefreshHeight.
     */
    private boolean scrollDownToRefresh(int dy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, 55575, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, 55575, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (!(mStatus == STATUS_DEFAULT || mStatus == STATUS_PULL)) {
            return false;
        }
        float value = -mRefreshRoot.getScrollY();
        if (value >= mMaxRefreshHeight) {
            return false;
        }
        setStatus(STATUS_PULL);
        // The drag is halved and capped at the maximum. With a maximum of 200 px: at 150 px, dy
        // -40 adds 20 to give 170; at 190 px, dy -40 adds only 10 to give 200.
        int offset = (int) (value + Math.min(dy * -0.5f, mMaxRefreshHeight - value));
        mRefreshRoot.setScrollY(-offset);
        // Refresh-view status 2 marks a pull at or past the trigger distance and 1 a pull below
        // it, so the view can change as the threshold is crossed.
        if (offset >= mRefreshHeight) {
            mRefreshView.setStatus(2);
        } else {
            mRefreshView.setStatus(1);
        }
        return true;
    }

    /**
     * Handles a positive leftover dy, adding what it uses to consumed[1]. During PULL it shrinks
     * the pull; in DEFAULT it slides the list and header up. Other statuses leave the delta
     * unconsumed.
     */
    private void scrollUp(int dy, @NonNull int[] consumed) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy), consumed}, this, changeQuickRedirect, false, 55578, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dy), consumed}, this, changeQuickRedirect, false, 55578, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
            return;
        }
        if (mStatus == STATUS_PULL) {
            float value = -mRefreshRoot.getScrollY();
            if (value <= 0) {
                setStatus(STATUS_DEFAULT);
            } else {
                // Never takes more than the pull distance. Pulled to 100 px, dy 150 consumes 100,
                // ends the pull at 0 and sets DEFAULT, leaving 50 for the list.
                float consumeY = Math.min(dy, value);
                int offset = (int) (value - consumeY);
                mRefreshRoot.setScrollY(-offset);
                consumed[1] += (int) consumeY;

                if (offset >= mRefreshHeight) {
                    mRefreshView.setStatus(2);
                } else if (offset > 0) {
                    mRefreshView.setStatus(1);
                } else {
                    mRefreshView.setStatus(0);
                    setStatus(STATUS_DEFAULT);
                }
            }
        } else if (mStatus == STATUS_DEFAULT) {
            int value = -mListContainer.getScrollY();
            if (value > 0) {
                // Capped at the remaining push-down, so the list container never scrolls past 0
                // and the header never goes past fully hidden.
                int scrollDy = Math.min(value, dy);
                mListContainer.scrollBy(0, scrollDy);
                mHeaderLayout.scrollBy(0, scrollDy);
                consumed[1] += dy;

                // Compared with the offset before this move, so the header flips to collapsed on
                // the first delta that starts at or under the mini height.
                if (value <= mMiniHeaderHeight) {
                    setExpandStatus(false);
                }
            }
        }
    }

    /**
     * switchAdCover runs on every call. The flag, the listener and switchToMiniState are handled
     * only when the requested state differs from mHeaderExpand, so the listener never sees a
     * repeat.
     */
    private void setExpandStatus(boolean isExpand) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55584, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55584, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        mHeaderLayout.switchAdCover(!isExpand);
        // The XOR of two booleans is true only when they differ. The listener is told before the
        // header switches its mini state.
        if (mHeaderExpand ^ isExpand) {
            mHeaderExpand = isExpand;
            if (mExpandStateListener != null) {
                mExpandStateListener.expandStateChanged(isExpand);
            }
            mHeaderLayout.switchToMiniState(!isExpand);
        }

    }

    /**
     * A repeat of the current status returns early, so the alpha reset below runs only on real
     * transitions.
     */
    private void setStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 55583, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 55583, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        if (status == STATUS_DEFAULT || status == STATUS_PULL || status == STATUS_RESET || status == STATUS_REFRESH) {
            mRefreshLayout.setAlpha(1);
        }

    }

    /**
     * Animates the list container and the header together to the same end values that
     * expandDefault sets (-expandHeight and 0), using the property named by Util.d. When it ends,
     * the status returns to DEFAULT and the header is flagged expanded.
     */
    private void startExpandAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55591, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55591, new Class[0], Void.TYPE);
            return;
        }
        int expandHeight = getExpandHeight();

        String propertyName = Util.d("");
        ObjectAnimator couponAnimator = ObjectAnimator.ofInt(mListContainer, propertyName, -expandHeight);
        ObjectAnimator headerAnimator = ObjectAnimator.ofInt(mHeaderLayout, propertyName, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(couponAnimator, headerAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 55621, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 55621, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                setStatus(STATUS_DEFAULT);
                setExpandStatus(true);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
        // Set after start(); from then until the end callback, onNestedPreScroll swallows every
        // delta.
        setStatus(STATUS_ANIMATION);

    }

    /**
     * Counterpart of startExpandAnimation, with the end values of showMiniHeader: the container
     * goes to -mMiniHeaderHeight and the header to expandHeight minus that height. The collapsed
     * flag is applied before the status returns to DEFAULT.
     */
    private void startHideAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55592, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55592, new Class[0], Void.TYPE);
            return;
        }
        int expandHeight = getExpandHeight();

        String propertyName = Util.d("");
        ObjectAnimator couponAnimator = ObjectAnimator.ofInt(mListContainer, propertyName, -mMiniHeaderHeight);
        ObjectAnimator headerAnimator = ObjectAnimator.ofInt(mHeaderLayout, propertyName, expandHeight - mMiniHeaderHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(couponAnimator, headerAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 55622, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 55622, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                setExpandStatus(false);
                setStatus(STATUS_DEFAULT);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
        setStatus(STATUS_ANIMATION);
    }

    /**
     * A RecyclerView's fling is stopped directly. Other nested-scrolling children only have their
     * non-touch scroll ended, and any other view is left alone.
     */
    private void tryToStopScroll(View target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, false, 55576, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, false, 55576, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        } else if (target instanceof NestedScrollingChild2) {
            ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * Forwards content to the header view and does not change any offsets here.
     */
    public void bindData(GLFragment fragment, AdData urlJumpInfo, GameInfoEntity gameInfo) {
        if (PatchProxy.isSupport(new Object[]{fragment, urlJumpInfo, gameInfo}, this, changeQuickRedirect, false, 55566, new Class[]{GLFragment.class, AdData.class, GameInfoEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, urlJumpInfo, gameInfo}, this, changeQuickRedirect, false, 55566, new Class[]{GLFragment.class, AdData.class, GameInfoEntity.class}, Void.TYPE);
            return;
        }
        mHeaderLayout.bindData(fragment, urlJumpInfo, gameInfo);
    }

    /**
     * This method and the other dispatch, start, stop and has-parent overrides below delegate to
     * mNsChildHelper. That is how performNestedPreScroll and performNestedScroll reach this view's
     * own parent.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55610, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55610, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (PatchProxy.isSupport(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 55611, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 55611, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 55609, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 55609, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55616, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55616, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 55608, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 55608, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55615, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55615, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * The release check runs before super, so the status changes before the children see UP or
     * CANCEL. A fling that follows arrives as TYPE_NON_TOUCH and is not treated as a pull.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 55579, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 55579, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (ev != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetHeaderView();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Places the header fully open at once, with the list pushed down by the full header height
     * and the header unscrolled. With the header hidden the height is 0, so the list sits at the
     * top.
     */
    public void expandDefault() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55589, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55589, new Class[0], Void.TYPE);
            return;
        }
        int yOffset = getExpandHeight();
        mListContainer.setScrollY(-yOffset);
        mHeaderLayout.setScrollY(0);
        setExpandStatus(true);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55607, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55607, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55614, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55614, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.hasNestedScrollingParent(type);
    }

    /**
     * Puts both views at scroll 0 and flags the header collapsed. It does not change visibility,
     * which setHeaderVisibility controls.
     */
    public void hideHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55590, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55590, new Class[0], Void.TYPE);
            return;
        }
        mListContainer.setScrollY(0);
        mHeaderLayout.setScrollY(0);
        setExpandStatus(false);
    }

    /**
     * Only View.VISIBLE counts as visible. GONE, which setHeaderVisibility uses for hiding, makes
     * getExpandHeight return 0.
     */
    public boolean isHeadViewVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55569, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55569, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mHeaderLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the flag kept by setExpandStatus, with no PatchProxy check.
     */
    public boolean isHeaderExpand() {
        return mHeaderExpand;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55604, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55604, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55563, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Removing the runnable keeps a pending header measurement from running on a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55564, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        removeCallbacks(initMeasureHeight);
    }

    /**
     * Both fling callbacks defer to FrameLayout. Flings reach this class as TYPE_NON_TOUCH scroll
     * deltas, which scrollDown stops.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55598, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55598, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 55599, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 55599, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 55597, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 55597, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE);
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    /**
     * Offers the delta to this view's parent first and keeps only what is left. Negative leftovers
     * are ignored here; they return through onNestedScroll as unconsumed once the list reaches its
     * top.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 55577, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 55577, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mStatus == STATUS_ANIMATION) {
            // Claims the whole delta so the list cannot move under the running header animation,
            // and halts the list's own scrolling.
            consumed[1] = dy;
            tryToStopScroll(mListView);
            return;
        }
        performNestedPreScroll(dx, dy, consumed, type);
        dy -= consumed[1];
        // Only positive dy is handled here, the direction in which content scrolls up.
        if (dy > 0) {
            scrollUp(dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 55596, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 55596, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * dyUnconsumed below 0 means the list is at its top and the finger or fling still moves down.
     * If scrollDown does not use it, the whole set of values is passed to the parent.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 55573, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 55573, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        boolean scroll = false;
        if (dyUnconsumed < 0) {
            scroll = scrollDown(target, dyUnconsumed, type);
        }
        log(Util.d("") + scroll);
        if (!scroll) {
            performNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.isSupport(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 55594, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 55594, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * Only the typed callbacks use the parent helper; the untyped ones defer to FrameLayout.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 55571, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 55571, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.isSupport(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 55593, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 55593, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return super.onStartNestedScroll(child, target, axes);
    }

    /**
     * Accepts only when the axes equal exactly SCROLL_AXIS_VERTICAL, whatever the type, so a child
     * that reports both axes is refused. This method has no PatchProxy check.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return ViewCompat.SCROLL_AXIS_VERTICAL == axes;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, false, 55595, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, false, 55595, new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.onStopNestedScroll(target);
    }

    /**
     * Only ends the helper's record; no pull or header state is settled here, because release
     * handling lives in dispatchTouchEvent.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 55572, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 55572, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * A null urlJumpInfo is ignored, so the header is never asked to play without data.
     */
    public void playMedia(AdData urlJumpInfo, String progress) {
        if (PatchProxy.isSupport(new Object[]{urlJumpInfo, progress}, this, changeQuickRedirect, false, 55567, new Class[]{AdData.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{urlJumpInfo, progress}, this, changeQuickRedirect, false, 55567, new Class[]{AdData.class, String.class}, Void.TYPE);
            return;
        }
        if (urlJumpInfo == null) return;
        mHeaderLayout.playMedia(urlJumpInfo, progress);
    }

    /**
     * Applies the layout that matches the current visibility and expand flag. This is the way to
     * bring the offsets in line after setHeaderVisibility, which does not move anything itself.
     */
    public void resetViewState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55587, new Class[0], Void.TYPE);
            return;
        }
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

    public void setExpandStateListener(OnExpandStateListener expandStateListener) {
        this.mExpandStateListener = expandStateListener;
    }

    /**
     * Returns the visibility that results from the call, read back from the header. Padding on
     * both containers follows it, while the scroll offsets are left to resetViewState or the other
     * placement methods.
     */
    public boolean setHeaderVisibility(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55565, new Class[]{Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55565, new Class[]{Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }

        mHeaderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        boolean showAd = mHeaderLayout.getVisibility() == View.VISIBLE;
        // The same fixed colour is set whether the header is shown or hidden.
        mRefreshView.setColor(0xFF999999);
        mRefreshRoot.setPadding(0, showAd ? mPaddingTop : 0, 0, 0);
        mListContainer.setPadding(0, showAd ? mPaddingTop : 0, 0, 0);
        if (mShowHeader ^ showAd) {
            mShowHeader = showAd;
        }
        return showAd;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55603, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55603, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mNsChildHelper.setNestedScrollingEnabled(enabled);
        }
    }

    public void setRefreshListener(@Nullable OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    /**
     * Leaves only the mini part of the header above the list. With a 360 px header and a 160 px
     * mini height, the list sits at -160 and the header is scrolled by 200, keeping the 360 px
     * gap.
     */
    public void showMiniHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55588, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55588, new Class[0], Void.TYPE);
            return;
        }
        int expandHeight = getExpandHeight();
        mListContainer.setScrollY(-mMiniHeaderHeight);
        mHeaderLayout.setScrollY(expandHeight - mMiniHeaderHeight);
        setExpandStatus(false);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 55605, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 55605, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 55612, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 55612, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return mNsChildHelper.startNestedScroll(axes, type);
    }

    /**
     * Ignored unless the status is DEFAULT, so it cannot interrupt a pull, a reset or a running
     * refresh. The listener then receives false.
     */
    public void startRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55585, new Class[0], Void.TYPE);
        } else if (mStatus != STATUS_DEFAULT) {
        } else {
            onRefreshing(false);
        }
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55606, new Class[0], Void.TYPE);
        } else {
            mNsChildHelper.stopNestedScroll();
        }
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55613, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55613, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mNsChildHelper.stopNestedScroll(type);
        }
    }

    /**
     * Acts only during REFRESH, so a second call or a call during a pull does nothing.
     */
    public void stopRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55586, new Class[0], Void.TYPE);
        } else if (mStatus != STATUS_REFRESH) {
        } else {
            onResetRefresh();
        }
    }

    /**
     * Forwards straight to the header view.
     */
    public void stopVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55568, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55568, new Class[0], Void.TYPE);
            return;
        }
        mHeaderLayout.stopVideo();
    }

    /**
     * Runs once after the first layout. It makes the header square, scrolls its content up by its
     * full height and then hides it, so the header starts hidden with the full-height gap to the
     * list. A setHeaderVisibility(true) made before it runs is undone here.
     */
    private Runnable initMeasureHeight = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 55619, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 55619, new Class[0], Void.TYPE);
                return;
            }
            int measuredWidth = mHeaderLayout.getWidth();
            ViewGroup.LayoutParams params = mHeaderLayout.getLayoutParams();
            params.height = measuredWidth;
            mHeaderLayout.setLayoutParams(params);
            // With the list container at 0, this sets the header scrollY minus container scrollY
            // to the header height, the gap later moves keep.
            mHeaderLayout.setScrollY(params.height);
            setHeaderVisibility(false);
        }
    };

    /**
     * onRefresh is called from onRefreshing with true after a release past the threshold and with
     * false from startRefresh.
     */
    public interface OnRefreshListener {
        /***
         * 下拉刷新
         * @param fromPull 是否由下拉触发
         */

        void onRefresh(boolean fromPull);
    }

    /**
     * Called only from setExpandStatus, and only when the expanded state really changes.
     */
    public interface OnExpandStateListener {

        void expandStateChanged(boolean isExpand);
    }

}
