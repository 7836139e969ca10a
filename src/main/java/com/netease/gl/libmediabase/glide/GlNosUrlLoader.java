/*
 * Lets Glide load String models whose host NosUtil recognizes. handles filters the strings, and
 * getUrl rewrites each one for the requested width, height and options through NosConvertUtils.
 * BaseGlideUrlLoader then wraps that URL in a GlideUrl and hands it to the concrete loader.
 * Factory takes that concrete loader from whatever Glide has registered for GlideUrl to
 * InputStream.
 */
package com.netease.gl.libmediabase.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.nos.NosConvertUtils;
import com.netease.gl.libmediabase.util.NosUtil;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class GlNosUrlLoader extends BaseGlideUrlLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlNosUrlLoader(ModelLoader concreteLoader) {
        this(concreteLoader, 100);
    }

    public GlNosUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, int size) {
        super(concreteLoader);
    }

    /**
     * Returns a new LruCache holding at most size entries, unless PatchProxy supplies the result.
     */
    private static LruCache<String, GlideUrl> createCache(int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, (Object) null, changeQuickRedirect, true, 79484, new Class[]{Integer.TYPE}, LruCache.class);
        return proxyResult.isSupported ? (LruCache) proxyResult.result : new LruCache(size);
    }

    @Override
    public String getUrl(Object model, int width, int height, Options options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, Integer.valueOf(width), Integer.valueOf(height), options}, this, changeQuickRedirect, false, 79487, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Options.class}, String.class);
        // Glide calls this untyped override; the model is cast to String before conversion.
        return proxyResult.isSupported ? (String) proxyResult.result : this.getUrl((String) model, width, height, options);
    }

    public String getUrl(String model, int width, int height, Options options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, Integer.valueOf(width), Integer.valueOf(height), options}, this, changeQuickRedirect, false, 79486, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Options.class}, String.class);
        // The string NosConvertUtils.convertUrl returns is the URL that is actually fetched.
        return proxyResult.isSupported ? (String) proxyResult.result : NosConvertUtils.convertUrl(model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 79488, new Class[]{Object.class}, Boolean.TYPE);
        // Factory is typed for String models, so the cast expects only strings here.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : this.handles((String) model);
    }

    public boolean handles(@NonNull String model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 79485, new Class[]{String.class}, Boolean.TYPE);
        // Only strings accepted by NosUtil.containsHost are claimed; all other strings are left to
        // the other loaders Glide has registered.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : NosUtil.containsHost(model);
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        @NonNull
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 79489, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
            // multiFactory.build returns the loader registered for GlideUrl to InputStream, which
            // performs the fetch of the rewritten URL.
            return proxyResult.isSupported ? (ModelLoader) proxyResult.result : new GlNosUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        /**
         * No resources are held, so there is nothing to release.
         */
        @Override
        public void teardown() {
        }
    }
}
