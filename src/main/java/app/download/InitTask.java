/*
 * Runs the face verification init request on whatever thread executes it and reports to a loading
 * screen's callback. It calls faceVerifyInit on the registered RPC service and treats code Z5110
 * as success, passing the result data on; any other code passes the code and message. A thrown
 * error is logged and recorded, and when a callback is set the activity is sent Z1012.
 */
package app.download;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.face.log.RecordLevel;
import com.alipay.face.log.RecordService;
import com.alipay.face.ui.FaceLoadingActivity;
import com.alipay.zoloz.android.net.FaceVerifyRpcService;

public final class InitTask implements Runnable {

	public final InitRequest request;

	public final InitCallback callback;

	public InitTask(InitRequest request, InitCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		InitResult result = null;
		FaceVerifyRpcService service = FaceVerifyRpcService.getRpcService();
		try {
			// A null result takes the else branch, where reading result.code with a callback set
			// throws; the catch below turns that into Z1012.
			result = service.faceVerifyInit(request);
			// "Z5110" is handled as a successful init
			if (result != null && "Z5110".equalsIgnoreCase(result.code)) {
				// Returning right after delivery means the success event is recorded only when
				// there is no callback.
				if (callback != null) {
					((FaceLoadingActivity.b) callback).a(result.data);
					return;
				}
				RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG,
						"faceVerifyInit", "status", "success", "content", JSON.toJSONString(result));
			} else if (callback != null) {
				((FaceLoadingActivity.b) callback).a(result.code, result.message);
			}
		} catch (Throwable e) {
			Log.e("NetworkPresenter", "init error", e);
			// The new result only carries the exception message into the failure record.
			result = new InitResult();
			result.errorMessage = e.getMessage();
			RecordService.getInstance()
					.recordEvent(RecordLevel.LOG_ERROR, "faceVerifyInit", "status", "error", "errMsg",
							Log.getStackTraceString(e));
			// Without a callback, the failure is only logged and recorded.
			if (callback != null) {
				String msg = result.errorMessage;
				RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "netInitRes", "netSuccess",
						"false", "code", "Z1012", "msg", msg);
				// The callback's enclosing FaceLoadingActivity receives the failure code.
				FaceLoadingActivity activity = ((FaceLoadingActivity.b) callback).this$0;
				activity.a("Z1012");
			}
		}
	}

}
