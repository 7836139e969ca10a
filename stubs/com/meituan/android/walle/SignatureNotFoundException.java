/*
 * Stand-in for Walle's (the APK channel writer/reader, not served by Maven Central) exception: the APK
 * has no APK Signing Block.
 */
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
