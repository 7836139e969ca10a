/*
 * Supplies Glide requests with DrawableCrossFadeTransition in place of the stock cross-fade,
 * carrying the view's scale type so CENTER_CROP images are cropped during the fade. Builder
 * collects the duration, the cross-fade flag and the scale type, then creates the factory. build
 * then hands out one lazily created transition for every load. Each method defers to PatchProxy's
 * result when isSupported is set.
 */
package com.netease.gl.libmediabase.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FadeTransitionFactory extends DrawableCrossFadeFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int duration;
    private ImageView.ScaleType scaleType;
    private final boolean isCrossFadeEnabled;
    private DrawableCrossFadeTransition resourceTransition;

    public FadeTransitionFactory(int duration, boolean isCrossFadeEnabled, ImageView.ScaleType scaleType) {
        // The superclass receives the same duration and flag, although build is overridden and
        // returns this class's own transition.
        super(duration, isCrossFadeEnabled);
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
        this.scaleType = scaleType;
    }

    /**
     * The transition is created on the first call and reused by every later one, since it holds
     * only the fixed settings and no per-load state.
     */
    private Transition<Drawable> getResourceTransition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79482, new Class[0], Transition.class);
        if (proxyResult.isSupported) {
            return (Transition) proxyResult.result;
        }
        if (this.resourceTransition == null) {
            this.resourceTransition = new DrawableCrossFadeTransition(this.duration, this.isCrossFadeEnabled, this.scaleType);
        }
        return this.resourceTransition;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataSource, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 79481, new Class[]{DataSource.class, Boolean.TYPE}, Transition.class);
        // dataSource and isFirstResource are not consulted, so loads from any source, including
        // memory-cache hits, get the same fade.
        return proxyResult.isSupported ? (Transition) proxyResult.result : this.getResourceTransition();
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int DEFAULT_DURATION_MS = 150;
        private final int durationMillis;
        /**
         * Stays false unless setCrossFadeEnabled is called before build.
         */
        private boolean isCrossFadeEnabled;
        private ImageView.ScaleType scaleType;

        public Builder(ImageView.ScaleType scaleType) {
            // 150 ms, the same value as DEFAULT_DURATION_MS.
            this(scaleType, 150);
        }

        public Builder(ImageView.ScaleType scaleType, int durationMillis) {
            this.durationMillis = durationMillis;
            this.scaleType = scaleType;
        }

        public DrawableCrossFadeFactory build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79483, new Class[0], DrawableCrossFadeFactory.class);
            // Each call creates a new factory from the Builder's values at that moment.
            return proxyResult.isSupported ? (DrawableCrossFadeFactory) proxyResult.result : new FadeTransitionFactory(this.durationMillis, this.isCrossFadeEnabled, this.scaleType);
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.isCrossFadeEnabled = isCrossFadeEnabled;
            return this;
        }
    }
}
