/*
 * Wraps Android's Base64 codec with the NO_WRAP flag, so encoded text has no line breaks. The
 * decode and encode methods log failures and return null instead of throwing. encodeFile reads a
 * whole file into memory with fileToByte and then passes the bytes to encode. Every method first
 * lets the PatchProxy hook answer the call.
 */
package com.netease.gl.glbase.util;

import android.util.Base64;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base64加密解密工具类
 */
public class Base64Utils {

    private static final String TAG = "";

    /**
     * Size in bytes of each read chunk in fileToByte.
     */
    private static final int CACHE_SIZE = 1024;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解码以Base64加密的信息
     *
     * @param sEncoded
     * @return 解密之后的byte数组
     */
    public static byte[] decode(String sEncoded) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sEncoded}, null, changeQuickRedirect, true, 74385, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] ret = null;
        try {
            // getBytes uses the platform default charset. Malformed Base64 or a null argument
            // throws inside the try, so the method returns null.
            ret = Base64.decode(sEncoded.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(Util.d(""), e.toString());
        }
        return ret;

    }

    /**
     * 解码以Base64加密的信息
     *
     * @param sEncoded
     * @return 解密之后的byte数组
     */
    public static byte[] decode(byte[] sEncoded) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sEncoded}, null, changeQuickRedirect, true, 74386, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] ret = null;
        try {
            // A null array or malformed input is caught the same way and gives null.
            ret = Base64.decode(sEncoded, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(Util.d(""), e.toString());
        }
        return ret;
    }

    /**
     * 编码以Base64加密的信息
     *
     * @param sEncoded
     * @return 编码之后的字符串
     */
    public static String encode(byte[] sEncoded) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sEncoded}, null, changeQuickRedirect, true, 74387, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ret = null;
        // A null input returns null without logging; an empty array encodes to an empty string.
        if (sEncoded != null) {
            try {
                ret = new String(Base64.encode(sEncoded, Base64.NO_WRAP));
            } catch (Exception e) {
                Log.e(Util.d(""), e.toString());
            }
        }
        return ret;
    }

    public static String encodeFile(String file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 74388, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing or unreadable file yields an empty array, so this returns an empty string
        // rather than null.
        byte[] bytes = fileToByte(file);
        return encode(bytes);
    }

    public static byte[] fileToByte(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74389, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] src = new byte[0];
        // A null path throws a NullPointerException here, outside the try, so it reaches the
        // caller.
        File file = new File(path);// 根据文件的绝对路径创建文件对象
        if (file.exists()) {
            FileInputStream in;
            try {
                in = new FileInputStream(file);// 创建一个用于获取文件内容的输入流对象
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2018);// 创建初始容量为2018的输出流对象
                byte[] buff = new byte[CACHE_SIZE];// 创建存储空间大小为1024的byte数组
                int len = 0;// 读取到的文件内容的长度
                // Each read fills at most CACHE_SIZE bytes, so a 2500-byte file is typically
                // copied as 1024, 1024 and 452 bytes before read returns -1.
                while ((len = in.read(buff)) != -1) {
                    outputStream.write(buff, 0, len);// 将读取到的文件内容存储到字节输出流中
                    outputStream.flush();// 刷新字节数据流
                }

                outputStream.close();// 关闭字节输出数据流
                in.close();// 关闭输入流对象
                // Only reached when every read succeeds; after a read error, src keeps its empty
                // initial value.
                src = outputStream.toByteArray();// 返回文件内容的字节数组

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return src;
    }
}
