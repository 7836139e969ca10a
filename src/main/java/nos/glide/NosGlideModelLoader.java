/*
 * Glide ModelLoader for GlideUrl models. When a URL can be rewritten, it is rewritten in two steps
 * that carry the requested width, height and options: first by NosUrlHelper, then by
 * NosConvertUtils. Each step is skipped if the URL is already converted. The result becomes both
 * the cache key and the URL that OkHttpStreamFetcher downloads through the shared Call.Factory.
 * The nested factory supplies that client and builds one loader per build call.
 */
package nos.glide;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.netease.gl.libmediabase.thumbnail.NosConvertUtils;
import com.netease.gl.libmediabase.glide.process.LoaderCallbackManager;
import com.netease.gl.libmediabase.nos.NosUrlHelper;

import loader.LoaderCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class NosGlideModelLoader implements ModelLoader {

    private final Call.Factory client;

    public NosGlideModelLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData buildLoadData( Object model,
                                                                    int width, int height,
                                                                    Options options) {
        return resolveLoadData((GlideUrl) model, width, height, options);
    }

    @Override
    public boolean handles( Object model) {
        // acceptsModel returns true, so this loader claims every model it is offered.
        return acceptsModel((GlideUrl) model);
    }

    public LoadData resolveLoadData( GlideUrl model,
                                                                          int width, int height,  Options options) {
        // A null model or empty URL skips rewriting and goes to the callback step unchanged.
        if (model != null && !TextUtils.isEmpty(model.toStringUrl())) {
            // 格式化nos来源的uri
            if (!NosUrlHelper.isConverted(model.toStringUrl())) {
                if (NosUrlHelper.canConvert(model.toStringUrl())) {
                    model = NosUrlHelper.convert(model,width, height, options);
                }
            }

            // Runs after the first step, so it sees the URL NosUrlHelper may have produced; its
            // own isConverted check keeps an already rewritten URL from being converted twice.
            if (!NosConvertUtils.isConverted(model.toStringUrl())) {
                if (NosConvertUtils.canConvert(model.toStringUrl())) {
                    model = NosConvertUtils.convert(model, width, height, options);
                }
            }
        }

        // Options matches options by key, so a memory option named "LoaderCallback" set by the
        // caller is found here. When one is present it is registered under the final rewritten
        // URL, the same string the fetch will use.
        Option<LoaderCallback> OPTION_LOADER_CALLBACK = Option.memory("LoaderCallback");
        if (options.get(OPTION_LOADER_CALLBACK) != null) {
            LoaderCallbackManager.register(model.toStringUrl(), options.get(OPTION_LOADER_CALLBACK));
        }

        return new LoadData<>(model, // 经过裁切处理后的图片地址, 当做key, 避免多种不同比例尺寸的图片都被切成相同的图片大小
                new OkHttpStreamFetcher(client, model));
    }

    public boolean acceptsModel( GlideUrl model) {
        return true;
    }

    public static class NosGlideModelLoaderFactory implements ModelLoaderFactory {
        private final Call.Factory client;

        /**
         * Volatile and double-checked under the class lock, so every default-constructed factory
         * shares one lazily created OkHttpClient.
         */
        private volatile static Call.Factory internalClient;
        private static Call.Factory defaultClient() {
            if(internalClient == null) {
                synchronized (NosGlideModelLoaderFactory.class) {
                    if(internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        public NosGlideModelLoaderFactory() {
            this(defaultClient());
        }

        public NosGlideModelLoaderFactory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build( MultiModelLoaderFactory multiFactory) {
            return new NosGlideModelLoader(client);
        }
    }
}
