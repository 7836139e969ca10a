package com.netease.mkey.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

/**
 * A toolbar action shown as a word (next, help ...) instead of an icon, declared in a menu item
 * by actionProviderClass.
 */
public class TextActionProvider extends ActionProvider {

    /** Told when the action's view is made, e.g. to read its width once it is measured. */
    public interface Listener {
        void onCreateView(View actionView);
    }

    private CharSequence mText;
    private View.OnClickListener mOnClickListener;
    private Listener mExtraListener;
    private TextView mView;

    public TextActionProvider(Context context) {
        super(context);
    }

    public void setText(CharSequence text) {
        mText = text;
        if (mView != null) {
            mView.setText(text);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        if (mView != null) {
            mView.setOnClickListener(listener);
        }
    }

    public void setExtraListener(Listener listener) {
        mExtraListener = listener;
    }

    @Override
    public View onCreateActionView() {
        mView = new TextView(getContext());
        mView.setGravity(Gravity.CENTER);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getContext().getResources().getDisplayMetrics());
        mView.setPadding(padding, 0, padding, 0);
        mView.setText(mText);
        mView.setOnClickListener(mOnClickListener);
        if (mExtraListener != null) {
            mExtraListener.onCreateView(mView);
        }
        return mView;
    }
}
