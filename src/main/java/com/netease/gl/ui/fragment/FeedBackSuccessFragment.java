/*
 * Shows the confirmation screen after a question has been submitted: the layout is inflated
 * through data binding, and its Done button closes the screen. Each method first offers the call
 * to PatchProxy and stops early when isSupported is true.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.FragmentQuestionCommitSuccessBinding;
import com.netease.gl.service.base.base.ui.GLFragment;

import tracking.ViewClickTracker;

/**
 * 提交问题成功
 */

public class FeedBackSuccessFragment extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always calls
     * afterwards.
     */
    private FragmentQuestionCommitSuccessBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134403, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_commit_success,
                    container, false);
            return mBinding.getRoot();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134404, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mBinding.btnDone.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked before the PatchProxy check, so it is recorded even when a
                // patch takes over the handler.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134405, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Finishes the whole host activity, not only this fragment, so any other screen in
                // that activity closes as well.
                FeedBackSuccessFragment.this.getActivity().finish();
            }
        });
    }
}
