/*
 * Shows a list of GLNotificationEntity items with one row type, drawn by
 * NotificationPageViewHolder. update swaps the whole list in. Every lookup by position goes
 * through getNotificationEntity, which clamps out-of-range positions to the nearest end instead of
 * failing. Binding fetches the entity, gives it to the holder with any payloads and then registers
 * clicks on the holder. The delegate keeps the FeedRepo, FollowRepo and Activity given to the
 * adapter and passes them to each new holder.
 */
package com.netease.gl.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.ui.adapter.holder.NotificationPageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for notification list
 */
public class NotificationPageAdapter extends BaseAdapter {
    /**
     * Robust patch hook read by the PatchProxy checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extends the raw BaseAdapter, so dataList holds Object and getNotificationEntity casts each
     * item back.
     */
    public NotificationPageAdapter(OnItemClickListener onItemClickListener, FeedRepo feedRepo, FollowRepo followRepo, Activity activity) {
        super(new ArrayList<GLNotificationEntity>(), onItemClickListener);
        setDelegate(new NotificationPageDelegate(feedRepo, followRepo, activity));
    }

    /**
     * Returns the entity at position after clamping: with three items, -1 reads index 0 and 5
     * reads index 2. It returns null only when the list is empty.
     */
    public GLNotificationEntity getNotificationEntity(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133537, new Class[]{Integer.TYPE}, GLNotificationEntity.class);
        if (proxyResult.isSupported) {
            return (GLNotificationEntity) proxyResult.result;
        }
        // Clamp the position into the list range
        int index = position;
        if (index < 0) {
            index = 0;
        } else if (index >= dataList.size()) {
            index = dataList.size() - 1;
        }


        // Reached only for an empty list, where size - 1 gives -1.
        if (index < 0 || index >= dataList.size()) {
            return null;
        }
        return (GLNotificationEntity) dataList.get(index);
    }

    /**
     * Sends base-class lookups through the same clamp, so they never index outside the list.
     */
    @Override
    public Object getData(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133539, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getNotificationEntity(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133536, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return dataList.size();
    }

    /**
     * Every position reports VIEW_ITEM without asking the delegate, which is the one type
     * onCreateViewHolder builds.
     */
    @Override
    public int getItemViewType(int position) {
        return NotificationPageDelegate.VIEW_ITEM;
    }

    /**
     * Untyped RecyclerView entry point; it casts and forwards to the BaseViewHolder overload so
     * both paths bind the same way.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 133540, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 133535, new Class[]{BaseViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Payloads pass through unchanged, and listenClick runs on every bind, including binds of
        // recycled holders.
        holder.bindViewHolder(getNotificationEntity(position), payloads);
        listenClick(holder);
    }

    /**
     * A null list keeps the current items, an empty list clears them, and any other list replaces
     * them before a full redraw.
     */
    public void update(List<GLNotificationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 133538, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a NotificationPageViewHolder for VIEW_ITEM and null for any other type.
     */
    public final class NotificationPageDelegate extends BaseDelegate {

        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        FeedRepo feedRepo;
        FollowRepo followRepo;
        Activity activity;


        public NotificationPageDelegate(FeedRepo feedRepo, FollowRepo followRepo, Activity activity) {
            this.feedRepo = feedRepo;
            this.followRepo = followRepo;
            this.activity = activity;

        }

        /**
         * Returns 0, but the adapter overrides getItemViewType itself and answers VIEW_ITEM.
         */
        @Override
        public int getItemViewType(Object o, int position) {
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133541, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    return new NotificationPageViewHolder(parent, feedRepo, followRepo, activity);

                default:
                    break;
            }

            return null;
        }
    }


}
