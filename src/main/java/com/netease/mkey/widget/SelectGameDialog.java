/*
 * Shows a bottom sheet where the user picks one game from a wheel and hands the chosen item to a
 * listener. setItemList and the listener should be set before the dialog is shown, because
 * onCreate builds the wheel entries once from itemList.
 */
package com.netease.mkey.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.netease.gl.glbase.dialog.SafeBottomSheetDialog;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.servicewallet.model.GetSpecPointGameListProtoResult;
import com.netease.mkey.R;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class SelectGameDialog extends SafeBottomSheetDialog {
    private WheelView wheelView;
    private OnGameSelectedListener mListener;
    private List<GetSpecPointGameListProtoResult.Item> itemList;

    public interface OnGameSelectedListener {
        void onGameSelected(GetSpecPointGameListProtoResult.Item item);
    }

    public SelectGameDialog(Context context) {
        super(context);
    }

    private void build() {
        List<String> l = new ArrayList<>();
        // A null list gives an empty wheel; each entry is the item's name at the same index, so
        // the wheel index equals the list index.
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                l.add(itemList.get(i).name);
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
                // The index is checked against the list, so an empty wheel or out-of-range index
                // just closes the dialog without a callback.
                if (mListener != null && itemList != null && idx >= 0 && idx < itemList.size()) {
                    mListener.onGameSelected(itemList.get(idx));
                }
                dismiss();
            }
        });
        wheelView = (WheelView) findViewById(R.id.wv_select_game);
        build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content view and click handlers are set up before super.onCreate here.
        View layout = getLayoutInflater().inflate(R.layout.dialog_game_picker, null);
        setContentView(layout);
        initView();
        // Disables back and outside dismissal, leaving cancel and done as the only exits.
        setCancelable(false);
        super.onCreate(savedInstanceState);
    }

    public void setItemList(List<GetSpecPointGameListProtoResult.Item> itemList) {
        this.itemList = itemList;
    }

    public void setOnGameSelectedListener(OnGameSelectedListener l) {
        mListener = l;
    }
}
