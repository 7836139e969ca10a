package com.netease.gl.glbase.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/** File helpers: existence, copy, delete, read, sizes. Failures answer false / null / 0 rather than throw. */
public final class FileUtil {

    public enum SizeUnit {
        Byte, KB, MB, GB, TB
    }

    private FileUtil() {
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean deleteFileOrDictionary(File file) {
        return deleteFile(file);
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void prepareParent(File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /** Writes the stream into the file (made with its folders), and closes the stream. */
    public static boolean copyToFile(InputStream in, File target) {
        if (in == null || target == null) {
            closeStream(in);
            return false;
        }
        OutputStream out = null;
        try {
            prepareParent(target);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeStream(in);
            closeStream(out);
        }
    }

    public static boolean copyToFile(byte[] data, File target) {
        return data != null && copyToFile(new java.io.ByteArrayInputStream(data), target);
    }

    public static boolean copyToFile(String content, File target) {
        return content != null && copyToFile(content.getBytes(StandardCharsets.UTF_8), target);
    }

    public static boolean copyToFile(Context context, Uri uri, File target) {
        if (context == null || uri == null) {
            return false;
        }
        try {
            return copyToFile(context.getContentResolver().openInputStream(uri), target);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveUriToFile(Context context, Uri uri, File target) {
        return copyToFile(context, uri, target);
    }

    public static boolean copyToFile(Bitmap bitmap, File target, int quality) {
        if (bitmap == null || target == null) {
            return false;
        }
        OutputStream out = null;
        try {
            prepareParent(target);
            out = new FileOutputStream(target);
            Bitmap.CompressFormat format = target.getName().toLowerCase(Locale.US).endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            closeStream(out);
        }
    }

    public static boolean copyToFile(Bitmap bitmap, File target) {
        return copyToFile(bitmap, target, 100);
    }

    public static boolean saveBitmap(Bitmap bitmap, File target) {
        return copyToFile(bitmap, target, 100);
    }

    public static boolean copyFile(File source, File target) {
        if (source == null || !source.isFile()) {
            return false;
        }
        try {
            return copyToFile(new FileInputStream(source), target);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String source, String target) {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(target) && copyFile(new File(source), new File(target));
    }

    public static byte[] fileToByte(String path) {
        if (!isFileExists(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeStream(in);
        }
    }

    public static String fileToBase64(String path) {
        byte[] bytes = fileToByte(path);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String getFileContent(File file) {
        if (file == null) {
            return null;
        }
        byte[] bytes = fileToByte(file.getPath());
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String getFileContent(String path) {
        return TextUtils.isEmpty(path) ? null : getFileContent(new File(path));
    }

    public static boolean appendFile(String content, String path) {
        return FileUtils.appendFile(content, path);
    }

    public static String getMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeStream(in);
        }
    }

    public static String getMd5(String path) {
        return TextUtils.isEmpty(path) ? null : getMd5(new File(path));
    }

    public static long getFileSize(String path) {
        return FileUtils.getFileSize(path);
    }

    /** Bytes held by a file or a folder with all it holds. */
    public static long getFolderSizeBit(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSizeBit(child);
            }
        }
        return size;
    }

    public static long getFolderSize(File file) {
        return getFolderSizeBit(file);
    }

    public static double getFolderSizeMB(File file) {
        return getFolderSizeBit(file) / (1024.0 * 1024.0);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
    }

    public static String getExtensionName(String fileName) {
        return FileUtils.getExtensionName(fileName);
    }

    public static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(ext)) {
            ext = getExtensionName(path);
        }
        String type = TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        return type == null ? "application/octet-stream" : type;
    }

    public static boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableExternalStorageSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
