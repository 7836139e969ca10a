/*
 * Binds the sort header row. It shows the feed count and a label for the current direction, and
 * turns a tap on that label into a ColumnSortEvent on the event bus, which ColumnFeedListFragment
 * handles by flipping the sort and reloading. The row takes no part in card logging: it reports
 * itself as no valid log unit, and its exposure and consume hooks do nothing.
 */
package com.netease.gl.compfeed.feed.list.sub.column;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ColumnSortViewHolder extends BaseViewHolder<ColumnSortEntity> implements CardLogFeed {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTvFeedCount;
    private TextView mTvSortType;

    public ColumnSortViewHolder(ViewGroup parent) {
        // The base holder inflates this layout, and findViews then looks up both text views inside
        // it.
        super(parent, R.layout.item_column_sort_type_layout);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47479, new Class[0], Void.TYPE).isSupported)
            return;

        mTvFeedCount = itemView.findViewById(R.id.tv_feed_count);
        mTvSortType = itemView.findViewById(R.id.tv_sort_type);
    }

    @Override
    public void onBindViewHolder(ColumnSortEntity sortEntity, List<Object> payloads) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sortEntity, payloads}, this, changeQuickRedirect, false, 47480, new Class[]{ColumnSortEntity.class, List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The label depends only on whether the direction equals one fixed value; any other
        // direction gets the second label.
        String sortText = TextUtils.equals(sortEntity.getDirection(), Util.d("")) ? Util.d("") : Util.d("");
        mTvSortType.setText(sortText);
        // The feed count is passed to String.format as an int and inserted into a format pattern.
        mTvFeedCount.setText(String.format(Util.d(""), sortEntity.getFeedCount()));
        // Each bind sets a new listener that replaces the previous one. The listener posts an
        // event and holds no reference to the bound entity.
        mTvSortType.setOnClickListener(v -> {
            // The click is tracked before the patch check, so it is recorded even when a patch
            // takes over the handler.
            ViewClickTracker.trackClick(v);
            PatchProxyResult proxy1 = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 47482, new Class[]{View.class}, Void.TYPE);
            if (proxy1.isSupported) {
                return;
            }
            EventbusUtil.post(new ColumnSortEvent());
        });
    }

    @Override
    public boolean isVailLogUnit() {
        return false;
    }

    @Override
    public void logExposure() {

    }

    @Override
    public void logConsume(long consumeDuration) {

    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // Returns no log info, which matches isVailLogUnit returning false.
        return null;
    }
}
