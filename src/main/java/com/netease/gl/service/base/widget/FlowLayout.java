/*
 * Lays out children left to right in rows that wrap like words in a paragraph. Rows can be capped
 * in number and in items per row, and a gravity places each row and the whole block. onMeasure
 * walks the children once, records each row's width in mLineWidthList and sums the row heights
 * into totalLineHeight. onLayout walks the children again with the same wrapping rules and reads
 * those two values to place the rows, so a measure pass must run first. Adding or removing a child
 * sets a flag that the next layout uses to adjust the vertical scroll, and vertical drags past the
 * touch slop are taken from the children.
 */
package com.netease.gl.service.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import java.util.LinkedList;

public class FlowLayout extends ViewGroup {
    /**
     * Patch redirect read by the early-return check at the start of most methods; when it reports
     * a call as handled, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Width of each row in order, margins included and padding excluded; rebuilt on every
     * onMeasure and read by index in onLayout and correctScrollY, which both expect at least one
     * entry.
     */
    private final LinkedList<Integer> mLineWidthList = new LinkedList<>();
    /**
     * Sum of the row heights from the last measure, without padding; used for vertical gravity and
     * for scroll offsets.
     */
    private int totalLineHeight;
    private int mChildGravity;
    /**
     * For both caps, 0 or less means no limit, since each is only applied when it is greater than
     * 0.
     */
    private int mMaxLines;
    private int mMaxItemsPerLine;

