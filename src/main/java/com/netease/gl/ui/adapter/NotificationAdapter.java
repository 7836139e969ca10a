/*
 * Shows notifications in a list (the class is marked @Deprecated). updateDataSet rebuilds the
 * rows: it shows an empty placeholder when there are no likes and no entities, otherwise an
 * optional likes summary row of type 6 followed by one row per entity keyed by its getType(). The
 * anonymous delegate inflates item_notification and picks the holder class from the view type.
 * onBindViewHolder then hides the divider on the last row.
 */
package com.netease.gl.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.ui.adapter.holder.NotificationCommentAtViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationCommentViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationFeedAtViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationLikeCompositeViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationRepostViewHolder;
import com.netease.gl.ui.adapter.holder.NotificationViewHolder;
import com.netease.gl.ui.fragment.NotificationFragment;

import java.util.List;

@Deprecated
public class NotificationAdapter extends AdvancedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NotificationFragment fragment;
    private Integer likeCount;
    /**
     * Kept as a field so updateDataSet can call addEmpty on it.
     */
    private GLAdvancedDelegate delegate;

    public NotificationAdapter(NotificationFragment fragment){
        this.fragment = fragment;
        delegate = new GLAdvancedDelegate(this){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,116812,new Class[]{ViewGroup.class,int.class},BaseViewHolder.class);
                if(result.isSupported){
                    return (BaseViewHolder)result.result;
                }else {
                    // The view is inflated before the switch, so it is also created for types that
                    // fall through to super, which does not receive it.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
                    // Types 1, 2, 4, 5 and 6 get notification holders. Every other value,
                    // including 3, goes to the default delegate.
                    switch (viewType){
                        case 1:
                            return new NotificationRepostViewHolder(view, fragment);
                        case 2:
                            return new NotificationCommentViewHolder(view, fragment);
                        case 4:
                            return new NotificationFeedAtViewHolder(view, fragment);
                        case 5:
                            return new NotificationCommentAtViewHolder(view, fragment);
                        case 6:
                            return new NotificationLikeCompositeViewHolder(view, fragment);
                        default:
                            return super.onCreateViewHolder(parent, viewType);
                    }
                }
            }
        };

        setDelegate(delegate);
    }

    public void onBindViewHolder(BaseViewHolder holder,int position) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false,116809,new Class[]{BaseViewHolder.class,int.class},Void.TYPE).isSupported){
            return;
        }
        // The base bind runs first, and the divider is then adjusted on top of it.
        super.onBindViewHolder(holder,position);
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder viewHolder = ((NotificationViewHolder)holder);
            // Only the final row hides lineV. The else branch shows it again because a holder
            // reused from the last position would otherwise keep it hidden.
            if(position == getItemCount() - 1){
                viewHolder.lineV.setVisibility(View.GONE);
            }else{
                viewHolder.lineV.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateDataSet(List<GLNotificationEntity> entityList,Integer likeCount) {
        if(PatchProxy.proxy(new Object[]{entityList,likeCount},this,changeQuickRedirect,false,116810,new Class[]{List.class,Integer.class},Void.TYPE).isSupported){
            return;
        }
        clear();
        this.likeCount = likeCount;
        // Any non-zero count counts as having likes here, while the summary row below needs a
        // count above zero.
        boolean hasLikeCount = likeCount != null && likeCount != 0;

        // The placeholder appears only when likeCount is null or 0 and the list is null or empty.
        // For example, 0 with an empty list shows the empty text, and 3 with an empty list shows
        // just the likes row. Returning here keeps any other row out.
        if(!hasLikeCount && (entityList == null || entityList.size() == 0)){
            delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_notification_adapter_i_haven_t_heard_from_you_yet_));
            notifyDataSetChanged();
            return;
        }

        //处理收到赞给出提示
        if(likeCount != null && likeCount > 0){
            // The likes summary row carries no data object and always comes before the entities.
            // Type 6 selects NotificationLikeCompositeViewHolder.
            add(6,  null);
        }

        if (entityList != null) {
            for (GLNotificationEntity e : entityList) {
                // Each entity's own type selects its holder, and getType() is called on every
                // element, so entityList must not contain null elements.
                add(e.getType(), e);
            }
        }

        notifyDataSetChanged();
    }

}
