/*
 * Turns the outcome of a login attempt into an AuthResult: a stage number for the login path that
 * produced it, a status code with an optional sub-code, and a message for the user taken from
 * Android string resources. Static factories in the base class pick one subclass per path (URS
 * account or mobile, GL protocol, SMS code, one-key, ticket, start), and each subclass constructor
 * fixes its own stage value. The shared fields are public and have setters, so callers can change
 * the code or stage after creation. The subclasses read those fields only when getMsg, isSuccess
 * or isForbidden is called, so message lookups need AppProfile's context at that time, not when
 * the result is built.
 */
package com.netease.gl.serviceaccount.model;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.bean.AuthUnlockSmsBean;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

/**
 * Base for every result type here; the stage values set by the subclasses are 0 for start, 1 for
 * URS API and SMS code, 2 for URS auth, 3 for GL, 4 for one-key and 5 for ticket.
 */
public abstract class AuthResultImp implements AuthResult {

    /**
     * Set once by the subclass constructor; setStage can overwrite it later, and isStart reads it.
     */
    public int stage;
    /**
     * Status code that every getMsg, isSuccess and isForbidden rule switches on; it stays 0 when a
     * constructor does not take it.
     */
    public int code;
    /**
     * Read only by the URS subclass, where a positive value is appended to code to form the
     * combined lookup code.
     */
    public int subCode;
    /**
     * In the URS subclass a non-empty value here takes priority over every code table. The one-key
     * and ticket subclasses declare their own private errorMsg, which hides this field, so for
     * them it stays null.
     */
    public String errorMsg;
    /**
     * Holds the AuthUnlockSmsBean passed to smsCodeResult; the other factories leave it null.
     */
    public Object detailMsg;

    public AuthResultImp(int stage, int code, int subCode, String errorMsg) {
        this.stage = stage;
        this.code = code;
        this.subCode = subCode;
        this.errorMsg = errorMsg;
    }

    /**
     * subCode stays 0 and errorMsg stays null with this constructor.
     */
    public AuthResultImp(int stage, int code, Object detailMsg) {
        this.stage = stage;
        this.code = code;
        this.detailMsg = detailMsg;
    }

    /**
     * Delegates with a null detail message; the null binds to the Object overload because it is
     * the only constructor here that takes three arguments.
     */
    public AuthResultImp(int stage, int code) {
        this(stage, code, null);
    }

    /**
     * Code and subCode stay 0; the start result uses this constructor.
     */
    public AuthResultImp(int stage) {
        this.stage = stage;
    }

    @Override
    public int getStage() {
        return stage;
    }

    @Override
    public void setStage(int stage) {
        this.stage = stage;
    }

    @Override
    public boolean isStart() {
        // Of the factories here, only start() builds a result with stage 0.
        return this.stage == 0;
    }

    private boolean isGL() {
        return stage == 3;
    }

