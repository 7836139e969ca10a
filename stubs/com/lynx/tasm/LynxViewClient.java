/*
 * Stand-in for the Lynx renderer's load listener (com.lynx.tasm.LynxViewClient): each step is a
 * no-op that a caller overrides.
 */
package com.lynx.tasm;

public class LynxViewClient {
    public void onPageStart(String url) {
    }

    public void onLoadSuccess() {
    }

    public void onFirstScreen() {
    }

    public void onReceivedError(LynxError error) {
    }
}
