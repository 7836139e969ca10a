/*
 * Trims a string and passes null through as null; a blank string becomes empty, not null.
 */
package app.sdk.net;

public class StringUtils2 {

    public static String trimToNull(String str) {
        return str != null ? str.trim() : null;
    }
}
