/*
 * Maps incoming language tags to Android language codes and builds Locale objects, matching every
 * special case case-insensitively.
 */
package com.netease.pushclient;

import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    // 创建本地化
    public static Locale createLocal(String language) {
        Locale locale;
        if ("zh-Hans".equalsIgnoreCase(language) || "ZH_CN".equalsIgnoreCase(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("zh-Hant".equalsIgnoreCase(language) || "ZH_HK".equalsIgnoreCase(language) || "ZH_TW".equalsIgnoreCase(language)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            // Other tags go unchanged to the Locale constructor, which lowercases the language,
            // e.g. "ES" gives "es"; a null tag throws here.
            locale = new Locale(language);
        }
        return locale;
    }

    // 将传入的语言映射为android端可以识别的语言缩写
    public static String languageMap(String language) {
        // Empty, null or "AUTO" yields null; "ID" becomes "in", and unlisted tags return with
        // their case unchanged.
        if(TextUtils.isEmpty(language) || "AUTO".equalsIgnoreCase(language)) {
            return null;
        } else if ("id".equalsIgnoreCase(language)) {
            language = "in";
        } else if ("ES_EUR".equalsIgnoreCase(language)) {
            language = "ES";
        } else if ("PT_EUR".equalsIgnoreCase(language)) {
            language = "PT";
        }
        return language;
    }
}
