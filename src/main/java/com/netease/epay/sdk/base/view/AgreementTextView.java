package com.netease.epay.sdk.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;

/**
 * A text that names the agreements the user accepts. A click opens the one agreement, or a sheet
 * listing them all to choose from.
 */
public class AgreementTextView extends TextView implements View.OnClickListener {
    private ArrayList<SignAgreementInfo> agreementList;
    private AlertDialog actionSheet;

    public AgreementTextView(Context context) {
        super(context);
    }

    public AgreementTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgreementList(ArrayList<SignAgreementInfo> agreementList) {
        this.agreementList = agreementList;
    }

    public ArrayList<SignAgreementInfo> getAgreementList() {
        return agreementList;
    }

    @Override
    public void onClick(View v) {
        if (agreementList == null || agreementList.isEmpty()) {
            return;
        }
        if (agreementList.size() == 1) {
            open(agreementList.get(0));
            return;
        }
        String[] titles = new String[agreementList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.format("《%s》", agreementList.get(i).agreementTitle);
        }
        disMissSheet();
        actionSheet = new AlertDialog.Builder(getContext())
                .setItems(titles, (dialog, which) -> open(agreementList.get(which)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void open(SignAgreementInfo info) {
        if (!TextUtils.isEmpty(info.agreementAddress)) {
            WebViewActivity.launch(getContext(), info.agreementAddress);
        } else {
            ExceptionUtil.uploadSentry("EP01F6", "协议地址为空：" + info.agreementTitle);
        }
    }

    public boolean isActionSheetShow() {
        return actionSheet != null && actionSheet.isShowing();
    }

    public void disMissSheet() {
        if (actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
        }
    }
}
