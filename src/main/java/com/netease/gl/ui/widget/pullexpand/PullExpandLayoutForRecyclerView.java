/*
 * A vertical LinearLayout that wraps a RecyclerView between optional expandable header and footer
 * views. A vertical drag scrolls the whole layout to reveal those views. onFinishInflate picks out
 * the children, and after layout refreshLoadingViewsSize reads the header and footer sizes and
 * hides both behind negative padding. dispatchTouchEvent measures each move; when the list sits at
 * its start or end, it scrolls this layout through pullHeaderLayout or pullFooterLayout and sets
 * handled, which onInterceptTouchEvent uses to take the gesture from the list. On release,
 * resetHeaderLayout or resetFooterLayout animates to closed or fully expanded through
 * SmoothScrollRunnable, and negative scroll means the header is showing while positive means the
 * footer.
 */
package com.netease.gl.ui.widget.pullexpand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.base.ContextProvider;

public class PullExpandLayoutForRecyclerView extends LinearLayout implements IPullToExpand {
    /**
     * Used by PatchProxy: each method first calls PatchProxy.proxy with its own arguments, and
     * when the result reports isSupported it returns that result instead of running the rest of
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Divisor applied to finger movement before it scrolls the layout; past the list height
     * pullHeaderLayout sets it to 2 and pullFooterLayout to 3, so a 30 px drag then moves the
     * header 15 px or the footer 10 px, and below that height it goes back to 1.
     */
    private float offsetRadio = 1.0f;
    /**
     * Scroll distances at which header or footer count as fully expanded, read from getListSize; a
     * release past the content size animates to these values.
     */
    private int headerListHeight;
    private int footerListHeight;
    /**
     * Y of the last touch point used for a pull; each move is measured from here, and it only
     * advances when a move passes the gate in dispatchTouchEvent.
     */
    private float mLastMotionY = -1;
    /**
     * Content sizes clamped to at least 0; they split a release into closing or expanding, and a
     * value of 0 turns off every state and onPull call to that view.
     */
    private int mHeaderHeight;
    private int mFooterHeight;
    /**
     * Only consulted while the scroll rests exactly at headerListHeight: a move must then exceed
     * this many pixels before it pulls.
     */
    private int mTouchSlop;
    private boolean mPullRefreshEnabled   = true;
    private boolean mPullLoadEnabled      = false;
    private ExpandLayout mHeaderLayout;
    private ExpandLayout mFooterLayout;
    /**
     * Found in onFinishInflate and must be set before init and any touch handling, which read it
     * directly.
     */
    RecyclerView mRefreshableView;
    private static final int SCROLL_DURATION = 200;
    private SmoothScrollRunnable mSmoothScrollRunnable;
    /**
     * Set when a move pulls the header or footer; onInterceptTouchEvent reads it during the same
     * dispatch, and it is cleared at the start of every event and again on up or cancel.
     */
    boolean handled = false;
    
    
    
    public PullExpandLayoutForRecyclerView(Context context) {
        this(context, null);
    }
    
