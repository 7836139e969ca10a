/*
 * Encrypts byte arrays with AES in CBC mode with PKCS5 padding, using a caller-supplied key and
 * the constant IV, through one static method.
 */
package app.download;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final String ALGORITHM = "AES";

	private static final String IV = "4306020520119888";

	/** Encrypts the data with AES/CBC; returns null when encryption fails. */
	public static byte[] encrypt(byte[] data, byte[] key) {
		try {
			// The IV is the constant's bytes in the platform default charset; AES/CBC needs
			// exactly 16 bytes, or init fails and null is returned.
			IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key,
					ALGORITHM), iv);
			// PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input gives 32 bytes and a
			// 16-byte input also gives 32.
			return cipher.doFinal(data);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException
				| InvalidKeyException | IllegalBlockSizeException
				| BadPaddingException | InvalidAlgorithmParameterException e) {
			// A key that is not 16, 24 or 32 bytes long ends up here, so callers must treat null
			// as failure.
			return null;
		}
	}

}
