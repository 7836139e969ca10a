/*
 * Background task that turns data points into a request body and posts it. dataPoints2request
 * builds the plain payload. sendRquest encrypts it, posts it with the shared OkHttp client and
 * tries once more after a failure. The URL and key are static fields set by DataCollect.init.
 */
package com.netease.epay.sdk.base.datacoll;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.netease.epay.sdk.base.okhttp.GzipRequestInterceptor;
import com.netease.epay.sdk.base.util.LoghubUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 数据发送
 * 1. http请求
 * 2. 包装数据
 */
public abstract class DataSendTask<T> extends AsyncTask<T, Integer, String> {
	/**
	 * Sending is skipped entirely while this is empty.
	 */
	protected static String HB_key;
	protected static String postUrl = "https://collector.example";
	// content type
	private static final MediaType contentType = MediaType.parse("text/plain; charset=UTF-8");
	// max retry count
	private static final int RETRY_MAX = 1;
	// attempts made by the current sendRquest call
	private int retry = 0;

	//data points to request string
	protected String dataPoints2request(DataPoint[] dataPoints) {
		return LoghubUtil.buildData(dataPoints);
	}

	// request to server
	protected boolean sendRquest(String rowStringBody) {
		// Returns false without any network call when there is no key or when encryption gives an
		// empty body.
		boolean isSuccess = false;
		if (TextUtils.isEmpty(HB_key)) {
			return isSuccess;
		}
		LogUtil.d("DataSendTask_wrapData:" + rowStringBody);
		// builder to okhttp request
		String data = LoghubUtil.buildEncryptedData(rowStringBody);
		if (TextUtils.isEmpty(data)) {
			return isSuccess;
		}

		Request.Builder builder = new Request.Builder();
		builder.addHeader("X-Content-Type", "application/json");
		builder.url(postUrl);
		builder.post(RequestBody.create(contentType, data));

		// retry is reset for each call. With RETRY_MAX 1 each sendRquest call makes at most two
		// attempts.
		retry = 0;
		while (retry <= RETRY_MAX) {
			Response response = null;
			try {
				response = sOkHttpClient.newCall(builder.build()).execute();
				if (response != null) {
					LogUtil.d("DataSendTask:code" + response.code() + "msg" + response.message());
					// Success means an HTTP 2xx code; any other code, or an IOException, leads to
					// the next attempt. Example: a 500 and then a 200 returns true after two
					// calls.
					isSuccess = response.isSuccessful();
				}
			} catch (IOException e) {
				e.printStackTrace();
				LogUtil.d("DataSendTask:Exception:" + e.getMessage());
			} finally {
				if (response != null) {
					// Closing each response frees its connection before the next attempt.
					response.close();
				}
				retry++;
			}

			if (isSuccess) {
				return isSuccess;
			}
		}
		return isSuccess;
	}

	/**
	 * One client for all tasks, built by the first task with a GzipRequestInterceptor, 8-second
	 * connect and read timeouts and a 12-second write timeout.
	 */
	private static OkHttpClient sOkHttpClient;

	DataSendTask() {
		if (sOkHttpClient == null) {
			sOkHttpClient = new OkHttpClient.Builder()
					.addInterceptor(new GzipRequestInterceptor(true))
					.writeTimeout(12, TimeUnit.SECONDS)
					.connectTimeout(8, TimeUnit.SECONDS)
					.readTimeout(8, TimeUnit.SECONDS)
					.build();
		}
	}
}
