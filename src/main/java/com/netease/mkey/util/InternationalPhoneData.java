package com.netease.mkey.util;

import com.netease.gl.mkey.util.CountryCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialing codes offered when a phone number is entered: China, picked by default, and the other
 * countries and regions, each with its name and the initial that the picker groups it under.
 */
public class InternationalPhoneData {

    public static final CountryCode CHINA = new CountryCode("+86", "中国", "Z");

    private static final List<CountryCode> COUNTRY_CODES = Arrays.asList(
            new CountryCode("+852", "中国香港", "Z"),
            new CountryCode("+853", "中国澳门", "Z"),
            new CountryCode("+886", "中国台湾", "Z"),
            new CountryCode("+61", "澳大利亚", "A"),
            new CountryCode("+55", "巴西", "B"),
            new CountryCode("+49", "德国", "D"),
            new CountryCode("+7", "俄罗斯", "E"),
            new CountryCode("+33", "法国", "F"),
            new CountryCode("+63", "菲律宾", "F"),
            new CountryCode("+82", "韩国", "H"),
            new CountryCode("+1", "加拿大", "J"),
            new CountryCode("+60", "马来西亚", "M"),
            new CountryCode("+1", "美国", "M"),
            new CountryCode("+81", "日本", "R"),
            new CountryCode("+66", "泰国", "T"),
            new CountryCode("+34", "西班牙", "X"),
            new CountryCode("+65", "新加坡", "X"),
            new CountryCode("+64", "新西兰", "X"),
            new CountryCode("+39", "意大利", "Y"),
            new CountryCode("+91", "印度", "Y"),
            new CountryCode("+62", "印度尼西亚", "Y"),
            new CountryCode("+44", "英国", "Y"),
            new CountryCode("+84", "越南", "Y"));

    /** Every entry but China, which callers add first where it is allowed. */
    public static List<CountryCode> getCountryCodes() {
        return new ArrayList<>(COUNTRY_CODES);
    }
}
