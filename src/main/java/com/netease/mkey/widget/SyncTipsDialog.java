/*
 * A dialog that cannot be cancelled and shows a message, a main button and an optional secondary
 * button. Callers set the texts and click handlers with chained setters before showing it.
 * onCreateView inflates the data-bound layout, and init copies the stored values into the views,
 * so values set after the view exists do not reach it. Dismissal is passed on to an optional
 * listener.
 */
package com.netease.mkey.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.netease.mkey.R;
import com.netease.mkey.databinding.DialogSyncAlertBinding;

public class SyncTipsDialog extends DialogFragment {
    /**
     * Optional; it is called after DialogFragment's own dismissal handling has run.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    private String mContent;
    private String mActionText;
    private View.OnClickListener mActionListener;
    private String mSubActionText;
    private View.OnClickListener mSubActionListener;

    private DialogSyncAlertBinding mBinding;
    public SyncTipsDialog(){}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back-key cancel and outside touches are both turned off, so the dialog closes only from
        // code, such as a button listener that dismisses it.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field so init can reach the views. attachToRoot is false
        // because the dialog framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_sync_alert, container, false);
        initView();
        init();
        return mBinding.getRoot();
    }

    private void initView(){

    }

    /**
     * Only non-null values replace the layout's defaults for the content and the main button. A
     * null sub-action text hides that button completely. Listeners are assigned even when null,
     * which leaves that view with no click handler.
     */
    private void init() {
        if (mContent != null) {
            mBinding.tvContent.setText(mContent);
        }
        if (mActionText != null) {
            mBinding.tvBtn.setText(mActionText);
        }
        if (mSubActionText != null) {
            mBinding.tvSubAction.setText(mSubActionText);
        } else {
            mBinding.tvSubAction.setVisibility(View.GONE);
        }

        mBinding.tvBtn.setOnClickListener(mActionListener);
        mBinding.tvSubAction.setOnClickListener(mSubActionListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // This passes the fragment's current dialog, not the dialog argument it received.
            onDismissListener.onDismiss(getDialog());
        }
    }

    /**
     * Setters only store values and return this for chaining. The values reach the views when init
     * runs from onCreateView, so call the setters before the dialog is shown.
     */
    public SyncTipsDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public SyncTipsDialog setAction(String actionText, View.OnClickListener listener) {
        mActionText = actionText;
        mActionListener = listener;
        return this;
    }

    public SyncTipsDialog setSubAction(String actionText, View.OnClickListener listener) {
        mSubActionText = actionText;
        mSubActionListener = listener;
        return this;
    }

    public SyncTipsDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }
}
