/*
 * Groups string constants for user agreement handling: an event id, a dialog agreement key with
 * yes and no values, and keys recording which agreement version was accepted.
 */
package com.netease.gl.service.sdk.privacy;

public class Constants {
    public interface AgreementEvent {
        String EVENT_ID = "Agreement";
    }

    public interface AgreeUserAgreementDialog {
        String KET_AGREEMENT = "agree_user_agreement_dialog_v5";
        String YES = "yes";
        String NO = "no";
    }

    public interface AgreeUserAgreementUpdate {
        /**
         * 用户同意了哪个版本的用户协议
         */
        String KEY_AGREEMENT_VESION = "agree_user_agreement_version";
        String KEY_AGREEMENT_APP_VERSION = "key_agreement_app_version";
    }
}
