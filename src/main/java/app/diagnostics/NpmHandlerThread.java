/*
 * Background HandlerThread that takes NpmInfo from record and handles it on its own looper. For
 * each entry it sends the JSON text to the callback and then the object to the reporter, one
 * message at a time in arrival order.
 */
package app.diagnostics;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.netease.epay.sdk.base.npm.NpmInfo;

public class NpmHandlerThread extends HandlerThread implements NpmRecorder {

	private DataCallback callback;

	private NpmReporter reporter;

	@SuppressLint("HandlerLeak")
	private Handler handler;

	public NpmHandlerThread(NpmReporter reporter, DataCallback callback) {
		super("OkHttpNpmHandlerThread");
		this.reporter = reporter;
		this.callback = callback;
	}

	/**
	 * Entries are dropped until startRecording has set the handler.
	 */
	@Override
	public void record(NpmInfo npmInfo) {
		if (handler != null) {
			Message message = new Message();
			message.obj = npmInfo;
			handler.sendMessage(message);
		}
	}

	@Override
	public boolean isRunning() {
		return isAlive();
	}

	/**
	 * start must come before getLooper, which waits for the new thread's looper; when the thread
	 * is already alive, no second handler is created.
	 */
	@Override
	public void startRecording() {
		if (!isAlive()) {
			super.start();
			handler = new Handler(getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					NpmInfo npmInfo = (NpmInfo) msg.obj;
					if (callback != null) {
						callback.onData(npmInfo.toJSON());
					}
					if (reporter != null) {
						reporter.report(npmInfo);
					}
				}
			};
		}
	}
}
