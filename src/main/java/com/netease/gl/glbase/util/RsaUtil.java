/*
 * Encrypts a text body with a public key and returns it as Base64. base64Encrypted builds the key
 * from PUBLIC_KEY_STRING through getPublicKey, passes the body's bytes to encrypted, and encodes
 * the cipher output. Key factories and ciphers take their algorithm names from Util.d calls. Each
 * method first hands its arguments to PatchProxy.proxy and returns the proxy's result instead
 * whenever isSupported is set. Private-key parsing and decryption follow the same steps as the
 * public-key path.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.jobqueue.util.Base64;
import com.netease.xcrash.Util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    //公钥
    public static final String PUBLIC_KEY_STRING = "";
    /**
     * Given to every PatchProxy.proxy call here, together with a per-method number and the
     * argument and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String base64Encrypted(String body){

        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, null, changeQuickRedirect, true, 74655, new Class[]{String.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // Stays empty if key parsing or encryption throws; the exception is only printed and the
        // Base64 text of zero bytes is returned instead of an error.
        byte[] enBytes = new byte[0];
        try {
            PublicKey publicKey = RsaUtil.getPublicKey(Util.d(PUBLIC_KEY_STRING));
            // getBytes uses the platform default charset, so for non-ASCII text the encrypted
            // bytes depend on that charset.
            enBytes = RsaUtil.encrypted(body.getBytes(),publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2: no line wrapping
        return Base64.encodeToString(enBytes, 2);
    }

    private static byte[]  decrypt(byte[] content, PrivateKey privateKey) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, privateKey}, null, changeQuickRedirect, true, 74659, new Class[]{byte[].class, PrivateKey.class}, byte[].class);
        if(result.isSupported){
            return (byte[]) result.result;
        }
        Cipher cipher = Cipher.getInstance(Util.d(""));


        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(content);
    }

    private static byte[] encrypted(byte[] content, PublicKey publicKey) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, publicKey}, null, changeQuickRedirect, true, 74658, new Class[]{byte[].class, PublicKey.class}, byte[].class);
        if(result.isSupported){
            return (byte[]) result.result;
        }
        // A new Cipher is created and initialised on each call, so no cipher state carries over
        // between calls.
        Cipher cipher = Cipher.getInstance(Util.d(""));

        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(content);
    }

    private static PrivateKey getPrivateKey(String privateKey) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{privateKey}, null, changeQuickRedirect, true, 74657, new Class[]{String.class}, PrivateKey.class);
        if(result.isSupported){
            return (PrivateKey) result.result;
        }
        // The key text is Base64 decoded and read as PKCS#8 bytes; malformed text throws to the
        // caller.
        byte[] keyBytes = Base64.decode(privateKey.getBytes(), 0);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(Util.d(""));
        return keyFactory.generatePrivate(keySpec);
    }

    private static PublicKey getPublicKey(String publicKey) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{publicKey}, null, changeQuickRedirect, true, 74656, new Class[]{String.class}, PublicKey.class);
        if(result.isSupported){
            return (PublicKey) result.result;
        }
        // The key text is Base64 decoded and read as X.509 encoded bytes; a failure here throws to
        // base64Encrypted, which catches it.
        byte[] keyBytes = Base64.decode(publicKey.getBytes(), 0);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(Util.d(""));
        return keyFactory.generatePublic(keySpec);

    }
}
