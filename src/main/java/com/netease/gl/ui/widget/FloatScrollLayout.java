/*
 * A RelativeLayout that moves itself vertically by changing its own top margin as the user drags,
 * from 0 at the top down to the initial margin plus a bottom limit. onInterceptTouchEvent stores
 * the DOWN position and takes over every second MOVE, after which onTouchEvent passes each MOVE
 * step to scroll(). scroll() either scrolls the attached RecyclerView, once the layout sits at the
 * top, or shifts and clamps the margin. It then notifies the Listener only when the state changes.
 * Margin movement works only when the parent gives RelativeLayout.LayoutParams.
 */
package com.netease.gl.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.widget.scroll.ScrollLinearLayoutManager;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可实现相关页面悬空滑动效果的自定义布局
 */
public class FloatScrollLayout extends RelativeLayout {

    public static final String TAG = "FloatScrollLayout";

    /**
     * With 1, the first MOVE only bumps the counter and the second resets it and intercepts; the
     * counter is not reset on DOWN, so it carries over between gestures.
     */
    private static final int MAX_MOVE_INTERCEPT_COUNT = 1;
    private final AtomicBoolean isCanScroll = new AtomicBoolean(true);
    /**
     * Starts at STATE_INITIAL and changes only through onScrollTop, onScrolling and
     * onScrollBottom.
     */
    private final AtomicInteger state = new AtomicInteger(State.STATE_INITIAL);
    private RecyclerView mRecyclerView;
    /**
     * Base margin that each drag step adds to or subtracts from; kept as a float copy of the
     * applied topMargin.
     */
    private float currentTopMargin;
    private boolean isInitialized = false;

    /**
     * Default 253dp, replaced on the first onMeasure by the real topMargin when the params are
     * RelativeLayout params.
     */
    private int mInitialMargin = DisplayUtil.dip2px(AppProfile.getContext(), 253);
    private int mMarginBottomLimit = DisplayUtil.dip2px(AppProfile.getContext(), 100);
    /**
     * Multiplies finger travel into list scroll, e.g. a 20px drag scrolls the list 24px.
     */
    private float mRecyclerViewScrollRatio = 1.2f;
    /**
     * Raw screen Y of the last handled point; raw coordinates stay fixed while this layout moves,
     * whereas view-local Y would shift with the margin.
     */
    private float actionY;
    private final AtomicInteger mMoveInterceptCount = new AtomicInteger(0);
    private Listener mListener;

    public FloatScrollLayout(Context context) {
        this(context, null);
    }

