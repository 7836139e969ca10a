package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base0.R;

import tracking.ViewClickTracker;

/**
 * A dialog with an optional title, a message and one button, built with {@link Builder}.
 */
public class TitleMessageFragment extends SdkFragment implements View.OnClickListener {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    private static final String KEY_BTN = "btn";

    private ITitleMsgCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_title_msg, null);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String title = arguments.getString(KEY_TITLE);
        String msg = arguments.getString(KEY_MSG);
        String btnText = arguments.getString(KEY_BTN);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setText(TextUtils.isEmpty(btnText) ? getString(R.string.epaysdk_known) : btnText);
        btnConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(UiUtil.dp2px(getContext(), 300),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.doneClick();
            callback = null;
        }
    }

    public interface ITitleMsgCallback {
        void doneClick();
    }

    public static class Builder {
        private String title;
        private String msg;
        private String btnContent;
        private ITitleMsgCallback callback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setBtnContent(String btnContent) {
            this.btnContent = btnContent;
            return this;
        }

        public Builder setCallback(ITitleMsgCallback callback) {
            this.callback = callback;
            return this;
        }

        public TitleMessageFragment build() {
            TitleMessageFragment fragment = new TitleMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_MSG, msg);
            bundle.putString(KEY_BTN, btnContent);
            fragment.setArguments(bundle);
            fragment.callback = callback;
            return fragment;
        }

        public void show(FragmentActivity activity) {
            if (activity != null) {
                LogicUtil.showFragmentInActivity(build(), activity);
            }
        }
    }
}
