/*
 * Plain search bar with no marquee. initViews inflates the square layout and applies optional hint
 * and cancel text from attributes, and the remaining methods forward listeners and text to the
 * bound edit text, cancel label and clear container.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetSearchSquareViewGroupBinding;

/**
 * 搜索栏位ViewGroup
 */
public class SearchSquareViewGroup extends SearchViewGroup {

    /**
     * Set only in initViews; every other method dereferences it, so none may run before initViews.
     */
    private WidgetSearchSquareViewGroupBinding mBinding;

    public SearchSquareViewGroup(Context context) {
        this(context, null);
    }

    public SearchSquareViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSquareViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        // Watchers attach to the edit text itself, so they see every change, including
        // programmatic setText calls.
        mBinding.searchEt.addTextChangedListener(textWatcher);
    }

    @Override
    public TextView getCancelTextView() {
        return mBinding.cancelAction;
    }

    @Override
    public FrameLayout getClearLayout() {
        return mBinding.flClear;
    }

    @Override
    public EditText getSearchEditText() {
        return mBinding.searchEt;
    }

    @Override
    public void initViews(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflated without attaching, then added explicitly as this group's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.widget_search_square_view_group, this, false);
        addView(mBinding.getRoot());

        // Uses its own SearchSquareViewGroup styleable with ssvg_ attributes. Empty values keep
        // the layout's text, and the array is recycled after reading.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchSquareViewGroup, defStyleAttr, 0);
        if (typedArray != null) {
            String hint = typedArray.getString(R.styleable.SearchSquareViewGroup_ssvg_hint);
            String cancel = typedArray.getString(R.styleable.SearchSquareViewGroup_ssvg_cancel_text);
            if (!TextUtils.isEmpty(hint)) {
                mBinding.searchEt.setHint(hint);
            }
            if (!TextUtils.isEmpty(cancel)) {
                mBinding.cancelAction.setText(cancel);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void setCancelText(String cancel) {
        mBinding.cancelAction.setText(cancel);
    }

    @Override
    public void setOnCancelClickListener(OnClickListener listener) {
        mBinding.cancelAction.setOnClickListener(listener);
    }

    @Override
    public void setOnClearClickListener(OnClickListener listener) {
        mBinding.flClear.setOnClickListener(listener);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mBinding.searchEt.setOnEditorActionListener(listener);
    }

    /**
     * Replaces the edit text's hint outright, including any hint set from attributes; an empty
     * string leaves no hint shown.
     */
    @Override
    public void setSearchHint(String hint) {
        mBinding.searchEt.setHint(hint);
    }
}
