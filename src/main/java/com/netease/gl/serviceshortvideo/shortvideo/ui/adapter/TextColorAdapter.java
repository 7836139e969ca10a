package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder.TextColorHolder;

import java.util.List;

/**
 * The colours a text can take, in a row; the selected one is drawn bigger (TextColorHolder).
 */
public class TextColorAdapter extends AdvancedAdapter {
    private static final int TYPE_COLOR = 0;

    private int selectIndex = -1;

    public TextColorAdapter() {
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TextColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false));
            }
        });
    }

    public void update(List<Integer> colors) {
        clear();
        for (Integer color : colors) {
            add(TYPE_COLOR, color);
        }
        notifyDataSetChanged();
    }

    /** Selects the given colour, or nothing when it is not in the row. */
    public void updateSelectColor(int color) {
        selectIndex = -1;
        for (int i = 0; i < getItemCount(); i++) {
            BaseViewHolderData data = getData(i);
            if (data != null && Integer.valueOf(color).equals(data.getData())) {
                selectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
