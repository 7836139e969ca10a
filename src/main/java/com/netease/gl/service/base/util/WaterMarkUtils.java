/*
 * Stamps watermarks onto images: a user name or given text in the bottom-right corner, optionally
 * with a scaled logo to its left, or the logo alone. The path-based methods decode a file, pass
 * the bitmap through one of the bitmap methods, and save the result under a millisecond-timestamp
 * name in the app image directory. They fall back to the source path when nothing new was drawn or
 * saving fails. GIFs are decoded frame by frame, and each non-null frame is stamped and re-encoded
 * into a new file. The bitmap methods derive font size and margins from the image width and return
 * the input bitmap itself when they skip, which callers detect by reference comparison.
 */
package com.netease.gl.service.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;
import com.waynejo.androidndkgif.GifImageIterator;
import com.waynejo.androidndkgif.GifImage;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.storage.StorageHelper;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.watermark.RubberStamp;
import com.netease.gl.service.base.util.watermark.RubberStampConfig;
import com.netease.gl.service.base.util.watermark.RubberStampPosition;

import bitmaputil.BitmapScaler;

public class WaterMarkUtils {

    /**
     * Returns srcPath when decoding fails, when no stamp was drawn, or when saving fails.
     * Otherwise it returns the new file path, ending in .png when type contains "png" in any case
     * (for example "image/PNG") and .jpg otherwise, including a null type.
     */
    public static String addImageWaterMark(String srcPath, String type) {
        Bitmap src = BitmapFactory.decodeFile(srcPath);
        if (src == null) {
            return srcPath;
        }
        Bitmap dst = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.ic_watermark);
        Bitmap bitmap = addBitmapWaterMark(src, dst);
        // Getting back the very bitmap passed in means nothing new was drawn, so no file is
        // written and both decoded bitmaps are freed here.
        if (bitmap == src) {
            dst.recycle();
            src.recycle();
            return srcPath;
        }
        String desPath = StorageHelper.INSTANCE.getImageDir((AppContextHolder.getContext())) + System.currentTimeMillis()
                + ((type == null) || !type.toLowerCase().contains("png") ? ".jpg" : ".png");
        boolean success = AttachmentStore.saveBitmap(bitmap, desPath, true, type != null && type.toLowerCase().contains("png"));
        src.recycle();
        dst.recycle();
        return success ? desPath : srcPath;
    }

    /**
     * The output path is fixed before decoding. Any Exception or OutOfMemoryError during decoding
     * or encoding falls through to returning srcPath.
     */
    public static String addGifWaterMark(String srcPath) {
        GifImageIterator iterator = null;
        String desPath = StorageHelper.INSTANCE.getImageDir((AppContextHolder.getContext())) + System.currentTimeMillis() + ".gif";

        Bitmap dst = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.ic_watermark);

        GifEncoder encoder = new GifEncoder();
        encoder.setThreadCount(3);
        try {
            GifDecoder decoder = new GifDecoder();
            iterator = decoder.loadUsingIterator(srcPath);
            // The decoder's width and height are read only after loadUsingIterator, so the output
            // GIF takes the source's canvas size.
            encoder.init(decoder.width(), decoder.height(), desPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
            while (iterator.hasNext()) {
                GifImage frame = iterator.next();
                if (null != frame) {
                    // Each frame keeps its original delay. Both bitmaps are freed right after
                    // encoding so that only one frame's worth of pixels is held at a time.
                    Bitmap tmp = addBitmapWaterMark(frame.bitmap,  dst);
                    encoder.encodeFrame(tmp, frame.delayMs);
                    tmp.recycle();
                    frame.bitmap.recycle();
                }
            }
            // The finally block still runs before this value reaches the caller, so
            // encoder.close() has been called by then.
            return desPath;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
        } finally {
            // The iterator stays null when loadUsingIterator throws, so it is closed only if it
            // was created.
            if (iterator != null) {
                iterator.close();
            }
            encoder.close();
            dst.recycle();
        }
        return srcPath;
    }

    /**
     * Font size is ceil(width × 0.032) and margin is ceil(width × 0.025). For a 1000 px wide image
     * that gives a font size of 32 and a margin of 25, which puts the name 20 px from the right
     * edge and 25 px from the bottom.
     */
    public static Bitmap addBitmapWaterMark(Bitmap src, Bitmap dst) {
        // Images narrower than 100 px are returned unchanged.
        if (src.getWidth() < 100) {
            return src;
        }
        // An empty or null nick falls back to a fixed label. Either way the text starts with "@".
        String userName = RepoHelper.getNick();
        if (TextUtils.isEmpty(userName)) {
            userName = "@大神用户";
        } else {
            userName = "@" + userName;
        }

        final Paint paint = new Paint();
        final int fontSize = (int) Math.ceil(src.getWidth() * 0.032);
        final int margin = (int) Math.ceil(src.getWidth() * 0.025);
        //文字大小和抗锯齿
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        final Rect textRect = new Rect();
        paint.getTextBounds(userName, 0, userName.length(), textRect);

        //文字相对图片过高时不加水印
        if (src.getHeight() * 0.6 < textRect.height()) {
            return src;
        }

        // binding the fonts and the position(margin left/top) and the opacity
        try {
            // 名字水印
            RubberStampConfig uRSConfig = new RubberStampConfig.RubberStampConfigBuilder()
                    .base(src) // 要添加水印的原图
                    .rubberStamp(userName) // 用户名称
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT) // 添加位置
                    .margin((int) ((-margin) * 0.8), -margin) // 距离右边0.8倍margin，距离底部margin
                    .textShadow(1.0f, 0.0f, 1.0f, Color.parseColor("#C4000000"))
                    .textColor(Color.parseColor("#CCFFFFFF")) // 水印的字体颜色
                    .textSize(fontSize) // 字体大小
                    .build();

            // 执行添加名字水印方法
            RubberStamp uRubberStamp = new RubberStamp(BaseApplication.getApplication());
            // src is reassigned so that the logo is drawn onto the bitmap that already carries the
            // name.
            src = uRubberStamp.addStamp(uRSConfig);

            // logo水印
            int logoHeight = (int) (textRect.height() * 1.8);
            // The logo height is 1.8 × the text height, and the width keeps the logo's aspect
            // ratio. A text height of 24 gives a height of 43; a 100×50 logo then becomes 86×43.
            Bitmap logoBitmap = BitmapScaler.scale(dst,
                    (int)((float) logoHeight / dst.getHeight() * dst.getWidth()), logoHeight);
            // Moves the logo up so its vertical centre matches the text centre, which sits margin
            // + textHeight/2 above the bottom. With text height 24, margin 25 and logo height 43,
            // this gives 12 + 25 − 21 = 16.
            int offset = (textRect.height() / 2 + margin - logoHeight / 2);
            int numOfTextWidth = textRect.width();

            // 添加logo水印
            RubberStampConfig logoRSConfig = new RubberStampConfig.RubberStampConfigBuilder()
                    .base(src) // 要添加水印的原图
                    .alpha(204)
                    .rubberStamp(logoBitmap) // logo内容
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT) // 添加位置
                    .margin(-margin / 12 - numOfTextWidth - margin, -offset) // 位于名字水印左侧，与文字垂直居中
                    .build();

            // 执行添加logo水印
            src = uRubberStamp.addStamp(logoRSConfig);
            return src;
        } catch (java.lang.OutOfMemoryError oom) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an OutOfMemoryError or Exception this is either the input or, if only the logo
        // step failed, the name-stamped bitmap.
        return src;
    }

    /**
     * The fixed label is only measured to size and place the logo and is never drawn. The logo
     * sits margin/12 + margin from the right edge, so a margin of 25 gives 2 + 25 = 27 px.
     */
    public static Bitmap addBitmapWaterMarkOnlyLogo(Bitmap src, Bitmap dst) {
        if (src.getWidth() < 100) {
            return src;
        }
        String userName = "大神AI";

        // Uses the same width-based font size, margin and 60% height check as addBitmapWaterMark,
        // so the logo matches the size it has there.
        final Paint paint = new Paint();
        final int fontSize = (int) Math.ceil(src.getWidth() * 0.032);
        final int margin = (int) Math.ceil(src.getWidth() * 0.025);
        //文字大小和抗锯齿
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        final Rect textRect = new Rect();
        paint.getTextBounds(userName, 0, userName.length(), textRect);

        //文字相对图片过高时不加水印
        if (src.getHeight() * 0.6 < textRect.height()) {
            return src;
        }

        // binding the fonts and the position(margin left/top) and the opacity
        try {
            // logo水印
            RubberStamp logoRubberStamp = new RubberStamp(BaseApplication.getApplication());
            int logoHeight = (int) (textRect.height() * 1.8);
            Bitmap logoBitmap = BitmapScaler.scale(dst,
                    (int)((float) logoHeight / dst.getHeight() * dst.getWidth()), logoHeight);
            int logoMargetTop = (textRect.height() / 2 + margin - logoHeight / 2);
            // 添加logo水印
            RubberStampConfig logoRSConfig = new RubberStampConfig.RubberStampConfigBuilder()
                    .base(src) // 要添加水印的原图
                    .alpha(204)
                    .rubberStamp(logoBitmap) // logo内容
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT) // 添加位置
                    .margin(-margin / 12 - margin, -logoMargetTop) // 靠右下角，与文字高度垂直居中
                    .build();
            Bitmap logoStamp = logoRubberStamp.addStamp(logoRSConfig);
            return logoStamp;
        } catch (java.lang.OutOfMemoryError oom) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Draws markText alone, with a lighter shadow than the name stamp. markText must be non-null
     * because its length is read before any stamping.
     */
    public static Bitmap addBitmapWaterMarkOnlyText(Bitmap src, String markText) {
        if (src.getWidth() < 100) {
            return src;
        }
        final Paint paint = new Paint();
        final int fontSize = (int) Math.ceil(src.getWidth() * 0.032);
        final int margin = (int) Math.ceil(src.getWidth() * 0.025);
        //文字大小和抗锯齿
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        final Rect textRect = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), textRect);

        //文字相对图片过高时不加水印
        if (src.getHeight() * 0.6 < textRect.height()) {
            return src;
        }

        // binding the fonts and the position(margin left/top)
        try {
            // 水印
            RubberStampConfig usrRSConfig = new RubberStampConfig.RubberStampConfigBuilder()
                    .base(src) // 要添加水印的原图
                    .rubberStamp(markText) // 水印内容
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT) // 添加位置
                    .margin((int) ((-margin) * 0.8), -margin) // 距离右边0.8倍margin，距离底部margin
                    .textShadow(2.0f, 0.0f, 1.0f, Color.parseColor("#4D000000"))
                    .textColor(Color.parseColor("#CCFFFFFF")) // 水印的字体颜色
                    .textSize(fontSize) // 字体大小
                    .build();

            // 执行添加水印方法
            RubberStamp rubberStamp = new RubberStamp(BaseApplication.getApplication());
            // Returns the stamped bitmap from RubberStamp. Any failure falls back to returning
            // src.
            Bitmap usrStamped = rubberStamp.addStamp(usrRSConfig);
            return usrStamped;
        } catch (java.lang.OutOfMemoryError oom) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Uses the same extension rule and fallbacks as addImageWaterMark but stamps only markText, so
     * no logo resource is decoded.
     */
    public static String addAiImageWaterMark(String srcPath, String type, String markText) {
        Bitmap src = BitmapFactory.decodeFile(srcPath);
        Bitmap bitmap = addBitmapWaterMarkOnlyText(src, markText);
        if (bitmap == src) {
            src.recycle();
            return srcPath;
        }
        String desPath = StorageHelper.INSTANCE.getImageDir((AppContextHolder.getContext())) + System.currentTimeMillis()
                + ((type == null) || !type.toLowerCase().contains("png") ? ".jpg" : ".png");
        boolean success = AttachmentStore.saveBitmap(bitmap, desPath, true, type != null && type.toLowerCase().contains("png"));
        // Only the decoded source is freed here.
        src.recycle();
        return success ? desPath : srcPath;
    }
}
