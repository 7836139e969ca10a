/*
 * Returns the MD5 digest of a string as lowercase hexadecimal, or null if anything in the
 * digesting throws, including a null content.
 */
package com.netease.httpdns.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    private static final String MD5 = "MD5";

    public static String getMD5(String content) {
        String md5str = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance(MD5);

            byte[] digest = md5.digest(content.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                //获取低八位有效值
                int i = b & 0xff;
                //将整数转化为16进制
                String hexString = Integer.toHexString(i);
                // A byte below 16 yields one hex digit, so 0x0a gives "a", which is padded to
                // "0a". Each byte takes exactly two characters, making the result 32 characters
                // long.
                if (hexString.length() == 1) {
                    //如果是一位的话，补0
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            md5str = sb.toString();

        } catch (NoSuchAlgorithmException e) {

        } catch (Exception e) {

        }
        return md5str;
    }
}
