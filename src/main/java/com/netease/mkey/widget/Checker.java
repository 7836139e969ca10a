/*
 * Validates single-line user input, such as URLs, phone numbers, account names, passwords, numeric
 * codes and scanned QR payloads. StringChecker runs a fixed sequence of tests: emptiness, minimum
 * length, maximum length, a regular expression, then an optional callback. Each nested subclass
 * either configures that sequence or overrides check. A caller builds a checker, calls check, then
 * reads getData for the accepted value or getErrorMsg for the message with the field name put in
 * place of %s. Results live in mutable fields, so one instance holds the outcome of its most
 * recent check.
 */
package com.netease.mkey.widget;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef;

import java.util.Locale;

import org.json.JSONException;

public class Checker {
    /**
     * Reusable validator whose setters return this, so subclass constructors can chain them. The
     * stored messages keep a literal %s that is filled in only when the message is read.
     */
    public static class StringChecker {
        protected String mFieldName;
        protected int mMin = 0;
        protected String mMinErrMsg = "%s太短！";

        protected int mMax = Integer.MAX_VALUE;
        protected String mMaxErrMsg = "%s太长！";

        protected boolean mAllowEmpty = false;
        protected String mEmptyErrMsg = "请输入%s";
        protected String mFormat = null;
        protected String mFormatErrMsg = "%s格式有误";

        /**
         * check writes mErrorMsg and mData but clears neither at the start of a call. After a
         * failure, getData still returns the value from the last successful check.
         */
        protected String mErrorMsg = null;
        protected CheckerCallback mChecker;
        protected String mData = null;

        public StringChecker(String fieldName) {
            mFieldName = fieldName;
        }

        private String formatErrorMsg(String msg) {
            // Uses literal replace rather than String.format, so every %s becomes the field name
            // and other percent signs stay as written. The current mFieldName is used, even if
            // field_name was called after check.
            return msg.replace("%s", mFieldName);
        }

        /**
         * With enable true, an empty string skips only the empty test; it can still fail min,
         * format or the callback. A null err_msg keeps the current message, and the same holds for
         * min, max and format.
         */
        public StringChecker allowEmpty(boolean enable, String err_msg) {
            mAllowEmpty = enable;
            if (err_msg != null) {
                mEmptyErrMsg = err_msg;
            }
            return this;
        }

        /**
         * Tests run in a fixed order and stop at the first failure: empty, min, max, format,
         * callback. val must be non-null because its length is read first. When a callback is set,
         * getData returns the callback's data instead of val.
         */
        public boolean check(String val) {
            if (!mAllowEmpty && val.length() == 0) {
                mErrorMsg = mEmptyErrMsg;
                return false;
            }
            // Example with min 6 and max 16: a 5-character value fails here with mMinErrMsg, and a
            // 17-character value fails the next branch with mMaxErrMsg.
            if (val.length() < mMin) {
                mErrorMsg = mMinErrMsg;
                return false;
            } else if (val.length() > mMax) {
                mErrorMsg = mMaxErrMsg;
                return false;
            } else if (mFormat != null && !val.matches(mFormat)) {
                mErrorMsg = mFormatErrMsg;
                return false;
            } else if (mChecker != null) {
                // The callback's StInfo decides the message on failure and the stored value on
                // success. Its err_msg may contain %s, just like the built-in messages.
                StInfo<String> st = mChecker.check(val);
                if (!st.success) {
                    mErrorMsg = st.err_msg;
                    return false;
                }
                mData = st.data;
                return true;
            } else {
                mData = val;
                return true;
            }
        }

        public StringChecker field_name(String name) {
            mFieldName = name;
            return this;
        }

        public StringChecker format(String reg_exp, String err_msg) {
            mFormat = reg_exp;
            if (err_msg != null) {
                mFormatErrMsg = err_msg;
            }
            return this;
        }

        public String getData() {
            return mData;
        }

        public String getErrorMsg() {
            return formatErrorMsg(mErrorMsg);
        }

