/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the images
 * and texts that replace named parts of an animation, and the parts hidden.
 */
package com.netease.cc.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    public final Map<String, Boolean> dynamicHidden = new HashMap<>();
    public final Map<String, Bitmap> dynamicImage = new HashMap<>();
    public final Map<String, String> dynamicText = new HashMap<>();
    public final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void clearDynamicObjects() {
        dynamicHidden.clear();
        dynamicImage.clear();
        dynamicText.clear();
        dynamicTextPaint.clear();
    }
}
