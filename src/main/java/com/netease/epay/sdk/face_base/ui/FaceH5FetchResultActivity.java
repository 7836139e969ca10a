/*
 * Asks the server for the face result after the H5 face step, using the controller registered
 * under "faceH5", then records a tracking event and closes. WebankBiz.fetchFaceResult receives the
 * controller's common body, bizType, uuid and verifyId. Success sets the controller's
 * isFaceFetchSuccess and reports "000000". Failure reports the server's code and message, tagged
 * with errorSource "after".
 */
package com.netease.epay.sdk.face_base.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.face.model.FetchFaceResultResp;
import com.netease.epay.sdk.face.net.WebankBiz;
import com.netease.epay.sdk.face_base.R;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;
import com.netease.epay.sdk.face_base.controller.FaceH5Controller;

import java.util.HashMap;
import java.util.Map;

public class FaceH5FetchResultActivity extends SdkActivity {


    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_transparent);
        fetchFaceResult();
    }

    private void fetchFaceResult() {
        FaceH5Controller controller = getFaceController();
        // The controller is looked up from the router at this moment, and the same instance is
        // then used inside both callbacks.
        WebankBiz.fetchFaceResult(this, controller.getDataForFace(), controller.getBizType(), controller.uuid, controller.verifyId, new NetCallback<FetchFaceResultResp>() {
            @Override
            public void success(FragmentActivity act, FetchFaceResultResp requestData) {
                Map<String, String> map = new HashMap<>();
                map.put("result", "SUCCESS");
                map.put("frid", clientRequestId);
                // retcode is passed as null; trackData adds realname state, bizType and provider
                // to this map.
                trackData(null, "faceResult", "callResult", map);
                controller.isFaceFetchSuccess = true;
                closeFaceController("000000", act.getResources().getString(R.string.epaysdk_face_succ));
            }

            @Override
            public void onUnhandledFail(FragmentActivity act, NewBaseResponse response) {
                Map<String, String> map = new HashMap<>();
                map.put("result", "FAILED");
                map.put("errorSource", "after");
                map.put("errorCode", response.retcode);
                map.put("errorMsg", response.retdesc);
                map.put("frid", clientRequestId);
                trackData(null, "faceResult", "callResult", map);
                closeFaceController(response.retcode, response.retdesc);
            }
        });
    }

    /**
     * Resolved through ControllerRouter by the "faceH5" key on each call, not stored in the
     * activity.
     */
    private FaceH5Controller getFaceController() {
        return (FaceH5Controller) ControllerRouter.getController("faceH5");
    }

    protected void closeFaceController(String code, String msg) {
        finish();
        FaceH5Controller controller = getFaceController();
        // The activity goes to deal only when the code is "000000"; every other code passes null.
        if (controller != null) {
            // 仅成功时把当前页面作为 activity 带回
            controller.deal(new BaseEvent(code, msg, !"000000".equals(code) ? null : this));

        }
    }

    /**
     * Tracks only when a controller exists. A supplied map is filled in place, and a null one is
     * replaced by a new map. bizType may be null when getTrackDataBizType matches no case.
     */
    public void trackData(String retcode, String code, String type, Map<String, String> valueMap) {
        BaseFaceController controller = getFaceController();
        if (controller != null) {
            Map<String, String> map = valueMap == null ? new HashMap<String, String>() : valueMap;
            map.put("isRealName", String.valueOf(BaseData.isRealName()));
            map.put("bizType", controller.getTrackDataBizType());
            map.put("faceServiceProvider", controller.suggestChannel);
            EpayDaTrackUtil.trackEvent("faceDetect", "verifyResult", retcode, code, type, map);
        }
    }
}
