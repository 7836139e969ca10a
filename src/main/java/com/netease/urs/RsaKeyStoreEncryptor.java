/*
 * Encrypts and decrypts strings with a 2048-bit RSA key pair kept in the Android key store under
 * the given alias. initialize creates the pair when the alias is absent, and encrypt and decrypt
 * do the same lazily, so any of them may be called first. Encryption splits the UTF-8 bytes into
 * chunks of at most 240 bytes, encrypts each with PKCS#1 padding and hex-encodes the joined
 * blocks. Decryption reverses this in 256-byte blocks. Empty input yields null, as does an alias
 * whose entry is not a private-key entry.
 */
package com.netease.urs;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.netease.urs.utils.LogcatUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;

public class RsaKeyStoreEncryptor extends AbstractEncryptor {

    private static final String TAG = "r3";

    public RsaKeyStoreEncryptor(Context context, String alias) {
        super(context, alias);
    }

    @Override
    public String getName() {
        return "RSAKeyStoreEncryptor";
    }

    @Override
    public String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // The key pair is created on first use if missing, so encrypt works without a prior
        // initialize.
        if (!keyStore.containsAlias(alias)) {
            generateKeyPair();
        }

        String cipherData = null;
        // A separate key store instance is loaded for the entry lookup. load(null) opens the
        // AndroidKeyStore provider.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        // Any other entry type makes the method return null instead of throwing.
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            // Encryption needs only the public key, which is taken from the certificate stored
            // with the entry.
            PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
            byte[] dataInBytes = data.getBytes(StandardCharsets.UTF_8);

            int inputLen = dataInBytes.length;
            int offSet = 0;
            List<byte[]> cipherBytesList = new ArrayList<>();
            while (inputLen - offSet > 0) {
                // 240 stays under the PKCS#1 v1.5 limit of 256 - 11 = 245 bytes for a 2048-bit
                // key. Example: 500 bytes give chunks of 240, 240 and 20. Each chunk encrypts to
                // 256 bytes, making 768 bytes or 1536 hex characters.
                int size = 240;
                if (240 > inputLen - offSet) {
                    size = inputLen - offSet;
                }
                // 对数据分段加密
                byte[] tmpData = new byte[size];
                System.arraycopy(dataInBytes, offSet, tmpData, 0, tmpData.length);
                byte[] encryptedBytes = encryptBlock(tmpData, publicKey);
                cipherBytesList.add(encryptedBytes);
                offSet += size;
            }
            // Block lengths are totalled first so the ByteBuffer is sized exactly. array() then
            // returns only the joined blocks.
            int totalCipherLength = 0;
            for (byte[] bytes : cipherBytesList) {
                totalCipherLength += bytes.length;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(totalCipherLength);
            for (byte[] bytes : cipherBytesList) {
                byteBuffer.put(bytes);
            }
            byte[] cipherData0 = byteBuffer.array();
            cipherData = HexUtils.toHexString(cipherData0);
        }
        return cipherData;
    }

    @Override
    public String decrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        if (!keyStore.containsAlias(alias)) {
            generateKeyPair();
        }
        String plainData = null;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();

            byte[] decryptedBytes;
            // The hex text is turned back into bytes. Each 256-byte slice is one ciphertext block
            // as produced by encrypt.
            byte[] dataInBytes = HexUtils.fromHexString(data);

            int inputLen = dataInBytes.length;
            int offSet = 0;
            List<byte[]> plainBytesList = new ArrayList<>();
            while (inputLen - offSet > 0) {
                // The block size is fixed at 256 because each block from encrypt is a full
                // modulus-length ciphertext. The input length must therefore be a multiple of 256.
                int size = 256;
                // 对数据分段解密
                byte[] tmpData = new byte[size];
                System.arraycopy(dataInBytes, offSet, tmpData, 0, tmpData.length);
                byte[] decryptedBytes0 = decryptBlock(tmpData, privateKey);
                plainBytesList.add(decryptedBytes0);
                offSet += size;
            }
            int totalPlainLength = 0;
            for (byte[] bytes : plainBytesList) {
                totalPlainLength += bytes.length;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(totalPlainLength);
            for (byte[] bytes : plainBytesList) {
                byteBuffer.put(bytes);
            }
            decryptedBytes = byteBuffer.array();
            // Plain chunks are joined before UTF-8 decoding, so a multi-byte character split
            // across two 240-byte chunks comes back whole.
            plainData = new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        return plainData;
    }

    @Override
    public void initialize() throws Exception {
        generateKeyPair();
    }

    /**
     * Does nothing when the alias already exists, so repeated initialize calls reuse the same
     * pair.
     */
    private void generateKeyPair() throws Exception {
        if (!keyStore.containsAlias(alias)) {
            long now = System.currentTimeMillis();
            LogcatUtils.i(TAG, "GenerateKeyPair Start...");
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid from now until 999 years ahead.
            end.add(Calendar.YEAR, 999);
            // The padding authorized here must match the RSA/ECB/PKCS1Padding transformation in
            // encryptBlock and decryptBlock, or the key store rejects the cipher init.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA512)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .build());
            generator.generateKeyPair();
            LogcatUtils.ih(TAG, "GenerateKeyPair End, cost: " + (System.currentTimeMillis() - now) + "ms");
        }
    }

    /**
     * A new Cipher is obtained per call, and each doFinal handles exactly one RSA block.
     */
    private byte[] decryptBlock(byte[] src, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(src);
    }

    private byte[] encryptBlock(byte[] src, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(src);
    }

}
