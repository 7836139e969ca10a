/*
 * Stamps a text caption and a resized drawable icon onto a still image or onto every frame of a
 * GIF, and writes the result as a new file named by the current time in the watermark directory.
 * Both file methods decode the source and pass each bitmap to addBitmapWaterMark. That method
 * draws the text first, then draws the icon in a second stamp pass, using margins that scale with
 * the image width. When decoding, stamping or saving fails, the caller gets back the original path
 * instead of a new one.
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
import com.waynejo.androidndkgif.GifImage;
import com.waynejo.androidndkgif.GifImageIterator;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.media.BitmapUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.util.watermark.RubberStamp;
import com.netease.gl.service.base.util.watermark.RubberStampConfig;
import com.netease.gl.service.base.util.watermark.RubberStampPosition;
import com.netease.xcrash.Util;

/**
 * Jssdk 图片和Gif水印工具类
 * 生成失败时返回原来的路径
 **/
public class JssdkWaterMarkUtils {

  /**
   * 添加水印
   */
  public static String addGifWaterMark(String filePath, String text, String WaterMarkPosition) {
    // The output name is the watermark directory plus the current millisecond time and a suffix
    // from Util.d, so the source file itself is never overwritten.
    String newFilePath = GodLikeTargetDirCreatorHelper.INSTANCE.getWaterMarkDir(AppProfile.getContext()) + System.currentTimeMillis() + Util.d("");
    GifEncoder localGifEncoder = new GifEncoder();
    localGifEncoder.setThreadCount(3);
    GifImageIterator lgii = null;
    // The icon is decoded once and reused for every frame; the finally block recycles it only
    // after all frames have been encoded.
    Bitmap waterMarkImage = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.ic_watermark_jssdk);
    try {
      GifDecoder localGifDecoder = new GifDecoder();
      // The iterator decodes frames one at a time rather than loading the whole GIF, and the
      // encoder is sized from the decoder's width and height, which are read after loading.
      lgii = localGifDecoder.loadUsingIterator(filePath);
      localGifEncoder.init(localGifDecoder.width(),localGifDecoder.height(), newFilePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
      while(lgii.hasNext()) {
        GifImage gifImage=lgii.next();
        if(gifImage!=null) {
          Bitmap bitmap = addBitmapWaterMark(gifImage.bitmap, waterMarkImage, text, WaterMarkPosition);
          // Each frame keeps its own delay, so the output timing follows the source.
          localGifEncoder.encodeFrame(bitmap, gifImage.delayMs);
          // Both bitmaps are recycled inside the loop so decoded frames do not pile up in memory
          // over a long GIF.
          bitmap.recycle();
          gifImage.bitmap.recycle();
        }
      }
      // The finally block still runs after this return, closing the iterator and encoder.
      return newFilePath;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError ioe) {
      // 内存不足时返回原路径
    } finally {
      // lgii stays null if loading threw, so its close is guarded; the encoder was created before
      // the try and is closed in every case.
      if(lgii != null) {
        lgii.close();
      }
      localGifEncoder.close();
      waterMarkImage.recycle();
    }
    // Reached only after an Exception or OutOfMemoryError, returning the untouched source path.
    return filePath;
  }

