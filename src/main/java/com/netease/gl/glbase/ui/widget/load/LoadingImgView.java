/*
 * An ImageView that, until finish is called, draws a rounded overlay over the top part of the
 * image in proportion to the remaining percentage, plus the percentage text centred on top. setPer
 * updates the value and triggers a redraw, and onDraw derives the overlay bottom from per and the
 * view height on each pass.
 */
package com.netease.gl.glbase.ui.widget.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.glbase.R;
import com.netease.xcrash.Util;

public class LoadingImgView extends ImageView{
    /**
     * Percentage progress, read as 0 to 100 by onDraw; starts at 0, so the overlay first covers
     * the whole view.
     */
    private int per;
    private int layerColor;
    private Paint paintLayer;
    private float layerBottom;
    private float progressTextSize;
    private int progressTextColor;
    private Paint textPaint;
    private Rect textbound;
    /**
     * Overwritten with 0 in onDraw once per is non-zero, so it does not return to the attribute
     * value for later draws.
     */
    private float cornerX; //圆角横坐标
    private float cornerY; //圆角纵坐标
    private RectF rectF;
    private boolean isfinished = false;



    public LoadingImgView(Context context) {
        this(context , null);
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintLayer = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textbound = new Rect();
        rectF = new RectF();
        init(context ,attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingImgView, defStyleAttr, 0);
        layerColor = array.getColor(R.styleable.LoadingImgView_layer_color, context.getResources().getColor(R.color.progress_upload_bg_color));
        progressTextSize = array.getDimension(R.styleable.LoadingImgView_progress_text_size, context.getResources().getDimension(R.dimen.sp_12));
        progressTextColor = array.getColor(R.styleable.LoadingImgView_progress_text_color , context.getResources().getColor(R.color.gl_colorPrimary));
        // Corner radii default to 0, which draws square corners.
        cornerX = array.getDimension(R.styleable.LoadingImgView_corner_x , 0);
        cornerY = array.getDimension(R.styleable.LoadingImgView_corner_y , 0);
        paintLayer.setColor(layerColor);
        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);
    }

    /**
     * Sets a flag that onDraw checks, so after this only the image is drawn; nothing clears the
     * flag.
     */
    public void finish(){
        isfinished = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isfinished) {
            // The progress number is joined with a suffix returned by Util.d to form the label.
            String text = per + Util.d("2Q==\n");
            textPaint.getTextBounds(text, 0, text.length(), textbound);
            // With height 200 and per 30 the bottom is 2 × 70 = 140, so the overlay covers the top
            // 140 px and the lower 30 % of the image shows uncovered.
            layerBottom = (getHeight() * 1.0f / 100) * (100 - per);
            rectF.left = 0;
            rectF.top = 0;
            rectF.bottom = layerBottom;
            rectF.right = getWidth();
            if(per != 0 ) cornerX = 0;
            canvas.drawRoundRect(rectF, cornerX, cornerY,paintLayer);
            // Integer halves are taken before the float casts, so with width 101 and text width 31
            // the x is 50 − 15 = 35; the y is the text baseline, half the text height below
            // centre.
            canvas.drawText(text, (float)(getWidth() / 2) - (float)(textbound.width() / 2), (float)(getHeight() / 2 + textbound.height() / 2), textPaint);
        }
    }

    public void setPer(int per){
        this.per = per;
        invalidate();
    }
}
