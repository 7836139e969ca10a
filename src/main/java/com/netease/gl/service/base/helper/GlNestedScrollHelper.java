/*
 * Turns the touch events of a view that implements NestedScrollingChild2 into nested scroll and
 * fling calls to its nested parent. The owner forwards each MotionEvent to dispatchTouchEvent,
 * which sends pointer movement through pre-scroll and scroll dispatches and records velocity. On
 * ACTION_UP the velocity goes to fling, which first offers it to the parent and otherwise starts
 * ViewFlinger, an OverScroller run once per animation frame that feeds the same dispatch path with
 * the non-touch type. The touch path and the flinger share the consumed/offset buffers, the nested
 * offsets and the scroll state, and setScrollState stops the flinger whenever the state leaves
 * settling.
 */
package com.netease.gl.service.base.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

/**
 * Each method that checks the static changeQuickRedirect first asks PatchProxy whether it supports
 * that call; when it does, the call is forwarded through PatchProxy and the method's own body is
 * skipped.
 */
public class GlNestedScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "GlNestedScrollHelper";
    /**
     * Scroll states held in mScrollState; only SETTLING keeps ViewFlinger running, any change to
     * another state stops it.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Gates log output; while false, log prints nothing.
     */
    private boolean debugLog = false;

    /**
     * Raw screen coordinates of the previous event, rewritten after every event so each move
     * yields the delta since the last one.
     */
    private int mLastY;
    private int mLastX;

    /**
     * Scaled fling bounds from the global context's ViewConfiguration: velocities below the
     * minimum are zeroed in fling, and the maximum caps the tracker's computed velocity.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private View mChildView;
    private final ViewFlinger mViewFlinger;

    /**
     * Reusable out-buffers that dispatchNestedPreScroll and dispatchNestedScroll fill with the
     * parent's consumed distance and the view's window offset, index 0 for x and 1 for y.
     */
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];

    private Context mContext;
    private int mScrollState;
    /**
     * Becomes true once a move gets past the touch slop and stays true until ACTION_UP or
     * ACTION_CANCEL; onInterceptTouchEvent reports it.
     */
    private boolean isNestedScroll = false;
    private boolean isUnConsumed = false;
    /**
     * Vertical distance left after the parent's pre-scroll on the latest move, reset to 0 on down,
     * up and cancel.
     */
    private int unConsumedY = 0;
    /**
     * Cleared at the start of each dispatched event; set when the parent takes part of a
     * pre-scroll or moves the view vertically during a nested scroll.
     */
    private boolean mParentConsumedY = false;
    /**
     * Sum of the window offsets reported by the parent since ACTION_DOWN, used to shift the
     * tracked event so velocity follows the finger rather than the moving view.
     */
    private final int[] mNestedOffsets = new int[2];
    /**
     * A fixed slop of 8 pixels, not the scaled ViewConfiguration value, so its physical size
     * depends on screen density.
     */
    private static final int mTouchSlop = 8;

    /**
     * Obtained lazily on the first event and reused; it is cleared, not recycled, after up and
     * cancel.
     */
    private VelocityTracker mVelocityTracker;

    private final NestedScrollingChild2 mScrollingChild;

    public int getUnConsumedY() {
        return unConsumedY;
    }

    public boolean isUnConsumed() {
        return isUnConsumed;
    }

    public boolean isNestedScroll() {
        return isNestedScroll;
    }

    public boolean isParentConsumedY() {
        return mParentConsumedY;
    }

    /**
     * Quintic ease-out for the fling: t = 0.5 becomes -0.5, and (-0.5)^5 + 1 = 0.96875, so most of
     * the distance is covered early.
     */
    private static final Interpolator sQuinticInterpolator = new Interpolator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * mContext must be set before ViewFlinger is built, because its OverScroller takes the outer
     * mContext; when the child is not a View, mContext and mChildView stay null.
     */
    public GlNestedScrollHelper(NestedScrollingChild2 scrollingChild) {
        final ViewConfiguration vc = ViewConfiguration.get(ContextProvider.getGlobalContext());
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.mScrollingChild = scrollingChild;
        if (scrollingChild instanceof View) {
            mChildView = (View) scrollingChild;
            mContext = mChildView.getContext();
        }
        mViewFlinger = new ViewFlinger();
    }

    private void log(String msg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 87907, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 87907, new Class[]{String.class}, Void.TYPE);
        } else if (debugLog) {
            LogUtil.d(Util.d(""), msg);
        }

    }

    /**
     * Handles one event of the gesture and must see every event from ACTION_DOWN to ACTION_UP or
     * ACTION_CANCEL, because state is only reset at those points.
     */
    public void dispatchTouchEvent(MotionEvent e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 87908, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 87908, new Class[]{MotionEvent.class}, Void.TYPE);
        } else {
            mParentConsumedY = false;
            boolean eventAddedToVelocityTracker = false;
            final int action = e.getActionMasked();
            // Raw screen coordinates keep deltas independent of the view's own position, which the
            // nested parent may change during the gesture.
            final int curY = (int) e.getRawY();
            final int curX = (int) e.getRawX();
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }

            if (action == MotionEvent.ACTION_DOWN) {
                mNestedOffsets[1] = 0;
                mNestedOffsets[0] = 0;
            }
            // The copy is shifted by the accumulated nested offsets before it reaches the velocity
            // tracker, and the original event is left untouched.
            final MotionEvent vtev = MotionEvent.obtain(e);
            vtev.offsetLocation(mNestedOffsets[0], mNestedOffsets[1]);

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    setScrollState(GlNestedScrollHelper.SCROLL_STATE_IDLE);
                    mLastX = curX;
                    mLastY = curY;
                    // Opens a touch-type nested scroll on the vertical axis so the following
                    // pre-scroll and scroll dispatches reach a cooperating parent.
                    mScrollingChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    isUnConsumed = false;
                    unConsumedY = 0;
                    mNestedOffsets[1] = 0;
                    mNestedOffsets[0] = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Positive dy means the finger moved up the screen; both deltas are previous
                    // minus current.
                    int dy = mLastY - curY;
                    int dx = mLastX - curX;
                    // The slop is subtracted only until the gesture counts as a nested scroll: dy
                    // 20 gives 12 and starts it, dy -5 gives min(0, 3) = 0 and does not.
                    if (!isNestedScroll) {
                        if (dy > 0) {
                            dy = Math.max(0, dy - mTouchSlop);
                        } else {
                            dy = Math.min(0, dy + mTouchSlop);
                        }
                        if (dy != 0)
                            isNestedScroll = true;
                    }
                    // start pre-scroll
                    if (mScrollingChild.dispatchNestedPreScroll(dx, dy, mScrollConsumed, mScrollOffset, ViewCompat.TYPE_TOUCH)) {
                        // The parent took part of the movement, so its share is removed from dx
                        // and dy and any shift it applied to the view is added to the nested
                        // offsets.
                        mParentConsumedY = true;
                        log(Util.d("") + dy);
                        log(Util.d("") + mScrollConsumed[1]);
                        dx -= mScrollConsumed[0];
                        dy -= mScrollConsumed[1];
                        mNestedOffsets[0] += mScrollOffset[0];
                        mNestedOffsets[1] += mScrollOffset[1];
                    }
                    // What remains after the parent's pre-scroll is split into what the child
                    // consumes and what is handed back to the parent.
                    scrollNested(dx, dy, ViewCompat.TYPE_TOUCH);
                    childScroll(dx, dy);
                    // Stores dy after slop and the parent's pre-scroll share, before scrollNested
                    // runs, so callers see what the parent left over.
                    unConsumedY = dy;
                    log(Util.d("") + dy);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    mScrollingChild.stopNestedScroll();
                    mVelocityTracker.clear();
                    isNestedScroll = false;
                    isUnConsumed = false;
                    unConsumedY = 0;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The up event is added before velocity is computed so the final position
                    // counts; the flag stops the common add below from adding it twice.
                    mVelocityTracker.addMovement(vtev);
                    eventAddedToVelocityTracker = true;
                    // Units of 1000 give pixels per second, and each axis is clamped to plus or
                    // minus mMaxFlingVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);

                    final float xVel = mVelocityTracker.getXVelocity();
                    final float yVel = mVelocityTracker.getYVelocity();
                    fling((int) xVel, (int) yVel);
                    mVelocityTracker.clear();
                    mScrollingChild.stopNestedScroll();
                    isNestedScroll = false;
                    isUnConsumed = false;
                    unConsumedY = 0;
                    break;
                }
            }

            // Updated after every action, including down, so the next move measures from this
            // event.
            mLastX = curX;
            mLastY = curY;
            if (!eventAddedToVelocityTracker) {
                mVelocityTracker.addMovement(vtev);
            }
            // The copy from MotionEvent.obtain is recycled here after each use.
            vtev.recycle();
        }
    }

    /**
     * Splits a delta into consumed and unconsumed parts per axis; with childConsumeX and
     * childConsumeY returning 0, the whole delta is reported to the parent as unconsumed.
     */
    private void scrollNested(int dx, int dy, int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dx, dy, type}, this, changeQuickRedirect, false, 87909, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dx, dy, type}, this, changeQuickRedirect, false, 87909, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            int dxConsumed = 0;
            int dxUnconsumed = 0;
            int dyConsumed = 0;
            int dyUnconsumed = 0;
            if (dx != 0) {
                dxConsumed = childConsumeX(dx);
                dxUnconsumed = dx - dxConsumed;
            }
            if (dy != 0) {
                dyConsumed = childConsumeY(dy);
                dyUnconsumed = dy - dyConsumed;
            }
            childScroll(dxConsumed, dyConsumed);
            // hand the remaining distance to the nested scrolling parent
            if (mScrollingChild.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mScrollOffset, type)) {
                log(Util.d("") + dyUnconsumed);
                // Only a vertical window offset marks the parent as having moved the view in y;
                // both axes still go into the nested offsets.
                if (mScrollOffset[1] != 0) {
                    mParentConsumedY = true;
                }
                mNestedOffsets[0] += mScrollOffset[0];
                mNestedOffsets[1] += mScrollOffset[1];
            } else {
                log(Util.d("") + dyUnconsumed);
            }
            childScroll(dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * Passed to dispatchNestedFling as its consumed flag, so the parent is told the child does not
     * consume the fling.
     */
    private boolean canScroll() {
        return false;
    }

    /**
     * Vertical velocity is then run by the child's own flinger, while horizontal velocity only
     * goes to the parent.
     */
    private boolean fling(int velocityX, int velocityY) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 87910, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 87910, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        } else {
            // Each axis under the minimum is zeroed separately: with a minimum of 150, (100, 2000)
            // becomes (0, 2000) and still flings, while (100, 120) becomes idle.
            if (Math.abs(velocityX) < mMinFlingVelocity) {
                velocityX = 0;
            }
            if (Math.abs(velocityY) < mMinFlingVelocity) {
                velocityY = 0;
            }
            if (velocityX == 0 && velocityY == 0) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                setScrollState(SCROLL_STATE_SETTLING);
                // A parent that takes the whole fling in pre-fling ends the handling here;
                // otherwise it is told about the fling and the child flings too.
                if (!mScrollingChild.dispatchNestedPreFling(velocityX, velocityY)) {
                    boolean canScroll = canScroll();
                    mScrollingChild.dispatchNestedFling(velocityX, velocityY, canScroll);
                    childFling(velocityY);
                }
            }
            return false;
        }
    }

    private int childConsumeY(int dy) {
        return 0;
    }

    private int childConsumeX(int dx) {
        return 0;
    }

    private void childScroll(int dxConsumed, int dyConsumed) {
    }

    /**
     * Repeated requests for the current state do nothing; changing to any state other than
     * SETTLING stops the flinger.
     */
    private void setScrollState(int scrollState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{scrollState}, this, changeQuickRedirect, false, 87912, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{scrollState}, this, changeQuickRedirect, false, 87912, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (scrollState != mScrollState) {
            mScrollState = scrollState;
            if (scrollState != SCROLL_STATE_SETTLING) {
                mViewFlinger.stop();
            }
        }
    }

    /**
     * A non-touch nested scroll is opened first so that the flinger's per-frame dispatches, sent
     * with TYPE_NON_TOUCH, reach the parent.
     */
    private void childFling(int velocityY) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{velocityY}, this, changeQuickRedirect, false, 87911, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{velocityY}, this, changeQuickRedirect, false, 87911, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mScrollingChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
            mViewFlinger.fling(velocityY);
        }
    }

    /**
     * Runs on the view's animation frames, advancing the OverScroller and dispatching each frame's
     * distance until the scroller finishes or is stopped.
     */
    public class ViewFlinger implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final OverScroller mScroller;
        /**
         * Scroller position reached on the previous frame; the per-frame delta is measured from it
         * and it is reset to 0 when a fling starts.
         */
        private int mLastFlingY = 0;

        /**
         * While the flinger's own run is in progress, postOnAnimation calls are not posted; each
         * one only sets mReSchedulePostAnimationCallback, which causes a single post when run
         * ends.
         */
        private boolean mEatRunOnAnimationRequest = false;
        private boolean mReSchedulePostAnimationCallback = false;

        public ViewFlinger() {
            mScroller = new OverScroller(mContext, sQuinticInterpolator);
        }

        @Override
        public void run() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87917, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 87917, new Class[0], Void.TYPE);
            } else {
                disableRunOnAnimationRequests();
                final OverScroller scroller = mScroller;
                int dy = 0;
                if (scroller.computeScrollOffset()) {
                    final int y = scroller.getCurrY();
                    // The scroller moves in the velocity's direction, so the delta is negated to
                    // match touch deltas: from 40 to 65 gives dy = -25, the same sign as a finger
                    // moving down.
                    final int dy0 = y - mLastFlingY;
                    mLastFlingY = y;
                    dy = -dy0;
                    flingScroll(0, dy);
                    log(Util.d("") + dy);
                    // keep pumping while there is still a fling in progress
                    postOnAnimation();
                }
                enableRunOnAnimationRequests();
            }
        }

        private void flingScroll(int dx, int dy) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dx, dy}, this, changeQuickRedirect, false, 87918, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dx, dy}, this, changeQuickRedirect, false, 87918, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                if (mScrollingChild.dispatchNestedPreScroll(dx, dy, mScrollConsumed, mScrollOffset, ViewCompat.TYPE_NON_TOUCH)) {
                    log(Util.d("") + dy);
                    log(Util.d("") + mScrollConsumed[1]);
                    dx -= mScrollConsumed[0];
                    dy -= mScrollConsumed[1];
                }
                // A positive step changes the state from SETTLING to IDLE, which stops the flinger
                // and aborts the scroller, so the next frame finds no motion and the fling ends.
                if (dy > 0) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                scrollNested(dx, dy, ViewCompat.TYPE_NON_TOUCH);
                childScroll(dx, dy);
            }
        }

        /**
         * Starts from 0 with unbounded limits so the scroller is never clamped, and only vertical
         * velocity is used.
         */
        public void fling(int velocityY) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{velocityY}, this, changeQuickRedirect, false, 87919, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{velocityY}, this, changeQuickRedirect, false, 87919, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                mLastFlingY = 0;
                setScrollState(SCROLL_STATE_SETTLING);
                mScroller.fling(0, 0, 0, velocityY,
                        Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postOnAnimation();
            }
        }

        /**
         * Called at the start of run; it clears any earlier reschedule request before deferring
         * new ones.
         */
        private void disableRunOnAnimationRequests() {
            mReSchedulePostAnimationCallback = false;
            mEatRunOnAnimationRequest = true;
        }

        /**
         * Called at the end of run: any frame requested while it was running is posted here, once.
         */
        private void enableRunOnAnimationRequests() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87921, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 87921, new Class[0], Void.TYPE);
            } else {
                mEatRunOnAnimationRequest = false;
                if (mReSchedulePostAnimationCallback) {
                    postOnAnimation();
                }
            }
        }

        /**
         * Removing pending callbacks before posting keeps at most one run queued on the view.
         */
        void postOnAnimation() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87922, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 87922, new Class[0], Void.TYPE);
            } else if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true;
            } else {
                mChildView.removeCallbacks(this);
                ViewCompat.postOnAnimation(mChildView, this);
            }
        }

        /**
         * Cancels any queued frame, aborts the scroller and closes the non-touch nested scroll
         * opened in childFling.
         */
        public void stop() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87920, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 87920, new Class[0], Void.TYPE);
            } else {
                mChildView.removeCallbacks(this);
                mScroller.abortAnimation();
                mScrollingChild.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    /**
     * Reports whether the current gesture got past the touch slop, so an owner can take over the
     * event stream once the user has really dragged.
     */
    public boolean onInterceptTouchEvent() {
        return isNestedScroll;
    }

    /**
     * Claims every touch event so the rest of the gesture keeps arriving.
     */
    public boolean onTouchEvent() {
        return true;
    }
}
