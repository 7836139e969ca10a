/*
 * Reads the first four bytes of a file, given as a path, a File or a content Uri, and turns them
 * into an uppercase hex string that can be matched against the header constants below. All three
 * readers pass their bytes through bytesToHexString and return null when opening or reading
 * throws. isSomeTypeByFileHead tests an already read header against a type prefix, while
 * isSomeTypeByFilePath reads the header from a path first. Every method starts with the PatchProxy
 * check on the shared changeQuickRedirect field.
 */
package com.netease.gl.glbase.util.file;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class FileHeaderUtil {

    /**
     * Headers are uppercase hex prefixes, two characters per byte, and may be shorter than the
     * eight characters a four-byte read produces, so BMP_HEADER checks only two bytes and
     * JPEG_HEADER three.
     */
    public static final String JPEG_HEADER = "FFD8FF";
    public static final String PNG_HEADER = "89504E47";
    public static final String GIF_HEADER = "47494638";
    public static final String BMP_HEADER = "424D";
    //mp4
    public static final String MP4_HEADER = "00000020";
    public static final String MP4_2_HEADER = "00000018";
    public static final String GP_HEADER = "0000001C";
    /**
     * Shared by every method: when PatchProxy.isSupport accepts it for the method's number, the
     * method returns the result of accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marker annotation with no members; in this class it only tags the type parameters of the two
     * check methods.
     */
    public @interface TypeHeader{}

    private static String bytesToHexString(byte[] src){
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, 74849, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect,  true, 74849, new Class[]{byte[].class}, String.class);
        }
        // Returned only when the loop throws; null or empty input returns null instead, so callers
        // can get two different empty results.
        String stringBuilder = "";
        try{
            if (src == null || src.length <= 0) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                // Masking turns the signed byte into 0..255, e.g. (byte) -1 becomes 255 and prints
                // as "FF" rather than as a negative value.
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v).toUpperCase();
                // Single-digit values get a leading zero so each byte takes exactly two
                // characters, e.g. 0x0A gives "A", written out as "0A".
                if (hv.length() < 2) {
                    builder.append(0);
                }
                builder.append(hv);
            }
            return builder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return stringBuilder;
    }

    public static String getFileHeader(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 74844, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect,  true, 74844, new Class[]{String.class}, String.class);
        }
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            // Four bytes cover the longest constants, PNG_HEADER and GIF_HEADER, at eight hex
            // characters each.
            byte[] b = new byte[4];
            /*
             * int read() 从此输入流中读取一个数据字节。 int read(byte[] b) 从此输入流中将最多 b.length
             * 个字节的数据读入一个 byte 数组中。 int read(byte[] b, int off, int len)
             * 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
             */
            is.read(b, 0, b.length);
            // For example, the bytes 89 50 4E 47 give "89504E47", which equals PNG_HEADER.
            value = bytesToHexString(b);
        } catch (Exception e) {
        } finally {
            // Closing in finally runs whether or not the read threw; close errors are ignored so
            // they cannot replace the returned value.
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }
    /**
     * Same steps as the path version, opening the stream from a File instead; a missing or
     * unreadable file yields null.
     */
    public static String getFileHeader(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 74845, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect,  true, 74845, new Class[]{File.class}, String.class);
        }
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(file);
            byte[] b = new byte[4];
            /*
             * int read() 从此输入流中读取一个数据字节。 int read(byte[] b) 从此输入流中将最多 b.length
             * 个字节的数据读入一个 byte 数组中。 int read(byte[] b, int off, int len)
             * 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
             */
            is.read(b, 0, b.length);
            value = bytesToHexString(b);
        } catch (Exception e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    public static String getFileHeader(Uri uri, ContentResolver cr) {
        if (PatchProxy.isSupport(new Object[]{uri, cr}, null, changeQuickRedirect, true, 74846, new Class[]{Uri.class, ContentResolver.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, cr}, null, changeQuickRedirect,  true, 74846, new Class[]{Uri.class, ContentResolver.class}, String.class);
        }
        // Missing arguments return null before any descriptor is opened.
        if (uri == null || cr == null) {
            return null;
        }
        String value = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileInputStream inputStream = null;
        try {
            // The descriptor comes from the resolver, so a content Uri without a file path can
            // still be read; the mode string is produced at runtime by Util.d.
            parcelFileDescriptor = cr.openFileDescriptor(uri, Util.d("jg==\n"));
            FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
            inputStream = new FileInputStream(fd);
            byte[] b = new byte[4];
            /*
             * int read() 从此输入流中读取一个数据字节。 int read(byte[] b) 从此输入流中将最多 b.length
             * 个字节的数据读入一个 byte 数组中。 int read(byte[] b, int off, int len)
             * 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
             */
            inputStream.read(b, 0, b.length);
            value = bytesToHexString(b);
        } catch (Throwable e) {
        } finally {
            // The stream is closed before the ParcelFileDescriptor it reads through; both closes
            // swallow their errors, and the catch above takes any Throwable, so this overload
            // returns null instead of propagating a failure.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception e) {

                }
            }
        }
        return value;
    }

    public static boolean isSomeTypeByFileHead(String header, @TypeHeader String type) {
        if (PatchProxy.isSupport(new Object[]{header, type}, null, changeQuickRedirect, true, 74848, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{header, type}, null, changeQuickRedirect,  true, 74848, new Class[]{String.class, String.class}, Boolean.TYPE);
        }
        // False when either string is null or empty; the match is a case-sensitive prefix test, so
        // type must be uppercase like the constants, e.g. "FFD8FFE0" with JPEG_HEADER gives true.
        boolean valid = !TextUtils.isEmpty(header) && !TextUtils.isEmpty(type) && header.startsWith(type);
        return valid;
    }
    //读取文件头并判断是否以给定类型的文件头开头
    public static boolean isSomeTypeByFilePath(String path, @TypeHeader String type) {
        if (PatchProxy.isSupport(new Object[]{path, type}, null, changeQuickRedirect, true, 74847, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path, type}, null, changeQuickRedirect,  true, 74847, new Class[]{String.class, String.class}, Boolean.TYPE);
        }
        boolean valid = false;
        try {
            // An empty path or type skips the read and leaves valid false; a null header from a
            // failed read also gives false.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(type)) {
                String header = getFileHeader(path);
                if (TextUtils.isEmpty(header)) {
                    valid = false;
                } else {
                    valid = header.startsWith(type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }
}
