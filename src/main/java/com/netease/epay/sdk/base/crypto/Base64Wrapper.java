/*
 * Base64 encoding and decoding that use the native Crypto routines when CryptoProxy enables them.
 * Otherwise they use the Java SdkBase64 codec and pass its input and result on for a background
 * cross-check.
 */
package com.netease.epay.sdk.base.crypto;

import com.netease.epay.brick.crypto.Crypto;
import com.netease.epay.sdk.base.util.SdkBase64;

public class Base64Wrapper {

	/****************************Base64****************************************************/
	public static byte[] decode(String base64) {
		byte[] result;

		if (CryptoProxy.getProxy().isNativeCryptoEnable()) {
			result = Crypto.base64Decode(base64);
		} else {
			result = SdkBase64.decode(base64);
			// Argument order matters: input first, then the method tag, then the Java result last,
			// as handleCryptoMessage reads it.
			CryptoProxy.getProxy().verifyCryptoMethod(base64, CryptoMethod.CRYPTO_BASE64DECODE_METHOD, result);
		}
		return result;
	}

	public static String encode(byte[] input) {
		String result;

		if (CryptoProxy.getProxy().isNativeCryptoEnable()) {
			result = Crypto.base64Encode(input);
		} else {
			result = SdkBase64.encode(input);
			CryptoProxy.getProxy().verifyCryptoMethod(input, CryptoMethod.CRYPTO_BASE64ENCODE_METHOD,result);
		}
		return result;
	}

}
