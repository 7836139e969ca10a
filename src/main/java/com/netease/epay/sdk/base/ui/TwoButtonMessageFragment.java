package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.netease.epay.sdk.base.error.ErrorCodeUtil;
import com.netease.epay.sdk.base0.R;

import tracking.ViewClickTracker;

/**
 * A message with two buttons (and an optional title and link line), all given by the callback;
 * either button closes it and tells the callback.
 */
public class TwoButtonMessageFragment extends SdkFragment implements View.OnClickListener {

    /** The texts and clicks of the dialog; a caller overrides what it needs. */
    public abstract static class ITwoBtnFragCallback {
        public String getTitle() {
            return null;
        }

        public String getMsg() {
            return null;
        }

        /** The error code appended to the message, if any. */
        public String getCode() {
            return null;
        }

        public String getLeft() {
            return "取消";
        }

        public String getRight() {
            return "确定";
        }

        public String getTextLinkTitle() {
            return null;
        }

        public void leftClick() {
        }

        public void rightClick() {
        }

        public void linkTitleClick() {
        }
    }

    /**
     * Held only in this field, not in the arguments, so it is null after the fragment is recreated
     * from saved state; the dialog then closes itself.
     */
    protected ITwoBtnFragCallback callback;

    public static TwoButtonMessageFragment getInstance(ITwoBtnFragCallback callback) {
        TwoButtonMessageFragment fragment = new TwoButtonMessageFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_two_btn_msg, null);
        if (callback == null) {
            dismissAllowingStateLoss();
            return view;
        }
        TextView title = view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(callback.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(callback.getTitle());
        }
        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText(ErrorCodeUtil.appendStdCodeIfNeed(callback.getCode(), callback.getMsg()));
        TextView link = view.findViewById(R.id.tv_link_title);
        if (TextUtils.isEmpty(callback.getTextLinkTitle())) {
            link.setVisibility(View.GONE);
        } else {
            link.setText(callback.getTextLinkTitle());
            link.setOnClickListener(this);
        }
        Button left = view.findViewById(R.id.btn_left);
        Button right = view.findViewById(R.id.btn_right);
        left.setText(callback.getLeft());
        right.setText(callback.getRight());
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (callback == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (v.getId() == R.id.tv_link_title) {
            callback.linkTitleClick();
            return;
        }
        dismissAllowingStateLoss();
        if (v.getId() == R.id.btn_left) {
            callback.leftClick();
        } else {
            callback.rightClick();
        }
    }
}
