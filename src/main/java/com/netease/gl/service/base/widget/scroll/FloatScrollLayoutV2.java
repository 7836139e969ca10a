/*
 * A RelativeLayout that claims vertical drags once they pass the touch slop and, depending on a
 * two-value state, either feeds them into an attached RecyclerView or only reports the gesture
 * direction to a Listener when the finger lifts. onInterceptTouchEvent records the down position
 * and takes over the gesture. onTouchEvent then tracks velocity, scrolls the list on each move
 * through scroll(), and on release calls syncState() and, in the scrolled-to-top state, may start
 * a fling. The inner ViewFlinger runs that fling frame by frame with an OverScroller and is
 * stopped whenever the scroll state leaves settling. The state and stored top margin change only
 * through the syncScrollTo methods, setCurrentTopMargin and the first measure; the layout itself
 * only stores the margin value.
 */
package com.netease.gl.service.base.widget.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FloatScrollLayoutV2 extends RelativeLayout {

    public static final String TAG = "FloatScrollLayoutV2";

    /**
     * Static field passed to every PatchProxy.proxy call in this class; each guarded method
     * returns early with the proxy's result whenever that result reports isSupported, otherwise it
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source-only marker for the two values held in state: 0 while the content sits at its initial
     * position, 1 once synced to the top; scroll() and the release fling only move the
     * RecyclerView in state 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int STATE_INITIAL = 0;
        int STATE_SCROLL_TO_TOP = 1;
    }

    /**
     * Used only by setScrollState to decide when the ViewFlinger must stop; SETTLING is set by
     * ViewFlinger.fling, IDLE on down and on a release without fling, DRAGGING on every move.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * When false, both touch handlers skip their own logic and fall through to RelativeLayout's
     * default behaviour, and attachRecyclerView leaves the list's vertical scrolling untouched.
     */
    private final AtomicBoolean isCanScroll = new AtomicBoolean(true);

    /**
     * Created lazily on the first handled touch event and cleared, not recycled, after up or
     * cancel, so one tracker is reused across gestures.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Both limits are device-scaled pixels per second from initWidget; release velocities below
     * the minimum mean no fling, larger ones are capped at the maximum.
     */
    private int mMinFlingVelocity;

    private int mMaxFlingVelocity;


    private float currentTopMargin;     //当前topMargin 值
    private final AtomicInteger state = new AtomicInteger(State.STATE_INITIAL);
    /**
     * Raw Y of the last down seen by onInterceptTouchEvent; used for the touch-slop test and as
     * the start point given to syncState on release, so the reported direction covers the whole
     * gesture.
     */
    private float actionY;
    /**
     * Raw Y of the previous touch sample; each move scrolls by the difference from this value and
     * then overwrites it, so scroll() receives per-event deltas rather than totals.
     */
    private float tempActionY;
    private RecyclerView mRecyclerView;
    /**
     * Default of 253 dp in pixels; replaced on the first measure by the real topMargin when the
     * layout params are RelativeLayout params, and used by syncScrollToInitial and the
     * no-RecyclerView top check.
     */
    private int mInitialMargin = DisplayUtil.dip2px(AppProfile.getContext(), 253);
    /**
     * Makes onMeasure read the margin only once; later measures leave mInitialMargin and
     * currentTopMargin alone.
     */
    private boolean isInitialized = false;
    /**
     * Multiplier from finger travel to list scroll: a 20 px drag with the default 1.2 scrolls the
     * RecyclerView by (int)(20 × 1.2) = 24 px.
     */
    private float mRecyclerViewScrollRatio = 1.2f;
    private Listener mListener;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final ViewFlinger mViewFlinger;


    public FloatScrollLayoutV2(Context context) {
        this(context, null);
    }

    public FloatScrollLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatScrollLayoutV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewFlinger = new ViewFlinger();
        initWidget(context, attrs, defStyle);
    }

    /**
     * Reads the device-scaled fling velocity limits; runs once from the constructor after
     * mViewFlinger has been created.
     */
    private void initWidget(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyle)}, this,
                changeQuickRedirect, false, 93201,
                new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the initial margin value and returns to state 0 without touching the layout params,
     * so positioning the view stays with the caller.
     */
    public void syncScrollToInitial() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93215, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        setCurrentTopMargin(mInitialMargin);
        state.set(State.STATE_INITIAL);
    }

    /**
     * Marks the content as scrolled to the top (margin 0, state 1), after which upward drags and
     * release flings are routed into the RecyclerView.
     */
    public void syncScrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93214, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        setCurrentTopMargin(0);
        state.set(State.STATE_SCROLL_TO_TOP);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false,
                93204, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * RecyclerView 有内容且没有滚动到顶部
     */
    private boolean isRecyclerViewNotScrollTop() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93207,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // True only when a LinearLayoutManager-backed list has items and its first completely
        // visible position is anything but 0; no adapter, no items or another manager type yields
        // false.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0 && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()!=0)
        {
            return true;
        }
        return false;
    }


    /**
     * RecyclerView 为空或已滚动到顶部；没有 RecyclerView 时，topMargin 为 0 或初始值
     */
    private boolean isRecyclerViewScrollTop() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93208,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // With a list: an empty adapter counts as at top, as does first completely visible
        // position 0 under a LinearLayoutManager; a null adapter gives false.
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                if (mRecyclerView.getAdapter().getItemCount() == 0) {
                    return true;
                }
                if (mRecyclerView.getAdapter().getItemCount() > 0 && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    return true;
                }
            }

        } else {
            // Without a list the stored margin decides: exactly 0 or exactly the initial margin
            // counts as resting at an end.
            if (currentTopMargin == 0 || currentTopMargin == mInitialMargin) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),
                new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false,
                93209, new Class[]{Integer.TYPE,
                        Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLayoutParams returns the params this view got from its parent; only RelativeLayout
        // params carry the topMargin read here, and in that case a value set earlier through
        // setInitialMargin is overwritten.
        if (!isInitialized) {
            isInitialized = true;
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp instanceof LayoutParams) {
                mInitialMargin = ((LayoutParams) lp).topMargin;
                currentTopMargin = mInitialMargin;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{ev},
                        this, changeQuickRedirect, false, 93202, new Class[]{MotionEvent.class},
                        Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        String TAG = Util.d("");
        LogUtil.d(TAG, Util.d("") + ev.getAction());


        // Down is recorded but never intercepted, so children still receive it; both the gesture
        // start and the last-sample position restart here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isCanScroll.get()) {
            LogUtil.d(TAG, Util.d(""));
            actionY = ev.getRawY();
            tempActionY = ev.getRawY();
        }
        // Once a move drifts more than the touch slop from the down point, up or down, the gesture
        // is claimed and later events go to onTouchEvent; horizontal travel is not checked.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isCanScroll.get() && Math.abs(ev.getRawY() - actionY) > ViewConfiguration.get(getContext())
                .getScaledTouchSlop()) {
            LogUtil.d(TAG, Util.d(""));
            return true;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{event},
                        this, changeQuickRedirect, false, 93203, new Class[]{MotionEvent.class},
                        Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        String TAG = Util.d("");
        // Every event is added to the tracker before the switch so the velocity computed on up
        // includes the final sample.
        if (isCanScroll.get()) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //down 之后状态就变成 idle
                    tempActionY = event.getRawY();
                    // Switching to IDLE stops a running ViewFlinger, so touching the screen halts
                    // a fling in progress.
                    setScrollState(SCROLL_STATE_IDLE);
                    LogUtil.d(TAG, Util.d(""));
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.d(TAG, Util.d(""));
                    // setScrollState does nothing when already DRAGGING, so only the first move of
                    // a gesture stops the flinger.
                    setScrollState(SCROLL_STATE_DRAGGING);
                    scroll(tempActionY,event.getRawY());
                    tempActionY = event.getRawY();
                    // Move is consumed here without calling super, unlike the other actions.
                    return true;
                case MotionEvent.ACTION_UP:
                    LogUtil.d(TAG, Util.d(""));
                    // Direction is judged from the down point to the up point, not from the last
                    // move, and is reported before any fling starts.
                    syncState(actionY, event.getRawY());
                    if (state.get() == State.STATE_SCROLL_TO_TOP && mRecyclerView != null) {
                        // Gives pixels per second capped at the maximum; the sign flips because an
                        // upward swipe has negative Y velocity but must scroll the list forward
                        // with a positive scrollBy, so -3000 becomes 3000.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        float velocityY = -mVelocityTracker.getYVelocity();
                        // Slow releases do not fling and go straight to IDLE below.
                        if (Math.abs(velocityY) < mMinFlingVelocity) {
                            velocityY = 0;
                        } else {
                            // Keeps the value within ±mMaxFlingVelocity; with a maximum of 8000, a
                            // value of 9000 becomes 8000.
                            velocityY = Math.max(-mMaxFlingVelocity, Math.min(velocityY, mMaxFlingVelocity));
                        }
                        if (velocityY != 0) {
                            mViewFlinger.fling((int) velocityY);
                        } else {
                            setScrollState(SCROLL_STATE_IDLE);
                        }
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                    //即将进入down可以复位
                    resetTouch();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.d(TAG, Util.d(""));
                    // Cancel clears the tracker but leaves the scroll state and any running fling
                    // as they are.
                    resetTouch();
                    break;
            }
        }
        // Actions other than move also reach the default View handling, and its result is
        // returned.
        return super.onTouchEvent(event);
    }

    /**
     * Clears the samples so the next gesture's velocity starts fresh while the tracker object is
     * kept for reuse.
     */
    private void resetTouch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93218, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }


    /**
     * 移动
     */
    private void scroll(float beforeY, float afterY) {
        if (PatchProxy.proxy(new Object[]{new Float(beforeY),
                new Float(afterY)}, this, changeQuickRedirect, false, 93205,
                new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 向上
        boolean isUpScroll = false;
        // Raw Y falling (beforeY > afterY) means the finger moved up; only the absolute distance
        // is kept and the branch supplies the sign.
        float moveDistance = Math.abs(beforeY - afterY);
        if (beforeY > afterY) {
            isUpScroll = true;
        }
        // Up moves in state 1 scroll the list forward whenever one is attached; down moves in
        // state 1 scroll it back only while its first item is not fully visible; every other case,
        // including all moves in state 0, turns list scrolling off and moves nothing.
        if (isUpScroll && state.get() == State.STATE_SCROLL_TO_TOP && mRecyclerView != null) {
            enableRecyclerViewScroll();
            int moveResult = (int) (moveDistance * mRecyclerViewScrollRatio);
            mRecyclerView.scrollBy(0, moveResult);
        } else if (!isUpScroll && state.get() == State.STATE_SCROLL_TO_TOP && isRecyclerViewNotScrollTop()) {
            enableRecyclerViewScroll();
            int moveResult = (int) (moveDistance * mRecyclerViewScrollRatio);
            mRecyclerView.scrollBy(0, -moveResult);
        } else {
            disableRecyclerViewScroll();
        }

    }

    /**
     * 移动状态
     */
    private void syncState(float beforeY, float afterY) {
        if (PatchProxy.proxy(new Object[]{new Float(beforeY),
                new Float(afterY)}, this, changeQuickRedirect, false, 93206,
                new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        boolean isUpScroll = false;
        float moveDistance = Math.abs(beforeY - afterY);
        if (beforeY > afterY) {
            isUpScroll = true;
        }
        // A release at exactly the down position reports nothing.
        if (moveDistance <= 0) {
            return;
        }

        if (mListener == null) {
            return;
        }

        // In state 1 the direction is reported only when the list is empty or shows its first item
        // fully, so a drag that ends deep in the list stays silent; in state 0 every non-zero drag
        // is reported.
        if (state.get() == State.STATE_SCROLL_TO_TOP) {
            if (isRecyclerViewScrollTop()) {
                mListener.onScroll(state.get(), isUpScroll);
            }
        } else {
            mListener.onScroll(state.get(), isUpScroll);
        }
    }


    private void setScrollState(final int newState) {
        if (PatchProxy.proxy(new Object[]{new Integer(newState)}, this,
                changeQuickRedirect, false, 93217, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Repeating the current state returns early, so the flinger is not stopped again on every
        // move event.
        if (newState == mScrollState) {
            return;
        }
        mScrollState = newState;
        // Any state other than SETTLING ends a fling; fling() sets SETTLING before starting the
        // scroller so it does not cancel itself.
        if (newState != SCROLL_STATE_SETTLING) {
            mViewFlinger.stop();
        }
    }

    public void setCanScroll(boolean isCanScroll) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isCanScroll ? 1 : 0))}, this,
                changeQuickRedirect, false, 93210, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Takes effect from the next touch event; a fling already running is not stopped here.
        this.isCanScroll.set(isCanScroll);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false,
                93211, new Class[]{RecyclerView.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Replaces any earlier list without re-enabling it; the new list's vertical scrolling is
        // switched off up front so drags are handled here until scroll() enables it.
        this.mRecyclerView = recyclerView;
        if (isCanScroll.get()) {
            disableRecyclerViewScroll();
        }
    }

    private void disableRecyclerViewScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93212, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (mRecyclerView != null) {
            // Only a ScrollLinearLayoutManager is toggled; with any other layout manager the list
            // keeps its own scrolling.
            if (mRecyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
                ((ScrollLinearLayoutManager) mRecyclerView.getLayoutManager()).setCanVerticalScroll(false);
            }
        }
    }

    private void enableRecyclerViewScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93213, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (mRecyclerView != null) {
            if (mRecyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
                ((ScrollLinearLayoutManager) mRecyclerView.getLayoutManager()).setCanVerticalScroll(true);
            }
        }
    }

    /**
     * Used by syncScrollToInitial and the top check, but a later first onMeasure may replace it
     * with the layout's topMargin.
     */
    public void setInitialMargin(int initialMargin) {
        mInitialMargin = initialMargin;
    }

    /**
     * Affects drag scrolling in scroll() only; flings use the raw release velocity.
     */
    public void setRecyclerViewScrollRatio(float ratio) {
        mRecyclerViewScrollRatio = ratio;
    }

    public float getCurrentTopMargin() {
        return currentTopMargin;
    }

    public void setCurrentTopMargin(float currentTopMargin) {
        this.currentTopMargin = currentTopMargin;
    }

    public int getInitialMargin() {
        return mInitialMargin;
    }

    public int getCurrentState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93216,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        return state.get();
    }

    /**
     * Quintic ease-out f(t) = (t − 1)^5 + 1, fast at first and slow near the end, e.g. f(0.5) = 1
     * − 0.03125 = 0.96875.
     */
    private static final Interpolator sQuinticInterpolator = new Interpolator() {

        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Fling driver: the OverScroller computes a virtual position starting at 0, and each animation
     * frame scrolls the RecyclerView by the change since the previous frame.
     */
    public class ViewFlinger implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int mLastFlingY;
        private OverScroller mScroller;
        /**
         * These two flags coalesce posts: while run() executes, postOnAnimation only sets
         * mReSchedulePostAnimationCallback, and enableRunOnAnimationRequests then posts once.
         */
        private boolean mEatRunOnAnimationRequest;
        private boolean mReSchedulePostAnimationCallback;

        ViewFlinger() {
            this.mLastFlingY = 0;
            this.mEatRunOnAnimationRequest = false;
            this.mReSchedulePostAnimationCallback = false;
            this.mScroller = new OverScroller(getContext(), FloatScrollLayoutV2.sQuinticInterpolator);
        }

        private void disableRunOnAnimationRequests() {
            this.mReSchedulePostAnimationCallback = false;
            this.mEatRunOnAnimationRequest = true;
        }

        private void enableRunOnAnimationRequests() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93223,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            this.mEatRunOnAnimationRequest = false;
            if (this.mReSchedulePostAnimationCallback) {
                this.postOnAnimation();
            }
        }

        public void fling(int velocityY) {

            if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 93221,
                    new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Reset to 0 to match the scroller's start position, so the first frame's delta equals
            // the distance travelled.
            this.mLastFlingY = 0;
            setScrollState(SCROLL_STATE_SETTLING);
            // Bounds of Integer.MIN_VALUE to MAX_VALUE put no limit on the virtual position, so
            // the fling runs until its velocity decays.
            this.mScroller.fling(0, 0, 0, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            this.postOnAnimation();
        }

        void postOnAnimation() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93224,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (this.mEatRunOnAnimationRequest) {
                this.mReSchedulePostAnimationCallback = true;
            } else {
                // Removing any queued instance first keeps at most one run pending on the view.
                removeCallbacks(this);
                ViewCompat.postOnAnimation(FloatScrollLayoutV2.this, this);
            }
        }

        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93220,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            disableRunOnAnimationRequests();
            OverScroller scroller = this.mScroller;
            // 直到fling结束，我们直接更新滚动
            if (scroller.computeScrollOffset()) {
                final int y = scroller.getCurrY();
                // Delta from the previous frame: positions 120 then 200 scroll the list by 120 and
                // then 80.
                int dy = y - mLastFlingY;
                mLastFlingY = y;
                mRecyclerView.scrollBy(0, dy);
                // Deferred by the eat flag and issued by enableRunOnAnimationRequests below; once
                // computeScrollOffset returns false, no new frame is posted and the fling ends.
                postOnAnimation();
            }
            enableRunOnAnimationRequests();
        }

        public void stop() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93222,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Drops a pending frame and finishes the scroller, so a later run() finds no offset to
            // apply.
            removeCallbacks(this);
            this.mScroller.abortAnimation();
        }
    }

    /**
     * Called from syncState on finger up with the state value at that moment; isUp is true when
     * the release point is above the down point.
     */
    public interface Listener {
        /**
         * @param state 当前状态
         * @param isUp  是否是向上滑动
         */
        void onScroll(int state, boolean isUp);
    }
}
