/*
 * Validates strings typed or scanned for the QR-code service. A fluent base checker holds rules
 * for emptiness, length, a regex format and a custom callback; each nested subclass either sets
 * those rules in its constructor or overrides check. Callers build a checker, call check(value),
 * then read getData() for the accepted value or getErrorMsg() for the failure message, with the
 * field name substituted in. check records its outcome in shared instance fields, so the getters
 * reflect the most recent call. Many methods first pass the call to PatchProxy and return the
 * patched result instead of their own body when that result is supported.
 */
package com.netease.gl.serviceqrcode.qrcode.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.serviceqrcode.R;
import com.netease.xcrash.Util;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the checker types only; it has no state or methods of its own.
 */
public class Checker {
    /**
     * Default field names here and in the other no-argument constructors come from string
     * resources via the app context and end up in error messages.
     */
    public static class EkeySNChecker extends StringChecker {
        public EkeySNChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_general_order_serial_number));
        }

        public EkeySNChecker(String fieldName) {
            super(fieldName);
            // The base check tests rules in a fixed order, so an empty serial number gets the
            // empty message and not the minimum-length one, even though 0 is also below 5.
            min(5, Util.d("")).max(20, Util.d("")).allowEmpty(false, Util.d(""))
                    .format(Util.d(""), Util.d(""));
        }
    }

    public static class EkeyOtpChecker extends StringChecker {
        public EkeyOtpChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_general_order_dynamic_code));
        }

        public EkeyOtpChecker(String fieldName) {
            super(fieldName);
            // No length bounds are set, so an OTP is limited only by emptiness and the format
            // pattern.
            allowEmpty(false, Util.d("")).format(Util.d(""), Util.d(""));

        }
    }

    /**
     * Validates a JSON recharge payload by overriding check outright, so the base emptiness,
     * length and format rules never run for it.
     */
    public static class RechargeQrCodeChecker extends StringChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RechargeQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_two_dimensional_code_point_card_recharge));
        }

        public RechargeQrCodeChecker(String fieldName) {
            super(fieldName);

        }

        @Override
        public boolean check(String data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119386, new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A missing key or a wrongly typed value makes the org.json getters throw
            // JSONException, which is logged and turned into a failure message, so the tests below
            // only ever see present fields.
            try {
                JSONObject object = new JSONObject(data);
                JSONObject mainObject = object.getJSONObject(Util.d(""));
                JSONObject extraObject = object.getJSONObject(Util.d(""));
                String urs = mainObject.getString(Util.d(""));
                int kind = mainObject.getInt(Util.d(""));
                int point = mainObject.getInt(Util.d(""));
                String extraValue = extraObject.getString(Util.d(""));
                if (extraValue == null) {
                    mErrorMsg = Util.d("");
                } else if (kind != 1 && kind != 2 && kind != 4) {
                    mErrorMsg = Util.d("");
                } else if (!new UrsChecker().check(urs)) {
                    mErrorMsg = Util.d("");
                } else if (!new RechargePointChecker().check(String.valueOf(point))) {
                    mErrorMsg = Util.d("");
                } else {
                    return true;
                }
            } catch (JSONException e) {
                Logging.logStackTrace(e);
                mErrorMsg = Util.d("");
            }
            return false;
        }
    }

    /**
     * Checks a point amount given as text: the base rules run first, then the parsed number must
     * be in range and a multiple of 50.
     */
    public static class RechargePointChecker extends StringChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RechargePointChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_point));
        }

        public RechargePointChecker(String fieldName) {
            super(fieldName);
            // The 7-character cap bounds the text before Integer.valueOf parses it in check.
            allowEmpty(false, Util.d("")).max(7, Util.d(""))
                    .format(Util.d(""), Util.d(""));
        }

        @Override
        public boolean check(String data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119385, new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (super.check(data)) {
                // Parsing happens only after super.check succeeded, so mData already holds this
                // text.
                int point = Integer.valueOf(data);
                // In test builds the amounts 1 and 10 skip the minimum and multiple-of-50 rules.
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest() && (point == 1 || point == 10)) {
                    return true;
                }
                // Worked cases: 1000000 passes; 1000050 fails here; 30 fails the minimum; 120
                // fails because 120 % 50 = 20; 150 passes.
                if (point > 1000000) {
                    mErrorMsg = Util.d("");
                } else if (point < 50) {
                    mErrorMsg = Util.d("");
                } else if (point % 50 != 0) {
                    mErrorMsg = Util.d("");
                } else {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Account checker: non-empty, at most 60 characters, then a callback that tests a forbidden
     * substring and a whole-string pattern.
     */
    public static class UrsChecker extends StringChecker {
        public UrsChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_pass_account_number));
        }

        public UrsChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, Util.d("")).max(60, Util.d("")).setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119391, new Class[]{String.class}, StInfo.class);
                    if (result.isSupported) {
                        return (StInfo) result.result;
                    }
                    if (data.contains(Util.d(""))) {
                        return new StInfo<String>().failure(Util.d(""));
                    }
                    // When the full pattern fails, a second substring test chooses between two
                    // failure messages, so one kind of malformed input gets a more specific
                    // reason.
                    if (!data.matches(Util.d(""))) {
                        if (data.contains(Util.d(""))) {
                            return new StInfo<String>().failure(Util.d(""));
                        }
                        return new StInfo<String>().failure(Util.d(""));
                    }
                    return new StInfo<String>().success(data);
                }
            });
        }
    }

    public static class UrsAliasChecker extends StringChecker {
        public UrsAliasChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_memo_name));
        }

        public UrsAliasChecker(String fieldName) {
            super(fieldName);
            // Empty input is allowed; passing null keeps the default empty message. With mMin
            // still 0, an empty alias passes and becomes mData.
            allowEmpty(true, null).max(30, Util.d(""));
        }
    }

    public static class MobileNumChecker extends StringChecker {
        public MobileNumChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_phone_number));
        }

        public MobileNumChecker(String fieldName) {
            this(fieldName, false);
        }

        public MobileNumChecker(String fieldName, boolean ignore_oversea) {
            super(fieldName);
            // With ignore_oversea the number needs 4 to 60 characters and the format pattern;
            // emptiness stays disallowed by default, with the default message.
            if (ignore_oversea) {
                min(4, Util.d("")).max(60, Util.d(""))
                        .format(Util.d(""), Util.d(""));
            } else {
                allowEmpty(false, Util.d("")).setChecker(new CheckerCallback() {
                    @Override
                    public StInfo<String> check(String data) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119378, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        if (data.contains(Util.d(""))) {
                            return new StInfo<String>().failure(Util.d(""));
                        }
                        // Callback rules run in order: forbidden substring, exactly 11 characters,
                        // every character matched by the pattern, and a leading '1'. A
                        // 10-character input fails on length before its characters are looked at.
                        if (data.length() != 11) {
                            return new StInfo<String>().failure(Util.d(""));
                        }
                        // Deleting all matches must leave an empty string, meaning no character
                        // falls outside the pattern.
                        if (!data.replaceAll(Util.d(""), "").equals("")) {
                            return new StInfo<String>().failure(Util.d(""));
                        }
                        if (data.charAt(0) != '1') {
                            return new StInfo<String>().failure(Util.d(""));
                        }
                        return new StInfo<String>().success(data);
                    }
                });
            }
        }
    }

    public static class SMSCodeChecker extends StringChecker {
        public SMSCodeChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_short_message_verification_code));
        }

        public SMSCodeChecker(String fieldName) {
            super(fieldName);
            // For example, an empty code gets the empty message, 5 characters the minimum message,
            // and 21 the maximum message.
            allowEmpty(false, Util.d("")).min(6, Util.d(""))
                    .max(20, Util.d(""))
                    .format(Util.d(""), Util.d(""));
        }
    }

    public static class PasswordChecker extends StringChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PasswordChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_password));
        }

        public PasswordChecker(String fieldName) {
            super(fieldName);
            // Passwords have no format or callback, only emptiness and a 60-character cap.
            allowEmpty(false, Util.d(""))
                    .max(60, Util.d(""));
        }

        @Override
        public String getData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119384, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // check stores the raw accepted text in mData; only reads through this getter get the
            // encodePassword output.
            return Utils.encodePassword(super.getData());
        }
    }

    public static class NewPasswordChecker extends StringChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewPasswordChecker(String urs) {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_new_password), urs);
        }

        public NewPasswordChecker(String fieldName, final String urs) {
            super(fieldName);
            // urs must be non-null because it is split here. shortUrs is the lowercased text
            // before the first separator match; it is computed once and captured by the callback.
            final String shortUrs = toLowerCase(urs.split(Util.d(""))[0]);
            allowEmpty(false, Util.d(""))
                    .min(6, Util.d(""))
                    .max(16, Util.d(""))
                    .format(Util.d(""), Util.d(""))
                    .setChecker(new CheckerCallback() {
                        @Override
                        public StInfo<String> check(String data) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119383, new Class[]{String.class}, StInfo.class);
                            if (result.isSupported) {
                                return (StInfo) result.result;
                            }
                            // Rejects a password equal, ignoring case, to the whole account or to
                            // its short part.
                            if (toLowerCase(urs).equals(toLowerCase(data)) || shortUrs.equals(toLowerCase(data))) { //全部转小写
                                return new StInfo<String>().failure(Util.d(""));
                            }
                            // The callback runs only after the 6-character minimum has passed, so
                            // taking the first character is in bounds. Deleting every copy of it
                            // leaves nothing when all characters are the same: "aaaaaa" becomes ""
                            // and fails, while "aaaaab" leaves "b" and passes.
                            if (data.replace(data.subSequence(0, 1), "").equals("")) {
                                return new StInfo<String>().failure(Util.d(""));
                            }
                            return new StInfo<String>().success(data);
                        }
                    });
        }

        private String toLowerCase(String text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 119379, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Locale.ENGLISH keeps the comparison free of locale-specific case rules such as the
            // Turkish dotted and dotless i.
            return text.toLowerCase(Locale.ENGLISH);
        }

        @Override
        public String getData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119380, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return Utils.encodePassword(super.getData());
        }

        /**
         * Rates the last accepted raw password as 1, 2 or 3 from its length and seven patterns. It
         * returns null when nothing has been accepted or no rule applies, and it reads
         * super.getData so the encoding does not affect the rating.
         */
        public Integer getSecurityLevel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119381, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            String password = super.getData();
            if (password == null) {
                return null;
            }

            int len = password.length();
            boolean pattern0 = password.matches(Util.d(""));
            boolean pattern1 = password.matches(Util.d(""));
            boolean pattern2 = password.matches(Util.d(""));
            boolean pattern3 = password.matches(Util.d(""));
            boolean pattern4 = password.matches(Util.d(""));
            boolean pattern5 = password.matches(Util.d(""));
            boolean pattern6 = password.matches(Util.d(""));

            // An empty accepted value yields null here, even though the patterns have already been
            // evaluated.
            if (len <= 0) {
                return null;
            }
            // Rules run from weakest up and the first hit wins. Any length below 6 is level 1,
            // pattern0 needs 8 characters to reach level 2, and each pattern pair gives level 2
            // below 8 characters and level 3 from 8. A 7-character password matching only pattern0
            // rates 1; with 9 characters it rates 2.
            if (len < 6 || (pattern0 && len < 8) || pattern1 || pattern2) {
                return 1;
            }
            if ((pattern0 && len >= 8) || (pattern3 && pattern4 && len < 8) || (pattern5 && pattern6 && len < 8)) {
                return 2;
            }
            if ((pattern3 && pattern4 && len >= 8) || (pattern5 && pattern6 && len >= 8)) {
                return 3;
            }
            return null;
        }
    }

    public static class UrlChecker extends StringChecker {
        public UrlChecker() {
            // Unlike the other checkers, the default field name is not read from a resource.
            this(Util.d(""));
        }

        public UrlChecker(String fieldName) {
            super(fieldName);
            allowEmpty(false, Util.d("")).setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119390, new Class[]{String.class}, StInfo.class);
                    if (result.isSupported) {
                        return (StInfo) result.result;
                    }
                    String err = Util.d("");
                    if (data == null) {
                        return new StInfo<String>().failure(err);
                    }
                    Uri uri = Uri.parse(data);

                    // Only two schemes are accepted; a relative string has a null scheme and
                    // fails.
                    if (uri.getScheme() == null || (!uri.getScheme().equals(Util.d("")) && !uri.getScheme().equals(Util.d("")))) {
                        return new StInfo<String>().failure(err);
                    }
                    String domain = Util.d("");
                    // The host must equal the configured domain or end with it after a dot. Adding
                    // the dot when the domain lacks one stops a host that merely shares trailing
                    // letters, with no label boundary, from matching.
                    if (uri.getHost() == null || !(uri.getHost().equals(domain) || uri.getHost().endsWith(domain.startsWith(".") ? domain : "." + domain))) {
                        return new StInfo<String>().failure(err);
                    }
                    return new StInfo<String>().success(data);
                }
            });
        }
    }

    public static class MkeyQrCodeChecker extends StringChecker {
        public MkeyQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_qr_code));
        }

        public MkeyQrCodeChecker(final String fieldName) {
            super(fieldName);
            allowEmpty(false, Util.d("")).setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119376, new Class[]{String.class}, StInfo.class);
                    if (result.isSupported) {
                        return (StInfo) result.result;
                    }
                    String entryKey = Util.d("");
                    String err;
                    // The scanned text must be a JSON object with two string fields plus a field
                    // that holds JSON text; a missing key makes getString throw, and the catch
                    // turns that into a failure.
                    try {
                        JSONObject qrCodeJson = new JSONObject(data);
                        String firstValue = qrCodeJson.getString(Util.d(""));
                        String secondValue = qrCodeJson.getString(Util.d(""));
                        String nestedJson = qrCodeJson.getString(Util.d(""));
                        boolean hasEntry = false;
                        if (!TextUtils.isEmpty(nestedJson)) {
                            // The nested text is parsed with Gson. A value that is not an object
                            // throws from getAsJsonObject and is caught below with the same
                            // message as malformed JSON.
                            JsonObject jsonObject = new JsonParser().parse(nestedJson).getAsJsonObject();
                            if (jsonObject != null && jsonObject.has(entryKey)) {
                                // The entry counts only when its value, read as a string, is
                                // non-empty.
                                hasEntry = !TextUtils.isEmpty(jsonObject.get(entryKey).getAsString());

                            }
                        }
                        boolean codeValid = firstValue != null && secondValue != null && hasEntry;
                        if (codeValid) {
                            return new StInfo<String>().success(data);
                        }
                        err = Util.d("");
                        return new StInfo<String>().failure(err);
                    } catch (Exception ignore) {
                        err = Util.d("");
                        return new StInfo<String>().failure(err);
                    }
                }
            });
        }
    }

    public static class MkeyQrCodeMultiChecker extends StringChecker {
        public MkeyQrCodeMultiChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_qr_code));
        }

        public MkeyQrCodeMultiChecker(final String fieldName) {
            super(fieldName);
            allowEmpty(false, Util.d("")).setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119377, new Class[]{String.class}, StInfo.class);
                    if (result.isSupported) {
                        return (StInfo) result.result;
                    }
                    String entryKey = Util.d("");
                    String err;
                    try {
                        JSONObject qrCodeJson = new JSONObject(data);
                        String firstValue = qrCodeJson.getString(Util.d(""));
                        String secondValue = qrCodeJson.getString(Util.d(""));
                        String nestedJson = qrCodeJson.getString(Util.d(""));
                        boolean hasEntry = false;
                        if (!TextUtils.isEmpty(nestedJson)) {
                            JsonObject jsonObject = new JsonParser().parse(nestedJson).getAsJsonObject();
                            if (jsonObject != null && jsonObject.has(entryKey)) {
                                // Here the entry must be a JSON array with at least one element.
                                // An empty array [] leaves hasEntry false, and a non-array value
                                // throws and is caught.
                                JsonArray entryArray = jsonObject.get(entryKey).getAsJsonArray();
                                hasEntry = entryArray != null && entryArray.size() > 0;
                            }
                        }
                        boolean codeValid = firstValue != null && secondValue != null && hasEntry;
                        if (codeValid) {
                            return new StInfo<String>().success(data);
                        }
                        err = Util.d("");
                        return new StInfo<String>().failure(err);
                    } catch (Exception ignore) {
                        err = Util.d("");
                        return new StInfo<String>().failure(err);
                    }
                }
            });
        }
    }

    public static class MkeyLoginQrCodeChecker extends StringChecker {
        public MkeyLoginQrCodeChecker() {
            this(AppProfile.getContext().getString(R.string.qrcode_utils_logon_two_dimensional_code));
        }

        public MkeyLoginQrCodeChecker(final String fieldName) {
            super(fieldName);
            allowEmpty(false, Util.d("")).setChecker(new CheckerCallback() {
                @Override
                public StInfo<String> check(String data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 119375, new Class[]{String.class}, StInfo.class);
                    if (result.isSupported) {
                        return (StInfo) result.result;
                    }
                    String err = Util.d("");
                    try {
                        JSONObject loginQrCodeJson = new JSONObject(data);
                        String firstValue = loginQrCodeJson.getString(Util.d(""));
                        String secondValue = loginQrCodeJson.getString(Util.d(""));
                        // Unlike the other QR checkers, the third field must itself be a JSON
                        // object and not text to parse; getJSONObject throws otherwise.
                        JSONObject nestedObject = loginQrCodeJson.getJSONObject(Util.d(""));

                        boolean codeValid = firstValue != null && secondValue != null && nestedObject != null;
                        if (codeValid) {
                            return new StInfo<String>().success(data);
                        }
                        return new StInfo<String>().failure(err);
                    } catch (JSONException ignore) {
                        return new StInfo<String>().failure(err);
                    }
                }
            });
        }
    }

    /**
     * Base checker: the fluent setters configure rules, check applies them, and the outcome stays
     * in mErrorMsg and mData until the next call.
     */
    public static class StringChecker {
        public static ChangeQuickRedirect changeQuickRedirect;
        protected String mFieldName;
        /**
         * Defaults of 0 and Integer.MAX_VALUE mean there are no length bounds until min or max is
         * called.
         */
        protected int mMin = 0;
        protected String mMinErrMsg = Util.d("");
        protected int mMax = Integer.MAX_VALUE;
        protected String mMaxErrMsg = Util.d("");
        protected boolean mAllowEmpty = false;
        protected String mEmptyErrMsg = Util.d("");
        /**
         * null means no format is enforced.
         */
        protected String mFormat = null;
        protected String mFormatErrMsg = Util.d("");
        protected CheckerCallback mChecker;
        /**
         * Set by each failing branch of check; success paths leave it unchanged.
         */
        protected String mErrorMsg = null;
        /**
         * Accepted value from the last successful check: the callback's returned data when a
         * callback is set, otherwise the input itself.
         */
        protected String mData = null;

        public StringChecker(String fieldName) {
            mFieldName = fieldName;
        }

        public static interface CheckerCallback {
            public StInfo<String> check(String value);
        }

        /**
         * Replaces the name that formatErrorMsg puts into messages.
         */
        public StringChecker field_name(String name) {
            mFieldName = name;
            return this;
        }

        /**
         * A null message keeps the current one, so a rule can change without replacing its text.
         * Each setter returns this for chaining.
         */
        public StringChecker min(int min, String msg) {
            mMin = min;
            mMinErrMsg = msg != null ? msg : mMinErrMsg;
            return this;
        }

        public StringChecker max(int max, String msg) {
            mMax = max;
            mMaxErrMsg = msg != null ? msg : mMaxErrMsg;
            return this;
        }

        public StringChecker format(String regex, String msg) {
            mFormat = regex;
            mFormatErrMsg = msg != null ? msg : mFormatErrMsg;
            return this;
        }

        public StringChecker allowEmpty(boolean allow, String msg) {
            mAllowEmpty = allow;
            mEmptyErrMsg = msg != null ? msg : mEmptyErrMsg;
            return this;
        }

        public StringChecker setChecker(CheckerCallback cb) {
            mChecker = cb;
            return this;
        }

        public boolean check(String value) {//检验是否有效
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 119388, new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Rules stop at the first failure: emptiness, minimum length, maximum length, a regex
            // over the whole string, then the callback. Lengths count UTF-16 chars.
            if (!mAllowEmpty && value.length() == 0) {
                mErrorMsg = mEmptyErrMsg;
            } else if (value.length() < mMin) {
                mErrorMsg = mMinErrMsg;
            } else if (value.length() > mMax) {
                mErrorMsg = mMaxErrMsg;
            } else if (mFormat != null && !value.matches(mFormat)) {
                mErrorMsg = mFormatErrMsg;
            } else if (mChecker != null) {
                // The callback may return data that differs from its input, and that returned
                // data, not value, becomes mData.
                StInfo<String> info = mChecker.check(value);
                if (!info.success) {
                    mErrorMsg = info.err_msg;
                } else {
                    mData = info.data;
                    return true;
                }
            } else {
                mData = value;
                return true;
            }
            return false;
        }

        private String formatErrorMsg(String msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 119387, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Every occurrence of the placeholder token is replaced with the field name.
            msg = msg.replace(Util.d(""), mFieldName);
            return msg;
        }

        public String getData() {
            return mData;
        }

        public String getErrorMsg() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119389, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The stored message is formatted on each read, so a later field_name call changes
            // messages already recorded.
            return formatErrorMsg(mErrorMsg);
        }
    }
}