    private int touchSlop;
    /**
     * Set on ACTION_DOWN and not updated on moves, so the slop test measures the total travel from
     * the down point.
     */
    private float mLastMotionY;
    private boolean scrollEnable;
    /**
     * When false, adding a child no longer leads to correctScrollY; removing one still does.
     */
    private boolean scrollOnViewChange = true;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Defaults: rows flush with the top-left, no row cap and no per-row cap.
        mChildGravity = a.getInt(R.styleable.FlowLayout_child_gravity, Gravity.TOP | Gravity.LEFT);
        mMaxLines = a.getInt(R.styleable.FlowLayout_child_max_lines, 0);
        mMaxItemsPerLine = a.getInt(R.styleable.FlowLayout_child_max_items_per_line, 0);
        a.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLayoutTransition = customLayoutTransition();
        // A duration set on the transition applies 100 ms to its animators, the same as the appear
        // animator's own duration.
        mLayoutTransition.setDuration(100);
        setLayoutTransition(mLayoutTransition);
    }

    /**
     * Set by onViewAdded and onViewRemoved and cleared by onLayout after correctScrollY runs; with
     * scrollOnViewChange false, isViewAdded stays set until a later removal's layout clears it.
     */
    private boolean isViewAdded = false;
    private boolean isViewRemoved = false;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 92589, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 清宽高的状态，防止多次重复计算宽高
        mLineWidthList.clear();
        totalLineHeight = 0;

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();
        if (childCount > 0) {
            int realWidth = 0;
            int lineWidth = 0;
            int lineHeight = 0;
            int finalWidth = 0;
            int finalHeight = 0;
            int countInLine = 0;

            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                // 先重新measureChild，有的view的宽高是在onMeasure()里设置的
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                // Every child must carry MarginLayoutParams; generateLayoutParams supplies them
                // for children inflated from XML.
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

                // 获取child 的测量高宽
                int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                // 超过行宽 则换行
                boolean isNewLine = (lineWidth + childWidth > selfWidth - paddingLeft - paddingRight);
                // 单行数据限制
                if (isNewLine || (mMaxItemsPerLine > 0 && countInLine >= mMaxItemsPerLine)) {
                    // Row cap example: three children 40 px wide with 100 px of content width and
                    // mMaxLines 1. The third child wraps, so the row [80] is recorded. The
                    // last-child check then finds the list full and breaks, so only one row counts
                    // toward the size.
                    if (mMaxLines > 0 && mLineWidthList.size() >= mMaxLines) {
                        break;
                    }

                    // A first child wider than the content area also comes here, which records a
                    // zero-width first row before that child starts the next one.
                    realWidth = Math.max(realWidth, lineWidth);

                    // Set to 1, not 0, because the child that wraps is the first item of the new
                    // row.
                    countInLine = 1;

                    // calc height
                    totalLineHeight += lineHeight;

                    // add line weight
                    mLineWidthList.add(Integer.valueOf(lineWidth));
                    lineWidth = childWidth;

                    lineHeight = childHeight;
                } else {
                    /**
                     * 没有换行
                     * 与上面行宽的逻辑一起使用，体现的是 自适应规则，即WRAP_CONTENT
                     * 通过取各种宽度的最大值，获得满足子 view 的最小宽度
                     */
                    countInLine++;

                    // 获取每一行的高度
                    lineHeight = Math.max(lineHeight, childHeight);
                    lineWidth += childWidth;
                }

                // 处理最后一个子view，不管是否换行，都要加上该子view产生的宽高
                if (i == childCount -1) {
                    if (mMaxLines > 0 && mLineWidthList.size() >= mMaxLines) {
                        break;
                    }

                    realWidth = Math.max(realWidth, lineWidth);

                    // 最后一行的行高在这里累加
                    totalLineHeight += lineHeight;

                    mLineWidthList.add(Integer.valueOf(lineWidth));
                }
            }

            // EXACTLY keeps the parent's size; otherwise the size is the widest row and the summed
            // row heights plus padding. Example: rows 80 and 40 wide, each 30 tall, with 8 px
            // padding on every side, give 96 x 76.
            finalWidth = selfWidthMode == MeasureSpec.EXACTLY ?
                    selfWidth : realWidth + getPaddingLeft() + getPaddingRight();
            finalHeight = selfHeightMode == MeasureSpec.EXACTLY ?
                    selfHeight : totalLineHeight + getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(finalWidth, finalHeight);
        } else {
            // With no children the default ViewGroup measure applies, and mLineWidthList stays
            // empty.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns where a row starts: x comes from that row's width and y from totalLineHeight, so y
     * is the same for every row and only x varies. Callers pass the view's height as b and its
     * width as r. The checks run in order, and a later match overwrites an earlier one. The
     * default TOP|LEFT (0x33) also matches CENTER (0x11), so centred values are computed first and
     * then reset to the padding by LEFT and TOP. In the same way RIGHT wins over CENTER_HORIZONTAL
     * and BOTTOM wins over CENTER_VERTICAL.
     */
    private Point getCurrentTopLeft(int l, int t, int b, int r, int lineWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(b), new Integer(r), new Integer(lineWidth)}, this, changeQuickRedirect, false, 92591, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Point.class);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        Point topLeft = new Point(getPaddingLeft(), getPaddingTop());

        // 根据所给的位置修正(因为这里子view不一定能填满每一行)
        if((mChildGravity & Gravity.CENTER) == Gravity.CENTER) {
            // Example: width 300 and a row 200 wide give x 50; height 400 and content 100 tall
            // give y 150. Padding is not added in the centred cases.
            topLeft.x = (r - lineWidth) / 2;
            topLeft.y = (b - totalLineHeight) / 2;
        }
        if((mChildGravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            topLeft.y = (b - totalLineHeight) / 2;
        }
        if((mChildGravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            topLeft.x = (r - lineWidth) / 2;
        }
        if((mChildGravity & Gravity.LEFT) == Gravity.LEFT) {
            topLeft.x = getPaddingLeft();
        }
        if((mChildGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            topLeft.x = r - getPaddingLeft() - lineWidth;
        }
        if((mChildGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            topLeft.y = b - totalLineHeight;
        }
        if((mChildGravity & Gravity.TOP) == Gravity.TOP) {
            topLeft.y = getPaddingTop();
        }

        return topLeft;
    }

    /**
     * 修正 ScrollY 的值
     * 内容能完全显示时复原 scrollY = 0，否则在添加或移除子元素后滚动到底部
     */
    void correctScrollY() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs at least one child; onLayout only calls this after checking that childCount is
        // greater than 0.
        int firstVisibleY = getChildAt(0).getTop();
        int lastVisibleY = getChildAt(getChildCount() - 1).getBottom();
        // The content counts as fitting when the first child starts below the top edge and the
        // last child ends above the bottom edge.
        if (firstVisibleY > 0 && lastVisibleY < getHeight()) {
            scrollTo(0, 0);
        } else {
            // The first row's start supplies the top offset produced by the gravity.
            Point topLeft = getCurrentTopLeft(getLeft(), getTop(), getHeight(), getWidth(), mLineWidthList.get(0));
            if (isViewAdded) {
                // Scrolls so that the last row sits at the bottom edge. Example: totalLineHeight
                // 300, height 200 and top offset 10 give scrollTo(0, 110).
                int offsetY = totalLineHeight - getHeight();
                scrollTo(0, offsetY + topLeft.y);
            } else if (isViewRemoved) {
                // After a removal, scrolls only when the last child's on-screen bottom has moved
                // above the bottom edge; if content still fills the view, it stays where it is.
                if (lastVisibleY - getScrollY() < getHeight()) {
                    int offsetY = totalLineHeight - getHeight();
                    scrollTo(0, offsetY + topLeft.y);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 92590, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The width is read from the view itself, so the r passed in is replaced, and l, t and b
        // are not used.
        r = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int cL = getPaddingLeft();  //content Left

        int childCount = getChildCount();
        if (childCount > 0) {
            // Row 0's start uses the width that onMeasure recorded, so the wrapping below must
            // reach the same line breaks as onMeasure, or a row is placed with another row's
            // width.
            Point topLeft = getCurrentTopLeft(getLeft(), getTop(), getHeight(), getWidth(), mLineWidthList.get(0));

            int curL = topLeft.x;
            int curT = topLeft.y;

            int curR = 0;

            int itemHeight = 0;
            int currentWidth = 0;
            int currentHeight = 0;

            // 下一行在 mLineWidthList 中的下标
            int currentIndex = 1;
            int itemCountInLine = 0;

            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

                currentWidth = childView.getMeasuredWidth() +
                        lp.leftMargin + lp.rightMargin;
                currentHeight = childView.getMeasuredHeight() +
                        lp.topMargin + lp.bottomMargin;

                curR = curL + currentWidth;

                // Because cL equals paddingLeft, this compares against the width minus the right
                // padding, which is the right edge of the content.
                boolean isNewLine = curR > r - paddingLeft - paddingRight + cL;

                if (isNewLine
                        || (mMaxItemsPerLine > 0 && itemCountInLine >= mMaxItemsPerLine)) {
                    // Children past the last allowed row are not laid out in this pass, which
                    // matches where onMeasure stopped counting.
                    if (mMaxLines > 0 && currentIndex >= mMaxLines) {
                        break;
                    }
                    // 换行处理
                    topLeft = getCurrentTopLeft(getLeft(), getTop(), getHeight(), getWidth(), mLineWidthList.get(currentIndex));

                    curL = topLeft.x;
                    // The next row starts below the tallest child of the previous row.
                    curT = curT + itemHeight;

                    itemHeight = 0;
                    itemCountInLine = 0;
                    currentIndex ++;
                }

                // The margins sit inside the cell: the child's bounds are inset by its margins
                // within the currentWidth x currentHeight slot.
                childView.layout(curL + lp.leftMargin, curT + lp.topMargin,
                        curL + currentWidth - lp.rightMargin, curT + currentHeight - lp.bottomMargin);

                itemHeight = Math.max(itemHeight,  currentHeight);

                curL += currentWidth;

                itemCountInLine ++;
            }

            // 修正 ScrollY 的值
            if ((scrollOnViewChange && isViewAdded) || isViewRemoved) {
                correctScrollY();
                isViewAdded = false;
                isViewRemoved = false;
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 92597, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        // Lets XML children read their layout margins, which keeps the MarginLayoutParams casts in
        // measure and layout valid.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 92592, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean enableDispatch = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                scrollEnable = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastMotionY - ev.getY();
                // Movement in either direction past the slop counts. Returning true takes the rest
                // of the gesture away from the child under the finger and sends it to this view's
                // onTouchEvent.
                if (Math.abs(deltaY) > touchSlop) {
                    enableDispatch = true;
                }
                break;
        }

        return enableDispatch;
    }

    @Override
    public void onViewAdded(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 92593, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAdded(child);
        // Read by the next onLayout, which adding a child schedules.
        isViewAdded = true;
    }

    @Override
    public void onViewRemoved(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 92594, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRemoved(child);
        isViewRemoved = true;
    }

    public int getMaxItemsPerLine() {
        return mMaxItemsPerLine;
    }

    public void setMaxItemsPerLine(int itemsPerLine) {
        if (PatchProxy.proxy(new Object[]{new Integer(itemsPerLine)}, this, changeQuickRedirect, false, 92599, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The same value returns early, which avoids a needless relayout.
        if (mMaxItemsPerLine == itemsPerLine) return;
        mMaxItemsPerLine = itemsPerLine;
        requestLayout();
    }

    public int getChildGravity() {
        return mChildGravity;
    }

    public void setChildGravity(int gravity) {
        // No requestLayout is made here, so the new gravity only shows at a later layout pass.
        mChildGravity = gravity;
    }

    public void setScrollOnViewChange(boolean scrollOnViewChange) {
        this.scrollOnViewChange = scrollOnViewChange;
    }

    private LayoutTransition mLayoutTransition;

    public LayoutTransition customLayoutTransition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92595, new Class[0], LayoutTransition.class);
        if (proxyResult.isSupported) {
            return (LayoutTransition) proxyResult.result;
        }

        // Only APPEARING gets a custom animator; the other transition types keep the
        // LayoutTransition defaults.
        LayoutTransition justSlideTransition = new LayoutTransition();
        float[] fltValues = new float[]{0, 0.3f, 0.6f, 0.8f, 0.9f, 1.0f};
        // No target is set here; LayoutTransition supplies each appearing child as the target. The
        // keyframes rise from 0 to 1 under an accelerating interpolator over 100 ms.
        Animator adjusterAnimator = ObjectAnimator.ofFloat(null, Util.d(""), fltValues)
                .setDuration(100L);
        adjusterAnimator.setInterpolator(new AccelerateInterpolator());
        justSlideTransition.setAnimator(LayoutTransition.APPEARING, adjusterAnimator);
        adjusterAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92600, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Once the animation ends, the target's alpha is set back to 1, which leaves the
                // child opaque.
                View targetView = (View) ((ObjectAnimator) animation).getTarget();
                if (targetView != null) {
                    targetView.setAlpha(1);
                }
            }
        });
        return justSlideTransition;
    }

}
