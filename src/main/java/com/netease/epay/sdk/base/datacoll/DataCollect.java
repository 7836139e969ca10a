/*
 * Batches data points in memory and ships them through send tasks. append notifies an optional
 * listener and caches each point; once the cache reaches the batch size, it is copied into an
 * array, handed to a RamDataSendTask and cleared. init picks the disk cache directory, fills the
 * shared fixed params and sets the send URL, key and batch size. uploadDiskDps hands the files in
 * that directory to a DiskDataSendTask.
 */
package com.netease.epay.sdk.base.datacoll;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.datac.DCListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataCollect {
	private static List<DataPoint> cachePoints = new ArrayList<>(15);
	// max cache number
	private static int size = 6;
	private static DCListener dcListener;

	private static String dcFileDir;

	public static final String DC_DISK_FILE_SUFFIX = ".epaydc";
	private static final String DC_DISK_DIR = "epaysdkdc_";


	/**
	 * With loghub tracking off, the point is dropped and the listener is not called. Example: with
	 * size 6 the sixth append sends all six points; a size of 0 or less sends on every append.
	 */
	public static void append(DataPoint dp) {
		synchronized (DataCollect.class) {
			if (!DATrackUtil.enableLoghub) return;

			if (dcListener != null) {
				dcListener.dc(dp);
			}
			cachePoints.add(dp);
			if (cachePoints.size() >= size) {
				DataPoint[] request = cachePoints.toArray(new DataPoint[0]);
				new RamDataSendTask().execute(request);
				cachePoints.clear();
			}
		}
	}

	/**
	 * A static synchronized method locks DataCollect.class, the same monitor append uses, so both
	 * see one consistent cache.
	 */
	synchronized public static void flush() {
		if (cachePoints.size() > 0) {
			DataPoint[] request = cachePoints.toArray(new DataPoint[0]);
			new RamDataSendTask().execute(request);
			cachePoints.clear();
		}
	}

	public static DCListener getDcListener() {
		return dcListener;
	}

	public static String getDiskCacheDir() {
		return dcFileDir;
	}

	/**
	 * 外部储存的文件路径，取不到时使用内部文件目录
	 */
	private static String getExternalFilePath(Context context, String dirName, boolean isFileName) {
		// Falls back to internal storage when external storage is unavailable, and returns null if
		// neither directory is available.
		Context applicationContext = context.getApplicationContext();
		File file = applicationContext.getExternalFilesDir(null);
		if (file == null) {
			file = context.getApplicationContext().getFilesDir();
		}

		String rootDir = null;
		if (file != null) {
			String rootPath = file.getAbsolutePath();
			rootDir = rootPath + File.separator + dirName;
			if (!isFileName) {
				// 目录以/结尾
				rootDir = rootDir + File.separator;
			}
		}
		return rootDir;
	}

	public static void init(Context context, String loghubUrl, String app_key, int cacheNum) {
		// The directory is set only on the first init; later calls keep it.
		if (dcFileDir == null) {
			dcFileDir = getExternalFilePath(context, DC_DISK_DIR, false);
		}

		/*********************BaseDataPointWrapper static method*******************************************************/
		BaseDataPointWrapper.initFixedParams(context, app_key);
		// An empty URL keeps the current postUrl.
		if (!TextUtils.isEmpty(loghubUrl)) {
			DataSendTask.postUrl = loghubUrl;
		}
		DataSendTask.HB_key = app_key;
		size = cacheNum;
	}

	public static void setDcListener(DCListener dcListener) {
		DataCollect.dcListener = dcListener;
	}

	public static void uploadDiskDps() {
		// Does nothing before init, or when the directory is missing or empty.
		if (dcFileDir == null) return;

		File diskFile = new File(dcFileDir);
		if (diskFile.exists() && diskFile.isDirectory()) {
			File[] files = diskFile.listFiles();
			if (files != null && files.length > 0) {
				new DiskDataSendTask().execute(files);
			}
		}
	}
}
