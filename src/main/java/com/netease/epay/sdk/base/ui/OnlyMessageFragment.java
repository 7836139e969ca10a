/*
 * Shows a single-message dialog with one confirm button and no title. Code, message and button
 * text travel in the arguments, while the callback is only held in a public field set by
 * newInstance. A tap on the button dismisses the dialog, then calls the callback once with the
 * code and the message as shown and clears it. The message may have a standard code appended
 * before display.
 */
package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.netease.epay.sdk.base.error.ErrorCodeUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base0.R;

import tracking.ViewClickTracker;

public class OnlyMessageFragment extends SdkFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "MSG";
    public static final String BTN_TEXT = "BTN_TEXT";
    private String code;
    private String msg;
    private String btnText;
    /**
     * Kept only in this field, not in the arguments, so an instance rebuilt from its arguments has
     * no callback and a click just dismisses.
     */
    public IOnlyMessageCallback callback;

    public static OnlyMessageFragment getInstance(String msg) {
        // Uses an empty code, no callback and the default button text.
        return getInstance("", msg, null);
    }

    public static OnlyMessageFragment getInstance(String code, String msg, IOnlyMessageCallback callback) {
        // A null button text makes onCreateView fall back to the default label.
        return newInstance(code, msg, null, callback);
    }

    public static OnlyMessageFragment newInstance(String code, String msg, String btnText, IOnlyMessageCallback callback) {
        OnlyMessageFragment rtFragment = new OnlyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CODE, code);
        bundle.putString(KEY_MSG, msg);
        bundle.putString(BTN_TEXT, btnText);
        rtFragment.setArguments(bundle);
        rtFragment.callback = callback;
        return rtFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_title_msg, null);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        Bundle arguments = getArguments();
        code = arguments.getString(KEY_CODE);
        msg = arguments.getString(KEY_MSG);
        // The displayed message, and the one later passed to the callback, is the result of
        // appendStdCodeIfNeed rather than the raw argument.
        msg = ErrorCodeUtil.appendStdCodeIfNeed(code, msg);
        btnText = arguments.getString(BTN_TEXT);
        // Null or empty button text falls back to the string resource.
        if (TextUtils.isEmpty(btnText)) btnText = getString(R.string.epaysdk_known);
        btnConfirm.setText(btnText);

        TextView title = view.findViewById(R.id.tv_title);
        // Title is always hidden here; the null check allows the layout to lack it.
        if (title != null) title.setVisibility(View.GONE);

        TextView tvMsg = view.findViewById(R.id.tv_msg);
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
            // 消息中含手机号时识别为可点击链接
            if (LogicUtil.catchPhoneNum(msg) != null) {
                tvMsg.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            tvMsg.setVisibility(View.GONE);
        }
        // Applied whether or not the message is shown.
        UiUtil.optimizeTextViewLinkify(tvMsg, getResources().getColor(R.color.epaysdk_text_link));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only from this point on, so the width is fixed here at 300 dp
        // while the height wraps the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(UiUtil.dp2px(getContext(), 300),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Only the confirm button has this listener, so any click means confirm.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.callback(code, msg);
            // Clearing the field makes the callback run at most once even if clicks repeat.
            callback = null;
        }
    }

    public interface IOnlyMessageCallback {
        void callback(String code, String msg);
    }
}
