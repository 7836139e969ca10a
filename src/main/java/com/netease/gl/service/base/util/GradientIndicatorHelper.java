/*
 * Draws a tab indicator for CustomTabLayout as a rounded rectangle filled by a horizontal
 * LinearGradient. The Builder fills in defaults: 3dp height, 16dp width, and a radius of half the
 * height unless rounding is switched off. It then picks a constructor: a nonzero solid color gives
 * two equal gradient stops, otherwise two color resources become a start-to-end gradient. The
 * shader, rectangle and radius are fixed at construction. draw paints at the canvas origin, so any
 * placement comes from the canvas transform, and getLength reports the rectangle width.
 */
package com.netease.gl.service.base.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.modulebase.R;

/**
 * 渐变指示器效果的帮助类
 * build 时分别设置指示器整体尺寸 -> 指示器颜色设置
 * 颜色设置分两种形式，纯色或渐变色，如果调用 setColor(int) （纯色）就不会再接受渐变色颜色动作
 */

public class GradientIndicatorHelper implements CustomTabLayout.IndicatorDrawer {
    /**
     * One Paint is reused for every draw, and its shader is set once in the constructor.
     */
    private Paint paint = new Paint();
    private int colorMid, colorEnd;
    private RectF rectF;

    /**
     * 纯色指示器
     *
     * @param indicatorWidth         从起点到终点的距离
     * @param indicatorHeight        高度
     * @param solidColor             颜色值
     * @param indicatorLineRadius 圆角半径，为0代表完全无圆角
     */
    public GradientIndicatorHelper(int indicatorWidth, int indicatorHeight, int solidColor, int indicatorLineRadius) {
        // Both gradient stops get the same color, so the gradient renders as a flat fill.
        colorMid = solidColor;
        colorEnd = solidColor;

        Shader.TileMode tile_mode = Shader.TileMode.CLAMP;
        // The gradient runs along the horizontal midline from x=0 to indicatorWidth. Null
        // positions spread the two colors evenly from start to end. CLAMP repeats the edge colors
        // outside that span.
        LinearGradient lg = new LinearGradient(0, indicatorHeight / 2f,
                indicatorWidth, indicatorHeight / 2f, new int[]{colorMid, colorEnd}
                , null, tile_mode);
        this.paint.setShader(lg);
        this.paint.setAntiAlias(true);

        rectF = new RectF(0, 0, indicatorWidth, indicatorHeight);
        this.indicatorLineRadius = indicatorLineRadius;
    }

    /**
     * Used as both the x and y corner radius in draw. A value of 0 gives square corners.
     */
    private int indicatorLineRadius;

    /**
     * 渐变色指示器
     *
     * @param indicatorWidth         从起点到终点的距离
     * @param indicatorHeight        高度
     * @param colorStart             起点颜色资源
     * @param colorEnd               终点颜色资源
     * @param indicatorLineRadius 圆角半径，为0代表完全无圆角
     */
    public GradientIndicatorHelper(Context context, int indicatorWidth, int indicatorHeight, @ColorRes int colorStart, @ColorRes int colorEnd, int indicatorLineRadius) {
        // The resource ids are resolved to color values here, so the Context is only needed during
        // construction.
        colorMid = ContextCompat.getColor(context,colorStart);
        // this. is required because the parameter colorEnd shadows the field.
        this.colorEnd = ContextCompat.getColor(context,colorEnd);
        Shader.TileMode tile_mode = Shader.TileMode.CLAMP;
        LinearGradient lg = new LinearGradient(0, indicatorHeight / 2f,
                indicatorWidth, indicatorHeight / 2f, new int[]{colorMid, this.colorEnd}
                , null, tile_mode);
        this.paint.setShader(lg);
        this.paint.setAntiAlias(true);

        rectF = new RectF(0, 0, indicatorWidth, indicatorHeight);
        this.indicatorLineRadius = indicatorLineRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // With height 6px and radius 3, the corners meet in full semicircles and give pill-shaped
        // ends.
        canvas.drawRoundRect(rectF, indicatorLineRadius, indicatorLineRadius, paint);
    }

    @Override
    public int getLength() {
        return (int) rectF.width();
    }


    public static class Builder {

        @ColorRes
        private int colorStart = R.color.tab_gradient_indicator_mid;

        @ColorRes
        private int colorEnd = R.color.tab_gradient_indicator_end;
        /**
         * A value of 0 means unset, because build tests solidColor != 0. A fully transparent
         * 0x00000000 therefore cannot be used as a solid color and falls through to the gradient.
         */
        private int solidColor;
        private int indicatorWidth;
        private int indicatorHeight;

        private boolean indicatorLineNeedRadius = true;

        private int indicatorLineRadius;

        public Builder() {
        }

        /**
         * This does not clear solidColor, so a nonzero color set earlier still wins in build.
         */
        public Builder setColor(@ColorRes int colorStart, @ColorRes int colorEnd) {
            this.colorEnd = colorEnd;
            this.colorStart = colorStart;
            return this;
        }

        public Builder setColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }


        /**
         * Sizes are in pixels. Non-positive values are replaced with dp defaults in build.
         */
        public Builder setIndicatorSize(int width, int height) {
            indicatorHeight = height;
            indicatorWidth = width;
            return this;
        }

        /**
         * 设置指示器两侧是否需要圆角
         *
         * @param indicatorLineNeedRadius 是否需要有圆角， 默认为 {@code true} 高度一半
         * @return this
         */
        public Builder setIndicatorLineNeedRadius(boolean indicatorLineNeedRadius) {
            this.indicatorLineNeedRadius = indicatorLineNeedRadius;
            return this;
        }

        /**
         * @param indicatorLineRadius 指示器圆角大小 ,1、设置 {@link #setIndicatorLineNeedRadius(boolean)} 为 false 时，不论该值是多少都会被强制设置为 0
         *                            2、设置{@link #setIndicatorLineNeedRadius(boolean)} 为true，但未调用本方法或值小于等于0，则为默认值（Indicator高度的一半）
         * @return this
         */
        public Builder setIndicatorLineRadius(int indicatorLineRadius) {
            this.indicatorLineRadius = indicatorLineRadius;
            return this;
        }


        public GradientIndicatorHelper build(Context context) {
            // build writes the resolved defaults back into the builder fields, so a later build
            // call reuses them.
            if (indicatorHeight <= 0) {
                indicatorHeight = DisplayUtil.dip2px(context, 3f);
            }
            if (indicatorWidth <= 0) {
                indicatorWidth = DisplayUtil.dip2px(context, 16f);
            }
            if (indicatorLineNeedRadius) {
                if (indicatorLineRadius <= 0) {
                    // Integer division: a 9px height gives a radius of 4.
                    indicatorLineRadius = indicatorHeight / 2;
                }
            } else {
                indicatorLineRadius = 0;
            }

            // A nonzero solid color takes priority over the color resources.
            if (solidColor != 0) {
                return new GradientIndicatorHelper(indicatorWidth, indicatorHeight, solidColor, indicatorLineRadius);
            } else {
                return new GradientIndicatorHelper(context, indicatorWidth, indicatorHeight, colorStart, colorEnd, indicatorLineRadius);
            }
        }
    }
}
