/*
 * Wraps AES-CBC encryption and decryption of byte arrays and strings, and adds reflection helpers
 * that fetch a byte array through the Android context and cache it. Every cipher method logs the
 * checked JCE exceptions and returns null, so callers must test for null. The no-argument
 * getSignature only copies the array cached by initialize, so initialize has to run first.
 */
package com.netease.mkey.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Krypto {

    public static byte[] aesDec(byte[] key, byte[] data) {
        return aesDec(key, data, null);
    }

    public static byte[] aesDec(byte[] key, byte[] data, byte[] iv) {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // A null iv means a fixed 16-byte all-zero IV, so data encrypted by aesEnc without an iv
        // can only be decrypted by a call that also omits it.
        IvParameterSpec ivSpec = (iv == null) ? new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 }) : new IvParameterSpec(iv);
        try {
            // doFinal checks and strips the padding, so a wrong key or corrupt data usually ends
            // in BadPaddingException and a null result.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            Logging.logStackTrace(e);
        }
        return null;
    }

    public static byte[] aesEnc(byte[] key, byte[] data) {
        return aesEnc(key, data, null);
    }

    @SuppressLint("TrulyRandom")
    public static byte[] aesEnc(byte[] key, byte[] data, byte[] iv) {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = (iv == null) ? new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 }) : new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes: 20 bytes of
            // input give 32, and 16 bytes give 32 because a full padding block is added.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            Logging.logStackTrace(e);
        }
        return null;
    }

    public static String decryptString(byte[] key, byte[] data) {
        return decryptString(key, data, null);
    }

    public static String decryptString(byte[] key, byte[] data, byte[] iv) {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = (iv == null) ? new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 }) : new IvParameterSpec(iv);
        byte[] result = null;
        try {
            // Without padding, the input length must be a multiple of 16, or
            // IllegalBlockSizeException makes the result null. The text's position within the
            // block is instead read from the block's own last byte.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            // Example of the layout read below: in a 16-byte result whose last byte is 3, the text
            // is bytes 3 through 14 (16 - 3 - 1 = 12 bytes), decoded with the platform default
            // charset.
            result = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            Logging.logStackTrace(e);
        }
        // The last byte gives the offset of the text; the text runs up to that last byte
        return (result == null) ? null : new String(result, result[result.length - 1], result.length - result[result.length - 1] - 1);
    }

    public static final String decryptString(byte[][] keys, byte[] link) {
        return decryptString(keys, link, null);
    }

    public static final String decryptString(byte[][] keys, byte[] link, byte[] iv) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The key parts are concatenated in array order and the MD5 of that concatenation
            // becomes the AES key. The derived key is therefore always 16 bytes whatever the
            // parts' lengths, and reordering the parts gives a different key.
            for (byte[] k : keys) {
                baos.write(k);
            }
            baos.flush();
        } catch (IOException e) {
            Logging.logStackTrace(e);
            return null;
        }
        return decryptString(Utils.md5(baos.toByteArray()), link, iv);
    }

    /**
     * Splits at the last dot, so "a.b.c" gives {"a.b", "c"}. A name without a dot gives
     * lastIndexOf -1, and substring(0, -1) then throws.
     */
    public static String[] extractMethodName(String n) {
        int idx = n.lastIndexOf('.');
        return new String[] { n.substring(0, idx), n.substring(idx + 1) };
    }

    private static final Class<?> StringClass = String.class;
    /**
     * Integer.TYPE is the primitive int class, so reflective lookups match an int parameter rather
     * than Integer.
     */
    private static final Class<?> IntegerClass = Integer.TYPE;

    public static final Class<?> getClass(String className) {
        Class<?> cls = null;
        try {
            // On ClassNotFoundException this logs and returns null, so getMethod then throws
            // NullPointerException, which its throws clause passes to the caller.
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logging.logStackTrace(e);
        }
        return cls;
    }

    public static final Method getMethod(String className, String methodName, Class<?>[] params) throws Exception {
        // Java reflection treats a null params array as an empty parameter list.
        return getClass(className).getMethod(methodName, params);
    }

    private static byte[] sSignature = null;
    public static byte[] getSignature() {
        // Returns a copy so callers cannot alter the cached bytes.
        return sSignature.clone();
    }

    private static byte[] getSignature(Context ctx) {
        // The lookup runs only while nothing is cached. If any step throws, sSignature stays null
        // and the next call tries again.
        if (sSignature == null) {
            byte[] S1 = { -92, -85, -95, -73, -86, -84, -95, -21, -90, -86, -85, -79, -96, -85, -79, -21, -122, -86, -85, -79, -96, -67, -79, -110, -73, -92, -75, -75, -96, -73, -21, -94, -96, -79, -107, -92, -90, -82, -92, -94, -96, -120, -92, -85, -92, -94, -96, -73};
            byte[] S2 = { -92, -85, -95, -73, -86, -84, -95, -21, -90, -86, -85, -79, -96, -85, -79, -21, -75, -88, -21, -107, -92, -90, -82, -92, -94, -96, -120, -92, -85, -92, -94, -96, -73, -21, -94, -96, -79, -107, -92, -90, -82, -92, -94, -96, -116, -85, -93, -86};
            byte[] S3 = { -92, -85, -95, -73, -86, -84, -95, -21, -90, -86, -85, -79, -96, -85, -79, -21, -75, -88, -21, -107, -92, -90, -82, -92, -94, -96, -116, -85, -93, -86, -21, -74, -84, -94, -85, -92, -79, -80, -73, -96, -74};
            byte[] S4 = { -92, -85, -95, -73, -86, -84, -95, -21, -90, -86, -85, -79, -96, -85, -79, -21, -75, -88, -21, -106, -84, -94, -85, -92, -79, -80, -73, -96, -21, -79, -86, -121, -68, -79, -96, -124, -73, -73, -92, -68 };
            byte[][] bytes = { S1, S2, S3, S4 };
            String[][] names = new String[4][];
            // Each entry is an XOR-encoded "class.member" name
            for (int i = 0; i < bytes.length; i++) {
                byte[] b = bytes[i];
                for (int j = 0; j < b.length; j++) {
                    // Decoding happens in place, but the arrays are new local literals on every
                    // call, so a retry never decodes them twice. The bytes are then read with the
                    // default charset.
                    b[j] ^= 0xC5;
                }
                names[i] = extractMethodName(new String(b));
            }

            Object result = null;
            String[] n = names[0];
            String className = n[0];
            String methodName = n[1];
            try {
                // The four names form a chain in which each step acts on the previous result. The
                // first is a no-argument method called on ctx, and the second a method taking a
                // String and an int, called with the package name and 0x40. The third is a public
                // field read from that result, and the fourth a no-argument method called on
                // element 0 of the field's array, whose byte[] is cached.
                Method m = getMethod(className, methodName, null);
                result = m.invoke(ctx);

                n = names[1];
                className = n[0];
                methodName = n[1];
                m = getMethod(className, methodName, new Class[] { StringClass, IntegerClass} );
                result = m.invoke(result, ctx.getPackageName(), 0x00000040);

                n = names[2];
                className = n[0];
                methodName = n[1];
                Field f = Class.forName(className).getField(methodName);
                result = f.get(result);

                n = names[3];
                className = n[0];
                methodName = n[1];
                m = getMethod(className, methodName, null);
                // Array.get works for any array type the field holds; an empty array throws here,
                // the catch below absorbs it, and the cache stays null.
                sSignature = (byte[]) m.invoke(Array.get(result, 0));
            } catch (Exception e) {
                Logging.logStackTrace(e);
            }
        }
        return sSignature;
    }

    public static void initialize(Context ctx) {
        // Called only to fill the cache; the returned array is discarded.
        getSignature(ctx);
    }
}
