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

    public static boolean isBase64Img(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 79532, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (str.startsWith(Util.decode("")) || str.startsWith(Util.decode(""))
                    || str.startsWith(Util.decode("")) || str.startsWith(Util.decode(""))) {
                z = true;
            }
            return z;
        }
    }

    public static <T> void buildGlideWithProgress(ImageView imageView, String str, RequestBuilder<T> requestBuilder, RequestOptions requestOptions, RequestListener<T> requestListener, OnLoadCallback onLoadCallback) {
        String str2 = str;
        RequestBuilder<T> requestBuilder2 = requestBuilder;
        RequestOptions requestOptions2 = requestOptions;
        if (PatchProxy.proxy(new Object[]{imageView, str2, requestBuilder2, requestOptions2, requestListener, onLoadCallback}, null, changeQuickRedirect, true, 79531, new Class[]{ImageView.class, String.class, RequestBuilder.class, RequestOptions.class, RequestListener.class, OnLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestBuilder2 == null) {
            Log.e(TAG, Util.decode(""));
        } else {
            ImageView imageView2 = imageView;
            if (imageView == null) {
                Log.e(TAG, Util.decode(""));
                return;
            }
            boolean z = false;
            // Only URLs with a matching scheme are wrapped so that progress can be tracked
            GlideUrl makeGlideUrl = (TextUtils.isEmpty(str) || Uri.parse(str).getScheme() == null || !Util.decode("").contains(Uri.parse(str).getScheme())) ? null : GlideProcessHelper.makeGlideUrl(str);
            if (requestOptions2 != null) {
                if (onLoadCallback != null && makeGlideUrl != null) {
                    z = true;
                }
                if (z) {
                    requestOptions2 = requestOptions2.set(Option.memory(Util.decode("")), onLoadCallback);
                }
                requestBuilder2 = requestBuilder2.apply(requestOptions2);
            }
            final OnLoadCallback onLoadCallback2 = onLoadCallback;
            final ImageView imageView3 = imageView2;
            final RequestListener<T> requestListener2 = requestListener;
            requestBuilder2.listener(new RequestListener<T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<T> target, boolean z) {
                    boolean z2;
                    Byte b = new Byte(z ? (byte) 1 : 0);
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{glideException, obj, target, b}, this, changeQuickRedirect2, false, 79533, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (makeGlideUrl != null && (obj instanceof GlideUrl)) {
                        ProgressDispatcher.forget(((GlideUrl) obj).toStringUrl());
                        if (onLoadCallback2 != null) {
                            onLoadCallback2.onFailed(false);
                        }
                    }
                    RequestListener requestListener = requestListener2;
                    if (requestListener != null) {
                        z2 = requestListener.onLoadFailed(glideException, obj, target, z);
                    } else {
                        z2 = false;
                    }
                    return z2;
                }

                @Override
                public boolean onResourceReady(T t, Object obj, Target<T> target, DataSource dataSource, boolean z) {
                    boolean z2;
                    Byte b = new Byte(z ? (byte) 1 : 0);
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{t, obj, target, dataSource, b}, this, changeQuickRedirect2, false, 79534, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (makeGlideUrl != null && (obj instanceof GlideUrl)) {
                        ProgressDispatcher.forget(((GlideUrl) obj).toStringUrl());
                        if (onLoadCallback2 != null) {
                            onLoadCallback2.onFinish();
                        }
                    }
                    RequestListener requestListener = requestListener2;
                    if (requestListener != null) {
                        z2 = requestListener.onResourceReady(t, obj, target, dataSource, z);
                    } else {
                        z2 = false;
                    }
                    return z2;
                }
            }).load(makeGlideUrl != null ? makeGlideUrl : str).into(imageView3);
        }
    }
}
