/*
 * Static helpers for path strings and file I/O: they split names and extensions out of paths, copy
 * streams or files, append or overwrite text, trim a file to its tail, sniff a file header, and
 * create files or folders on demand. Every public method first hands its arguments to
 * PatchProxy.proxy with changeQuickRedirect, and when the result reports isSupported, that result
 * is returned (or nothing, for void methods) and the local body is skipped. The copyFile overloads
 * all funnel into copyFile(InputStream, File), which takes ownership of the stream and closes it.
 * The only mutable shared state is changeQuickRedirect.
 */
package com.netease.gl.glbase.util.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Passed to every PatchProxy.proxy call below; it is public and static, so it can be assigned
     * from outside the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFileNameFromPath(String path){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74902, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Returns the text after the last '/', so "a/b/c.txt" gives "c.txt". A path with no
            // slash, or one ending in '/' such as "a/b/", comes back whole, and null or empty
            // input is returned unchanged.
            String result = path;
            if (result != null && result.length() > 0) {
                int dot = result.lastIndexOf('/');
                if ((dot > -1) && (dot < (result.length() - 1))) {
                    return result.substring(dot + 1);
                }
            }
            return result;
        }
    }

    public static String getFileNameNoEx(String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 74903, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Cuts at the last '.', so "x.tar.gz" gives "x.tar" and ".hidden" gives the empty
            // string. Without a dot, or for null or empty input, the argument comes back as is.
            String result = fileName;
            if (result != null && result.length() > 0) {
                int dot = result.lastIndexOf('.');
                if ((dot > -1) && (dot < (result.length()))) {
                    return result.substring(0, dot);
                }
            }
            return result;
        }
    }

    /**
     * Chunk size in bytes for the read/write loop in copyFile(InputStream, File).
     */
    private static final int BUF_SIZE = 16384;

    public static void copyFile(final File in, final File out) throws IOException {
        if (!PatchProxy.proxy(new Object[]{in, out}, null, changeQuickRedirect, true, 74891, new Class[]{File.class, File.class}, Void.TYPE).isSupported) {
            // The opened stream goes straight to copyFile(InputStream, File), which closes it in
            // its finally block even when the copy fails.
            copyFile(new FileInputStream(in), out);
        }
    }

    public static void copyFile(final File in, String outPath) throws IOException {
        if (!PatchProxy.proxy(new Object[]{in, outPath}, null, changeQuickRedirect, true, 74889, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            // Passes through copyFile(InputStream, String) to reach the InputStream/File overload,
            // which closes the stream.
            copyFile(new FileInputStream(in), outPath);
        }
    }

    public static void copyFile(final InputStream is, final String outPath) throws IOException {
        if (!PatchProxy.proxy(new Object[]{is, outPath}, null, changeQuickRedirect, true, 74890, new Class[]{InputStream.class, String.class}, Void.TYPE).isSupported) {
            copyFile(is, new File(outPath));
        }
    }

    public static void copyFile(final InputStream is, final File out) throws IOException {
        if (PatchProxy.proxy(new Object[]{is, out}, null, changeQuickRedirect, true, 74893, new Class[]{InputStream.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing parent folders are created first. The mkdirs result is not checked, so a failure
        // shows up as the exception from FileOutputStream.
        File parentDir = out.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // append is false, so an existing target is truncated before any bytes are written.
            fos = new FileOutputStream(out, false);

            final byte[] buf = new byte[BUF_SIZE];

            int len = 0;
            // read returns -1 at end of stream; the loop also stops on a 0 return.
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } finally {
            // The caller's stream is closed here too, so it must not be reused after this call.
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    public static void copyFileWithFileChannel(final File in, final File out) throws IOException {
        if (!PatchProxy.proxy(new Object[]{in, out}, null, changeQuickRedirect, true, 74892, new Class[]{File.class, File.class}, Void.TYPE).isSupported) {
            // Comparing canonical paths means copying a file onto itself, even through a different
            // relative path, returns untouched. Without this check, opening the FileOutputStream
            // would truncate the source to zero bytes before it is read. Unlike copyFile, no
            // parent folders are created.
            if (in.getCanonicalPath().equals(out.getCanonicalPath())) {
                return;
            }
            try (FileInputStream fi = new FileInputStream(in); FileOutputStream fo = new FileOutputStream(out)) {
                FileChannel inChannel = fi.getChannel();
                FileChannel outChannel = fo.getChannel();

                long offset = 0;
                long size = inChannel.size();

                // transferTo may move fewer bytes than asked, so offset advances by the actual
                // count until it reaches the size taken at the start. For example, 10 MB copied as
                // 8 MB and then 2 MB takes two passes.
                while (offset < size) {
                    offset += inChannel.transferTo(offset, size - offset, outChannel);
                }
            }
        }
    }

    public static boolean appendFile(String content, final String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, fileName}, null, changeQuickRedirect, true, 74896, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flag;

        // Null or empty content or name returns false before any file is opened, so an empty
        // string never creates an empty file. Otherwise FileWriter in append mode creates the file
        // if absent, and any exception during writing yields false.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        BufferedWriter writer = null;
        flag = true;
        try {
            writer = new BufferedWriter(new FileWriter(fileName, true));
            writer.write(content);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    // Keeps only the last size bytes of the file once it has reached smallsize.
    public static synchronized void shrink(String filepath, int smallsize, int size) {
        FileOutputStream fos;
        FileInputStream fis;
        if (!PatchProxy.proxy(new Object[]{filepath, new Integer(smallsize), new Integer(size)}, null, changeQuickRedirect, true, 74897, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Files below smallsize bytes are left alone, and a file longer than Integer.MAX_VALUE
            // is deleted outright. Otherwise the tail is copied into a sibling temporary file,
            // which then replaces the original. The method is synchronized on the class, so
            // concurrent calls do not interleave over the same temporary file.
            final File log = new File(filepath);
            if (log.length() < smallsize) {
                return;
            } else if (log.length() > Integer.MAX_VALUE) {
                log.delete();
                return;
            } else {
                final File temp = new File(filepath + Util.d(""));
                fos = null;
                fis = null;
                try {
                    fis = new FileInputStream(log);
                    fos = new FileOutputStream(temp);
                    // Positioning at length - size makes the copy start size bytes before the end.
                    // For example, a 5000-byte file with size 2000 is positioned at 3000, and
                    // bytes 3000 to 4999 are written to the temporary file. Any exception is
                    // printed and swallowed.
                    fis.getChannel().position(log.length() - size);
                    fos.getChannel().transferFrom(fis.getChannel(), 0, size);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(fis);
                    close(fos);
                }
                // The original is deleted only when the temporary file exists, and the rename runs
                // only after that delete succeeds.
                if (temp.exists() && log.delete()) {
                    temp.renameTo(log);
                }
            }
        }
    }

    public static boolean isGif(final String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74887, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isGif = false;
        // A null or empty path or a missing file returns false without opening anything.
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        }
        StringBuilder header = new StringBuilder();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(path));
            int i = 0;
            while (i < 6) {
                header.append((char) fileInputStream.read());
                i++;
            }
            // The six chars are compared by prefix with a string from Util.d. Any exception while
            // reading leaves isGif false.
            isGif = header.toString().startsWith(Util.d(""));
        } catch (Exception e) {
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Exception ex) {
                }
            }
        }
        return isGif;
    }

    public static long getFileSize(final String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74886, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Returns 0 for a null or empty path or a missing file; otherwise it returns File.length.
        long size = 0;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    public static void close(final Closeable c) {
        // A null argument is ignored. An IOException from close is printed and swallowed, so
        // shrink can close both streams in finally without one failure skipping the other.
        if (!PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 74898, new Class[]{Closeable.class}, Void.TYPE).isSupported
                && null != c) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        // Same null check as close, but an IOException is logged through Log.w with a tag and
        // message from Util.d instead of being printed.
        if (!PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 74895, new Class[]{Closeable.class}, Void.TYPE).isSupported
                && null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(Util.d(""), Util.d(""), e);
            }
        }
    }

    public static boolean writeStringToFile(String date, File fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, fileName}, null, changeQuickRedirect, true, 74906, new Class[]{String.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flag;
        // Null or empty text returns false and leaves the file untouched. Otherwise FileWriter
        // without append overwrites the file, and any exception yields false.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        File file = fileName;
        // getParentFile is dereferenced, so fileName must have a parent folder.
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        BufferedWriter writer = null;
        flag = true;
        try {
            writer = new BufferedWriter(new FileWriter(file.getPath()));
            writer.write(date);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public static boolean hasExtension(String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 74900, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only when a '.' exists and is not the last char: "a.b" is true, while "a." and "ab"
        // are false. A null fileName throws NullPointerException.
        int lastDot = fileName.lastIndexOf('.');
        return (lastDot > -1) && (lastDot < (fileName.length() - 1));
    }

    public static String getExtensionName(String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 74901, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if ((filename != null) && (filename.length() > 0)) {
            // The search covers the whole string, not just the last path segment, so "dir.v2/file"
            // gives "v2/file". Returns "" when there is no dot or the dot ends the string.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
            return "";
        }
        return "";
    }

    public static String getExternalPackageDirectory(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74904, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Joins the external storage root with the package name. It only builds the string and
            // does not create the folder.
            return Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName();
        }
    }

    public static File getFile(String filePath) {
        // Returns a File that exists after the call, creating its parent folder and an empty file
        // as needed. Returns null when the path has no parent, createNewFile reports false, or
        // anything throws; any Throwable is logged with a message from Util.d.
        String tag = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 74905, new Class[]{String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        } else {
            File file;
            try {
                file = new File(filePath);
                File parentDir = file.getParentFile();
                if (parentDir == null) {
                    Log.e(tag, Util.d("") + file.getCanonicalPath());
                    file = null;
                } else {
                    if (!parentDir.exists()) {
                        // When the grandparent already exists a single mkdir is enough; otherwise
                        // mkdirs builds the whole chain.
                        if (parentDir.getParentFile().exists()) {
                            parentDir.mkdir();
                        } else {
                            parentDir.mkdirs();
                        }
                    }
                    // An existing file is returned as is, without truncation.
                    if (!file.exists() && !file.createNewFile()) {
                        Log.e(tag, Util.d("") + filePath);
                        file = null;
                    }
                }
            } catch (Throwable t) {
                Log.e(tag, Util.d("") + filePath, t);
                file = null;
            }
            return file;
        }
    }

    public static void writeToDisk(byte[] input, String path) throws IOException {
        if (PatchProxy.proxy(new Object[]{input, path}, null, changeQuickRedirect, true, 74894, new Class[]{byte[].class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bytes go to a sibling file named path plus a suffix from Util.d, which is renamed
        // onto path only after every byte is written and flushed. An IOException from opening or
        // writing propagates to the caller.
        File outputFile = new File(path + Util.d(""));
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
            output.write(input, 0, input.length);
            output.flush();
            outputFile.renameTo(new File(path));
        } finally {
            // After a successful rename the sibling no longer exists, so this delete only removes
            // partial output left by a failure.
            outputFile.delete();
            closeQuietly(output);
        }

    }

    public static String getFilePath(String folder, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{folder, name}, null, changeQuickRedirect, true, 74899, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Ensures folder exists, using mkdir when its parent exists and mkdirs otherwise, then
            // joins folder and name with the platform separator. name itself is neither created
            // nor checked.
            File file = new File(folder);
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.mkdir();
                } else {
                    file.mkdirs();
                }
            }
            return folder + File.separator + name;
        }
    }

    public static String getExtension(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 74888, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String extension = null;
        // Takes the last path segment via File.getName and returns the lowercased text after the
        // last occurrence of a separator from Util.d. Returns null for an empty url, or when the
        // separator is absent, first, or last; pos > 0 means a name that starts with the separator
        // gives null.
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            String fileName = file.getName();
            if (!TextUtils.isEmpty(fileName)) {
                int pos = fileName.lastIndexOf(Util.d(""));
                if (pos > 0 && pos < fileName.length() - 1) {
                    extension = fileName.substring(pos + 1).toLowerCase();
                }
            }
        }
        return extension;
    }

}
