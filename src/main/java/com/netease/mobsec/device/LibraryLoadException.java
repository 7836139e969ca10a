/*
 * Runtime exception raised when a native library cannot be loaded. Its message joins the caller's
 * text with the requested and installed ABI arrays, each rendered by Arrays.toString and placed
 * between decoded separators.
 */
package com.netease.mobsec.device;

import java.util.Arrays;

public class LibraryLoadException extends RuntimeException {
  public LibraryLoadException(String message, String[] abi, String[] installedAbis) {
    super(decodeString(new char[]{}, "") + message + decodeString(new char[]{}, "") + Arrays.toString(abi) + decodeString(new char[]{}, "") + Arrays.toString(installedAbis) + decodeString(new char[]{}, ""));
  }

  // Decodes an obfuscated string literal with the given key.
  public static String decodeString(char[] chars, String key) {
    int keyLength = key.length();
    // Rewrites the given array in place and then wraps it. Characters above 0xFF are XORed with a
    // masked key character; the others go through byte rotations and fixed offsets before that
    // XOR.
    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];
      if (ch > '\u00ff') {
        chars[i] = (char) ((ch ^ 0xff & key.charAt(i % keyLength)) & 0xffff);
      } else {
        int step1 = ((((ch >> 1 | ch << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 237 & 0xff;
        int step2 = ((step1 >> 1 & 0xff ^ step1 << 7 & 0xff) & 0xff) - 19 & 0xff;
        chars[i] = (char) (((step2 >> 3 & 0xff | step2 << 5 & 0xff) & 0xff ^ key.charAt(i % keyLength)) & 0xff);
      }
    }
    return new String(chars);
  }
}
