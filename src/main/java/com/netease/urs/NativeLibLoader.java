/*
 * Loads a named native library once per process. It first tries the normal system load. If that
 * fails with UnsatisfiedLinkError and a Context is given, it extracts the library from the app's
 * APK into the private "lib" directory and loads it from there. The static initialized flag turns
 * later calls into no-ops once any load has succeeded. Extraction takes the first supported ABI
 * that has an entry under lib/<abi>/ in the APK and makes up to five copy attempts.
 */
package com.netease.urs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    /**
     * Shared by every library name: after one successful load, loadLibrary does nothing for any
     * name.
     */
    private static boolean initialized;

    private static File getLibDir(Context context) {
        // getDir creates the directory when it is missing and places it in app-private storage.
        return context.getDir("lib", Context.MODE_PRIVATE);
    }

    private static File getLibraryFile(Context context, String library) {
        // mapLibraryName adds the platform prefix and suffix; for example, "foo" becomes
        // "libfoo.so" on Android.
        String mappedLibraryName = System.mapLibraryName(library);
        return new File(getLibDir(context), mappedLibraryName);
    }

    /**
     * Close errors are only printed, so cleanup never replaces the exception or return that led
     * here.
     */
    private static void closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 4096-byte chunks until read returns -1; the caller closes both streams.
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    public static void loadLibrary(String TAG, Context context, String libName) throws Exception {
        // The empty-name check comes after the flag, so an empty name passes silently once a
        // library has loaded.
        if (!initialized) {
            if (TextUtils.isEmpty(libName)) {
                throw new IllegalArgumentException("ReLinker：Given library is empty，library=" + libName);
            }
            try {
                System.loadLibrary(libName);
                initialized = true;
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                // Without a context there is no APK to extract from, so the fallback fails with
                // IllegalArgumentException.
                if (context != null) {
                    // An existing extracted file is loaded as it is; extraction runs only when the
                    // file is absent.
                    if (!getLibraryFile(context, libName).exists()) {
                        extractAndLoadLibrary(TAG, context, libName);
                    }
                    // If extraction wrote no usable file, System.load throws to the caller and
                    // initialized stays false.
                    System.load(getLibraryFile(context, libName).getAbsolutePath());
                    initialized = true;
                    return;
                }
                throw new IllegalArgumentException("ReLinker：context is empty");
            }
        }
    }

    private static void extractAndLoadLibrary(String TAG, Context context, String library) throws Exception {
        ZipFile zipFile = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            IOException openException = null;
            // opening the apk is retried up to five times
            for (int i = 0; i < 5; i++) {
                try {
                    // The second argument, 1, is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(applicationInfo.sourceDir), 1);
                    openException = null;
                    break;
                } catch (IOException e) {
                    openException = e;
                }
            }
            // After five failed opens, the last IOException is thrown and then rethrown by the
            // outer catch.
            if (openException != null) {
                throw openException;
            }
            if (zipFile != null) {
                // Each attempt repeats the entry lookup. Only file-creation and copy failures lead
                // to another attempt; a missing entry throws at once.
                for (int attempt = 0; attempt < 5; attempt++) {
                    ZipEntry zipEntry = null;
                    String entryPath = null;
                    // falls back to CPU_ABI when no supported ABIs are reported
                    if (Build.SUPPORTED_ABIS.length <= 0) {
                        entryPath = String.format("lib/%s/%s", Build.CPU_ABI, System.mapLibraryName(library));
                        zipEntry = zipFile.getEntry(entryPath);
                    } else {
                        // SUPPORTED_ABIS is in preference order, so the first ABI with a matching
                        // entry wins; for example, arm64-v8a is taken before armeabi-v7a when both
                        // exist.
                        for (String abi : Build.SUPPORTED_ABIS) {
                            entryPath = String.format("lib/%s/%s", abi, System.mapLibraryName(library));
                            zipEntry = zipFile.getEntry(entryPath);
                            if (zipEntry != null) {
                                break;
                            }
                        }
                    }
                    // entryPath then names the last path tried, which is the least preferred ABI.
                    if (zipEntry == null) {
                        if (entryPath != null) {
                            throw new RuntimeException(entryPath + "文件缺失");
                        }
                        throw new RuntimeException(library + "文件缺失");
                    }
                    File libraryFile = getLibraryFile(context, library);
                    // Any old file is removed so createNewFile can succeed; if it still returns
                    // false, the attempt is skipped.
                    libraryFile.delete();
                    try {
                        if (!libraryFile.createNewFile()) {
                            continue;
                        }
                    } catch (IOException ignored) {
                        continue;
                    }
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = zipFile.getInputStream(zipEntry);
                        fileOutputStream = new FileOutputStream(libraryFile);
                        copyStream(inputStream, fileOutputStream);
                    } catch (FileNotFoundException ignored) {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                        continue;
                    } catch (IOException ignored) {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                        continue;
                    } catch (Throwable t) {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                        throw t;
                    }
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                    // The file becomes readable and executable by all users; the single-argument
                    // setWritable makes it writable by the owner only.
                    libraryFile.setReadable(true, false);
                    libraryFile.setExecutable(true, false);
                    libraryFile.setWritable(true);
                    break;
                }
                // After the attempt loop the zip is closed and the method returns even if no
                // attempt wrote the file. The result only shows when loadLibrary calls
                // System.load.
                try {
                    zipFile.close();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            // Closes the archive on any exception before rethrowing, so a failed extraction does
            // not leave the APK open.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw throwable;
        }
    }
}
