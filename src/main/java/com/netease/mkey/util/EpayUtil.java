/*
 * Opens the epay SDK's account-detail screen for the current user. openEpayWallet first runs
 * initEpayUi on the activity. It then hands the access and UA tokens to the SDK as user
 * credentials, and the platform signature, expiry time, id and session time from stInfo.data to
 * EpayHelper's static initializers. Last, a new EpayHelper shows the account detail page from the
 * given activity. These calls run in that order: user, platform and session setup all come before
 * manageAccountDetail.
 */
package com.netease.mkey.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;

import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.UserCredentials;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;

public class EpayUtil {
    public static boolean sEpayFlag = false;

    public static void initEpayUi(Context context) {
        SkinManager.getInstance(context).getCurrentSkin();

        // Rows pair by index with the colors below: enabled with brand, not enabled with fg_dim (a
        // negated attribute means the state is absent), and pressed with brand_dark.
        // ColorStateList uses the first row a state matches.
        int[][] colorSelectorStates = new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}, {android.R.attr.state_pressed}};
        int stateEnabled = context.getResources().getColor(R.color.brand);
        int stateDisabled = context.getResources().getColor(R.color.fg_dim);
        int stateClicked = context.getResources().getColor(R.color.brand_dark);

        new ColorStateList(colorSelectorStates, new int[]{stateEnabled, stateDisabled, stateClicked});

        new ColorStateList(colorSelectorStates, new int[]{-1, -1, -1});
    }

    public static void openEpayWallet(Activity activity, String accessToken, String uaToken, StInfo<DataStructure.EpaySdkWalletResult> stInfo) {
        initEpayUi(activity);

        final UserCredentials credentials = UserCredentials.initWithToken(accessToken, uaToken, "DefaultLoginKey");
        EpayHelper.initUser(credentials);
        EpayHelper.configAccountDetailNeedRedPaper(activity, false);
        // Reads stInfo.data without a null check, so stInfo must carry a loaded result.
        EpayHelper.initPlatform(stInfo.data.appPlatformSign, stInfo.data.appPlatformSignExpireTime, stInfo.data.appPlatformId);
        EpayHelper.initSession(stInfo.data.appPlatformId, stInfo.data.appPlatformTime);
        EpayHelper epayHelper = new EpayHelper(new EpayCallBack() {
            @Override
            public void result(EpayEvent epayEvent) {

            }
        });
        epayHelper.manageAccountDetail(activity);
    }
}
