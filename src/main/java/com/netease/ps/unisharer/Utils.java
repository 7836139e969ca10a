/*
 * JPEG-encodes bitmaps, lowering quality until the bytes fit a size limit.
 */
package com.netease.ps.unisharer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Utils {
  private static byte[] _bmp2bytes(Bitmap bmp, int quality) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
    return output.toByteArray();
  }

  public static byte[] bmp2bytes(Bitmap bmp, int spaceLimit) {
    final int[] qualityList = new int[] {
      85, 70, 60, 50, 40, 30, 20, 10
    };

    byte[] bytes = null;
    // Tries quality 85 first, then lower, and returns the first result strictly under spaceLimit,
    // or null if even quality 10 is too large.
    for (int quality : qualityList) {
      bytes = _bmp2bytes(bmp, quality);
      if (bytes.length < spaceLimit) {
        return bytes;
      }
    }

    return null;
  }
}
