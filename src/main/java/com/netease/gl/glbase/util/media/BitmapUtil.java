/*
 * Decodes, measures, downsamples, rotates, resizes and captures Android bitmaps through static
 * helpers. The decoding paths first read only the image bounds into BitmapFactory.Options, turn
 * the size into a power-of-two inSampleSize and then decode. The rotation paths read an integer
 * attribute through ExifInterface from a file or from a DecoderInputBuffer's backing array. They
 * map it with getImageRotate to 0, 90, 180 or 270 degrees and redraw through a Matrix. Most public
 * methods first pass their arguments to PatchProxy with changeQuickRedirect and return its result,
 * skipping their own body, when that result is marked supported; apart from that field the class
 * holds no mutable state.
 */
package com.netease.gl.glbase.util.media;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.media3.decoder.DecoderInputBuffer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Limit used only by getDefaultOption; widths at or above it are sampled down by roughly width
     * / 2160.
     */
    private static final int MAX_WIDTH = 2160;
    /**
     * Height counterpart of MAX_WIDTH, applied by getDefaultOption with the larger of the two
     * sample sizes winning.
     */
    private static final int MAX_HEIGHT = 4096;
    /**
     * Shared static hook passed to every PatchProxy.proxy call in this class; its value decides
     * whether a proxied method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Primitive arguments are boxed into the Object array, with the boolean sent as a byte of
        // 1 or 0, alongside the matching Class array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bmp, new Byte(needRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74975, new Class[]{Bitmap.class, Boolean.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] result = null;
        if (bmp != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // Encodes as JPEG at quality 90; a null bmp skips this and returns null.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
                result = output.toByteArray();
                // Recycling happens only after a successful encode, so on an exception the
                // caller's bitmap stays usable and null is returned.
                if (needRecycle) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                result = null;
            } finally {
                // The stream is closed on both the success and the failure path.
                try {
                    output.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Sizes already within both limits keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles only while both halves still meet the request, so the sampled image never
            // drops below reqWidth by reqHeight. Example: 4000x3000 with 1000x1000 gives halves
            // 2000 and 1500; 1500/1 passes, making 2, then 1500/2 = 750 fails, so the result is 2
            // (2000x1500).
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{res, new Integer(resId), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 74982, new Class[]{Resources.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Turning off inScaled stops density scaling, so only inSampleSize changes the decoded
        // size.
        options.inScaled = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap generateBitmap(String text, int textSize, int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(textSize), new Integer(color)}, null, changeQuickRedirect, true, 74978, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Paint paint = new TextPaint();
        paint.setTextSize((float) textSize);
        paint.setColor(color);
        // Width is the measured text advance rounded up; empty text measures zero, which
        // Bitmap.createBitmap rejects.
        int width = (int) Math.ceil((double) paint.measureText(text));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Height spans from the top to the bottom font metric, both taken as absolute values
        // because top is negative.
        Bitmap bitmap = Bitmap.createBitmap(width, (int) Math.ceil((double) (Math.abs(metrics.bottom) + Math.abs(metrics.top))), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing at y = |ascent| puts the baseline low enough that ascending glyphs start inside
        // the bitmap.
        canvas.drawText(text, 0.0f, Math.abs(metrics.ascent), paint);
        return bitmap;
    }

    @NonNull
    private static BitmapFactory.Options getDefaultOption(String mediaPath, DecoderInputBuffer coverImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mediaPath, coverImage}, null, changeQuickRedirect, true, 74973, new Class[]{String.class, DecoderInputBuffer.class}, BitmapFactory.Options.class);
        if (proxyResult.isSupported) {
            return (BitmapFactory.Options) proxyResult.result;
        }
        // When a path is given the file is measured and coverImage is ignored; otherwise the whole
        // backing array of coverImage.data is measured, whatever the buffer's position or limit.
        BitmapFactory.Options optionSize = new BitmapFactory.Options();
        optionSize.inSampleSize = 1;
        optionSize.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(mediaPath)) {
            BitmapFactory.decodeFile(mediaPath, optionSize);
        } else if (coverImage != null) {
            BitmapFactory.decodeByteArray(coverImage.data.array(), 0, coverImage.data.array().length, optionSize);
        }
        if (optionSize.outWidth >= MAX_WIDTH) {
            // Example: a 5000-pixel width gives round(5000 / 2160) = 2, and inSampleSize(2) = 2; a
            // width of 3300 gives round(1.53) = 2 as well.
            optionSize.inSampleSize = inSampleSize(Math.round((((float) optionSize.outWidth) * 1.0f) / 2160.0f));
        }
        if (optionSize.outHeight >= MAX_HEIGHT) {
            // Math.max keeps whichever dimension demands more sampling, so neither limit is
            // exceeded by much.
            optionSize.inSampleSize = Math.max(optionSize.inSampleSize, inSampleSize(Math.round((((float) optionSize.outHeight) * 1.0f) / 4096.0f)));
        }
        // Cleared so the same options object can be passed straight into a full decode.
        optionSize.inJustDecodeBounds = false;
        return optionSize;
    }

    public static float getImageRotate(int orientationCode) {
        // Maps 6 to 90, 3 to 180 and 8 to 270 degrees; any other code, including the default 1
        // used by callers, means no rotation.
        if (orientationCode == 6) {
            return 90.0f;
        }
        if (orientationCode == 3) {
            return 180.0f;
        }
        return orientationCode == 8 ? 270.0f : 0.0f;
    }

    public static String getImageType(String imagePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imagePath}, null, changeQuickRedirect, true, 74980, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        // Only the header is read; outMimeType stays null when the file cannot be decoded.
        BitmapFactory.decodeFile(imagePath, option);
        return option.outMimeType;
    }

    @Nullable
    public static Pair<Integer, Integer> getImageWidthHeight(@NonNull String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74977, new Class[]{String.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        } else if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The pair is built from whatever the bounds decode produced; BitmapFactory reports -1
            // for both sizes when decoding fails.
            return new Pair<>(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
        }
    }

    public static int getPhotoDegree(String imagePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imagePath}, null, changeQuickRedirect, true, 74984, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            // Reads the attribute with 1 as the default, so a file lacking it yields 0 degrees;
            // the mapping matches getImageRotate but returns an int.
            int orientation = new ExifInterface(imagePath).getAttributeInt(Util.d(""), 1);
            int degree = 0;
            if (orientation == 3) {
                degree = 180;
            } else if (orientation == 6) {
                degree = 90;
            } else if (orientation == 8) {
                degree = 270;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getPicRotate(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74976, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            // Same lookup and mapping as getPhotoDegree; reviewPicRotate relies on this variant.
            int orientation = new ExifInterface(path).getAttributeInt(Util.d(""), 1);
            int degree = 0;
            if (orientation == 3) {
                degree = 180;
            } else if (orientation == 6) {
                degree = 90;
            } else if (orientation == 8) {
                degree = 270;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @NonNull
    private static BitmapFactory.Options getSizeOption(String mediaPath, DecoderInputBuffer coverImage, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mediaPath, coverImage, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 74974, new Class[]{String.class, DecoderInputBuffer.class, Integer.TYPE, Integer.TYPE}, BitmapFactory.Options.class);
        if (proxyResult.isSupported) {
            return (BitmapFactory.Options) proxyResult.result;
        }
        BitmapFactory.Options optionSize = new BitmapFactory.Options();
        optionSize.inSampleSize = 1;
        optionSize.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(mediaPath)) {
            BitmapFactory.decodeFile(mediaPath, optionSize);
        } else if (coverImage != null) {
            BitmapFactory.decodeByteArray(coverImage.data.array(), 0, coverImage.data.array().length, optionSize);
        }
        // Same scheme as getDefaultOption but with caller limits. Example with 720x1280: a
        // 1920x1080 image gives round(1920 / 720) = 3, rounded to 4, while its height 1080 stays
        // under 1280, so it decodes at 480x270.
        if (optionSize.outWidth >= reqWidth) {
            optionSize.inSampleSize = inSampleSize(Math.round((((float) optionSize.outWidth) * 1.0f) / ((float) reqWidth)));
        }
        if (optionSize.outHeight >= reqHeight) {
            optionSize.inSampleSize = Math.max(optionSize.inSampleSize, inSampleSize(Math.round((((float) optionSize.outHeight) * 1.0f) / ((float) reqHeight))));
        }
        optionSize.inJustDecodeBounds = false;
        return optionSize;
    }

    public static Bitmap getViewBitmap(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 74968, new Class[]{View.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (view == null) {
            return null;
        } else {
            Bitmap bitmap;
            // The drawing cache must be enabled and built before it can be read below.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // Re-measures the view at exactly its current width and height, then lays it out at
            // its current position, so the measured size used for cropping matches what is on
            // screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout((int) view.getX(), (int) view.getY(), ((int) view.getX()) + view.getMeasuredWidth(), ((int) view.getY()) + view.getMeasuredHeight());
            // The crop is taken before the cache is disabled and destroyed on the next lines.
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return bitmap;
        }
    }

    // Rounds the ratio up to the next power of two.
    public static int inSampleSize(int ratio) {
        // Doubles r once per halving of ratio, giving the largest power of two not above it, then
        // doubles again if ratio was not exactly that power. Example: 3 gives r = 2 and returns 4;
        // 4 returns 4; 1 returns 1; a ratio of 0 or below skips the loop and returns 2.
        int r = 1;
        for (int n = ratio; n > 1; n >>= 1) {
            r <<= 1;
        }
        return r == ratio ? r : r << 1;
    }

    public static boolean isBitmapAvailable(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 74983, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isNeedRotate(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74970, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean needRotate = false;
        try {
            // True only for codes that getImageRotate maps to a nonzero angle; a missing attribute
            // defaults to 1 and yields false.
            if (getImageRotate(new ExifInterface(path).getAttributeInt(Util.d(""), 1)) != 0.0f) {
                needRotate = true;
            }
            return needRotate;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isOpaque(int color) {
        // The top 8 bits of an ARGB color int are alpha, so 0xFF112233 is opaque and 0x80112233 is
        // not.
        return (color >>> 24) == 255;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 74981, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (bitmap == null) {
            return null;
        } else {
            float factWidth = (float) bitmap.getWidth();
            float factHeight = (float) bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scale factors are the target size over the current size. Example: 200x100 to 100x100
            // uses 0.5 horizontally and 1.0 vertically, with filtering on.
            matrix.postScale(((float) width) / factWidth, ((float) height) / factHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public static Bitmap reviewPicRotate(Bitmap bm, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bm, path}, null, changeQuickRedirect, true, 74979, new Class[]{Bitmap.class, String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        String type = getImageType(path);
        int degree = 0;
        // Rotation is looked up only when a MIME type was found and it differs from the Util.d("")
        // value.
        if (!TextUtils.isEmpty(type) && !type.equals(Util.d(""))) {
            degree = getPicRotate(path);
        }
        if (degree != 0) {
            try {
                Matrix m = new Matrix();
                int width = bm.getWidth();
                int height = bm.getHeight();
                m.setRotate((float) degree);
                bm = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bm;
    }

    public static Bitmap rotateBitmapInNeeded(DecoderInputBuffer coverImage, String imagePath, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coverImage, imagePath, bitmap}, null, changeQuickRedirect, true, 74971, new Class[]{DecoderInputBuffer.class, String.class, Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Delegates with limitSize false, so getDefaultOption limits apply.
        return rotateBitmapInNeeded(coverImage, imagePath, bitmap, false);
    }

    public static Bitmap rotateBitmapInNeeded(DecoderInputBuffer coverImage, String imagePath, Bitmap bitmap, boolean limitSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coverImage, imagePath, bitmap, new Byte(limitSize ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74972, new Class[]{DecoderInputBuffer.class, String.class, Bitmap.class, Boolean.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (TextUtils.isEmpty(imagePath) && coverImage == null) {
            return null;
        } else {
            ExifInterface exifInterface = null;
            Bitmap tmpBitmap = null;
            if (!TextUtils.isEmpty(imagePath)) {
                // limitSize picks the 720x1280 bounds instead of the 2160x4096 ones; the options
                // are computed even when a ready bitmap is passed in.
                BitmapFactory.Options option = limitSize ? getSizeOption(imagePath, null, 720, 1280) : getDefaultOption(imagePath, null);
                if (bitmap != null) {
                    tmpBitmap = bitmap;
                } else {
                    tmpBitmap = BitmapFactory.decodeFile(imagePath, option);
                }
                try {
                    exifInterface = new ExifInterface(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the path branch, so when both sources are given the cover's attribute
            // reader and decoded bitmap replace those from the path.
            if (coverImage != null) {
                BitmapFactory.Options option2 = limitSize ? getSizeOption(null, coverImage, 720, 1280) : getDefaultOption(null, coverImage);
                // The attribute reader parses the buffer's entire backing array as an image
                // stream.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(coverImage.data.array());
                try {
                    exifInterface = new ExifInterface(inputStream);
                    tmpBitmap = bitmap == null
                            ? BitmapFactory.decodeByteArray(coverImage.data.array(), 0, coverImage.data.array().length, option2)
                            : bitmap;
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (exifInterface != null) {
                float rotate = getImageRotate(exifInterface.getAttributeInt(Util.d(""), 1));
                if (rotate != 0.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // Rotation uses filter false. On success the previous bitmap is recycled,
                    // including a bitmap supplied by the caller, so callers must not reuse the one
                    // they passed in.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, false);
                    if (rotatedBitmap != null) {
                        if (!tmpBitmap.isRecycled()) {
                            tmpBitmap.recycle();
                        }
                        tmpBitmap = rotatedBitmap;
                    }
                }
            }
            return tmpBitmap;
        }
    }

    public static Bitmap rotatePhoto(Bitmap bitmap, int rotateDegree) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(rotateDegree)}, null, changeQuickRedirect, true, 74985, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        try {
            Matrix matrix = new Matrix();
            // Rotation is applied with filtering on; on any exception the message is discarded and
            // the original bitmap is returned.
            matrix.postRotate((float) rotateDegree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmap;
    }

    public static Bitmap shotActivityNoStatusBar(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74969, new Class[]{Activity.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();
        Rect rect = new Rect();
        // The top of the visible display frame is treated as the status bar height and becomes the
        // first row copied.
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        view.setDrawingCacheEnabled(true);
        // Copies the full display width and the display height minus that top offset from the
        // decor view's drawing cache.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, widths, heights - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }
}
