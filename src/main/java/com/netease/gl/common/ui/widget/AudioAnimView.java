/*
 * Draws a scrolling row of rounded white bars whose heights follow levels pushed in through
 * addItem. A Handler loop started by start() calls process every 50 ms, and stop() cancels it.
 * Each tick shifts the bars right in proportion to elapsed time, drops those past the screen
 * width, puts queued levels on the left, refills with flat bars and requests a redraw. items holds
 * the visible bars in left-to-right order, and itemQueue buffers new levels until the next tick.
 */
package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.im.R;

import java.util.LinkedList;

public class AudioAnimView extends View {

    /**
     * Milliseconds the row takes to move one itemXSpace; also the cap on each tick's time step.
     */
    public static final int DELAY_UPDATE = 200;
    public static final long DELAY_PROCESS = 50;

    private static final int MSG_PROCESS = 1;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    /**
     * Bars ordered by ascending x; index 0 is the leftmost.
     */
    private LinkedList<Item> items = new LinkedList<>();
    private LinkedList<Item> itemQueue = new LinkedList<>();

    private int itemWidth;
    private int itemMinHeight;
    private int itemMaxHeight;
    /**
     * Distance between bar left edges: bar width plus the gap in itemMarginX.
     */
    private int itemXSpace;
    private int itemMarginX;
    private int itemHeightDelta;
    private int screenWidth;

    /**
     * Bars needed to span the screen, e.g. screenWidth 1080, gap 27, step 42 gives (1080 + 27) /
     * 42 = 26.
     */
    private int minItemCount;
    /**
     * Zero means the next tick only records the time.
     */
    private long lastTime = 0;

    private LinkedList<Item> removedTemp = new LinkedList<>();

    public AudioAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int defaultItemWidth = DisplayUtil.dip2px(context, 5);
        int defaultItemXSpace = DisplayUtil.dip2px(context, 9);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AudioAnimView);
            itemWidth = array.getDimensionPixelSize(R.styleable.AudioAnimView_itemWidth, defaultItemWidth);
            // -1 marks the attribute as absent, so the default gap is kept and the step is derived
            // from it.
            int xSpace = array.getDimensionPixelSize(R.styleable.AudioAnimView_itemXSpace, -1);
            if (xSpace != -1) {
                itemXSpace = xSpace;
                itemMarginX = itemXSpace - itemWidth;
            } else {
                itemMarginX = defaultItemXSpace;
                itemXSpace = itemWidth + defaultItemXSpace;
            }
            array.recycle();
        } else {
            itemWidth = defaultItemWidth;
            itemMarginX = defaultItemXSpace;
            itemXSpace = itemWidth + defaultItemXSpace;
        }

        // A bar at percent 0 is as tall as it is wide, so it draws as a dot.
        itemMinHeight = itemWidth;
        itemMaxHeight = DisplayUtil.dip2px(context, 64);
        itemHeightDelta = itemMaxHeight - itemMinHeight;

        screenWidth = DisplayUtil.getWindowWidth(context);

        minItemCount = (screenWidth + itemMarginX) / itemXSpace;
        paint.setColor(context.getResources().getColor(android.R.color.white));

        for (int i = 0; i < minItemCount; i++) {
            items.add(new Item(i * itemXSpace, 0f));
        }
    }

    /**
     * Each handled tick schedules the next, so the loop runs until stop removes the pending
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROCESS) {
                process();

                handler.sendMessageDelayed(Message.obtain(handler, MSG_PROCESS), DELAY_PROCESS);
            }
        }
    };

    private void process() {

        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        } else {
            long newTime = System.currentTimeMillis();
            long procTime = newTime - lastTime;
            // The cap limits a late tick to one step; e.g. 50 ms with step 40 moves 50 * 40 / 200
            // = 10 px.
            procTime = procTime > DELAY_UPDATE ? DELAY_UPDATE : procTime;
            float offsetItem = procTime * itemXSpace * 1f / DELAY_UPDATE;

            removedTemp.clear();

            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                // x is an int, so the compound assignment drops the fraction, e.g. 3.5 px becomes
                // 3.
                item.x += offsetItem;

                if (item.x > screenWidth) {
                    removedTemp.add(item);
                }
            }

            if (removedTemp.size() > 0) {
                items.removeAll(removedTemp);
            }

            Item item = items.get(0);
            // Each queued level goes one step left of the current leftmost bar, so the oldest
            // queued level sits next to the existing bars.
            while (!itemQueue.isEmpty()) {
                Item moveItem = itemQueue.pollFirst();
                moveItem.x = item.x - itemXSpace;
                items.add(0, moveItem);
                item = moveItem;
            }

            // When short, minItemCount flat bars, more than the shortfall, are prepended off to
            // the left and scroll into view on later ticks.
            if (items.size() < minItemCount) {
                Item addedItem = items.get(0);

                for (int i = 0; i < minItemCount; i++) {
                    Item newItem = new Item(addedItem.x - itemXSpace, 0f);
                    items.add(0, newItem);
                    addedItem = newItem;
                }
            }

            lastTime = newTime;
            postInvalidate();
        }
    }

    public void addItem(float percent) {
        itemQueue.add(new Item(0, percent));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startY = getHeight() / 2;
        int r = itemWidth / 2;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            // Bars fully left of the view are skipped but stay in the list and keep moving right.
            if (item.x + itemWidth < 0) {
                continue;
            }

            // Height grows linearly from itemMinHeight at percent 0 to itemMaxHeight at 1.
            int realHeight = (int) (item.percent * itemHeightDelta) + itemMinHeight;
            int halfItemHeight = realHeight / 2;
            rect.left = item.x;
            rect.top = startY - halfItemHeight;
            rect.right = item.x + itemWidth;
            rect.bottom = startY + halfItemHeight;
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }

    /**
     * Only the heights follow the new width; call setItemXSpace afterwards to recompute the gap,
     * and existing bars are not rebuilt.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        itemMinHeight = itemWidth;
        itemHeightDelta = itemMaxHeight - itemWidth;
    }

    public void setItemXSpace(int itemXSpace) {
        this.itemXSpace = itemXSpace;

        itemMarginX = itemXSpace - itemWidth;
        // Affects only later refills; bars already in items keep their spacing.
        minItemCount = (screenWidth + itemMarginX) / itemXSpace;
    }

    public void start() {
        // Clearing the pending tick first keeps repeated start calls from running two loops.
        handler.removeMessages(MSG_PROCESS);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_PROCESS), DELAY_PROCESS);
    }

    public void stop() {
        // lastTime is kept, so after a restart the first step is capped and the row jumps by at
        // most one itemXSpace.
        handler.removeMessages(MSG_PROCESS);
    }

    /**
     * One bar with its left edge in pixels; heights stay between the min and max only for percent
     * from 0 to 1.
     */
    public static class Item {

        public int x;
        public float percent;

        public Item(int x, float percent) {
            this.x = x;
            this.percent = percent;
        }
    }
}
