// Stand-in for SoftJavascriptException of the React Native build the app was made with (react-android on
// Maven Central lacks it): a JavaScript error reported without stopping the app.
package com.facebook.react.common;

public class SoftJavascriptException extends RuntimeException {
    public SoftJavascriptException(String message) {
        super(message);
    }
}
