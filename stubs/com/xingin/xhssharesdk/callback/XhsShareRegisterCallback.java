// Stand-in for the RedBook (Xiaohongshu) share SDK, which no registry serves: told how registering the app went.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
