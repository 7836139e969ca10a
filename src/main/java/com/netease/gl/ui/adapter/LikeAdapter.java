/*
 * Lists notification entries in a RecyclerView, each drawn by a NotificationLikeViewHolder tied to
 * the owning fragment. Binding a row marks an unread entry as read through the fragment's
 * notification repository, and it schedules a full redraw on the fragment's view. Tapping a row
 * marks it read and, when the entry carries a feed id and uid pair, opens the feed detail screen.
 * The type passed to that screen, LIKE or COMMENT, is chosen from a field of the entry's JSON
 * body. Data arrives through updateDataSet, which fills the list but does not notify.
 */
package com.netease.gl.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.ui.adapter.holder.NotificationLikeViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationViewHolder;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses the same holder type and layout; viewType is ignored.
 */
public class LikeAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type codes passed to the feed detail screen: REPOST is 1, COMMENT is 2 and LIKE is 3.
     */
    public interface Type {
        int REPOST = 1;
        int COMMENT = REPOST + 1;
        int LIKE = COMMENT + 1;
    }

    /**
     * Supplies the view model, the context used to open the detail screen and the root view used
     * for posting redraws.
     */
    private GLFragment fragment;
    /**
     * The adapter's own list; its contents are replaced in place, so the reference never changes.
     */
    private final List<GLNotificationEntity> mValues = new ArrayList<>();

    public LikeAdapter(GLFragment context) {
        this.fragment = context;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133485, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 133484, new Class[]{NotificationViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The entity is captured as final so the click listener below acts on this row's entry
        // even after the holder is reused.
        final GLNotificationEntity notification = mValues.get(position);
        holder.refresh(notification);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133488, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The entry is marked read first, then all rows are rebound, before any
                // navigation.
                fragment.getDefaultViewModel().getNotificationRepo().setNotificationRead(notification);
                notifyDataSetChanged();
                // Only entries with a feed id and uid pair open a detail screen; other taps stop
                // after marking the entry read.
                if (notification.getFeedIdAndUid() != null) {
                    JsonParser jsonParser = new JsonParser();
                    int type;
                    // The body is parsed as a JSON object and one named field is compared with a
                    // decoded constant: a match gives LIKE (3), anything else gives COMMENT (2).
                    if (Util.d("").equals(jsonParser.parse(notification.getBody()).getAsJsonObject().get(Util.d("")).getAsString())) {
                        type = Type.LIKE;
                    } else {
                        type = Type.COMMENT;
                    }
                    // The pair's first and second values are passed in that order together with
                    // the chosen type.
                    FeedDetailActivityVM.start(fragment.getContext(), notification.getFeedIdAndUid().first, notification.getFeedIdAndUid().second, type);
                }
            }
        });
        // An unread entry is marked read as soon as it is bound, so just showing it on screen
        // counts as reading it.
        if (notification.isUnread()) {
            fragment.getDefaultViewModel().getNotificationRepo().setNotificationRead(notification);
            // The redraw is posted to the view rather than run here, because RecyclerView rejects
            // notifyDataSetChanged while it is computing layout or binding.
            fragment.getView().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133489, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    notifyDataSetChanged();
                }
            });
        }
        // The divider under the row is hidden only for the last position: with 5 entries, position
        // 4 hides it and positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.lineV.setVisibility(View.GONE);
        } else {
            holder.lineV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133483, new Class[]{ViewGroup.class, Integer.TYPE}, NotificationViewHolder.class);
        if (result.isSupported) {
            return (NotificationViewHolder) result.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        // findViews runs once per holder at creation, not on each bind.
        NotificationViewHolder holder = new NotificationLikeViewHolder(view, fragment);
        holder.findViews();
        return holder;
    }

    /**
     * Replaces the entries without any notify call; the rows change on screen only after a later
     * notify or rebind.
     */
    public void updateDataSet(List<GLNotificationEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 133482, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument makes addAll throw after the list has already been cleared.
        mValues.clear();
        mValues.addAll(entities);
    }

}
