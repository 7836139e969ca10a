/*
 * Shows a prompt that offers to turn on fingerprint payment, with a "later" and an "open now"
 * button. Both choices are reported through the most recently added PayResultFragment in the same
 * fragment manager, and "open now" also asks that fragment to open fingerprint directly. If no
 * such fragment is found, reporting and opening are skipped, but the prompt still dismisses.
 */
package com.netease.epay.sdk.base_pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.base_pay.biz.ClickBiometricsOpenTrackEventBiz;

import tracking.ViewClickTracker;

import java.util.List;
import java.util.ListIterator;

public class FingerprintEnhanceAllureFragment extends SdkFragment implements View.OnClickListener {

    /**
     * Walks the fragment list from the end, so the last added PayResultFragment is returned.
     * Returns null when the manager, the list or such a fragment is absent.
     */
    private PayResultFragment findCallingFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null && !fragmentList.isEmpty()) {
                ListIterator<Fragment> iterator = fragmentList.listIterator(fragmentList.size());
                Fragment fragment;
                while (iterator.hasPrevious()) {
                    if ((fragment = iterator.previous()) instanceof PayResultFragment) {
                        return (PayResultFragment) fragment;
                    }
                }
            }
        }
        return null;
    }

    public static void show(SdkActivity activity) {
        LogicUtil.showFragmentKeepAll(new FingerprintEnhanceAllureFragment(),
                "FingerprintEnhanceAllureFragment", activity);
    }

    @Override
    protected int getContentStaticHeight() {
        // Measuring with UNSPECIFIED specs gives the content's natural height. Before the view
        // exists, the base class value is used.
        View contentView = getView();
        if (contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return contentView.getMeasuredHeight();
        }
        return super.getContentStaticHeight();
    }

    private void trackData(String action, String info) {
        PayResultFragment payResultFragment = findCallingFragment();
        if (payResultFragment != null) {
            // The scene is set to fingerGuide on the result fragment before each event tracked
            // from this prompt.
            payResultFragment.setBizTypeScene("fingerGuide");
            payResultFragment.trackData(null, action, info, null);
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.tv_open_later) {
            trackData("nextTime", "click");
            dismiss();
        } else if (id == R.id.btn_open_now) {
            // Opening is handed to the result fragment before tracking. The biometrics event uses
            // the same PAY_SUCCESS_POP source, and dismiss runs last in both branches.
            PayResultFragment payResultFragment = findCallingFragment();
            if (payResultFragment != null) {
                payResultFragment.openFingerprintDirectly("PAY_SUCCESS_POP");
            }
            trackData("openNow", "click");
            new ClickBiometricsOpenTrackEventBiz().execute(getActivity(), "PAY_SUCCESS_POP");
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root gets no layout params from a
        // container.
        View contentView = inflater.inflate(R.layout.epaysdk_frag_fp_enhance_allure, null);
        contentView.findViewById(R.id.tv_open_later).setOnClickListener(this);
        contentView.findViewById(R.id.btn_open_now).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        initDialogConfig();
    }
}
