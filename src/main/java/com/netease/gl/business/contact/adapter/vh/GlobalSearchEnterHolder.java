/*
 * Shows one row that offers a global search for the keyword held by a ChatSelectViewModel; the
 * bound ChatRoleEntity and the payloads are not read. The constructor that takes the view model
 * passes the item_global_search_enter layout to the base holder. findViews caches the text view,
 * and each bind copies the view model's current keyword into it.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.List;

public class GlobalSearchEnterHolder extends BaseViewHolder<ChatRoleEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView globalSearchTv;
    /**
     * Set only by the constructor that takes a view model; onBindViewHolder dereferences it, so
     * binding needs that constructor.
     */
    private ChatSelectViewModel viewModel;

    public GlobalSearchEnterHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    public GlobalSearchEnterHolder(ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_global_search_enter);
        this.viewModel = viewModel;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Caches the text view that every bind writes the keyword into.
        globalSearchTv = itemView.findViewById(R.id.tv_global_search);
    }

    @Override
    public void onBindViewHolder(ChatRoleEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 4771, new Class[]{ChatRoleEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The keyword is read at bind time, so a later change to it appears only after the row is
        // bound again.
        globalSearchTv.setText(viewModel.getKeyWord());
    }
}
