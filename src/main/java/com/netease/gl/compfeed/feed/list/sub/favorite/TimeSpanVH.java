/*
 * Shows a time heading inside a feed list. TimeEntity carries a timestamp as an IFeed item.
 * TimeSpanVH inflates its layout, finds the text view in findViews, and writes the timestamp in
 * the long style when bound.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class TimeSpanVH extends BaseViewHolder<TimeSpanVH.TimeEntity> {
    private TextView title;

    public TimeSpanVH(ViewGroup parent) {
        super(parent, R.layout.item_time_span_vh);
    }

    @Override
    public void findViews() {
        title = itemView.findViewById(R.id.like_tip);
    }

    @Override
    public void onBindViewHolder(TimeEntity timeEntity, List<Object> payLoad) {
        // A null entity leaves the text untouched, so a recycled view keeps whatever time it
        // showed before.
        if (timeEntity != null) {
            title.setText(TimeUtil.getTimeShowString(timeEntity.getTime(), TimeUtil.Style.LONG));
        }
    }

    public static class TimeEntity implements IFeed {
        private long time;

        public TimeEntity(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        @Override
        public int getType() {
            return 1001;
        }

        @Override
        public int getViewType() {
            // The view type and the item type are the same fixed code.
            return getType();
        }

        @Override
        public boolean isIdSame(IFeed other) {
            // This never matches another item, so every comparison treats two time entries as
            // different items.
            return false;
        }

        @Override
        public void replace(IFeed other) {

        }

        @Override
        public boolean isContentSame(IFeed other) {
            return false;
        }
    }
}
