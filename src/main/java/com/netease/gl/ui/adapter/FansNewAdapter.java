/*
 * Fills a fans list from pages of FollowInfo and keeps a load-more footer at its end. fillInitial
 * replaces everything with the first page or an empty-state item. fillMore appends later pages and
 * keeps any existing footer last. updateFooterType restyles or removes that footer in place. Rows
 * of view type 0 become FansNewHolder through the delegate built in initDelegate, and every other
 * type falls through to the base delegate; footerType is the status each new load-more footer is
 * created with.
 */
package com.netease.gl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.compfeed.home.adapter.holder.GodlikeViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.ui.adapter.holder.FansNewHolder;

import java.util.List;

public class FansNewAdapter extends GodlikeAdapter {

    /**
     * Hot-patch hook: when set and a patch covers a method, that method's PatchProxy check runs
     * the patch instead and returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLFragment glFragment;
    /**
     * Status passed to addLoadMore for each new footer; it starts at 1 and updateFooterType
     * replaces it, so later fills reuse the last status set.
     */
    private int footerType = 1;
    public FansNewAdapter(Context context, GLFragment fragment, GodlikeViewModel viewModel) {
        super(fragment, fragment, viewModel);
        glFragment = fragment;
    }

    @Override
    public void initDelegate(LifecycleOwner lifecycleOwner, GodlikeViewModel viewModel) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner, viewModel}, this, changeQuickRedirect, false, 133436, new Class[]{LifecycleOwner.class, GodlikeViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The anonymous delegate reads glFragment, the lifecycle owner and the view model each
        // time a holder is created, so the uid from RepoHelper is taken at creation time rather
        // than once here.
        delegate = new GLAdvancedDelegate(this){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133437, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133437, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                }
                switch (viewType) {
                    // View type 0 is the type fillInitial and fillMore give every FollowInfo row.
                    case 0:
                        return new FansNewHolder(parent, lifecycleOwner, glFragment, viewModel, RepoHelper.getUid());
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }

            @Override
            public int getItemViewType(BaseViewHolderData data, int position) {
                if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 133438, new Class[]{BaseViewHolderData.class, Integer.TYPE}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 133438, new Class[]{BaseViewHolderData.class, Integer.TYPE}, Integer.TYPE)).intValue();
                }
                // No mapping of its own: the base delegate's result is returned unchanged.
                return super.getItemViewType(data, position);
            }
        };

        setDelegate(delegate);
    }

    @Override
    public void fillInitial(List<? extends FollowInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 133434, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old rows and any footer or empty item are dropped first, so an initial fill never mixes
        // with a previous list.
        clear();
        if (list == null || list.isEmpty()) {
            // Null and empty lists both show only the empty-state text and get no footer.
            delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_fans_new_adapter_no_data));
        }else {
            for (FollowInfo info : list) {
                // Each entry is wrapped and added in list order with view type 0.
                add(0, GodlikeViewHolder.wrap(info));
            }
            // a full page means more items may follow
            if (list.size() == 20) {
                // A page of 19 gets no footer, so the list ends there; exactly 20 adds one keyed
                // by the fragment's hash code with the current footerType.
                delegate.addLoadMore(glFragment.hashCode(), footerType);
            }
        }
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void fillMore(List<? extends FollowInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 133435, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any empty-state item is removed first so new rows never follow it.
        delegate.removeEmpty();
        // A null page changes nothing beyond removing the empty item and refreshing.
        if (list != null) {
            FooterEntity footerEntity = null;
            // Only the very last item is checked for a footer; it is taken out so the new rows
            // land before it.
            if (getItemCount() > 0 && dataList.get(getItemCount() - 1).getData() instanceof FooterEntity) {
                footerEntity = (FooterEntity) dataList.remove(getItemCount() - 1).getData();
            }
            for (FollowInfo info : list) {
                add(0, GodlikeViewHolder.wrap(info));
            }
            // Example: rows A, B and footer F plus page C gives A, B, C, F. When no footer was
            // found, a new load-more footer is added instead, even for an empty page.
            if (footerEntity != null) {
                // re-append the footer at the end with the footer view type
                add(569103, footerEntity);
            }else {
                delegate.addLoadMore(glFragment.hashCode(), footerType);
            }
        }
        notifyDataSetChanged();
    }

    public int getFooterType() {
        return footerType;
    }

    /**
     * Stores the new status for later footers, then touches the current last item only if it is a
     * footer; a list ending in a normal row keeps only the stored status.
     */
    public void updateFooterType(int oriType) {
        if (PatchProxy.proxy(new Object[]{new Integer(oriType)}, this, changeQuickRedirect, false, 133433, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.footerType = oriType;
        if (getItemCount() > 0) {
            Object data = dataList.get(getItemCount() - 1).getData();
            if (data instanceof FooterEntity) {
                FooterEntity footerEntity = (FooterEntity) data;
                // Status 6 removes the footer row instead of restyling it, but footerType stays 6,
                // so a later fillMore with no footer present creates a new one with status 6.
                if (oriType == 6){
                    int position = getItemCount() - 1;
                    dataList.remove(position);
                    notifyItemRemoved(position);
                }else{
                    // Other statuses change the existing FooterEntity in place and rebind just the
                    // last position.
                    footerEntity.statusType = oriType;
                    notifyItemChanged(getItemCount()-1);
                }
            }
        }
    }
}
