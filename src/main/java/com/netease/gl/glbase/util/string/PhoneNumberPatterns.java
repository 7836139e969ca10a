package com.netease.gl.glbase.util.string;

import java.util.regex.Pattern;

/** The patterns that PhoneNumberUtil reads phone numbers with (mainland China numbers, +86). */
final class PhoneNumberPatterns {

    /** A leading country code: "+CC" or "00CC"; group 1 is the code. */
    static final Pattern anchorCountryCode = Pattern.compile("^\\s*(?:\\+|00)(\\d{1,4})");

    /** The canonical form "+CC-NUMBER" or "NUMBER"; group 2 is the code, group 3 the number. */
    static final Pattern canonical = Pattern.compile("^(\\+(\\d{1,4})-)?(\\d+)$");

    /** An identity card number: 15 digits, or 17 digits and a check digit or X. */
    static final Pattern certId = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    /**
     * A fixed-line number: an optional +86, the trunk 0 (group 2), the city code (group 3) and the
     * number of 7 or 8 digits (group 4).
     */
    static final Pattern fixed = Pattern.compile("^(?:(\\+?86[- ]?)?(0)?(\\d{2,3})[- ]?)?(\\d{7,8})$");

    /** A mobile number: an optional +86 or 0 prefix (group 2) and the 11 digits (group 3). */
    static final Pattern mobile = Pattern.compile("^(\\+?(86|0))?(1\\d{10})$");

    static final Pattern notDigit = Pattern.compile("\\D");

    /** Only digits, +, -, spaces and brackets. */
    static final Pattern validPhoneChars = Pattern.compile("^[0-9+\\-() ]+$");

    private PhoneNumberPatterns() {
    }
}
