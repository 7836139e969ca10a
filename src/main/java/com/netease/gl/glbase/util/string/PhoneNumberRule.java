/*
 * Converts phone numbers between a canonical form ("+code-number", or the bare number when no
 * code) and protocol forms, and classifies them. analyzeNAT splits a canonical through
 * PhoneNumberUtil.partsOfCanonical, picks a type (0 default, 1 mobile, 2 fixed line, 4 non-CN) and
 * fills a NATBundle. That bundle is then replayed into the caller's NAT callback. canonicalize and
 * protocol build strings directly, and toCanonicals lists alternate spellings of one number. Each
 * public method first consults PatchProxy and returns its result when supported.
 */
package com.netease.gl.glbase.util.string;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.country.CountryCodeUtil;
import com.netease.gl.glbase.util.country.CountryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone number string representation: canonical and protocol forms.
 */

public class PhoneNumberRule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for analyzeNAT results; the ANALYZE_* constants are strategies passed to
     * analyzeNAT, not values given to type().
     */
    public static interface NAT {

        public static final int ANALYZE_PROTOCOL = 0;

        public static final int ANALYZE_CANONICAL = 1;

        public static final int ANALYZE_NUMBER = 2;

        public void type (int type);

        public void protocol (String protocol);

        public void number (String number, boolean fuzzy);
    }

    /**
     * Holds analyzeNAT's intermediate result until toNAT reports it; obtain returns a new instance
     * unless patched.
     */
    public static final class NATBundle {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int type;
        private String number;
        /**
         * Set only when number is the mobile canonicalized under the caller's code, a guess rather
         * than a parsed country.
         */
        private boolean numberFuzzy;
        private String protocol;

        /**
         * Secondary alternatives, reported after the primary number and protocol.
         */
        private String number2;
        private String protocol2;

        private NATBundle () { }

        private static final NATBundle obtain () {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75106, new Class[0], NATBundle.class);
            if (result.isSupported) {
                return (NATBundle) result.result;
            }
            return new NATBundle();
        }

        /**
         * Reports type first, then number, number2 (always non-fuzzy), protocol and protocol2,
         * skipping null or empty strings, so nat may get zero to two calls each of number and
         * protocol.
         */
        private void toNAT (NAT nat) {
            if (!PatchProxy.proxy(new Object[]{nat}, this, changeQuickRedirect, false, 75107, new Class[]{NAT.class}, Void.TYPE).isSupported) {
                nat.type(type);
                if (!TextUtils.isEmpty(number)) nat.number(number, numberFuzzy);
                if (!TextUtils.isEmpty(number2)) nat.number(number2, false);
                if (!TextUtils.isEmpty(protocol)) nat.protocol(protocol);
                if (!TextUtils.isEmpty(protocol2)) nat.protocol(protocol2);
            }
        }

        private void recycle () {
        }
    }

    /**
     * strategy sets depth: ANALYZE_PROTOCOL skips fixed-line detection, while ANALYZE_CANONICAL
     * also rewrites results into code-prefixed form; code is the caller's country code, used when
     * canonical carries none.
     */
    public final static void analyzeNAT (String canonical, int strategy, String code, NAT nat) {
        if (PatchProxy.proxy(new Object[]{canonical, Integer.valueOf(strategy), code, nat}, null, changeQuickRedirect, true, 75103, new Class[]{String.class, Integer.TYPE, String.class, NAT.class}, Void.TYPE).isSupported) {
            return;
        }

        final NATBundle nb = NATBundle.obtain();

        nb.type = 0; // default
        // If canonical cannot be split, nat receives only type 0 and the input unchanged.
        nb.number = canonical;

        final String[] parts = PhoneNumberUtil.partsOfCanonical(canonical);
        if (parts != null) {

            final String country = parts[0], need = parts[1];

            // Treated as Chinese when the number's own country is CN, or it has none and the
            // caller's code is CN.
            final boolean analyzeNumber = CountryCodeUtil.isCN(country) || (TextUtils.isEmpty(country) && CountryCodeUtil.isCN(code));
            if (analyzeNumber) {// phone states between mobile, fixed line, special number
                final String mobile = PhoneNumberUtil.processMobile(need);
                if (!TextUtils.isEmpty(mobile)) {
                    nb.type = 1; // mobile
                    nb.number = mobile;
                    nb.protocol = mobile;
                }

                // Fixed-line parsing runs only when no mobile matched and strategy is not
                // ANALYZE_PROTOCOL; a fixed line gets no protocol value.
                if (nb.type == 0 && strategy != NAT.ANALYZE_PROTOCOL) {
                    final String fixed = PhoneNumberUtil.processFixed(need);
                    if (!TextUtils.isEmpty(fixed)) {
                        nb.type = 2; // fixed line
                        nb.number = fixed;
                    }
                }

                // A CN number seen from a non-CN caller keeps its country prefix under
                // ANALYZE_CANONICAL, e.g. country "X" and number "m" become "+X-m".
                if (nb.type != 0 && strategy == NAT.ANALYZE_CANONICAL && CountryCodeUtil.isCN(country) && !CountryCodeUtil.isCN(code)) {
                    nb.number = canonicalize(country, nb.number);
                }
            } else {
                // Non-CN path: a number with its own country uses the canonical as protocol,
                // otherwise "+code-need" is composed from the caller's code.
                nb.type = 4;
                if (!TextUtils.isEmpty(country)) {
                    nb.protocol = canonical;
                } else {
                    nb.protocol = "+" + code + "-" + need;
                    // If the codeless part also parses as a mobile m, protocol2 offers m; under
                    // ANALYZE_CANONICAL number becomes "+code-m" marked fuzzy and number2 gives m
                    // under the CN code.
                    if (strategy == NAT.ANALYZE_PROTOCOL || strategy == NAT.ANALYZE_CANONICAL) {
                        final String mobile = PhoneNumberUtil.processMobile(need);
                        if (!TextUtils.isEmpty(mobile)) {
                            nb.protocol2 = mobile;
                            if (strategy == NAT.ANALYZE_CANONICAL) {
                                nb.number = canonicalize(code, mobile);
                                nb.numberFuzzy = true;

                                // also offer the number under the CN code
                                nb.number2 = canonicalize(CountryCodeUtil.getCN(), mobile);
                            }
                        }
                    }
                }
            }

            // Both branches report through toNAT, so nat always receives a type call.
            nb.toNAT(nat);
            nb.recycle();
        } else {

            nb.toNAT(nat);
            nb.recycle();

        }
    }

    /**
     * Insert a city code in front of the number part of a canonical
     *
     * @return full city canonical
     */
    public final static String appendCityCodeToCanonical (String canonical, String cityCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canonical, cityCode}, null, changeQuickRedirect, true, 75102, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        final String[] parts = PhoneNumberUtil.partsOfCanonical(canonical);
        // canonical must split into parts, since no null check is made; with parts {c, n} the
        // result is canonicalize(c, cityCode + n).
        return canonicalize(parts[0], cityCode + parts[1]);
    }

    public final static String canonicalize (String code, String number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code, number}, null, changeQuickRedirect, true, 75101, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // E.g. code "44" and number "2012" give "+44-2012"; a null or empty code returns number
        // untouched.
        return TextUtils.isEmpty(code) ? number : "+" + code + "-" + number;
    }

    public final static String processNumber (String number) {
        // phone number will be processed to canonical
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 75104, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        final String[] parts = PhoneNumberUtil.processNumber(number);
        // Null when PhoneNumberUtil cannot split the input.
        return (null != parts) ? canonicalize(parts[0], parts[1]) : null;
    }

    public final static String protocol (String code, String number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code, number}, null, changeQuickRedirect, true, 75100, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Codeless and CN numbers stay bare; any other code gives "+code-number", e.g. "1" and
        // "555" give "+1-555".
        return !TextUtils.isEmpty(code) && !CountryCodeUtil.isCN(code) ? "+" + code + "-" + number : number;
    }

    public final static List<String> toCanonicals (String number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 75105, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The input is always the first entry; a second is added only when it splits: the number
        // under DEFAULT_CODE if it had no code, otherwise the bare number part.
        List<String> canonicals = new ArrayList<String>(2);
        canonicals.add(number);
        String parts[] = PhoneNumberUtil.partsOfCanonical(number);
        if (parts != null) {
            String code = parts[0];
            String phoneNum = parts[1];
            if (TextUtils.isEmpty(code)) {
                canonicals.add(PhoneNumberRule.canonicalize(CountryHelper.DEFAULT_CODE, phoneNum));
            } else {
                canonicals.add(phoneNum);
            }
        }
        return canonicals;
    }

}
