package com.netease.gl.service.base.util.watermark;

import android.graphics.Bitmap;
import android.graphics.Color;

/** One stamp: the image stamped on, the text or picture stamped, where, and how text is drawn. */
public class RubberStampConfig {
    final Bitmap base;
    final String text;
    final Bitmap stampBitmap;
    final RubberStampPosition position;
    final int xMargin;
    final int yMargin;
    final int alpha;
    final int textColor;
    final int textSize;
    final float shadowRadius;
    final float shadowDx;
    final float shadowDy;
    final int shadowColor;

    private RubberStampConfig(RubberStampConfigBuilder b) {
        base = b.base;
        text = b.text;
        stampBitmap = b.stampBitmap;
        position = b.position;
        xMargin = b.xMargin;
        yMargin = b.yMargin;
        alpha = b.alpha;
        textColor = b.textColor;
        textSize = b.textSize;
        shadowRadius = b.shadowRadius;
        shadowDx = b.shadowDx;
        shadowDy = b.shadowDy;
        shadowColor = b.shadowColor;
    }

    public static class RubberStampConfigBuilder {
        private Bitmap base;
        private String text;
        private Bitmap stampBitmap;
        private RubberStampPosition position = RubberStampPosition.CENTER;
        private int xMargin;
        private int yMargin;
        private int alpha = 255;
        private int textColor = Color.BLACK;
        private int textSize = 40;
        private float shadowRadius;
        private float shadowDx;
        private float shadowDy;
        private int shadowColor;

        public RubberStampConfigBuilder base(Bitmap base) {
            this.base = base;
            return this;
        }

        public RubberStampConfigBuilder rubberStamp(String text) {
            this.text = text;
            return this;
        }

        public RubberStampConfigBuilder rubberStamp(Bitmap bitmap) {
            this.stampBitmap = bitmap;
            return this;
        }

        public RubberStampConfigBuilder rubberStampPosition(RubberStampPosition position) {
            this.position = position;
            return this;
        }

        /** Shifts the stamp right by {@code x} and down by {@code y} pixels (negative: left, up). */
        public RubberStampConfigBuilder margin(int x, int y) {
            this.xMargin = x;
            this.yMargin = y;
            return this;
        }

        public RubberStampConfigBuilder alpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public RubberStampConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public RubberStampConfigBuilder textSize(int size) {
            this.textSize = size;
            return this;
        }

        public RubberStampConfigBuilder textShadow(float radius, float dx, float dy, int color) {
            this.shadowRadius = radius;
            this.shadowDx = dx;
            this.shadowDy = dy;
            this.shadowColor = color;
            return this;
        }

        public RubberStampConfig build() {
            return new RubberStampConfig(this);
        }
    }
}
