package com.netease.gl.service.base.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * A picker wheel: its entries stand in a column, the one on the middle row is selected; a drag or fling
 * turns the wheel, which settles on the nearest entry and tells its listener when the selection changed.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private CharSequence[] entries = new CharSequence[0];
    private int currentIndex;
    private int itemHeight;
    /** The wheel's turn, in px from the first entry on the middle row. */
    private int offset;
    private Drawable dividerTop;
    private Drawable dividerBottom;
    private OnWheelChangedListener listener;
    /** What its owner keeps with the wheel, such as the values behind the entries. */
    private Object extObj;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float textSize;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        itemHeight = dp(40);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        dividerTop = new ColorDrawable(Color.LTGRAY);
        dividerBottom = new ColorDrawable(Color.LTGRAY);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows these entries; the selection stays at its index, within the new entries. */
    public void setEntries(CharSequence... entries) {
        this.entries = entries == null ? new CharSequence[0] : entries;
        scroller.forceFinished(true);
        int index = Math.max(0, Math.min(currentIndex, this.entries.length - 1));
        currentIndex = index;
        offset = index * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setExtObj(Object extObj) {
        this.extObj = extObj;
    }

    public Object getExtObj() {
        return extObj;
    }

    public CharSequence getItem(int index) {
        return index >= 0 && index < entries.length ? entries[index] : "";
    }

    public int getItemSize() {
        return entries.length;
    }

    public CharSequence getCurrentItem() {
        return getItem(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Selects an entry at once (the listener is told if it changed). */
    public void setCurrentIndex(int index) {
        if (entries.length == 0) {
            return;
        }
        scroller.forceFinished(true);
        offset = clampIndex(index) * itemHeight;
        select(clampIndex(index));
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** The height of a row, in dp. */
    public void setItemDefaultHeight(int heightDp) {
        itemHeight = dp(heightDp);
        offset = currentIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setDividerTop(Drawable divider) {
        dividerTop = divider;
        invalidate();
    }

    public void setDividerBottom(Drawable divider) {
        dividerBottom = divider;
        invalidate();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, entries.length - 1));
    }

    private void select(int index) {
        if (index != currentIndex) {
            int old = currentIndex;
            currentIndex = index;
            if (listener != null) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(dp(80), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Sets the paint for an entry drawn distance rows (fractional) away from the middle row. */
    protected void styleText(Paint paint, float distance) {
        paint.setTextSize(textSize);
        paint.setAlpha(distance < 0.5f ? 255 : 128);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        int first = Math.max(0, offset / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(entries.length - 1, offset / itemHeight + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float rowCenter = centerY + i * itemHeight - offset;
            float distance = Math.abs(rowCenter - centerY) / itemHeight;
            styleText(textPaint, distance);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(entries[i].toString(), centerX, rowCenter - (fm.ascent + fm.descent) / 2, textPaint);
        }
        int top = centerY - itemHeight / 2;
        int bottom = centerY + itemHeight / 2;
        if (dividerTop != null) {
            dividerTop.setBounds(0, top, getWidth(), top + 1);
            dividerTop.draw(canvas);
        }
        if (dividerBottom != null) {
            dividerBottom.setBounds(0, bottom - 1, getWidth(), bottom);
            dividerBottom.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clampOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, offset, 0, velocity, 0, 0, 0, (entries.length - 1) * itemHeight);
                settle(scroller.getFinalY());
                return true;
            default:
                return true;
        }
    }

    private int clampOffset(int value) {
        return Math.max(0, Math.min(value, (entries.length - 1) * itemHeight));
    }

    /** Turns the wheel to the entry nearest to the given turn. */
    private void settle(int target) {
        int index = clampIndex(Math.round((float) target / itemHeight));
        scroller.forceFinished(true);
        scroller.startScroll(0, offset, 0, index * itemHeight - offset, 250);
        select(index);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
