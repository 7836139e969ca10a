/*
 * AES helpers that turn strings into Base64 ciphertext and back. The one-argument encrypt and
 * decrypt forward to the two-argument forms with a key from Util.d. Encryption encodes the text as
 * UTF-8, runs it through a Cipher built from the transformation returned by Util.d, and
 * Base64-encodes the result; encrypt uses DEFAULT flags and encryptNoWrap uses NO_WRAP. decrypt
 * reverses this with a Base64 decode followed by the cipher in decrypt mode. Key bytes come from
 * String.getBytes with the platform default charset, while content always uses UTF-8.
 */
package com.netease.gl.servicedebug.disklog.sdk.util;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密类
 */
public class AesEncryptUtil {

    /**
     * 算法/模式/填充
     */
    private static final String ALGORITHMSTR = "";
    /**
     * 密钥
     */
    private static final String KEY = "";
    /**
     * 密钥大小
     */
    public static final int KEY_SIZE = 128;
    /**
     * 算法名称
     */
    private static final String ALGORITHM = "AES";
    /**
     * 分隔符号
     */
    public static final String DIVISION = "------";
    /**
     * Passed to each PatchProxy.proxy call below; together with each method's numeric id it
     * decides whether a patch replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String decrypt(String encryptStr) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encryptStr}, null, changeQuickRedirect, true, 102997, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses the key returned by Util.d, so text from the one-argument encrypt decrypts here.
        return decrypt(encryptStr, Util.d(""));
    }

    /**
     * 解密
     *
     * @param encryptStr 需要解密的内容
     * @param decryptKey 给定的  解密 的 key
     * @return 解密后的内容
     * @throws Exception 解密失败时抛出
     */
    public static String decrypt(String encryptStr, String decryptKey) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encryptStr, decryptKey}, null, changeQuickRedirect, true, 102998, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The same algorithm name builds the KeyGenerator and the SecretKeySpec; getInstance
        // throws if the name is not a supported algorithm.
        String algorithm = Util.d("");
        //初始化KeyGenerator
        KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
        // 密钥大小
        kgen.init(KEY_SIZE);
        // 创建一个密码
        Cipher cipher = Cipher.getInstance(Util.d(""));
        //初始化密码
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), algorithm));
        //解密
        byte[] decryption = cipher.doFinal(Base64.decode(encryptStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));

        // Base64.DEFAULT decoding skips line breaks, so output from both encrypt and encryptNoWrap
        // is accepted; bad Base64 makes decode throw IllegalArgumentException.
        return new String(decryption, StandardCharsets.UTF_8);
    }

    // 加密
    public static String encrypt(String content) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 102999, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Forwards with the same Util.d key that the one-argument decrypt uses.
        return encrypt(content, Util.d(""));
    }

    /**
     * 加密
     *
     * @param content    需要加密的内容
     * @param encryptKey 给定的  加密 的 key
     * @return Base64 编码后的密文
     */
    public static String encrypt(String content, String encryptKey) throws Exception {
        // For AES, Cipher.init throws InvalidKeyException unless the key has 16, 24 or 32 bytes; a
        // 16-character ASCII key gives 16 bytes, matching the 128 of KEY_SIZE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, encryptKey}, null, changeQuickRedirect, true, 103000, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String algorithm = Util.d("");
        KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
        // 密钥大小
        kgen.init(KEY_SIZE);
        // 创建一个密码
        Cipher cipher = Cipher.getInstance(Util.d(""));
        //初始化密码
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), algorithm));
        //加密
        byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // DEFAULT breaks lines every 76 characters and adds a trailing newline; 48 ciphertext
        // bytes give 64 characters plus that newline.
        byte[] encode = Base64.encode(result, Base64.DEFAULT);

        return new String(encode, StandardCharsets.UTF_8);
    }

    /**
     * Same steps as the two-argument encrypt, but the caller must always supply the key, since
     * there is no one-argument form.
     */
    public static String encryptNoWrap(String content, String encryptKey) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, encryptKey}, null, changeQuickRedirect, true, 103001, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String algorithm = Util.d("");
        KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
        // 密钥大小
        kgen.init(KEY_SIZE);
        // 创建一个密码
        Cipher cipher = Cipher.getInstance(Util.d(""));
        //初始化密码
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), algorithm));
        //加密
        byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP yields one line with no trailing newline; the same 48 bytes give exactly 64
        // characters.
        byte[] encode = Base64.encode(result, Base64.NO_WRAP);

        return new String(encode, StandardCharsets.UTF_8);
    }
}
