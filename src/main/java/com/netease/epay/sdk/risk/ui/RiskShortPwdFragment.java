package com.netease.epay.sdk.risk.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.risk.R;

/**
 * The risk check by the six-digit pay password. It is checked the same way as the long password
 * (challenge "payPassword"); the field takes six digits only. Unlike the long one, it reports its
 * events (RiskFragment.trackData) and may fall back to it from a pay fingerprint.
 */
public class RiskShortPwdFragment extends RiskLongPwdFragment {

    public static RiskShortPwdFragment newInstance() {
        return new RiskShortPwdFragment();
    }

    @Override
    @Nullable
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MockDialogFragmentLayout layout = super.onCreateView(inflater, container, savedInstanceState);
        EditText etPwd = layout == null ? null : layout.findViewById(R.id.et_token);
        if (etPwd != null) {
            etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        return layout;
    }
}
