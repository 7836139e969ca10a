/*
 * Resolves storage paths under a root directory set by init, and reads and writes whole files.
 * init must run first, because pathOf prefixes every path with rootDir and the getters return the
 * context and uid it stores. getWritePath creates the type's directory on demand, while
 * getReadPath returns null for absent files. The load and save helpers read or write entire files
 * and return null or -1 on failure.
 */
package com.netease.share.sticker.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DependentUtils {

	public static enum StorageType {
		Sticker, ExternalBmp, Temp
	}

	static final String STICKER_DIR = "sticker/";
	static final String EXTERNAL_BMP_DIR = "external_bmp/";
	static final String TEMP_DIR = "temp/";

	private static Context context;

	private static String uid;

	private static String rootDir;

	/**
	 * Joins root and subdirectory with no separator added, so rootPath must end with one: root
	 * "/r/" and ExternalBmp give "/r/external_bmp/".
	 */
	private static String pathOf(StorageType type) {
		String dir = rootDir;
		String subdir;
		switch (type) {
		case Sticker:
			subdir = STICKER_DIR;
			break;
		case ExternalBmp:
			subdir = EXTERNAL_BMP_DIR;
			break;
		case Temp:
		default:
			subdir = TEMP_DIR;
			break;
		}

		return dir + subdir;
	}

	/**
	 * Cuts at the last dot: "a.b.png" gives "a.b" and ".png" gives an empty string. Null, empty or
	 * dot-free names come back unchanged.
	 */
	public static String getFileNameNoEx(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int index = filename.lastIndexOf('.');
			if ((index > -1) && (index < (filename.length()))) {
				return filename.substring(0, index);
			}
		}
		return filename;
	}

	public static String getReadPath(String filename, StorageType type) {
		String path = pathOf(type) + filename;
		File f = new File(path);
		if(!f.exists()) {
			return null;
		}
		return path;
	}

	public static String getUid() {
		return uid;
	}

	/**
	 * Creates the type's directory if it is missing and ignores whether mkdirs succeeded; the file
	 * itself is not created.
	 */
	public static String getWritePath(String filename, StorageType type) {
		String path = pathOf(type);

		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		return path + filename;
	}

	public static void init(Context ctx, String strUid, String rootPath) {
		context = ctx;
		uid = strUid;
		rootDir = rootPath;
	}

	/**
	 * Sizes the array from the file length cast to int, then keeps reading until the remaining
	 * count reaches zero. A missing file or a read error returns null.
	 */
	public static byte[] load(String filePath) {
		File file = null;
		FileInputStream fis = null;
		try {
			file = new File(filePath);
			int len = (int) file.length();
			byte[] b = new byte[len];
			fis = new FileInputStream(file);
			int offset = 0;
			do {
				int readlen = fis.read(b, offset, len);
				offset += readlen;
				len = len - readlen;
			} while (len != 0);
			fis.close();
			return b;
		} catch (FileNotFoundException e) {
			return null;

		} catch (IOException e) {
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String loadAsString(String filePath) {
		if (new File(filePath).exists()) {
			byte[] b = load(filePath);
			// Decodes with the platform default charset.
			return new String(b);
		} else {
			return null;
		}
	}

	/**
	 * Closes input in its finally block. On failure the partial file is deleted and -1 is
	 * returned; otherwise the written file's length is returned.
	 */
	public static long save(InputStream input, String filePath) {
		FileOutputStream output = null;
		File f = new File(filePath);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		try {
			f.createNewFile();
			output = new FileOutputStream(f);
			byte[] buffer = new byte[8192];

			int len = 0;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			return f.length();
		} catch (IOException e) {
			if (f.exists()) {
				f.delete();
			}
			Log.e("file", "save is to " + filePath + " failed: "
					+ e.getMessage());

			return -1;
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A null content writes an empty file; text is encoded with the default charset.
	 */
	public static long save(String filePath, String content) {
		if (content == null) {
			return save(new byte[0], filePath);
		}
		return save(content.getBytes(), filePath);
	}

	/**
	 * Returns -1 for an empty path, a path with no parent, or a write error; otherwise returns the
	 * file's length after writing.
	 */
	public static long save(byte[] b, String filePath) {
		FileOutputStream output = null;
		if (TextUtils.isEmpty(filePath)) {
			return -1;
		}
		File file = new File(filePath);

		if (file.getParentFile() == null) {
			return -1;
		}

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			file.createNewFile();
			output = new FileOutputStream(file);
			output.write(b);
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			return -1;
		}

		return file.length();
	}

	public static Context getContext() {
		return context;
	}
}
