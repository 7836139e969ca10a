/*
 * Turns raw touches on one RecyclerView into item-level click and long-press callbacks by feeding
 * each event to a gesture detector. It never intercepts, so scrolling and the children's own touch
 * handling go on as usual. When the detector reports a tap or a long press, it looks up the child
 * under the touch point and passes that child's ViewHolder to the abstract onItemClick or
 * onItemLongClick, which subclasses supply.
 */
package com.netease.share.sticker.model.v2;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewItemTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetectorCompat;
    /**
     * The RecyclerView whose children are hit-tested; it should be the one this listener is added
     * to.
     */
    private RecyclerView mRecyclerView;

    public RecyclerViewItemTouchListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetectorCompat = new GestureDetectorCompat(recyclerView.getContext(), new MyGestureListener());

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // This is where the detector is fed; returning false leaves the gesture with the
        // RecyclerView and its children.
        mGestureDetectorCompat.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * 自己实现RecyclerView点击和长按事件通知子View进行相应的响应事件
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        MyGestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on the gap between items, such as the decoration offsets, finds no child, so
            // no callback runs.
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(childView);
                onItemClick(holder);//回调抽象方法
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Logs the press coordinates to logcat.
            Log.d("onLongPress", e.getX() + "---" + e.getY());
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(childView);
                onItemLongClick(holder);//回调抽象方法
            }
        }
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewholder);
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewholder);
}
