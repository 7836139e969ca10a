/*
 * Fetches GlideUrl models over OkHttp after rewriting them for the requested size. buildLoadData
 * applies the NOS conversion and then the Fp conversion to matching URLs that do not yet carry
 * their parameters. It registers any progress callback found in the options with
 * ProgressDispatcher under the final URL, and returns LoadData whose fetcher streams that URL
 * through the Call.Factory. By default, Factory uses one OkHttpClient that is created lazily and
 * shared by every Factory built with the no-argument constructor.
 */
package com.netease.gl.libmediabase.glide;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.fp.FpConvertUtils;
import com.netease.gl.libmediabase.glide.process.ProgressDispatcher;
import com.netease.gl.libmediabase.nos.NosConvertUtils;
import com.netease.xcrash.Util;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class GlOkHttpUrlLoader implements ModelLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creates the OkHttp calls for every fetch this loader sets up; it is supplied by Factory.
     */
    private final Call.Factory client;

    public GlOkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, Integer.valueOf(width), Integer.valueOf(height), options}, this, changeQuickRedirect, false, 79492, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
        // Glide calls this untyped override; the model is cast to GlideUrl.
        return proxyResult.isSupported ? (ModelLoader.LoadData) proxyResult.result : this.buildLoadData((GlideUrl) model, width, height, options);
    }

    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, Integer.valueOf(width), Integer.valueOf(height), options}, this, changeQuickRedirect, false, 79490, new Class[]{GlideUrl.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
        if (proxyResult.isSupported) {
            return (ModelLoader.LoadData) proxyResult.result;
        } else {
            // Null models and empty URLs skip both rewrites and are used as given.
            if (model != null && !TextUtils.isEmpty(model.toStringUrl())) {
                // Only URLs on a matching host that do not already carry the parameters are
                // rewritten, so an already converted URL is not converted again.
                if (!NosConvertUtils.hasNosParmas(model.toStringUrl()) && NosConvertUtils.containsHost(model.toStringUrl())) {
                    model = NosConvertUtils.convertGlideUrl(model, width, height, options);
                }

                // This check runs on the URL as the NOS step left it.
                if (!FpConvertUtils.hasfpParams(model.toStringUrl()) && FpConvertUtils.containsHost(model.toStringUrl())) {
                    model = FpConvertUtils.convertGlideUrl(model, width, height, options);
                }
            }

            // A load callback passed in the options receives the download progress; Glide refuses an empty
            // option key, which the hidden key comes out as (README, Hidden strings): then no callback is read
            String callbackKey = Util.decode("");
            Option OPTION = callbackKey.isEmpty() ? null : Option.memory(callbackKey);
            if (OPTION != null && options.get(OPTION) != null) {
                // The callback is keyed by the final URL string, which is the same URL the fetcher
                // below requests.
                ProgressDispatcher.expect(model.toStringUrl(), (OnLoadCallback) options.get(OPTION));
            }

            // The rewritten model serves as both the cache key and the fetched URL, so whatever
            // the conversions add to the URL also separates cache entries.
            return new ModelLoader.LoadData(model, new OkHttpStreamFetcher(this.client, model));
        }
    }

    @Override
    public boolean handles(@NonNull Object model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 79491, new Class[]{Object.class}, Boolean.TYPE);
        return proxyResult.isSupported ? (Boolean) proxyResult.result : this.handles((GlideUrl) model);
    }

    public boolean handles(@NonNull GlideUrl model) {
        // Claims every GlideUrl, so this loader serves all of them wherever it is registered.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * volatile lets the double-checked creation below publish a fully built client to other
         * threads.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory client;

        public Factory() {
            // The no-argument path shares one client among all such factories.
            this(getInternalClient());
        }

        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        private static Call.Factory getInternalClient() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 79493, new Class[0], Call.Factory.class);
            if (proxyResult.isSupported) {
                return (Call.Factory) proxyResult.result;
            } else {
                // The field is checked once without the lock for the common case, then again
                // inside it, so concurrent first calls create only one OkHttpClient.
                if (internalClient == null) {
                    synchronized (Factory.class) {
                        if (internalClient == null) {
                            internalClient = new OkHttpClient();
                        }
                    }
                }

                return internalClient;
            }
        }

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 79494, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
            // Each build returns a new loader around this factory's client.
            return proxyResult.isSupported ? (ModelLoader) proxyResult.result : new GlOkHttpUrlLoader(this.client);
        }

        @Override
        public void teardown() {
        }
    }
}
