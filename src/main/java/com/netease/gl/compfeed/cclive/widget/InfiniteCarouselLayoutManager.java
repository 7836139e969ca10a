package com.netease.gl.compfeed.cclive.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 直播轮播的横向布局：卡片宽度固定，两侧露出相邻卡片，由 CarouselSnapHelper 居中吸附。
 */
public class InfiniteCarouselLayoutManager extends LinearLayoutManager {

    /** 两侧各露出的宽度（含 16dp 边距与 8dp 间距） */
    private static final int SIDE_PEEK_DP = 32;

    private final int centerItemWidth;

    public InfiniteCarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        centerItemWidth = screenWidth - 2 * (int) (SIDE_PEEK_DP * density);
    }

    /** 每张卡片的宽度，适配器和横幅都按它排版 */
    public int getCenterItemWidth() {
        return centerItemWidth;
    }
}
