/*
 * Shows gang members as rows with an avatar, a nickname and an optional job name, on a
 * CommonBaseAdapter that reads its data from mData. getViewHolderMapData gives the base class one
 * entry linking view type 0 to the row layout and the MemberViewHolder class. Each holder forwards
 * clicks on its row to the outer adapter's OnItemClickListener. Avatars load asynchronously, and a
 * result is dropped if the holder has been bound to another member since.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGangMemberListItemBinding;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.session.game.utils.GameGangHelper;

import tracking.ViewClickTracker;

public class GangMemberAdapter extends CommonBaseAdapter<ChatRoleEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GangMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public Object[][] getViewHolderMapData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5671, new Class[0], Object[][].class);
        if (result.isSupported) {
            return (Object[][]) result.result;
        }
        Object[][] dataMap;
        // Each entry pairs a view type, a layout resource and a holder class; there is only the
        // type 0 entry, so every row uses MemberViewHolder.
        dataMap = new Object[][]{
                {0, R.layout.nim_gang_member_list_item, MemberViewHolder.class}
        };
        return dataMap;
    }

    /**
     * Read at click time rather than copied into holders, so setting it after holders exist still
     * takes effect.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class MemberViewHolder extends BaseViewHolder<NimGangMemberListItemBinding> implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The member from the latest bindData; avatar callbacks compare against it by identity to
         * detect that the holder has been rebound.
         */
        private ChatRoleEntity mBoundMember;

        public MemberViewHolder(NimGangMemberListItemBinding binding) {
            super(binding);
            // Registered once per holder in the constructor, so rebinding does not add listeners.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void bindData(int pos) {
            if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 5672, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            ChatRoleEntity member = mData.get(pos);
            // Stored before observing because observeForever can call onChanged at once when the
            // LiveData already has a value.
            mBoundMember = member;
            LiveData<String> avatarLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(member.getAppKey(), member.getAvatar());
            avatarLd.observeForever(new Observer<String> () {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 5674, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // One-shot observer: it removes itself on the first value, since
                    // observeForever would otherwise keep it registered.
                    avatarLd.removeObserver(this);
                    // For example, if the holder binds member A and then member B before A's
                    // avatar arrives, mBoundMember is B and A's path is ignored.
                    if (mBoundMember != member) {
                        return;
                    }
                    binding.avatar.loadAvatarByUrl(path);
                }
            });
            binding.tvNickname.setText(member.getNick());
            // Both branches set the visibility, so a recycled row never keeps the job label of its
            // previous member.
            if (GameGangHelper.canShowJobName(member)){
                binding.tvJob.setText(member.getOrgJobName());
                binding.tvJob.setVisibility(View.VISIBLE);
            }else {
                binding.tvJob.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5673, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no listener set, the click is only tracked and has no further effect.
            if (mOnItemClickListener != null) {
                // Passes the clicked view and the holder's position field.
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

}
