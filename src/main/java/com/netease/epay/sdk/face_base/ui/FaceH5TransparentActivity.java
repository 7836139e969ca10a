/*
 * Starts an H5 face verification and hands off to a web page. go2FaceActivity chooses one of three
 * paths: upload identity data at once, show an agreement dialog first, or ask for camera
 * permission. Agreeing in the dialog or being granted permission leads to uploadIndifityInfo. It
 * sends the controller's face data tagged as h5, stores the returned order number and channel on
 * the controller, opens FaceWebViewActivity at the returned URL and finishes this activity.
 * Refusals and failures end the flow through closeFaceController. Each method looks up the
 * controller fresh under the "faceH5" key instead of keeping it in a field.
 */
package com.netease.epay.sdk.face_base.ui;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.api.ApiProxyManager;
import com.netease.epay.sdk.base.api.IOuterDaService;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.PermissionUtils;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.face.model.UploadIndifityResp;
import com.netease.epay.sdk.face.net.WebankBiz;
import com.netease.epay.sdk.face_base.R;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceH5TransparentActivity extends BaseFaceTransparentActivity {

    /**
     * onSDKPermissionGranted only starts the upload when the granted request carries this code.
     */
    private static final int REQ_CODE_FACE = 10;

    /**
     * Text for the agreement dialog, also appended to the permission description; it is empty when
     * hasAgreementInfo is false. Explicit agreementContent wins; otherwise an HTML link is built
     * from address and title.
     */
    private String getDialogMessage() {
        String result = "";

        if (hasAgreementInfo()) {
            if (!TextUtils.isEmpty(agreementInfo.agreementContent)) {
                result = agreementInfo.agreementContent;
            } else {
                String source;
                // A title that already contains 《 is used as is; otherwise it is wrapped, so title
                // "X" becomes the link label 《X》 rather than a doubled bracket.
                if (agreementInfo.agreementTitle.contains("《")){
                    source = "为了更好地保障您的合法权益，请您阅读并同意<a href=\"%s\">%s</a>";
                }else {
                    source = "为了更好地保障您的合法权益，请您阅读并同意<a href=\"%s\">《%s》</a>";
                }
                result = String.format(source, agreementInfo.agreementAddress, agreementInfo.agreementTitle);
            }
        }


        return result;
    }

    /**
     * True when agreementInfo exists and either has content or has both address and title. For
     * example, empty content with an address but an empty title gives false. This keeps
     * getDialogMessage's format branch from reading a null title.
     */
    private boolean hasAgreementInfo() {

        if (agreementInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(agreementInfo.agreementContent)) {
            if (TextUtils.isEmpty(agreementInfo.agreementAddress) || TextUtils.isEmpty(agreementInfo.agreementTitle)) {
                return false;
            }
        }


        return true;
    }

    /**
     * 弹出声明dialog
     */
    private void showAgreementDialog() {
        // The dialog asks for its message through getMsg, so the text is built when the fragment
        // needs it.
        LogicUtil.showFragmentInActivity(
                TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                    @Override
                    public String getMsg() {

                        return getDialogMessage();
                    }

                    @Override
                    public String getLeft() {
                        return getString(R.string.epaysdk_face_agreement_dialog_left_button);
                    }

                    @Override
                    public String getRight() {
                        return getString(R.string.epaysdk_permission_open_camera_right_button);
                    }

                    @Override
                    public void leftClick() {
                        // Declining the agreement tracks a "back" click and closes with the same
                        // code used when the permission prompt is cancelled.
                        trackBaseData(null, "back", "click", null);
                        closeFaceController("FC0000", "用户手动退出该业务");
                    }

                    @Override
                    public void rightClick() {
                        trackBaseData(null, "beiginButton", "click", null);

                        // Accepting goes straight to the upload; camera permission was already
                        // confirmed before this dialog is shown.
                        uploadIndifityInfo(FaceH5TransparentActivity.this);
                    }
                })
                , FaceH5TransparentActivity.this);
        // The "enter" event is tracked once the dialog has been shown.
        trackBaseData(null, null, "enter", null);
    }

    private void uploadIndifityInfo(final FragmentActivity context) {
        String orderId = BaseData.getBus().orderId;
        final BaseFaceController controller = getFaceController();
        // Without a controller there is no face data to send, so the SDK call fails through
        // ExitUtil instead of closeFaceController.
        if (controller == null) {
            ExceptionUtil.uploadSentry("EP0209");
            ExitUtil.failCallback("FC0106", "SDK内部出现错误退出");
        } else {
            JSONObject data = controller.getDataForFace();
            LogicUtil.jsonPut(data, "faceVerifyTermType", "h5");
            WebankBiz.uploadIdentity(context, data, controller.getBizType(), orderId, new NetCallback<UploadIndifityResp>() {
                @Override
                public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                    // The server's code and message are shown, and the controller closes with them
                    // only when the user dismisses the message.
                    LogicUtil.showFragmentInActivity(
                            OnlyMessageFragment.getInstance(response.retcode, response.retdesc, new OnlyMessageFragment.IOnlyMessageCallback() {
                                @Override
                                public void callback(String code, String message) {
                                    closeFaceController(code, message);
                                }
                            }), FaceH5TransparentActivity.this);
                    // In plugin mode the same event id is tracked with "0" on failure and "1" on
                    // success.
                    if (ControllerRouter.supportPluginMode()) {
                        ApiProxyManager.get().visit(IOuterDaService.class).trackEvent("1060300219", BaseData.getBus().orderId, "0");
                    }
                }

                @Override
                public void success(FragmentActivity activity, UploadIndifityResp data) {
                    // Order number and channel are kept on the controller for the steps that
                    // follow the web page.
                    controller.verifyId = data.orderNo;
                    controller.suggestChannel = data.channel;
                    FaceWebViewActivity.launch(context, data.faceUrl, null, true, null, true, null, true);
                    if (ControllerRouter.supportPluginMode()) {
                        ApiProxyManager.get().visit(IOuterDaService.class).trackEvent("1060300219", BaseData.getBus().orderId, "1");
                    }
                    // Finishing after the launch keeps this transparent activity from staying
                    // behind the face page.
                    FaceH5TransparentActivity.this.finish();
                }
            });
        }
    }

    @Override
    public BaseFaceController getFaceController() {

        // May return null; every caller checks before use.
        return (BaseFaceController) ControllerRouter.getController("faceH5");
    }

    @Override
    protected String getPermissionWarmingInfo() {
        return getString(R.string.epaysdk_permission_open_camera_warming);
    }

    @Override
    protected String getSDKPermissionDesc(String info) {
        // Joins the warning and the agreement text with a full-width comma; with no agreement the
        // result ends in that comma.
        return String.format("%s，%s",info,getDialogMessage());
    }

    @Override
    protected String getSDKPermissionDescLeftBtn() {
        return getString(R.string.epaysdk_permission_open_camera_left_button);
    }

    @Override
    protected String getSDKPermissionDescRightBtn() {
        return getString(R.string.epaysdk_permission_open_camera_right_button);
    }

    @Override
    protected void go2FaceActivity(String bizType) {

        // With no agreement to show, both the dialog and the camera permission check are skipped.
        if (!hasAgreementInfo()) {
            uploadIndifityInfo(FaceH5TransparentActivity.this);
            return;
        }

        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {

            final BaseFaceController controller = getFaceController();

            // When the controller says it was invoked by H5c, the dialog is skipped even though an
            // agreement exists.
            if (controller != null && controller.isInvokeByH5c()) {
                uploadIndifityInfo(FaceH5TransparentActivity.this);
            } else {
                showAgreementDialog();

            }
        } else {
            // The outcome arrives in onSDKPermissionGranted, onSDKPermissionDenied or
            // onSDKPermissionCanceled.
            requestSDKPermission(REQ_CODE_FACE, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onSDKPermissionCanceled() {
        super.onSDKPermissionCanceled();
        closeFaceController("FC0000", "用户手动退出该业务");
    }

    @Override
    protected void onSDKPermissionDenied(int pmCode, String permisson) {
        super.onSDKPermissionDenied(pmCode, permisson);
        // The denial is logged with its error code before the controller closes with the
        // denied-permission message.
        PacManHelper.eat(new SWBuilder().action("face_permission_denied").errorCode("EP0208")
                .errorDes(getString(R.string.epaysdk_permission_open_camera_denied)).build());
        closeFaceController("FC0102", getString(R.string.epaysdk_permission_open_camera_denied));
    }

    @Override
    protected void onSDKPermissionGranted(int pmCode) {
        super.onSDKPermissionGranted(pmCode);
        if (REQ_CODE_FACE == pmCode) {
            uploadIndifityInfo(FaceH5TransparentActivity.this);
        }
    }

    /**
     * Adds isRealName and bizType to params, creating the map when it is null and otherwise
     * writing into the caller's map. Nothing is tracked when no controller is found.
     */
    public void trackBaseData(String sectionName, String activityName, String operation, Map<String, String> params) {
        BaseFaceController controller = getFaceController();
        if (controller != null) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("isRealName", String.valueOf(BaseData.isRealName()));
            params.put("bizType", controller.getTrackDataBizType());
            EpayDaTrackUtil.trackEvent("faceDetect", "verifyBegin", sectionName, activityName, operation, params);
        }
    }
}
