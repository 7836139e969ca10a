/*
 * Fills a flat-top hexagon whose side is half the view width, centred vertically, using a colour
 * and opacity read from the HexagonView XML attributes. The geometry is recomputed from the
 * current size on every draw, while the paint is set up once.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class HexagonView extends View {
    private final String TAG = getClass().getSimpleName();
    private int vLenght, vHeight, vWidth;
    private int backColor;
    private float alpha;
    private float sideInsetX;
    private float sideInsetY;
    private float topInset;
    private Paint paint;

    public HexagonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, com.netease.gl.compfeed.R.styleable.HexagonView);
        backColor = a.getColor(com.netease.gl.compfeed.R.styleable.HexagonView_backColor, getResources()
                .getColor(com.netease.gl.compfeed.R.color.color_EC4747));
        alpha = a.getFloat(com.netease.gl.compfeed.R.styleable.HexagonView_alpha, 1.0f);
        a.recycle();
    }

    public HexagonView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        vWidth = getWidth();
        vHeight = getHeight();
        vLenght = vWidth / 2;
        sideInsetX = (float) (vLenght * Math.sin(Math.PI / 6));
        sideInsetY = (float) (vLenght * Math.cos(Math.PI / 6));
        // For a 100 by 100 view the side is 50, sideInsetX 25 and sideInsetY about 43.3, so
        // topInset is about 6.7 and the hexagon spans y 6.7 to 93.3.
        topInset = (vHeight - sideInsetY * 2) / 2;
        // The paint is created on the first draw only, so its colour and alpha keep the values
        // read in the constructor.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backColor);
            paint.setAlpha((int)(alpha * 256));
        }
        Path path = new Path();
        // Vertices go clockwise from the right tip: for the 100-wide example (100,50), (75,93.3),
        // (25,93.3), (0,50), (25,6.7) and (75,6.7).
        path.moveTo(vWidth, vHeight / 2);
        path.lineTo(vWidth - sideInsetX, vHeight - topInset);
        path.lineTo(vWidth - sideInsetX - vLenght, vHeight - topInset);
        path.lineTo(0, vHeight / 2);
        path.lineTo(sideInsetX, topInset);
        path.lineTo(vWidth - sideInsetX, topInset);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }
}
