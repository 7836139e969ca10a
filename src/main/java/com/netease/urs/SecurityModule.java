package com.netease.urs;

import com.netease.urs.err.URSException;

/**
 * The URS SDK's crypto: local storage encryption, SM4 for payloads with RSA-wrapped keys, and the
 * app's signature. DatCryptoProvider implements it with keys read from the app's dat files.
 */
public interface SecurityModule {

    String encryptForLocal(String json) throws URSException;

    String decryptForLocal(String encryptText) throws URSException;

    Sm4EncryptResult sm4Encrypt(String content) throws URSException;

    String sm4Decrypt(String key, String iv, String enc) throws URSException;

    String encryptWithServerKey(String str) throws URSException;

    String encryptWithErrorLogKey(String str) throws URSException;

    String encryptWithDeviceInfoKey(String str) throws URSException;

    String encryptWithConsts(String str) throws URSException;

    String getSignatureHex() throws URSException;
}