        public StringChecker max(int length, String err_msg) {
            mMax = length;
            if (err_msg != null) {
                mMaxErrMsg = err_msg;
            }
            return this;
        }

        public StringChecker min(int length, String err_msg) {
            mMin = length;
            if (err_msg != null) {
                mMinErrMsg = err_msg;
            }
            return this;
        }

        public StringChecker setChecker(CheckerCallback checker) {
            mChecker = checker;
            return this;
        }

        /**
         * Supplies the last, custom stage of check. A failure StInfo supplies the error message,
         * and a success StInfo supplies the data to keep.
         */
        public interface CheckerCallback {
            StInfo<String> check(String val);
        }
    }

    public static class UrlChecker extends StringChecker {
        public UrlChecker() {
            this("URL");
        }

        public UrlChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "%s格式不正确").setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String val) {
                    if (val == null) {
                        return new StInfo<String>().failure("%s格式不正确");
                    }
                    Uri uri = Uri.parse(val);
                    if (!("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
                        return new StInfo<String>().failure("%s格式不正确");
                    }
                    if (uri.getHost() == null || !uri.getHost().contains(".")) {
                        return new StInfo<String>().failure("%s格式不正确");
                    }
                    return new StInfo<String>().success(val);
                }
            });
        }
    }

    public static class MobileNumChecker extends StringChecker {
        public MobileNumChecker() {
            // The field name comes from an app string resource, so AppProfile must already hold a
            // context when this and the other no-argument constructors below run.
            this(AppProfile.getContext().getString(R.string.compmkey_utils_phone_number));
        }

        public MobileNumChecker(String fieldName) {
            this(fieldName, false);
        }

        public MobileNumChecker(String fieldName, boolean allow_plus_minus) {
            super(fieldName);

            // With allow_plus_minus, the value must be 4 to 60 characters of digit groups joined
            // by single hyphens: 010-12345678 passes, while 12--34 and -1234 fail. Empty input
            // still fails with the default message, because mAllowEmpty starts false.
            if (allow_plus_minus) {
                min(4, "%s过短，请重新输入").max(60, "%s过长，请重新输入")
                        .format("^\\d+(-\\d+)*$", "%s格式有误，只允许数字和\"-\"");
            } else {
                allowEmpty(false, "请填写%s！").setChecker(new CheckerCallback() {
                    @Override
                    public StInfo<String> check(String val) {
                        // Otherwise the value must be 11 digits starting with 1. The steps run in
                        // order so each gets its own message: space, then length, then non-digits,
                        // then the leading digit.
                        if (val.contains(" ")) {
                            return new StInfo<String>().failure("%s含有空格，请检查您填写的内容！");
                        }
                        if (val.length() != 11) {
                            return new StInfo<String>().failure("%s是11位数字，请检查您填写的内容！");
                        }
                        // Removing every run of digits must leave nothing. For example,
                        // 1380013800a becomes a and is rejected.
                        if (!val.replaceAll("[0-9]+", "").equals("")) {
                            return new StInfo<String>().failure("%s只能是数字，请检查您填写的内容！");
                        }
                        if (val.charAt(0) != '1') {
                            return new StInfo<String>().failure("%s格式错误，请检查您填写的内容！");
                        }
                        return new StInfo<String>().success(val);
                    }
                });
            }
        }
    }

    public static class UrsChecker extends StringChecker {
        public UrsChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_pass_account_number));
        }

        public UrsChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "请填写%s！").max(60, "%s太长了，请重新填写！").setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String val) {
                    if (val.contains(" ")) {
                        return new StInfo<String>().failure("%s含有空格，请检查您填写的内容！");
                    } else if (val.matches("^[-a-zA-Z0-9_.%+]+@([-A-Za-z0-9]+\\.)+[A-Za-z]{2,4}$")) {
                        return new StInfo<String>().success(val);
                    } else {
                        // The message depends only on whether an @ was typed: user@host gets the
                        // correct-format message, and plain user gets the complete-address
                        // message.
                        if (val.contains("@")) {
                            return new StInfo<String>().failure("请填写正确的%s（如name@example.com）");
                        } else {
                            return new StInfo<String>().failure("请填写完整的%s（如name@example.com）");
                        }
                    }
                }
            });
        }
    }

    public static class UrsAliasChecker extends StringChecker {
        public UrsAliasChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_memo_name));
        }

        public UrsAliasChecker(String fieldName) {
            super(fieldName);
            // Optional field: empty input passes, and anything up to 30 characters is accepted
            // unchanged.
            allowEmpty(true, null).max(30, "%s过长，请重新填写");
        }
    }


    public static class PasswordChecker extends StringChecker {
        public PasswordChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_password));
        }

        public PasswordChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "请填写%s").max(60, "%s过长，请重新填写");
        }

        @Override
        public String getData() {
            // Returns the accepted value passed through Utils.encodePassword, not the typed text.
            return Utils.encodePassword(super.getData());
        }
    }

    public static class NewPasswordChecker extends StringChecker {
        public NewPasswordChecker(String ursAlias) {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_new_password), ursAlias);
        }

        private String toLowerCase(String str) {
            // Locale.ENGLISH keeps case folding independent of the device locale, so letters such
            // as the Turkish dotless i do not change the comparison.
            return str.toLowerCase(Locale.ENGLISH);
        }

        public NewPasswordChecker(String fieldName, final String ursAlias) {
            super(fieldName);
            // Takes the account part before the first @ and lowercases it; ursAlias must be
            // non-null. It is computed once and captured by the callback.
            final String username = toLowerCase(ursAlias.split("@")[0]);

            // Because min 6 runs before the callback, the callback always sees at least six
            // characters.
            allowEmpty(false, "请填写%s").min(6, "%s长度不能少于6位").max(16, "%s过长，请重新填写")
                    .format("^[\0-\u00FF]+$", "%s包含了非法字符!") // Rejects characters outside the Latin-1 range.
                    .setChecker(new CheckerCallback() {
                        @Override
                        public StInfo<String> check(String val) {
                            if (toLowerCase(ursAlias).equals(toLowerCase(val)) || username.equals(toLowerCase(val))) {
                                return new StInfo<String>().failure("%s不能和用户名相同");
                            }
                            // Deletes every occurrence of the first character. An empty result
                            // means one character repeated, such as aaaaaa, which is rejected.
                            if (val.replace(val.subSequence(0, 1), "").equals("")) {
                                return new StInfo<String>().failure("%s过于简单，请重新填写");
                            }
                            return new StInfo<String>().success(val);
                        }
                    });
        }

        @Override
        public String getData() {
            // Like PasswordChecker, hands out the encoded form. getSecurityLevel below reads the
            // raw text through super.getData instead.
            return Utils.encodePassword(super.getData());
        }

        /* Password security strength level.
         *
         * null - no password or empty password;
         * 1 - Weak, length < 6, only letters and length < 8, only digits, or only symbols;
         * 2 - Medium, only letters and length >= 8, or mixed characters and length < 8;
         * 3 - Strong, mixed characters and length >= 8.
         */
        public Integer getSecurityLevel() {
            // Raw accepted text, bypassing the encoding in getData. It stays null until a check on
            // this instance has succeeded.
            String password = super.getData();
            Integer result = null;
            if (password != null) {
                int length = password.length();
                boolean only_letters = password.matches("[a-zA-Z]+");
                boolean only_digits = password.matches("\\d+");
                boolean only_symbols = password.matches("[^0-9a-zA-Z]+");
                // Mixed means letters together with any non-letter, or digits together with any
                // non-digit.
                boolean letters_with_others = password.matches(".*[a-zA-Z].*") && password.matches(".*[^a-zA-Z].*");
                boolean digits_with_others = password.matches(".*\\d.*") && password.matches(".*[^\\d].*");
                if (length <= 0) {
                    result = null;
                } else if ((length < 6) || (only_letters && (length < 8)) || only_digits || only_symbols) {
                    result = 1;
                } else {
                    if((only_letters && (length >= 8)) || (letters_with_others && (length < 8)) || (digits_with_others && (length <8))) {
                        result = 2;
                    }
                    else if ((letters_with_others && (length >= 8)) || (digits_with_others && (length >= 8))) {
                        result = 3;
                    }
                }
            }
            return result;
        }
    }

    public static class SMSCodeChecker extends StringChecker {
        public SMSCodeChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_short_message_verification_code));
        }

        public SMSCodeChecker(String fieldName) {
            super(fieldName);
            // The length messages take priority over the format message because min and max run
            // first. The format then requires 6 to 20 digits and nothing else.
            allowEmpty(false, "请填写%s！").min(6, "%s不短于6位！").max(20, "%s太长！")
                    .format("^[0-9]{6,20}$", "%s必须是整数，请检查您填写的内容！");
        }
    }

    public static class EkeySNChecker extends StringChecker {
        public EkeySNChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_general_order_serial_number));
        }

        public EkeySNChecker(String fieldName) {
            super(fieldName);
            // Requires 5 to 20 characters, digits only. The chaining order here does not change
            // the order of the tests, which check fixes.
            min(5, "%s过短").max(20, "%s太长，请检查您填写的内容")
                    .allowEmpty(false, "请填写%s")
                    .format("^[0-9]+$", "%s只能含有数字，请检查您填写的内容！");
        }
    }

    public static class EkeyOtpChecker extends StringChecker {
        public EkeyOtpChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_general_order_dynamic_code));
        }

        public EkeyOtpChecker(String fieldName) {
            super(fieldName);
            // Exactly six digits; any other length or content gets the single format message.
            allowEmpty(false, "请填写%s").format(
                    "^[0-9]{6}$", "%s是6位数字，请检查您填写的内容！");
        }
    }

    public static class MkeyQrCodeChecker extends StringChecker {
        public MkeyQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_qr_code));
        }

        public MkeyQrCodeChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "%s无内容，请重新生成！").setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String val) {
                    try {
                        // Requires keys s and a, plus l, whose text must parse with Gson as an
                        // object with a non-empty i. getString throws on a missing key, and the
                        // catch below turns that into the format message.
                        org.json.JSONObject obj = new org.json.JSONObject(val);
                        String s = obj.getString("s");
                        String a = obj.getString("a");
                        String location = obj.getString("l");
                        boolean validLocation = false;
                        if (!TextUtils.isEmpty(location)) {
                            // A Gson parse error or a non-object l throws here and is caught
                            // below, giving the same message as a missing field.
                            JsonElement el = new JsonParser().parse(location);
                            JsonObject loc = el.getAsJsonObject();
                            if (loc != null && loc.has("i")) {
                                String id = loc.get("i").getAsString();
                                if (!TextUtils.isEmpty(id)) {
                                    validLocation = true;
                                }
                            }
                        }
                        if (s == null || a == null || !validLocation) {
                            return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                        }
                    } catch (Exception e) {
                        return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                    }
                    return new StInfo<String>().success(val);
                }
            });
        }
    }

    public static class MkeyQrCodeMultiChecker extends StringChecker {
        public MkeyQrCodeMultiChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_qr_code));
        }

        public MkeyQrCodeMultiChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "%s无内容，请重新生成！").setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String val) {
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(val);
                        String s = obj.getString("S");
                        String a = obj.getString("A");
                        String location = obj.getString("L");
                        boolean validmultiLocation = false;

                        if (!TextUtils.isEmpty(location)) {
                            JsonElement el = new JsonParser().parse(location);
                            JsonObject loc = el.getAsJsonObject();
                            if (loc != null && loc.has("I")) {
                                JsonArray array = loc.get("I").getAsJsonArray();
                                if (array != null && array.size() > 0) {
                                    validmultiLocation = true;
                                }
                            }
                        }
                        if (s == null || a == null || !validmultiLocation) {
                            return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                        }
                    } catch (Exception e) {
                        return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                    }
                    return new StInfo<String>().success(val);
                }
            });
        }
    }

    public static class MkeyLoginQrCodeChecker extends StringChecker {
        public MkeyLoginQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_logon_two_dimensional_code));
        }

        public MkeyLoginQrCodeChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, "%s无内容，请重新生成！").setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String val) {
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(val);
                        String s = obj.getString("s");
                        String a = obj.getString("a");
                        // Here l must itself be a JSON object, not text to parse again. Only
                        // JSONException is caught, and s, a and l must all be present.
                        org.json.JSONObject l = obj.getJSONObject("l");
                        if (s == null || a == null || l == null) {
                            return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                        }
                    } catch (JSONException e) {
                        return new StInfo<String>().failure("%s格式不正确，请检查图片来源是否可靠或重新扫描！");
                    }
                    return new StInfo<String>().success(val);
                }
            });
        }
    }

    public static class RechargePointChecker extends StringChecker {
        public RechargePointChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_point));
        }

        public RechargePointChecker(String fieldName) {
            super(fieldName);
            // At most 7 digits keeps the value well within int range for Integer.valueOf below.
            // The pattern ^[0-9]*$ alone would allow an empty string, but the empty test runs
            // first.
            allowEmpty(false, "请填写%s！").max(7, "%s超过上限！")
                    .format("^[0-9]*$", "%s必须是整数，请检查您填写的内容！");
        }

        @Override
        public boolean check(String val) {
            // super.check has already stored val in mData, so getData returns it even when a range
            // test below fails.
            boolean success = super.check(val);
            if (!success) {
                return false;
            }
            int amount = Integer.valueOf(val);
            // In debug mode, 1 and 10 are accepted outright. Otherwise the value must be 50 to
            // 1000000 in steps of 50: 150 passes, 30 is too low, 120 is not a multiple, and
            // 1000050 is over the limit.
            if (ApiDef.isDebugMode() && (amount == 1 || amount == 10)) {
                return true;
            } else if (amount > 1000000) {
                mErrorMsg = "%s超过上限！";
                return false;
            } else if (amount < 50) {
                mErrorMsg = "%s不能低于50！";
                return false;
            } else if (amount % 50 != 0) {
                mErrorMsg = "%s必须是50的倍数！";
                return false;
            } else {
                return true;
            }
        }
    }

    public static class RechargeQrCodeChecker extends StringChecker {
        public RechargeQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.compmkey_utils_two_dimensional_code_point_card_recharge));
        }

        public RechargeQrCodeChecker(String fieldName) {
            // No length or format rules are configured here, because check is overridden
            // completely below.
            super(fieldName);
        }

        @Override
        public boolean check(String val) {
            // Does not call super.check, so mData stays null and getData returns null even after a
            // successful check.
            try {
                org.json.JSONObject obj = new org.json.JSONObject(val);
                // Expects an object d with urs, type and amount, and an object l with p. A missing
                // key or wrong type throws JSONException.
                org.json.JSONObject d = obj.getJSONObject("d");
                org.json.JSONObject l = obj.getJSONObject("l");

                String urs = d.getString("urs");
                String s = l.getString("p");
                int chargeType = d.getInt("type");
                int amount = d.getInt("amount");

                if (s == null) {
                    mErrorMsg = "%s: 来源不合法！";
                    return false;
                } else if (chargeType != 1 && chargeType != 2 && chargeType != 4) {
                    mErrorMsg = "%s：充值类型不合法！";
                    return false;
                } else if (!(new UrsChecker().check(urs))) {
                    mErrorMsg = "%s：通行证格式不合法！";
                    return false;
                } else if (!(new RechargePointChecker().check(String.valueOf(amount)))) {
                    mErrorMsg = "%s：充值点数不合法！";
                    return false;
                }
            } catch (JSONException e) {
                // Parse failures are logged and turned into one generic format message.
                Logging.logStackTrace(e);
                mErrorMsg = "%s：格式不合法！";
                return false;
            }

            return true;
        }
    }
}
