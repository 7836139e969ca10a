/*
 * Extends the pull-to-refresh layout so that a downward drag at the top of its content child
 * raises a header panel in a separate window of a given Activity, and lifting or cancelling the
 * touch slides the panel away. onTouchEvent decides when a pull starts from the child's top edge
 * and calls onPull, which notifies the pull listener and runs showHeader; up or cancel runs
 * onCancel and then hideHeader. The refresh callback is wrapped so that a started refresh marks
 * the gesture as handled and hides the header before the caller's listener runs. enableHeader must
 * come first, since showHeader and hideHeader do nothing until it has been called. Upward moves
 * larger than the touch slop are never intercepted, so the child keeps them.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeRefreshLayoutIntercepted extends SwipeRefreshLayout {
    /**
     * When set and PatchProxy reports a call as supported, each guarded method returns the proxy's
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default slide time for the header, copied into mHeaderAnimationDur;
     * setHeaderAnimationDuration overrides it per instance.
     */
    protected static final long HEADER_ANIMATION_DUR = 125L;     //ms

    /**
     * Minimum vertical distance in pixels that a single move step must exceed before
     * onInterceptTouchEvent acts on its direction.
     */
    private final int mTouchSlop;
    /**
     * Called at most once per gesture when a pull starts, before the header is shown.
     */
    public interface OnPullListener {
        void onPull();
    }

    /**
     * Called on every up or cancel event that reaches onTouchEvent while a content child exists,
     * before the header is hidden.
     */
    public interface OnCancenlListener {
        void onCancel();
    }

    /**
     * Y of the previous event seen by onInterceptTouchEvent; each move is compared with it, not
     * with the down position, so the slop test applies per step. Example: with slop 8, moves from
     * 100 to 105 to 112 never exceed it, even though the total is 12.
     */
    private float mLastY;
    /**
     * Y of the last down event; it only seeds mLastY.
     */
    private float mDownY;

    protected OnPullListener mOnPullListener;
    protected OnCancenlListener mOnCancenlListener;
    /**
     * Cached on the first getFirstChild call and never refreshed, so it stays the view that was at
     * index 1 at that time. Index 0 holds the base layout's progress circle.
     */
    protected View mChild;

    protected OnRefreshListener mOnRefreshListener = null;
    /**
     * Set once a refresh has started; while it is true no new pull is reported, until a down or a
     * move after up or cancel clears it.
     */
    protected boolean mDownEventHandled;
    /**
     * True after onPull fired in the current gesture, so one gesture reports at most one pull.
     */
    protected boolean mPulling;
    /**
     * Set on up or cancel; the next move clears both gesture flags, which also covers a gesture
     * whose down event never reached onTouchEvent.
     */
    private boolean mUpOrCancelHandled = false;

    /**
     * Reads the device's scaled touch slop once; it stays fixed for the view's lifetime.
     */
    public SwipeRefreshLayoutIntercepted(Context context) {
        super(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    public SwipeRefreshLayoutIntercepted(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Returns null while the layout has no content child, and the lookup is retried on the next call.
     */
    private View getFirstChild() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119339, new Class[0], View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
        }
        if (mChild == null) {
            mChild = getChildAt(1);
        }

        return mChild;
    }

    /**
     * Tells the base layout whether the content can still scroll toward its top, which decides
     * whether a downward drag may start a refresh. A missing child counts as not scrollable.
     */
    @Override
    public boolean canChildScrollUp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119341, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        boolean r;
        View firstChild = getFirstChild();

        // Both branches rely on canScrollVertically(-1), where -1 means toward the top.
        if (firstChild instanceof RecyclerView) {
            r = ((RecyclerView) firstChild).canScrollVertically(-1);
        } else if (firstChild == null || !firstChild.canScrollVertically(-1)) {
            r = false;
        } else {
            r = true;
        }

        return r;
    }

    /**
     * Passes every event to the base layout except an upward move larger than the touch slop,
     * which returns false so the child keeps scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b;

        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 119340, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resets both positions so the first move is measured from the touch-down point.
                mDownY = ev.getY();
                mLastY = mDownY;

                b = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_UP:
                b = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - mLastY;
                float absDy = Math.abs(dy);
                mLastY = y;
                // Example: with slop 8 and last Y 200, a new Y of 190 gives dy -10, so the event
                // is not intercepted; a new Y of 196 gives dy -4 and goes to the base layout.
                if (absDy > mTouchSlop) {
                    if (dy > 0) {
                        if (!this.canChildScrollUp()) {
                            b = super.onInterceptTouchEvent(ev);
                        } else {
                            b = super.onInterceptTouchEvent(ev);
                        }
                    } else if (dy < 0) {
                        b = false;
                    } else {
                        b = super.onInterceptTouchEvent(ev);
                    }
                } else {
                    b = super.onInterceptTouchEvent(ev);
                }
                break;

            default:
                b = super.onInterceptTouchEvent(ev);
                break;
        }

        return b;
    }

    /**
     * Tracks the gesture and fires the pull and cancel hooks, then hands the event to the base
     * layout on every path, so its own refresh handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 119342, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        View firstChild = getFirstChild();
        // Without a content child no hook fires.
        if (firstChild == null) {
            return super.onTouchEvent(event);
        }

        int q = event.getAction();

        if (q == MotionEvent.ACTION_DOWN) {
            mDownEventHandled = false;
            mPulling = false;
        } else if (q == MotionEvent.ACTION_MOVE) {
            boolean pulling;
            int t = getFirstChild().getTop();
            // A pull is recognised only while the child's top is exactly 0 in this layout's
            // coordinates.
            pulling = t == 0;

            // Clears the previous gesture's flags before deciding whether this move starts a pull.
            if (mUpOrCancelHandled) {
                mUpOrCancelHandled = false;

                mDownEventHandled = false;
                mPulling = false;
            }
            // Fires at most once per gesture, and not after a refresh has started in it.
            if (!mPulling && !mDownEventHandled) {
                if (pulling) {
                    mPulling = true;
                    onPull();
                }
            }

        }

        switch (q) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Marks the gesture as finished; the flags are cleared on the next move or down.
                mUpOrCancelHandled = true;
                // Runs on every up or cancel, even when no pull was reported; hideHeader returns
                // early when no header container was ever inflated.
                onCancel();
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Listener first, then the header; showHeader does nothing unless enableHeader was called.
     */
    private void onPull() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mOnPullListener != null) {
            mOnPullListener.onPull();
        }
        showHeader();
    }

    private void onCancel() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mOnCancenlListener != null) {
            mOnCancenlListener.onCancel();
        }
        hideHeader();

    }

    /**
     * Runs when the base layout starts a refresh: it blocks further pulls for the rest of the
     * gesture, hides the header, and then calls the caller's listener if one is set.
     */
    private void onRefreshWrapped() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDownEventHandled = true;
        hideHeader();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Null until setHeaderColor is called; it is read only in addHeaderViewToActivity when a
     * header is inflated.
     */
    private Integer mHeaderColor;

    //这个地方一定要在头部视图添加之前调用
    public void setHeaderColor(int color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 119344, new Class[]{Integer.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        this.mHeaderColor = color;
    }

    /**
     * SRC_IN keeps the alpha shape of the container's background and replaces its colour; a
     * container without a background is left unchanged.
     */
    private void setHeaderBackgroundColor(int color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 119345, new Class[]{Integer.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (this.mHeaderContainerView != null) {
            Drawable drawableBackground = this.mHeaderContainerView.getBackground();
            if (drawableBackground != null) {
                drawableBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{onRefreshListener}, this, changeQuickRedirect, false, 119343, new Class[]{OnRefreshListener.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }

        mOnRefreshListener = onRefreshListener;

        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119353, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onRefreshWrapped();
            }
        });
    }

    public void setOnPullListener(OnPullListener l) {
        mOnPullListener = l;

    }

    public void setOnCancelListener(OnCancenlListener l) {
        mOnCancenlListener = l;
    }

    protected int mHeaderLayoutId;
    protected int mHeaderContainerId;
    protected int mHeaderHeight;    //px;
    protected long mHeaderAnimationDur = HEADER_ANIMATION_DUR;
    protected View mHeaderView;
    protected ViewGroup mHeaderContainerView;
    protected Activity mActivty;
    protected boolean mEnableHeader = false;
    protected Handler mHandler;

    /**
     * Stores what addHeaderViewToActivity needs: the activity whose window manager hosts the
     * header, the layout and container ids, and the slide distance in pixels. Until this runs,
     * showHeader and hideHeader do nothing.
     */
    public void enableHeader(Activity activity, int headerLayout, int headerMessageContainer, int headerHeight) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(headerLayout), new Integer(headerMessageContainer), new Integer(headerHeight)}, this, changeQuickRedirect, false, 119338, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        mEnableHeader = true;
        mActivty = activity;
        mHeaderLayoutId = headerLayout;
        mHeaderContainerId = headerMessageContainer;
        mHeaderHeight = headerHeight;
        mHandler = new Handler();

    }

    public void setHeaderAnimationDuration(long dur) {
        mHeaderAnimationDur = dur;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHeaderView != null) {
            View header = mHeaderView;
            mHeaderView = null;
            mActivty.getWindowManager().removeViewImmediate(header);
        }
    }

    /**
     * Inflates the header and adds it as a panel window; while mHeaderView is set, calls return at
     * once. It reads mActivty and the ids, so enableHeader must have run.
     */
    public void addHeaderViewToActivity() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(mHeaderView != null){
            return;
        }
        mHeaderView = mActivty.getLayoutInflater().inflate(mHeaderLayoutId, null);
        mHeaderContainerView = (ViewGroup) mHeaderView.findViewById(mHeaderContainerId);
        Integer num = this.mHeaderColor;
        if (num != null) {
            setHeaderBackgroundColor(num.intValue());
        }
        Rect rect = new Rect();
        // The top of the activity's visible display frame becomes the window's y, so the header
        // starts at that edge.
        mActivty.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        LayoutParams layoutParams = mHeaderView.getLayoutParams();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A view inflated with a null parent has no layout params, so it then spans the full width
        // and wraps its height.
        if (layoutParams != null) {
            width = layoutParams.width;
            height = layoutParams.height;
        }
        // The window takes neither focus nor touches, so input still reaches the activity below;
        // LAYOUT_IN_SCREEN places it relative to the whole screen.
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams(
                width, height, //w,h
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, //layout params flags
                PixelFormat.TRANSLUCENT
        );

        layoutParams2.x = 0;
        layoutParams2.y = rect.top;
        layoutParams2.gravity = Gravity.TOP;
        mHeaderView.setTag(layoutParams2);
        mActivty.getWindowManager().addView(mHeaderView, layoutParams2);

    }

    /**
     * Each call adds the header if needed and slides its container down into place.
     */
    public void showHeader() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEnableHeader) {
            addHeaderViewToActivity();
            mHeaderView.setVisibility(View.VISIBLE);
            // Example: with a header height of 120 the container moves from offset -120 to 0 over
            // mHeaderAnimationDur, which is 125 ms by default.
            Animation a = new TranslateAnimation(0f, 0f, -mHeaderHeight, 0f);
            a.setDuration(mHeaderAnimationDur);
            a.setStartOffset(0);
            a.setRepeatMode(Animation.RESTART);
            a.setRepeatCount(0);
            a.setInterpolator(AnimationUtils.loadInterpolator(mActivty, android.R.anim.accelerate_interpolator));

            mHeaderContainerView.startAnimation(a);
        }

    }
    /**
     * Slides the container up by mHeaderHeight and removes the header window when the animation
     * ends; does nothing if no header was ever inflated.
     */
    public void hideHeader() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEnableHeader && mHeaderContainerView != null) {

            Animation a = new TranslateAnimation(0f, 0f, 0f, -mHeaderHeight);
            a.setDuration(mHeaderAnimationDur);
            a.setStartOffset(0);
            a.setRepeatMode(Animation.RESTART);
            a.setRepeatCount(0);
            a.setInterpolator(AnimationUtils.loadInterpolator(mActivty, android.R.anim.accelerate_interpolator));

            mHeaderContainerView.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 119354, new Class[]{Animation.class}, Void.TYPE);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                    }

                    // The window is removed and mHeaderView is cleared when the slide-up ends,
                    // or at detach. A pull during the slide-up therefore reuses the existing view
                    // instead of adding a second window.
                    if (mHeaderView != null) {
                        mActivty.getWindowManager().removeView(mHeaderView);
                        mHeaderView = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }
}
