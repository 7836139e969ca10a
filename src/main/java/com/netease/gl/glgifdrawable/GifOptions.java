package com.netease.gl.glgifdrawable;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Additional options for specifying decoding behaviour.
 */
public class GifOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * As a char, inSampleSize holds 0..65535 unsigned. The setter keeps it in 1..65535, and the
     * default is 1.
     */
    char inSampleSize;
    boolean inIsOpaque;

    public GifOptions() {
        reset();
    }

    private void reset() {
        inSampleSize = 1;
        inIsOpaque = false;
    }

    /**
     * Copies the options fields from the other {@link GifOptions} object to this one.
     *
     * @param options The {@link GifOptions} object to copy options from, or null to reset the fields to
     *                their default values.
     */
    void setFrom(@Nullable GifOptions options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 75356, new Class[]{GifOptions.class}, void.class).isSupported) {
            return;
        }
        // null resets to the defaults (sample size 1, not opaque) instead of keeping the old
        // values.
        if (options == null) {
            reset();
        } else {
            inIsOpaque = options.inIsOpaque;
            inSampleSize = options.inSampleSize;
        }
    }

    /**
     * Sets whether the bitmap should be treated as opaque. Default value is false.
     *
     * @param opaque true to treat the bitmap as opaque
     */
    public void setInIsOpaque(boolean opaque) {
        this.inIsOpaque = opaque;
    }

    /**
     * Sets the downsampling factor. Values outside 1..65535 fall back to 1.
     *
     * @param sampleSize the sample size to be applied
     */
    public void setInSampleSize(@IntRange(from = 1, to = 0xFFFF) int sampleSize) {
        // Out-of-range values, including 0 and negatives, become 1 instead of throwing. For
        // example, 70000 becomes 1 and 4 stays 4. Because the check runs first, the cast never
        // truncates.
        if (sampleSize < 1 || sampleSize > 0xFFFF) {
            inSampleSize = 1;
        } else {
            inSampleSize = (char) sampleSize;
        }
    }
}