    public FloatScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context, attrs, defStyleAttr);
    }

    private void initWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * Only a ScrollLinearLayoutManager can be locked; any other layout manager is left as is.
     */
    private void disableRecyclerViewScroll() {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
            ScrollLinearLayoutManager layoutManager = (ScrollLinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setCanVerticalScroll(false);
            }
        }
    }

    private void enableRecyclerViewScroll() {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
            ScrollLinearLayoutManager layoutManager = (ScrollLinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setCanVerticalScroll(true);
            }
        }
    }

    /**
     * Lowest position, e.g. 253dp + 100dp gives a margin of 353dp.
     */
    private int getMaxBottomMargin() {
        return mInitialMargin + mMarginBottomLimit;
    }

    private int getMaxTopMargin() {
        return 0;
    }

    /**
     * List scrolling is locked right away so drags move the layout until it reaches the top.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        disableRecyclerViewScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        String message = Util.d("") + ev.getAction();
        String logTag = Util.d("");
        LogUtil.d(logTag, message);
        // The DOWN position is kept even though DOWN is not intercepted, because it is the base
        // for the first MOVE after interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isCanScroll.get()) {
                LogUtil.d(logTag, Util.d(""));
                actionY = ev.getRawY();
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isCanScroll.get()) {
                if (mMoveInterceptCount.get() == MAX_MOVE_INTERCEPT_COUNT) {
                    mMoveInterceptCount.set(0);
                    LogUtil.d(logTag, Util.d(""));
                    return true;
                } else {
                    mMoveInterceptCount.addAndGet(1);
                    LogUtil.d(logTag, Util.d("") + mMoveInterceptCount.get());
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * When scrolling is disabled, every event goes straight to RelativeLayout's handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll.get()) {
            String logTag = Util.d("");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    actionY = event.getRawY();
                    LogUtil.d(logTag, Util.d(""));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta runs from the previous point, then actionY advances so each MOVE
                    // applies only its own step, e.g. 500 to 480 moves 20px with the finger going
                    // up.
                    scroll(actionY, event.getRawY());
                    actionY = event.getRawY();
                    LogUtil.d(logTag, Util.d(""));
                    return true;
                case MotionEvent.ACTION_UP:
                    LogUtil.d(logTag, Util.d(""));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.d(logTag, Util.d(""));
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void scroll(float up, float down) {
        // isDragDownToShowProductList is true when the raw Y decreases, i.e. the finger moves up
        // the screen.
        float mOffDistance = Math.abs(down - up);

        boolean isDragDownToShowProductList = up > down;

        // At the top with the finger moving up, the list scrolls forward by distance times ratio
        // instead of moving the layout.
        if (isDragDownToShowProductList && state.get() == State.STATE_SCROLL_TO_TOP && mRecyclerView != null) {
            enableRecyclerViewScroll();
            int offset = (int) (mOffDistance * mRecyclerViewScrollRatio);
            mRecyclerView.scrollBy(0, offset);
        } else if (!isDragDownToShowProductList
                && state .get() == State.STATE_SCROLL_TO_TOP
                && isRecyclerViewNotScrollTop()) {
            // Reached at the top with the finger moving down while the list's first item is not
            // fully visible, so the list scrolls back before the layout moves.
            enableRecyclerViewScroll();
            int offset = (int) (mOffDistance * mRecyclerViewScrollRatio);
            mRecyclerView.scrollBy(0, -offset);
        } else {
            disableRecyclerViewScroll();
            // Finger up lowers the margin and finger down raises it, then the result is clamped,
            // e.g. 300 - 20 = 280, while 10 - 20 = -10 clamps to 0.
            int scrollMargin = (int) (isDragDownToShowProductList ? (currentTopMargin - mOffDistance) : (currentTopMargin + mOffDistance));
            if (scrollMargin < getMaxTopMargin()) {
                scrollMargin = getMaxTopMargin();
            }
            if (scrollMargin > getMaxBottomMargin()) {
                scrollMargin = getMaxBottomMargin();
            }

            ViewGroup.LayoutParams layoutParams = FloatScrollLayout.this.getLayoutParams();
            // With any other params type nothing moves and currentTopMargin stays unchanged.
            if (layoutParams instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) layoutParams;

                // At a clamp the margin repeats, so returning here skips a relayout and any state
                // change.
                if (params.topMargin == scrollMargin) {
                    return;
                }
                params.topMargin = scrollMargin;
                setLayoutParams(params);
                currentTopMargin = scrollMargin;
                // Reaching 0 marks the top, after which upward drags go to the list; reaching the
                // maximum marks the bottom; anything between is scrolling.
                if (scrollMargin == getMaxTopMargin()) {
                    onScrollTop();
                } else if (scrollMargin == getMaxBottomMargin()) {
                    onScrollBottom();
                } else {
                    onScrolling();
                }
            }
        }
    }

    /**
     * An empty or absent adapter or a non-linear layout manager gives false; when no item is
     * completely visible, the position is -1 and counts as not at the top.
     */
    private boolean isRecyclerViewNotScrollTop() {
        if (mRecyclerView != null
                && mRecyclerView.getAdapter() != null
                && (mRecyclerView.getAdapter().getItemCount() > 0)
                && (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)
                && (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A value set before the first measure is replaced there when the params are RelativeLayout
     * params.
     */
    public void setInitialMargin(int initialMargin) {
        mInitialMargin = initialMargin;
    }

    public void setMarginBottomLimit(int limit) {
        mMarginBottomLimit = limit;
    }

    public void setRecyclerViewScrollRatio(float ratio) {
        mRecyclerViewScrollRatio = ratio;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll.set(canScroll);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once, so re-measures caused by setLayoutParams in scroll do not overwrite the
        // initial margin with a dragged one.
        if (!isInitialized) {
            isInitialized = true;
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if(layoutParams instanceof LayoutParams){
                LayoutParams params = (LayoutParams) layoutParams;
                int topMargin = params.topMargin;
                currentTopMargin = topMargin;
                mInitialMargin = topMargin;
            }
        }
    }

    public float getCurrentTopMargin() {
        return currentTopMargin;
    }

    /**
     * Changes only the drag base; the layout's real topMargin is not touched here.
     */
    public void setCurrentTopMargin(float currentTopMargin) {
        this.currentTopMargin = currentTopMargin;
    }

    /**
     * Each of the three state methods returns early when already in that state, so the Listener
     * fires only on transitions.
     */
    public void onScrollTop(){
        if (state.get() == State.STATE_SCROLL_TO_TOP) {
            return;
        }
        state.set(State.STATE_SCROLL_TO_TOP);
        if(mListener != null){
            mListener.onScroll(State.STATE_SCROLL_TO_TOP);
        }
    }

    public void onScrolling(){
        if (state.get() == State.STATE_SCROLLING) {
            return;
        }
        state.set(State.STATE_SCROLLING);
        if(mListener != null){
            mListener.onScroll(State.STATE_SCROLLING);
        }
    }

    public void onScrollBottom(){
        if (state.get() == State.STATE_SCROLL_TO_BOTTOM) {
            return;
        }
        state.set(State.STATE_SCROLL_TO_BOTTOM);
        if(mListener != null){
            mListener.onScroll(State.STATE_SCROLL_TO_BOTTOM);
        }
    }

    /**
     * Sets the base to 0 and the state to top without moving the layout, so the next drag computes
     * from margin 0.
     */
    public void syncScrollToTop(){
        setCurrentTopMargin(getMaxTopMargin());
        onScrollTop();
    }

    public int getCurrentState() {
        return state.get();
    }

    /**
     * Source-only int constants; getCurrentState and Listener.onScroll use these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

        int STATE_INITIAL = 0;
        int STATE_SCROLLING = 1;
        int STATE_SCROLL_TO_TOP = 2;
        int STATE_SCROLL_TO_BOTTOM = 3;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener{
        void onScroll(int state);
    }
}
