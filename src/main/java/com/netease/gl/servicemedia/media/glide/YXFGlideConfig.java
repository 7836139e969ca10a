/*
 * Configures Glide for the app. applyOptions sets cache sizes and default request options, and
 * registerComponents replaces the network loader and adds SVG, extension and animated-frame
 * handling. Network fetches use a client built from GLClient.core() with its own dispatcher and a
 * ProcessInterceptor. Both hooks begin with a PatchProxy check and skip their body when a patch
 * takes the call. Manifest module parsing is off.
 */
package com.netease.gl.servicemedia.media.glide;

import extension.ExtensionGlideModule;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.caverock.androidsvg.SVG;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.libmediabase.glide.GlOkHttpUrlLoader;
import com.netease.gl.libmediabase.glide.process.ProcessInterceptor;
import com.netease.gl.servicemedia.media.apng.FrameSeqDecoderResourceEncoder;
import com.netease.gl.servicemedia.media.svg.SvgDecoder;
import com.netease.gl.servicemedia.media.svg.SvgDrawableTranscoder;
import com.netease.gl.servicenet.GLClient;

import java.io.InputStream;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Dispatcher;

import com.bumptech.glide.module.AppGlideModule;

public class YXFGlideConfig extends AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Byte counts of 512 * 1024 * 1024 and 20 * 1024 * 1024; applyOptions repeats them as long
     * literals.
     */
    private static final int DISK_CACHE_SIZE_LIMIT = 536870912;
    private static final int MEMORY_CACHE_SIZE_LIMIT = 20971520;

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 115763, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // 20 MB memory cache, 512 MB disk cache
        builder.setMemoryCache(new LruResourceCache(20971520L));
        // The disk cache lives in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 536870912L));
        // RGB_565 takes 2 bytes per pixel instead of 4, halving bitmap memory; Glide may still
        // decode as ARGB_8888 when alpha is needed. ExtensionOptions.ENABLED is on for every
        // request unless a request overrides it.
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(DecodeFormat.PREFER_RGB_565).set(extension.ExtensionOptions.ENABLED, Boolean.TRUE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With this false, Glide ignores GlideModule entries declared in the manifest.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 115764, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Image loading uses its own dispatcher with custom request limits
        Dispatcher dispatcher = new Dispatcher();
        // OkHttp's defaults are 64 requests in total and 5 per host; here they become 32 and 12.
        dispatcher.setMaxRequests(32);
        dispatcher.setMaxRequestsPerHost(12);
        // replace drops the existing GlideUrl-to-InputStream loaders, so every URL load goes
        // through this client. newBuilder keeps the core client's settings, and the dispatcher and
        // interceptor apply only to the copy.
        registry.replace(GlideUrl.class, InputStream.class, new GlOkHttpUrlLoader.Factory(GLClient.core().newBuilder().dispatcher(dispatcher).addInterceptor(new ProcessInterceptor()).build()));
        // SVG loads in two steps: an InputStream is decoded to SVG, and the SVG is then transcoded
        // to a PictureDrawable for display.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SVG.class, new SvgDecoder());
        // Lets the extension module add its own components to the same registry.
        new ExtensionGlideModule().registerComponents(context, glide, registry);
        // Lets decoded FrameSeqDecoder resources be written to Glide's disk cache.
        registry.append(FrameSeqDecoder.class, new FrameSeqDecoderResourceEncoder());
    }
}
