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

/**
 * A face-check dialog with a title, a message and one button.
 */
public class OnlyMessageFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    private static final String KEY_BTN = "btn";

    /**
     * Held only in this field, so it is null after the fragment is recreated from saved state.
     */
    private IOnlyMessageCallback callback;

    public static OnlyMessageFragment newInstance(String title, String msg, String btnText, IOnlyMessageCallback callback) {
        OnlyMessageFragment fragment = new OnlyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MSG, msg);
        bundle.putString(KEY_BTN, btnText);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_title_msg, null);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        String title = arguments.getString(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) view.findViewById(R.id.tv_msg)).setText(arguments.getString(KEY_MSG));
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        String btnText = arguments.getString(KEY_BTN);
        btnConfirm.setText(TextUtils.isEmpty(btnText) ? getString(R.string.epaystface_confirm) : btnText);
        btnConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        dismissAllowingStateLoss();
        if (callback != null) {
            Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
            callback.callback(arguments.getString(KEY_TITLE), arguments.getString(KEY_MSG));
            callback = null;
        }
    }

    public interface IOnlyMessageCallback {
        void callback(String title, String msg);
    }
}
