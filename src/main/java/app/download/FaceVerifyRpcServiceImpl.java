/*
 * Implements the SDK's FaceVerifyRpcService by forwarding each call to a proxy from a single
 * RpcClient. SMS and plain OCR calls go to SmsOcrService; identity OCR, init and validate go to
 * FaceVerifyService. The constructor registers the context with the base class and builds the
 * client, which fixes the gateway URL, the app and workspace headers and the signing mode for
 * every later call.
 */
package app.download;

import android.content.Context;

import com.alipay.zoloz.android.net.FaceVerifyRpcService;

public final class FaceVerifyRpcServiceImpl extends FaceVerifyRpcService {

	public final RpcClient rpcClient;


	public FaceVerifyRpcServiceImpl(Context context, String appId, String workspaceInfo, String GWUrl, boolean isSecured) {
		setContext(context);
		// isSecured makes RpcClient install the signed invoker instead of the default one.
		rpcClient = new RpcClient(context, appId, workspaceInfo, GWUrl, isSecured);
	}


	@Override
	public final SmsCodeResult sendSMSCode(SmsCodeRequest smsCodeRequest) {
		// Each call asks the client for a proxy again, and getService sets that proxy's context to
		// unsigned and unencrypted first.
		return rpcClient.getService(SmsOcrService.class).sendSMSCode(smsCodeRequest);
	}


	@Override
	public final OcrResult ocr(OcrRequest ocrRequest) {
		return rpcClient.getService(SmsOcrService.class).ocr(ocrRequest);
	}


	@Override
	public final OcrIdentifyResult ocrIdentify(OcrIdentifyRequest ocrIdentifyRequest) {
		return rpcClient.getService(FaceVerifyService.class).ocrIdentify(ocrIdentifyRequest);
	}


	@Override
	public final InitResult faceVerifyInit(InitRequest initRequest) {
		return rpcClient.getService(FaceVerifyService.class).faceVerifyInit(initRequest);
	}


	@Override
	public final FaceVerifyValidateResult faceVerifyValidate(FaceVerifyValidateRequest faceVerifyValidateRequest) {
		return rpcClient.getService(FaceVerifyService.class).faceVerifyValidate(faceVerifyValidateRequest);
	}


	@Override
	public final SmsCodeResult checkSMSCode(SmsCodeRequest smsCodeRequest) {
		return rpcClient.getService(SmsOcrService.class).checkSMSCode(smsCodeRequest);
	}
}
