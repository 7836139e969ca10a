/*
 * Turns nested vertical scrolls from an inner child into movement of three bound views: a header
 * ad inside headerLayout, a content container rlLayoutForTransform that slides over it by
 * translationY, and refreshLayout, which moves down to reveal a pull-to-refresh head. Upward
 * pre-scrolls slide the content up over the header and collapse it to a mini height. Leftover
 * downward scrolls first rewind recyclerLayout, then slide the content back, then pull the refresh
 * layout. A finger release in dispatchTouchEvent decides between starting a refresh and animating
 * back. mStatus and mExpandStatus are the shared state, and getMinTranslationY derives the
 * content's resting offset from them; most methods first ask PatchProxy and skip their body when
 * it reports the call as supported.
 */
package com.netease.gl.compfeed.discovery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import androidx.core.content.ContextCompat;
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
import com.netease.gl.compfeed.databinding.DiscoverySpotlightParentLayoutBinding;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

public class DiscoverySpotlightParentLayout extends FrameLayout implements NestedScrollingParent2 {
    public static final String TAG = "GameCircleParentLayout";
    /**
     * Refresh states: DEFAULT is at rest, PULL means the refresh layout is being dragged, RESET
     * means it is animating back to zero, and REFRESH means it is held at mRefreshHeight while the
     * listener refreshes.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_PULL = 1;
    public static final int STATUS_RESET = 2;
    public static final int STATUS_REFRESH = 3;
    /**
     * Static handle passed to the PatchProxy.proxy calls throughout this class, including those
     * inside the animator callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changed only through setStatus; read by the scroll handlers, resetHeadView, startRefresh,
     * stopRefresh and resetAllView to decide whether they act.
     */
    private int mStatus = STATUS_DEFAULT;
    private boolean mExpandStatus = true; // 精华帖区域是否显示完整封面
    /**
     * Assigned in setExpandStatus; read by getMinTranslationY, scrollHeader, onNestedPreScroll and
     * playMedia.
     */
    private boolean mRefreshable = true;
    /**
     * Gates the gesture path in scrollDownToRefresh and the programmatic path in startRefresh; it
     * does not stop a refresh already in progress.
     */
    private OnExpandStateListener mExpandStateListener;
    private OnRefreshListener mRefreshListener;
    /**
     * Release threshold: a pull whose refreshLayout translation reaches this value (70dp) starts a
     * refresh on release, and a refresh parks the layout at this offset.
     */
    private int mRefreshHeight;
    /**
     * Cap on how far the refresh layout can be pulled (100dp).
     */
    private int mMaxRefreshHeight;
    /**
     * Starts at 100dp and is replaced in onMeasure by headerLayout's laid-out height; it bounds
     * how far up the content may slide over the header.
     */
    private int mHeaderContainerHeight;
    /**
     * Visible header height in the collapsed state. Together with mExpandHeaderHeight it gives the
     * collapsed offset mMiniHeaderHeight - mExpandHeaderHeight; for example, a 1080px window at
     * density 3 gives 240 - (1080 - 96) = -744.
     */
    private final int mMiniHeaderHeight;
    /**
     * Window width minus 32dp; initView also forces headerAd to this height, so the collapse
     * arithmetic matches the header's real size.
     */
    private final int mExpandHeaderHeight;
    /**
     * binding layout
     */
    public DiscoverySpotlightParentLayoutBinding mBinding;
    /**
     * Keeps the accepted nested-scroll axes for the type-aware callbacks.
     */
    private final NestedScrollingParentHelper mNsParentHelper;

