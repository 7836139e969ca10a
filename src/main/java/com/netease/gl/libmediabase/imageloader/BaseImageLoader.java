/*
 * Helpers for starting Glide loads. isBase64Img checks a URL's prefix. buildGlideWithProgress
 * applies options and installs a listener before loading into an ImageView. When a callback is
 * given and the URL's scheme qualifies, it loads a header-tagged GlideUrl from GlideProcessHelper
 * instead of the raw string. It also stores the callback in the request options. On success or
 * failure the wrapping listener calls ProgressDispatcher.forget for that URL and notifies the
 * callback, then hands the event to the caller's own listener.
 */
package com.netease.gl.libmediabase.imageloader;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.glide.process.ProgressDispatcher;
import com.netease.gl.libmediabase.helper.GlideProcessHelper;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.model.GlideUrl;

public class BaseImageLoader {
    public static final String TAG = BaseImageLoader.class.getSimpleName();

    public static final String KEY_CROP_START = "CropStart";
    public static final String KEY_ORIGIN_SIZE = "SizeRequest";
    public static final String KEY_SIZE_TYPE = "SizeType";
    public static final String KEY_LOADER_CALLBACK = "LoaderCallback";
    public static final String KEY_CONVERT_WEBP = "ConvertWebp";
    public static final String KEY_ALLOW_ANIM = "AllowAnim";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false for null or empty input, and true only when the URL starts with one of four
     * decoded prefixes.
     */
    public static boolean isBase64Img(String url) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean isBase64 = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect2, true, 79532, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith(Util.decode("")) || url.startsWith(Util.decode(""))
                    || url.startsWith(Util.decode("")) || url.startsWith(Util.decode(""))) {
                isBase64 = true;
            }
            return isBase64;
        }
    }

    /**
     * Does nothing when the builder or ImageView is null, apart from logging. requestOptions and
     * onLoadCallback are optional, but the callback only takes effect when requestOptions is
     * non-null and the URL gets wrapped.
     */
    public static <T> void buildGlideWithProgress(ImageView imageView, String url, RequestBuilder<T> requestBuilder, RequestOptions requestOptions, RequestListener<T> requestListener, OnLoadCallback onLoadCallback) {
        String str2 = url;
        RequestBuilder<T> requestBuilder2 = requestBuilder;
        RequestOptions requestOptions2 = requestOptions;
        // A supported patch result skips the whole method, because the return type is void.
        if (PatchProxy.proxy(new Object[]{imageView, str2, requestBuilder2, requestOptions2, requestListener, onLoadCallback}, null, changeQuickRedirect, true, 79531, new Class[]{ImageView.class, String.class, RequestBuilder.class, RequestOptions.class, RequestListener.class, OnLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no builder there is nothing to load into, so only an error is logged.
        if (requestBuilder2 == null) {
            Log.e(TAG, Util.decode(""));
        } else {
            ImageView imageView2 = imageView;
            if (imageView == null) {
                Log.e(TAG, Util.decode(""));
                return;
            }
            boolean trackProgress = false;
            // Only URLs with a matching scheme are wrapped so that progress can be tracked
            GlideUrl makeGlideUrl = (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null || !Util.decode("").contains(Uri.parse(url).getScheme())) ? null : GlideProcessHelper.makeGlideUrl(url);
            // Without options, no callback is stored and the builder is used as passed. The
            // listener below still runs in that case.
            if (requestOptions2 != null) {
                if (onLoadCallback != null && makeGlideUrl != null) {
                    trackProgress = true;
                }
                if (trackProgress) {
                    // The callback is stored under a memory-only Option keyed by a decoded name.
                    // This happens only when the load is wrapped, so plain string loads never
                    // carry it.
                    requestOptions2 = requestOptions2.set(Option.memory(Util.decode("")), onLoadCallback);
                }
                requestBuilder2 = requestBuilder2.apply(requestOptions2);
            }
            // Final copies let the anonymous listener capture these values.
            final OnLoadCallback onLoadCallback2 = onLoadCallback;
            final ImageView imageView3 = imageView2;
            final RequestListener<T> requestListener2 = requestListener;
            // This listener is what the load uses. It does the progress cleanup first and then
            // delegates to requestListener, so the caller still sees every event.
            requestBuilder2.listener(new RequestListener<T>() {
                // This field is separate from the outer class's, so patches for the listener
                // methods are looked up here and passed this as the receiver.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<T> target, boolean isFirstResource) {
                    boolean handled;
                    // The boolean is boxed into a Byte only for PatchProxy's argument array; the
                    // original isFirstResource is still what gets forwarded.
                    Byte b = new Byte(isFirstResource ? (byte) 1 : 0);
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{glideException, model, target, b}, this, changeQuickRedirect2, false, 79533, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Cleanup runs only for wrapped loads whose model really is a GlideUrl. The
                    // key is the same URL string the GlideUrl was built from.
                    if (makeGlideUrl != null && (model instanceof GlideUrl)) {
                        ProgressDispatcher.forget(((GlideUrl) model).toStringUrl());
                        if (onLoadCallback2 != null) {
                            // Failure is reported to the callback with false before the caller's
                            // listener sees it.
                            onLoadCallback2.onFailed(false);
                        }
                    }
                    RequestListener requestListener = requestListener2;
                    if (requestListener != null) {
                        // With no caller listener the result is false, so Glide goes on with its
                        // default failure handling on the target.
                        handled = requestListener.onLoadFailed(glideException, model, target, isFirstResource);
                    } else {
                        handled = false;
                    }
                    return handled;
                }

                @Override
                public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                    boolean handled;
                    Byte b = new Byte(isFirstResource ? (byte) 1 : 0);
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, b}, this, changeQuickRedirect2, false, 79534, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (makeGlideUrl != null && (model instanceof GlideUrl)) {
                        // Progress state for this URL is dropped on success too, so each finished
                        // load clears its entry whichever way it ends.
                        ProgressDispatcher.forget(((GlideUrl) model).toStringUrl());
                        if (onLoadCallback2 != null) {
                            onLoadCallback2.onFinish();
                        }
                    }
                    RequestListener requestListener = requestListener2;
                    if (requestListener != null) {
                        // Returning the delegate's answer lets a caller's true stop Glide from
                        // setting the resource on the ImageView itself.
                        handled = requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            }).load(makeGlideUrl != null ? makeGlideUrl : url).into(imageView3);
        }
    }
}
