/*
 * Shows a chat wallpaper scaled to fill the view like CENTER_CROP, but pinned to the top edge
 * instead of centred when the image is taller than the view at full width. init sets CENTER_CROP
 * through the superclass, and the overridden setScaleType drops every later request. onDraw shifts
 * the canvas down by the amount centre cropping would cut off the top, then lets ImageView draw.
 */
package com.netease.gl.session.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MsgBkImageView extends AppCompatImageView {
    /**
     * Hot-patch hook: when PatchProxy reports a patch as supported, the method returns at once and
     * the patch replaces its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MsgBkImageView(Context context) {
        super(context);
        init();
    }

    public MsgBkImageView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgBkImageView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public void onDraw(Canvas canvas){
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 127791, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }

        Drawable wallpaperDrawable = getDrawable();
        if(wallpaperDrawable==null){
            super.onDraw(canvas);
            return;
        }
        int drawableWidth = wallpaperDrawable.getBounds().width();
        int drawableHeight = wallpaperDrawable.getBounds().height();
        // Padding is removed so the comparison uses the area ImageView actually draws into.
        int containerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int containerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float transY = 0.0f;
        //关键代码开始(drawable按容器宽度缩放后若高度不小于容器高度,则平移画布使其顶部与容器顶部对齐;否则不平移)
        if ((drawableWidth * containerHeight > containerWidth * drawableHeight)){
            //不处理
        }else{//计算居中裁剪时drawable顶部超出容器的偏移量
            float xy=((float)containerWidth / drawableWidth);
            //按容器宽度缩放后的高度
            float tagHeight = drawableHeight * xy;
            // Example: a 1080x1920 container and a 1080x2400 drawable fail the cross-product test
            // (2073600 is not greater than 2592000). They give xy 1, tagHeight 2400 and transY
            // -240, and the translate below becomes -(int)(-239.5), which is 239 pixels down,
            // putting the image top at the container top.
            transY = (containerHeight - tagHeight) * 0.5f;
        }
        //关键代码结束
        //对画布进行平移
        canvas.save();//保存当前画布
        canvas.translate(0, -(int)(transY + 0.5f));//画布平移
        //绘制图片
        super.onDraw(canvas);
        canvas.restore();//恢复之前保存的画布
    }
    private final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127790, new Class[0], void.class).isSupported) {
            return;
        }
        super.setScaleType(ScaleType.CENTER_CROP);
    }
    /**
     * Ignores every caller, so the view keeps the CENTER_CROP that init set through super; the
     * offset computed in onDraw assumes that scale type.
     */
    @Override
    public final void setScaleType(ScaleType scaleType) {
    }
}
