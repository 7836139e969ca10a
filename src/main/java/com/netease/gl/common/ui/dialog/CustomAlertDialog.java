package com.netease.gl.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists actions, one a row; a tap on a row closes the dialog and runs its action.
 */
public class CustomAlertDialog extends Dialog {

    private static final int ITEM_HEIGHT_DP = 52;
    private static final int ITEM_TEXT_SP = 16;

    private final List<String> titles = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    private LinearLayout itemsLayout;

    public CustomAlertDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(0xFFFFFFFF);
        setContentView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshItems();
    }

    /**
     * Adds a row at the end.
     *
     * @return the row's index, for update
     */
    public int addItem(String title, onSeparateItemClickListener listener) {
        titles.add(title);
        listeners.add(listener);
        refreshItems();
        return titles.size() - 1;
    }

    /**
     * Gives the row at index another title and action.
     */
    public void update(int index, String title, onSeparateItemClickListener listener) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        titles.set(index, title);
        listeners.set(index, listener);
        refreshItems();
    }

    private void refreshItems() {
        if (itemsLayout == null) {
            return;
        }
        itemsLayout.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.size(); i++) {
            final onSeparateItemClickListener listener = listeners.get(i);
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, ITEM_TEXT_SP);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ITEM_HEIGHT_DP * density)));
        }
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }
}
