/*
 * A reusable single-line text editing screen whose subclasses supply the hint, title, character
 * limit and save action. onCreateView inflates the binding, and onViewCreated then wires the back
 * button, limit label, warning icon, text watchers, a delayed keyboard request and the save and
 * wipe clicks. A subclass seeds the field through updateEditText, which also sets the baseline
 * that each text change compares against to enable or disable save. Every change also hides any
 * tip shown through onTipsChange, refreshes the emoji-aware length counter and its colour, and
 * toggles the wipe icon. Since mBinding exists only after onCreateView, the public helpers must
 * not be called before the view is created.
 */
package com.netease.gl.compfeed.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentNormalEditBinding;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseEmojiLengthTextWatcher;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public abstract class NormalSingleLineEditFragment extends GLFragment{
    private FragmentNormalEditBinding mBinding;
    private int maxTextCount;
    /**
     * Baseline for the save check; it starts empty, so an empty field keeps save disabled until
     * updateEditText sets a different baseline.
     */
    private String defaultText="";
    /**
     * Remembers the state last applied by onTipsChange so repeated calls with the same flag return
     * early.
     */
    private boolean isTipsShowing;

    public abstract int getMaxTextCount();

    public abstract String getHintString();

    public abstract String getTitle();

    public abstract void onSave();

    /**
     * Setting empty text fires afterTextChanged, which hides the wipe icon and re-checks save
     * against the baseline.
     */
    public void onClear(){
        mBinding.edit.setText("");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_normal_edit, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                getActivity().finish();
            }
        });

        mBinding.edit.setHint(getHintString());
        // Cached once so the watcher compares against it on every change without calling the
        // subclass again.
        maxTextCount = getMaxTextCount();
        mBinding.tvCountTips.setText(Util.decode("0w==\n") + maxTextCount);
        mBinding.tvTitle.setText(getTitle());

        Drawable tipDrawable = SkinUtils.getDrawable(getActivity(), R.drawable.ic_normal_warning);
        // setCompoundDrawables draws with the drawable's current bounds, so a 12dp square is set
        // here, or the icon could come out with no size.
        tipDrawable.setBounds(0,0, ScreenUtil.dip2px(12), ScreenUtil.dip2px(12));
        mBinding.tvTips.setCompoundDrawables(tipDrawable, null,null,null);

        // Registered before the counting watcher below, so it runs first on each change.
        mBinding.edit.addTextChangedListener(new ChineseEmojiLengthTextWatcher(30, mBinding.edit));
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides a tip, so a message shown through onTipsChange(true, ...) lasts
                // only until the user types again.
                onTipsChange(false, null);
                String temp = mBinding.edit.getText().toString();
                if (temp == null) temp = "";
                // Length comes from ChineseCharUtil.getLengthWithEmoji, not String.length; with a
                // limit of 20, a length of 20 already turns the counter to the error colour, while
                // 19 keeps the normal colour.
                int length = ChineseCharUtil.getLengthWithEmoji(temp);
                mBinding.tvCount.setText("" + length);
                if (length >= maxTextCount) {
                    mBinding.tvCount.setTextColor(getResources().getColor(R.color.auth_error_color));
                } else {
                    mBinding.tvCount.setTextColor(getResources().getColor(R.color.textColorThird));
                }

                if( length == 0 ){
                    mBinding.ivWipe.setVisibility(View.GONE);
                }else{
                    mBinding.ivWipe.setVisibility(View.VISIBLE);
                }

                // saving is only possible once the text differs from the initial value
                if( temp.equals(defaultText) ) {
                    mBinding.save.setEnabled(false);
                }else{
                    mBinding.save.setEnabled(true);
                }
            }
        });

        // The keyboard request waits 500 ms after view creation before it runs.
        mBinding.edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(mBinding.edit);
            }
        }, 500);


        mBinding.save.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            onSave();
        });

        mBinding.ivWipe.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            onClear();
        });
    }

    /**
     * A non-null value becomes the baseline before setText, so the afterTextChanged that setText
     * fires finds the text equal to it and disables save; null clears the field but keeps the old
     * baseline. The cursor is then moved to the end.
     */
    public void updateEditText(String content){
        if( content != null ){
            defaultText = content;
        }
        mBinding.edit.setText(content);
        if( content != null ){
            mBinding.edit.setSelection(content.length());
        }
    }

    /**
     * content is used only when showing; because of the early return, a second show call with
     * different text keeps the first message until a hide happens.
     */
    public void onTipsChange(boolean isShow, String content){
        if( isTipsShowing == isShow){
            return;
        }
        isTipsShowing = isShow;
        if( isShow ){
            mBinding.tvTips.setVisibility(View.VISIBLE);
            mBinding.tvTips.setText(content);
        }else{
            mBinding.tvTips.setVisibility(View.GONE);
        }
    }

    public String getEditTextValue(){
        return mBinding.edit.getText() == null ? "": mBinding.edit.getText().toString();
    }
}
