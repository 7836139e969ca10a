/*
 * Binds a row that shows one timestamp formatted in TimeUtil's long style. TimeSpanItem carries
 * that timestamp as a feed entry whose type, 1001, is also its view type, so an adapter can route
 * it to this holder.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.util.TimeUtil;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class TimeSpanViewHolder extends AdapterViewHolder<TimeSpanViewHolder.TimeSpanItem> {

    private TextView title;

    public TimeSpanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_time_span_vh);
    }

    @Override
    protected void onBindViewHolder(TimeSpanItem item, List<Object> payloads) {
        // A null item leaves the row's previous text in place.
        if (item == null) {
            return;
        }
        // The time is formatted with TimeUtil's LONG style; its unit must be the one
        // TimeUtil.format expects.
        title.setText(TimeUtil.format(item.getTime(), TimeUtil.Style.LONG));
    }

    @Override
    public void findViews() {
        // title is only assigned here, so findViews must run before any bind.
        title = itemView.findViewById(R.id.like_tip);
    }

    public static class TimeSpanItem implements IFeed {
        private long time;

        public TimeSpanItem(long time) {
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
            return getType();
        }

        @Override
        public boolean isIdSame(IFeed o) {
            // Because both comparisons return false, no two entries count as equal, not even an
            // entry compared with itself.
            return false;
        }

        @Override
        public boolean isContentSame(IFeed o) {
            return false;
        }

        @Override
        public void replace(IFeed o) {

        }

    }
}
