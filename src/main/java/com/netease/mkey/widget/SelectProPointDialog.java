/*
 * Shows a bottom sheet listing the points entries of a balance result on a wheel and reports the
 * chosen entry to a listener. onCreate inflates the layout, wires the cancel and done buttons,
 * then fills the wheel from mBalance after super.onCreate, so setBalance has to come before the
 * dialog is shown.
 */
package com.netease.mkey.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.servicewallet.model.QueryBalanceProtoResult;
import com.netease.mkey.R;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class SelectProPointDialog extends SafeBottomSheetDialog {

    private WheelView wheelView;
    private OnItemSelectedListener mListener;
    private QueryBalanceProtoResult mBalance;

    public interface OnItemSelectedListener {
        void onItemSelected(QueryBalanceProtoResult.Item item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_pro_point_picker, null);
        setContentView(layout);
        initView();
        setCancelable(false);
        super.onCreate(savedInstanceState);
        build();
    }

    public SelectProPointDialog(Context context) {
        super(context);
    }

    public void setBalance(QueryBalanceProtoResult balance) {
        mBalance = balance;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        this.mListener = l;
    }

    /**
     * The wheel index equals the index in exPointList; a null balance or null list gives an empty
     * wheel.
     */
    private void build() {
        List<String> l = new ArrayList<>();
        if (mBalance != null && mBalance.exPointList != null) {
            for (int i = 0; i < mBalance.exPointList.size(); i++) {
                QueryBalanceProtoResult.Item item = mBalance.exPointList.get(i);
                // Each row is the name, two spaces, the points value, then a localized suffix from
                // string resources; for name "A" and points 100 the row starts "A  100".
                String s = item.name + "  " + item.points +
                        AppProfile.getContext().getString(R.string.compmkey_select_pro_point_dialog_special_point);
                l.add(s);
            }
        }

        wheelView.setEntries((l.toArray(new String[l.size()])));
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                dismiss();
            }
        });

        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                int idx = wheelView.getCurrentIndex();
                // The bounds check keeps an index outside exPointList from reaching the listener;
                // the dialog closes either way.
                if (mListener != null && mBalance != null && mBalance.exPointList != null
                        && idx >= 0 && idx < mBalance.exPointList.size()) {
                    mListener.onItemSelected(mBalance.exPointList.get(idx));
                }
                dismiss();
            }
        });
        // Assigned last in initView; build, which reads it, runs later in onCreate.
        wheelView = (WheelView) findViewById(R.id.wv_select_pro_point);
    }

}