  /**
   * 添加水印
   */
  public static String addImageWaterMark(String filePath, String fileName, String text, String WaterMarkPosition) {
    // decodeFile returns null for a missing or undecodable file, and the original path is returned
    // then.
    Bitmap befor = BitmapFactory.decodeFile(filePath);
    if (befor == null) {
      return filePath;
    }
    Bitmap waterMarkImage = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.ic_watermark_jssdk);
    Bitmap after = addBitmapWaterMark(befor, waterMarkImage, text, WaterMarkPosition);
    // addBitmapWaterMark hands back its input reference when it skips stamping, so equality with
    // the input is taken to mean nothing was drawn and no file is written.
    if(after == befor) {
      waterMarkImage.recycle();
      befor.recycle();
      return filePath;
    } else {
      // The PNG check looks for a Util.d marker anywhere in the lower-cased file name; a null name
      // falls back to the non-PNG suffix and format.
      boolean isPng = fileName != null && fileName.toLowerCase().contains(Util.d(""));
      String newFilePath = GodLikeTargetDirCreatorHelper.INSTANCE.getWaterMarkDir(AppProfile.getContext()) + System.currentTimeMillis()
        + (isPng ? Util.d("") : Util.d(""));
      // The save result decides which path is returned: on failure the caller gets the source
      // path.
      boolean isOK = AttachmentStore.saveBitmap(after, newFilePath, true, isPng);
      befor.recycle();
      waterMarkImage.recycle();
      return isOK ? newFilePath : filePath;
    }
  }

  /**
   * <p> 添加水印 </p>
   */
  public static Bitmap addBitmapWaterMark(Bitmap origin, Bitmap water, String text, String WaterMarkPosition) {
    // Images narrower than 100 px, or calls with empty text, get the same reference back, which
    // the callers test for.
    if(origin.getWidth() < 100 || TextUtils.isEmpty(text)) {
      return origin;
    }
    Paint textPaint = new Paint();
    // Font size and padding scale with width: a 1000 px wide image gives ceil(32.0) = 32 px text
    // and ceil(25.0) = 25 px padding.
    int fontSize = (int)Math.ceil(origin.getWidth() * 0.032);
    int textPadding = (int)Math.ceil(origin.getWidth() * 0.025);
    textPaint.setTextSize(fontSize);
    textPaint.setAntiAlias(true);
    Rect textRect = new Rect();
    textPaint.getTextBounds(text, 0, text.length(), textRect);
    // Skips stamping when the measured text is taller than 60% of the image height, as on a wide
    // but very short strip.
    if(origin.getHeight() * 0.6 < textRect.height()) {
      return origin;
    }
    try {
      // BOTTOM_RIGHT is kept for any key matching none of the branches; a null WaterMarkPosition
      // throws a NullPointerException, which the Exception handler catches and answers with
      // origin.
      RubberStampPosition rubberStampPosition = RubberStampPosition.BOTTOM_RIGHT;
      if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.TOP_CENTER;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.BOTTOM_CENTER;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.CENTER_LEFT;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.CENTER_RIGHT;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.CENTER;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.TOP_LEFT;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.BOTTOM_LEFT;
      } else if(WaterMarkPosition.equals(Util.d(""))) {
        rubberStampPosition = RubberStampPosition.TOP_RIGHT;
      }
      // The icon is 1.35 times the text height and keeps the drawable's aspect ratio: 20 px text
      // and a 40x20 icon give height 27 and width 27 / 20 * 40 = 54.
      int newHeight = (int)(textRect.height() * 1.35);
      int newWidth = (int)((float)newHeight / water.getHeight() * water.getWidth());
      int leftMargin = 0;
      int rightMargin = 0;
      boolean isRight = rubberStampPosition == RubberStampPosition.BOTTOM_RIGHT
        || rubberStampPosition == RubberStampPosition.CENTER_RIGHT
        || rubberStampPosition == RubberStampPosition.TOP_RIGHT;
      boolean isLeft = rubberStampPosition == RubberStampPosition.BOTTOM_LEFT
        || rubberStampPosition == RubberStampPosition.CENTER_LEFT
        || rubberStampPosition == RubberStampPosition.TOP_LEFT;
      // The text pass uses leftMargin and the icon pass uses rightMargin. On right positions the
      // icon is moved left by the text width plus padding so it sits before the text; on left
      // positions the text is moved right past the icon plus 6 dp.
      if(isRight) {
        leftMargin = (int)(-textPadding * 0.8);
        rightMargin = -textPadding / 12 - textPadding - textRect.width();
      } else if(isLeft) {
        leftMargin = textPadding + newWidth + DisplayUtil.dip2px(AppProfile.getContext(), 6);
        rightMargin = (int)(textPadding * 0.8);
      } else {
        // Center columns split the offsets: the text moves right by half the icon width plus 6 dp
        // and the icon moves left by half the text width, keeping the pair near the middle.
        leftMargin = newWidth / 2 + DisplayUtil.dip2px(AppProfile.getContext(), 6);
        rightMargin = -textRect.width() / 2;
      }
      int imageTopMargin = 0;
      int imageBottomMargin = 0;
      boolean isTop = rubberStampPosition == RubberStampPosition.TOP_RIGHT
        || rubberStampPosition == RubberStampPosition.TOP_CENTER
        || rubberStampPosition == RubberStampPosition.TOP_LEFT;
      boolean isBottom = rubberStampPosition == RubberStampPosition.BOTTOM_RIGHT
        || rubberStampPosition == RubberStampPosition.BOTTOM_CENTER
        || rubberStampPosition == RubberStampPosition.BOTTOM_LEFT;
      // Only top and bottom rows get vertical offsets; imageBottomMargin aligns the icon with the
      // text line, adding newHeight / 8, and middle rows use zero for both.
      if(isTop) {
        imageBottomMargin = textPadding + textRect.height() / 2 - newHeight / 2 + newHeight / 8;
        imageTopMargin = textPadding;
      } else if(isBottom) {
        imageBottomMargin = -textRect.height() / 2 - textPadding + newHeight / 2 + newHeight / 8;
        imageTopMargin = -textPadding;
      } else {
        imageTopMargin = 0;
        imageBottomMargin = 0;
      }

      // The text pass draws onto origin, and origin is then replaced by its result, so an error in
      // the icon pass still returns the text-stamped image.
      RubberStampConfig config = new RubberStampConfig.RubberStampConfigBuilder()
        .base(origin)
        .rubberStamp(text)
        .rubberStampPosition(rubberStampPosition)
        .margin(leftMargin, imageTopMargin)
        .textShadow(1, 0, 1, Color.parseColor(Util.d("")))
        .textColor(Color.parseColor(Util.d("")))
        .textSize(fontSize)
        .build();
      RubberStamp rubberStamp = new RubberStamp(BaseApplication.getApplication());
      origin = rubberStamp.addStamp(config);
      Bitmap waterMarkImage = BitmapUtil.resizeBitmap(water, newWidth, newHeight);
      // The resized icon is stamped onto the text-stamped bitmap with the same position enum, so
      // both land in the same corner or edge.
      RubberStampConfig config2 = new RubberStampConfig.RubberStampConfigBuilder()
        .base(origin)
        .rubberStamp(waterMarkImage)
        .rubberStampPosition(rubberStampPosition)
        .margin(rightMargin, imageBottomMargin)
        .build();
      return rubberStamp.addStamp(config2);
    } catch (OutOfMemoryError ioe) {
      // 内存不足时返回已生成的图
      return origin;
    } catch (Exception e) {
      e.printStackTrace();
      return origin;
    }
  }
}
