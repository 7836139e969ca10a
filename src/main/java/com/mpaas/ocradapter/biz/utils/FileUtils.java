/*
 * Static file helpers: checking whether external storage is mounted, copying assets or streams
 * into files, creating directories, deleting recursively and reading a whole file into a string.
 * Methods that return int report SUCCESS (0) or FAILED (-1). streamToFile and assetToFile first
 * ensure the target's parent exists through checkParentPath, which calls createDir.
 */
package com.mpaas.ocradapter.biz.utils;

import android.content.Context;
import android.os.Environment;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

	protected static final String	TAG			= "FileUtils";

	public static final int SUCCESS = 0;
	public static final int FAILED = -1;

	/**
	 * True only when the external storage state equals MEDIA_MOUNTED; an exception from the state
	 * query yields false.
	 */
	public static boolean IsCanUseSdCard() {
		boolean result = false;
		try {
			result = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception ex) {
			LoggerFactory.getTraceLogger().warn(TAG, ex);
		}
		return result;
	}

	/**
	 * Returns FAILED when the asset cannot be opened, and otherwise whatever streamToFile returns;
	 * the input stream is closed here, not by streamToFile.
	 */
	public static int assetToFile(Context context, String fromPath, File toFile) {
		InputStream is = null;
		int result = FAILED;
		try {
			is = context.getAssets().open(fromPath);
			result = streamToFile(toFile, is, false);
		} catch (Exception ex) {
			LoggerFactory.getTraceLogger().error(TAG, ex);
		} finally {
			try {
				is.close();
			} catch (Exception ex) {
				LoggerFactory.getTraceLogger().error(TAG, ex);
			}
		}
		return result;
	}

	public static void checkParentPath(File file) {
		// getParentFile is null for a bare name such as "a.txt", and then nothing is created.
		File parentFile = file.getParentFile();
		if (parentFile != null && !parentFile.isDirectory()) {
			createDir(parentFile);
		}
	}

	public static int createDir(File dirPath) {
		// A plain file in the way is deleted so that the directory can take its place; mkdirs also
		// creates any missing ancestors.
		if (dirPath.exists()) {
			if (dirPath.isDirectory())
				return SUCCESS;
			else
				dirPath.delete();
		}
		return dirPath.mkdirs() ? SUCCESS : FAILED;
	}

	/**
	 * Returns false for null or a path that does not exist. For a directory, children are deleted
	 * depth first and every result is ANDed, so one failed child makes the whole call false while
	 * the others are still attempted.
	 */
	public static boolean delete(File f) {
		boolean result = true;
		if (f != null) {
			if (f.isFile() && f.exists()) {
				return f.delete();
			} else if (f.isDirectory() && f.exists()) {
				File[] files = f.listFiles();
				if (files != null && files.length > 0) {
					for (File child : files) {
						result &= delete(child);
					}
				}
				result &= f.delete();
				return result;
			}
		}
		return false;
	}

	/**
	 * Bytes are decoded with the platform default charset; an empty file and a failed read both
	 * return "", which callers cannot tell apart.
	 */
	public static String getFileContent(String filePath){
		StringBuilder sBuilder = null;
		FileInputStream ins = null;
		try {
			ins = new FileInputStream(filePath);
			byte[] buf = new byte[1024];
			int bufRead;
			sBuilder = new StringBuilder("");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while((bufRead = ins.read(buf)) > 0)
			{
				bos.write(buf, 0, bufRead);
			}
			sBuilder.append(new String(bos.toByteArray()));
		} catch (Exception e) {
			sBuilder = null;
			e.printStackTrace();
		}finally {
			if (ins != null){
				try {
					ins.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sBuilder != null ? sBuilder.toString() : "";
	}

	/**
	 * Null when external storage is not mounted.
	 */
	public static String getSDPath() {
		if (!IsCanUseSdCard()) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Recurses up to the first existing ancestor, then creates one level at a time on the way
	 * back; for example, with /a present, /a/b/c creates b and then c, and returns true only if
	 * every level is a directory.
	 */
	public static boolean mkDir(File file) {
		if (file.getParentFile().exists()) {
			file.mkdir();
			if (file.exists() && file.isDirectory()) {
				return true;
			} else {
				return false;
			}
		} else {
			boolean result = true;
			result &= mkDir(file.getParentFile());
			file.mkdir();
			if (result && file.exists() && file.isDirectory()) {
				return true;
			} else {
				return false;
			}
		}
	}

	private static final int BUF_SIZE = 32768;

	/**
	 * With append false the file is truncated first. The caller keeps ownership of the input
	 * stream, which is read to the end but not closed here.
	 */
	public static int streamToFile(File file, InputStream is, boolean append) {
		int result = SUCCESS;
		checkParentPath(file);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			byte[] buf = new byte[BUF_SIZE];
			int bufferedBytes;
			while ((bufferedBytes = is.read(buf)) != -1)
				out.write(buf, 0, bufferedBytes);
			out.flush();
		} catch (Exception ex) {
			result = FAILED;
			LoggerFactory.getTraceLogger().error(TAG, ex);
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				LoggerFactory.getTraceLogger().error(TAG, e);
			}
		}
		return result;
	}

}
