package com.netease.epay.sdk.base.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The SDK pages' chrome client: a page's file input opens the system file picker from the
 * fragment, and the picked files go back to the page.
 */
public class SdkWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE_CHOOSER = 0x5e01;

    private final Fragment fragment;
    private ValueCallback<Uri[]> filePathCallback;

    public SdkWebChromeClient(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            fragment.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException | IllegalStateException e) {
            filePathCallback = null;
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK
                ? FileChooserParams.parseResult(resultCode, intent) : null);
        filePathCallback = null;
    }
}
