/*
 * Tests whether a string parses as a java.net.URL with a known protocol; null or malformed input
 * gives false, and nothing is fetched.
 */
package com.netease.environment.regex;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlValidator {
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
