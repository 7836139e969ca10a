/*
 * Shows a list row that reports a load state. findViews sets up the load widget with empty, error
 * and busy texts and images. Each bind then passes the ItemLoad state to the widget and forwards
 * its action button to a click on the row.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

import java.util.List;

public class CommonItemLoadHolder extends BaseViewHolder<CommonItemLoadHolder.ItemLoad> {
    public final static String ID = "CommonItemLoadHolder";
    protected ListItemLoadWidget loadView;
    private String emptyTip;

    public CommonItemLoadHolder(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    public CommonItemLoadHolder(ViewGroup parent, String emptyText) {
        this(parent, R.layout.item_common_item_load);
        this.emptyTip = emptyText;
    }

    @Override
    public void findViews() {
        loadView = itemView.findViewById(R.id.load_view);
        loadView.setEmptyText(emptyTip);
        loadView.setEmptyImage(R.drawable.pic_salaam);
        // Registers a message, a refresh action label and an image for each of states 16 and 8,
        // next to the empty-state text and image set above.
        loadView.putStateText(16, R.string.report_network_error);
        loadView.putActionText(16, R.string.refresh);
        loadView.putImageRes(16, R.drawable.pic_net_error);
        loadView.putStateText(8, R.string.server_busy);
        loadView.putActionText(8, R.string.refresh);
        loadView.putImageRes(8, R.drawable.pic_defeat);
    }

    @Override
    public void onBindViewHolder(ItemLoad item, List<Object> payloads) {
        if (item != null) {
            loadView.onStateChanged(item.getState());
            // A tap on the widget's action becomes a click on the whole row, so whatever click
            // listener is set on the row handles it; a null item leaves the widget unchanged.
            loadView.setOnActionClickedListener(action -> itemView.performClick());
        }
    }

    /**
     * Mutable holder for the state value passed to the load widget; it is 0 until setState is
     * called.
     */
    public static class ItemLoad {
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


    }
}
