/*
 * Constants for the password-free payment flow: server endpoint names, two integer request codes,
 * string keys grouped under Extra, and request parameter names with their update-type values
 * grouped under Params. The values are plain literals with no logic, so each one only has to stay
 * unique within its group and match whatever reads it.
 */
package com.netease.epay.sdk.passwdfreepay.util;

public class Constants {

    /**
     * Each endpoint name is a bare relative path ending in .htm, with no host or leading slash.
     */
    public static final String OPEN_PASSWD_FREE_PAY = "open_passwd_free_pay.htm";
    public static final String GET_PASSWD_FREE_PAY = "get_passwd_free_pay.htm";
    public static final String PASSWD_FREE_PAY = "passwd_free_pay.htm";
    public static final String PASSWD_FREE_PAY_VALIDATE = "passwd_free_pay_validate.htm";
    public static final String UPDATE_PASSWD_FREE_PAY = "update_passwd_free_pay.htm";
    public static final String CLOSE_QUOTA_INVITATION = "close_quota_invitation.htm";

    /**
     * 0x1001 and 0x1002 are 4097 and 4098, so the two codes never collide and results can be told
     * apart by value.
     */
    public static final int ACTIVITY_UPDATE_REQUEST_CODE = 0x1001;
    public static final int ACTIVITY_UPDATE_LIMIT_REQUEST_CODE = 0x1002;

    public static class Extra {
        public static final String KEY_PASSWD_FREE_PAY_ID = "extra_key_passwd_free_pay_id";
        public static final String KEY_AUTO_DISMISS = "extra_key_auto_dismiss";
        public static final String KEY_BASE_PAY_INFO = "extra_key_base_pay_info";
        public static final String KEY_PAY_LIMIT_SELECTED = "extra_key_pay_limit_selected";
        /**
         * Unlike the other keys, this value has no extra_ prefix, so code reading it must use this
         * exact string.
         */
        public static final String KEY_PAY_LIMIT_INFO_LIST = "key_pay_limit_info_list";
        public static final String KEY_PAY_LIMIT_INFO_DEFAULT = "extra_key_pay_limit_default";
        public static final String KEY_SHOW_BACK = "extra_key_show_back";
        public static final String KEY_SHOW_CLOSE = "extra_key_show_close";
        public static final String KEY_PAY_SEQUENCE = "extra_key_pay_sequence";
    }

    public static final class Params {

        /**
         * These values are camelCase field names, unlike the snake_case Extra keys.
         */
        public static final String PASSWD_FREE_PAY_ID = "passwdFreePayId";
        public static final String QUOTA_CODE = "quotaCode";
        public static final String UPDATE_TYPE = "updateType";
        public static final String DEFAULT_PAY_SEQUENCE = "defaultPaySequence";
        public static final String QUOTA_TYPE = "quotaType";

        /**
         * The two allowed update values are uppercase literals and are compared as exact strings.
         */
        public static final class UpdateType {
            public static final String QUOTA = "QUOTA";
            public static final String SEQUENCE = "SEQUENCE";
        }
    }
}
