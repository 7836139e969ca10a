package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the glog cards, stacked by {@link CardLayoutManager}: it keeps the touches of a card being
 * swiped from its scrolling parents.
 */
public class ItemGlodRecyclerView extends RecyclerView {

    public ItemGlodRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ItemGlodRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemGlodRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
