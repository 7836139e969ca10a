/*
 * List row that shows a timestamp formatted by TimeUtil in its long style.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.TimeUtil;

import java.util.List;

public class UniversalLikeTitleVH extends BaseViewHolder {

    private TextView title;

    public UniversalLikeTitleVH(ViewGroup parent) {
        super(parent, R.layout.item_time_span_vh);
    }

    @Override
    public void findViews() {
        // The inflated layout's root is itself the TextView, so no child lookup is needed; any
        // other root type throws ClassCastException.
        title = (TextView) itemView;
    }

    public void onBindViewHolder(Long timestamp, List<Object> payloads) {
        // A null timestamp leaves the text from any earlier bind in place.
        if (timestamp != null) {
            title.setText(TimeUtil.getTimeShowString(timestamp, TimeUtil.Style.LONG));
        }
    }

    @Override
    public void onBindViewHolder(Object o, List list) {
        onBindViewHolder((Long) o, list);
    }

    public static class Model {
        private long time;
    }

}
