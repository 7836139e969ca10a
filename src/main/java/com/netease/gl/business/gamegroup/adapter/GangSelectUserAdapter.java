/*
 * Shows gang members grouped by category: each outer row has a category title and a two-column
 * nested grid of that category's roles. The nested grid is a new GangGridSelectUserAdapter built
 * at every bind. It receives the same mSelectedUsers reference, so checked states always come from
 * one shared list. Selection changes are not handled here; the nested cells post them as events.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGridGangSelectUserBinding;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;

import java.util.List;

public class GangSelectUserAdapter extends AdvancedAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed by reference to every nested grid adapter at bind time, so changes to this list show
     * up when rows are rebound.
     */
    private List<GangRoleInfoEntity> mSelectedUsers;

    /**
     * The list last given to setDataList, returned by getDataList; it stays null until a non-empty
     * list arrives.
     */
    private List<GangMembersMainEntity> mGangMembersEntityList;

    private static final int TYPE_NORMAL = 1;

    public GangSelectUserAdapter(){
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 5713, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                return new GridGangMemberHolder(parent, R.layout.item_grid_gang_select_user);
            }
        });
    }

    public List<GangMembersMainEntity> getDataList (){
        return mGangMembersEntityList;
    }

    /**
     * An empty or null list returns early, so both the stored list and the rows shown stay
     * unchanged.
     */
    public void setDataList(List<GangMembersMainEntity> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5712, new Class[]{List.class}, Void.TYPE).isSupported || CollectionUtil.isEmpty(dataList)) {
            return;
        }
        mGangMembersEntityList = dataList;
        clear();
        for (GangMembersMainEntity roleInfo : dataList) {
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, roleInfo));
        }
        notifyDataSetChanged();
    }

    public void setSelectedUser(List<GangRoleInfoEntity> selectedUser) {
        this.mSelectedUsers = selectedUser;
    }

    public class GridGangMemberHolder extends BaseBindingViewHolder<GangMembersMainEntity, ItemGridGangSelectUserBinding> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public GridGangMemberHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void onBindViewHolder(GangMembersMainEntity entity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 5714, new Class[]{GangMembersMainEntity.class, List.class}, Void.TYPE).isSupported || entity == null) {
                return;
            }
            // The category name becomes the row title, and the roles under it fill the nested
            // grid.
            mBinding.tvCategory.setText(entity.getCategory());
            // A new two-column layout manager and a new adapter are created on every bind, so a
            // recycled row never shows the grid of its previous category.
            GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 2);
            mBinding.rvMembers.setLayoutManager(manager);
            GangGridSelectUserAdapter gangGridSelectUserAdapter = new GangGridSelectUserAdapter();
            // Set before the adapter is attached and filled, so the first bind of each cell
            // already sees the selection.
            gangGridSelectUserAdapter.setSelectedUser(mSelectedUsers);
            mBinding.rvMembers.setAdapter(gangGridSelectUserAdapter);
            // If the category's role list is null or empty, the fresh nested adapter ignores it
            // and the grid stays empty.
            gangGridSelectUserAdapter.setDataList(entity.getGangRoleInfoEntityList());
        }
    }
}
