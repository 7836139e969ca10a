package com.netease.cloudmusic.reactnative.fresco;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class OkHttpImagePipelineConfigFactory {
    /**
     * 得到一个配置完成的 {@link ImagePipelineConfig.Builder} , 可在此基础上进行其他配置
     * @param context context
     * @param okHttpClient 配置了参数的 okHttpClient
     * @see okhttp3.CookieJar 配置cookie
     * @see okhttp3.Interceptor 配置header等
     * @return {@link ImagePipelineConfig.Builder}
     */
    public static ImagePipelineConfig.Builder newBuilder(Context context,
                                     okhttp3.OkHttpClient okHttpClient) {
        // Image loads are fetched through an OkHttpNetworkFetcher wrapping the given client, so
        // that client's settings apply.
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new OkHttpNetworkFetcher(okHttpClient));
    }
}
