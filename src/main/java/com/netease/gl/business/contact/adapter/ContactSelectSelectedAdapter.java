/*
 * Shows the users already picked in the contact selector as a row of avatars, each with an
 * identity badge, and removes a user from the view model's selection when their avatar is tapped,
 * unless that user is one of the default selected accounts. setData stores the list and redraws
 * every row, while getItemCount and onBindViewHolder read that same list. Until setData is called
 * the list is null and the adapter shows no rows. Each method first calls PatchProxy.proxy and,
 * when the result reports isSupported, returns the proxy's result instead of running its own body.
 */
package com.netease.gl.business.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 通讯录人员选择--已选择人员列表的更新adapter
 */
public class ContactSelectSelectedAdapter extends RecyclerView.Adapter {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; each call also passes
     * its own integer so the methods are told apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Answers whether a uid is a default selection and receives the removals triggered by taps.
     */
    private BaseSelectViewModel viewModel;
    /**
     * Holds the caller's list reference as given; it stays null until setData runs.
     */
    private List<UserInfoEntity> data;


    public ContactSelectSelectedAdapter(BaseSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 获取item的数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the view can lay out before setData is ever called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4664, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.data != null) {
            return this.data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4665, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast holds because onCreateViewHolder builds ItemViewHolder instances.
            onBindViewHolder((ItemViewHolder) holder, position);
        }
    }

    /**
     * 绑定数据
     */
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4663, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position comes from the RecyclerView and stays below getItemCount, so data is
        // non-null whenever a row is bound.
        final UserInfoEntity userInfoEntity =data.get(position);

        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity), holder.iconV);

        // A null entry loads the avatar with an empty string rather than dereferencing the entry.
        GLImageLoader.build(holder.userHead)
                .displayAvatar(userInfoEntity == null ? "" : userInfoEntity.getIcon()).into(holder.userHead);

        // A new listener is set on every bind, so a recycled holder always acts on the user it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * remove 已选择的
             */
            @Override
            public void onClick(View view) {
                // The click is tracked before the proxy check, so it is recorded even when the
                // proxy handles the tap.
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4667, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Tapping a default account does nothing, so users who were selected from the
                    // start cannot be removed here.
                    if(!viewModel.isDefaultSelectedAccounts(userInfoEntity.getUid())){
                        viewModel.removeSelectedUserInfo(userInfoEntity);
                    }
                }
            }
        });


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4662, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
        if (result.isSupported) {
            return (ItemViewHolder) result.result;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_select_selected_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * 设置数据
     */
    public void setData(List<UserInfoEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4661, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the reference is kept, so later changes the caller makes to the list appear only
        // after another notify.
        this.data = data;
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public ImageView iconV;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userHead = (ImageView) itemView.findViewById(R.id.user_head);
            iconV = (ImageView) itemView.findViewById(R.id.iv_vip);
        }
    }
}
