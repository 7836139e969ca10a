/*
 * Computes a file's MD5 as 32 lowercase hex digits, returning null if the file is missing or
 * reading fails.
 */
package app.sdk.net;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * @ClassName FileMd5
 *
 * 用于计算文件的md5
 *
 */
public class FileMd5 {

	public static String md5(String filePath) {
		String value = null;
		FileInputStream in = null;
		try {
			byte[] buffer = new byte[8192];
			MessageDigest digest = MessageDigest.getInstance("MD5");
			File f = new File(filePath);
			if (f.exists()) {
				in = new FileInputStream(f);
				int len;
				// Reads in 8 KB chunks, so a large file never has to fit in memory.
				while ((len = in.read(buffer)) != -1) {
					digest.update(buffer, 0, len);
				}
				in.close();
				byte[] bytes = digest.digest();
				BigInteger bi = new BigInteger(1, bytes);
				value = bi.toString(16);
				// BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints
				// 31 digits and gets one '0' prefixed here.
				if (value.length() < 32) {
					// 左侧补0到32位
					int offset = 32 - value.length();
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < offset; i++) {
						sb.append('0');
					}
					sb.append(value);
					value = sb.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
}
