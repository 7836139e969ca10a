package com.netease.gl.service.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (setSlideAble(false)): the pages then change only by code.
 */
public class BaseViewPager extends ViewPager {

    private boolean slideAble = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideAble(boolean slideAble) {
        this.slideAble = slideAble;
    }

    public boolean isSlideAble() {
        return slideAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideAble) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a multi-touch pointer index the pager lost track of
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideAble && super.onTouchEvent(ev);
    }
}
