/*
 * Activity hosting FaceWebFragment. launch passes its parameters as intent extras, and
 * getFirstFragment builds the fragment from fields inherited from WebViewActivity.
 */
package com.netease.epay.sdk.face_base.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.ui.WebViewActivity;

public class FaceWebViewActivity extends WebViewActivity {

    public static void launch(Context context, String url, String postFormData, boolean isNeedTitle, String titleName, boolean isNeedSecondTitle, String helpAddress, boolean isDemotionH5Face) {
        initStatckTrace();
        Intent intent = new Intent(context, FaceWebViewActivity.class);

        intent.putExtra("url", url);
        intent.putExtra("postFormData", postFormData);

        intent.putExtra("isNeedTitle", isNeedTitle);
        intent.putExtra("isNeedSecondTitle", isNeedSecondTitle);
        intent.putExtra("titleName", titleName);
        intent.putExtra("helpAddress", helpAddress);
        intent.putExtra("isDemotionH5Face", isDemotionH5Face);
        context.startActivity(intent);
    }


    @Override
    public Fragment getFirstFragment() {
        FaceWebFragment firstFragment = null;
        // The page needs a URL or post form data; with neither, handleInvalidUrl runs and null is
        // returned.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(postFormData)) {
            handleInvalidUrl();
        } else {
            // isNeedBack is not among launch's extras and comes from the inherited field; no
            // cookie is passed.
            firstFragment = FaceWebFragment.newInstance(isNeedTitle, titleName, isNeedSecondTitle, isNeedBack, helpAddress, url, postFormData, null, null);
        }
        return firstFragment;
    }
}
