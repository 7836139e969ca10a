/*
 * Shows a dialog in which the user types a code and confirms an agreement checkbox before the code
 * is handed to a caller-supplied listener. onCreate inflates the layout and then initView wires
 * every view. Child items looked up from the passed config drive the "get code" link and a
 * protocol dialog. A text watcher keeps the clear icon and activate button in step with whether
 * the field has text. The activate click re-checks the checkbox and the code, logging and toasting
 * on failure, before calling the listener set through setConfirmClickListener.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

/**
 * The view fields stay null until onCreate has run initView, so nothing may touch them before the
 * dialog is created.
 */
public class CircleActivateDialog extends SafeAppCompatDialog {
    private Context mContext;
    private View mRootView;
    /**
     * May be null; the lookups in initView then give null children and both links fall back to an
     * error toast.
     */
    private AppConfigEntity mConfig;
    private EditText mEtCode;
    private CheckBox mCheckBox;
    private Button mBtnActivate;
    private OnActivateClickListener mConfirmClickListener;

    public CircleActivateDialog(Context context, AppConfigEntity config) {
        super(context, R.style.GlDialog);
        mContext = context;
        mConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating happens before initView because every findViewById call there searches
        // mRootView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_activate, null, false);
        setContentView(mRootView);
        initView();
    }

    private void initView() {
        // child item of the config whose config type is 77
        AppConfigEntity logon = mConfig == null ? null : ListUtils.find(mConfig.getItemList(), item -> Sdks.serviceConfigSdk.configManager().configType(item) == 77);
        // Matched by name among logon's children; it is null when logon is null or no child
        // matches.
        AppConfigEntity codeAgreement = logon == null ? null : ListUtils.find(logon.getItemList(), item -> TextUtils.equals(Util.d(""), item.name));
        mEtCode = mRootView.findViewById(R.id.et_code);
        mCheckBox = mRootView.findViewById(R.id.cb_agree);
        mBtnActivate = mRootView.findViewById(R.id.btn_activate);
        // Starts disabled because the field starts empty; only afterTextChanged enables it.
        mBtnActivate.setEnabled(false);

        mRootView.findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if(codeAgreement != null) {
                FeedRouter.router.glRouterHandle(mContext, codeAgreement);
            } else {
                ToastUtil.showToast(mContext, R.string.urs_ticket_unknown_error);
            }
            // The click is logged whether or not the router call or the error toast ran.
            if (null != mConfig) {
                GameCircleLogHelper.clk_community_invite_ques(mConfig.id, mConfig.name);
            }
        });

        mRootView.findViewById(R.id.tv_operator_agent).setOnClickListener(v -> {
            if (logon != null) {
                new CircleProtocolDialog(mContext, logon.content).show();
            } else {
                ToastUtil.showToast(mContext, R.string.urs_ticket_unknown_error);
            }
        });


        mRootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            cancel();
        });

        final ImageView ivClear = (ImageView) mRootView.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which also disables the activate button.
            mEtCode.getText().clear();
            ivClear.setVisibility(View.INVISIBLE);
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives length 1, showing the icon and enabling the button; deleting
                // back to empty gives 0 and undoes both.
                int length = s != null ? s.length() : 0;
                ivClear.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
                mBtnActivate.setEnabled(length > 0);
            }
        });

        mBtnActivate.setOnClickListener(view -> {
            final String code = mEtCode.getText().toString();
            // The agreement is checked before the code, so an unchecked box wins even when the
            // code is empty.
            if (!mCheckBox.isChecked()) {
                ToastUtil.showToast(mContext, Util.d(""));
                GameCircleLogHelper.response_community_verify_into(mConfig.id, mConfig.name, Util.d(""), null);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, Util.d(""));
                GameCircleLogHelper.response_community_verify_into(mConfig.id, mConfig.name, Util.d(""), null);
                return;
            }
            // With no listener set, a valid click does nothing, and the dialog is never dismissed
            // here.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onActivateClick(code);
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after show and replaces any
     * earlier one.
     */
    public void setConfirmClickListener(OnActivateClickListener listener) {
        mConfirmClickListener = listener;
    }

    public interface OnActivateClickListener {
        void onActivateClick(String code);
    }

}
