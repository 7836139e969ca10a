/*
 * Parses, validates and formats phone numbers with regular expressions held in
 * PhoneNumberPatterns, using a canonical form of '+', country code, '-', number. Each method first
 * hands its arguments to PatchProxy and returns that result when isSupported is set; otherwise it
 * runs its own logic. The main path is processPhone: processNumber checks the characters,
 * anchorCountryCode finds a code span, validateCountryCode shortens it until CountryCodeUtil
 * accepts it, non-digits are stripped from the rest, and canonicalize joins the two parts.
 * partsOfCanonical, countryCodeOfCanonical and numberOfCanonical read that form back. validate
 * applies the mobile pattern only to Chinese codes.
 */
package com.netease.gl.glbase.util.string;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.country.CountryCodeUtil;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone number util
 */
public class PhoneNumberUtil {

    /** Canonical mobile phone number length of China. */
    public static final int CHINA_MOBILE_LENGTH = 13;

    /** Hot-patch redirect, set by the patch framework. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Anchor of country code. */
    private static final int[] anchorCountryCode(String phone) {
        // PatchProxy receives the arguments, the static redirect and the declared parameter and
        // return types; a supported result is returned as is and the code below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 75120, new Class[]{String.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // find() lets the match sit anywhere in the string. The result is the half-open span
        // [start, end) of group 1, or null for empty input or no match.
        if (!TextUtils.isEmpty(phone)) {
            Matcher matcher = PhoneNumberPatterns.anchorCountryCode.matcher(phone);
            if (matcher.find()) {
                return new int[] {matcher.start(1), matcher.end(1)};
            }
        }

        return null;
    }

    /** Make canonical phone num by country code and number. */
    public static final String canonicalize(final String countryCode, final String number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{countryCode, number}, null, changeQuickRedirect, true, 75133, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty or null code returns number unchanged, even when it is null; otherwise "86" and
        // "13800000000" give "+86-13800000000".
        return TextUtils.isEmpty(countryCode) ? number : '+' + countryCode + '-' + number;
    }

