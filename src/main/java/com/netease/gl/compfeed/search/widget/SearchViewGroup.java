/*
 * Wraps a search bar inflated from a data-binding layout inside a LinearLayout. Every constructor
 * ends in initViews, which inflates the layout, adds its root as a child and applies the optional
 * hint and cancel_text XML attributes. The remaining methods forward text watchers, click and
 * editor-action listeners and text to the inflated edit text, clear area and cancel label.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetSearchViewGroupBinding;

public class SearchViewGroup extends LinearLayout {
    /**
     * Set only by this class's initViews, so it stays null in a subclass that overrides initViews
     * without calling super.
     */
    private WidgetSearchViewGroupBinding mBinding;

    public SearchViewGroup(Context context) {
        this(context, null);
    }

    public SearchViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, so an overriding initViews executes before a
        // subclass's own field initializers and constructor body.
        init(attrs, defStyleAttr);
    }

    private void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        initViews(attrs, defStyleAttr);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Goes through getSearchEditText rather than mBinding, so an overriding getter decides
        // which edit text receives the watcher.
        getSearchEditText().addTextChangedListener(watcher);
    }

    public TextView getCancelTextView() {
        return mBinding.cancelAction;
    }

    public FrameLayout getClearLayout() {
        return mBinding.flClear;
    }

    public EditText getSearchEditText() {
        return mBinding.searchEt;
    }

    public void initViews(@Nullable AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot false the root takes layout params from this view but is attached only
        // by the explicit addView below.
        mBinding = (WidgetSearchViewGroupBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.widget_search_view_group,
                this,
                false);
        addView(mBinding.getRoot());
        // With null attrs and a zero defStyleAttr the array holds no values, so getString returns
        // null and the layout's own texts stay.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SearchViewGroup, defStyleAttr, 0);
        if (t != null) {
            String hint = t.getString(R.styleable.SearchViewGroup_hint);
            String cancelText = t.getString(R.styleable.SearchViewGroup_cancel_text);
            // A missing or empty value keeps the layout's hint; setSearchHint can still replace it
            // later.
            if (!TextUtils.isEmpty(hint)) {
                mBinding.searchEt.setHint(hint);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                mBinding.cancelAction.setText(cancelText);
            }
            // The TypedArray must not be read after recycle, so both strings are fetched first.
            t.recycle();
        }
    }

    public void setCancelText(String text) {
        mBinding.cancelAction.setText(text);
    }

    public void setOnCancelClickListener(OnClickListener listener) {
        mBinding.cancelAction.setOnClickListener(listener);
    }

    public void setOnClearClickListener(OnClickListener listener) {
        mBinding.flClear.setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        getSearchEditText().setOnEditorActionListener(actionListener);
    }

    public void setSearchHint(String hint) {
        mBinding.searchEt.setHint(hint);
    }

}
