package com.netease.mkey.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The config table's key names, each the hex SHA-256 of the database's encryption key and the setting's name,
 * so that the table does not show what each row holds.
 */
public class EkeyDbSecrets {
    private final byte[] key;

    public EkeyDbSecrets(byte[] key) {
        this.key = key == null ? new byte[0] : key;
    }

    private String col(String name) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key);
            byte[] hash = digest.digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return name;
        }
    }

    public String getColAccountAppealConfig() {
        return col("account_appeal_config");
    }

    public String getColAlarmAheadTimePrefix() {
        return col("alarm_ahead_time_prefix");
    }

    public String getColAlarmApiConfig() {
        return col("alarm_api_config");
    }

    public String getColAlarmConfigPrefix() {
        return col("alarm_config_prefix");
    }

    public String getColAlarmTypeActivityProducts() {
        return col("alarm_type_activity_products");
    }

    public String getColAlarmUrlPrefix() {
        return col("alarm_url_prefix");
    }

    public String getColAppSn() {
        return col("app_sn");
    }

    public String getColBindingChanged() {
        return col("binding_changed");
    }

    public String getColBlurredMobileNum() {
        return col("blurred_mobile_num");
    }

    public String getColChangeMobileNumAccomplishTime() {
        return col("change_mobile_num_accomplish_time");
    }

    public String getColEkeySeed() {
        return col("ekey_seed");
    }

    public String getColEkeySn() {
        return col("ekey_sn");
    }

    public String getColFeaturesViewedVersion() {
        return col("features_viewed_version");
    }

    public String getColGameCenterSplashConfig() {
        return col("game_center_splash_config");
    }

    public String getColGameLockEverUsed() {
        return col("game_lock_ever_used");
    }

    public String getColGmProducts() {
        return col("gm_products");
    }

    public String getColImageUploadApiConfig() {
        return col("image_upload_api_config");
    }

    public String getColIsChangingMobileNum() {
        return col("is_changing_mobile_num");
    }

    public String getColLastWarningMsgId() {
        return col("last_warning_msg_id");
    }

    public String getColLaunchPattern() {
        return col("launch_pattern");
    }

    public String getColLaunchPatternErrors() {
        return col("launch_pattern_errors");
    }

    public String getColLoginApiConfig() {
        return col("login_api_config");
    }

    public String getColMessengerEnabled() {
        return col("messenger_enabled");
    }

    public String getColMsgPos() {
        return col("msg_pos");
    }

    public String getColMsgReadPos() {
        return col("msg_read_pos");
    }

    public String getColMsgViewedPos() {
        return col("msg_viewed_pos");
    }

    public String getColNeedDebug() {
        return col("need_debug");
    }

    public String getColNewBlurredMobileNum() {
        return col("new_blurred_mobile_num");
    }

    public String getColNotificationToolEnabled() {
        return col("notification_tool_enabled");
    }

    public String getColNpnsToken() {
        return col("npns_token");
    }

    public String getColOtpConfig() {
        return col("otp_config");
    }

    public String getColOtpDisabled() {
        return col("otp_disabled");
    }

    public String getColOtpMenuHint() {
        return col("otp_menu_hint");
    }

    public String getColPrimaryProPointName() {
        return col("primary_pro_point_name");
    }

    public String getColPrimaryUrs() {
        return col("primary_urs");
    }

    public String getColProPointEnabled() {
        return col("pro_point_enabled");
    }

    public String getColQrCodeLoginAdConfig() {
        return col("qr_code_login_ad_config");
    }

    public String getColSafetyPageConfig() {
        return col("safety_page_config");
    }

    public String getColScanSoundEnabled() {
        return col("scan_sound_enabled");
    }

    public String getColSelectedProduct() {
        return col("selected_product");
    }

    public String getColServerKeySpec() {
        return col("server_key_spec");
    }

    public String getColServerTimeOffset() {
        return col("server_time_offset");
    }

    public String getColSplashConfig() {
        return col("splash_config");
    }

    public String getColTr() {
        return col("tr");
    }

    public String getColTrt() {
        return col("trt");
    }

    public String getColTu() {
        return col("tu");
    }

    public String getColUpdateCheckTime() {
        return col("update_check_time");
    }

    public String getColUpdateViewedVersion() {
        return col("update_viewed_version");
    }

    public String getColUrsListOrder() {
        return col("urs_list_order");
    }

    public String getColUrsLoginDevInfo() {
        return col("urs_login_dev_info");
    }

    public String getColWarningMsgApiConfig() {
        return col("warning_msg_api_config");
    }

    public String getColWebApiDownloadConfig() {
        return col("web_api_download_config");
    }

    public String getColWebApiExternalConfig() {
        return col("web_api_external_config");
    }

    public String getColWebApiPackageConfig() {
        return col("web_api_package_config");
    }
}
