/*
 * Provides an edit screen for a short personal introduction: the user types into a single field,
 * sees a live remaining-character counter, and saves through the shared commit flow of the
 * view-model base class. The base class reports validation and errors back through onCheckResult
 * and onErrorMessageShow, which toggle the save button, refresh the counter and recolor the tip
 * line. Saving first rejects blank input, then asks isChanged, which also fills userInfoUpdate,
 * before showing a loading dialog and committing. Backing out from the toolbar cancels the hosting
 * activity.
 */
package com.netease.gl.compfeed.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;

import tracking.ViewClickTracker;

public class IntroEditFragment extends IntroEditFragmentVM {

    private EditText introEditText;

    private ImageView warningImageView;

    private TextView tipsTextView;

    private TextView charCountTextView;

    private View save;

    /**
     * The toolbar's back arrow hides the keyboard and finishes the host activity with
     * RESULT_CANCELED, so the caller gets no result data.
     */
    private void initTitle(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                hideKeyboard(v.getContext(), introEditText);
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
    }

    private void setupCharCount() {
        int length = ChineseCharUtil.getLength(editText.getText());
        if (length >= 0) {
            // Remaining characters out of 20, each counted as two length units
            charCountTextView.setText(String.valueOf((int) (20 - length / 2.0)));
        }
    }

    /**
     * A warning shows the icon and the error color; otherwise the icon is removed from layout and
     * the normal tip color is used. A null or empty desc clears the text.
     */
    private void setupTips(boolean isWarning, String desc) {
        if (isWarning) {
            warningImageView.setVisibility(View.VISIBLE);
            tipsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.auth_error_color));
        } else {
            warningImageView.setVisibility(View.GONE);
            tipsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorThird));
        }
        tipsTextView.setText(TextUtils.isEmpty(desc)?"":desc);
    }

    @Override
    public EditText getHideKeyboardEditText() {
        return introEditText;
    }

    @Override
    public void onCheckResult(boolean check) {
        // Save is enabled only when the check passes and the field is not empty; every check also
        // refreshes the counter and clears any earlier warning.
        if (check) {
            if (ChineseCharUtil.getLength(editText.getText()) > 0) {
                save.setEnabled(check);
            } else {
                save.setEnabled(false);
            }
        } else {
            save.setEnabled(check);
        }
        setupCharCount();
        setupTips(false, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_edit, container, false);
    }

    @Override
    public void onErrorMessageShow(int errorCode, String message) {
        setupTips(true, message);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        introEditText = view.findViewById(R.id.et_intro);

        // The watcher is given 40, twice the 20 the counter starts from.
        introEditText.addTextChangedListener(new ChineseLengthTextWatcher(40, introEditText));

        bindEdittext(introEditText);

        warningImageView = view.findViewById(R.id.iv_warning);

        tipsTextView = view.findViewById(R.id.tv_tips);

        charCountTextView = view.findViewById(R.id.tv_char_count);

        initTitle(view);

        save = view.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                stepCheck();
            }
        });

        // The views are looked up and the listeners are set before the base class runs, so they
        // already exist if it calls back into onCheckResult or setupTips.
        super.onViewCreated(view, savedInstanceState);

        // The keyboard is shown 500 ms after the view is created rather than at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(getActivity(), introEditText);
            }
        }, 500);
    }

    /**
     * Null, empty and whitespace-only input are all rejected with the same toast. isChanged must
     * run before commit because it is what writes the new intro into userInfoUpdate.
     */
    public void stepCheck() {
        String inputData = editTextContentLD.getValue();
        if (!TextUtils.isEmpty(inputData) && !TextUtils.isEmpty(inputData.trim())) {
            if (!isChanged()) {
                ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_intro_edit_fragment_not_changed));
            } else {
                hideKeyboard(getActivity(), getHideKeyboardEditText());
                DialogMaker.showLoadingDialog(getActivity());
                commit(userInfoUpdate, false);
            }
        } else {
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_intro_edit_fragment_personal_signature_cannot_be_empty));
        }
    }
}
