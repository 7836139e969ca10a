package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.error.ErrorCodeUtil;
import com.netease.epay.sdk.base.model.SuggestAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of a failed response that suggests ways on (its suggestActions): it shows the
 * failure with its code, and its close button runs the close click that the request's callback
 * set (the ordinary failure handling).
 */
public class SuggestActionFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_ACTIONS = "actions";
    private static final String KEY_CODE = "code";
    private static final String KEY_DESC = "desc";
    private static final String KEY_BIO_AUTH = "isInBioAuth";

    private View.OnClickListener suggestCloseClick;
    private boolean shouldDismissDialog = true;
    private List<SuggestAction> actions;

    public static SuggestActionFragment newInstance(String title, List<SuggestAction> actions, String code, String desc, boolean isInBioAuth) {
        SuggestActionFragment fragment = new SuggestActionFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CODE, code);
        args.putString(KEY_DESC, desc);
        args.putBoolean(KEY_BIO_AUTH, isInBioAuth);
        fragment.setArguments(args);
        fragment.actions = actions == null ? new ArrayList<SuggestAction>() : new ArrayList<>(actions);
        return fragment;
    }

    public void setSuggestCloseClick(View.OnClickListener suggestCloseClick) {
        this.suggestCloseClick = suggestCloseClick;
    }

    /**
     * Whether the close button dismisses this dialog as well as running the close click.
     */
    public void setShouldDismissDialog(boolean shouldDismissDialog) {
        this.shouldDismissDialog = shouldDismissDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_suggest_action, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView tvTitle = view.findViewById(R.id.tv_suggest_title);
        String title = args.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        TextView tvMsg = view.findViewById(R.id.tv_suggest_msg);
        tvMsg.setText(ErrorCodeUtil.appendStdCodeIfNeed(args.getString(KEY_CODE), ErrorCodeUtil.eraseGuideLink(args.getString(KEY_DESC))));
        view.findViewById(R.id.btn_suggest_close).setOnClickListener(v -> {
            if (shouldDismissDialog) {
                dismissAllowingStateLoss();
            }
            if (suggestCloseClick != null) {
                suggestCloseClick.onClick(v);
            }
        });
        return view;
    }
}
