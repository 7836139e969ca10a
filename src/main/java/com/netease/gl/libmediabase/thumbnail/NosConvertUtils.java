/*
 * Rewrites image URLs into thumbnail or crop URLs according to a size strategy carried in the load
 * options. convertGlideUrl normalizes the URL and rewrites it through convertUrl and
 * applySizeStrategy, then copies the headers into a new UrlModel. Sizes come from the requested
 * view size, a custom size, or screen and avatar sizes cached in static fields by init, which must
 * run first or those sizes stay 0.
 */
package com.netease.gl.libmediabase.thumbnail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.libmediabase.util.NosUtil;

import option.LoadOptions;
import com.bumptech.glide.load.Option;

import java.util.Map;
import java.util.Set;

import model.Headers;
import model.UrlModel;


/**
 * 根据尺寸策略转换图片地址的工具类
 */
public class NosConvertUtils {
    public NosConvertUtils() {
    }

    public static boolean isImageUrl(String url) {
        return FpUtils.isImageUrl(url);
    }

    /**
     * Set only by init; strategies based on screen width read it, so they use 0 until init runs.
     */
    private static int screenWidth; // 屏幕宽度
    private static int sAvatarSize; // 头像通用大小
    private static int sAvatarTinySize; // 头像Tiny大小

    /**
     * 将收到的Url重新转换，返回一个新的UrlModel。
     *
     * @param glideUrl 原始地址
     * @param width    加载控件宽度
     * @param height   加载控件高度
     * @param options  加载的参数
     * @return 创建的新Url，原始地址为null时返回null
     */
    public static UrlModel convertGlideUrl(UrlModel glideUrl, int width, int height, LoadOptions options) {
        if (glideUrl == null) {
            return null;
        }

        String url = glideUrl.toStringUrl();
        url = convertUrl(url, width, height, options, false);

        Headers.Builder newHeaderBuilder = new Headers.Builder();
        Map<String, String> map = glideUrl.getHeaders();
        // A null or empty header map gives a UrlModel with no headers; every entry present is
        // copied unchanged.
        if (map != null && !map.isEmpty()) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                newHeaderBuilder.addHeader(key, map.get(key));
            }
        }

        Log.d("NosConvertUtils", "glideUrl-url:" + url);
        return new UrlModel(url, newHeaderBuilder.build());
    }

    public static String applySizeStrategy(String url, int width, int height, NosURLStrategy.SizeType sizeType, Pair<Integer, Integer> customRequestSize, Pair<Integer, Integer> cropStart) {
        switch (sizeType) {
            case Avatar:
            case AvatarTiny:
                // Avatar uses the 80dp size and AvatarTiny the 40dp size, both as square crops.
                int size = (sizeType == NosURLStrategy.SizeType.Avatar) ? sAvatarSize : sAvatarTinySize;
                return FpUtils.thumbnail(FpUtils.Thumb.Crop, url, size, size);

            case ScreenWidth1Of2NoCrop:
                return FpUtils.thumbnail(FpUtils.Thumb.External, url, screenWidth / 2, screenWidth / 2);
            case ScreenWidth1Of4NoCrop:
                return FpUtils.thumbnail(FpUtils.Thumb.External, url, screenWidth / 4, screenWidth / 4);
            case ScreenWidthDoubleInternalNoCrop:
                return FpUtils.thumbnail(FpUtils.Thumb.Internal, url, screenWidth * 2, screenWidth * 2);

            case AutoWidthNoCrop:
                // A quarter of the screen width is the base size and half of it is the cap.
                // Example with screenWidth 1080: width 600 becomes 540, 300 or 0 becomes 270, and
                // 100 stays 100.
                int tempMaxWidth = screenWidth >> 2;
                // 宽度 不做 crop
                int maxWidth = tempMaxWidth * 2;

                if (width > maxWidth) {
                    width = maxWidth;
                } else if (width > tempMaxWidth || width <= 0) {
                    width = tempMaxWidth;
                }
                return FpUtils.thumbnail(FpUtils.Thumb.External, url, width, width);

            case AutoViewCorp:
            case AutoViewCorpTop:
            case AutoViewCorpTop1of5:
                // With an unknown view size (0 or negative) these strategies fall through and
                // return the URL unchanged.
                if (width > 0 && height > 0) {
                    return FpUtils.thumbnail(FpUtils.Thumb.Crop, url, width, height);
                }
                break;

            case AutoView:
                if (width > 0 && height > 0) {
                    return FpUtils.thumbnail(FpUtils.Thumb.External, url, width, height);
                }
                break;

            case RequestSizeCorpTop:
                // A positive custom size wins; otherwise the view size is used, and if neither is
                // positive the URL is returned unchanged.
                if (customRequestSize != null && customRequestSize.first > 0 && customRequestSize.second > 0) {
                    return FpUtils.thumbnail(FpUtils.Thumb.Crop, url, customRequestSize.first, customRequestSize.second);
                } else {
                    if (width > 0 && height > 0) {
                        return FpUtils.thumbnail(FpUtils.Thumb.Crop, url, width, height);
                    }
                }
                break;

            case AutoWidthCropX_Y_Width_Height:
                // With a crop origin and size, a region is cropped instead of thumbnailed;
                // otherwise a square of three quarters of the base width is requested.
                if (customRequestSize != null && cropStart != null) {
                    return FpUtils.crop(url, cropStart.first, cropStart.second,
                            customRequestSize.first, customRequestSize.second);
                } else {
                    int tempMaxWidth1 = screenWidth >> 2;
                    // 宽度 不做 crop
                    int maxWidth1 = tempMaxWidth1 * 2;
                    int sizeWidth = tempMaxWidth1;
                    // Example with screenWidth 1080: width 600 picks 540 and gives 405; any width
                    // up to 540 picks 270 and gives 202 after integer division.
                    sizeWidth = (width > maxWidth1) ? maxWidth1 : sizeWidth;
                    return FpUtils.thumbnail(FpUtils.Thumb.External, url, sizeWidth * 3 / 4, sizeWidth * 3 / 4);
                }
        }
        // Strategies that found no usable size reach here and keep the normalized URL without
        // thumbnail parameters.
        return url;
    }

    /**
     * 用来转换url封装的逻辑。
     *
     * @param url   地址
     * @param w     请求宽度
     * @param h     请求高度
     * @param ops   option参数们
     * @param debug 调试显示
     * @return 转换后的地址
     */
    public static String convertUrl(String url, int w, int h, LoadOptions ops, boolean debug) {
        // Normalization runs even when no size strategy applies, so every caller gets the
        // normalized form.
        String stringUrl = NosUtil.normalizeUrl(url);

        // The keys are built per call and looked up by their string names, so these names must
        // match the ones used when the options were set.
        Option<NosURLStrategy.SizeType> SIZE_TYPE_KEY = Option.memory("SizeType"); // 申请key
        Option<Pair<Integer, Integer>> CUSTOM_REQUEST_SIZE_KEY = Option.memory("SizeRequest"); // 申请key
        Option<Pair<Integer, Integer>> CUSTOM_CROP_START_KEY = Option.memory("CropStart"); // 申请key

        NosURLStrategy.SizeType sizeType = ops.get(SIZE_TYPE_KEY);
        Pair<Integer, Integer> customRequestSize = ops.get(CUSTOM_REQUEST_SIZE_KEY);
        Pair<Integer, Integer> cropStart = ops.get(CUSTOM_CROP_START_KEY);
        // Without a size type no thumbnail parameters are added.
        if (sizeType == null) {
            // 不针对nos做转换
            return stringUrl;
        }

        stringUrl = applySizeStrategy(stringUrl, w, h, sizeType, customRequestSize, cropStart);
        if (debug) {
            Log.d("NosConvertUtils", "stringUrl-url:" + stringUrl);
        }
        return stringUrl;
    }

    public static boolean isImageViewUrl(String url) {
        // Requires an image URL whose query carries the imageView operation, either as the first
        // parameter or a later one.
        return !TextUtils.isEmpty(url)
                && FpUtils.isImageUrl(url)
                && (url.contains("?fop=imageView") || url.contains("&fop=imageView"));
    }


    /**
     * 初始化工作
     */
    public static void init(Context context) {
        // Avatar sizes are converted from dp once here, so later conversions use this device's
        // density.
        screenWidth = DisplayUtil.getScreenWidth(context);
        sAvatarSize = DisplayUtil.dp2px(context, 80.0F);
        sAvatarTinySize = DisplayUtil.dp2px(context, 40.0F);
    }
}
