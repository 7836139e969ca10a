/*
 * Loads a native library once per loader, first from the system search path and then, if that
 * fails, from a file in an app-private directory. When System.loadLibrary throws, loadNative
 * builds a file name from the LibraryNamer plus an optional salt and deletes matching older files.
 * It then asks the LibraryFetchSource to extract the library for the device ABIs before calling
 * System.load. load checks its arguments and runs loadNative either on the calling thread or on a
 * new thread that reports to a LoadCallback.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class NativeLibraryLoader {

  public final LibraryNamer libraryNamer;

  public final LibraryFetchSource libraryFetcher;

  /**
   * Holds names loaded by this loader. loadNative returns early for these and adds a name only
   * after a load succeeds.
   */
  public final Set<String> loadedLibraries = new HashSet<String>();

  /**
   * Name of the directory that Context.getDir creates or opens under the app's private storage.
   */
  public static final String libDirName = decodeString(new char[]{}, "");

  public NativeLibraryLoader(LibraryNamer libraryNamer, LibraryFetchSource libraryFetcher) {
    this.libraryNamer = libraryNamer;
    this.libraryFetcher = libraryFetcher;
  }

  // Decodes an obfuscated string literal with the given key.
  public static String decodeString(char[] chars, String key) {
    int keyLength = key.length();
    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];
      if (ch > '\u00ff') {
        chars[i] = (char) ((ch ^ 0xff & key.charAt(i % keyLength)) & 0xffff);
      } else {
        int step1 = ((((ch >> 1 | ch << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 188 & 0xff;
        int step2 = ((step1 >> 1 & 0xff ^ step1 << 7 & 0xff) & 0xff) - 68 & 0xff;
        chars[i] = (char) (((step2 >> 3 & 0xff | step2 << 5 & 0xff) & 0xff ^ key.charAt(i % keyLength)) & 0xff);
      }
    }
    return new String(chars);
  }

  public File getLibraryDir(Context context) {
    return context.getDir(libDirName, Context.MODE_PRIVATE);
  }

  public File getLibraryFile(Context context, String libName, String salt) {
    String libFileName = libraryNamer.getLibraryFileName(libName);
    // A salt that isn't empty is appended after a decoded separator, so each salt gives its own
    // file. With no salt, the plain mapped file name is used.
    if (!NetStatusListener.isEmpty(salt)) {
      libFileName = libFileName + decodeString(new char[]{}, "") + salt;
    }
    return new File(getLibraryDir(context), libFileName);
  }

  public void load(final Context context, final String libName, final String salt, final LoadCallback callback) {
    if (context == null) {
      throw new IllegalArgumentException(decodeString(new char[]{}, ""));
    }
    if (NetStatusListener.isEmpty(libName)) {
      throw new IllegalArgumentException(decodeString(new char[]{}, ""));
    }
    String.format(Locale.US, decodeString(new char[]{}, ""), libName);
    // Without a callback, errors reach the caller directly. With one, only UnsatisfiedLinkError
    // and LibraryLoadException reach onError, and onLoaded runs only after a successful load.
    if (callback == null) {
      loadNative(context, libName, salt);
    } else {
      new Thread(new Runnable() {
        @Override public void run() {
          try {
            loadNative(context, libName, salt);
            callback.onLoaded();
          } catch (UnsatisfiedLinkError | LibraryLoadException e) {
            callback.onError(e);
          }
        }
      }).start();
    }
  }

  public final void loadNative(Context context, String libName, String salt) {
    if (loadedLibraries.contains(libName)) {
      String.format(Locale.US, decodeString(new char[]{}, ""), libName);
      return;
    }
    try {
      System.loadLibrary(libName);
      loadedLibraries.add(libName);
      String.format(Locale.US, decodeString(new char[]{}, ""), libName, salt);
      return;
    } catch (UnsatisfiedLinkError e) {
      String.format(Locale.US, decodeString(new char[]{}, ""), Log.getStackTraceString(e));
    }

    String.format(Locale.US, decodeString(new char[]{}, ""), libName, salt);
    File libFile = getLibraryFile(context, libName, salt);

    // Extraction happens only when the salted file is missing. An existing file is loaded as it
    // is.
    if (!libFile.exists()) {
      File dir = getLibraryDir(context);
      File thisLib = getLibraryFile(context, libName, salt);
      String libFileName = libraryNamer.getLibraryFileName(libName);
      // Deletes the filter's matches for this base name except the current target, so copies left
      // by other salts do not pile up.
      File[] oldLibs = dir.listFiles(new LibraryFileFilter(this, libFileName));
      if (oldLibs != null) {
        for (File child : oldLibs) {
          if (child.getAbsolutePath().equals(thisLib.getAbsolutePath())) {
            continue;
          }
          child.delete();
        }
      }
      // Fall back to the legacy ABI fields when SUPPORTED_ABIS is empty
      String[] abis = Build.SUPPORTED_ABIS;
      if (abis.length <= 0) {
        String secondaryAbi = Build.CPU_ABI2;
        if (!NetStatusListener.isEmpty(secondaryAbi)) {
          abis = new String[]{Build.CPU_ABI, secondaryAbi};
        } else {
          abis = new String[]{Build.CPU_ABI};
        }
      }
      // The fetcher gets the ABI list in preference order, the unsalted file name to look for, the
      // salted destination and this loader.
      libraryFetcher.extractLibrary(context, abis, libraryNamer.getLibraryFileName(libName), libFile, this);
    }

    // If extraction did not produce the file, this throws UnsatisfiedLinkError and the name is not
    // recorded.
    System.load(libFile.getAbsolutePath());
    loadedLibraries.add(libName);
    String.format(Locale.US, decodeString(new char[]{}, ""), libName, salt);
  }
}
