/*
 * Loads images for business screens with Glide through the shared GLImageLoader options builder or
 * raw RequestOptions: masked feed bitmaps, detail and immersive media images, very tall images,
 * head images and timeline GIFs. A lazily created singleton gives access to the display methods.
 * For tall images, displayListenProcess downloads the image as a File; LongImageRequestListener
 * reports success or failure to an OnLoadCallback, and LongImageFileTarget hands the file to a
 * SubsamplingScaleImageView scaled to screen width. The timeline GIF path registers the callback
 * with ProgressDispatcher before loading and forgets it when the load ends either way. Most
 * methods first ask PatchProxy for a replacement result and return it when one is supported.
 */
package com.netease.gl.servicemedia.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.glide.process.ProgressDispatcher;
import com.netease.gl.libmediabase.glide.transformation.MaskBitmapTransformation;
import com.netease.gl.libmediabase.helper.GlideProcessHelper;
import com.netease.gl.libmediabase.imageloader.BaseImageLoader;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.imageloader.GlideUtil;
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.IGLImageLoaderForBusiness;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Option;

import java.io.File;
import java.lang.ref.WeakReference;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import imageformat.ImageFormatSelector;

/**
 * Singleton loader; callers reach it through getInstance, since the constructor is private.
 */
public class GLImageLoaderForBusiness extends BaseImageLoader implements IGLImageLoaderForBusiness {
    /**
     * Static hook consulted by every PatchProxy.proxy call in this class; the nested and anonymous
     * classes each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile GLImageLoaderForBusiness sInstance;
    public static final String TAG = "GLImageLoaderForBusiness";

    private GLImageLoaderForBusiness() {
    }

    public static GLImageLoaderForBusiness getInstance() {
        // PatchProxy is given the arguments, this hook and a numeric constant; when it reports
        // isSupported, its result is returned and the body below is skipped. The other methods
        // open with the same check under their own constants.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115636, new Class[0], GLImageLoaderForBusiness.class);
        if (proxy.isSupported) {
            return (GLImageLoaderForBusiness) proxy.result;
        }
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two racing first calls from both creating an
        // instance.
        if (sInstance == null) {
            synchronized (GLImageLoaderForBusiness.class) {
                if (sInstance == null) {
                    sInstance = new GLImageLoaderForBusiness();
                }
            }
        }
        return sInstance;
    }

    /**
     * Glide target that receives the downloaded image file and shows it in a subsampling view, so
     * a very tall image is decoded in tiles rather than as one bitmap.
     */
    public static class LongImageFileTarget extends CustomTarget {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so that a pending download does not keep the view, and through it its
         * Context, alive; if the view is collected, the result is dropped.
         */
        private final WeakReference<SubsamplingScaleImageView> imageView;
        public final String url;

        public LongImageFileTarget(SubsamplingScaleImageView subsamplingScaleImageView, String url) {
            this.imageView = new WeakReference<>(subsamplingScaleImageView);
            this.url = url;
        }

