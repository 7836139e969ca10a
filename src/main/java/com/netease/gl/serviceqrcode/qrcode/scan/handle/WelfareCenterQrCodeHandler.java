/*
 * Opens the welfare center web page for scanned codes that match a decoded regular expression, but
 * only when the remote welfare switch allows it. handleQrCode wraps the scanned URL in a temporary
 * AppConfigEntity and passes it to openWelfareCenter. That method waits for one value of the
 * welfare-switch LiveData, then either launches the page or shows a closed toast, and reports
 * success in both cases.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 福利中心二维码处理
 */

public class WelfareCenterQrCodeHandler extends AbsQrCodeHandler {

    public static final String REGEX = "https://(dev.)?welfare.example/webapp/welfare-center/task\\?appKey=(\\w+)";

    public WelfareCenterQrCodeHandler(Context context) {
        super(context);
    }

    private boolean isAccessForbidden(AppConfigEntity welfareConfig) {
        // A null config counts as forbidden, as does one whose ext has accessForbidden set.
        return welfareConfig == null || (welfareConfig.getExt() != null && welfareConfig.getExt().accessForbidden);
    }

    private boolean isContainVersion(AppConfigEntity welfareConfig) {
        if (welfareConfig != null && !TextUtils.isEmpty(welfareConfig.version)) {
            // The version field is split on a decoded separator, and each part is compared exactly
            // with the build name; if any part equals it, the result is true.
            String[] versions = welfareConfig.version.split(Util.d(""));
            String version = YXFBuildInfo.getBuildName();
            for (String v : versions) {
                if (v.equals(version)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openWelfareCenter(AppConfigEntity configEntity, final QrCodeHandleListener listener) {
        LiveData<AppConfigEntity> liveData = Sdks.serviceConfigSdk.configState().getWelfareSwitchLd();
        liveData.observeForever(new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity welfareConfig) {
                // Removing the observer before doing anything else makes this a one-shot callback,
                // so later switch updates can't launch the page again.
                liveData.removeObserver(this);
                // A null switch value counts as allowed here, unlike in isAccessForbidden, because
                // the null check short-circuits first.
                boolean accessForbidden = welfareConfig != null && (welfareConfig.hidden || isAccessForbidden(welfareConfig));
                boolean containVersion = isContainVersion(welfareConfig);
                // 当前版本在配置的版本列表中时同样视为关闭
                if (!accessForbidden && !containVersion) {
                    WebComponentLaunchUtil.launch(mContext, configEntity.getValue(), AppProfile.getContext().getString(R.string.qrcode_welfare_center_qr_code_handler_welfare_centre), true, false, false, false, R.color.welfare_center_bg);
                } else {
                    ToastUtil.showToast(mContext, AppProfile.getContext().getString(R.string.qrcode_welfare_center_qr_code_handler_welfare_center_is_closed__please_look_forward_to_it_));
                }
                // Success is reported with the scanned URL whether the page opened or the toast
                // was shown.
                listener.onHandleSuccess(configEntity.getValue(), Util.d(""));
            }
        });
    }

    @Override
    public void handleQrCode(@NonNull String qrCodeUrl, QrCodeHandleListener listener) {
        listener.onPreHandle(qrCodeUrl, "", Util.d(""));
        Pattern pattern = Pattern.compile(Util.d(""));
        Matcher matcher = pattern.matcher(qrCodeUrl);
        // When no match is found, the listener receives only onPreHandle.
        if (matcher.find()) {
            AppConfigEntity temp = new AppConfigEntity();
            temp.value = qrCodeUrl;
            openWelfareCenter(temp, listener);
        }
    }

    @Override
    public boolean intercept(@NonNull String qrCodeUrl) {
        return qrCodeUrl.matches(Util.d(""));
    }
}
