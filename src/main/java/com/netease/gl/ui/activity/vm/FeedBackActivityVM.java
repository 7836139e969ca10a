/*
 * Base activity for feedback screens. onCreate obtains a FeedBackViewModel and observes its
 * feedback-success value, calling onFeedbackSuccess for true and onFeedbackError otherwise.
 * Subclasses supply both callbacks and can use mViewModel once super.onCreate returns.
 */
package com.netease.gl.ui.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.viewmodel.FeedBackViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

public abstract class FeedBackActivityVM extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FeedBackViewModel mViewModel;

    public abstract void onFeedbackSuccess();

    public abstract void onFeedbackError();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133058, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The view model must exist before it is observed; a subclass that reads mViewModel before
        // calling super.onCreate gets null.
        mViewModel = getViewModel(FeedBackViewModel.class);

        mViewModel.getFeedbackSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 133059, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Null is treated like false, so a null value also reports an error.
                if (success != null && success) {
                    onFeedbackSuccess();
                } else {
                    onFeedbackError();
                }
            }
        });

    }
}