        /**
         * Starts the image at the scale that fits its width to the screen, so it can be scrolled
         * vertically. For example, a 1080-pixel display and a 720-pixel-wide image give 1080 / 720
         * = 1.5. The view is anchored at source point (0, 0) with no rotation, and max scale
         * becomes 1.5 + 2 = 3.5, allowing two units of zoom beyond fit-width.
         */
        private void showLongImage(Context context, SubsamplingScaleImageView subsamplingScaleImageView, ImageSource imageSource, int imageWidth, int imageHeight) {
            if (PatchProxy.proxy(new Object[]{context, subsamplingScaleImageView, imageSource, new Integer(imageWidth), new Integer(imageHeight)}, this, changeQuickRedirect, false, 115647, new Class[]{Context.class, SubsamplingScaleImageView.class, ImageSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            float displayWidth = (ScreenUtil.getDisplayWidth(context) * 1.0f) / imageWidth;
            subsamplingScaleImageView.setImage(imageSource, new ImageViewState(displayWidth, new PointF(0.0f, 0.0f), 0));
            subsamplingScaleImageView.setMaxScale(displayWidth + 2.0f);
        }

        /**
         * Nothing to release here, because the image lives in the subsampling view rather than in
         * a Drawable owned by this target.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable drawable) {
        }

        /**
         * Left empty because failures are reported by LongImageRequestListener, which is attached
         * to the same request.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {
        }

        /**
         * Raw-typed bridge for the generic callback. The request is built with setAsFile, so the
         * resource is a File and the cast holds.
         */
        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 115648, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                return;
            }
            onResourceReady((File) resource, transition);
        }

        /**
         * Called after the listener's onResourceReady returns false, so the callback has already
         * been told the load finished when the file is shown.
         */
        public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
            if (PatchProxy.proxy(new Object[]{file, transition}, this, changeQuickRedirect, false, 115646, new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode reads the width and height from the file header without
            // allocating pixel memory, which matters for very tall images.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            SubsamplingScaleImageView subsamplingScaleImageView = this.imageView.get();
            if (subsamplingScaleImageView != null) {
                // The view may have been set to GONE by an earlier failure in
                // LongImageRequestListener, so it is made visible again before the image is shown.
                if (subsamplingScaleImageView.getVisibility() != View.VISIBLE) {
                    subsamplingScaleImageView.setVisibility(View.VISIBLE);
                }
                showLongImage(subsamplingScaleImageView.getContext(), subsamplingScaleImageView, ImageSource.uri(file.getAbsolutePath()), imageWidth, imageHeight);
            }
        }
    }

    /**
     * Reports the outcome of a tall-image download to the caller's OnLoadCallback. Every reference
     * is weak, so the listener never extends the lifetime of the views or the callback.
     */
    public static class LongImageRequestListener implements RequestListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<OnLoadCallback> callback;
        private final WeakReference<SubsamplingScaleImageView> imageView;
        /**
         * Thumbnail shown while the full image loads; on failure, whether it already holds a
         * drawable decides how the failure is reported.
         */
        private final WeakReference<ImageView> thumbnailImageView;
        private final String url;

        public LongImageRequestListener(SubsamplingScaleImageView subsamplingScaleImageView, String url, OnLoadCallback onLoadCallback, ImageView imageView) {
            this.imageView = new WeakReference<>(subsamplingScaleImageView);
            this.url = url;
            this.callback = new WeakReference<>(onLoadCallback);
            this.thumbnailImageView = new WeakReference<>(imageView);
        }

        @Override // com.bumptech.glide.request.RequestListener
        public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{glideException, model, target, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115649, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // If the callback was collected, the failure is silently ignored.
            if (this.callback.get() != null) {
                // With no visible thumbnail, onFailed(false) is sent. When a thumbnail drawable is
                // present, the large view is hidden so the thumbnail stays on screen, and
                // onFailed(true) is sent instead.
                if (this.thumbnailImageView.get() == null || this.thumbnailImageView.get().getDrawable() == null) {
                    this.callback.get().onFailed(false);
                } else {
                    if (this.imageView.get() != null) {
                        this.imageView.get().setVisibility(View.GONE);
                    }
                    this.callback.get().onFailed(true);
                }
            }
            // Returning false lets Glide continue to the target's onLoadFailed, which does
            // nothing.
            return false;
        }

        @Override // com.bumptech.glide.request.RequestListener
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115651, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : onResourceReady((File) resource, model, (Target<File>) target, dataSource, isFirstResource);
        }

        /**
         * Drops the progress registration for this url, then signals completion. It returns false,
         * so Glide still delivers the file to LongImageFileTarget.
         */
        public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115650, new Class[]{File.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            ProgressDispatcher.forget(this.url);
            if (this.callback.get() != null) {
                this.callback.get().onFinish();
            }
            return false;
        }
    }

