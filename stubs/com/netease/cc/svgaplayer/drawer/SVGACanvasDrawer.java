/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): draws one
 * frame on a canvas. With no frames decoded there is nothing to draw.
 */
package com.netease.cc.svgaplayer.drawer;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAVideoEntity;

public class SVGACanvasDrawer {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private boolean cropAlignRight;

    public SVGACanvasDrawer(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public boolean getCropAlignRight() {
        return cropAlignRight;
    }

    public void setCropAlignRight(boolean cropAlignRight) {
        this.cropAlignRight = cropAlignRight;
    }

    public void drawFrame(Canvas canvas, int frameIndex, ImageView.ScaleType scaleType) {
    }
}
