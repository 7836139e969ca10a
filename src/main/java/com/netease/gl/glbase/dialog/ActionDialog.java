package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/** An action sheet that tells its listener only the action of the tapped item. */
public class ActionDialog extends ActionSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(int action);
    }

    public ActionDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new com.netease.gl.glbase.ui.adpter.OnItemClickListener<ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionItem data) {
                listener.onItemClick(data.action);
            }

            @Override
            public boolean onLongClick(View view, int position, ActionItem data) {
                return false;
            }
        });
    }
}
