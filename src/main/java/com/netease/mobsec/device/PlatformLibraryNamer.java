/*
 * Maps a library name to the file name used for it. A name that already carries both decoded
 * markers is kept as it is. Any other name goes through System.mapLibraryName, so on Android "foo"
 * becomes "libfoo.so".
 */
package com.netease.mobsec.device;

public final class PlatformLibraryNamer implements LibraryNamer {

  // Decodes an obfuscated string literal with the given key.
  public static String decodeString(char[] chars, String key) {
    int keyLength = key.length();
    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];
      if (ch > '\u00ff') {
        chars[i] = (char) ((ch ^ 0xff & key.charAt(i % keyLength)) & 0xffff);
      } else {
        int step1 = ((((ch >> 1 | ch << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 46 & 0xff;
        int step2 = ((step1 >> 1 & 0xff ^ step1 << 7 & 0xff) & 0xff) - 210 & 0xff;
        chars[i] = (char) (((step2 >> 3 & 0xff | step2 << 5 & 0xff) & 0xff ^ key.charAt(i % keyLength)) & 0xff);
      }
    }
    return new String(chars);
  }

  public String getLibraryFileName(String libName) {
    // Both checks must hold. A name that has only the prefix or only the suffix is still mapped.
    if (libName.startsWith(decodeString(new char[]{}, "")) && libName.endsWith(decodeString(new char[]{}, ""))) {
      return libName;
    }
    return System.mapLibraryName(libName);
  }
}
