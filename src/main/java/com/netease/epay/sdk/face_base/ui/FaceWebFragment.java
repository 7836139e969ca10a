/*
 * Web view fragment for the face page. newInstance packs its arguments into a Bundle under
 * "WebView_" keys. onClosePage asks for confirmation before closing when the faceH5 controller's
 * checkMusicRealName returns true, and otherwise closes as the parent does.
 */
package com.netease.epay.sdk.face_base.ui;

import android.os.Bundle;

import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.ui.WebViewFragment;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;

public class FaceWebFragment extends WebViewFragment {


    /**
     * Only stores the arguments; cookie and cookieKey go into the Bundle as given, and
     * FaceWebViewActivity passes null for both.
     */
    public static FaceWebFragment newInstance(boolean needTitle, String titleName, boolean isNeedSecondTitle,
                                              boolean isNeedBack, String helpAddress, String postUrl, String postFormData, String cookieKey, String cookie) {

        FaceWebFragment fragment = new FaceWebFragment();
        Bundle args = new Bundle();

        args.putString("WebView_postUrl", postUrl);
        args.putString("WebView_postFormData", postFormData);


        args.putBoolean("WebView_isNeedTitle", needTitle);
        args.putString("WebView_TitleName", titleName);
        args.putBoolean("WebView_isNeedBack", isNeedBack);
        args.putString("WebView_helpAddress", helpAddress);
        args.putBoolean("WebView_isNeedSecondTitle", isNeedSecondTitle);
        args.putString("WebView_cookie", cookie);
        args.putString("WebView_cookie_key", cookieKey);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onClosePage() {
        BaseFaceController controller = (BaseFaceController) ControllerRouter.getController("faceH5");
        // A missing controller or a false check falls through to the normal close.
        if (controller != null && controller.checkMusicRealName()) {
            // The dialog warns that leaving gives up the student discount. The left button
            // ("insist on exit") runs the parent close; the right ("continue face") keeps the
            // page.
            TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                @Override
                public String getMsg() {
                    return "退出后将不可享受学生特惠，确认是否退出？";
                }

                @Override
                public String getRight() {
                    return "继续人脸";
                }

                @Override
                public String getLeft() {
                    return "坚持退出";
                }

                @Override
                public void leftClick() {
                    FaceWebFragment.super.onClosePage();
                }

                // Empty on purpose in effect: the parent close is never called, so the web page
                // stays open.
                @Override
                public void rightClick() {

                }
            }).show(getFragmentManager(), "exitConfirm");
        } else {
            super.onClosePage();
        }
    }

}
