/*
 * Coordinates a header, a pull-to-refresh layer and a scrollable content area by acting as the
 * NestedScrollingParent2 for vertical nested scrolls from a descendant. When the finger moves up,
 * the code first retracts an active pull. Otherwise it collapses the header by half the scroll
 * distance. When the finger moves down and the child has distance it did not consume, the code
 * first returns recyclerLayout's positive scrollY to zero, then re-expands the header, and once
 * the header is fully open it feeds a touch-driven pull-to-refresh. mStatus selects which branch
 * runs, and mExpandStatus reports header collapse through OnExpandStateListener. A finger release
 * seen in dispatchTouchEvent decides between refreshing and snapping back, and startRefresh and
 * stopRefresh run the same animations from code.
 */
package com.netease.gl.compfeed.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.MatchSubjectParentLayoutBinding;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

/**
 * 赛程页parent
 */
public class MatchSubjectParentLayout extends FrameLayout implements NestedScrollingParent2 {

    public static final String TAG = "MatchSubjectParentLayout";

    /**
     * Refresh state values: DEFAULT is idle, PULL is set while the refresh layer is dragged, RESET
     * lasts for the snap-back animation, and REFRESH is set by onRefreshing until stopRefresh.
     * scrollDownToRefresh accepts a pull only in DEFAULT or PULL.
     */
    public static final int STATUS_DEFAULT = 0;

    public static final int STATUS_PULL = 1;

    public static final int STATUS_RESET = 2;

    public static final int STATUS_REFRESH = 3;

    /**
     * Passed to every PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once, giving back the proxy result where a value is expected, and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated in initView; each method reaches headerLayout, refreshLayout, recyclerLayout,
     * tabLy, rlLayoutForTransform and refreshHead through it.
     */
    public MatchSubjectParentLayoutBinding mBinding;

    /**
     * Distance the header moves to be fully collapsed and the divisor for the collapse rate; it
     * starts at 100dp and is replaced by the measured header height in onMeasure and
     * updateExpandHeight.
     */
    private int mHeaderHeight;

    /**
     * Pull threshold: a release with the refresh layer translated at least this far starts a
     * refresh, and onRefreshing uses it as the end value for refreshLayout's animator.
     */
    private int mRefreshHeight;

    /**
     * Cap on how far scrollDownToRefresh may translate the refresh layer.
     */
    private int mMaxRefreshHeight;

    private int mStatus = STATUS_DEFAULT;

    /**
     * Stays true until the collapse rate reaches 1; that is, a partly collapsed header still
     * counts as expanded.
     */
    private boolean mExpandStatus = true;

    /**
     * Checked only by scrollDownToRefresh and startRefresh, so stopRefresh still ends a refresh
     * that is running.
     */
    private boolean mRefreshable = true;

    /**
     * When true, the four-argument onStartNestedScroll refuses every nested scroll, so no scroll
     * handler below runs.
     */
    private boolean disableNestedScroll = false;

    /**
     * Fired only when mExpandStatus actually flips, never for repeated equal values.
     */
    public interface OnExpandStateListener {
        void expandStateChanged(boolean isExpand);
    }

    /**
     * byGesture is true for a finger release past the threshold and false for startRefresh.
     */
    public interface OnRefreshListener {
        void onRefresh(boolean byGesture);
    }

    private OnRefreshListener mRefreshListener;

    private OnExpandStateListener mExpandStateListener;

    /**
     * Records the axes of the accepted nested scroll; it is updated by the four-argument accept
     * and stop callbacks.
     */
    private final NestedScrollingParentHelper mNsParentHelper = new NestedScrollingParentHelper(this);

