/*
 * Backs a RecyclerView list of guild join applications. Row 0 is a label header, rows 1..n show
 * the entities in mData shifted by one, and a loading footer follows when the view model reports
 * more data. getItemCount and getItemViewType share this layout. getViewHolderMapData maps the
 * label and item types to layouts and holders, while onCreateViewHolderII inflates the footer
 * itself. Tapping agree or reject in an item row sends the decision through the view model; on
 * success the row is removed locally, the stored message is deleted and a notification event is
 * posted. Every method first asks PatchProxy and returns its result instead when isSupported is
 * set.
 */
package com.netease.gl.session.gamesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.log.GameGangLogHelper;
import com.netease.gl.business.gamegroup.viewmodel.GuildApplyViewModel;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGuildApplyBinding;
import com.netease.gl.im.databinding.ItemGuildApplyListLabelBinding;
import com.netease.gl.serviceim.business.game.event.GameSystemGangManageNotificationEvent;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameSystemQnGangManageAdapter extends CommonBaseAdapter<GuildApplyEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Supplies hasMore for the footer decision and runs handleApply and deleteApplyMessage for
     * item actions; the constructor requires it to be non-null.
     */
    private GuildApplyViewModel mViewModel;

    /**
     * The footer type -1 has no entry in getViewHolderMapData, so onCreateViewHolderII must handle
     * it before delegating to the base adapter.
     */
    private static final int VIEW_TYPE_LOADING_FOOTER = -1;
    private static final int VIEW_TYPE_GUILD_APPLY_LIST_LABEL = 0;
    private static final int VIEW_TYPE_GUILD_APPLY_ITEM = 1;

    public GameSystemQnGangManageAdapter(Context context, @NonNull GuildApplyViewModel viewModel) {
        super(context);
        this.mViewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130570, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // one extra row for the label header, another for the loading footer when more data is available
        int itemCount = super.getItemCount() + 1;
        // Example: 3 applications with hasMore true give 3 + 1 + 1 = 5 rows (label, three items,
        // footer at position 4); with hasMore false the result is 4.
        return mData != null && mViewModel.hasMore() ? itemCount + 1 : itemCount;
    }

    @Override
    public Object[][] getViewHolderMapData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130567, new Class[0], Object[][].class);
        if (result.isSupported) {
            return (Object[][]) result.result;
        }
        return new Object[][]{
                {VIEW_TYPE_GUILD_APPLY_ITEM, R.layout.item_guild_apply, GuildApplyViewHolder.class},
                {VIEW_TYPE_GUILD_APPLY_LIST_LABEL, R.layout.item_guild_apply_list_label, GuildApplyLabelHolder.class},
        };
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 130568, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (position == 0) {
            return VIEW_TYPE_GUILD_APPLY_LIST_LABEL;
        }
        // Only position size + 1 is the footer, matching the extra row getItemCount adds; with 3
        // items that is position 4. Any other nonzero position is an item row.
        if (mData != null && position == mData.size() + 1) {
            return VIEW_TYPE_LOADING_FOOTER;
        }
        return VIEW_TYPE_GUILD_APPLY_ITEM;
    }

    @Override
    public void setData(List<GuildApplyEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 130569, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 130571, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecyclerView.ViewHolder holder;
        // The footer layout is inflated with attachToRoot false so RecyclerView can attach it
        // itself; the footer needs no data binding.
        if (viewType == VIEW_TYPE_LOADING_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_simple_load_more, parent, false);
            holder = new LoadingMoreViewHolder(view);
        } else {
            holder = super.onCreateViewHolderII(parent, viewType);
        }
        return holder;
    }

    /**
     * Plain holder for the footer row; it keeps only the inflated view.
     */
    public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
        LoadingMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class GuildApplyViewHolder extends BaseViewHolder<ItemGuildApplyBinding> implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GuildApplyViewHolder(ItemGuildApplyBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 130572, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // position 0 is the label row, so data items are offset by one
            if (GameSystemQnGangManageAdapter.this.getDataItem(position - 1) == null) {
                return;
            }
            // The entity is fetched again after the null check. Its fields go straight into the
            // binding, with role level and apply message formatted through string resources.
            GuildApplyEntity entity = GameSystemQnGangManageAdapter.this.getDataItem(position - 1);
            binding.avatar.setAvatar(entity.roleIcon);
            binding.tvName.setText(entity.roleName);
            binding.tvTagRoleLevel.setText(AppProfile.getContext().getString(R.string.serviceuikit_role_level, entity.roleLevel));
            binding.tvTagRoleOccup.setText(entity.occupName);
            binding.tvTips.setText(AppProfile.getContext().getString(R.string.serviceuikit_guild_apply_message, entity.applyMessage));
            // The holder itself listens to both buttons, so onClick tells them apart by view id.
            binding.ivAgree.setOnClickListener(this);
            binding.ivReject.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The click is tracked before the PatchProxy check, so it is recorded even when the
            // patched path returns early.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130573, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = v.getId();
            // Both branches log with the same name and category strings, computed once here.
            String eventCategory = Util.d("");
            String eventName = Util.d("");
            if (id == R.id.iv_agree) {
                handleGuildApply(true);
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventName, eventCategory, Util.d(""));
            } else if (v.getId() == R.id.iv_reject) {
                handleGuildApply(false);
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventName, eventCategory, Util.d(""));
            }
        }

        private void handleGuildApply(boolean value) {
            if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130574, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The holder's position includes the label row, so position - 1 is the index into
            // mData. A row outside the data does nothing; for example, position 4 with 3 items
            // gives index 3 and returns.
            if (position - 1 < 0 || position - 1 >= mData.size()) {
                return;
            }
            final GuildApplyEntity item = getDataItem(position - 1);

            if (item == null) {
                return;
            }

            // Final copies let the callback use the item and the choice after this method has
            // returned.
            final GuildApplyEntity finalItem = item;
            final boolean finalValue = value;

            GameGangLogHelper.INSTANCE.logHandleGuildApply(item);
            // Sends the applicant's appKey, roleId and server; value is true for the agree button
            // and false for reject.
            mViewModel.handleApply(item.appKey, value, item.roleId, item.server, new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130577, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Casts the generic result and forwards it to the Void overload, which holds
                    // the success handling.
                    onSuccess((Void) param);
                }

                public void onSuccess(Void param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130575, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtil.showLongToast(itemView.getContext(), finalValue ? AppProfile.getContext().getString(R.string.serviceuikit_qv_gang_manage_apply_agree) : AppProfile.getContext().getString(R.string.serviceuikit_qv_gang_manage_apply_reject));
                    // mData is shrunk before notifyItemRemoved so the count RecyclerView reads
                    // afterwards no longer includes the row. Notifying position rather than
                    // position - 1 accounts for the label row; for example, position 2 removes
                    // mData index 1 and adapter row 2.
                    if (position >= 1) {
                        mData.remove(position - 1);
                    }
                    notifyItemRemoved(position);
                    // Uses the entity captured when the button was tapped, not a fresh lookup by
                    // position.
                    mViewModel.deleteApplyMessage(finalItem);
                    EventbusUtil.post(new GameSystemGangManageNotificationEvent(3));
                }

                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 130576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Failure only shows a toast; the row and mData stay unchanged.
                    ToastUtil.showLongToast(itemView.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_qv_gang_manage_apply_handle_failed));
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    /**
     * Holder for the header at position 0; it declares no bindData of its own.
     */
    public class GuildApplyLabelHolder extends BaseViewHolder<ItemGuildApplyListLabelBinding> {
        public GuildApplyLabelHolder(ItemGuildApplyListLabelBinding binding) {
            super(binding);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
