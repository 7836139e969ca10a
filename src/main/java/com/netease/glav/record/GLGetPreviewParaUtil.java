/*
 * Picks a camera preview size, a stream size and a video bit rate for recording. At class load, a
 * static block scans the device's encoders and lowers SUPPORT_HEIGHT and SUPPORT_WIDTH to the
 * smallest upper size limits reported for one video type. Both getPreviewSize and
 * getStreamSizeApproachScreen first keep only portrait or square sizes with both sides at least
 * 720. getPreviewSize then sorts these and takes a size inside a quality band, while
 * getStreamSizeApproachScreen picks the size whose aspect ratio is nearest the screen's, within
 * the encoder bounds. Every method first asks PatchProxy whether its result should replace the
 * method body.
 */
package com.netease.glav.record;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.otaliastudios.cameraview.size.Size;
import com.netease.gl.glidentify.video.GLVideoQuality;
import com.netease.xcrash.StringDecrept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GLGetPreviewParaUtil {
    /**
     * Equals 4,608,000 and is what getVideoBitRate returns when it is given no size.
     */
    public static int NORMAL_VIDEOBITRATE = 4500 * 1024;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SUPPORT_HEIGHT and SUPPORT_WIDTH cap the stream sizes in getStreamSizeApproachScreen; they
     * start at 1920 by 1080, and the static block can only lower them, never raise them.
     */
    public static int SUPPORT_HEIGHT = 1920;
    public static int SUPPORT_WIDTH = 1080;

    /**
     * Width and height pair used as an inclusive bound against camera Size values; its fields are
     * public and mutable.
     */
    public static class GetPreviewSize {
        public int mWidth;
        public int mHeight;

        public GetPreviewSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }
    }

    static {
        // Runs after SUPPORT_HEIGHT and SUPPORT_WIDTH are initialized because they come earlier in
        // the class text; only encoders whose supported types include the StringDecrept string are
        // considered.
        int count = MediaCodecList.getCodecCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (info == null) {
                    continue;
                }
                if (!info.isEncoder()) {
                    continue;
                }
                String[] types = info.getSupportedTypes();
                if (types == null || types.length == 0) {
                    continue;
                }
                for (int j = 0; j < types.length; j++) {
                    String type = types[j];
                    if (type == null) {
                        continue;
                    }
                    if (type.equals(StringDecrept.de(""))) {
                        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(StringDecrept.de(""));
                        if (capabilities == null ||
                                capabilities.getVideoCapabilities() == null ||
                                capabilities.getVideoCapabilities().getSupportedWidths() == null ||
                                capabilities.getVideoCapabilities().getSupportedHeights() == null) {
                            continue;
                        }
                        // The longer upper limit caps SUPPORT_HEIGHT and the shorter caps
                        // SUPPORT_WIDTH, so encoder orientation does not matter: an encoder
                        // limited to 1280 by 720 sets 1280 and 720, while one reaching 4096 by
                        // 2176 leaves 1920 and 1080 as they are.
                        int width = capabilities.getVideoCapabilities().getSupportedWidths().getUpper();
                        int height = capabilities.getVideoCapabilities().getSupportedHeights().getUpper();
                        if (Math.max(width, height) < SUPPORT_HEIGHT) {
                            SUPPORT_HEIGHT = Math.max(width, height);
                        }
                        if (Math.min(width, height) < SUPPORT_WIDTH) {
                            SUPPORT_WIDTH = Math.min(width, height);
                        }
                    }
                }
            }
        }
    }

    /**
     * Quality bands for getPreviewSize, where each quality uses two of these as its lower and
     * upper bound; the zero size acts as a floor that every size passes.
     */
    private static GetPreviewSize mZeroQualitySize = new GetPreviewSize(0, 0);
    private static GetPreviewSize mLowQualitySize = new GetPreviewSize(480, 640);
    private static GetPreviewSize mMediumQualitySize = new GetPreviewSize(490, 540);
    private static GetPreviewSize mHighQualitySize = new GetPreviewSize(720, 1280);

    //获得尺寸大小在lower和upper之间的尺寸大小
    @Nullable
    private static Size getBetweenSize(@NonNull GetPreviewSize lower, @NonNull GetPreviewSize upper, List<Size> in) {
        Size out = null;
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body below; the same check opens each method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lower, upper, in}, null, changeQuickRedirect, true, 136804, new Class[]{GetPreviewSize.class, GetPreviewSize.class, List.class}, Size.class);
        if (result.isSupported) {
            out = (Size) result.result;
            return out;
        }
        if (in == null || lower == null || upper == null) {
            return out;
        }

        // Expects the list to be sorted ascending; it keeps the last size inside both bounds and
        // stops at the first size outside them, so an out-of-range first entry gives null even if
        // later entries fit.
        int i = 0;
        for (; i < in.size(); i++) {
            Size size = in.get(i);
            // When lower and upper are the same size, an exact match is returned at once.
            if (isAllSizeSame(lower, upper, size)) {
                return size;
            }
            boolean isBiggerLow = isSizeBiggerOrSmaller(lower, size, true);
            boolean isBiggerUp = isSizeBiggerOrSmaller(upper, size, false);
            // With bounds 490x540 to 720x1280 and sorted input 720x720, 720x1280, 1080x1920, the
            // first two fit and 1080x1920 breaks the loop, so 720x1280 is returned.
            if (isBiggerLow && isBiggerUp) {
                out = size;
            } else {
                break;
            }
        }
        return out;
    }

    //大小是否一致
    private static boolean isAllSizeSame(GetPreviewSize lower, GetPreviewSize upper, Size in) {
        Boolean out = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lower, upper, in}, null, changeQuickRedirect, true, 136805, new Class[]{GetPreviewSize.class, GetPreviewSize.class, Size.class}, boolean.class);
        if (result.isSupported) {
            out = (Boolean) result.result;
            return out;
        }
        // True only when both bounds are identical and the size equals them exactly; any null
        // argument gives false.
        if (lower != null && upper != null && in != null) {
            if (lower.mWidth == upper.mWidth &&
                    lower.mHeight == upper.mHeight &&
                    upper.mWidth == in.getWidth() &&
                    upper.mHeight == in.getHeight()) {
                return true;
            }
        }
        return out;
    }

    //isBigger为true时判断是否不小于in1，否则判断是否不大于in1
    private static boolean isSizeBiggerOrSmaller(@NonNull GetPreviewSize in1, @NonNull Size in2, boolean isBigger) {
        Boolean out = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in1, in2, new Byte(isBigger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 136806, new Class[]{GetPreviewSize.class, Size.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            out = (Boolean) result.result;
            return out;
        }
        // Both comparisons are inclusive on width and height together; for example, 720x1280
        // passes as not smaller than 490x540, and a null argument always gives false.
        if (in1 != null && in2 != null) {
            if (isBigger) {
                if (in2.getWidth() >= in1.mWidth && in2.getHeight() >= in1.mHeight) {
                    return out;
                } else {
                    return Boolean.valueOf(false);
                }
            } else {
                if (in2.getWidth() <= in1.mWidth && in2.getHeight() <= in1.mHeight) {
                    return out;
                } else {
                    return Boolean.valueOf(false);
                }
            }
        } else {
            return Boolean.valueOf(false);
        }
    }

    private static List<Size> getHeightMoreThanWidthAndRemoveSmall(List<Size> in) {
        List<Size> out = in;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 136807, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            out = (List<Size>) result.result;
            return out;
        }
        if (in == null) {
            return out;
        }
        List<Size> tmp = new ArrayList<Size>();
        for (int i = 0; i < in.size(); i++) {
            Size size = in.get(i);
            // Keeps portrait or square sizes with both sides at least 720 in a new list; a null
            // input is returned as it is.
            if (size.getWidth() <= size.getHeight() && size.getWidth() >= 720 && size.getHeight() >= 720) {
                tmp.add(size);
            }
        }
        return tmp;
    }

    /*
     * 获得视频源宽高比例与屏幕宽高比比较相近的尺寸
     * 返回值，返回流尺寸
     * 输入参数，输入
     * */
    @Nullable
    public static Size getStreamSizeApproachScreen(List<Size> in) {
        Size out = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 136809, new Class[]{List.class}, Size.class);
        if (result.isSupported) {
            out = (Size) result.result;
            return out;
        }

        if (in == null || in.size() == 0) {
            return out;
        }
        List<Size> params = getHeightMoreThanWidthAndRemoveSmall(in);
        if (params == null || params.size() == 0) {
            return out;
        }
        try {
            // Screen height over width; this assumes ScreenUtil's values are already set, and a
            // zero width leads to an infinite or NaN rate rather than an exception.
            float screenRate = (float) ScreenUtil.screenHeight / (float) ScreenUtil.screenWidth;
            float tmpRate;
            List<Float> absList = new ArrayList<>();
            HashMap<Float, Size> map = new HashMap<>();
            for (int i = 0; i < params.size(); i++) {
                Size size = params.get(i);
                int width = size.getWidth();
                int height = size.getHeight();
                //宽高大于支持的分辨率就不添加
                if (height > SUPPORT_HEIGHT || width > SUPPORT_WIDTH) {
                    continue;
                }
                // Ratio of long side to short side, so it is never below 1; for example, 1080x1920
                // gives 1.778, and a 2340x1080 screen gives 2.167, a difference of 0.389.
                if (height < width) {
                    tmpRate = (float) width / (float) height;
                } else {
                    tmpRate = (float) height / (float) width;
                }
                float abs = Math.abs(tmpRate - screenRate);
                // Keys are the differences from the screen ratio, so two sizes with an equal
                // difference overwrite each other and the later one wins.
                map.put(abs, size);
                absList.add(abs);
            }
            // If every size exceeded the encoder bounds, absList is empty and Collections.min
            // throws; the catch leaves out null so the fallback below runs.
            float minRate = (float) Collections.min(absList);
            out = map.get(minRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the same portrait list with no encoder bound applied.
        if (out == null) {
            out = getBaseSize(params);
        }
        return out;
    }


    private static Size getBaseSize(List<Size> in) {
        Size out = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 136810, new Class[]{List.class}, Size.class);
        if (result.isSupported) {
            out = (Size) result.result;
            return out;
        }
        try {
            // Uses the screen's long side over its short side rather than height over width, and
            // applies no SUPPORT_HEIGHT or SUPPORT_WIDTH filter.
            float screenRate = (float) ScreenUtil.screenMax / (float) ScreenUtil.screenMin;
            float tmpRate;
            List<Float> absList = new ArrayList<>();
            HashMap<Float, Size> map = new HashMap<>();
            // A null or empty list throws here, the exception is caught, and null is returned.
            for (int i = 0; i < in.size(); i++) {
                Size size = in.get(i);
                int width = size.getWidth();
                int height = size.getHeight();
                if (height < width) {
                    tmpRate = (float) width / (float) height;
                } else {
                    tmpRate = (float) height / (float) width;
                }
                float abs = Math.abs(tmpRate - screenRate);
                map.put(abs, size);
                absList.add(abs);
            }
            float minRate = (float) Collections.min(absList);
            out = map.get(minRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }


    public static int getVideoBitRate(@Nullable Size in) {
        int out = NORMAL_VIDEOBITRATE;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 136811, new Class[]{Size.class}, int.class);
        if (result.isSupported) {
            out = (int) result.result;
            return out;
        }
        if (in == null) {
            return out;
        }
        int width = in.getWidth();
        int height = in.getHeight();
        // Computed as width times height times 6, times 15, divided by 20; for example, 720x1280
        // gives 921600 × 90 / 20 = 4,147,200.
        out = width * height * 6 * 15 / 20;
        return out;
    }

    private static List<Size> getWidthMoreThanHeight(List<Size> in) {
        List<Size> out = in;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 136808, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            out = (List<Size>) result.result;
            return out;
        }
        if (in == null) {
            return out;
        }
        List<Size> tmp = new ArrayList<Size>();
        for (int i = 0; i < in.size(); i++) {
            Size size = in.get(i);
            if (size.getWidth() >= size.getHeight()) {
                tmp.add(size);
            }
        }
        return tmp;
    }

    /*
     * 获得预览的尺寸大小
     * @qualityIn 预览画质
     * @return 返回预览尺寸
     * */
    @Nullable
    public static Size getPreviewSize(GLVideoQuality qualityIn, List<Size> params) {
        Size out = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qualityIn, params}, null, changeQuickRedirect, true, 136803, new Class[]{GLVideoQuality.class, List.class}, Size.class);
        if (result.isSupported) {
            out = (Size) result.result;
            return out;
        }
        if (params == null || params.size() == 0) {
            return out;
        }
        List<Size> params1 = getHeightMoreThanWidthAndRemoveSmall(params);
        if (params1 == null || params1.size() == 0) {
            return out;
        }
        try {
            // Sorts ascending by width, then by height, so getBetweenSize sees the smallest sizes
            // first; any exception from sorting is printed and the list is used as it stands.
            Collections.sort(params1, new Comparator<Size>() {
                public int compare(Size prevSize, Size nextSize) {
                    int ret = 0;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{prevSize, nextSize},
                            this, changeQuickRedirect, false, 136812,
                            new Class[]{Size.class, Size.class}, int.class);
                    if (result.isSupported) {
                        ret = (int) result.result;
                        return ret;
                    }
                    try {
                        // A null size throws before ret is assigned, so that comparison returns 0
                        // and treats the two sizes as equal.
                        ret = prevSize.getWidth() - nextSize.getWidth();
                        if (ret == 0) {
                            ret = prevSize.getHeight() - nextSize.getHeight();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return ret;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetPreviewSize lower;
        GetPreviewSize upper;
        // LOW uses zero to 480x640, MEDIUM uses 480x640 to 490x540, and HIGH or any other value,
        // including null, uses 490x540 to 720x1280.
        if (qualityIn == GLVideoQuality.LOW) {
            lower = mZeroQualitySize;
            upper = mLowQualitySize;
        } else if (qualityIn == GLVideoQuality.MEDIUM) {
            lower = mLowQualitySize;
            upper = mMediumQualitySize;
        } else if (qualityIn == GLVideoQuality.HIGH) {
            lower = mMediumQualitySize;
            upper = mHighQualitySize;
        } else {
            lower = mMediumQualitySize;
            upper = mHighQualitySize;
        }
        out = getBetweenSize(lower, upper, params1);
        // Retries with the zero floor, so any leading run of sizes not above the upper bound can
        // still be chosen.
        if (out == null) {
            out = getBetweenSize(mZeroQualitySize, upper, params1);
        }
        return out;
    }
}
