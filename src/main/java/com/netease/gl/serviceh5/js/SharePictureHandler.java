/*
 * Handles the JS bridge call that shares a picture already cached on the device. It parses the
 * request and maps the image URL to a local file through FileHelper. It answers not-found when no
 * path exists or the file is absent or unreadable. Ranking-fission requests with a squareId first
 * request a share bill, then open ShareImageActivity with a ranking option; all other requests
 * open it with a default option. On both sharing paths the page callback is passed to
 * ShareImageActivity instead of being answered here.
 */
package com.netease.gl.serviceh5.js;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePicture;
import com.netease.gl.serviceh5.share.ShareImageOption;
import com.netease.gl.serviceh5.ui.ShareImageActivity;
import com.netease.gl.serviceh5.util.FileHelper;
import com.netease.jsbridge.CallBackFunction;

import sharemenu.ShareMenuCallback;

import java.io.File;

import jsmodel.JsRequest;
import jsmodel.JsResult;
import kotlin.Unit;

    class SharePictureHandler extends GlBridgeHandler {
        final ShareMenuCallback shareMenuCallback;
        final RegisterHandlerHelper helper;

        SharePictureHandler(RegisterHandlerHelper this$0, X5JsWebView target, String handlerName, ShareMenuCallback shareMenuCallback) {
            super(target, handlerName);
            helper = this$0;
            this.shareMenuCallback = shareMenuCallback;
        }

        @Override
        public void onHandle(String json, CallBackFunction function) {
            JsRequest<RequestSharePicture> jsResult = JsSdkHelper.parseRequest(json, RequestSharePicture.Companion.typeToken());
            // Only a missing request or missing data is rejected at this point.
            if (jsResult == null || jsResult.data == null) {
                function.onCallBack(JsSdkHelper.toJson(JsResult.invalidParams(), new SharePictureHandler$3(this)));
                return;
            }
            String localPath = FileHelper.INSTANCE.getLocalPath(jsResult.data.getImageUrl());// 拿本地缓存文件
            if (TextUtils.isEmpty(localPath)) {
                function.onCallBack(JsSdkHelper.toJson(JsResult.error(40004, "not found"), new SharePictureHandler$2(this)));
                return;
            }
            File localFile = new File(localPath);
            // A cached path can point to a deleted or unreadable file, so both conditions are
            // checked before sharing.
            if (!localFile.exists() || !localFile.canRead()) {
                function.onCallBack(JsSdkHelper.toJson(JsResult.error(40004, "not found"), new SharePictureHandler$1(this)));
                return;
            }

            String squareId = null;
            String rankId = null;
            String actId = null;
            String shareText = null;
            // TextUtils.equals tolerates a null business type and simply returns false for it.
            boolean isRequestSharePictureRank = TextUtils.equals(jsResult.data.getBusinessType(), RequestSharePicture.BusinessType.RANKING_FISSION.getValue());
            // Extras are read only for ranking requests that carry an extras map. Any key may be
            // absent and leave its variable null.
            if (isRequestSharePictureRank && jsResult.data.getExtras() != null) {
                squareId = jsResult.data.getExtras().get("squareId");
                rankId = jsResult.data.getExtras().get("rankId");
                actId = jsResult.data.getExtras().get("actId");
                shareText = jsResult.data.getExtras().get("shareTextRanking");
            }
            // A ranking request without a squareId falls back to the default share option.
            if (isRequestSharePictureRank && !TextUtils.isEmpty(squareId)) {
                // Final copies so the bill callback lambda can capture them.
                String finalShareText = shareText;
                String finalRankId = rankId;
                String finalActId = actId;
                String finalSquareId = squareId;
                // The text the lambda receives becomes the bill number inside showShareImage.
                Sdks.compFeedSdk.getShareHelper().requestShareBill(helper.context, localPath, jsResult.data.getShareContent(), text -> showShareImage(finalShareText, finalRankId, finalActId, finalSquareId, localPath, function, shareMenuCallback, text));
            } else {
                ShareImageOption shareImageOption = ShareImageOption.CREATOR.createDefault();
                shareImageOption.setImagePath(localPath);
                shareImageOption.setFrom("more_share_web");
                // When the context is not an AppCompatActivity, nothing starts and this handler
                // sends the page no reply.
                if (helper.context instanceof AppCompatActivity) {
                    ShareImageActivity.start(helper.context, function, shareImageOption, shareMenuCallback);
                }
            }
        }

        /**
         * Builds the ranking option from the extras and the bill number, and starts the share
         * screen under the same AppCompatActivity check. It returns null as the Unit result of the
         * callback.
         */
        private Unit showShareImage(String finalShareText, String finalRankId, String finalActId, String finalSquareId, String localPath, CallBackFunction function, ShareMenuCallback shareMenuCallback, String billNo) {
            ShareImageOption shareImageOption = ShareImageOption.CREATOR.createRanking(finalShareText, finalRankId, null, finalActId);
            shareImageOption.setSquareId(finalSquareId);
            shareImageOption.setImagePath(localPath);
            shareImageOption.setFrom("more_share_web");
            shareImageOption.setBillNo(billNo);
            if (helper.context instanceof AppCompatActivity) {
                ShareImageActivity.start(helper.context, function, shareImageOption, shareMenuCallback);
            }
            return null;
        }
    }
