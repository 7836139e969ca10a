/*
 * Paints a horizontal divider in the dividerColor resource along the bottom of a given view. The
 * color is read at construction and again by setDividerColor. The same Rect and Paint are updated
 * on each draw.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class DividerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int color1;
    /**
     * Divider thickness in pixels, fixed at 1.
     */
    private int colorHeight;
    private Rect rect = new Rect();
    private Paint paint = new Paint();

    public DividerHelper(Context context2) {
        this.context = context2;
        this.context.getResources();
        this.color1 = ContextCompat.getColor(context2, R.color.dividerColor);
        this.colorHeight = 1;
    }

    public void draw(View view, Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{view, canvas}, this, changeQuickRedirect, false, 91159, new Class[]{View.class, Canvas.class}, Void.TYPE).isSupported) {
            canvas.save();
            Paint paint2 = this.paint;
            paint2.setAlpha(Color.alpha(this.color1));
            this.paint.setColor(this.color1);
            // The rect spans the full width from left 0, which is never changed, with top = height
            // - 1; e.g. a 48-pixel-high view gets rows 47 to 48.
            this.rect.bottom = view.getHeight();
            Rect rect2 = this.rect;
            rect2.top = rect2.bottom - this.colorHeight;
            this.rect.right = view.getWidth();
            canvas.drawRect(this.rect, this.paint);
            canvas.restore();
        }
    }

    /**
     * Re-reads the color resource so the next draw uses the value the context resolves now;
     * nothing is redrawn here.
     */
    public void setDividerColor() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91160, new Class[0], Void.TYPE).isSupported) {
            this.color1 = ContextCompat.getColor(this.context, R.color.dividerColor);
        }
    }
}