    /** Extract country code from standard format. */
    public static final String countryCodeOfCanonical(String standard) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{standard}, null, changeQuickRedirect, true, 75118, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty input is echoed back, so null stays null and "" stays "". A non-empty string that
        // fails the pattern gives null instead, so callers see two different results.
        if (TextUtils.isEmpty(standard)) {
            return standard;
        }
        Matcher matcher = PhoneNumberPatterns.canonical.matcher(standard);
        // Group 2 of the canonical pattern is the country code; numberOfCanonical reads group 3 of
        // the same pattern.
        return matcher.matches() ? matcher.group(2) : null;
    }

    /** Is standard mobile pattern. */
    public static boolean isCanonicalMobile(String obj) {
        String regex;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 75131, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(obj)) {
            return false;
        }
        // The regex is chosen by length bucket: under 4, 4 to 8, 9 to 13, and 14 to 19 characters.
        // Strings of 20 or more are rejected without matching, and Pattern.matches needs the whole
        // string to match.
        if (obj.length() < 4) {
            regex = Util.d("");
        } else if (obj.length() < 9) {
            regex = Util.d("");
        } else if (obj.length() < 14) {
            regex = Util.d("");
        } else if (obj.length() < 20) {
            regex = Util.d("");
        } else {
            return false;
        }
        return Pattern.matches(regex, obj);
    }

    /** Is certificate identity. */
    public static final boolean isCertId(final String cert) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cert}, null, changeQuickRedirect, true, 75130, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The whole string must match the pattern; null or empty gives false.
        return !TextUtils.isEmpty(cert) && PhoneNumberPatterns.certId.matcher(cert).matches();
    }

    /** Is standard fixed patten. */
    public static final boolean isFixed(String phoneNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNum}, null, changeQuickRedirect, true, 75115, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(phoneNum) && PhoneNumberPatterns.fixed.matcher(phoneNum).matches();
    }

    /** Is standard fixed with city code pattern. */
    public static final boolean isFixedWithCityCode(String phoneNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNum}, null, changeQuickRedirect, true, 75116, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        Matcher matcher = PhoneNumberPatterns.fixed.matcher(phoneNum);
        // start(3) is -1 when group 3 took no part in the match, so only fixed numbers that
        // include group 3 pass.
        return matcher.matches() && matcher.start(3) != -1;
    }

    /** Is standard mobile patten. */
    public static final boolean isMobile(String phoneNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNum}, null, changeQuickRedirect, true, 75114, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(phoneNum) && PhoneNumberPatterns.mobile.matcher(phoneNum).matches();
    }

    /** Is standard phone number. */
    public static final boolean isPhoneNumber(String phoneNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNumber}, null, changeQuickRedirect, true, 75113, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The mobile pattern is tried first; the fixed pattern is tried only when it fails.
        return isMobile(phoneNumber) || isFixed(phoneNumber);
    }

    /** Join country code and name, make display form. */
    public static final String joinCodeAndName(final String countryCode, final String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{countryCode, name}, null, changeQuickRedirect, true, 75111, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The number is regrouped by makeCanonicalMobile and joined to the code with a space. An
        // empty code returns name untouched and ungrouped.
        return TextUtils.isEmpty(countryCode) ? name : ('+' + countryCode + ' ' + makeCanonicalMobile(name));
    }

    /** Make canonical mobile. */
    public static final String makeCanonicalMobile(final String mobile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobile}, null, changeQuickRedirect, true, 75112, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty input yields "" rather than null.
        String result = "";

        if (!TextUtils.isEmpty(mobile)) {
            for (int i = 0; i < mobile.length(); i++) {
                // The Util.d string is inserted before the characters at indexes 3, 7 and 11. An
                // 11-character number therefore splits into groups of 3, 4 and 4, and longer input
                // gets a third insertion before index 11.
                if (i == 3 || i == 7 || i == 11) {
                    result += Util.d("");
                }
                result += mobile.charAt(i);
            }
        }

        return result;
    }

    /** Strip non-digits and a leading prefix from a mobile number. */
    public static final String matchNumber(final String msisdn) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msisdn}, null, changeQuickRedirect, true, 75129, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String ret = msisdn;
        if (!TextUtils.isEmpty(ret)) {
            // Every non-digit is removed first, so "138-0000-0000" becomes "13800000000".
            ret = PhoneNumberPatterns.notDigit.matcher(msisdn).replaceAll("").trim();
            // A prefix is stripped only when the cleaned digits match the mobile pattern: two
            // characters for the first prefix, one for the second, and the first check wins. Other
            // strings come back with only their non-digits removed.
            if (PhoneNumberPatterns.mobile.matcher(ret).matches()) {
                if (ret.startsWith(Util.d(""))) {
                    ret = ret.substring(2);
                } else if (ret.startsWith(Util.d(""))) {
                    ret = ret.substring(1);
                }
            }
        }
        return ret;
    }

    /** Extract phone number from standard format. */
    public static final String numberOfCanonical(String standard) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{standard}, null, changeQuickRedirect, true, 75119, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(standard)) {
            return standard;
        }
        Matcher matcher = PhoneNumberPatterns.canonical.matcher(standard);
        // Same empty and no-match handling as countryCodeOfCanonical, but this returns group 3,
        // the number part.
        return matcher.matches() ? matcher.group(3) : null;
    }

    /** Split standard format. */
    public static final String[] partsOfCanonical(String standard) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{standard}, null, changeQuickRedirect, true, 75117, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Returns {countryCode, number} from groups 2 and 3. Unlike the single-part readers, empty
        // input gives null here.
        if (!TextUtils.isEmpty(standard)) {
            Matcher matcher = PhoneNumberPatterns.canonical.matcher(standard);
            if (matcher.matches()) {
                return new String[] {matcher.group(2), matcher.group(3)};
            }
        }

        return null;
    }

    /** Split fixed patten. */
    public static final String[] partsOfFixed(String phoneNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNum}, null, changeQuickRedirect, true, 75124, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            Matcher matcher = PhoneNumberPatterns.fixed.matcher(phoneNum);
            if (matcher.matches()) {
                // Element 0 is the whole match and element i is group i, so the length is
                // groupCount() + 1. Optional groups that did not take part are null.
                String[] parts = new String[matcher.groupCount() + 1];
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = matcher.group(i);
                }

                return parts;
            }
        }

        return null;
    }

    /** Process fixed. */
    public static final String processFixed(String obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 75125, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty input is echoed back; a string that fails the fixed pattern gives null.
        if (TextUtils.isEmpty(obj)) {
            return obj;
        }

        final Matcher matcher = PhoneNumberPatterns.fixed.matcher(obj);
        if (!matcher.matches()) {
            return null;
        }

        final String result;

        // Without group 3, only group 4's text is kept. With groups 2 and 3, the span runs from
        // the last character of group 2 to the end of group 4, so one character of group 2
        // survives. With group 3 but no group 2, a Util.d prefix goes in front of the span from
        // group 3 through group 4. Any text between groups 3 and 4 is kept in both spans.
        if (matcher.start(3) == -1) {
            result = obj.substring(matcher.start(4), matcher.end(4));
        } else if (matcher.start(2) != -1) {
            result = obj.substring(matcher.end(2) - 1, matcher.end(4));
        } else {
            result = Util.d("") + obj.substring(matcher.start(3), matcher.end(4));
        }

        return result;
    }

    /** Process mobile. */
    public static final String processMobile(String obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 75123, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(obj)) {
            return obj;
        }

        final Matcher matcher = PhoneNumberPatterns.mobile.matcher(obj);
        // Returns group 3 of the mobile pattern, null when there is no match, and the input itself
        // when it is empty.
        return matcher.matches() ? matcher.group(3) : null;
    }

    /** Process not digit. */
    public static final String processNotDigit(String obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 75126, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(obj)) {
            return obj;
        }

        // Removes every character the notDigit pattern matches; null or empty input is returned as
        // is.
        return PhoneNumberPatterns.notDigit.matcher(obj).replaceAll("");
    }

    /** Extract numbers in string. */
    public static final String[] processNumber(String obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 75122, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Null is returned for every rejected input, so processPhone can test a single condition.
        if (TextUtils.isEmpty(obj)) {
            return null;
        }

        // Only valid phone characters.
        if (!PhoneNumberPatterns.validPhoneChars.matcher(obj).matches()) {
            return null;
        }

        // Anchor country code.
        int[] anchor = anchorCountryCode(obj);

        // Validate country code.
        if (anchor != null) {
            // validateCountryCode shortens anchor in place and returns it. It returns null when no
            // leading part of the span is a valid code, and that rejects the whole input rather
            // than treating it as having no code.
            anchor = validateCountryCode(obj, anchor);
            if (anchor == null) {
                return null;
            }
        }

        // Process country code.
        String countryCode = anchor != null ? obj.substring(anchor[0], anchor[1]) : null;

        // Process number.
        String number = anchor != null ? obj.substring(anchor[1]) : obj;

        // With an anchor, text before anchor[0] is dropped and the number is everything after
        // anchor[1]; if the anchor covers offsets 1 to 3, number is obj.substring(3). Without one,
        // the whole input is the number and countryCode stays null.
        if (TextUtils.isEmpty(number)) {
            return null;
        }

        // Filter non-digit characters of the number.
        number = PhoneNumberPatterns.notDigit.matcher(number).replaceAll("");

        // Checked again because a number made only of separators becomes empty after the
        // non-digits are removed.
        if (TextUtils.isEmpty(number)) {
            return null;
        }

        // countryCode may be null, while number is always a non-empty string of digits.
        return new String[] {countryCode, number};
    }

    /** Process phone number format. */
    public static final String processPhone(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 75132, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final String[] parts = processNumber(phone);
        // Output is "+code-digits" when a code was found, bare digits when not, and null when
        // processNumber rejected the input.
        return parts != null ? canonicalize(parts[0], parts[1]) : null;
    }

    /** Validate standard phone number. */
    public static final boolean validate(String standard) {
        boolean result = false;

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{standard}, null, changeQuickRedirect, true, 75128, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Empty or non-canonical strings give false without calling the two-argument validate.
        final String[] parts = partsOfCanonical(standard);
        if (parts != null) {
            result = validate(parts[0], parts[1]);
        }

        return result;
    }

    /** Validate country code and number. */
    public static final boolean validate(String countryCode, String number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{countryCode, number}, null, changeQuickRedirect, true, 75127, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = true;

        // Only a code that CountryCodeUtil.isCN accepts is checked against the mobile pattern. Any
        // other code passes with any number.
        if (CountryCodeUtil.isCN(countryCode)) {
            result = isMobile(number);
        }

        return result;
    }

    /** Validate country code. */
    private static final int[] validateCountryCode(String obj, int[] anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, anchor}, null, changeQuickRedirect, true, 75121, new Class[]{String.class, int[].class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // The end offset drops one character at a time until CountryCodeUtil.isValid accepts the
        // substring, so the longest valid leading part wins. For a span "8613" it tries "8613",
        // then "861", then "86", and so on.
        while (anchor[1] > anchor[0] && !CountryCodeUtil.isValid(obj.substring(anchor[0], anchor[1]))) {
            anchor[1]--;
        }

        // If the span shrank to nothing, no prefix was valid and null is returned. The caller's
        // array has still been changed.
        if (anchor[1] <= anchor[0]) {
            return null;
        }

        return anchor;
    }
}
