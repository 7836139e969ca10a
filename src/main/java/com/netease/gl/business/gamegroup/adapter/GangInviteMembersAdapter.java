/*
 * Shows gang members grouped by category as an outer list whose rows each hold a nested list of
 * member roles, with a button to invite each role to a game chat. The outer adapter keeps the
 * category list and builds a fresh InnerAdapter for every bound row, passing down the shared view
 * model, context and guild id. Tapping a role's avatar either opens its in-game role page or asks
 * the server for its uid and opens that user's home page. Tapping invite runs a confirm dialog,
 * then a message edit dialog, then sends the game invite message and opens the one-to-one game
 * chat, logging clicks along the way.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.common.ui.dialog.IMCommonEditDialog;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GangInviteMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GangMembersAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with every InnerAdapter created below; inner adapters use it to refresh after a
     * role's uid is cleared and to read the session id for click logs.
     */
    private GangMemberViewModel mViewModel;
    /**
     * Null until setData is first called; getItemCount treats null as zero rows.
     */
    private List<GangMembersMainEntity> mGangMembersEntityList;

    private Context mContext;
    /**
     * Passed to each InnerAdapter and used only in the invite-button click log.
     */
    private String mGuildId;

    public GangInviteMembersAdapter(GangMemberViewModel viewModel, Context context, String guildId) {
        mViewModel = viewModel;
        mContext = context;
        mGuildId = guildId;
    }


    public List<GangMembersMainEntity> getData() {
        return mGangMembersEntityList;
    }

    @Override
    public int getItemCount() {
        // Every method here starts with this PatchProxy check: when the returned result reports
        // isSupported, its value is returned in place of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5641, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder and the
        // get(position) there never runs against a null list.
        int size = 0;
        if (mGangMembersEntityList != null) {
            size = mGangMembersEntityList.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{
                holder, new Integer(position)}, this, changeQuickRedirect, false, 5640, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onCreateViewHolder only ever creates ViewHolderGridGangMember, so this check passes for
        // every holder this adapter makes.
        if (holder instanceof ViewHolderGridGangMember) {
            ((ViewHolderGridGangMember) holder).bindData(mGangMembersEntityList.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5639, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Each outer row is a category title plus a nested RecyclerView of members, filled in by
        // ViewHolderGridGangMember.bindData.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_gang_member, parent, false);
        return new ViewHolderGridGangMember(v);
    }

    public void setData(List<GangMembersMainEntity> entityList) {
        if (PatchProxy.proxy(new Object[]{
                entityList}, this, changeQuickRedirect, false, 5638, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument becomes an empty list, so after the first setData call getData never
        // returns null; a non-null list is stored by reference, so later changes the caller makes
        // to it show up on the next refresh.
        if (null == entityList) {
            mGangMembersEntityList = new ArrayList<>();
        } else {
            mGangMembersEntityList = entityList;
        }
        // The whole list is redrawn, because no per-item change information is tracked.
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so it reads the outer adapter's view model, context and guild id
     * when building the nested adapter.
     */
    public class ViewHolderGridGangMember extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RecyclerView rvMembers;
        private TextView tvCategory;

        public ViewHolderGridGangMember(View itemView) {
            super(itemView);
            this.tvCategory = itemView.findViewById(R.id.tv_category);
            this.rvMembers = itemView.findViewById(R.id.rv_members);
        }

        public void bindData(GangMembersMainEntity data, int position) {
            if (PatchProxy.proxy(new Object[]{
                    data, new Integer(position)}, this, changeQuickRedirect, false, 5670, new Class[]{GangMembersMainEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null category entry leaves the row showing whatever the recycled view last
            // displayed.
            if (data == null) {
                return;
            }
            tvCategory.setText(data.getCategory());
            // A new layout manager and a new InnerAdapter are made on every bind, so the nested
            // list is rebuilt each time the row comes back into view. Highlighting is passed as
            // false, so names in this nested list are shown as plain text.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            rvMembers.setLayoutManager(layoutManager);
            InnerAdapter adapter = new InnerAdapter(data.getGangRoleInfoEntityList(), mViewModel, false, mContext,
                    mGuildId);
            rvMembers.setAdapter(adapter);
        }
    }

    /**
     * Static nested adapter for one category's roles; it handles avatar loading, the avatar click
     * that opens a role or home page, and the invite dialogs and message sending.
     */
    public static class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<GangRoleInfoEntity> mGangRoleList;

        /**
         * When true, bindData highlights the part of each nick that matches mSearchKey; otherwise
         * the nick is shown as plain text.
         */
        private boolean mDeedHighLight;
        /**
         * Stays null until setGangRoleList supplies a search key; it is only read when
         * highlighting is on.
         */
        private String mSearchKey;

        private GangMemberViewModel mViewModel;
        private Context mContext;
        private String mGuildId;

        public InnerAdapter(List<GangRoleInfoEntity> entityList, GangMemberViewModel viewModel, boolean deedHighLight,
                            Context context, String guildId) {
            mGangRoleList = entityList;
            mViewModel = viewModel;
            mDeedHighLight = deedHighLight;
            mContext = context;
            mGuildId = guildId;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5645, new Class[]{}, Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            // A null role list counts as zero rows, the same guard the outer adapter uses.
            int size = 0;
            if (mGangRoleList != null) {
                size = mGangRoleList.size();
            }
            return size;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{
                    holder, new Integer(position)}, this, changeQuickRedirect, false, 5644, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Passes the adapter-wide highlight flag and search key so every row is drawn with the
            // same search state.
            if (holder instanceof ViewHolderInner) {
                ((ViewHolderInner) holder).bindData(mGangRoleList.get(position), position, mDeedHighLight, mSearchKey);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{
                    parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5643, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gang_member_invite, parent, false);
            return new ViewHolderInner(v);
        }

        /**
         * Replaces both the role list and the search key together, then redraws all rows so the
         * highlighting matches the new key.
         */
        public void setGangRoleList(List<GangRoleInfoEntity> roles, String searchKey) {
            if (PatchProxy.proxy(new Object[]{
                    roles, searchKey}, this, changeQuickRedirect, false, 5642, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            mGangRoleList = roles;
            mSearchKey = searchKey;
            notifyDataSetChanged();
        }

        public class ViewHolderInner extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private HeadImageView ivHead;
            private TextView tvName;
            private TextView tvJob;
            private TextView tvInvite;
            /**
             * The avatar LiveData most recently requested by this holder; a callback for an older
             * request compares against it and drops its result once the holder has been rebound to
             * another role.
             */
            private LiveData<String> currentAvatarLd;

            public ViewHolderInner(View itemView) {
                super(itemView);
                this.ivHead = itemView.findViewById(R.id.iv_head);
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.tvJob = itemView.findViewById(R.id.tv_job);
                this.tvInvite = itemView.findViewById(R.id.tv_invite);
            }

            public void bindData(GangRoleInfoEntity entity, int position, boolean deedHighLight, String searchKey) {
                if (PatchProxy.proxy(new Object[]{
                        entity, new Integer(position), new Byte(deedHighLight ? (byte) 1 : (byte) 0), searchKey}, this, changeQuickRedirect, false, 5665, new Class[]{GangRoleInfoEntity.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The avatar is resolved asynchronously from the role's app key and raw avatar
                // value, so the image may arrive after the holder has been recycled.
                final LiveData<String> rawAvatar = ImSdks.serviceUserSdk.gameUtil().getAvatar(entity.getAppKey(),
                        entity.getAvatar());
                currentAvatarLd = rawAvatar;
                // observeForever is not tied to a lifecycle, so the observer removes itself on the
                // first value to avoid staying registered.
                rawAvatar.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(String avatar) {
                        if (PatchProxy.proxy(new Object[]{
                                avatar}, this, changeQuickRedirect, false, 5668, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        rawAvatar.removeObserver(this);
                        // Example: the holder is bound to role A and then, before A's avatar
                        // arrives, to role B. currentAvatarLd now points to B's LiveData, so A's
                        // late result returns here instead of drawing A's face on B's row.
                        if (rawAvatar != currentAvatarLd) {
                            return;
                        }
                        ivHead.loadAvatarByUrl(avatar);
                    }
                });

                // The job name is shown only when GameGangHelper allows it; otherwise the view is
                // hidden with GONE so a recycled row cannot keep the previous role's job text.
                if (GameGangHelper.canShowJobName(entity)) {
                    tvJob.setText(entity.getOrgJobName());
                    tvJob.setVisibility(View.VISIBLE);
                } else {
                    tvJob.setVisibility(View.GONE);
                }

                // With highlighting on, SearchMatchHelper marks the match of searchKey inside the
                // nick; with it off, the plain nick is set.
                if (deedHighLight) {
                    SearchMatchHelper.setHighlightDefault(tvName, entity.getNick(), searchKey);
                } else {
                    tvName.setText(entity.getNick());
                }
                // Both click listeners are set again on every bind, so each one always acts on the
                // role currently shown in this holder rather than a role from an earlier bind.
                tvInvite.setOnClickListener(v -> {
                    ViewClickTracker.trackViewClick(v);
                    if (PatchProxy.proxy(new Object[]{
                            entity, v}, this, changeQuickRedirect, false, 5667, new Class[]{GangRoleInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showInviteDialog(entity);
                });
                ivHead.setOnClickListener(v -> {
                    ViewClickTracker.trackViewClick(v);
                    if (PatchProxy.proxy(new Object[]{
                            entity, v}, this, changeQuickRedirect, false, 5666, new Class[]{GangRoleInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onClickHead(entity);
                });
            }
        }

        /**
         * Opens a page for the tapped role. A role with no uid opens the in-game role info page
         * directly. A role with a uid is first checked against the server, because the uid may no
         * longer be linked to the role.
         */
        private void onClickHead(GangRoleInfoEntity role) {
            if (PatchProxy.proxy(new Object[]{
                    role}, this, changeQuickRedirect, false, 5646, new Class[]{GangRoleInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // Returns quietly on a null role or a null context, since both dialogs and page jumps
            // need a context.
            if (role == null) {
                return;
            }

            if (mContext == null) {
                return;
            }
            ChatRoleEntity toRoleEntity = ChatRoleEntity.convert(role);
            // An empty uid means the role is not linked to a user account, so only the role info
            // page can be opened.
            if (TextUtils.isEmpty(role.getUid())) {
                // 游戏内查看
                NimUIKitImpl.getSessionListener().jumpRoleInfoActivity(mContext, toRoleEntity, true);
                return;
            }
            // 查看公会内的角色，需要跳转主页，先向服务端确认uid
            List<ChatRoleEntity> entities = new ArrayList<>();
            entities.add(toRoleEntity);
            // The loading dialog stays up until the remote query below delivers a value, whatever
            // that value is.
            DialogMaker.showLoadingDialog(mContext);
            final LiveData<List<GangRoleInfoEntity>> liveData = RepoHelper.getChatExtRepo().queryGangRolesRemote(
                    entities);
            // The observer removes itself and dismisses the loading dialog on its first value, so
            // each avatar tap produces a single outcome.
            liveData.observeForever(new Observer<List<GangRoleInfoEntity>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(List<GangRoleInfoEntity> entities) {
                    if (PatchProxy.proxy(new Object[]{
                            entities}, this, changeQuickRedirect, false, 5657, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    // An empty or null server result leaves the user where they are, with no
                    // message shown.
                    if (!CollectionUtil.isNoEmpty(entities)) {
                        return;
                    }

                    GangRoleInfoEntity entity = entities.get(0);
                    if (entity == null) {
                        return;
                    }
                    String uid = entity.getUid();
                    // The server reports no uid for this role, so the local role's uid is cleared,
                    // the view model is asked to refresh the list, and a toast tells the user.
                    // Otherwise the confirmed uid opens that user's home page.
                    if (TextUtils.isEmpty(uid)) {
                        role.setUid("");
                        mViewModel.notifyRefresh();
                        ToastUtil.showToast(mContext, R.string.game_gang_relieve_role_tips);
                        return;
                    }
                    NimUIKitImpl.getSessionListener().onHomePage(mContext, uid);
                }
            });
        }

        /**
         * First step of an invite: a confirm dialog whose confirm button dismisses it and opens
         * the message edit dialog in sendInviteMsg, while cancel only dismisses it.
         */
        private void showInviteDialog(GangRoleInfoEntity role) {
            if (PatchProxy.proxy(new Object[]{
                    role}, this, changeQuickRedirect, false, 5647, new Class[]{GangRoleInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mContext == null) {
                return;
            }
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle(R.string.game_gang_invite_dialog_title);
            dialog.setContent(R.string.game_gang_invite_dialog_content);
            dialog.setLeftAction(R.string.cancel, v -> {
                ViewClickTracker.trackViewClick(v);
                if (PatchProxy.proxy(new Object[]{
                        dialog, v}, null, changeQuickRedirect, true, 5652, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                dialog.dismiss();
            });
            dialog.setRightAction(R.string.confirm, R.color.textColorEmphasize, v -> {
                ViewClickTracker.trackViewClick(v);
                if (PatchProxy.proxy(new Object[]{
                        dialog, role, v}, this, changeQuickRedirect, false, 5651, new Class[]{CommonDialog.class, GangRoleInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                dialog.dismiss();
                sendInviteMsg(role);
            });
            // The dialog is shown before the click is logged. The log is written only when the
            // current user's role is known, and it combines the user's app key and server with the
            // guild id.
            dialog.show();

            RoleEntity user = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
            if (user != null) {
                ChatLogHelper.logClkGameGroupInviteButton(String.format(Util.d(""), user.getAppKey(), user.getServer(), mGuildId),
                        role.getAppKey(), user.getNick(), user.getServer(), user.getRoleId(),
                        role.getNick(), role.getServer(), role.getRoleId());
            }
        }

        /**
         * Second step of an invite: an edit dialog prefilled with a default invite text built from
         * the current role's app key, or from null when no role is cached. Both confirm and cancel
         * dismiss the dialog and log which choice was made; only confirm sends the message.
         */
        private void sendInviteMsg(GangRoleInfoEntity role) {
            if (PatchProxy.proxy(new Object[]{
                    role}, this, changeQuickRedirect, false, 5650, new Class[]{GangRoleInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            IMCommonEditDialog dialog = new IMCommonEditDialog(mContext);
            dialog.setTitle(R.string.game_gang_invite_dialog_send_msg_title);
            // The typed invite text is capped at an input limit of 100.
            dialog.limitInput(100);

            RoleEntity myRole = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
            String defaultInviteText = GameGangHelper.getDefaultInviteText(myRole != null ? myRole.getAppKey() : null, true);
            dialog.setText(defaultInviteText);
            dialog.setIActionCallBack(new IMCommonEditDialog.IActionCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void inputText(String text) {
                    if (PatchProxy.proxy(new Object[]{
                            text}, this, changeQuickRedirect, false, 5663, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog is dismissed before sending, and the choice is logged after
                    // sending starts.
                    dialog.dismiss();
                    sendInviteMsgInternal(text, role);
                    logChoose(role, Util.d(""));
                }

                @Override
                public void cancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5664, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    logChoose(role, Util.d(""));
                }
            });
            dialog.show();
        }

        /**
         * Builds and sends the invite as a game session text message from the current role to the
         * target role, then opens the one-to-one game chat at once without waiting for the send
         * result.
         */
        private void sendInviteMsgInternal(String text, GangRoleInfoEntity role) {
            if (PatchProxy.proxy(new Object[]{
                    text, role}, this, changeQuickRedirect, false, 5649, new Class[]{String.class, GangRoleInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (role == null) {
                return;
            }
            // Returns with no message sent and no log when the role is null or the current user's
            // role is not cached, since both sender and receiver are needed to build the message.
            if (ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole() == null) {
                return;
            }
            ChatRoleEntity toRole = ChatRoleEntity.convert(role);
            ChatRoleEntity fromRole = GlGameChatHelper.fromRoleEntity(
                    ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole());
            // The chat account id comes from the pair of roles; the same id is used for the
            // message and for opening the chat page below.
            final String accId = GlGameChatHelper.getContactId(toRole, fromRole);
            IMMessage imMessage = CustomMessageBuilder.createTextMessage(accId, text, fromRole, toRole,
                    SessionTypeEnum.Game.getValue());
            // The send callback only writes log entries. A failure or exception is not shown to
            // the user, and it does not stop the chat page from opening.
            Sdks.serviceIMSdk.msgService().sendGameInviteMessage(imMessage, false, new RequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void param) {
                    if (PatchProxy.proxy(new Object[]{
                            param}, this, changeQuickRedirect, false, 5659, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LogUtil.d(Util.d(""), Util.d(""));
                }

                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{
                            new Integer(code)}, this, changeQuickRedirect, false, 5660, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    String message = Util.d("");
                    LogUtil.d(Util.d(""), message + code);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{
                            exception}, this, changeQuickRedirect, false, 5661, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.e(Util.d(""), Util.d(""), exception);
                }
            });
            // Runs right after the send is requested, so the chat page opens whether or not the
            // send later succeeds.
            GameP2PMessageActivity.start(mContext, accId, toRole);
            // The session id falls back to an empty string when no view model was given.
            ChatLogHelper.logClkGameGroupInvitePopupsConfirm(mViewModel != null ? mViewModel.getSessionId() : "",
                    role.getAppKey(), fromRole.getNick(), fromRole.getServer(), fromRole.getRole(),
                    toRole.getNick(), toRole.getServer(), toRole.getRole());
        }

        /**
         * Logs which option the user picked in the invite message dialog, together with the sender
         * and receiver role details. It returns without logging when the target is null or the
         * current role is not cached.
         */
        private void logChoose(GangRoleInfoEntity toEntity, String which) {
            if (PatchProxy.proxy(new Object[]{
                    toEntity, which}, this, changeQuickRedirect, false, 5648, new Class[]{GangRoleInfoEntity.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (toEntity == null) {
                return;
            }
            if (ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole() == null) {
                return;
            }
            // The target role is converted to the same ChatRoleEntity form used when sending, so
            // the nick, server and role fields logged here match the send path.
            ChatRoleEntity toRole = ChatRoleEntity.convert(toEntity);
            ChatRoleEntity fromRole = GlGameChatHelper.fromRoleEntity(
                    ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole());
            ChatLogHelper.logClkGameGroupInviteChoose(mViewModel != null ? mViewModel.getSessionId() : "",
                    toEntity.getAppKey(), fromRole.getNick(), fromRole.getServer(), fromRole.getRole(),
                    toRole.getNick(), toRole.getServer(), toRole.getRole(), which);
        }
    }
}
