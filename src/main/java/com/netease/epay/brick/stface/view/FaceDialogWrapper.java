/*
 * Forwards each dialog request to a replaceable delegate holder when one is set, and otherwise
 * shows the default dialogs on its own activity. The delegate is read on every call, so
 * setDecorator affects later requests, and setting null restores the defaults. showDialogFragment
 * is not overridden, so direct calls to it always use this wrapper's activity.
 */
package com.netease.epay.brick.stface.view;

import androidx.fragment.app.FragmentActivity;

public class FaceDialogWrapper extends FaceDialogHolder {

    /**
     * Null until setDecorator is called.
     */
    protected FaceDialogHolder mDecorator;

    public FaceDialogWrapper(FragmentActivity mBase) {
        super(mBase);
    }

    @Override
    public void showRetryDialog(String title, Runnable callbackRunnable, Runnable cancelRunnable) {
        if (mDecorator != null) {
            mDecorator.showRetryDialog(title, callbackRunnable, cancelRunnable);
        } else {
            super.showRetryDialog(title, callbackRunnable, cancelRunnable);
        }
    }

    @Override
    public void showRetryDialog(String tag, String title, Runnable callbackRunnable, Runnable cancelRunnable) {
        if (mDecorator != null) {
            mDecorator.showRetryDialog(tag, title, callbackRunnable, cancelRunnable);
        } else {
            // With no delegate, the base method calls showRetryDialog(title, ...) on this object,
            // which comes back to the three-argument override, finds no delegate again and uses
            // the base version.
            super.showRetryDialog(tag, title, callbackRunnable, cancelRunnable);
        }
    }

    @Override
    public void showSingleButtonDialog(String title, String message, String leftBtnText, Runnable callbackRunnable) {
        if (mDecorator != null) {
            mDecorator.showSingleButtonDialog(title, message, leftBtnText, callbackRunnable);
        } else {
            super.showSingleButtonDialog(title, message, leftBtnText, callbackRunnable);
        }
    }

    @Override
    public void showTwoButtonDialog(String title, String msg, Runnable leftRunnable, Runnable rightRunnable) {
        if (mDecorator != null) {
            mDecorator.showTwoButtonDialog(title, msg, leftRunnable, rightRunnable);
        } else {
            super.showTwoButtonDialog(title, msg, leftRunnable, rightRunnable);
        }
    }

    /**
     * Overwrites any earlier delegate; only the most recent one receives requests.
     */
    public void setDecorator(FaceDialogHolder decorator) {
        mDecorator = decorator;
    }
}