    private boolean isURS() {
        return stage == 2;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getSubCode() {
        return subCode;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    @Override
    public Object getDetailMsg() {
        return detailMsg;
    }

    @Override
    public void setDetailMsg(Object detailMsg) {
        this.detailMsg = detailMsg;
    }

    @Override
    public boolean isNotSupportTip() {
        // The URS and SMS parsers return an empty string for -76, so this code produces no visible
        // message text.
        return code == -76;
    }

    /**
     * Codes shared by all URS auth types, checked by the URS getMsg before its per-type tables.
     * Any other code returns null so the caller can fall through. Each call reads the string again
     * from the current context.
     */
    public static String getCommonCodeString(int code) {
        if (code == 400) {
            return AppProfile.getContext().getString(R.string.service_auth_result_logon_status_is_invalid__please_login_again);
        } else if (code == 2002 || code == 2003 || code== 2005){
            return AppProfile.getContext().getString(R.string.service_auth_result_the_network_is_not_effective__please_try_again_later_);
        } else if (code == 4301) {
            return AppProfile.getContext().getString(R.string.service_auth_result_account_canceling);
        } else if (code == 4302) {
            return AppProfile.getContext().getString(R.string.service_auth_result_account_canceled);
        } else if (code == 427) {
            return AppProfile.getContext().getString(R.string.service_auth_result_logon_failed__please_login_again);
        } else if(code == 4401){
            return AppProfile.getContext().getString(R.string.service_auth_result_account_need_to_bind_phone);
        }

        return null;
    }

    public static AuthResult glAuth(GLProtoResult result) {
        return new AuthResultGLImpl(result);
    }

    public static AuthResult oneKeyAuth(int code, String errorMsg) {

        // Results from this path always report isSuccess false and use the given text as their
        // message.
        return new AuthResultOneKeyImpl(-1, code, errorMsg);
    }

    /**
     * The SMS bean becomes the detail message, and the flag is kept for isInternationalMobile.
     */
    public static AuthResult smsCodeResult(int code, AuthUnlockSmsBean smsBean, boolean isInternationalMobile) {
        return new AuthResultSmsCodeImpl(code, smsBean, isInternationalMobile);
    }

    public static AuthResult start() {
        return new AuthResultStartImpl();
    }

    public static AuthResult ticketAuth(int code, String errorMsg) {
        return new AuthResultTicketLoginImpl(code, errorMsg);
    }

    /**
     * Takes the auth type directly and gives stage 1.
     */
    public static AuthResult ursApi(AuthType type, int code, int subCode, String errorMsg) {
        return new AuthResultUrsImpl(type, code, subCode, errorMsg);
    }

    /**
     * Gives stage 2 and takes the auth type from the auth object, so that object must be non-null.
     */
    public static AuthResult ursAuth(URSAuth.Auth authProtoResult, int code, int subCode, String errorMsg) {
        return new AuthResultUrsImpl(authProtoResult, code, subCode, errorMsg);
    }



    /**
     * URS login result. Its authType decides which message table getMsg uses and which codes count
     * as forbidden.
     */
    public static class AuthResultUrsImpl extends AuthResultImp {

        /**
         * Mobile and MobilePwd have their own parsers; any other value, including null and URS,
         * goes to parseMail.
         */
        AuthType authType;

        AuthResultUrsImpl(AuthType authProtoResult, int code, int subCode, String errorMsg) {
            super(1, code, subCode, errorMsg);
            this.authType = authProtoResult;
        }

        AuthResultUrsImpl(URSAuth.Auth authProtoResult, int code, int subCode, String errorMsg) {
            super(2, code, subCode, errorMsg);
            this.authType = authProtoResult.getAuthType();
        }

        /**
         * Switches on the combined code. For example, code 460 with subCode 416 becomes 460416 and
         * maps to the account-or-password error, while code 460 with subCode 0 stays 460 and maps
         * to the same text.
         */
        private String parseMail() {
            int compatCode = getCompatCode(getCode(), getSubCode());
            switch (compatCode) {
                case -77:
                    return AppProfile.getContext().getString(R.string.service_auth_result_captcha_close);
                case -76:
                    // Empty text for -76, to match isNotSupportTip.
                    return "";
                case 401:
                case 444:
                case 445:
                case 500:
                case 503:
                case 402:
                case 499:
                    return AppProfile.getContext().getString(R.string.service_auth_result_system_error__please_try_again_later);
                case 412:
                    return AppProfile.getContext().getString(R.string.service_auth_result_the_number_of_attempts_exceeded_system_limit__please_try_again_later_);
                //账号或密码错误
                case 413:
                case 460:
                case 460416:
                    return AppProfile.getContext().getString(R.string.service_auth_result_account_or_password_error);
                case 420:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_does_not_exist__please_re_enter_it_);
                case 422:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_has_been_locked);
                //会员时长已过期，请续费后使用
                case 423:
                    return AppProfile.getContext().getString(R.string.service_auth_result_account_service_has_expired__please_renew_fee_and_use_it_);

                case 414:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_ip_login_errors__please_try_again_later_);
                case 415:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_login_errors_today__please_try_again_tomorrow_);
                case 416:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_frequently_today__please_try_again_later_);
                case 417:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_many_times_today__please_try_again_tomorrow_);
                case 418:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_logged_in_too_many_times_today__please_try_again_tomorrow_);
                case 419:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_login_operation_is_too_frequent__please_try_again_later_);
                case 460417:
                case 460418:
                case 460419:
                case 412414:
                case 412417:
                case 412416:
                case 412415:
                    return AppProfile.getContext().getString(R.string.service_auth_result_logon_operation_is_too_frequent__please_try_again_later_);
                case 412201:
                    return AppProfile.getContext().getString(R.string.service_auth_result_account_abnormal);
                case 411:
                    return AppProfile.getContext().getString(R.string.service_auth_result_logon_status_is_invalid__please_login_again);
                default:
                    break;
            }

            // The fallback formats the raw code, not the combined one. For example, code 412 with
            // subCode 999 gives 412999, which matches no case, so the message is formatted with
            // 412.
            String defaultString = AppProfile.getContext().getString(R.string.system_error_try_later, code);

            return defaultString;
        }

        /**
         * Matches the raw code first, ignoring subCode. For example, code 412 with subCode 414
         * returns the attempts-exceeded text here, even though parseMobile would map 412414 to the
         * too-frequent text.
         */
        private String parseMobilePwd() {
            switch (code) {
                case -77:
                    return AppProfile.getContext().getString(R.string.service_auth_result_captcha_close);
                case -76:
                    return "";
                case 412:
                    return AppProfile.getContext().getString(R.string.service_auth_result_the_number_of_attempts_exceeded_system_limit__please_try_again_later_);
                //密码错误
                case 413:
                case 460:
                    return AppProfile.getContext().getString(R.string.service_auth_result_account_or_password_error);
                case 609:
                case 644:
                    return AppProfile.getContext().getString(R.string.service_auth_result_in_order_to_ensure_security_of_your_account__this_login_needs_to_verify_sms_);
                case 635:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_account_is_under_investigation_);
                case 420:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_does_not_exist__please_re_enter_it_);
            }

            // Codes not listed above go through parseMobile, which builds the combined code.
            return parseMobile();
        }

        /**
         * Same combined-code lookup as parseMail, but some codes carry phone-specific text: 401
         * means an invalid phone number, 412 means SMS verification errors over the limit and 413
         * means a wrong SMS code.
         */
        private String parseMobile() {
            int compatCode = getCompatCode(getCode(), getSubCode());
            switch (compatCode) {
                case -77:
                    return AppProfile.getContext().getString(R.string.service_auth_result_captcha_close);
                case -76:
                    return "";
                case 401:
                    return AppProfile.getContext().getString(R.string.service_auth_result_the_mobile_phone_number_is_invalid__please_re_enter_it_);
                case 402:
                case 499:
                case 433:
                case 444:
                case 445:
                case 503:
                case 500:
                    return AppProfile.getContext().getString(R.string.service_auth_result_system_error__please_try_again_later);
                case 420:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_does_not_exist__please_re_enter_it_);
                case 422:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_has_been_locked);
                case 412:
                    return AppProfile.getContext().getString(R.string.service_auth_result_short_message_verification_errors_over_limits);
                case 601:
                    return AppProfile.getContext().getString(R.string.service_auth_result_please_enter_phone_number_in_correct_format_);
                case 602:
                    return AppProfile.getContext().getString(R.string.service_auth_result_the_account_has_been_frozen);
                case 605:
                    return AppProfile.getContext().getString(R.string.service_auth_result_this_account_does_not_exist__please_re_enter_it_);
                case 609:
                    return AppProfile.getContext().getString(R.string.service_auth_result_in_order_to_ensure_security_of_your_account__this_login_needs_to_verify_sms_);
                case 635:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_account_is_under_investigation_);
                case 644:
                    return AppProfile.getContext().getString(R.string.service_auth_result_mobile_account_has_been_frozen_and_can_be_unfrozen_by_login_with_authentication_code);
                case 423:
                    return AppProfile.getContext().getString(R.string.service_auth_result_account_service_has_expired__please_renew_fee_and_use_it_);
                //短信验证错误
                case 413:
                    return AppProfile.getContext().getString(R.string.service_auth_result_short_message_verification_code_error__please_re_enter);
                case 414:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_ip_login_errors__please_try_again_later_);
                case 415:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_login_errors_today__please_try_again_tomorrow_);
                case 416:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_frequently_today__please_try_again_later_);
                case 417:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_many_times_today__please_try_again_tomorrow_);
                case 418:
                    return AppProfile.getContext().getString(R.string.service_auth_result_you_logged_in_too_many_times_today__please_try_again_tomorrow_);
                case 419:
                    return AppProfile.getContext().getString(R.string.service_auth_result_your_login_operation_is_too_frequent__please_try_again_later_);
                case 460417:
                case 460418:
                case 460416:
                case 460419:
                case 412414:
                case 412417:
                case 412415:
                    return AppProfile.getContext().getString(R.string.service_auth_result_logon_operation_is_too_frequent__please_try_again_later_);
                case 411:
                    return AppProfile.getContext().getString(R.string.service_auth_result_logon_status_is_invalid__please_login_again);
                default:
                    break;
            }

            // As in parseMail, the fallback formats the raw code.
            String defaultString = AppProfile.getContext().getString(R.string.system_error_try_later, code);

            return defaultString;
        }

        /**
         * 组装很多个:
         * code: 44546
         * subCode: 124
         * comCode: 44546124
         */
        private int getCompatCode(int code, int subCode) {
            // 兼容之前的错误码
            int compatCode = code;
            // A subCode of zero or below leaves the code unchanged.
            if (subCode > 0) {
                try {
                    // Joins the decimal digits, for example 44546 and 124 into 44546124. When the
                    // joined digits exceed the int range, parseInt throws and the catch keeps the
                    // plain code. A negative code also changes: -77 with subCode 5 becomes -775,
                    // so it no longer matches the -77 case.
                    compatCode = Integer.parseInt(String.valueOf(code) + String.valueOf(subCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return compatCode;
        }

        @Override
        public boolean isForbidden() {
            if (authType == AuthType.URS) {
                // For the URS type, 422, 423, or 412 with subCode 201 counts as forbidden.
                return (getCode() == 423 || getCode() == 422 || (getCode() == 412 && getSubCode() == 201));
            }

            // Mobile-style types treat 602, 422 and 423 as forbidden, and ignore subCode here.
            return getCode() == 602 || getCode() == 422 || getCode() == 423;
        }

        @Override
        public boolean isInternationalMobile() {
            return false;
        }

        @Override
        public String getMsg() {
            // Resolution order: a non-empty caller message first, then the shared codes on the raw
            // code, then the table for the auth type.
            if (!TextUtils.isEmpty(errorMsg)) {
                return errorMsg;
            }

            String codeStr = getCommonCodeString(code);
            if (codeStr != null) {
                return codeStr;
            }

            // The nested conditional sends Mobile to parseMobile, MobilePwd to parseMobilePwd, and
            // everything else to parseMail.
            return authType == AuthType.Mobile ? parseMobile() : authType == AuthType.MobilePwd ? parseMobilePwd() : parseMail();
        }


        @Override
        public boolean isMobile() {
            // Every auth type except URS, including null, counts as mobile.
            return authType == AuthType.URS ? false : true;
        }

        @Override
        public boolean isSuccess() {
            // Success is decided only by 200 or 201; getMsg still goes through the tables for
            // these codes if it is called.
            return code == 201 || code == 200;
        }

    }


    /**
     * Result of the GL protocol step; the success flag and message come straight from the wrapped
     * GLProtoResult.
     */
    public static class AuthResultGLImpl extends AuthResultImp {

        private GLProtoResult gl;

        AuthResultGLImpl(GLProtoResult gl) {
            // A null protocol result is stored with code -1.
            super(3, gl != null ? gl.getCode() : -1);
            this.gl = gl;
        }

        @Override
        public boolean isForbidden() {
            // Only 837 and 5751 count as forbidden for this path.
            return getCode() == 837 || getCode() == 5751;
        }

        @Override
        public boolean isInternationalMobile() {
            return false;
        }

        @Override
        public boolean isMobile() {
            return false;
        }

        @Override
        public boolean isSuccess() {
            // Reads success from the wrapped result, not from the stored code, so a non-null gl is
            // expected here.
            return gl.isSuccess();
        }

        @Override
        public String getMsg() {
            // The server's own message is returned without any local lookup.
            return gl.getMessage();
        }


    }

    /**
     * Result of requesting an SMS code; the bean travels as detailMsg and is not read here.
     */
    public static class AuthResultSmsCodeImpl extends AuthResultImp {

        private boolean internationalMobile;

        AuthResultSmsCodeImpl(int code, AuthUnlockSmsBean smsBean, boolean isInternationalMobile) {
            // Gets stage 1, the same stage as ursApi results.
            super(1, code, smsBean);
            internationalMobile = isInternationalMobile;
        }

        @Override
        public boolean isForbidden() {
            // Unlike the URS result, 423 is not forbidden here.
            return getCode() == 602 || getCode() == 422;
        }

        @Override
        public boolean isInternationalMobile() {
            return internationalMobile;
        }

        @Override
        public boolean isMobile() {
            return true;
        }

        @Override
        public boolean isSuccess() {
            // Success is 200 or 201, the same rule as the URS result.
            return getCode() == 201 || getCode() == 200;
        }

        /**
         * Single table on the raw code. Unlike the URS tables, the fallback here is the generic
         * system error text without the code formatted in.
         */
        private String parse() {
            String msg = "";
            switch (getCode()) {
                case -76:
                    msg = "";
                    break;
                case 410:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_illegal_ip);
                    break;
                case 411:
                // All three codes share the too-many-code-requests text.
                case 412:
                case 413:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_the_number_of_times_to_obtain_authentication_codes_exceeds_limit);
                    break;
                case 401:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_the_mobile_phone_number_is_invalid__please_re_enter_it_);
                    break;
                case 422:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_locked);
                    break;
                case 500:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_system_error__please_try_again_later);
                    break;
                case 601:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_the_mobile_phone_number_is_invalid__please_check_and_enter_it_again_);
                    break;
                case 602:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_has_been_frozen);
                    break;
                case 414:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_ip_login_errors__please_try_again_later_);
                    break;
                case 415:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_you_have_too_many_login_errors_today__please_try_again_tomorrow_);
                    break;
                case 416:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_frequently_today__please_try_again_later_);
                    break;
                case 417:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_your_ip_logs_in_too_many_times_today__please_try_again_tomorrow_);
                    break;
                case 418:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_you_logged_in_too_many_times_today__please_try_again_tomorrow_);
                    break;
                case 419:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_your_login_operation_is_too_frequent);
                    break;
                case -77:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_captcha_close);
                    break;
                default:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_system_error__please_try_again_later);
                    break;
            }

            return msg;
        }

        @Override
        public String getMsg() {
            return parse();
        }

    }

    /**
     * One-key login result. Its private errorMsg hides the base field, and every status check
     * returns false.
     */
    public static class AuthResultOneKeyImpl extends AuthResultImp {

        private String errorMsg;

        public AuthResultOneKeyImpl(int stage, int code, String errorMsg) {
            // Stage is set to 4.
            super(4, code);
            this.errorMsg = errorMsg;

        }

        @Override
        public boolean isForbidden() {
            return false;
        }

        @Override
        public boolean isInternationalMobile() {
            return false;
        }

        @Override
        public boolean isMobile() {
            return false;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public String getMsg() {
            // Returns the caller's text as given, which may be null or empty.
            return errorMsg;
        }
    }

    /**
     * Ticket login result. Its private errorMsg hides the base field, and every status check
     * returns false.
     */
    public static class AuthResultTicketLoginImpl extends AuthResultImp {

        private String errorMsg;

        public AuthResultTicketLoginImpl(int code, String errorMsg) {
            // Stage is set to 5.
            super(5, code);
            this.errorMsg = errorMsg;

        }

        private String parse() {
            String msg = "";
            switch (this.getCode()) {

                case 400:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_ticket_invalid);
                    break;
                case 420:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_user_not_exist);
                    break;
                case 427:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_appid_invalid);
                    break;
                case 410:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_ip_forbid);
                    break;
                case 411:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_token_invalid);
                    break;
                case 422:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_locked);
                    break;
                case 401:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_params_error);
                    break;
                case 500:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_server_error);
                    break;
                case 503:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_server_busy);
                    break;
                case 4301:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_apply_for_write_off);
                    break;
                case 4302:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_has_wrote_off);
                    break;
                case 602:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_frozen);
                    break;
                case 605:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_be_recycled);
                    break;
                case 4401:
                    msg = AppProfile.getContext().getString(R.string.service_auth_result_account_has_unbind);
                    break;
                default:
                    msg = AppProfile.getContext().getString(R.string.system_error_try_later, this.getCode());
            }
            return msg;
        }

        @Override
        public boolean isForbidden() {
            return false;
        }

        @Override
        public boolean isInternationalMobile() {
            return false;
        }

        @Override
        public boolean isMobile() {
            return false;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public String getMsg() {
            // Returns the caller's text unchanged; no code table is consulted here.
            return errorMsg;
        }
    }

    /**
     * Initial result before any login step. Stage 0 makes isStart true, and code and subCode stay
     * 0.
     */
    public static class AuthResultStartImpl extends AuthResultImp {

        AuthResultStartImpl() {
            super(0);
        }

        @Override
        public boolean isForbidden() {
            return false;
        }

        @Override
        public boolean isInternationalMobile() {
            return false;
        }

        @Override
        public boolean isMobile() {
            return false;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public String getMsg() {
            return Util.d("");
        }
    }

}
