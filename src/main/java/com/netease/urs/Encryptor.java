package com.netease.urs;

/**
 * Encrypts the SDK's locally stored data. LocalDataEncryptorFactory picks the implementation.
 */
public interface Encryptor {
    String getName();

    /** Whether the key already exists and can be used. */
    boolean isReady();

    /** Creates the key if it does not exist yet. */
    void initialize() throws Exception;

    String encrypt(String plainText) throws Exception;

    String decrypt(String cipherText) throws Exception;
}