    public DiscoverySpotlightParentLayout(@NonNull Context context) {
        super(context);
        // The final sizes are computed before initView because initView reads mExpandHeaderHeight
        // to size headerAd; the other constructors repeat this order.
        mMiniHeaderHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 80);
        mExpandHeaderHeight = DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 32);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView();
    }

    public DiscoverySpotlightParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMiniHeaderHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 80);
        mExpandHeaderHeight = DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 32);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView();
    }

    public DiscoverySpotlightParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMiniHeaderHeight = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 80);
        mExpandHeaderHeight= DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 32);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView();
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{child,new Integer(parentWidthMeasureSpec),new Integer(parentHeightMeasureSpec)},this,changeQuickRedirect,false,28182,new Class[]{View.class,int.class,int.class},Void.TYPE).isSupported) return;
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.proxy(new Object[]{child,new Integer(parentWidthMeasureSpec),new Integer(widthUsed),new Integer(parentHeightMeasureSpec),new Integer(heightUsed)},this,changeQuickRedirect,false,28183,new Class[]{View.class,int.class,int.class,int.class,int.class},Void.TYPE).isSupported) return;
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin,
                MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev},this,changeQuickRedirect,false,28194, new Class[]{MotionEvent.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,28195,new Class[]{MotionEvent.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        {if (event != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetHeadView();
            }
        }
        return super.dispatchTouchEvent(event);}
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dx),new Integer(dy),consumed,new Integer(type)},this,changeQuickRedirect,false,28191,new Class[]{View.class,int.class,int.class,int[].class,int.class},Void.TYPE).isSupported) return;
        if (dy > 0) {
            if (mStatus == STATUS_PULL) {
                float currentY = mBinding.refreshLayout.getTranslationY();
                // With no pull offset left, the state returns to DEFAULT and nothing is consumed,
                // so the child scrolls normally.
                if (currentY <= 0) {
                    setStatus(STATUS_DEFAULT);
                } else {
                    // Retraction is limited to the remaining offset; for example, offset 50 and dy
                    // 20 gives 30 left with 20 consumed, while dy 80 consumes only 50 and reaches
                    // zero.
                    float realDy = Math.min(dy, currentY);
                    currentY = (int) (currentY - realDy);
                    scrollHeader(getMinTranslationY() + currentY);
                    mBinding.rlLayoutForTransform.setTranslationY(getMinTranslationY() + currentY);
                    mBinding.refreshLayout.setTranslationY(currentY);
                    consumed[1] = (int) realDy;
                    // The refresh head gets a status code for the band the new offset falls in: at
                    // or past the threshold, between zero and it, or zero. The zero case also ends
                    // the pull.
                    if (currentY >= mRefreshHeight) {
                        mBinding.refreshHead.setStatus(2, false);
                    } else if (currentY > 0) {
                        mBinding.refreshHead.setStatus(1);
                    } else {
                        mBinding.refreshHead.setStatus(0);
                        setStatus(STATUS_DEFAULT);
                    }
                }
            } else {
                float currentTransY = mBinding.rlLayoutForTransform.getTranslationY();
                if (mStatus == STATUS_DEFAULT) {
                    // Content can keep sliding until its translation reaches
                    // -mHeaderContainerHeight. For example, translation 0, container 300 and dy 40
                    // give y = 40 and a target of -40.
                    if (currentTransY > -mHeaderContainerHeight) {
                        // content覆盖封面
                        float y = currentTransY + mHeaderContainerHeight;
                        y = Math.min(y, dy);
                        final float topOffset = currentTransY - y;
                        // The target is clamped to no more than getMinTranslationY, so in the
                        // collapsed state the content goes straight to the collapsed offset.
                        float transY = Math.min(topOffset, getMinTranslationY());
                        mBinding.rlLayoutForTransform.setTranslationY(transY);
                        scrollHeader(transY);
                        // Collapses once the header area left above the content would drop below
                        // the mini height; with expand 984 and mini 240, translation -700 and y 50
                        // give 234 < 240.
                        if (mExpandStatus && (currentTransY + mExpandHeaderHeight - y) < mMiniHeaderHeight) {
                            // mini层显示
                            showMiniHeader();
                        }
                        // The full dy is reported as consumed even when y is smaller, so the child
                        // does not scroll during this step.
                        consumed[1] = dy;
                    }
                }
            }
        }
    }

    /**
     * Called only from onNestedScroll with a negative leftover dy.
     */
    private void handleScrollDown(View target, int dy, int type) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dy),new Integer(type)},this,changeQuickRedirect,false,28187,new Class[]{View.class,int.class,int.class},Void.TYPE).isSupported) return;
        scrollDownWhenTopExpand(target, dy, type);
    }

    /**
     * Spends a downward leftover in this order: rewind recyclerLayout's own scroll, then slide the
     * content back toward its rest offset, then pull to refresh on touch or end the fling on
     * non-touch.
     */
    private void scrollDownWhenTopExpand(View target, int dy, int type) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dy),new Integer(type)},this,changeQuickRedirect,false,28188,new Class[]{View.class,int.class,int.class},Void.TYPE).isSupported) return;
        int scrollY = mBinding.recyclerLayout.getScrollY();
        if (scrollY > 0) {
            // Never rewinds past scrollY 0; for example, scrollY 30 and dy -50 scroll by -30.
            int realDy = Math.max(dy, -scrollY);
            mBinding.recyclerLayout.scrollBy(0, realDy);
            // A fling that has just brought recyclerLayout to the top is stopped, so its momentum
            // does not carry into the header.
            if (type == ViewCompat.TYPE_NON_TOUCH && mBinding.recyclerLayout.getScrollY() == 0) {
                tryToStopScroll(target);
            }
        } else {
            float headViewTY = mBinding.rlLayoutForTransform.getTranslationY();
            float topTY = getMinTranslationY();
            // The content sits above its rest offset. With topTY 0, headViewTY -100 and dy -30,
            // the content moves to -70; with headViewTY -10 it stops at 0.
            if (headViewTY < topTY) {
                float realDy = Math.max(headViewTY, dy);
                float transY = headViewTY - realDy;
                mBinding.rlLayoutForTransform.setTranslationY(transY);
                scrollHeader(transY);
            } else {
                // A touch drag turns into a refresh pull. A fling animates the content back if it
                // rests below its offset in DEFAULT, and is stopped in either case so it cannot
                // pull to refresh.
                if (type == ViewCompat.TYPE_TOUCH) {
                    scrollDownToRefresh(dy);
                } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                    if (mStatus == STATUS_DEFAULT) {
                        if (headViewTY > topTY) {
                            resetScroll();
                        }
                    }
                    tryToStopScroll(target);
                }
            }
        }
    }

    /**
     * Animates the content from its current translation to getMinTranslationY, moving the header
     * with it through scrollHeader on each update; mStatus is left unchanged.
     */
    private void resetScroll() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28206,new Class[]{},Void.TYPE).isSupported) return;
        ValueAnimator animator = ValueAnimator.ofFloat(mBinding.rlLayoutForTransform.getTranslationY(), getMinTranslationY());
        animator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28221,new Class[]{ValueAnimator.class},Void.TYPE).isSupported) return;
            float translateY = (float) animation.getAnimatedValue();
            mBinding.rlLayoutForTransform.setTranslationY(translateY);
            scrollHeader(translateY);
        });
        animator.start();
    }

    /**
     * Pull-to-refresh gets half the finger movement as resistance. At density 3 (threshold 210,
     * cap 300), offset 90 and dy -40 give min(20, 210) = 20, a new offset of 110, and a
     * below-threshold head status.
     */
    private void scrollDownToRefresh(int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dy)},this,changeQuickRedirect,false,28189,new Class[]{int.class},Void.TYPE).isSupported) return;
        if (!mRefreshable) return;
        if (mStatus == STATUS_DEFAULT || mStatus == STATUS_PULL) {
            float refreshLayoutTranslationY = mBinding.refreshLayout.getTranslationY();
            // At the cap the method returns before touching state, so further dragging has no
            // effect.
            boolean isMax = refreshLayoutTranslationY >= mMaxRefreshHeight;
            if (isMax) {
                return;
            }
            setStatus(STATUS_PULL);
            // 最多下拉到头
            float realDis = Math.min(-0.5f * dy, (mMaxRefreshHeight - refreshLayoutTranslationY));
            // The offset is truncated to whole pixels before it is applied to the views.
            refreshLayoutTranslationY = (int) (refreshLayoutTranslationY + realDis);
            // 拉动用户下拉
            float translateY = getMinTranslationY() + refreshLayoutTranslationY;
            scrollHeader(translateY);
            mBinding.rlLayoutForTransform.setTranslationY(translateY);
            mBinding.refreshLayout.setTranslationY(refreshLayoutTranslationY);
            if (refreshLayoutTranslationY >= mRefreshHeight) {
                mBinding.refreshHead.setStatus(2);
            } else {
                mBinding.refreshHead.setStatus(1);
            }
        }
    }

    /**
     * 停止滚动
     */
    private void tryToStopScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target},this,changeQuickRedirect,false,28190,new Class[]{View.class},Void.TYPE).isSupported) return;
        // RecyclerView's stopScroll ends its fling; any other NestedScrollingChild2 ends its
        // non-touch nested scroll; other views are left alone.
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        } else if (target instanceof NestedScrollingChild2) {
            ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * Maps a content translation onto the header's scrollY and translationY. Positive values, or a
     * hidden header, move the whole header. Below the collapsed offset topTY, the header is
     * scrolled to its mini part and moved by the remainder. Between topTY and 0, an expanded
     * header scrolls to follow the content, while a collapsed one stays scrolled to topTY.
     */
    public void scrollHeader(float translateY) {
        if (PatchProxy.proxy(new Object[]{new Float(translateY)},this,changeQuickRedirect,false,28193,new Class[]{float.class},Void.TYPE).isSupported) return;
        if (translateY > 0 || !isHeadViewVisible()) {
            mBinding.headerLayout.setScrollY(0);
            mBinding.headerLayout.setTranslationY(translateY);
        } else {
            // Worked values with topTY -744: translateY -800 gives scrollY 744 and translation
            // -56. Expanded at -300 gives scrollY 300 and translation 0; collapsed at -300 gives
            // scrollY 744 and translation 444.
            int topTY = mMiniHeaderHeight - mExpandHeaderHeight;
            if (translateY < topTY) {
                mBinding.headerLayout.setScrollY(-topTY);
                mBinding.headerLayout.setTranslationY(translateY-topTY);
            } else {
                if (mExpandStatus) {
                    mBinding.headerLayout.setScrollY((int) -translateY);
                    mBinding.headerLayout.setTranslationY(0f);
                } else {
                    mBinding.headerLayout.setScrollY(-topTY);
                    mBinding.headerLayout.setTranslationY(translateY-topTY);
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(type)},this,changeQuickRedirect,false,28185,new Class[]{View.class,int.class},Void.TYPE).isSupported) return;
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Enters REFRESH and animates the refresh layout from its current offset to mRefreshHeight,
     * moving the content and header with it. The listener is called right after the animation
     * starts, not when it ends. isAuto is true for a released pull and false when called from
     * startRefresh.
     */
    private void onRefreshing(boolean isAuto) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,28205,new Class[]{boolean.class},Void.TYPE).isSupported) return;
        setStatus(STATUS_REFRESH);
        mBinding.refreshHead.setStatus(3);
        ValueAnimator mHeaderToInitAnimator = ValueAnimator.ofFloat(mBinding.refreshLayout.getTranslationY(), mRefreshHeight);
        mHeaderToInitAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28222,new Class[]{ValueAnimator.class},Void.TYPE).isSupported) return;
            float moveTransY = (float) animation.getAnimatedValue();
            mBinding.refreshLayout.setTranslationY(moveTransY);
            mBinding.rlLayoutForTransform.setTranslationY(getMinTranslationY() + moveTransY);
            scrollHeader(getMinTranslationY() + moveTransY);
        });
        mHeaderToInitAnimator.addListener(new AnimatorListenerAdapter() {
            // Pins the final offsets; cancel goes through the same path, so an interrupted
            // animation still leaves the layout at the threshold.
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28225,new Class[]{Animator.class},Void.TYPE).isSupported) return;
                mBinding.refreshLayout.setTranslationY(mRefreshHeight);
                mBinding.rlLayoutForTransform.setTranslationY(mRefreshHeight + getMinTranslationY());
                scrollHeader(mRefreshHeight + getMinTranslationY());
            }
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28224,new Class[]{Animator.class},Void.TYPE).isSupported) return;
                onAnimationEnd(animation);
            }
        });
        mHeaderToInitAnimator.start();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(isAuto);
        }
    }

    /**
     * Acts only in PULL: at or past the threshold it refreshes, and between zero and the threshold
     * it animates back; a zero offset changes nothing. REFRESH and RESET are unaffected by a
     * release.
     */
    private void resetHeadView() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28196,new Class[]{},Void.TYPE).isSupported) return;
        if (mStatus == STATUS_DEFAULT) return;
        if (mStatus == STATUS_PULL) {
            float currentY = mBinding.refreshLayout.getTranslationY();
            if (currentY >= mRefreshHeight) {
                onRefreshing(true);
            } else if (currentY > 0) {
                onResetRefresh();
            }
        }
    }

    /**
     * Enters RESET and animates the refresh layout from its current offset to zero while the
     * content returns to its rest offset; the end callback brings the state back to DEFAULT.
     */
    private void onResetRefresh() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28207,new Class[]{},Void.TYPE).isSupported) return;
        setStatus(STATUS_RESET);
        mBinding.refreshHead.setStatus(5);
        ValueAnimator mHeaderToInitAnimator = ValueAnimator.ofFloat(mBinding.refreshLayout.getTranslationY(), 0);
        mHeaderToInitAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28220,new Class[]{ValueAnimator.class},Void.TYPE).isSupported) return;
            float moveTransY = (float) animation.getAnimatedValue();
            mBinding.refreshLayout.setTranslationY(moveTransY);
            mBinding.rlLayoutForTransform.setTranslationY(getMinTranslationY() + moveTransY);
            scrollHeader(getMinTranslationY() + moveTransY);
        });
        mHeaderToInitAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancel also ends here, so the state always leaves RESET once the animation stops, in
            // either way.
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28227,new Class[]{Animator.class},Void.TYPE).isSupported) return;
                setStatus(STATUS_DEFAULT);
                mBinding.refreshHead.setStatus(0);
                mBinding.refreshLayout.setTranslationY(0);
                mBinding.rlLayoutForTransform.setTranslationY(getMinTranslationY());
                scrollHeader(getMinTranslationY());
            }

            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,28226,new Class[]{Animator.class},Void.TYPE).isSupported) return;
                onAnimationEnd(animation);
            }
        });
        mHeaderToInitAnimator.start();
    }

    /**
     * Inflates the bound layout straight into this view, then sets the dp-based refresh and
     * container sizes. headerAd takes part in nested scrolling and is given the expanded height.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28180,new Class[]{},Void.TYPE).isSupported) return;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.discovery_spotlight_parent_layout, this, true);
        mRefreshHeight = ScreenUtil.dip2px(70);
        mMaxRefreshHeight = ScreenUtil.dip2px(100);
        mHeaderContainerHeight = ScreenUtil.dip2px(100);
        mBinding.headerAd.setNestedScrollingEnabled(true);
        ViewGroup.LayoutParams lp = mBinding.headerAd.getLayoutParams();
        lp.height = mExpandHeaderHeight;
        mBinding.headerAd.setLayoutParams(lp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)},this,changeQuickRedirect,false,28181,new Class[]{int.class,int.class},Void.TYPE).isSupported) return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeight;
        if (specMode != MeasureSpec.UNSPECIFIED && (parentHeight = getHeight()) > 0) {
            mBinding.refreshLayout.getLayoutParams().height = parentHeight;
            mHeaderContainerHeight = mBinding.headerLayout.getHeight();
            mBinding.rlLayoutForTransform.getLayoutParams().height = parentHeight;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                final int childHeight = child.getMeasuredHeight();
                final int abailableSpace = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom())
                        - lp.topMargin - lp.bottomMargin;

                // A first child shorter than the space left after padding and margins is measured
                // again at exactly that space; for example, 1500 within 1800 is stretched to 1800.
                if (childHeight < abailableSpace) {
                    final int heightSpec = MeasureSpec.makeMeasureSpec(abailableSpace, MeasureSpec.EXACTLY);
                    final int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                            getPaddingLeft() + getPaddingRight() + lp.leftMargin
                                    + lp.rightMargin, lp.width);
                    child.measure(widthSpec, heightSpec);
                }
            }
        }
    }



    /**
     * Only VISIBLE counts; INVISIBLE and GONE both report false.
     */
    public boolean isHeadViewVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28201,new Class[]{},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        return mBinding.headerAd.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing while the header is hidden; otherwise puts the header and content back at
     * translation 0 and marks the header expanded.
     */
    public void expandDefault() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28203,new Class[]{},Void.TYPE).isSupported) return;
        if (!isHeadViewVisible()) return;
        scrollHeader(0);
        mBinding.rlLayoutForTransform.setTranslationY(0);
        setExpandStatus(true);
    }

    /**
     * scrollHeader gets exactly topTY here, which gives scrollY -topTY and translation 0 whether
     * or not the header is still expanded, so calling it before setExpandStatus is harmless.
     */
    public void showMiniHeader() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28202,new Class[]{},Void.TYPE).isSupported) return;
        if (!isHeadViewVisible()) return;
        scrollHeader(mMiniHeaderHeight - mExpandHeaderHeight);
        mBinding.rlLayoutForTransform.setTranslationY(mMiniHeaderHeight - mExpandHeaderHeight);
        setExpandStatus(false);
    }

    /**
     * Hiding resets both translations to 0 through setHeaderAdVisibility, and with the header
     * hidden getMinTranslationY returns 0.
     */
    public void hideHeader() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28204,new Class[]{},Void.TYPE).isSupported) return;
        setHeaderAdVisibility(false);
        setExpandStatus(false);
    }

    /**
     * switchAdCover is called on every call, while the listener and switchToMiniState run only
     * when the value actually flips.
     */
    private void setExpandStatus(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,28208,new Class[]{boolean.class},Void.TYPE).isSupported) return;
        mBinding.headerAd.switchAdCover(!expanded);
        if (mExpandStatus ^ expanded) {
            mExpandStatus = expanded;
            if (mExpandStateListener != null) {
                mExpandStateListener.expandStateChanged(expanded);
            }
            mBinding.headerAd.switchToMiniState(!expanded);
        }
    }
    public void bindData(GLFragment embee, AdData ad, GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{embee,ad,gameInfo},this,changeQuickRedirect,false,28198,new Class[]{GLFragment.class,AdData.class,GameInfoEntity.class},Void.TYPE).isSupported) return;
        // Passes the data straight to headerAd; no layout state changes here.
        mBinding.headerAd.bindData(embee, ad, gameInfo);
    }

    /**
     * set default header ad visibility
     *
     * @param visible 是否可见
     * @return true: 顶部广告可见 false: 顶部广告不可见
     */
    public boolean setHeaderAdVisibility(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,28197,new Class[]{boolean.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        {mBinding.headerAd.getVisibility();
        // false maps to GONE. When the header ends up hidden, the content and header go back to 0,
        // since the rest offset is then 0. The return value reads back the actual visibility.
        mBinding.headerAd.setVisibility(visible ? View.VISIBLE : View.GONE);
        boolean currentVisible = mBinding.headerAd.getVisibility() == View.VISIBLE;
        if (!currentVisible) {
            mBinding.rlLayoutForTransform.setTranslationY(0);
            scrollHeader(0);
        }
        return currentVisible;}
    }

    public void playMedia(AdData data, String position) {
        if (PatchProxy.proxy(new Object[]{data,position},this,changeQuickRedirect,false,28199,new Class[]{AdData.class,String.class},Void.TYPE).isSupported) return;
        // Playback starts only in the expanded state; a collapsed header or null data does
        // nothing.
        if (data != null && mExpandStatus) {
            mBinding.headerAd.playMedia(data, position);
        }
    }

    public void stopVideo() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28200,new Class[]{},Void.TYPE).isSupported) return;
        // Unlike playMedia, this stops the video regardless of the expand state.
        mBinding.headerAd.stopVideo();
    }

    public DiscoverySpotlightParentLayoutBinding getBinding() {
        return mBinding;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        // Holds one listener, and a later call replaces it; it is called from onRefreshing.
        this.mRefreshListener = refreshListener;
    }

    public void setExpandStateListener(OnExpandStateListener expandStateListener) {
        // Holds one listener, and a later call replaces it; it is notified from setExpandStatus
        // only when the state flips.
        mExpandStateListener = expandStateListener;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child,target,new Integer(nestedScrollAxes)},this,changeQuickRedirect,false,28213,new Class[]{View.class,View.class,int.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        if (PatchProxy.proxy(new Object[]{child,target,new Integer(nestedScrollAxes)},this,changeQuickRedirect,false,28214,new Class[]{View.class,View.class,int.class},Void.TYPE).isSupported) return;
        super.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dxConsumed),new Integer(dyConsumed),new Integer(dxUnconsumed),new Integer(dyUnconsumed)},this,changeQuickRedirect,false,28216,new Class[]{View.class,int.class,int.class,int.class,int.class},Void.TYPE).isSupported) return;
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dx),new Integer(dy),consumed},this,changeQuickRedirect,false,28217,new Class[]{View.class,int.class,int.class,int[].class},Void.TYPE).isSupported) return;
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // On SDK 19 and below the fling is reported as not consumed without asking the superclass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target,new Float(velocityX),new Float(velocityY),new Byte(consumed ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,28218,new Class[]{View.class,float.class,float.class,boolean.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        {if (Build.VERSION.SDK_INT > 19) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        }
        return false;}
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Same SDK split as onNestedFling: on SDK 19 and below it returns false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target,new Float(velocityX),new Float(velocityY)},this,changeQuickRedirect,false,28219,new Class[]{View.class,float.class,float.class},Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else
        {if (Build.VERSION.SDK_INT > 19) {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
        return false;}
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (PatchProxy.proxy(new Object[]{child},this,changeQuickRedirect,false,28215,new Class[]{View.class},Void.TYPE).isSupported) return;
        super.onStopNestedScroll(child);
    }

    public int getMinTranslationY() {
        // The content's rest translation: the collapsed offset (mini minus expand, for example
        // -744) while the header is visible and collapsed, else 0. Refresh offsets are added to
        // this value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28192,new Class[]{},Integer.TYPE);
        if (result.isSupported){
            return ((Integer)result.result).intValue();
        }else
        return isHeadViewVisible() && !mExpandStatus ? mMiniHeaderHeight - mExpandHeaderHeight : 0;
    }

    private void setStatus(int status) {
        // Writes only on a change; each of the four states also makes refreshLayout fully opaque.
        if (PatchProxy.proxy(new Object[]{new Integer(status)},this,changeQuickRedirect,false,28209,new Class[]{int.class},Void.TYPE).isSupported) return;
        if (mStatus != status) {
            mStatus = status;
            if (mStatus == STATUS_DEFAULT || mStatus == STATUS_PULL || mStatus == STATUS_RESET || mStatus == STATUS_REFRESH) {
                mBinding.refreshLayout.setAlpha(1.0f);
            }
        }
    }

    public boolean isExpandStatus() {
        return mExpandStatus;
    }

    public void setRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
    }

    /**
     * True from onRefreshing until onResetRefresh switches to RESET.
     */
    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESH;
    }

    public void resetAllView() {
        // Only in DEFAULT. When the header is visible, expandDefault sets the content to 0 at once
        // while the started animation also targets 0; when it is hidden, the content animates to
        // 0.
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28212,new Class[]{},Void.TYPE).isSupported) return;
        if (mStatus != STATUS_DEFAULT) return;
        mBinding.rlLayoutForTransform.animate().translationY(0).start();
        mBinding.rlLayoutForTransform.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white));
        mBinding.recyclerLayout.setScrollY(0);
        expandDefault();
    }

    public void startRefresh() {
        // Programmatic refresh: only when refreshable and at rest; the listener gets isAuto false.
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28210,new Class[]{},Void.TYPE).isSupported) return;
        if (mRefreshable && mStatus == STATUS_DEFAULT) {
            onRefreshing(false);
        }
    }

    public void stopRefresh() {
        // Only ends an ongoing refresh; in any other state this call is ignored.
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,28211,new Class[]{},Void.TYPE).isSupported) return;
        if (mStatus == STATUS_REFRESH) {
            onResetRefresh();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return axes == 2;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child,target,new Integer(axes),new Integer(type)},this,changeQuickRedirect,false,28184,new Class[]{View.class,View.class,int.class,int.class},Void.TYPE).isSupported) return;
        // Records the axes in the helper; no layout state is reset when a new nested scroll
        // begins.
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target,new Integer(dxConsumed),new Integer(dyConsumed),new Integer(dxUnconsumed),new Integer(dyUnconsumed),new Integer(type)},this,changeQuickRedirect,false,28186,new Class[]{View.class,int.class,int.class,int.class,int.class,int.class},Void.TYPE).isSupported) return;
        // Leftover upward movement is ignored because onNestedPreScroll already took what it
        // needed. Downward leftover means the child has reached its top, and is passed on to
        // handleScrollDown.
        if (dyUnconsumed > 0) {
            return;
        }
        if (dyUnconsumed < 0) {
            handleScrollDown(target, dyUnconsumed, type);
        }
    }

    /**
     * onRefresh is called once for each refresh started through onRefreshing.
     */
    public interface OnRefreshListener {
        void onRefresh(boolean isAuto);
    }

    /**
     * Notified from setExpandStatus only when the expanded flag flips, with the new value.
     */
    public interface OnExpandStateListener {
        /**
         * 精华帖头部大卡状态改变
         *
         * @param expand true-展开 false-收起
         */
        void expandStateChanged(boolean expand);
    }
}
