/*
 * Picks camera preview sizes and a video bitrate for recording, checked against the limits of the
 * device's video encoder. A static block runs once at class load. It lowers SUPPORT_HEIGHT and
 * SUPPORT_WIDTH to the smallest encoder upper limits it finds. getPreviewSize keeps portrait sizes
 * of at least 720 on each edge and sorts them by width, then height. It then takes the largest
 * size that fits inside the band chosen by the quality. getStreamSizeApproachScreen instead picks
 * the size whose aspect ratio is nearest the screen's, and getVideoBitRate scales the bitrate from
 * the chosen size's pixel count.
 */
package com.netease.gl.glidentify.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.utils.ScreenUtil;
import com.otaliastudios.cameraview.size.Size;
import com.netease.xcrash.StringDecrept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLGetPreviewParaUtil {
    /**
     * Every method passes this handle to PatchProxy.proxy first. When the result reports
     * isSupported, its value is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width and height pairs that bound the quality bands used by getPreviewSize. A band runs from
     * a lower pair to an upper pair, and each edge is compared on its own.
     */
    private static GetPreviewSize mZeroQualitySize = new GetPreviewSize(0, 0);
    private static GetPreviewSize mLowQualitySize = new GetPreviewSize(480, 640);
    private static GetPreviewSize mMediumQualitySize = new GetPreviewSize(490, 540);
    private static GetPreviewSize mHighQualitySize = new GetPreviewSize(720, 1280);
    /**
     * Caps on a size's long edge (height) and short edge (width), read by
     * getStreamSizeApproachScreen. The static block below can only lower them, never raise them.
     */
    public static int SUPPORT_HEIGHT = 1920;
    public static int SUPPORT_WIDTH = 1080;
    /**
     * Bitrate returned by getVideoBitRate when no preview size is given.
     */
    public static int NORMAL_VIDEOBITRATE = 4608000;

    /**
     * Plain width and height pair used as a band bound; the width always comes first.
     */
    public static class GetPreviewSize {

        public int mWidth;

        public int mHeight;

        public GetPreviewSize(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
        }
    }

    // Shrink the supported size to the upper limits of the matching video encoder
    static {
        // Walks every codec and looks only at encoders that list the matching type. Each cap keeps
        // the smallest limit seen, so one weak encoder lowers it for all. For example, an encoder
        // limited to 1280x720 sets the caps to 1280 and 720, while one limited to 4096x2304 leaves
        // 1920 and 1080 unchanged.
        int count = MediaCodecList.getCodecCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
                if (null == mediaCodecInfo) {
                    continue;
                }
                if (!mediaCodecInfo.isEncoder()) {
                    continue;
                }
                String[] types = mediaCodecInfo.getSupportedTypes();
                if (null == types || types.length == 0) {
                    continue;
                }
                for (int j = 0; j < types.length; j++) {
                    if (null == types[j]) {
                        continue;
                    }
                    // Only the type equal to this decoded string counts, and its capabilities are
                    // looked up by the same string.
                    String mimeType = StringDecrept.de("");
                    if (types[j].equals(mimeType)) {
                        MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);

                        if (null == codecCapabilities) {
                            continue;
                        }
                        if (null == codecCapabilities.getVideoCapabilities() || null == codecCapabilities.getVideoCapabilities().getSupportedWidths() ||null == codecCapabilities.getVideoCapabilities().getSupportedHeights()) {
                            continue;
                        }
                        int videoMaxWidth = codecCapabilities.getVideoCapabilities().getSupportedWidths().getUpper();//上限
                        int videoMaxHeight = codecCapabilities.getVideoCapabilities().getSupportedHeights().getUpper();//上限
                        // Max and min of the encoder limits are used, so the encoder's own
                        // orientation does not matter: the larger limit caps the long edge and the
                        // smaller caps the short edge.
                        if (Math.max(videoMaxWidth, videoMaxHeight) < SUPPORT_HEIGHT) {
                            SUPPORT_HEIGHT = Math.max(videoMaxWidth, videoMaxHeight);
                        }

                        if (Math.min(videoMaxWidth, videoMaxHeight) < SUPPORT_WIDTH) {
                            SUPPORT_WIDTH = Math.min(videoMaxWidth, videoMaxHeight);
                        }
                    }
                }
            }
        }



    }
    /**
     * 中等清晰度属于中间值，low-mediaum 和medium-high是它的两个估计值。 如没有，使用最小值和最大值生成预估值
     * @param low 最小值
     * @param high 最大值
     * @param sizes 待计算的数据源
     */
    private static Size getBetweenSize(GetPreviewSize low, GetPreviewSize high, List<Size> sizes) {
        Size selectSize = null;
        Object[] objects = new Object[]{low, high, sizes};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {GetPreviewSize.class, GetPreviewSize.class, List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76288, clsArr, Size.class);
        if (proxy.isSupported) {
            selectSize = (Size) proxy.result;
        } else if (sizes != null && low != null && high != null) {
            // Last size that lies between low and high before the first one that does not
            Size lastFitSize = null;
            // Relies on sizes being sorted ascending by width, then height, as getPreviewSize
            // sorts them. It stops at the first size outside the band, so the last size that fit
            // is the largest in the band. With band 490x540 to 720x1280 and list [720x1280,
            // 1080x1920], 720x1280 fits, 1080x1920 breaks the loop, and 720x1280 is returned.
            for (int i = 0; i < sizes.size(); i++) {
                selectSize = sizes.get(i);
                // Returns at once only when both bounds are equal and this size matches them
                // exactly.
                if (isAllSizeSame(low, high, selectSize)) {
                    return selectSize;
                }
                boolean isSizeBiggerLow = isSizeBiggerOrSmaller(low, selectSize, true);
                boolean isSizeSmallerHigh = isSizeBiggerOrSmaller(high, selectSize, false);
                if (!isSizeBiggerLow || !isSizeSmallerHigh) {
                    break;
                }
                lastFitSize = selectSize;
            }
            // Null when the first size already falls outside the band or the list is empty.
            selectSize = lastFitSize;
        }
        return selectSize;
    }

    /**
     * 适配屏幕，以防录制视频的时候不变形
     */
    public static Size getStreamSizeApproachScreen(List<Size> sizes) {
        Size selectSize = null;
        Object[] objects = new Object[]{sizes};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76293, clsArr, Size.class);
        if (proxy.isSupported) {
            selectSize = (Size) proxy.result;
        } else if (sizes != null && sizes.size() != 0) {
            // Only portrait or square sizes with both edges at least 720 are ranked, kept in the
            // caller's order.
            List<Size> srcList = getHeightMoreThanWidthAndRemoveSmall(sizes);
            if (srcList != null && srcList.size() != 0) {
                try {
                    Size tmpSize;
                    // Screen dimensions are refreshed before ScreenUtil.screenMax and screenMin
                    // are read.
                    ScreenUtil.refreshScreenSize();
                    List<Float> differences = new ArrayList<>();
                    Map<Float, Size> map = new HashMap<>();
                    // Long over short edge, so screen orientation does not change the ratio.
                    float screenRatio = (float) ScreenUtil.screenMax / (float) ScreenUtil.screenMin;
                    for (int i = 0; i < srcList.size(); i++) {
                        tmpSize = srcList.get(i);
                        float width = tmpSize.getWidth();
                        float height = tmpSize.getHeight();
                        // Sizes over the encoder caps are skipped. If every size is skipped,
                        // differences stays empty, Collections.min throws, the exception is
                        // caught, and the null result falls through to getBaseSize.
                        if (height > SUPPORT_HEIGHT) {
                            continue;
                        }
                        if (width > SUPPORT_WIDTH) {
                            continue;
                        }
                        float mIn = Math.min(width, height);
                        float mAx = Math.max(width, height);
                        float ratio = mAx / mIn;
                        float diffRatio = Math.abs(ratio - screenRatio);
                        // Sizes with an equal ratio difference share a key, and the later one
                        // replaces the earlier. With a 2340x1080 screen (ratio about 2.167),
                        // 720x1280 and 1080x1920 both differ by about 0.389, so whichever comes
                        // later is kept.
                        map.put(diffRatio, tmpSize);
                        differences.add(diffRatio);
                    }
                    selectSize = map.get(Collections.min(differences));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fallback ranking over the same list, this time without the encoder caps.
                if (selectSize == null) {
                    selectSize = getBaseSize(srcList);
                }
            }
        }
        return selectSize;
    }

    /**
     * Same nearest-ratio choice as getStreamSizeApproachScreen, but without the SUPPORT_HEIGHT and
     * SUPPORT_WIDTH limits. An empty list makes Collections.min throw, which is caught and gives
     * null.
     */
    private static Size getBaseSize(List<Size> sizes) {
        Size selectSize = null;
        Object[] objects = new Object[]{sizes};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76294, clsArr, Size.class);
        if (proxy.isSupported) {
            selectSize = (Size) proxy.result;
        } else {
            try {
                List<Float> differences = new ArrayList<>();
                Map<Float, Size> map = new HashMap<>();
                float screenRatio = (float) ScreenUtil.screenMax / (float) ScreenUtil.screenMin;
                for (int i = 0; i < sizes.size(); i++) {
                    Size tmpSize = sizes.get(i);
                    float width = tmpSize.getWidth();
                    float height = tmpSize.getHeight();
                    float mIn = Math.min(width, height);
                    float mAx = Math.max(width, height);
                    float ratio = mAx / mIn;
                    float diffRatio = Math.abs(ratio - screenRatio);
                    map.put(diffRatio, tmpSize);
                    differences.add(diffRatio);
                }
                selectSize = map.get(Collections.min(differences));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return selectSize;
    }

    /**
     * A null input is returned as null. Otherwise a new list keeps, in input order, the sizes with
     * width at most height and both edges at least 720; square sizes are kept.
     */
    private static List<Size> getHeightMoreThanWidthAndRemoveSmall(List<Size> src) {
        List<Size> srcList = null;
        Object[] objects = new Object[]{src};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76291, clsArr, List.class);
        if (proxy.isSupported) {
            srcList = (List) proxy.result;
        } else if (src == null) {
            srcList = src;
        } else {
            srcList = new ArrayList<>();
            for (int i = 0; i < src.size(); i++) {
                Size childSize = src.get(i);
                if (childSize.getWidth() <= childSize.getHeight()) {
                    if (childSize.getWidth() >= 720 && childSize.getHeight() >= 720) {
                        srcList.add(childSize);
                    }
                }
            }
        }
        return srcList;
    }

    private static List<Size> getWidthMoreThanHeight(List<Size> src) {
        List<Size> srcList = null;
        Object[] objects = new Object[]{src};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76292, clsArr, List.class);
        if (proxy.isSupported) {
            srcList = (List) proxy.result;
        } else if (src == null) {
            srcList = src;
        } else {
            srcList = new ArrayList<>();
            for (int i = 0; i < src.size(); i++) {
                Size childSize = src.get(i);
                if (childSize.getWidth() >= childSize.getHeight()) {
                    srcList.add(childSize);
                }
            }
        }
        return srcList;
    }

    /**
     * With isBigger true, both edges of destSize must be at least the bound's. With isBigger
     * false, both must be at most the bound's. A null argument gives false.
     */
    private static boolean isSizeBiggerOrSmaller(GetPreviewSize getPreviewSize, Size destSize, boolean isBigger) {
        boolean matched = true;
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {GetPreviewSize.class, Size.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getPreviewSize, destSize, new Byte(isBigger ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 76290, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            matched = ((Boolean) proxy.result).booleanValue();
        } else if (getPreviewSize == null || destSize == null) {
            matched = false;
        } else if (isBigger) {
            if (destSize.getWidth() < getPreviewSize.mWidth || destSize.getHeight() < getPreviewSize.mHeight) {
                matched = false;
            }
        } else if (destSize.getWidth() > getPreviewSize.mWidth || destSize.getHeight() > getPreviewSize.mHeight) {
            matched = false;
        }
        return matched;
    }

    private static boolean isAllSizeSame(GetPreviewSize low, GetPreviewSize high, Size selectSize) {
        boolean isSame = true;
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {GetPreviewSize.class, GetPreviewSize.class, Size.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{low, high, selectSize}, null, changeQuickRedirect, true, 76289, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            isSame = ((Boolean) proxy.result).booleanValue();
        } else if (low == null || high == null || selectSize == null || low.mWidth != high.mWidth || low.mHeight != high.mHeight || high.mWidth != selectSize.getWidth() || high.mHeight != selectSize.getHeight()) {
            isSame = false;
        }
        return isSame;
    }

    public static Size getPreviewSize(GLVideoQuality quality, List<Size> sizes) {
        Object[] objects = new Object[]{quality, sizes};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {GLVideoQuality.class, List.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76287, clsArr, Size.class);
        if (proxy.isSupported) {
            return (Size) proxy.result;
        }
        if (sizes == null || sizes.size() == 0) {
            return null;
        }
        // Both an empty input and a result with no qualifying size return null.
        List<Size> srcList = getHeightMoreThanWidthAndRemoveSmall(sizes);
        if (srcList == null || srcList.size() == 0) {
            return null;
        }
        try {
            // Sorts ascending by width, with height breaking ties, which getBetweenSize depends
            // on. The untyped compare forwards to the typed one. For example, 720x1280 against
            // 1080x1920 gives -360.
            Collections.sort(srcList, new Comparator() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(Object obj, Object obj2) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr2 = {Object.class, Object.class};
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect2, false, 76297, clsArr2, Integer.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Integer) proxyResult.result).intValue();
                    }
                    return compare((Size) obj, (Size) obj2);
                }

                public int compare(Size src, Size dst) {
                    Object[] objects2 = new Object[]{src, dst};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr2 = {Size.class, Size.class};
                    PatchProxyResult proxyResult = PatchProxy.proxy(objects2, this, changeQuickRedirect2, false, 76296, clsArr2, Integer.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Integer) proxyResult.result).intValue();
                    }
                    int differenceX = 0;
                    try {
                        differenceX = src.getWidth() - dst.getWidth();
                        if (differenceX == 0) {
                            return src.getHeight() - dst.getHeight();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return differenceX;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetPreviewSize lowQuality;
        GetPreviewSize mediumQuality;
        // The quality selects the lower and upper band bounds. Any other value, including null,
        // uses the same band as HIGH.
        if (quality == GLVideoQuality.LOW) {
            lowQuality = mZeroQualitySize;
            mediumQuality = mLowQualitySize;
        } else if (quality == GLVideoQuality.MEDIUM) {
            lowQuality = mLowQualitySize;
            mediumQuality = mMediumQualitySize;
        } else if (quality == GLVideoQuality.HIGH) {
            lowQuality = mMediumQualitySize;
            mediumQuality = mHighQualitySize;
        } else {
            lowQuality = mMediumQualitySize;
            mediumQuality = mHighQualitySize;
        }
        // If nothing fits the band, the search is repeated with the lower bound at 0x0, keeping
        // the same upper bound.
        Size outSize = getBetweenSize(lowQuality, mediumQuality, srcList);
        if (outSize == null) {
            return getBetweenSize(mZeroQualitySize, mediumQuality, srcList);
        }
        return outSize;
    }

    public static int getVideoBitRate(Size previewSize) {
        Object[] objects = new Object[]{previewSize};
        ChangeQuickRedirect changeQuickRedirect = GLGetPreviewParaUtil.changeQuickRedirect;
        Class[] clsArr = {Size.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 76295, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (previewSize == null) {
            return NORMAL_VIDEOBITRATE;
        }
        // Integer math giving width*height*4.5, rounded down. For 720x1280: 921600*6*15/20 =
        // 4147200.
        int bitrate = previewSize.getWidth() * previewSize.getHeight() * 6 * 15 / 20;
        return bitrate;
    }
}
