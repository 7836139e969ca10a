/*
 * Converts between plain strings and encrypted bytes or Base64 text by two routes.
 * decryptBase64Bytes and rc4Decrypt use the local RC4 class, while the encryptData and decryptData
 * pairs hand the work to a javax.crypto Cipher whose algorithm name and key charset come from
 * Util.d. The String variants Base64-decode or Base64-encode around the byte variants, and the
 * decrypting ones build text with a charset from Util.d. Checked failures are logged or printed
 * and become null results.
 */
package com.netease.gl.glbase.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RC4Utils {

	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String ALGORITHM = "";

	private static final String TAG = "RC4Utils";

    /**
     * Base64-decodes data, runs it through RC4 with key, and turns the bytes into text. A key
     * outside 5 to 255 characters makes RC4 throw its unchecked InvalidKeyException, which is not
     * caught here. If rc4Decrypt returns null, the String constructor throws, and the catch turns
     * that into a null result.
     */
    public static String decryptBase64Bytes(byte[] data, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74634, new Class[]{byte[].class, String.class}, String.class);
        if(proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        byte[] bs = rc4Decrypt(Base64Utils.decode(data), key);
        String result = null;
        try {
            result = new String(bs, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Base64-decodes the text and hands the bytes to the Cipher-based decryptData; when that
     * returns null, the String constructor throws and the catch returns null instead.
     */
    public static String decryptData(String data, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74633, new Class[]{String.class, String.class}, String.class);
        if(proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        byte[] bs = decryptData(Base64Utils.decode(data), key);
        String result = null;
        try {
            result = new String(bs, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes the algorithm name and log tag before consulting the proxy, so these Util.d calls
     * run even when a patch takes over. The same name goes to Cipher.getInstance and
     * SecretKeySpec, and the key string's bytes in the Util.d charset become the raw key.
     */
    public static byte[] decryptData(byte[] data, String key) {
        String algorithm = Util.d("");
        String tag = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74637, new Class[]{byte[].class, String.class}, byte[].class);
        if(proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
		byte[] decryptedText = null;
		// Null data skips the cipher and returns null. Only the six listed checked exceptions are
		// logged and mapped to null. Unchecked ones propagate to the caller, such as a
		// NullPointerException from a null key or an IllegalArgumentException from SecretKeySpec
		// for an empty key.
		if (data != null) {
			try {
				Cipher cipher = Cipher.getInstance(algorithm);
				SecretKey k = new SecretKeySpec(key.getBytes(Util.d("")), algorithm);
				cipher.init(Cipher.DECRYPT_MODE, k);
				decryptedText = cipher.doFinal(data);
			} catch (NoSuchAlgorithmException e) {
				Log.e(tag, e.toString());
			} catch (NoSuchPaddingException e) {
				Log.e(tag, e.toString());
			} catch (UnsupportedEncodingException e) {
				Log.e(tag, e.toString());
			} catch (InvalidKeyException e) {
				Log.e(tag, e.toString());
			} catch (IllegalBlockSizeException e) {
				Log.e(tag, e.toString());
			} catch (BadPaddingException e) {
				Log.e(tag, e.toString());
			}
		}
		return decryptedText;
	}

	/**
	 * Encodes the text with the platform default charset, then Base64-encodes the Cipher output;
	 * null data throws NullPointerException at getBytes.
	 */
	public static String encryptData(String data, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74632, new Class[]{String.class, String.class}, String.class);
        if(proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Base64Utils.encode(encryptData(data.getBytes(), key));
    }


    /**
     * Mirror of decryptData(byte[], String) in ENCRYPT_MODE, with the same handling: null data or
     * any of the six caught exceptions gives null.
     */
    @SuppressLint("TrulyRandom")
    public static byte[] encryptData(byte[] data, String key) {
        String algorithm = Util.d("");
        String tag = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74635, new Class[]{byte[].class, String.class}, byte[].class);
        if(proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
		byte[] encryptedText = null;
		if (data != null) {
			try {
				Cipher cipher = Cipher.getInstance(algorithm);
				SecretKey k = new SecretKeySpec(key.getBytes(Util.d("")), algorithm);
				cipher.init(Cipher.ENCRYPT_MODE, k);
				encryptedText = cipher.doFinal(data);
			} catch (NoSuchAlgorithmException e) {
				Log.e(tag, e.toString());
			} catch (NoSuchPaddingException e) {
				Log.e(tag, e.toString());
			} catch (UnsupportedEncodingException e) {
				Log.e(tag, e.toString());
			} catch (InvalidKeyException e) {
				Log.e(tag, e.toString());
			} catch (IllegalBlockSizeException e) {
				Log.e(tag, e.toString());
			} catch (BadPaddingException e) {
				Log.e(tag, e.toString());
			}
		}
		return encryptedText;
	}

	/**
	 * Null data returns null without touching RC4; otherwise the unchecked RC4.InvalidKeyException
	 * for a bad key length passes through uncaught.
	 */
	public static byte[] rc4Decrypt(byte[] data, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, null, changeQuickRedirect, true, 74636, new Class[]{byte[].class, String.class}, byte[].class);
        if(proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] decryptedText = null;
		if (data != null)
			decryptedText = RC4.decrypt(data, key);
		return decryptedText;
	}

}
