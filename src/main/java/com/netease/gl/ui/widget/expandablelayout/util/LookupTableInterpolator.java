/*
 * Maps an animation fraction to an output value by linear interpolation over a table of evenly
 * spaced samples, where the first entry stands for input 0 and the last for input 1. Subclasses
 * supply the table through the constructor.
 */
package com.netease.gl.ui.widget.expandablelayout.util;

import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LookupTableInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final float[] mValues;
    /**
     * The distance in input between neighbouring samples; the table needs at least two entries,
     * since this divides 1 by the number of gaps.
     */
    private final float mStepSize;

    public LookupTableInterpolator(final float[] values) {
        mValues = values;
        mStepSize = 1.f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(final float input) {
        // When the patch hook reports a replacement, its value is returned and the table lookup
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false,
                136482, new Class[]{float.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }

        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // Worked example with 5 samples (step 0.25) and input 0.6: position 2, quantized 0.5,
        // weight 0.4, so the result is 40% of the way from entry 2 to entry 3.
        final int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);

        final float quantized = position * mStepSize;
        final float diff = input - quantized;
        final float weight = diff / mStepSize;

        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
