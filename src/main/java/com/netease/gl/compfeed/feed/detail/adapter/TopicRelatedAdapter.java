/*
 * Shows one row per related topic name and opens that topic's detail screen when a row is tapped.
 * The adapter only counts the names and hands each one to RelatedItem. RelatedItem inflates its
 * row through data binding and dims the root to half opacity when created. On each bind it sets
 * the name text and attaches a new click listener. That listener sets a return type on the feed
 * log helper and then starts TopicDetailActivity with the name.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemTopicRelatedLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class TopicRelatedAdapter extends RecyclerView.Adapter<TopicRelatedAdapter.RelatedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> data;
    private Context context;

    public TopicRelatedAdapter(Context context, List<String> data) {

        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never
        // dereference null. A non-null list is kept as the same instance the caller passed.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38197, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return data.size();
    }

    @NonNull
    @Override
    public RelatedItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 38195, new Class[]{ViewGroup.class, Integer.TYPE}, RelatedItem.class);
        if (result.isSupported) {
            return (RelatedItem) result.result;
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        ItemTopicRelatedLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_topic_related_layout, parent, false);
        return new RelatedItem(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedItem holder, int position) {
        // The condition is inverted: binding runs only when no patch supports the call, instead of
        // returning early.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 38196, new Class[]{RelatedItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            holder.bindData(position, data.get(position));
        }
    }

    public static class RelatedItem extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ItemTopicRelatedLayoutBinding dataBinding;
        private Context context;

        public RelatedItem(ItemTopicRelatedLayoutBinding itemView) {
            super(itemView.getRoot());
            this.dataBinding = itemView;
            // Takes the context from the inflated root, and that context later starts the detail
            // activity from a click.
            context = itemView.getRoot().getContext();
            // Alpha is set once per holder rather than per bind, so every row stays at half
            // opacity however often it is rebound.
            this.dataBinding.root.setAlpha(0.5f);
        }

        public void bindData(int position, String data) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 38200, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            dataBinding.topicName.setText(data);

            // Each bind replaces the previous listener, and the new one captures this bind's name.
            // A recycled row therefore opens the topic it currently shows.
            dataBinding.getRoot().setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Click tracking runs before the patch check, so the click is recorded even
                    // when a patch takes over the handling.
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38201, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The return type is set on the shared log helper before the detail activity
                    // is started.
                    Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d(""));
                    TopicDetailActivity.start(context, data);

                }
            });
        }
    }
}
