/*
 * Builds and adjusts image request options as chainable calls that always come back typed as
 * GlideOptions. The code has three layers. Static factories create a new instance and call an
 * instance method ending in Options. Each Options method calls the matching superclass method
 * through super and casts the result. Overrides of those superclass methods route back to the
 * Options methods, so callers holding the base type a_2 still get this subclass back. Nearly every
 * method first passes its arguments to PatchProxy.proxy and returns the proxy's result when
 * isSupported is true. Six static fields lazily hold shared instances for the zero-argument
 * transform factories.
 */
package com.netease.gl.servicemedia.media.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.a_2;
import com.bumptech.glide.request.h_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import k0.b_2;
import k0.d;

/**
 * Declared final, so no subclass can reroute the Options methods. The two-way pairing between the
 * overrides and the Options methods depends on each Options method calling super rather than the
 * unqualified method.
 */
public final class GlideOptions extends h_2 {
    /**
     * This field and the five after it start null. Each is filled at most once by its own
     * zero-argument factory, on the first call the proxy does not take over. After that, every
     * caller of that factory receives the same object.
     */
    private static GlideOptions fitCenterInstance;
    private static GlideOptions centerCropInstance;
    private static GlideOptions centerInsideInstance;
    private static GlideOptions circleCropInstance;
    private static GlideOptions noTransformationInstance;
    private static GlideOptions noAnimationInstance;
    /**
     * Handed unchanged to every PatchProxy.proxy call, together with the argument array, the
     * receiver, a static flag and that method's numeric constant. No method in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The FloatRange annotation is a lint hint only. No statement here checks the range, so a
     * value such as 1.5f is passed through to sizeMultiplierOptions and then to the superclass
     * unchanged.
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0f, to = 1.0f) float sizeMultiplier) {
        // The float is boxed so it fits the Object[] argument list, while Float.TYPE in the class
        // array records that the declared parameter is primitive. As in every static method here,
        // the receiver is null and the flag is true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, null, changeQuickRedirect, true, 103281, new Class[]{Float.TYPE}, GlideOptions.class);
        // If the proxy reports isSupported, its result is cast and returned, and no new instance
        // is built. Otherwise a new GlideOptions is created and configured through the instance
        // method, which returns the cast superclass result.
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().sizeMultiplierOptions(sizeMultiplier);
    }

    /**
     * Like every factory that takes an argument, this builds a new instance on each call. Only the
     * six zero-argument factories keep a cached result.
     */
    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        // The engine package's h_2 is written with its full name, because the simple name h_2 in
        // this file already means the imported superclass.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, null, changeQuickRedirect, true, 103282, new Class[]{com.bumptech.glide.load.engine.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().diskCacheStrategyOptions(diskCacheStrategy);
    }

    /**
     * Follows the same pattern: check the proxy, then create a new instance and forward the
     * priority to priorityOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, null, changeQuickRedirect, true, 103283, new Class[]{Priority.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().priorityOptions(priority);
    }

    /**
     * The Drawable is marked Nullable. A null goes into the argument array as a null element and
     * then reaches placeholderOptions as null.
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 103284, new Class[]{Drawable.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().placeholderOptions(drawable);
    }

    /**
     * The argument type picks the overload: an int id comes here and a Drawable goes to the one
     * above. Integer.TYPE versus Drawable.class in the class arrays keeps the two proxy signatures
     * apart.
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
        // The resource id is boxed with new Integer only for the Object[] argument list; the
        // primitive value is what gets forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, null, changeQuickRedirect, true, 103285, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().placeholderOptions(resourceId);
    }

    /**
     * This is the error counterpart of the Drawable placeholder factory. A null drawable is
     * forwarded as null to errorOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 103286, new Class[]{Drawable.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().errorOptions(drawable);
    }

    /**
     * This is the int-id error overload, boxed and forwarded the same way as placeholderOf(int).
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int resourceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, null, changeQuickRedirect, true, 103287, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().errorOptions(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // The boolean is packed as a Byte, (byte) 1 for true and (byte) 0 for false, while the
        // class array still lists Boolean.TYPE. Every boolean method in this class uses the same
        // packing, so a proxy receives a Byte, not a Boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 103288, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().skipMemoryCacheOptions(skipMemoryCache);
    }

    /**
     * The one-argument overload forwards a single int to overrideOptions(int). The two-argument
     * form below passes width and height separately.
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int size) {
        // Its numeric constant differs from the two-argument overload's, and the Integer.TYPE
        // class array has one entry instead of two.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, null, changeQuickRedirect, true, 103290, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().overrideOptions(size);
    }

    /**
     * Width and height are boxed in that order. The class array lists two Integer.TYPE entries to
     * match.
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 103289, new Class[]{Integer.TYPE, Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().overrideOptions(width, height);
    }

    /**
     * The b_2 value is forwarded unchanged to signatureOptions on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull b_2 signature) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{signature}, null, changeQuickRedirect, true, 103291, new Class[]{b_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().signatureOptions(signature);
    }

    /**
     * Returns a shared, cached instance after the first plain call. Because every caller receives
     * the same object, it is passed through autoCloneOptions before it is stored.
     */
    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103292, new Class[0], GlideOptions.class);
        // A supported proxy result is returned without reading or filling fitCenterInstance.
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        // The null check makes creation lazy: only the first call that gets past the proxy builds
        // the instance, and later calls go straight to the return.
        if (fitCenterInstance == null) {
            // Order matters here: fitCenterOptions configures the new instance first, and then
            // autoCloneOptions is applied. The result of that last call is what gets cached.
            fitCenterInstance = new GlideOptions().fitCenterOptions().autoCloneOptions();
        }
        return fitCenterInstance;
    }

    /**
     * Caches in the same way as fitCenterTransform, in centerInsideInstance, with
     * centerInsideOptions as the configuring step.
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103293, new Class[0], GlideOptions.class);
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        // The cache is checked only after the proxy declines, so a proxied call leaves
        // centerInsideInstance untouched.
        if (centerInsideInstance == null) {
            centerInsideInstance = new GlideOptions().centerInsideOptions().autoCloneOptions();
        }
        return centerInsideInstance;
    }

    /**
     * Caches in the same way as fitCenterTransform, in centerCropInstance, configured by
     * centerCropOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103294, new Class[0], GlideOptions.class);
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        // On first creation the instance is configured, passed through autoCloneOptions, and
        // stored.
        if (centerCropInstance == null) {
            centerCropInstance = new GlideOptions().centerCropOptions().autoCloneOptions();
        }
        return centerCropInstance;
    }

    /**
     * Caches in the same way as fitCenterTransform, in circleCropInstance, configured by
     * circleCropOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103295, new Class[0], GlideOptions.class);
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        // Built lazily on the first non-proxied call and shared by every later caller.
        if (circleCropInstance == null) {
            circleCropInstance = new GlideOptions().circleCropOptions().autoCloneOptions();
        }
        return circleCropInstance;
    }

    /**
     * Not cached, unlike the zero-argument transform factories, because the result depends on the
     * given transformation. It forwards to the single-transformation transformOptions overload.
     */
    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull k0.h_2<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, null, changeQuickRedirect, true, 103296, new Class[]{k0.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().transformOptions(transformation);
    }

    /**
     * Caches a shared instance in noTransformationInstance, configured by dontTransformOptions and
     * then autoCloneOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103297, new Class[0], GlideOptions.class);
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        if (noTransformationInstance == null) {
            noTransformationInstance = new GlideOptions().dontTransformOptions().autoCloneOptions();
        }
        return noTransformationInstance;
    }

    /**
     * The type parameter T ties the value to the option's type at compile time. At the proxy
     * boundary both become plain Objects, listed as d.class and Object.class.
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull d<T> option, @NonNull T value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, value}, null, changeQuickRedirect, true, 103298, new Class[]{d.class, Object.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().setOptions(option, value);
    }

    /**
     * The Class argument is forwarded as is to decodeOptions on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceClass}, null, changeQuickRedirect, true, 103299, new Class[]{Class.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().decodeOptions(resourceClass);
    }

    /**
     * Forwards the DecodeFormat to formatOptions on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat format) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 103300, new Class[]{DecodeFormat.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().formatOptions(format);
    }

    /**
     * IntRange from 0 is advisory only, so a negative long still reaches frameOptions. The value
     * is boxed as a Long and listed as Long.TYPE.
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0) long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 103301, new Class[]{Long.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().frameOptions(value);
    }

    /**
     * Forwards the strategy to downsampleOptions on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategy}, null, changeQuickRedirect, true, 103302, new Class[]{DownsampleStrategy.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().downsampleOptions(strategy);
    }

    /**
     * The lower bound of 0 is not enforced here. A negative int is forwarded to timeoutOptions
     * unchanged.
     */
    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 103303, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().timeoutOptions(value);
    }

    /**
     * The 0 to 100 range is a lint hint. A value such as 150 still reaches encodeQualityOptions
     * and then the superclass.
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 103304, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().encodeQualityOptions(value);
    }

    /**
     * Forwards the compress format to encodeFormatOptions on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 103305, new Class[]{Bitmap.CompressFormat.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : new GlideOptions().encodeFormatOptions(format);
    }

    /**
     * This is the last cached factory: noAnimationInstance is filled once from dontAnimateOptions
     * followed by autoCloneOptions.
     */
    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103306, new Class[0], GlideOptions.class);
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        if (noAnimationInstance == null) {
            noAnimationInstance = new GlideOptions().dontAnimateOptions().autoCloneOptions();
        }
        return noAnimationInstance;
    }

    /**
     * Instance methods pass this as the receiver and false as the flag. The body calls
     * super.sizeMultiplier, not sizeMultiplier. An unqualified call would dispatch to the override
     * near the end of the class, which calls back here, and the two would recurse until the stack
     * overflows.
     */
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplierOptions(@FloatRange(from = 0.0f, to = 1.0f) float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 103307, new Class[]{Float.TYPE}, GlideOptions.class);
        // The cast to GlideOptions would throw ClassCastException if the superclass returned an
        // object that is not a GlideOptions.
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.sizeMultiplier(f);
    }

    /**
     * The boolean is packed as a Byte for the proxy, and the original boolean is passed to super.
     */
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPoolOptions(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103308, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }

    /**
     * Has the same shape as the pool method above, forwarding to super.useAnimationPool.
     */
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPoolOptions(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103309, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.useAnimationPool(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCacheOptions(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103310, new Class[]{Boolean.TYPE}, GlideOptions.class);
        // Written as an if block instead of a conditional expression, but it behaves the same: a
        // supported proxy result is returned first.
        if (proxy.isSupported) {
            return (GlideOptions) proxy.result;
        }
        // Reached only when the proxy declines. It calls the superclass directly to avoid looping
        // through the onlyRetrieveFromCache override.
        return (GlideOptions) super.onlyRetrieveFromCache(z);
    }

    /**
     * The class array again spells out the engine package's h_2, to tell it apart from the
     * superclass name.
     */
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategyOptions(@NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 103311, new Class[]{com.bumptech.glide.load.engine.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Casts the superclass priority result to GlideOptions.
     */
    @CheckResult
    @NonNull
    public GlideOptions priorityOptions(@NonNull Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 103312, new Class[]{Priority.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.priority(priority);
    }

    /**
     * A null drawable is allowed and is passed to super.placeholder unchanged.
     */
    @CheckResult
    @NonNull
    public GlideOptions placeholderOptions(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103313, new Class[]{Drawable.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.placeholder(drawable);
    }

    /**
     * The int resource-id overload, boxed only for the proxy.
     */
    @CheckResult
    @NonNull
    public GlideOptions placeholderOptions(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103314, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.placeholder(i);
    }

    /**
     * No static factory exists for fallback, so this is reached only from an existing instance or
     * through the fallback overrides.
     */
    @CheckResult
    @NonNull
    public GlideOptions fallbackOptions(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103315, new Class[]{Drawable.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.fallback(drawable);
    }

    /**
     * The int-id counterpart of the Drawable fallback method.
     */
    @CheckResult
    @NonNull
    public GlideOptions fallbackOptions(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103316, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.fallback(i);
    }

    /**
     * A null drawable is forwarded to super.error as is.
     */
    @CheckResult
    @NonNull
    public GlideOptions errorOptions(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103317, new Class[]{Drawable.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.error(drawable);
    }

    /**
     * The int id is boxed for the proxy and passed to super.error as a primitive.
     */
    @CheckResult
    @NonNull
    public GlideOptions errorOptions(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103318, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.error(i);
    }

    /**
     * Like fallback, there is no static factory for theme. A null theme is forwarded unchanged.
     */
    @CheckResult
    @NonNull
    public GlideOptions themeOptions(@Nullable Resources.Theme theme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 103319, new Class[]{Resources.Theme.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.theme(theme);
    }

    /**
     * The boolean is packed as a Byte for the proxy. This is the method skipMemoryCacheOf reaches.
     */
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCacheOptions(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103320, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.skipMemoryCache(z);
    }

    /**
     * The single-int override that overrideOf(int) and override(int) both end in.
     */
    @CheckResult
    @NonNull
    public GlideOptions overrideOptions(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103322, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.override(i);
    }

    /**
     * Both ints are forwarded to super.override in the same order they arrive.
     */
    @CheckResult
    @NonNull
    public GlideOptions overrideOptions(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 103321, new Class[]{Integer.TYPE, Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.override(i, i2);
    }

    /**
     * The key is forwarded to super.signature, and the result is cast.
     */
    @CheckResult
    @NonNull
    public GlideOptions signatureOptions(@NonNull b_2 key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 103323, new Class[]{b_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.signature(key);
    }

    /**
     * Both clone_2 and clone route here, so every copy of this class comes from the one
     * super.clone_2 call. Unlike most methods it carries no NonNull annotation.
     */
    @CheckResult
    public GlideOptions cloneOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103324, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.clone_2();
    }

    /**
     * Forwards to super.set. The generic signature checks the value against the option's type only
     * at compile time.
     */
    @CheckResult
    @NonNull
    public <T> GlideOptions setOptions(@NonNull d<T> option, @NonNull T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, t}, this, changeQuickRedirect, false, 103325, new Class[]{d.class, Object.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.set(option, t);
    }

    /**
     * The wildcard Class parameter accepts any class object and passes it to super.decode.
     */
    @CheckResult
    @NonNull
    public GlideOptions decodeOptions(@NonNull Class<?> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 103326, new Class[]{Class.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.decode(cls);
    }

    /**
     * Forwards to super.encodeFormat, and the result is cast.
     */
    @CheckResult
    @NonNull
    public GlideOptions encodeFormatOptions(@NonNull Bitmap.CompressFormat compressFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, changeQuickRedirect, false, 103327, new Class[]{Bitmap.CompressFormat.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.encodeFormat(compressFormat);
    }

    /**
     * The 0 to 100 bound is not checked here; the int goes to super.encodeQuality as given.
     */
    @CheckResult
    @NonNull
    public GlideOptions encodeQualityOptions(@IntRange(from = 0, to = 100) int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103328, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.encodeQuality(i);
    }

    /**
     * A negative frame value is not rejected here and reaches super.frame unchanged.
     */
    @CheckResult
    @NonNull
    public GlideOptions frameOptions(@IntRange(from = 0) long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 103329, new Class[]{Long.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.frame(j);
    }

    /**
     * Forwards to super.format.
     */
    @CheckResult
    @NonNull
    public GlideOptions formatOptions(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 103330, new Class[]{DecodeFormat.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.format(decodeFormat);
    }

    /**
     * Takes no arguments, so the proxy gets an empty Object[] and Class[].
     */
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfigOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103331, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * Forwards to super.downsample.
     */
    @CheckResult
    @NonNull
    public GlideOptions downsampleOptions(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 103332, new Class[]{DownsampleStrategy.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Forwards to super.timeout without range checks.
     */
    @CheckResult
    @NonNull
    public GlideOptions timeoutOptions(@IntRange(from = 0) int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103333, new Class[]{Integer.TYPE}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.timeout(i);
    }

    /**
     * This optional variant calls super.optionalCenterCrop, kept separate from centerCropOptions
     * below, which calls super.centerCrop.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCropOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103334, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * The non-optional centre crop, used by centerCropTransform before caching.
     */
    @CheckResult
    @NonNull
    public GlideOptions centerCropOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103335, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.centerCrop();
    }

    /**
     * Calls super.optionalFitCenter; its paired method below calls super.fitCenter.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenterOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103336, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalFitCenter();
    }

    /**
     * The configuring step used by fitCenterTransform.
     */
    @CheckResult
    @NonNull
    public GlideOptions fitCenterOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103337, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.fitCenter();
    }

    /**
     * Calls super.optionalCenterInside; it is paired with centerInsideOptions below.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInsideOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103338, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalCenterInside();
    }

    /**
     * The configuring step used by centerInsideTransform.
     */
    @CheckResult
    @NonNull
    public GlideOptions centerInsideOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103339, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.centerInside();
    }

    /**
     * Calls super.optionalCircleCrop; it is paired with circleCropOptions below.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCropOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103340, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalCircleCrop();
    }

    /**
     * The configuring step used by circleCropTransform.
     */
    @CheckResult
    @NonNull
    public GlideOptions circleCropOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103341, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.circleCrop();
    }

    /**
     * The single-transformation overload used by bitmapTransform and by the single-argument
     * transform override.
     */
    @CheckResult
    @NonNull
    public GlideOptions transformOptions(@NonNull k0.h_2<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 103342, new Class[]{k0.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.transform(transformation);
    }

    /**
     * Declared final because SafeVarargs on an instance method requires final or private. The
     * whole array is handed to the proxy as one element, listed as k0.h_2[].class.
     */
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transformOptions(@NonNull k0.h_2<Bitmap>... transformationArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, changeQuickRedirect, false, 103343, new Class[]{k0.h_2[].class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.transform(transformationArr);
    }

    /**
     * Pairs a class with a transformation of the same type Y, and both go to the two-argument
     * super.transform.
     */
    @CheckResult
    @NonNull
    public <Y> GlideOptions transformOptions(@NonNull Class<Y> cls, @NonNull k0.h_2<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 103346, new Class[]{Class.class, k0.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.transform(cls, transformation);
    }

    /**
     * The single-transformation optional variant, forwarding to super.optionalTransform.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalTransformOptions(@NonNull k0.h_2<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 103344, new Class[]{k0.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * This two-argument optional variant ties the class and the transformation to the same type Y.
     */
    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransformOptions(@NonNull Class<Y> cls, @NonNull k0.h_2<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 103345, new Class[]{Class.class, k0.h_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.optionalTransform(cls, transformation);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transformsOptions(@NonNull k0.h_2<Bitmap>... transformationArr) {
        // Unlike the other methods here, this has no PatchProxy check and calls super.transforms
        // directly. A proxy can still step in at the transforms override, which checks first.
        return (GlideOptions) super.transforms(transformationArr);
    }

    /**
     * The configuring step used by noTransformation before caching.
     */
    @CheckResult
    @NonNull
    public GlideOptions dontTransformOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103347, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.dontTransform();
    }

    /**
     * The configuring step used by noAnimation before caching.
     */
    @CheckResult
    @NonNull
    public GlideOptions dontAnimateOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103348, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.dontAnimate();
    }

    /**
     * Accepts any a_2 with any type argument and casts the super.apply result back to
     * GlideOptions.
     */
    @CheckResult
    @NonNull
    public GlideOptions applyOptions(@NonNull a_2<?> baseRequestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 103349, new Class[]{a_2.class}, GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.apply(baseRequestOptions);
    }

    /**
     * Returns the cast result of super.lock. It has no CheckResult annotation, unlike the
     * configuring methods.
     */
    @NonNull
    public GlideOptions lockOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103350, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.lock();
    }

    /**
     * Applied to every cached instance the static factories keep, after that instance has been
     * configured.
     */
    @NonNull
    public GlideOptions autoCloneOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103351, new Class[0], GlideOptions.class);
        return proxy.isSupported ? (GlideOptions) proxy.result : (GlideOptions) super.autoClone();
    }

    /**
     * Each override from here on returns the base type a_2, but the value comes from the matching
     * Options method, so it is still a GlideOptions. An unproxied call passes two PatchProxy
     * checks, first the override's and then the Options method's, before reaching super.
     */
    @Override
    @NonNull
    public a_2 autoClone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103352, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : autoCloneOptions();
    }

    /**
     * Routes lock to lockOptions, which calls super.lock, so the override and its partner never
     * call each other in a loop.
     */
    @Override
    @NonNull
    public a_2 lock() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103353, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : lockOptions();
    }

    /**
     * Sends dontAnimate to dontAnimateOptions, giving calls through the base type the same path as
     * the noAnimation factory.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 dontAnimate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103355, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : dontAnimateOptions();
    }

    /**
     * Sends dontTransform to dontTransformOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 dontTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103356, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : dontTransformOptions();
    }

    /**
     * The raw Class and k0.h_2 parameters match the superclass signature. Passing them to the
     * generic optionalTransformOptions is an unchecked conversion, so no type check happens here.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalTransform(@NonNull Class cls, @NonNull k0.h_2 transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 103358, new Class[]{Class.class, k0.h_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalTransformOptions(cls, transformation);
    }

    /**
     * The cast to k0.h_2<Bitmap> is unchecked because generics are erased, so it never fails at
     * this line whatever the transformation's type.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalTransform(@NonNull k0.h_2 transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 103359, new Class[]{k0.h_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalTransformOptions((k0.h_2<Bitmap>) transformation);
    }

    /**
     * Raw parameters are forwarded to the generic two-argument transformOptions without a runtime
     * type check.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 transform(@NonNull Class cls, @NonNull k0.h_2 transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 103357, new Class[]{Class.class, k0.h_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : transformOptions(cls, transformation);
    }

    /**
     * The only path into transformsOptions that consults PatchProxy first. The raw array is cast
     * to the Bitmap-typed array without a runtime check of its element type argument.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public a_2 transforms(@NonNull k0.h_2[] transformationArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, changeQuickRedirect, false, 103360, new Class[]{k0.h_2[].class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : transformsOptions((k0.h_2<Bitmap>[]) transformationArr);
    }

    /**
     * The array goes to the varargs transformOptions as the varargs array itself, not wrapped in a
     * new one.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 transform(@NonNull k0.h_2[] transformationArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, changeQuickRedirect, false, 103361, new Class[]{k0.h_2[].class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : transformOptions((k0.h_2<Bitmap>[]) transformationArr);
    }

    /**
     * Single transformation, cast unchecked to k0.h_2<Bitmap> and sent to the single-argument
     * transformOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 transform(@NonNull k0.h_2 transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 103362, new Class[]{k0.h_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : transformOptions((k0.h_2<Bitmap>) transformation);
    }

    /**
     * Routes to circleCropOptions, which calls super.circleCrop.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 circleCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103363, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : circleCropOptions();
    }

    /**
     * Keeps the optional variant separate, going to optionalCircleCropOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalCircleCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103364, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalCircleCropOptions();
    }

    /**
     * Routes to centerInsideOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 centerInside() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103365, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : centerInsideOptions();
    }

    /**
     * Routes to optionalCenterInsideOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalCenterInside() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103366, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalCenterInsideOptions();
    }

    /**
     * Routes to fitCenterOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 fitCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103367, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : fitCenterOptions();
    }

    /**
     * Routes to optionalFitCenterOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalFitCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103368, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalFitCenterOptions();
    }

    /**
     * Routes to centerCropOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 centerCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103369, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : centerCropOptions();
    }

    /**
     * Routes to optionalCenterCropOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 optionalCenterCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103370, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : optionalCenterCropOptions();
    }

    /**
     * The int is boxed for the proxy and then handed to timeoutOptions unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 timeout(@IntRange(from = 0) int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103371, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : timeoutOptions(i);
    }

    /**
     * Routes to downsampleOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 103372, new Class[]{DownsampleStrategy.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : downsampleOptions(downsampleStrategy);
    }

    /**
     * Takes no arguments and routes to disallowHardwareConfigOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 disallowHardwareConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103373, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : disallowHardwareConfigOptions();
    }

    /**
     * Routes to formatOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 format(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 103374, new Class[]{DecodeFormat.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : formatOptions(decodeFormat);
    }

    /**
     * The long is boxed as a Long for the proxy and listed as Long.TYPE.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 frame(@IntRange(from = 0) long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 103375, new Class[]{Long.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : frameOptions(j);
    }

    /**
     * No range check happens here either; the int flows on to encodeQualityOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 encodeQuality(@IntRange(from = 0, to = 100) int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103376, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : encodeQualityOptions(i);
    }

    /**
     * Routes to encodeFormatOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, changeQuickRedirect, false, 103377, new Class[]{Bitmap.CompressFormat.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : encodeFormatOptions(compressFormat);
    }

    /**
     * The raw Class parameter matches the superclass signature and is passed to decodeOptions,
     * which takes Class<?>.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 decode(@NonNull Class cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 103378, new Class[]{Class.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : decodeOptions(cls);
    }

    /**
     * The raw d and an Object value go to the generic setOptions as an unchecked call, so the
     * value's type is not checked against the option here.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 set(@NonNull d option, @NonNull Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, obj}, this, changeQuickRedirect, false, 103379, new Class[]{d.class, Object.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : setOptions(option, obj);
    }

    /**
     * Routes clone_2 to cloneOptions, which calls super.clone_2.
     */
    @Override
    @CheckResult
    public a_2 clone_2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103380, new Class[0], a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : cloneOptions();
    }

    /**
     * Overrides Object.clone and keeps its throws clause, but no statement in this body throws
     * CloneNotSupportedException. A proxy result is returned as a plain Object without a cast.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103398, new Class[0], Object.class);
        return proxy.isSupported ? proxy.result : cloneOptions();
    }

    /**
     * Routes to signatureOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 signature(@NonNull b_2 key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 103381, new Class[]{b_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : signatureOptions(key);
    }

    /**
     * Routes to the single-int overrideOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 override(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103382, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : overrideOptions(i);
    }

    /**
     * Both ints go to the two-int overrideOptions in the same order.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 override(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 103383, new Class[]{Integer.TYPE, Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : overrideOptions(i, i2);
    }

    /**
     * The boolean is packed as a Byte, 1 or 0, for this override's own proxy check, and packed
     * again in skipMemoryCacheOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 skipMemoryCache(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103384, new Class[]{Boolean.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : skipMemoryCacheOptions(z);
    }

    /**
     * A null theme passes through to themeOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 theme(@Nullable Resources.Theme theme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 103385, new Class[]{Resources.Theme.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : themeOptions(theme);
    }

    /**
     * The int-id error override, routed to errorOptions(int).
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 error(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103386, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : errorOptions(i);
    }

    /**
     * The Drawable error override. A null value is forwarded as is.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 error(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103387, new Class[]{Drawable.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : errorOptions(drawable);
    }

    /**
     * The int-id fallback override, routed to fallbackOptions(int).
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 fallback(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103388, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : fallbackOptions(i);
    }

    /**
     * The Drawable fallback override, routed to fallbackOptions(Drawable).
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 fallback(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103389, new Class[]{Drawable.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : fallbackOptions(drawable);
    }

    /**
     * The int-id placeholder override, routed to placeholderOptions(int).
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 placeholder(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103390, new Class[]{Integer.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : placeholderOptions(i);
    }

    /**
     * The Drawable placeholder override, routed to placeholderOptions(Drawable).
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 placeholder(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103391, new Class[]{Drawable.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : placeholderOptions(drawable);
    }

    /**
     * Routes to priorityOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 priority(@NonNull Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 103392, new Class[]{Priority.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : priorityOptions(priority);
    }

    /**
     * The class array again writes out the engine package's h_2 in full.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 103393, new Class[]{com.bumptech.glide.load.engine.h_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : diskCacheStrategyOptions(diskCacheStrategy);
    }

    /**
     * The boolean is packed as a Byte for the proxy, then passed to onlyRetrieveFromCacheOptions
     * as a boolean.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 onlyRetrieveFromCache(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103394, new Class[]{Boolean.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : onlyRetrieveFromCacheOptions(z);
    }

    /**
     * Routes to useUnlimitedSourceGeneratorsPoolOptions with the original boolean.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 useUnlimitedSourceGeneratorsPool(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103396, new Class[]{Boolean.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : useUnlimitedSourceGeneratorsPoolOptions(z);
    }

    /**
     * The FloatRange here uses double bounds, 0.0d and 1.0d, while sizeMultiplierOptions uses
     * float bounds. Both describe 0 to 1 and neither is checked at runtime.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 103397, new Class[]{Float.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : sizeMultiplierOptions(f);
    }

    /**
     * Routes to useAnimationPoolOptions, so both pool flags reach the superclass through the
     * Options methods.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 useAnimationPool(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103395, new Class[]{Boolean.TYPE}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : useAnimationPoolOptions(z);
    }

    /**
     * The raw a_2 parameter is forwarded to applyOptions, whose parameter is a_2<?>, and the
     * GlideOptions it returns is handed back as the base type.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 apply(@NonNull a_2 baseRequestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 103354, new Class[]{a_2.class}, a_2.class);
        return proxy.isSupported ? (a_2) proxy.result : applyOptions(baseRequestOptions);
    }
}
