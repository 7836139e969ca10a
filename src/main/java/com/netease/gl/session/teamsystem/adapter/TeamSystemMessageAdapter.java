package com.netease.gl.session.teamsystem.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemTeamSystemBinding;
import com.netease.gl.im.databinding.ItemTeamSystemHistoryLabelBinding;
import com.netease.gl.session.teamsystem.viewmodel.TeamSystemMessageViewModel;
import com.netease.gl.session.teamsystem.viewmodel.TeamSystemMessageViewModel.NotificationResult;

import java.util.HashSet;
import java.util.Set;

/**
 * The group notifications: applications to join a team (agreed or declined in the row), rejected
 * applications, and the label above older notifications.
 */
public class TeamSystemMessageAdapter extends CommonBaseAdapter<NotificationResult> {

    private final Context context;
    private final TeamSystemMessageViewModel viewModel;
    private OnItemClickListener onItemClickListener;
    /** Notifications that another manager has handled meanwhile. */
    private final Set<Long> operatedByOther = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TeamSystemMessageAdapter(Context context, TeamSystemMessageViewModel viewModel) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public Object[][] getViewHolderMapData() {
        return new Object[][]{
                {NotificationResult.TYPE_NIM, R.layout.item_team_system, MessageHolder.class},
                {NotificationResult.TYPE_HISTORY_LABEL, R.layout.item_team_system_history_label, HistoryLabelHolder.class},
        };
    }

    @Override
    public int getItemViewType(int position) {
        NotificationResult item = getDataItem(position);
        return item != null ? item.getType() : NotificationResult.TYPE_NIM;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Marks the notification as handled by another manager; may be called from any thread. */
    public void updateSystemMessageOperateList(long messageId) {
        mainHandler.post(() -> {
            operatedByOther.add(messageId);
            notifyDataSetChanged();
        });
    }

    private String getResultString(TeamSystemMessageStatus status) {
        switch (status) {
            case passed:
                return context.getString(R.string.agreed_apply);
            case declined:
                return context.getString(R.string.rejected_apply);
            default:
                return context.getString(R.string.main_apply_join_team_detail_activity_application_has_expired);
        }
    }

    public class HistoryLabelHolder extends BaseViewHolder<ItemTeamSystemHistoryLabelBinding> {

        public HistoryLabelHolder(ItemTeamSystemHistoryLabelBinding binding) {
            super(binding);
        }
    }

    public class MessageHolder extends BaseViewHolder<ItemTeamSystemBinding> {

        public MessageHolder(ItemTeamSystemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(final int position) {
            NotificationResult item = getDataItem(position);
            if (item == null || !(item.getValue() instanceof TeamSystemMessage)) {
                return;
            }
            final TeamSystemMessage message = item.getValue();
            String uid = message.getFromAccount();
            binding.avatar.setAvatar(SessionTypeEnum.P2P, uid);
            binding.tvName.setText(UserInfoHelper.getUserDisplayName(uid));
            binding.tvTeamId.setText(TeamHelper.getTeamName(message.getTargetId()));
            binding.tvTips.setText(message.getContent());
            binding.layoutItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            if (message.getType() == TeamSystemMessageType.ApplyJoinTeam) {
                binding.tvAction.setText(R.string.serviceuikit_apply_join_team_activity_apply_for_membership);
                boolean untreated = message.getStatus() == TeamSystemMessageStatus.init
                        && !operatedByOther.contains(message.getMessageId());
                binding.llUnTreat.setVisibility(untreated ? View.VISIBLE : View.GONE);
                binding.llTreated.setVisibility(untreated ? View.GONE : View.VISIBLE);
                binding.tvIsTreat.setText(getResultString(message.getStatus()));
                binding.tvBtnAgree.setOnClickListener(v -> handleApply(message, true));
                binding.tvBtnDecline.setOnClickListener(v -> handleApply(message, false));
            } else {
                binding.tvAction.setText(R.string.rejected_apply);
                binding.llUnTreat.setVisibility(View.GONE);
                binding.llTreated.setVisibility(View.GONE);
            }
        }

        private void handleApply(final TeamSystemMessage message, final boolean agree) {
            RequestCallback<Void> callback = new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    viewModel.onProcessSuccess(agree, message);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code) {
                    onRequestFailed(message);
                }

                @Override
                public void onException(Throwable exception) {
                    onRequestFailed(message);
                }
            };
            if (agree) {
                viewModel.agreeApply(message.getTargetId(), message.getFromAccount(), message, callback);
            } else {
                viewModel.rejectApply(message.getTargetId(), message.getFromAccount(), message, callback);
            }
        }

        private void onRequestFailed(TeamSystemMessage message) {
            ToastUtil.showToast(context, context.getString(R.string.operation_fail));
            viewModel.onRequestFailed(message);
            notifyDataSetChanged();
        }
    }
}
