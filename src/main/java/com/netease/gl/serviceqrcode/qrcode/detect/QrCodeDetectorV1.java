/*
 * Decodes a local image, given as a file path or a content Uri, into a downsampled bitmap and
 * returns a string result from a chain of passes whose scan size grows on each pass. Each public
 * decodeBitmap resets the shared stop flag, then calls decodeBitmapWithScanSize. That method loads
 * an RGB_565 bitmap sized by calculateInSampleSize and copies hardware bitmaps into software ones.
 * It then recurses with a doubled size while the decoded image is still larger than the current
 * size, ending once the size passes 1024 or the stop flag is set.
 */
package com.netease.gl.serviceqrcode.qrcode.detect;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;

public class QrCodeDetectorV1 {

    private static final String TAG = "QrCodeDetectorV1";

    /**
     * Starting edge, in pixels, of the square bound each pass decodes into; any smaller requested
     * size is raised to it.
     */
    private static final int SCAN_DEFAULT_SIZE = 256;
    /**
     * Largest scan size allowed: a pass whose size exceeds it returns null, so the doubling chain
     * runs at most 256, 512, 1024.
     */
    private static final int SCAN_MAX_SIZE = 1024;

    /**
     * Set by the Robust patch framework; each method first offers its call to PatchProxy.proxy,
     * and when a patch supports it, that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared across threads, hence volatile: each public entry resets it to false and every pass
     * checks it before decoding, so setting it true from another thread ends the chain at the next
     * pass with null.
     */
    public static volatile boolean sStopFlag = false;

    /**
     * 从本地图片中识别二维码内容
     */
    public static String decodeBitmap(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 118145, new Class[]{Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String startTag = Util.d("");
        LogUtil.d(startTag, Util.d(""));
        // Cleared before the first pass so that a stop requested during an earlier call does not
        // abort this one.
        sStopFlag = false;
        String r = decodeBitmapWithScanSize(uri, SCAN_DEFAULT_SIZE);
        LogUtil.d(startTag, Util.d(""));
        return r;
    }

    /**
     * 从本地图片中识别二维码内容
     */
    public static String decodeBitmap(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 118144, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String startTag = Util.d("");
        LogUtil.d(startTag, Util.d(""));
        sStopFlag = false;
        String r = decodeBitmapWithScanSize(filePath, SCAN_DEFAULT_SIZE);
        LogUtil.d(startTag, Util.d(""));
        return r;
    }

    /**
     * 从本地图片中识别二维码内容(可配置识别范围)
     */
    public static String decodeBitmap(String filePath, int scanSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(scanSize)}, null, changeQuickRedirect, true, 118146, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String startTag = Util.d("");
        LogUtil.d(startTag, Util.d(""));
        sStopFlag = false;
        // The caller's size is capped at SCAN_MAX_SIZE here, and a value below SCAN_DEFAULT_SIZE
        // is raised inside the pass, so 100 starts at 256 and 5000 starts at 1024.
        String r = decodeBitmapWithScanSize(filePath, Math.min(scanSize, SCAN_MAX_SIZE));
        LogUtil.d(startTag, Util.d(""));
        return r;
    }

    private static String decodeBitmapWithScanSize(Uri uri, int num) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, new Integer(num)}, null, changeQuickRedirect, true, 118148, new Class[]{Uri.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A too-small size is lifted to the default rather than rejected, so every pass scans at
        // least 256 pixels.
        if (num < SCAN_DEFAULT_SIZE){
            num = SCAN_DEFAULT_SIZE;
        }
        if (num > SCAN_MAX_SIZE) {
            return null;
        }
        if (sStopFlag) {
            return null;
        }
        Bitmap inputBitmap = decodeSampledBitmapFromUri(uri, num, num);
        // Bitmap.Config.HARDWARE exists only from API 26, and a hardware bitmap keeps its pixels
        // in graphics memory, so it is first copied into a software RGB_565 bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (inputBitmap != null && inputBitmap.getConfig() == Bitmap.Config.HARDWARE) {
                inputBitmap = changeBitmapConfig(inputBitmap);
            }
        }
        String resultText = null;
        if (inputBitmap != null && !inputBitmap.isRecycled()) {
            inputBitmap.recycle();
        }

        // 图片尺寸大于当前识别范围时，扩大范围重新识别
        if (inputBitmap != null && (inputBitmap.getHeight() > num || inputBitmap.getWidth() > num)) {
            // Example: a 4000x3000 image decodes to 500x375 at 256, to 1000x750 at 512 and to
            // 2000x1500 at 1024. The next size, 2048, exceeds the maximum, so that pass returns
            // null.
            num = num * 2;
            resultText = decodeBitmapWithScanSize(uri, num);
        }
        return resultText;
    }

    /**
     * Same pass as the Uri overload, but it reads the image from a file path; both overloads share
     * the stop flag and the size limits.
     */
    private static String decodeBitmapWithScanSize(String filePath, int num) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(num)}, null, changeQuickRedirect, true, 118147, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (num < SCAN_DEFAULT_SIZE){
            num = SCAN_DEFAULT_SIZE;
        }
        if (num > SCAN_MAX_SIZE) {
            return null;
        }
        if (sStopFlag) {
            return null;
        }
        Bitmap inputBitmap = decodeSampledBitmapFromFile(filePath, num, num);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (inputBitmap != null && inputBitmap.getConfig() == Bitmap.Config.HARDWARE) {
                inputBitmap = changeBitmapConfig(inputBitmap);
            }
        }
        String resultText = null;
        if (inputBitmap != null && !inputBitmap.isRecycled()) {
            inputBitmap.recycle();
        }

        // 图片尺寸大于当前识别范围时，扩大范围重新识别
        if (inputBitmap != null && (inputBitmap.getHeight() > num || inputBitmap.getWidth() > num)) {
            num = num * 2;
            resultText = decodeBitmapWithScanSize(filePath, num);
        }
        return resultText;
    }

    /**
     * Picks a power-of-two sampling factor from the bounds already read into options, doubling it
     * while both half-dimensions divided by it still exceed the request.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the request, or one whose bounds read failed and left -1, keeps
        // factor 1.
        if (height > reqHeight || width > reqWidth) {
            // 取实际宽高的一半用于和目标宽高比较
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize > reqHeight
                    && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmapFromFile(String filePath,
                                                      int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 118149, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize reads next.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;

    }

    private static Bitmap decodeSampledBitmapFromUri(Uri uri,
                                                     int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 118150, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap image = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        // Reaches the content resolver through the app-wide context from ContextProvider.
        ContentResolver contentResolver = ContextProvider.getGlobalContext().getContentResolver();
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, Util.d(""));
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // Bounds-only read on the descriptor that fills outWidth and outHeight for the
            // sample-size step; this is the same two-step decode as the file variant.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The descriptor is closed on every path, including the early return from the catch
            // block.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;

    }

    /**
     * Round-trips the bitmap through an in-memory PNG at quality 100 (PNG is lossless and ignores
     * quality) and decodes it as a software RGB_565 bitmap. The input is not modified, and the
     * result is null if decoding fails.
     */
    private static Bitmap changeBitmapConfig(Bitmap inputBitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputBitmap}, null, changeQuickRedirect, true, 118151, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        Bitmap tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        inputBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        tmp = BitmapFactory.decodeByteArray(b, 0, baos.size(), options);
        return tmp;
    }

}
