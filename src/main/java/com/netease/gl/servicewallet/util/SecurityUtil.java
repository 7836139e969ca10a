/*
 * Wraps the JCA Cipher, KeyFactory and KeyPairGenerator APIs with helpers for AES, RSA, Base64 and
 * hex text, plus random key strings. String-level methods turn text into bytes, build a key from
 * its raw, hex or Base64 form, pass the data through the shared doCipher loop and hex-encode the
 * result; hexStringToBytes undoes that hex step on the way back. doCipher feeds RSA data in blocks
 * sized for a 1024-bit key and AES data in one call. doubleEncrypt and doubleDecrypt layer these:
 * a length header and filler are added to the text, which is AES-encrypted with a string key, and
 * that key is RSA-encrypted and appended as a fixed 256-hex-character tail. All members are static
 * and the class holds no mutable state.
 */
package com.netease.gl.servicewallet.util;

import android.util.Base64;
import android.util.Log;

import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {
    public static final String IV_STRING = "";
    public static final String ENCODING_HEX = "HEX";
    public static final String ENCODING_BASE64 = "BASE64";

    //AES参数
    public static final String RANDOM_STRING_SOURCE =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String TAG = "SecurityUtil";
    /**
     * In bits; randomAESKey divides it by 8, giving a 16-character key string.
     */
    private static final int DEFAULT_AES_KEY_LENGTH = 128;
    /**
     * Drives the RSA block sizes below: 1024/8 = 128 bytes of ciphertext per block, and 128 - 11 =
     * 117 plaintext bytes per block, since PKCS#1 v1.5 padding takes at least 11 bytes; these
     * sizes match only 1024-bit keys, whatever length generateRSAKeyPair is given.
     */
    private static final int DEFAULT_RSA_KEY_LENGTH = 1024;

    /**
     * PKCS#1填充模式的正方向最大长度
     */
    private static final int RSA_PKCS1_ENCRYPT_BLOCK_MAX_SIZE = DEFAULT_RSA_KEY_LENGTH / 8 - 11;

    /**
     * PKCS#1填充模式的反方向最大长度
     */
    private static final int RSA_PKCS1_DECRYPT_BLOCK_MAX_SIZE = DEFAULT_RSA_KEY_LENGTH / 8;


    /**
     * 生成指定长度的AES密钥
     *
     * @param length 多少个字符
     * @return 密钥
     */
    public static String generateHexAESKey(int length) {
        // Each random byte becomes two hex characters, so the length is halved here; 32 yields 16
        // bytes and a 32-character string, while an odd length such as 33 rounds down to 32
        // characters.
        byte[] bytes = new byte[length / 2];
        new SecureRandom().nextBytes(bytes);
        return bytesToHexString(bytes);
    }

    public static String encodeByBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeByBase64(String s) {
        // DEFAULT accepts line-wrapped input, so it also reads the NO_WRAP output of
        // encodeByBase64; malformed input throws IllegalArgumentException.
        return Base64.decode(s, Base64.DEFAULT);
    }

    /**
     * 生成指定长度的RSA标准密钥对
     *
     * @param length 密钥长度
     * @return [公钥,私钥]
     */
    public static byte[][] generateRSAKeyPair(int length) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // An unsupported size throws InvalidParameterException, a runtime exception that the
            // GeneralSecurityException handler below does not catch.
            generator.initialize(length);
            KeyPair keyPair = generator.generateKeyPair();
            // The public key comes out X.509-encoded and the private key PKCS#8-encoded, the
            // formats that getRSAPublicKeyFromBytes and getRSAPrivateKeyFromBytes parse, so a pair
            // round-trips through them.
            return new byte[][]{keyPair.getPublic().getEncoded(), keyPair.getPrivate().getEncoded()};
        } catch (GeneralSecurityException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            // Callers get null on failure and must check it before indexing.
            return null;
        }
    }
    /**
     * 通过Base64生成指定长度的RSA标准密钥对
     *
     * @param length 密钥长度
     * @return [公钥,私钥]
     */
    public static String[] generateBase64RSAKeyPair(int length) {
        byte[][] rsaKeyPair = generateRSAKeyPair(length);
        String[] rsaKeyPairStrings = new String[]{encodeByBase64(rsaKeyPair[0]),
                                                  encodeByBase64(rsaKeyPair[1])};
        return rsaKeyPairStrings;
    }

    /**
     * Java特定的代码，用于将字节转换为十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        int length = 2;
        for (int index = 0; index < bytes.length; ++index) {
            // Integer.toHexString sign-extends the byte to an int, so a negative byte such as -128
            // yields "ffffff80" (8 characters) and a small positive byte such as 10 yields "a" (1
            // character).
            String hexString = Integer.toHexString(bytes[index]);
            if (hexString.length() > length) {
                // Keeps the last two characters of the 8-character form, so "ffffff80" becomes
                // "80".
                hexString = hexString.substring(6);
            } else if (hexString.length() < length) {
                // A one-character result is prefixed with the string Util.d returns before it is
                // appended.
                hexString = Util.d("") + hexString;
            }
            stringBuffer.append(hexString);
        }

        return stringBuffer.toString();
    }

    /**
     * Java特定的代码，用于将十六进制字符串转换为字节
     *
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString != null) {
            int hexStringLength = hexString.length();
            // Null, empty and odd-length input all return null; a pair that is not hex throws
            // NumberFormatException from parseInt.
            if (hexStringLength != 0 && hexStringLength % 2 == 0) {
                byte[] buffer = new byte[hexStringLength / 2];
                int index = 0;

                while (index < hexString.length()) {
                    char msb = hexString.charAt(index++);
                    char lsb = hexString.charAt(index++);
                    int value = Integer.parseInt(String.valueOf(msb) + String.valueOf(lsb), 16);
                    // index has already moved past both characters, so index / 2 - 1 is this
                    // pair's slot: for "0aff" the first pair leaves index at 2 and writes
                    // buffer[0], the second leaves it at 4 and writes buffer[1] = (byte) 255 = -1.
                    buffer[index / 2 - 1] = (byte) value;
                }

                return buffer;
            }
        }
        return null;
    }

    /**
     * 使用AES加密字节数组
     *
     * @param data      待加密的字节数组
     * @param secretKey 密钥
     * @return 加密后的字节数组
     */
    public static byte[] encryptByAES(byte[] data, Key secretKey) throws InvalidKeyException {
        // Integer.MAX_VALUE as the block size makes doCipher run a single doFinal over the whole
        // array.
        return doCipher("AES", Cipher.ENCRYPT_MODE, data, secretKey, Integer.MAX_VALUE);
    }

    /**
     * 使用AES加密字符串
     *
     * @param data      待加密的字符串
     * @param secretKey 密钥，长度为16个字节
     * @return 加密后的十六进制字符串
     */
    public static String encryptByAES(String data, String secretKey) {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(secretKey)) {
            return null;
        }
        try {
            // Data and key both use the platform default charset, so the key string must encode to
            // a size AES accepts (16, 24 or 32 bytes) or Cipher.init throws InvalidKeyException,
            // which is logged and turned into null.
            return bytesToHexString(encryptByAES(data.getBytes(), getAESKeyFromBytes(secretKey.getBytes())));
        } catch (InvalidKeyException e) {
            Log.e(Util.d(""), e.getMessage());
        }
        return null;
    }

    /**
     * 使用AES解密字节数组
     *
     * @param data      待解析的字节数组
     * @param secretKey 密钥值
     * @return 解密后的字节数组
     */
    public static byte[] decryptByAES(byte[] data, Key secretKey) throws InvalidKeyException {
        return doCipher("AES", Cipher.DECRYPT_MODE, data, secretKey, Integer.MAX_VALUE);
    }

    /**
     * 使用AES解密字节数组
     *
     * @param data      待解析的字节数组
     * @param secretKey 密钥
     * @return 解密后的字符串
     */
    public static String decryptByAES(String data, String secretKey) throws InvalidKeyException {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(secretKey)) {
            return null;
        }
        try {
            // Expects the hex form produced by encryptByAES(String, String) and the same key
            // string; unlike encryption, a key failure is rethrown to the caller instead of
            // becoming null.
            return new String(decryptByAES(hexStringToBytes(data), getAESKeyFromBytes(secretKey.getBytes())));
        } catch (InvalidKeyException e) {
            throw e;
        }
    }

    /**
     * 使用AES解密字节数组
     *
     * @param data             待解析的字节数组
     * @param hexStringSeedKey 对应于AES密钥的十六进制的字符串
     * @return 解密后的字符串
     */
    public static String decryptByAESwithHexKey(String data, String hexStringSeedKey) throws InvalidKeyException {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(hexStringSeedKey)) {
            return null;
        }
        try {
            // The key is hex-decoded here rather than charset-encoded, so a 32-hex-character key
            // yields 16 raw key bytes.
            return new String(decryptByAES(hexStringToBytes(data), getAESKeyFromHexString(hexStringSeedKey)));
        } catch (InvalidKeyException e) {
            throw e;
        }
    }


    /**
     * 该函数用于从字节数组中生成一个AES密钥
     *
     * @param seedKey 对应于AES密钥的字节数组
     * @return 生成的AES密钥
     */
    public static SecretKeySpec getAESKeyFromBytes(final byte[] seedKey) {
        // SecretKeySpec does not check AES key sizes, so a wrong size fails only at Cipher.init; a
        // null or empty array throws IllegalArgumentException, which is what
        // getAESKeyFromHexString passes on for an odd-length hex string.
        return new SecretKeySpec(seedKey, "AES");
    }

    /**
     * 该函数用于从十六进制的字符串中生成一个AES密钥
     *
     * @param hexStringSeedKey 对应于AES密钥的十六进制的字符串
     * @return 生成的AES密钥
     */
    public static SecretKeySpec getAESKeyFromHexString(String hexStringSeedKey) {
        if (StringUtil.isEmpty(hexStringSeedKey)) {
            return null;
        }
        byte[] seedKey = hexStringToBytes(hexStringSeedKey);
        return getAESKeyFromBytes(seedKey);
    }

    /**
     * 生成RSA的公钥
     *
     * @param publicKeyBytes 对应于RSA公钥的公钥
     * @return 生成RSA的公钥
     * @throws InvalidKeySpecException
     */
    public static PublicKey getRSAPublicKeyFromBytes(byte[] publicKeyBytes) throws InvalidKeySpecException {
        try {
            // Only X.509 SubjectPublicKeyInfo bytes are accepted; other GeneralSecurityExceptions,
            // such as a missing RSA provider, are wrapped so callers handle one checked type.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new InvalidKeySpecException(e);
        }
    }


    /**
     * 生成RSA的公钥
     *
     * @param rsaPublicKeyString Base64编码的RSA公钥字符串
     * @return 生成RSA的公钥
     * @throws InvalidKeySpecException
     */
    public static PublicKey getRSAPublicKeyFromString(String rsaPublicKeyString) throws InvalidKeySpecException {
        // An empty string short-circuits to null instead of a decode attempt.
        return StringUtil.isEmpty(rsaPublicKeyString) ? null
                : getRSAPublicKeyFromBytes(decodeByBase64(rsaPublicKeyString));
    }

    /**
     * 生成RSA的私钥
     *
     * @param privateKeyBytes 对应于RSA的私钥字节数据
     * @return 生成RSA的私钥
     * @throws InvalidKeySpecException
     */
    public static PrivateKey getRSAPrivateKeyFromBytes(byte[] privateKeyBytes) throws InvalidKeySpecException {
        try {
            // Only PKCS#8 bytes are accepted, with the same wrapping of other failures as the
            // public-key variant.
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new InvalidKeySpecException(e);
        }
    }

    /**
     * 生成RSA的私钥
     *
     * @param rsaPrivateKeyString Base64编码的RSA私钥字符串
     * @return 生成RSA的私钥
     * @throws InvalidKeySpecException
     */
    public static PrivateKey getRSAPrivateKeyFromString(String rsaPrivateKeyString) throws InvalidKeySpecException {
        return StringUtil.isEmpty(rsaPrivateKeyString) ? null
                : getRSAPrivateKeyFromBytes(decodeByBase64(rsaPrivateKeyString));
    }

    /**
     * 使用RSA加密字节数组
     *
     * @param data      待加密的字节数组
     * @param publicKey 公钥
     * @return 使用RSA加密后的字节数组
     */
    public static byte[] encryptByRSAWtihEcbPkcs1(byte[] data, PublicKey publicKey) throws InvalidKeyException {
        // Plaintext is cut into 117-byte blocks that each become 128 bytes, so 300 bytes encrypt
        // as 117 + 117 + 66 into 384 bytes.
        return doCipher("RSA/ECB/PKCS1Padding", Cipher.ENCRYPT_MODE, data, publicKey, RSA_PKCS1_ENCRYPT_BLOCK_MAX_SIZE);
    }

    /**
     * 使用RSA加密字节数组
     *
     * @param data        待加密的字节数组
     * @param publicKeyBs Base64编码的RSA公钥
     * @return 使用RSA加密后的十六进制字符串
     */
    public static String encryptByRSAWtihEcbPkcs1(String data, String publicKeyBs) throws InvalidKeySpecException,
            InvalidKeyException {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(publicKeyBs)) {
            return null;
        }
        try {
            PublicKey publicKey = getRSAPublicKeyFromString(publicKeyBs);
            // The result is hex, so each 128-byte RSA block becomes 256 characters.
            return bytesToHexString(encryptByRSAWtihEcbPkcs1(data.getBytes(), publicKey));
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (InvalidKeyException e) {
            throw e;
        }
    }

    /**
     * 使用RSA解密字节数组
     *
     * @param data       待解密的字节数组
     * @param privateKey 对应于RSA的私钥
     * @return 解密后的字节数组
     */
    public static byte[] decryptByRSAWithEcbPkcs1(byte[] data, PrivateKey privateKey) throws InvalidKeyException {
        // Input is read as consecutive 128-byte ciphertext blocks, and their plaintext pieces are
        // concatenated in order.
        return doCipher("RSA/ECB/PKCS1Padding", Cipher.DECRYPT_MODE, data, privateKey, RSA_PKCS1_DECRYPT_BLOCK_MAX_SIZE);
    }

    /**
     * Runs data through the cipher in blocks of at most blockSize bytes (RSA takes one key-sized
     * block per call). Returns null when the cipher fails for any reason but the key.
     */
    private static byte[] doCipher(String transformation, int mode, byte[] data, Key key, int blockSize)
            throws InvalidKeyException {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // One init serves every block, because doFinal resets the cipher to its initialized
            // state after each call.
            cipher.init(mode, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            // The do-while runs at least once, so empty data still gets one doFinal over zero
            // bytes.
            do {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
                // offset advances by the full block size; the last partial block is sized by
                // Math.min above, and the loop ends once offset reaches or passes the data length.
                offset += blockSize;
            } while (offset < data.length);
            return out.toByteArray();
        } catch (InvalidKeyException e) {
            throw e;
        } catch (GeneralSecurityException | java.io.IOException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * 使用RSA解密字节数组
     *
     * @param data                待解密的十六进制的字符串
     * @param privateKeyBsAsBytes 对应于RSA的私钥字节数据
     * @return 解密后的字符串
     */
    public static String decryptByRSAWithEcbPkcs1(String data, String privateKeyBsAsBytes)
            throws InvalidKeySpecException, InvalidKeyException {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(privateKeyBsAsBytes)) {
            return null;
        }
        try {
            // data is the hex string produced by encryptByRSAWtihEcbPkcs1(String, String), and the
            // key string is Base64 PKCS#8.
            return new String(decryptByRSAWithEcbPkcs1(hexStringToBytes(data),
                    getRSAPrivateKeyFromString(privateKeyBsAsBytes)));
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (InvalidKeyException e) {
            throw e;
        }
    }

    /**
     * 随机生成AES密钥
     *
     * @return 生成的AES密钥
     */
    public static String randomAESKey() {
        // 128 / 8 = 16 characters.
        return randomString(DEFAULT_AES_KEY_LENGTH / 8);
    }

    /**
     * 随机生成字符串
     *
     * @param length 随机生成字符串长度
     * @return 随机生成的字符串
     */
    public static String randomString(int length) {
        // 结果会被用作AES密钥，需使用安全的随机数
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) { // length为多少位
            // nextInt(62) gives indexes 0 to 61, so the string returned by Util.d must have at
            // least 62 characters.
            int number = random.nextInt(62);
            sb.append(Util.d("").charAt(number));
        }
        return sb.toString();
    }

    /**
     * 先AES加密，再RSA加密
     *
     * @param data      待加密的字符串
     * @param secretKey AES密钥
     * @param publicKey RSA公钥
     * @return 加密后的十六进制字符串
     */
    public static String doubleEncrypt(String data, String secretKey, String publicKey) throws InvalidKeyException,
            InvalidKeySpecException {
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(secretKey) || StringUtil.isEmpty(publicKey)) {
            return null;
        }
        try {
            // String.length counts UTF-16 characters, not encoded bytes.
            int dataLength = data.length();
            // The length goes in front as a 32-character binary header, which doubleDecrypt parses
            // back with radix 2 to cut off the trailing filler.
            String dataLengthStr = to32BinaryString(dataLength);
            StringBuffer dataBuffer = new StringBuffer();
            dataBuffer.append(data);
            // Appends dataLength % 16 copies of the Util.d string, so 5 characters get 5 copies
            // and 16 characters get none.
            for (int i = dataLength % 16; i > 0; --i) {
                dataBuffer.append(Util.d(""));
            }

            String data1 = dataLengthStr + dataBuffer.toString();
            // The AES key string is RSA-encrypted and appended; a 16-byte key fits in one 117-byte
            // block, so that tail is exactly 128 bytes, or 256 hex characters, which is the split
            // doubleDecrypt relies on.
            return encryptByAES(data1, secretKey) + encryptByRSAWtihEcbPkcs1(secretKey, publicKey);
        } catch (InvalidKeyException e) {
            throw e;
        } catch (InvalidKeySpecException e) {
            throw e;
        }

    }

    /**
     * 先RSA解密，再AES解密
     *
     * @param encryptedData 加密的字符串
     * @param privateKey    RSA私钥
     * @return [解密后的字符串, AES密钥]
     */
    public static String[] doubleDecrypt(String encryptedData, String privateKey)
            throws InvalidKeySpecException, InvalidKeyException {
        try {
            // The last 256 hex characters are taken as the single RSA block holding the AES key;
            // input shorter than that throws StringIndexOutOfBoundsException.
            String aesKey = decryptByRSAWithEcbPkcs1(encryptedData.substring(encryptedData.length() - 256), privateKey);
            // Everything before that tail is the AES ciphertext, decrypted with the recovered key
            // string.
            String aesDecrypted = decryptByAES(encryptedData.substring(0, encryptedData.length() - 256), aesKey);
            // The first 32 characters are the binary length header; for a header encoding 5,
            // substring(32, 37) keeps the original text and drops the filler after it.
            String aesDecryptedAndCut = aesDecrypted.substring(32, Integer.parseInt(aesDecrypted.substring(0, 32), 2) + 32);
            // The recovered AES key is returned alongside the plaintext.
            return new String[]{aesDecryptedAndCut, aesKey};
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (InvalidKeyException e) {
            throw e;
        }

    }

    /**
     * int转成32位二进制形式
     *
     * @param num 待转换的整数
     * @return 32位二进制字符串
     */
    public static String to32BinaryString(int num) {
        // Integer.toBinaryString gives 1 to 32 characters, with negative numbers taking all 32 in
        // two's complement; 5 gives "101", so 29 Util.d strings are prepended below.
        String binaryString = Integer.toBinaryString(num);
        StringBuffer temp = new StringBuffer();
        int length = binaryString.length();
        int maxLength = 32;
        if (maxLength < length) {
            return null;
        }
        maxLength -= length;
        while (maxLength > 0) {
            temp.append(Util.d(""));
            --maxLength;
        }
        temp.append(binaryString);
        return temp.toString();
    }

    /**
     * 对字符串和密钥签名
     *
     * @param string signString 需要签名的String
     * @param secret signKey 密钥
     * @return 签名结果字符串
     */
    public static native String sign(String string, String secret);

}
