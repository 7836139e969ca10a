package com.zenlafen.tasm.utils;

import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.tasm.base.CalledByNative;

import java.nio.ByteBuffer;

public class TextUtils {
  TextUtils() {}

  /**
   * Reached only from native code, since the method is private.
   */
  @CalledByNative
  static private String getFirstLineText(String text, String align, String textOverflow, String fontStyleJson) {
    // Empty text or align returns "" without any layout work. A null argument would throw here.
    if (text.isEmpty() || align.isEmpty()) {
      return "";
    }
    return com.zenlafen.tasm.behavior.shadow.text.a_2.q(text, align, textOverflow, fontStyleJson);
  }

    /**
   * Get text info from parameters.
   * @return Return a ByteBuffer wrapper of TextInfo instance.
   */
  @CalledByNative
  static private ByteBuffer getTextInfo(String text,
    String fontStyle, String align, String textOverflow, int maxLines) {
    // Call customized text layout.
    JavaOnlyMap textInfoMap = com.zenlafen.tasm.behavior.shadow.text.a_2.s(text, fontStyle, align, textOverflow, maxLines);
    // Convert the return value to byte buffer wrapper of JavaOnlyMap.
    ByteBuffer resultBuf = com.zenlafen.tasm.common.a_2.a.b(textInfoMap);
    return resultBuf;
  }

  @CalledByNative
  static private double getTextWidth(String text, String font, String textOverflow) {
      // Empty text or font measures as 0.0 without a layout call.
      if (text.isEmpty() || font.isEmpty()) {
          return 0.0;
      }
      return com.zenlafen.tasm.behavior.shadow.text.a_2.u(text, font, textOverflow);
  }

}
