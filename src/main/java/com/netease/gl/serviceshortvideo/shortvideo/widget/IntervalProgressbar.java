/*
 * Draws thin white vertical markers over a progress bar at the boundaries between recorded
 * segments. Each added interval is a segment length in the bar's progress units. onDraw sums the
 * lengths in order and places a marker at each running total, scaled from 0..max onto the measured
 * width. addInterval asks for a redraw; clearing or removing entries does not, so those changes
 * appear on the next draw.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class IntervalProgressbar extends ProgressBar {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by the first addInterval. While it is null, no markers are drawn.
     */
    private List<Integer> listInterval;
    private Paint paint;

    public IntervalProgressbar(Context context) {
        super(context);
        init();
    }

    public IntervalProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so this can be called from other
     * threads. It shares the instance lock with onDraw.
     */
    public synchronized void addInterval(int interval) {
        if(PatchProxy.proxy(new Object[]{new Integer(interval)}, this, changeQuickRedirect, false, 122944, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listInterval == null) {
            listInterval = new ArrayList<>();
        }
        listInterval.add(interval);
        postInvalidate();
    }

    public void clearIntervals() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listInterval != null) {
            listInterval.clear();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 122943, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int progress = 0;
        // The bar itself is drawn first, so the markers are painted on top of it.
        super.onDraw(canvas);

        float progressPercent = 0;
        float max = getMax();
        float height = getMeasuredHeight();
        float width = getMeasuredWidth();

        if (listInterval != null) {
            for (Integer value : listInterval) {
                progress += value;
                // Maps the running total onto pixels. With max 100, width 300 and intervals [20,
                // 30], markers fall at 60 and 150, each 3 pixels wide and full height. A zero max
                // makes the division produce infinity or NaN.
                progressPercent = (float) progress * width / max;
                canvas.drawRect(progressPercent - 1.5f, 0, progressPercent + 1.5f, height, paint);
            }
        }
    }

    public void removeInterval(int index) {
        if(PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 122946, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Negative indexes are not filtered here, so List.remove will throw for them.
        if (listInterval != null && index < listInterval.size()) {
            listInterval.remove(index);
        }
    }
}
