package com.netease.urs;

/**
 * One SM4 encryption: the fresh key and IV it used, and the cipher text.
 */
public class Sm4EncryptResult {
    private final String key;
    private final String iv;
    private final String enc;

    public Sm4EncryptResult(String key, String iv, String enc) {
        this.key = key;
        this.iv = iv;
        this.enc = enc;
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    public String getEnc() {
        return enc;
    }
}