    /**
     * Loads a feed bitmap into imageView, cut to the shape of an optional mask drawable, with the
     * two size pairs passed to the loader as memory options.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public void displayFeedImageWithPointWH(ImageView imageView, Drawable drawable, String url, @Nullable RequestListener<Bitmap> requestListener, Pair<Integer, Integer> pair, Pair<Integer, Integer> pair2) {
        if (PatchProxy.proxy(new Object[]{imageView, drawable, url, requestListener, pair, pair2}, this, changeQuickRedirect, false, 115637, new Class[]{ImageView.class, Drawable.class, String.class, RequestListener.class, Pair.class, Pair.class}, Void.TYPE).isSupported || !GlideUtil.isValidContextForGlide(imageView)) {
            return;
        }
        // Bitmaps are cached on disk in every form Glide supports. Hardware bitmaps are refused,
        // since their pixels cannot be drawn from by a software transformation such as the mask.
        BaseRequestOptions options = GLImageLoader.build(imageView).options().setAsBitmap().setStrategy(DiskCacheStrategy.ALL).disAllowHardwareConfig();
        if (drawable != null) {
            options.addTransformations(new MaskBitmapTransformation(drawable));
        }
        // Sets a boolean flag, the AutoWidthCropX_Y_Width_Height NOS size type and both pairs as
        // memory options, plus the rectangle error placeholder. The caller's listener is attached
        // only when it is non-null.
        options.setMemoryOption(Util.d(""), true).setMemoryOption(Util.d(""), NosURLStrategy.SizeType.AutoWidthCropX_Y_Width_Height).setMemoryOption(Util.d(""), pair2).setMemoryOption(Util.d(""), pair).setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle);
        if (requestListener != null) {
            options.setRequestListener(requestListener);
        }
        options.load(url).into(imageView);
    }

    /**
     * Loads a detail-screen image with a rectangle placeholder for both loading and error. It does
     * nothing for a null media or an empty url, and nothing when imageView's context cannot be
     * used by Glide.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public void displayImageForDetail(ImageView imageView, Media media, Pair<Integer, Integer> pair, OnLoadCallback onLoadCallback) {
        if (PatchProxy.proxy(new Object[]{imageView, media, pair, onLoadCallback}, this, changeQuickRedirect, false, 115638, new Class[]{ImageView.class, Media.class, Pair.class, OnLoadCallback.class}, Void.TYPE).isSupported || media == null || TextUtils.isEmpty(media.url)) {
            return;
        }
        Context context = imageView.getContext();
        if (GlideUtil.isValidContextForGlide(imageView)) {
            Drawable drawable = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_rectangle);
            // DATA caches only the original downloaded bytes on disk; HIGH priority puts this
            // request ahead of normal ones.
            RequestOptions set = new RequestOptions().error(drawable).placeholder(drawable).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).set(ImageFormatSelector.DISABLE_ANIMATION, false);
            // A GIF plays animated only while auto-play is not forbidden. Otherwise it falls
            // through to a bitmap load and shows a still frame.
            if (media.isGif() && !GlobalSettingHelper.isForbidAutoPlay()) {
                // The GIF path skips the memory cache and returns before the size options, so pair
                // has no effect on animated loads.
                BaseImageLoader.buildGlideWithProgress(imageView, media.url, Glide.with(context).asGif(), set.skipMemoryCache(true), null, onLoadCallback);
                return;
            }
            // With a size pair, the request carries the RequestSizeCorpTop NOS size type and is
            // overridden to pair.first by pair.second. For example, (600, 400) decodes to 600 by
            // 400 pixels. A null pair leaves the size to the view.
            if (pair != null) {
                set = set.set(Option.memory(Util.d("")), NosURLStrategy.SizeType.RequestSizeCorpTop).set(Option.memory(Util.d("")), pair).override(pair.first.intValue(), pair.second.intValue());
            }
            BaseImageLoader.buildGlideWithProgress(imageView, media.url, Glide.with(imageView).asBitmap(), set, null, onLoadCallback);
        }
    }

    /**
     * Same flow as displayImageForDetail; the only difference is the transparent placeholder and
     * error drawable.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public void displayImageForImmerse(ImageView imageView, Media media, Pair<Integer, Integer> pair, OnLoadCallback onLoadCallback) {
        if (PatchProxy.proxy(new Object[]{imageView, media, pair, onLoadCallback}, this, changeQuickRedirect, false, 115639, new Class[]{ImageView.class, Media.class, Pair.class, OnLoadCallback.class}, Void.TYPE).isSupported || media == null || TextUtils.isEmpty(media.url)) {
            return;
        }
        Context context = imageView.getContext();
        if (GlideUtil.isValidContextForGlide(imageView)) {
            Drawable drawable = SkinUtils.getDrawable(context, R.drawable.bg_transparent);
            RequestOptions set = new RequestOptions().error(drawable).placeholder(drawable).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH).set(ImageFormatSelector.DISABLE_ANIMATION, false);
            if (media.isGif() && !GlobalSettingHelper.isForbidAutoPlay()) {
                BaseImageLoader.buildGlideWithProgress(imageView, media.url, Glide.with(context).asGif(), set.skipMemoryCache(true), null, onLoadCallback);
                return;
            }
            if (pair != null) {
                set = set.set(Option.memory(Util.d("")), NosURLStrategy.SizeType.RequestSizeCorpTop).set(Option.memory(Util.d("")), pair).override(pair.first.intValue(), pair.second.intValue());
            }
            BaseImageLoader.buildGlideWithProgress(imageView, media.url, Glide.with(imageView).asBitmap(), set, null, onLoadCallback);
        }
    }

    /**
     * Starts a download of a tall image as a File and returns the target, so the caller can later
     * cancel it through Glide. It returns null without loading when the view's context is unusable
     * or the url is empty; only in the empty-url case is onFailed(false) sent.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public CustomTarget<File> displayListenProcess(SubsamplingScaleImageView subsamplingScaleImageView, ImageView imageView, String url, OnLoadCallback onLoadCallback, boolean z, boolean z2) {
        Object model;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{subsamplingScaleImageView, imageView, url, onLoadCallback, new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115640, new Class[]{SubsamplingScaleImageView.class, ImageView.class, String.class, OnLoadCallback.class, Boolean.TYPE, Boolean.TYPE}, CustomTarget.class);
        if (proxy.isSupported) {
            return (CustomTarget) proxy.result;
        }
        if (!GlideUtil.isValidContextForGlide(subsamplingScaleImageView)) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            if (onLoadCallback != null) {
                onLoadCallback.onFailed(false);
            }
            return null;
        }
        // onStart is sent before the request is built, so a callback always sees onStart before
        // onFinish or onFailed.
        if (onLoadCallback != null) {
            onLoadCallback.onStart();
        }
        Uri parse = Uri.parse(url);
        // z3 is true only when the url has a scheme found in the string from Util.d. Only such
        // urls are wrapped by GlideProcessHelper.makeGlideUrl.
        boolean z3 = parse.getScheme() != null && Util.d("").contains(parse.getScheme());
        model = z3 ? GlideProcessHelper.makeGlideUrl(url) : null;
        BaseRequestOptions options = GLImageLoader.build(subsamplingScaleImageView).options();
        // The request yields a File with the default decode format, the Nop NOS size type and
        // setSkipCache(true).
        BaseRequestOptions skipCache = options.setAsFile().setFormat(DecodeFormat.DEFAULT).setMemoryOption(Util.d(""), NosURLStrategy.SizeType.Nop).setSkipCache(true);
        // z turns disk caching off entirely; otherwise only the original bytes are cached.
        if (z) {
            skipCache.setStrategy(DiskCacheStrategy.NONE);
        } else {
            skipCache.setStrategy(DiskCacheStrategy.DATA);
        }
        // The callback is also handed over as a memory option, which is how the loader can reach
        // it while the load runs.
        if (onLoadCallback != null) {
            skipCache.setMemoryOption(Util.d(""), onLoadCallback);
        }
        // load the parsed Uri when asked for, else the wrapped url or the plain string
        if (z2) {
            model = parse;
        } else if (!z3) {
            model = url;
        }
        // The same url goes to both the target and the listener. The listener releases the
        // ProgressDispatcher entry for that url on success.
        LongImageFileTarget longImageFileTarget = new LongImageFileTarget(subsamplingScaleImageView, url);
        skipCache.setRequestListener(new LongImageRequestListener(subsamplingScaleImageView, url, onLoadCallback, imageView)).load(model).into(longImageFileTarget);
        return longImageFileTarget;
    }

    /**
     * Loads a head image centre-cropped at full ARGB_8888 quality, with the Nop NOS size type and
     * no placeholder, so the view shows nothing until the image arrives.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public void displayPrivilegeHeadNoNos(ImageView imageView, String url) {
        if (PatchProxy.proxy(new Object[]{imageView, url}, this, changeQuickRedirect, false, 115642, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.build(imageView).options().setTransformations(new CenterCrop()).setNosSizeType(NosURLStrategy.SizeType.Nop).setPlaceHolder(null).setFormat(DecodeFormat.PREFER_ARGB_8888).load(url).into(imageView);
    }

    /**
     * Loads a timeline GIF that plays once, reporting start, finish and failure to the optional
     * callback.
     */
    @Override // com.netease.gl.servicemedia.IGLImageLoaderForBusiness
    public void displayTimelineAsGif(ImageView imageView, String str, Drawable drawable, OnLoadCallback onLoadCallback) {
        if (PatchProxy.proxy(new Object[]{imageView, str, drawable, onLoadCallback}, this, changeQuickRedirect, false, 115641, new Class[]{ImageView.class, String.class, Drawable.class, OnLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final Context context = imageView.getContext();
        if (GlideUtil.isValidContextForGlide(imageView)) {
            // An empty url reports onFailed(false) when a callback exists, and returns before any
            // request is made.
            if (TextUtils.isEmpty(str)) {
                if (onLoadCallback != null) {
                    onLoadCallback.onFailed(false);
                    return;
                }
                return;
            }
            if (onLoadCallback != null) {
                onLoadCallback.onStart();
            }
            Uri parse = Uri.parse(str);
            boolean z = parse.getScheme() != null && Util.d("").contains(parse.getScheme());
            // Progress is tracked only for urls with a listed scheme. Those are the same urls
            // loaded through makeGlideUrl below, and the listener forgets the entry on both
            // outcomes.
            if (z) {
                ProgressDispatcher.expect(str, onLoadCallback);
            }
            // Null or bitmap drawables are replaced with the skinned rectangle placeholder, so
            // only non-bitmap drawables supplied by the caller are used while loading and on
            // error.
            if (drawable == null || (drawable instanceof BitmapDrawable)) {
                drawable = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_rectangle);
            }
            // The GIF is fit-centred, cached on disk in every form, loaded at HIGH priority and
            // marked with a false memory option. The model is the wrapped GlideUrl for listed
            // schemes and the plain string otherwise.
            GLImageLoader.build(imageView).options().setAsGif().setFitCenter(true).setErrorPlaceHolder(drawable).setLoadingPlaceHolder(drawable).setStrategy(DiskCacheStrategy.ALL).setPriority(Priority.HIGH).setMemoryOption(Util.d(""), false).setRequestListener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Forgets the progress entry, reports onFailed(false), and returns false so Glide
                // still shows the error placeholder.
                @Override // com.bumptech.glide.request.RequestListener
                public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target target, boolean z2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{glideException, obj, target, new Byte(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115643, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    ProgressDispatcher.forget(str);
                    OnLoadCallback onLoadCallback2 = onLoadCallback;
                    if (onLoadCallback2 != null) {
                        onLoadCallback2.onFailed(false);
                        return false;
                    }
                    return false;
                }

                @Override // com.bumptech.glide.request.RequestListener
                public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, target, dataSource, new Byte(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115645, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : onResourceReady((GifDrawable) obj, obj2, (Target<GifDrawable>) target, dataSource, z2);
                }

                // Forgets the progress entry and reports onFinish. It then limits the animation to
                // a single loop, and returns false so Glide still puts the drawable into
                // imageView.
                public boolean onResourceReady(GifDrawable gifDrawable, Object obj, Target<GifDrawable> target, DataSource dataSource, boolean z2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gifDrawable, obj, target, dataSource, new Byte(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115644, new Class[]{GifDrawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    ProgressDispatcher.forget(str);
                    OnLoadCallback onLoadCallback2 = onLoadCallback;
                    if (onLoadCallback2 != null) {
                        onLoadCallback2.onFinish();
                    }
                    if (gifDrawable != null) {
                        gifDrawable.setLoopCount(1);
                        return false;
                    }
                    return false;
                }
            }).load(z ? GlideProcessHelper.makeGlideUrl(str) : str).into(imageView);
        }
    }
}
