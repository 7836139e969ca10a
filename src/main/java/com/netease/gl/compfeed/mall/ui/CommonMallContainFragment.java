/*
 * Abstract base for mall screens that host a child fragment inside a data-bound container layout.
 * onCreateView inflates the view. initObserver runs once the activity is created, so subclasses
 * can start observing there. replaceFragment swaps a child fragment into a given container id.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentCommonMallContainBinding;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

public abstract class CommonMallContainFragment extends MallFragmentVM {

    /**
     * Set in onCreateView; null until the view is created.
     */
    FragmentCommonMallContainBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_mall_contain, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObserver();
    }

    /**
     * Empty hook for subclasses, called from onActivityCreated after the superclass work.
     */
    public void initObserver() {

    }

    public final void replaceFragment(int fragmentId, GLFragment fragment) {
        try {
            // When the fragment's simple class name contains the Util.d text, the replace is
            // committed asynchronously and the method returns. Otherwise, or if that check throws,
            // control falls through to the immediate commit below.
            if (fragment != null && fragment.getClass().getSimpleName().contains(Util.d(""))) {
                getChildFragmentManager().beginTransaction().replace(fragmentId, fragment)
                        .commit();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commitNowAllowingStateLoss runs the replace synchronously, so the child is attached when
        // this returns, and it does not fail if state was already saved.
        getChildFragmentManager().beginTransaction().replace(fragmentId, fragment)
                .commitNowAllowingStateLoss();
    }
}
