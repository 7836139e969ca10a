// Stand-in for PageIndicatorView (com.rd, romandanylyk/PageIndicatorView), which Maven Central does not
// serve: a row of dots, one a page, the selected page's dot in the selected colour. It follows the
// ViewPager that it is given; no animation.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int selectedColor = 0xFF333333;
    private int unselectedColor = 0xFFCCCCCC;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) {
            selection = Math.max(this.count - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelection(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = Math.round(radius() * 2);
        int width = count > 0 ? count * diameter + (count - 1) * diameter : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(getPaddingLeft() + r + i * 4 * r, cy, r, paint);
        }
    }
}
