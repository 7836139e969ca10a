/*
 * Static color helpers that keep no state. They scale a color's brightness in HSV space, build a
 * stepped ARGB ramp between two colors, and tint a progress bar, a view background or an image
 * view with SRC_IN filters or a color matrix.
 */
package com.netease.gl.mkey.util;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ColorUtil {
  public static int adjustColorBrightness(int color, float ratio) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // The value channel is scaled and then clamped to [0,1]. A ratio of 1.5 on a value of 0.8
    // gives 1.2, which is clamped to 1.0, and any negative ratio gives black.
    hsv[2] *= ratio;
    if (hsv[2] > 1.0f)
      hsv[2] = 1.0f;
    if (hsv[2] < 0.0f)
      hsv[2] = 0.0f;
    return Color.HSVToColor(hsv);
  }

  public static int[] getGradualColors(int start, int end,
                                       int steps) {
    int[] colors = new int[steps];
    int a1 = Color.alpha(start), a2 = Color.alpha(end);
    int r1 = Color.red(start), r2 = Color.red(end);
    int g1 = Color.green(start), g2 = Color.green(end);
    int b1 = Color.blue(start), b2 = Color.blue(end);
    // The per-step change is the difference divided by steps, truncated when it is added. For red
    // going from 0 to 200 in 5 steps, the results are 0, 40, 80, 120 and then the forced end value
    // of 200. steps must be at least 1: with 0, the write to colors[0] throws.
    float ra = (float) (a2 - a1) / (float) steps;
    float rr = (float) (r2 - r1) / (float) steps;
    float rg = (float) (g2 - g1) / (float) steps;
    float rb = (float) (b2 - b1) / (float) steps;
    colors[0] = start;
    for (int i = 1; i < steps - 1; i++) {
      colors[i] = Color.argb(
          ((int) (ra * i)) + a1, ((int) (rr * i)) + r1,
          ((int) (rg * i)) + g1, ((int) (rb * i)) + b1);
    }
    colors[steps - 1] = end;
    return colors;
  }

  public static void setProgressColor(ProgressBar progress, int background,
                                      int progressColor) {
    Drawable drawable = progress.getProgressDrawable();
    // Only a LayerDrawable is tinted. Layers are matched by their background or progress id, and
    // layers with any other id are left as they are.
    if (drawable != null && drawable instanceof LayerDrawable) {
      LayerDrawable layerDrawable = (LayerDrawable)drawable;
      for (int i = 0; i < layerDrawable.getNumberOfLayers(); ++i) {
        if (layerDrawable.getId(i) == android.R.id.background) {
          layerDrawable.getDrawable(i).setColorFilter(background,
              PorterDuff.Mode.SRC_IN);
        } else if (layerDrawable.getId(i) == android.R.id.progress) {
          layerDrawable.getDrawable(i).setColorFilter(progressColor,
              PorterDuff.Mode.SRC_IN);
        }
      }
    }
  }

  public static void setViewBackgroundColor(View imgView, int color) {
    // The view must have a background, because getBackground is dereferenced directly.
    imgView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  public static void setImageViewColor(ImageView imgView, int color) {
    imgView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  public static void setImageViewFilter(ImageView imgView, ColorMatrix colorMatrix) {
    imgView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
  }
}
