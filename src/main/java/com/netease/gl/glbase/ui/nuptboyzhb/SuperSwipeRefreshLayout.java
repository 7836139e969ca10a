package com.netease.gl.glbase.ui.nuptboyzhb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull down to refresh and push up to load more around one scrolling child. The child follows the
 * finger (at half its speed); a header view shows above it and a footer view below it. Past the
 * header's (footer's) height a release refreshes (loads more) and the listener is told; the layout
 * holds the header (footer) open until {@link #setRefreshing(boolean)} ({@link #setLoadMore(boolean)})
 * closes it.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /** An {@link OnPullRefreshListener} that does nothing; subclasses override what they handle. */
    public static class OnPullRefreshListenerAdapter implements OnPullRefreshListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onPullDistance(int distance) {
        }

        @Override
        public void onPullEnable(boolean enable) {
        }
    }

    private static final float DRAG_RATE = 0.5f;

    private View target;
    private View headerView;
    private View footerView;
    private int headerViewHeight;
    private int footerViewHeight;
    private int maxLoadMoreOffset;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean refreshEnabled = true;
    private final int touchSlop;
    private float initialY;
    private boolean beingDragged;
    private int offset;
    private ValueAnimator animator;
    /** How long the layout takes to move to its resting place, in ms. */
    private long animateToCorrectPositionDuration = 200;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerViewHeight = (int) (50 * density);
        footerViewHeight = (int) (50 * density);
    }

    // ---------- set up ----------

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setFooterView(View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setHeaderViewHeight(int height) {
        headerViewHeight = height;
    }

    /** Puts the content back at rest (no pull or push offset), stopping a running move. */
    public void resetTargetLayout() {
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
    }

    /** Caps how far the content follows a push up, in px; 0 (the default) leaves it uncapped. */
    public void setMaxLoadMoreOffset(int maxOffset) {
        maxLoadMoreOffset = maxOffset;
    }

    public void setFooterViewHeight(int height) {
        footerViewHeight = height;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    // ---------- state ----------

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Opens the header (without telling the listener) or closes it. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        animateTo(refreshing ? headerViewHeight : 0);
    }

    public boolean isLoadMore() {
        return loadingMore;
    }

    /** Opens the footer (without telling the listener) or closes it. */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        animateTo(loadMore ? -footerViewHeight : 0);
    }

    /** The content view: the first child that is neither the header nor the footer. */
    public View getTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    public boolean isChildScrollToTop() {
        View t = getTarget();
        return t == null || !t.canScrollVertically(-1);
    }

    public boolean isChildScrollToBottom() {
        View t = getTarget();
        return t == null || !t.canScrollVertically(1);
    }

    // ---------- layout ----------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View t = getTarget();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerViewHeight, MeasureSpec.EXACTLY));
        }
        if (footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(footerViewHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View child = getTarget();
        if (child != null) {
            child.layout(left, top, left + width, top + height);
        }
        if (headerView != null) {
            headerView.layout(left, top - headerViewHeight, left + width, top);
        }
        if (footerView != null) {
            footerView.layout(left, top + height, left + width, top + height + footerViewHeight);
        }
    }

    public void setAnimateToCorrectPositionDuration(long duration) {
        animateToCorrectPositionDuration = duration;
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private void animateTo(int end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, end);
        animator.setDuration(animateToCorrectPositionDuration);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    // ---------- touch ----------

    private boolean canPull() {
        return refreshEnabled && isEnabled() && pullRefreshListener != null && !refreshing && !loadingMore;
    }

    private boolean canPush() {
        return isEnabled() && pushLoadMoreListener != null && !refreshing && !loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if ((dy > touchSlop && canPull() && isChildScrollToTop())
                        || (dy < -touchSlop && canPush() && isChildScrollToBottom())) {
                    beingDragged = true;
                    initialY = ev.getY();
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                int distance = (int) ((ev.getY() - initialY) * DRAG_RATE);
                if (distance > 0 && canPull()) {
                    setOffset(distance);
                    pullRefreshListener.onPullDistance(distance);
                    pullRefreshListener.onPullEnable(distance >= headerViewHeight);
                } else if (distance < 0 && canPush()) {
                    if (maxLoadMoreOffset > 0) {
                        distance = Math.max(distance, -maxLoadMoreOffset);
                    }
                    setOffset(distance);
                    pushLoadMoreListener.onPushDistance(-distance);
                    pushLoadMoreListener.onPushEnable(-distance >= footerViewHeight);
                } else {
                    setOffset(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (offset >= headerViewHeight && canPull()) {
            refreshing = true;
            animateTo(headerViewHeight);
            pullRefreshListener.onRefresh();
        } else if (-offset >= footerViewHeight && canPush()) {
            loadingMore = true;
            animateTo(-footerViewHeight);
            pushLoadMoreListener.onLoadMore();
        } else {
            animateTo(0);
        }
    }
}
