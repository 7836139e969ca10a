package com.zenlafen.tasm.utils;

import androidx.annotation.Nullable;

public class SizeValue {

  /**
   * UNKNOWN is the default for a SizeValue built with the no-argument constructor.
   */
  public enum Type {
    UNKNOWN,
    PERCENTAGE, // e.g. "50%"
    DEVICE_PX // e.g. "100px"
  }

  public Type type = Type.UNKNOWN;
  public float value = 0F;

  public SizeValue() {}

  public SizeValue(Type type, float value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Parse a CSS string value. Returns a SizeValue instance if it can be parsed and null if it
   * cannot.
   */
  @Nullable
  public static SizeValue parse(String valueString) {
    SizeValue result = null;
    final int len = (valueString == null ? 0 : valueString.length());
    // Null, empty and one-character strings give null, and so does "px" alone because it needs len
    // > 2. Any other suffix also returns null.
    if (len > 1) {
      if (valueString.endsWith("%")) {
        final float value = j_2.d(valueString, 0f, 0f, 0f, 0f, 0f);
        result = new SizeValue(Type.PERCENTAGE, value);
      } else if (len > 2 && valueString.endsWith("px")) {
        final float value = j_2.d(valueString, 0f, 0f, 0f, 0f, 0f);
        result = new SizeValue(Type.DEVICE_PX, value);
      }
    }
    return result;
  }

  /**
   * Resolve the value to a float in device pixels. The resolution relies on the percentValue to
   * calculate the actual value.
   */
  public float resolve(float percentValue) {
    if (type == Type.PERCENTAGE) {
      // The stored value is multiplied as is. For example, value 0.5 with percentValue 200 gives
      // 100.
      return value * percentValue;
    } else if (type == Type.DEVICE_PX) {
      return value;
    } else {
      // UNKNOWN resolves to 0 regardless of percentValue.
      return 0F;
    }
  }

}
