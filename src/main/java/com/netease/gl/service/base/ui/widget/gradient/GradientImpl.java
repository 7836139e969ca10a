/*
 * Paints a flat background behind a view's own content. onCreate must run first: it creates the
 * Paint and turns on drawing for the view. Each onDraw then fills the view's measured area with
 * the round-card background color, optionally topped by a 1dp strip in the divider color.
 * setDrawTopLine only changes the flag, so the host must invalidate for the change to show. When
 * PatchProxy reports a call as supported, the method returns without running its own body.
 */
package com.netease.gl.service.base.ui.widget.gradient;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

public class GradientImpl implements IAppendDraw {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    /**
     * Set at construction (true by default) and changeable later; decides whether onDraw splits
     * the area into a divider strip plus a body or fills it in one piece.
     */
    private boolean drawTopLine;


    public GradientImpl() {
        this(true);
    }

    public GradientImpl(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }

    @Override
    public void onCreate(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 91270, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        // Layouts skip onDraw by default, and clearing this flag is what lets the host's onDraw,
        // and so this painter, run at all.
        view.setWillNotDraw(false);
    }

    @Override
    public void onDraw(View view, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{view, canvas}, this, changeQuickRedirect, false, 91271, new Class[]{View.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // These are measured sizes, not layout bounds; before measurement both are 0, and a
        // zero-width rectangle draws nothing.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (drawTopLine) {
            paint.setColor(ContextCompat.getColor(view.getContext(), R.color.common_divider_top_color));

            Rect top = new Rect();
            top.top = 0;
            top.left = 0;
            top.right = w;
            // The strip runs from y 0 down to 1dp in pixels, for example 3 px at density 3; the
            // body starts at that same value, so the two meet without overlap.
            top.bottom = DisplayUtil.dip2px(view.getContext(), 1f);
            canvas.drawRect(top, paint);

            paint.setColor(ContextCompat.getColor(view.getContext(), R.color.bgColorListRoundCard));

            Rect bottom = new Rect();
            bottom.top = DisplayUtil.dip2px(view.getContext(), 1f);
            bottom.left = 0;
            bottom.right = w;
            bottom.bottom = h;
            canvas.drawRect(bottom, paint);
        } else {
            paint.setColor(ContextCompat.getColor(view.getContext(), R.color.bgColorListRoundCard));

            Rect top = new Rect();
            top.top = 0;
            top.left = 0;
            top.right = w;
            top.bottom = h;
            canvas.drawRect(top, paint);
        }
    }

    public void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }
}
