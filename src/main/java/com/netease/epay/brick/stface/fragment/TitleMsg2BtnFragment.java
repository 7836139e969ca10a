/*
 * Two-button message dialog driven by a callback object, which supplies the message, an optional
 * title and the button labels and receives the clicks. getInstance keeps that callback in a static
 * field shared across instances. onCreateView reads it to fill the view. onClick forwards one
 * click and then clears it.
 */
package com.netease.epay.brick.stface.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.netease.epay.brick.stface.R;

import tracking.ViewClickTracker;

public class TitleMsg2BtnFragment extends BaseDialogFragment implements View.OnClickListener {
    private static ITitleTwoBtnFragCallback callback;

    /**
     * Defaults give no message or title and Chinese cancel and confirm labels, so callers override
     * only what they need.
     */
    public static class ITitleTwoBtnFragCallback {
        public void leftClick() {
        }

        public void rightClick() {
        }

        public String getMsg() {
            return null;
        }

        public String getTitle() {
            return null;
        }

        public String getLeft() {
            return "取消";
        }

        public String getRight() {
            return "确定";
        }
    }

    public static TitleMsg2BtnFragment getInstance(ITitleTwoBtnFragCallback callback) {
        TitleMsg2BtnFragment f = new TitleMsg2BtnFragment();
        TitleMsg2BtnFragment.callback = callback;
        return f;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Dismissal comes first; the left button id picks leftClick and any other clicked view
        // picks rightClick, each at most once per callback.
        dismissAllowingStateLoss();
        if (callback != null) {
            if (v.getId() == R.id.btn_twobtnmsg_dialog_left) {
                callback.leftClick();
            } else {
                callback.rightClick();
            }
            callback = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaystface_frag_titlemsg2btn, null);

        TextView messageTv = view.findViewById(R.id.tv_titlemsg_msg);
        TextView title = view.findViewById(R.id.tv_titlemsg_title);

        // With no callback the dialog dismisses itself; the view is still returned with the
        // layout's own texts and no click listeners.
        if (callback == null) {
            dismissAllowingStateLoss();
        } else {
            messageTv.setText(callback.getMsg());
            // A null or empty title hides the title view so only the message shows.
            if (TextUtils.isEmpty(callback.getTitle())) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(callback.getTitle());
            }
            Button btnLeft = view.findViewById(R.id.btn_twobtnmsg_dialog_left);
            Button btnRight = view.findViewById(R.id.btn_twobtnmsg_dialog_right);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            btnLeft.setText(callback.getLeft());
            btnRight.setText(callback.getRight());
        }
        return view;
    }
}