    /**
     * Each constructor calls initView after super, so mBinding and the default heights exist
     * before any measure or scroll callback.
     */
    public MatchSubjectParentLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public MatchSubjectParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchSubjectParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout and attaches it to this view. The three heights are dp values converted
     * by ScreenUtil.dip2px; the header height is only provisional until a measured value replaces
     * it.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.match_subject_parent_layout, this, true);
        mRefreshHeight = ScreenUtil.dip2px(70f);
        mMaxRefreshHeight = ScreenUtil.dip2px(100f);
        mHeaderHeight = ScreenUtil.dip2px(100f);
    }

    /**
     * 更新头部高度
     */
    public void updateExpandHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mBinding.headerLayout != null) {
            mHeaderHeight = mBinding.headerLayout.getHeight();
        }
    }


    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        Object[] objArr = {child, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(parentHeightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55611, clsArr, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
                                        int heightUsed) {
        Object[] objArr = {child, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        clsArr[4] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55612, clsArr, Void.TYPE).isSupported) {
            return;
        }
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                lp.topMargin  + lp.bottomMargin,
                MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 55609, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            // getHeight is the size from the last layout, so on the first measure it is zero and
            // the resizing below waits for a later pass.
            int height = getHeight();
            if (height > 0) {
                // These LayoutParams heights are set after the children were already measured in
                // this pass, so they apply from the next measure pass.
                mBinding.refreshLayout.getLayoutParams().height = height;
                // 重新赋值一次
                mHeaderHeight = mBinding.headerLayout.getHeight();
                // The content area fills what lies below the tabs: for a height of 2000 and tabs
                // of 120 it becomes 1880.
                mBinding.recyclerLayout.getLayoutParams().height = height - mBinding.tabLy.getHeight();

                // If the first child measured shorter than the space left after padding and
                // margins, it is measured again EXACTLY to fill it; a child of 1800 in a space of
                // 2000 becomes 2000.
                if (getChildCount() > 0) {
                    final View scroll = getChildAt(0);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scroll.getLayoutParams();
                    final int childHeightMeasureSpec;
                    final int contentHeight = scroll.getMeasuredHeight();
                    final int parentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
                    if (contentHeight < parentHeight) {
                        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
                        scroll.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    }
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Object[] objArr = {child, target, Integer.valueOf(axes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = View.class;
        clsArr[1] = View.class;
        clsArr[2] = Integer.TYPE;
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55632, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return !disableNestedScroll && (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, Integer.valueOf(axes)}, this, changeQuickRedirect, false, 55633, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        Object[] objArr = {child, target, Integer.valueOf(axes), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = View.class;
        clsArr[1] = View.class;
        Class cls = Integer.TYPE;
        clsArr[2] = cls;
        clsArr[3] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55613, clsArr, Void.TYPE).isSupported) {
            return;
        }
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 55634, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStopNestedScroll(child);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, Integer.valueOf(type)}, this, changeQuickRedirect, false, 55614, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Object[] objArr = {target, Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        clsArr[4] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55635, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Object[] objArr = {target, Integer.valueOf(dx), Integer.valueOf(dy), consumed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = int[].class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55636, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        Object[] objArr = {target, Float.valueOf(velocityX), Float.valueOf(velocityY), Byte.valueOf(consumed ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = View.class;
        Class cls = Float.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        Class cls2 = Boolean.TYPE;
        clsArr[3] = cls2;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55637, clsArr, cls2);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT > 19) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Object[] objArr = {target, Float.valueOf(velocityX), Float.valueOf(velocityY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = View.class;
        Class cls = Float.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55638, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT > 19) {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55622, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (ev != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetHeadView();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55621, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void setExpandStateListener(OnExpandStateListener expandStateListener) {
        this.mExpandStateListener = expandStateListener;
    }

    /**
     * Moves to REFRESH and starts two animators at once: a float animator on refreshLayout ending
     * at mRefreshHeight, and an int animator on recyclerLayout. Their property names come from
     * Util.d.
     */
    private void onRefreshing(boolean byGesture) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(byGesture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55624, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setStatus(STATUS_REFRESH);
        mBinding.refreshHead.setStatus(3);
        float startY = mBinding.refreshLayout.getTranslationY();
        float startScrollY = mBinding.recyclerLayout.getScrollY();
        float endY = mRefreshHeight;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBinding.refreshLayout, Util.d(""), new float[]{endY});
        // For example, after a pull to 90 where scrollDownToRefresh set scrollY to -90, with a
        // threshold of 70, the end value is 90 - 90 - 70 = -70.
        int distance = (int) (startY + startScrollY - endY);
        ObjectAnimator anim2 = ObjectAnimator.ofInt(mBinding.recyclerLayout, Util.d(""), new int[]{distance});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2);
        set.start();

        // The listener is called right after the animation starts, not when it ends.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(byGesture);
        }
    }

    /**
     * Animates refreshLayout toward 0 and recyclerLayout toward translation plus scrollY; for a
     * pull of 40 with scrollY -40 that end value is 0. mStatus stays RESET until the animation
     * ends, which blocks new pulls until then.
     */
    private void onResetRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatus(STATUS_RESET);
        mBinding.refreshHead.setStatus(5);
        float startY = mBinding.refreshLayout.getTranslationY();
        float startScrollY = mBinding.recyclerLayout.getScrollY();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBinding.refreshLayout, Util.d(""), new float[]{(float) 0});
        ObjectAnimator anim2 = ObjectAnimator.ofInt(mBinding.recyclerLayout, Util.d(""), new int[]{(int) (startY + startScrollY)});
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 55641, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Only the end listener returns the state machine to DEFAULT and the head to
                // status 0.
                setStatus(STATUS_DEFAULT);
                mBinding.refreshHead.setStatus(0);
            }
        });
        set.playTogether(anim1, anim2);
        set.start();
    }

    /**
     * Forwards a negative (downward) leftover from onNestedScroll unchanged.
     */
    private void handleScrollDown(View target, int dyConsumed, int type) {
        Object[] objArr = {target, Integer.valueOf(dyConsumed), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55616, clsArr, Void.TYPE).isSupported) {
            return;
        }
        scrollDownWhenTopExpand(target, dyConsumed, type);
    }

    /**
     * Runs on each finger up or cancel, and only PULL acts: a translation at or beyond
     * mRefreshHeight refreshes, a smaller positive one snaps back, and zero leaves the state for
     * the next upward pre-scroll to clear.
     */
    private void resetHeadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (mStatus) {
            case STATUS_DEFAULT:
            case STATUS_RESET:
            case STATUS_REFRESH:
                break;
            case STATUS_PULL:
                float currentY = mBinding.refreshLayout.getTranslationY();
                // 大于高度
                if (currentY >= mRefreshHeight) {
                    onRefreshing(true);
                } else if (currentY > 0) {
                    onResetRefresh();
                }
                break;
        }

    }

    /**
     * 1. recyclerView scrollY大于0 消耗滚动
     *
     * 2. 如果顶部没有收起处理顶部
     *
     * 3. 处理下拉刷新
     *
     * @param target
     * @param dyConsumed
     * @param type
     */
    private void scrollDownWhenTopExpand(View target, int dyConsumed, int type) {
        Object[] objArr = {target, Integer.valueOf(dyConsumed), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55617, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Content scrolled past zero is undone first, so the header and refresh layer move only
        // after scrollY is back at 0.
        int scrollY = mBinding.recyclerLayout.getScrollY();
        // scrollY大于0 还原时先还原此值
        if (scrollY > 0) {
            // The max clamps the step so scrollY stops at 0: with scrollY 30 and dy -50 the step
            // is -30.
            int realDis = Math.max(dyConsumed, -scrollY);
            mBinding.recyclerLayout.scrollBy(0, realDis);
            // When a fling brings scrollY to 0, the child's fling is halted so that it does not go
            // on to expand the header or start a pull.
            if (type == ViewCompat.TYPE_NON_TOUCH && mBinding.recyclerLayout.getScrollY() == 0) {
                tryToStopScroll(target);
            }
        } else {
            // A negative translation means the header is at least partly collapsed.
            float topTranslateY = mBinding.rlLayoutForTransform.getTranslationY();
            if (topTranslateY < 0) {
                // 展开改为收起
                float realDis = Math.max(topTranslateY, dyConsumed * 0.5f);
                mBinding.rlLayoutForTransform.setTranslationY(topTranslateY - realDis);
                mBinding.headerLayout.setTranslationY(topTranslateY - realDis);
                float transY = topTranslateY - realDis;
                // The rate is the collapsed fraction: a translation of -60 with a header of 300
                // gives 0.2.
                float rate = Math.abs(transY / mHeaderHeight);
                mBinding.headerLayout.onTranslationY(rate);
                setExpandStatus(rate < 1.0);
            } else { // 处理当前顶部为展开状态下处理下拉刷新
                // Only a dragging finger starts a pull; a fling that reaches the fully expanded
                // header is stopped.
                if (type == ViewCompat.TYPE_TOUCH) {
                    scrollDownToRefresh(dyConsumed);
                } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                    tryToStopScroll(target);
                }
            }
        }
    }

    /**
     * The XOR is true only when the value differs, so the listener hears transitions only.
     */
    private void setExpandStatus(boolean expandStatus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(expandStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55626, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mExpandStatus ^ expandStatus) {
            mExpandStatus = expandStatus;
            if (mExpandStateListener != null) {
                mExpandStateListener.expandStateChanged(expandStatus);
            }
        }
    }

    /**
     * Changes are applied only when the status differs; refreshLayout's alpha is reset to 1 for
     * each of the four known states.
     */
    private void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 55627, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mStatus != status) {
            mStatus = status;
            if (mStatus == STATUS_DEFAULT ||
                    mStatus == STATUS_PULL ||
                    mStatus == STATUS_RESET ||
                    mStatus == STATUS_REFRESH) {
                mBinding.refreshLayout.setAlpha(1f);
            }
        }
    }

    /**
     * 停止target的滚动
     *
     * @param target
     */
    private void tryToStopScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 55619, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        } else if (target instanceof NestedScrollingChild2) {
            ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * 处理下拉刷新
     *
     * @param yConsumed
     */
    private void scrollDownToRefresh(int yConsumed) {
        // Does nothing when refresh is disabled, when mStatus is RESET or REFRESH, or when the
        // layer already sits at the cap.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(yConsumed)}, this, changeQuickRedirect, false, 55618, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !mRefreshable) {
            return;
        }
        if (mStatus != STATUS_DEFAULT && mStatus != STATUS_PULL) {
            return;
        }
        float currentY = mBinding.refreshLayout.getTranslationY();
        if (currentY >= mMaxRefreshHeight) {
            return;
        }
        setStatus(STATUS_PULL);
        // Half the downward finger distance is applied, capped at the cap: with the cap at 300,
        // current 290 and yConsumed -40, the step is min(20, 10) = 10. The result is truncated to
        // an int.
        float dy = Math.min(yConsumed * -0.5f, mMaxRefreshHeight - currentY);
        float translationY = (int) (currentY + dy);
        // recyclerLayout's scrollY is set to the negative of the translation, so the content moves
        // down with the refresh layer.
        mBinding.recyclerLayout.setScrollY((int) -translationY);
        mBinding.refreshLayout.setTranslationY(translationY);
        // The head gets status 2 at or past the refresh threshold and 1 below it.
        if (translationY >= mRefreshHeight) {
            mBinding.refreshHead.setStatus(2);
        } else {
            mBinding.refreshHead.setStatus(1);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Object[] objArr = {target, Integer.valueOf(dx), Integer.valueOf(dy), consumed, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = int[].class;
        clsArr[4] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55620, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (dy <= 0) {
            return;
        }
        // 下拉刷新
        if (mStatus == STATUS_PULL) {
            // During a pull, an upward drag first takes back the refresh translation before the
            // child may scroll.
            float currtentY = mBinding.refreshLayout.getTranslationY();
            if (currtentY <= 0) {
                setStatus(STATUS_DEFAULT);
            } else {
                // Consumes only what the translation allows: with a translation of 50 and dy 80,
                // 50 is consumed and the child scrolls the remaining 30.
                float minDy = Math.min(dy, currtentY);
                float resultY = (int) (currtentY - minDy);
                dy = (int) minDy;
                mBinding.recyclerLayout.scrollBy(0, dy);
                mBinding.refreshLayout.setTranslationY(resultY);

                consumed[1] = dy;
                // At or above the threshold the head gets status 2 through the two-argument
                // overload, above 0 it gets status 1, and at 0 the pull ends and the status
                // returns to DEFAULT.
                if (resultY >= mRefreshHeight) {
                    mBinding.refreshHead.setStatus(2, false);
                } else if (resultY > 0) {
                    mBinding.refreshHead.setStatus(1);
                } else {
                    mBinding.refreshHead.setStatus(0);
                    setStatus(STATUS_DEFAULT);
                }
            }
        } else {
            // 展开收起
            final float topTranslateY = mBinding.rlLayoutForTransform.getTranslationY();
            // Collapsing runs only in DEFAULT and while the header is not fully collapsed; in
            // RESET or REFRESH the whole dy is left to the child.
            if (mStatus == STATUS_DEFAULT && topTranslateY > -mHeaderHeight) {
                // Half of dy is applied, capped at what remains: from 0 with a header of 300 and
                // dy 40 the step is 20; from -290 the step is 10, reaching -300 with rate 1, which
                // reports the header as collapsed.
                float realDis = Math.min(topTranslateY + mHeaderHeight, dy * 0.5f);
                mBinding.rlLayoutForTransform.setTranslationY(topTranslateY - realDis);
                mBinding.headerLayout.setTranslationY(topTranslateY - realDis);
                float transY = topTranslateY - realDis;
                float rate = Math.abs(transY / mHeaderHeight);
                mBinding.headerLayout.onTranslationY(rate);
                setExpandStatus(rate < 1.0);
                // The full dy is reported as consumed although only half moved the header, so the
                // child does not scroll while the header collapses.
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Object[] objArr = {target, Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = View.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        clsArr[4] = cls;
        clsArr[5] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 55615, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Only a downward leftover, left when the child is at its top, is handled; an upward
        // leftover is ignored.
        if (dyUnconsumed > 0) {
            return;
        }
        if (dyUnconsumed < 0) {
            handleScrollDown(target, dyUnconsumed, type);
        }
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESH;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!mRefreshable) {
            return;
        }
        if (mStatus == STATUS_DEFAULT) {
            onRefreshing(false);
        }
    }

    /**
     * 结束刷新
     */
    public void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only during REFRESH, so a call made before a refresh starts or during the snap-back
        // does nothing.
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh();
        }
    }

    /**
     * 隐藏头部筛选条件
     */
    public void hideHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only in DEFAULT and only while the header counts as expanded.
        if (mStatus != STATUS_DEFAULT) {
            return;
        }
        if (!mExpandStatus) {
            return;
        }
        // A float animator on rlLayoutForTransform ends at -mHeaderHeight and an int animator on
        // headerLayout ends at mHeaderHeight. Their property names come from Util.d.
        ObjectAnimator obj = ObjectAnimator.ofFloat(mBinding.rlLayoutForTransform, Util.d(""), new float[]{-mHeaderHeight});
        ObjectAnimator animator = ObjectAnimator.ofInt(mBinding.headerLayout, Util.d(""), new int[]{mHeaderHeight});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(obj, animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 55642, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // mExpandStatus flips, and the listener is told, only when the animation ends.
                setExpandStatus(false);
            }
        });
        animatorSet.start();
    }

    public void resetAllView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignored unless mStatus is DEFAULT, so an active pull, reset or refresh keeps its layout.
        if (mStatus != STATUS_DEFAULT) {
            return;
        }
        // Both translations animate back to 0 while scrollY jumps to 0 at once. The expanded flag
        // is set immediately, before the animations finish.
        mBinding.rlLayoutForTransform.animate().translationY(0f).start();
        mBinding.recyclerLayout.setScrollY(0);
        mBinding.headerLayout.animate().translationY(0f).start();
        setExpandStatus(true);
    }

    public boolean isExpandStatus() {
        return mExpandStatus;
    }

    public void setRefreshable(boolean refreshable) {
        this.mRefreshable = refreshable;
    }

    public void setDisableNestedScroll(boolean disableNestedScroll) {
        this.disableNestedScroll = disableNestedScroll;
    }
}
