package com.netease.cloudmusic.reactnative.fresco;

import android.content.Context;

import r3.i_2;

public class OkHttpImagePipelineConfigFactory {
    /**
     * 得到一个配置完成的 {@link i_2.b_2} , 可在此基础上进行其他配置
     * @param context context
     * @param okHttpClient 配置了参数的 okHttpClient
     * @see okhttp3.CookieJar 配置cookie
     * @see okhttp3.Interceptor 配置header等
     * @return {@link i_2.b_2}
     */
    public static i_2.b_2 newBuilder(Context context,
                                     okhttp3.OkHttpClient okHttpClient) {
        // Image loads are fetched through an OkHttpNetworkFetcher wrapping the given client, so
        // that client's settings apply.
        return i_2.K(context).L(new OkHttpNetworkFetcher(okHttpClient));
    }
}