    public PullExpandLayoutForRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PullExpandLayoutForRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    
    /**
     * Vertical scroll of this layout: negative while the header is exposed, positive while the
     * footer is, 0 at rest.
     */
    private int getScrollYValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136569, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getScrollY();
    }
    
    /**
     * Called once from onFinishInflate; the list starts at 10 px tall and onSizeChanged later
     * stretches it to this layout's height through refreshRefreshableViewSize.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 136552, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams params = mRefreshableView.getLayoutParams();
        params.height = 10;
        mRefreshableView.setLayoutParams(params);
        // 根据 Loading 的高度来调整自身的 padding 值
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136575, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                refreshLoadingViewsSize();
                // Removing the listener makes this size refresh run only on the first global
                // layout; later size changes go through onSizeChanged.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    
    /**
     * Stores content and list sizes of header and footer, then sets top and bottom padding to
     * minus their measured heights, so at scroll 0 both lie outside the visible area; a header
     * measured at 400 px gives top padding -400 and comes into view as the scroll goes below 0.
     */
    private void refreshLoadingViewsSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int headerHeight = 0;
        int footerHeight = 0;
        
        headerHeight = mHeaderLayout != null ? mHeaderLayout.getContentSize() : 0;
        headerListHeight = mHeaderLayout != null ? mHeaderLayout.getListSize() : 0;
        
        footerHeight = mFooterLayout != null ? mFooterLayout.getContentSize() : 0;
        footerListHeight = mFooterLayout != null ? mFooterLayout.getListSize() : 0;
        
        // A negative content size becomes 0, which later disables callbacks to that view.
        headerHeight = headerHeight < 0 ? 0 : headerHeight;
        footerHeight = footerHeight < 0 ? 0 : footerHeight;
        
        mHeaderHeight = headerHeight;
        mFooterHeight = footerHeight;
        
        // Padding uses the full measured heights rather than the content sizes, so each whole view
        // is hidden.
        headerHeight = mHeaderLayout != null ? mHeaderLayout.getMeasuredHeight() : 0;
        footerHeight = mFooterLayout != null ? mFooterLayout.getMeasuredHeight() : 0;
        
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }
    
    private void setScrollBy(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 136568, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollBy(x, y);
    }
    
    private void setScrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 136567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollTo(x, y);
    }
    
    /**
     * Animates to y over getSmoothScrollDuration, 200 ms, with no delay.
     */
    private void smoothScrollTo(int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(y)}, this, changeQuickRedirect, false, 136570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        smoothScrollTo(y, getSmoothScrollDuration(), 0);
    }
    
    /**
     * Stopping the earlier animation first keeps two runnables from moving the scroll at once; if
     * y already equals the current scroll nothing new is posted and the earlier animation stays
     * stopped.
     */
    private void smoothScrollTo(int y, long duration, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{new Integer(y), new Long(duration), new Long(delayMillis)}, this, changeQuickRedirect, false, 136571, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != mSmoothScrollRunnable) {
            mSmoothScrollRunnable.stop();
        }
        
        final int oldScrollValue = getScrollYValue();
        
        // 只有当新的值和老值不一样时才进行平滑滚动
        final boolean isSmoothScroll = (oldScrollValue != y);
        
        if (isSmoothScroll) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, y, duration);
        }
        
        if (isSmoothScroll) {
            if (delayMillis > 0) {
                postDelayed(mSmoothScrollRunnable, delayMillis);
            } else {
                post(mSmoothScrollRunnable);
            }
        }
    }
    
    /**
     * Animating to 0 closes whichever of header or footer is open.
     */
    public void closeExtendHeadAndFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        smoothScrollTo(0);
    }
    
    
    /**
     * Applies the pull as a side effect while watching every event before the children see it; the
     * event itself is always passed on to super.dispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 136556, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = false;
                // The down event only records the start point; handled stays false so the list
                // receives it normally.
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since the last point used.
                float deltaY = ev.getY() - mLastMotionY;
                final float absDiffY = Math.abs(deltaY);
                // 手指滑动超过阈值后，滑动事件才会被分配给刷新使用
                if (ev.getY() > Math.abs(getScrollYValue())
                        && (Math.abs(getScrollYValue()) != headerListHeight || Math.abs(getScrollYValue()) == headerListHeight && absDiffY > mTouchSlop)) {
                    // Only moves that pass the gate advance the reference point, so at the full
                    // header height small moves add up: with slop 8, a 5 px move is ignored and a
                    // following 4 px move is measured as 9 and pulls.
                    mLastMotionY = ev.getY();
                    // The header is tried first; the footer is only considered when the header is
                    // not ready, and dividing by offsetRadio slows the pull past the list height.
                    if (isPullRefreshEnabled() && isReadyForPullDown(deltaY)) {
                        pullHeaderLayout(deltaY / offsetRadio);
                        handled = true;
                        // Pulling the header sets the footer back to RESET, and pulling the footer
                        // does the same to the header.
                        if (mFooterLayout != null && mFooterHeight != 0) {
                            mFooterLayout.setState(IExpandLayout.State.RESET);
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp(deltaY)) {
                        //底部
                        pullFooterLayout(deltaY / (offsetRadio));
                        handled = true;
                        if (mHeaderLayout != null && mHeaderHeight != 0) {
                            mHeaderLayout.setState(IExpandLayout.State.RESET);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // With a zero delta, isReadyForPullDown is true only for a negative scroll and
                // isReadyForPullUp only for a positive one, so this picks whichever side is open
                // and animates it to its resting point.
                if (Math.abs(getScrollYValue()) > 0) {
                    if (isReadyForPullDown(0)) {
                        resetHeaderLayout();
                    } else if (isReadyForPullUp(0)) {
                        resetFooterLayout();
                    }
                }
                handled = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Opens the header to its content height, scroll -mHeaderHeight, after delayMillis; with
     * smoothScroll false the duration is 0 and the runnable jumps there in one step.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        if (PatchProxy.proxy(new Object[]{new Byte(smoothScroll ? (byte) 1 : 0), new Long(delayMillis)}, this, changeQuickRedirect, false, 136559, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136577, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // mHeaderHeight is read when the runnable runs, not when it is posted.
                final int newScrollValue = -mHeaderHeight;
                final long duration = smoothScroll ? 200 : 0;
                
                smoothScrollTo(newScrollValue, duration, 0);
            }
        }, delayMillis);
    }
    
    @Override
    public ExpandLayout getFooterExtendLayout() {
        return mFooterLayout;
    }
    
    @Override
    public ExpandLayout getHeaderExtendLayout() {
        return mHeaderLayout;
    }
    
    
    public long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }
    
    @Override
    public boolean isPullLoadEnabled() {
        // Pulling up needs the flag, off by default, and a footer child.
        return mPullLoadEnabled && null != mFooterLayout;
    }
    
    @Override
    public boolean isPullRefreshEnabled() {
        // Pulling down needs the flag, on by default, and a header child.
        return mPullRefreshEnabled && null != mHeaderLayout;
    }
    
    /**
     * True whenever the header is already partly open; otherwise only when the list's first child
     * is adapter position 0, its top is not above the list's top, the scroll is 0 and the finger
     * moves down. At item 0 with scroll 0, deltaY 12 gives true and deltaY -12 gives false.
     */
    public boolean isReadyForPullDown(float deltaY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(deltaY)}, this, changeQuickRedirect, false, 136560, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isReady;
        
        if (getScrollYValue() < 0) {
            isReady = true;
        } else {
            View firstItemView = mRefreshableView.getChildAt(0);
            int vPosition = mRefreshableView.getChildAdapterPosition(firstItemView);
            isReady = (vPosition == 0) && ((getScrollYValue() < 0) || (getScrollYValue() == 0 && deltaY > 0))
                    && (firstItemView.getTop() >= mRefreshableView.getTop());
        }
        
        return isReady;
    }
    
    public boolean isReadyForPullUp(float deltaY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(deltaY)}, this, changeQuickRedirect, false, 136561, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isReady;
        
        // Ready when the footer is already partly shown, or when the scroll is at rest, the list
        // has reached its end and the finger moves up.
        if (getScrollYValue() > 0) {
            isReady = true;
        } else if (getScrollYValue() == 0 && deltaY < 0 && !mRefreshableView.canScrollVertically(1)) {
            isReady = true;
        } else {
            isReady = false;
        }
        return isReady;
    }
    
    /**
     * With two children, an ExpandLayout first is the header and the list follows; otherwise the
     * list comes first and the footer second. With three, the middle child is the list and the
     * last the footer, and any other count throws IllegalStateException with a resource message.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount == 2) {
            if (getChildAt(0) instanceof ExpandLayout) {
                mHeaderLayout = (ExpandLayout) getChildAt(0);
                mRefreshableView = (RecyclerView) getChildAt(1);
            } else {
                mRefreshableView = (RecyclerView) getChildAt(0);
                mFooterLayout = (ExpandLayout) getChildAt(1);
            }
        } else if (childCount == 3) {
            if (getChildAt(0) instanceof ExpandLayout) {
                mHeaderLayout = (ExpandLayout) getChildAt(0);
            }
            mRefreshableView = (RecyclerView) getChildAt(1);
            mFooterLayout = (ExpandLayout) getChildAt(2);
        } else {
            throw new IllegalStateException(ContextProvider.getGlobalContext().getString(R.string.main_pull_expand_layout_for_recycler_view_layout_exceptions__up_to_three__at_least_one));
        }
        if (mRefreshableView == null) {
            throw new IllegalStateException(ContextProvider.getGlobalContext().getString(R.string.main_pull_expand_layout_for_recycler_view_abnormal_layout__must_have_content_layout));
        }
        // The list's own overscroll effect is turned off; edge pulls are shown by scrolling this
        // layout instead.
        mRefreshableView.setOverScrollMode(OVER_SCROLL_NEVER);
        init(getContext());
    }
    
    /**
     * Once a move in this dispatch has pulled the header or footer, the gesture is taken from the
     * list and goes to this layout's onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 136557, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (handled) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    /**
     * On each size change, recomputes sizes and padding and makes the list as tall as this layout.
     * It then posts requestLayout so the new padding and list height apply after the current pass.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 136554, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Refresh View Size
        refreshLoadingViewsSize();
        // Refresh Refreshable View Size because of the padding area
        refreshRefreshableViewSize(w, h);
        
        // 强制重新布局
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136576, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestLayout();
            }
        });
    }
    
    /**
     * At scroll 0 an intercepted event is handed straight to the list so it can still scroll;
     * while header or footer is open the list gets nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 136558, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (getScrollYValue() == 0) {
            mRefreshableView.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
    
    /**
     * deltaY arrives already divided by offsetRadio. A downward move larger than the open footer
     * distance, such as scroll 10 with delta 15 (10 - 15 = -5), clamps to 0 and resets the footer;
     * otherwise the scroll moves by -deltaY, so scroll 0 with delta -20 becomes 20.
     */
    public void pullFooterLayout(float deltaY) {
        if (PatchProxy.proxy(new Object[]{new Float(deltaY)}, this, changeQuickRedirect, false, 136563, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        int oldScrollY = getScrollYValue();
        if (deltaY > 0 && (oldScrollY - deltaY) <= 0) {
            setScrollTo(0, 0);
            if (mFooterLayout != null && mFooterHeight != 0) {
                mFooterLayout.setState(IExpandLayout.State.RESET);
                mFooterLayout.onPull(0);
            }
        } else {
            setScrollBy(0, -(int) deltaY);
            int footerHeight = Math.abs(getScrollYValue());
            if (mFooterLayout != null && mFooterHeight != 0) {
                // At or past footerListHeight the footer gets arrivedListHeight and the next moves
                // go a third as far; below it the divisor returns to 1.
                if (footerHeight >= footerListHeight) {
                    mFooterLayout.setState(IExpandLayout.State.arrivedListHeight);
                    setOffsetRadio(3);
                } else {
                    setOffsetRadio(1);
                }
                mFooterLayout.onPull(Math.abs(getScrollYValue()));
            }
        }
    }
    
    /**
     * Mirrors pullFooterLayout: an upward move that would cross 0, such as scroll -10 with delta
     * -15 reaching +5, clamps to 0 and resets the header, so a single move cannot carry the scroll
     * from the header side to the footer side.
     */
    public void pullHeaderLayout(float deltaY) {
        if (PatchProxy.proxy(new Object[]{new Float(deltaY)}, this, changeQuickRedirect, false, 136562, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int oldScrollY = getScrollYValue();
        if (deltaY < 0 && (oldScrollY - deltaY) >= 0) {
            setScrollTo(0, 0);
            if (mHeaderLayout != null && mHeaderHeight != 0) {
                mHeaderLayout.setState(IExpandLayout.State.RESET);
                mHeaderLayout.onPull(0);
            }
        } else {
            setScrollBy(0, -(int) deltaY);
            int headerHeight = Math.abs(getScrollYValue());
            if (mHeaderLayout != null && mHeaderHeight != 0) {
                // At or past headerListHeight the header gets arrivedListHeight and the next moves
                // go half as far.
                if (headerHeight >= headerListHeight) {
                    mHeaderLayout.setState(IExpandLayout.State.arrivedListHeight);
                    setOffsetRadio(2.0f);
                } else {
                    setOffsetRadio(1.0f);
                }
                mHeaderLayout.onPull(headerHeight);
            }
        }
    }
    
    public void refreshRefreshableViewSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 136555, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // We need to set the height of the Refreshable View to the same as
        // this layout
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableView.getLayoutParams();
        // Layout is requested only when the list height actually differs from this layout's
        // height.
        if (lp.height != height) {
            lp.height = height;
            mRefreshableView.requestLayout();
        }
    }
    
    /**
     * With mFooterHeight 50 and footerListHeight 250, a release at 30 animates to 0 and a release
     * at 70 animates to 250.
     */
    public void resetFooterLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int footerHeight = Math.abs(getScrollYValue());
        if (footerHeight < mFooterHeight) {
            smoothScrollTo(0);
        } else if (footerHeight >= mFooterHeight) {
            smoothScrollTo(footerListHeight);
        }
    }
    
    /**
     * With mHeaderHeight 60 and headerListHeight 300, a release at -40 animates to 0 and a release
     * at -80 animates to -300.
     */
    public void resetHeaderLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int scrollValue = Math.abs(getScrollYValue());
        if (scrollValue < mHeaderHeight) {
            smoothScrollTo(0);
        } else if (scrollValue >= mHeaderHeight) {
            smoothScrollTo(-headerListHeight);
        }
    }
    
    
    public void setOffsetRadio(float offsetRadio) {
        this.offsetRadio = offsetRadio;
    }
    
    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }
    
    
    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }
    
    
    /**
     * Moves the layout's scroll from fromY to toY over duration with a DecelerateInterpolator,
     * reposting itself every 16 ms until it reaches toY or stop is called.
     */
    public final class SmoothScrollRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        private final Interpolator mInterpolator;
        private final int mScrollToY;
        private final int mScrollFromY;
        private final long mDuration;
        private boolean mContinueRunning = true;
        /**
         * -1 marks that no frame has run yet; the first timed run only records the start time.
         */
        private long mStartTime = -1;
        private int mCurrentY = -1;
        
        public SmoothScrollRunnable(int fromY, int toY, long duration) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            mDuration = duration;
            mInterpolator = new DecelerateInterpolator();
        }
        
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136578, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            
            /**
             * Only set mStartTime if this is the first time we're starting,
             * else actually calculate the Y delta
             */
            if (mDuration <= 0) {
                // A zero or negative duration jumps straight to the target and is not reposted.
                setScrollTo(0, mScrollToY);
            } else {
                // The first timed run scrolls nothing; mCurrentY is still -1, so the check below
                // reposts it.
                if (mStartTime == -1) {
                    mStartTime = System.currentTimeMillis();
                } else {
                    
                    /**
                     * We do do all calculations in long to reduce software float
                     * calculations. We use 1000 as it gives us good accuracy and
                     * small rounding errors
                     */
                    long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
                    // Elapsed time scaled to 0..1000 and clamped, so a late frame lands exactly on
                    // the target; with duration 200, 100 ms elapsed gives 500.
                    normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                    
                    // DecelerateInterpolator gives 1-(1-t)^2, which is 0.75 at t 0.5, so animating
                    // from 0 to -300 yields deltaY 225 and mCurrentY -225.
                    final int deltaY = Math
                            .round((mScrollFromY - mScrollToY) * mInterpolator.getInterpolation(normalizedTime / 1000f));
                    mCurrentY = mScrollFromY - deltaY;
                    setScrollTo(0, mCurrentY);
                    // Header and footer, each when present with nonzero content size, get the
                    // current distance; reaching 0 sets RESET, and landing exactly on its list
                    // height sets arrivedListHeight.
                    if (PullExpandLayoutForRecyclerView.this.mHeaderLayout != null && PullExpandLayoutForRecyclerView.this.mHeaderHeight != 0) {
                        PullExpandLayoutForRecyclerView.this.mHeaderLayout.onPull(Math.abs(mCurrentY));
                        if (mCurrentY == 0) {
                            PullExpandLayoutForRecyclerView.this.mHeaderLayout.setState(IExpandLayout.State.RESET);
                        }
                        if (Math.abs(mCurrentY) == PullExpandLayoutForRecyclerView.this.headerListHeight) {
                            PullExpandLayoutForRecyclerView.this.mHeaderLayout.setState(IExpandLayout.State.arrivedListHeight);
                        }
                    }
                    if (PullExpandLayoutForRecyclerView.this.mFooterLayout != null && PullExpandLayoutForRecyclerView.this.mFooterHeight != 0) {
                        PullExpandLayoutForRecyclerView.this.mFooterLayout.onPull(Math.abs(mCurrentY));
                        if (mCurrentY == 0) {
                            PullExpandLayoutForRecyclerView.this.mFooterLayout.setState(IExpandLayout.State.RESET);
                        }
                        if (Math.abs(mCurrentY) == PullExpandLayoutForRecyclerView.this.footerListHeight) {
                            PullExpandLayoutForRecyclerView.this.mFooterLayout.setState(IExpandLayout.State.arrivedListHeight);
                        }
                    }
                }
                // If we're not at the target Y, keep going...
                if (mContinueRunning && mScrollToY != mCurrentY) {
                    // The clamp makes mCurrentY equal mScrollToY once the duration has passed,
                    // which ends the loop.
                    postDelayed(this, 16);
                }
            }
        }
        
        /**
         * Clearing the flag blocks further reposts and removeCallbacks drops any pending frame;
         * smoothScrollTo calls this before starting another animation.
         */
        public void stop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136579, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mContinueRunning = false;
            removeCallbacks(this);
        }
    }
}
