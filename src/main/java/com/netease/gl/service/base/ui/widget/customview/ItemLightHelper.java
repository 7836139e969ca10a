/*
 * Paints a thin horizontal strip of one resource color along the top edge of a given view, for
 * layouts that call draw after their children render. The strip's color and height are read from
 * resources once at construction, and only its right edge is updated on each draw.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemLightHelper {
    private Context context;
    private Paint paint = new Paint();
    private Rect rect = new Rect();

    private int colorHeight;
    private int color1;

    public ItemLightHelper(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        this.color1 = resources.getColor(R.color.common_divider_top_color);
        colorHeight = resources.getDimensionPixelSize(R.dimen.dp_1);
        // Left and top keep the default Rect value of 0, so the strip runs from the view's
        // top-left corner down by the resource height.
        rect.bottom = colorHeight;
    }


    public void draw(View view, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{view, canvas}, this, changeQuickRedirect, false, 91189, new Class[]{View.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        paint.setAlpha(Color.alpha(color1));
        paint.setColor(color1);
        // Width is read on every draw, so the strip follows the view after a resize or relayout.
        rect.right = view.getWidth();
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
