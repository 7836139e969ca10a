/*
 * Builds and compares MD5-based checksums. getCheckSum joins an optional prefix, a number, a
 * string and a fixed salt, then hashes eight characters of that text with getMd5ByteArray. It
 * returns the lowercase hex digest as bytes, and isChecksumMatch compares two such arrays byte by
 * byte. Errors are printed and become null, empty or false results.
 */
package com.netease.godlikeshare;

import java.security.MessageDigest;

public class CheckSumUtil {
    /**
     * 16進制轉換
     *
     * @param btArr  byte數組
     * @return       String
     */
    public static String bytesToHexString(byte[] btArr) {
        String strHex = "";
        try {
            StringBuilder sb = new StringBuilder("");
            if (btArr != null && btArr.length > 0) {
                for (int n = 0; n < btArr.length; n++) {
                    // Masking with 0xFF maps a negative byte into 0–255, so -1 gives "ff". A
                    // one-digit result such as 10 → "a" gets the int 0 appended first, which gives
                    // "0a".
                    String stmp = Integer.toHexString(btArr[n] & 0xFF);
                    sb.append((stmp.length() < 2) ? 0 : "").append(stmp);
                }
                strHex = sb.toString();
            } else {
                // Null or empty input yields null, not an empty string.
                strHex = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strHex;
    }

    /**
     * getCheckSum
     *
     * @param param1  可为空的前缀
     * @param param2  数值参数
     * @param param3  字符串参数
     * @return 校验值
     */
    public static byte[] getCheckSum(String param1, int param2, String param3) {
        byte[] retbyte = null;
        try {
            StringBuffer sb = new StringBuffer();
            if (param1 != null ){
                sb.append(param1);
            }
            sb.append(param2).append(param3).append("YOUR_CHECKSUM_SALT");
            //获取的是数字+字母
            String checkSum = getMd5ByteArray(sb.toString().substring(1, 9).getBytes());
            // The MD5 hex digest has 32 ASCII characters, so the returned array holds 32 bytes.
            retbyte = checkSum.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retbyte;
    }

    /**
     * bytes数组转换成MD5值,并输出32位小写的MD5值
     *
     * @param btInput  待计算的数据
     * @return  MD5值，出错时为空字符串
     */
    public static String getMd5ByteArray(byte[] btInput) {
        String strMD5 = "";
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] bytes = mdInst.digest();
            strMD5 = bytesToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMD5;
    }

    /**
     * 判断校验值是否正确
     *
     * @param target  目标校验值
     * @param crtSum  客户端生成的校验值
     * @return  true 正确；  false 错误
     */
    public static boolean isChecksumMatch(byte[] target, byte[] crtSum) {
        boolean ret = false;
        if (target != null && crtSum != null) {
            try {
                int targetLen = target.length;
                int crtSumLen = crtSum.length;
                // Both arrays must be non-empty and of equal length, and the first byte that
                // differs returns false at once.
                if (targetLen != 0 && crtSumLen != 0 && targetLen == crtSumLen) {
                    for (int i = 0; i < targetLen; i++) {
                        if (target[i] != crtSum[i]) {
                            return false;
                        }
                    }
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
