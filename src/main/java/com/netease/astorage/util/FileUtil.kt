package com.netease.astorage.util

import java.io.File
import java.io.FileOutputStream

/**
 * File helpers: copy, append, delete and folder size.
 */
object FileUtil {

	/** Copies source over target, making target's folder; false when source is no file or on error. */
	@JvmStatic
	fun copyFile(source: File, target: File): Boolean {
		if (!source.isFile) {
			return false
		}
		return try {
			target.parentFile?.mkdirs()
			source.inputStream().use { input ->
				FileOutputStream(target).use { input.copyTo(it) }
			}
			true
		} catch (e: Exception) {
			LogUtil.e("FileUtil", e)
			false
		}
	}

	/** Appends content to the file at path, making the file and its folder when missing. */
	@JvmStatic
	fun appendFile(content: String, path: String): Boolean {
		return try {
			val file = File(path)
			file.parentFile?.mkdirs()
			file.appendText(content)
			true
		} catch (e: Exception) {
			LogUtil.e("FileUtil", e)
			false
		}
	}

	/** Deletes the file, or the folder with all it holds. */
	@JvmStatic
	fun deleteFile(file: File?): Boolean {
		return file != null && file.exists() && file.deleteRecursively()
	}

	@JvmStatic
	fun deleteFile(path: String?): Boolean {
		return !path.isNullOrEmpty() && deleteFile(File(path))
	}

	/** The size of everything under folder, in whole megabytes. */
	@JvmStatic
	fun getFolderSizeMB(folder: File): Long {
		return folder.walkTopDown().filter { it.isFile }.sumOf { it.length() } / (1024L * 1024L)
	}
}
