/*
 * Reads only the header bounds of an image file, never its pixels, to report its size or a
 * power-of-two downscaled size. Both public methods return a width-then-height pair, or null when
 * the file is absent or reading fails. Each first offers the call to the Robust patch proxy and
 * returns the patch's result when one is supported.
 */
package com.netease.gl.glbase.util.media;

import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class GetCompressWidthHeightUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int[] getImageCompressWidthHeight(File file, double compressWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, new Double(compressWidth)}, null, changeQuickRedirect, true, 74986, new Class[]{File.class, Double.TYPE}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        } else if (null == file) {
            return null;
        } else {
            try {
                // A zero target width is rejected here because it is later used as a divisor.
                if (!file.exists() || ((double) 0) == compressWidth) {
                    return null;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                double originWidth = (double) options.outWidth;
                double originHeight = (double) options.outHeight;
                double originMinLength = Math.min(originWidth, originHeight);
                // An image whose shorter side is already at most compressWidth keeps its original
                // size.
                if (originMinLength > compressWidth) {
                    double compressInSampleSize = originMinLength / compressWidth;
                    double width = 1;
                    int i = 0;
                    // Finds the smallest power of two that is at least the ratio of the shorter
                    // side to the target. For 4896x3264 with compressWidth 1000 the ratio is
                    // 3.264, so width goes 1, 2, 4.
                    for (; i <= 15 && width < compressInSampleSize; i++) {
                        width *= 2;
                    }
                    // no power of two up to 2^15 reaches the needed sample size
                    if (i > 15) {
                        return null;
                    }
                    if (0 == width) {
                        return null;
                    }
                    int compressWidth2 = (int) (originWidth / width);
                    int compressHeight = (int) (originHeight / width);
                    // Downscaled sizes under 612 wide or 816 high are refused. The 4896x3264
                    // example gives 1224x816 and passes, while 4000x3000 gives 1000x750 and
                    // returns null.
                    if (compressWidth2 < 612 || compressHeight < 816) {
                        return null;
                    }
                    return new int[]{compressWidth2, compressHeight};
                }
                return new int[]{(int) originWidth, (int) originHeight};
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError error) {
                return null;
            }
        }
    }

    public static int[] getImageWidthAndHeight(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 74987, new Class[]{File.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        try {
            if (null == file || !file.exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError error) {
            return null;
        }
    }
}
