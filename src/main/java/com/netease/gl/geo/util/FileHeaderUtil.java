/*
 * Identifies image formats by their leading bytes. The first four bytes of a file are read and
 * turned into an uppercase hex string, which is then matched by prefix against the JPEG, GIF, PNG
 * and BMP signature constants. getFileHeader does the reading and bytesToHexString the encoding.
 * One isSomeType method tests a path and the other tests a header string already read, so a caller
 * can read once and test against several types. Open and read failures surface as null or false,
 * never as an exception.
 */
package com.netease.gl.geo.util;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileHeaderUtil {

    /**
     * Signatures are uppercase hex of two to four bytes. Because they are matched with startsWith,
     * each only needs to be a prefix of the eight-character header.
     */
    public static final String JPEG_HEADER = "FFD8FF";
    public static final String GIF_HEADER = "47494638";
    public static final String PNG_HEADER = "89504E47";
    public static final String BMP_HEADER = "424D";
    /**
     * Hook handed to PatchProxy.proxy in each method; a supported result is returned instead of
     * running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Limits typeHeader arguments to the four signature constants at source level only. With
     * SOURCE retention nothing checks the value at run time.
     */
    @StringDef({JPEG_HEADER, GIF_HEADER, PNG_HEADER, BMP_HEADER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeHeader {
    }

    /**
     * 根据文件路径获取文件头信息
     *
     * @param filePath 文件路径
     * @return 文件头信息
     */
    public static String getFileHeader(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, FileHeaderUtil.changeQuickRedirect, true, 73017, new Class[]{String.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            FileInputStream is = null;
            String value;
            try {
                is = new FileInputStream(filePath);
                // Four bytes cover the longest signature constant, so the header string is at most
                // eight hex characters.
                byte[] b = new byte[4];
                is.read(b, 0, b.length);
                value = bytesToHexString(b);
            } catch (Exception e) {
                // Any failure, including a missing file or a null path, yields null. The finally
                // block still closes a stream that was opened, and ignores errors from close.
                value = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        ;
                    }
                }

            }

            return value;
        }
    }

    /**
     * Same read as the path overload, but opens an existing File object.
     */
    public static String getFileHeader(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, FileHeaderUtil.changeQuickRedirect, true, 73018, new Class[]{File.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            FileInputStream is = null;
            String value;
            try {
                is = new FileInputStream(file);
                byte[] b = new byte[4];
                is.read(b, 0, b.length);
                value = bytesToHexString(b);
            } catch (Exception e) {
                value = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        ;
                    }
                }

            }

            return value;
        }
    }

    /**
     * 根据文件路径判断文件是否为指定类型
     *
     * @param filePath   文件路径
     * @param typeHeader {@link TypeHeader}
     * @return 是否为该类型
     */
    public static boolean isSomeTypeByFilePath(String filePath, @TypeHeader String typeHeader) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, typeHeader}, null, FileHeaderUtil.changeQuickRedirect, true, 73019, new Class[]{String.class, String.class}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            try {
                // An empty path or type short-circuits to false without opening the file.
                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(typeHeader)) {
                    String fileHeader = getFileHeader(filePath);
                    // Example: a PNG file reads as "89504E47" and matches PNG_HEADER. A BMP file's
                    // header starts "424D" and matches BMP_HEADER whatever its next two bytes are.
                    return TextUtils.isEmpty(fileHeader) ? false : fileHeader.startsWith(typeHeader);
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isSomeTypeByFileHead(String fileHead, @TypeHeader String typeHeader) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileHead, typeHeader}, null, FileHeaderUtil.changeQuickRedirect, true, 73020, new Class[]{String.class, String.class}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            // Pure string test with no file access. Header "FFD8FFE0" matches JPEG_HEADER "FFD8FF"
            // by prefix, and an empty argument gives false.
            return !TextUtils.isEmpty(fileHead) && !TextUtils.isEmpty(typeHeader) ? fileHead.startsWith(typeHeader) : false;
        }
    }

    /**
     * 将要读取文件头信息的文件的byte数组转换成string类型表示
     *
     * @param src 要读取文件头信息的文件的byte数组
     * @return 文件头信息
     */
    private static String bytesToHexString(byte[] src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, FileHeaderUtil.changeQuickRedirect, true, 73021, new Class[]{byte[].class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            try {
                StringBuilder builder = new StringBuilder();
                if (src != null && src.length > 0) {
                    for (int i = 0; i < src.length; ++i) {
                        // Masking with 255 maps signed bytes to 0..255, so 0x89 (-119) becomes
                        // "89" rather than "FFFFFF89". Single-digit values get a leading zero, so
                        // 0x0A becomes "0A", keeping two characters per byte.
                        String hv = Integer.toHexString(src[i] & 255).toUpperCase();
                        if (hv.length() < 2) {
                            builder.append(0);
                        }

                        builder.append(hv);
                    }

                    return builder.toString();
                } else {
                    // Null or empty input gives null and an exception gives an empty string. Both
                    // callers use TextUtils.isEmpty, which treats either as "no header".
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

}
