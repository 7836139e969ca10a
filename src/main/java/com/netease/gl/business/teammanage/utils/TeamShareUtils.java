/*
 * Shows the group-share dialog for a team and turns a chosen target into a forwarded group-share
 * message. showShareDialog wires the dialog's two listener callbacks. Each callback first resolves
 * the team creator's nickname through a LiveData lookup. It then either calls showForward for a
 * picked contact or opens the chat picker with a ready-built attachment. showForward builds a
 * GroupShareAttachment, picks the message factory by shareItem.type and hands the message to
 * ForwardDialogHelper.
 */
package com.netease.gl.business.teammanage.utils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.business.common.utils.ForwardDialogHelper;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.teammanage.widget.share.GroupShareDialog;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.SilentHelper;

public class TeamShareUtils {

    private static final String EXTRA_ATTACHMENT = "EXTRA_ATTACHMENT";

    /**
     * A null team gets a failure toast and no dialog, because both share paths need the team's
     * creator and id.
     */
    public static void showShareDialog(FragmentActivity activity, Team team) {
        if (team == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_group_data_acquisition_failure));
        } else {
            GroupShareDialog dialog = new GroupShareDialog(activity);
            dialog.setShareToContactListener(new GroupShareDialog.ShareToContactListener() {
                @Override
                public void postShareToContact(ShareItem shareItem) {
                    // The DefaultViewModel is scoped to the activity, so both listener paths share
                    // one instance; the lookup is keyed on the creator account taken from the
                    // team.
                    LiveData<UserInfo> result = ViewModelProviders.of(activity)
                            .get(DefaultViewModel.class).getUserInfo(team.getCreator());
                    // observeForever is used because no lifecycle owner is given; the observer
                    // removes itself after the first value, so each tap shares at most once.
                    result.observeForever(new Observer<UserInfo>() {
                        @Override
                        public void onChanged(@Nullable UserInfo userInfo) {
                            // A null user or a null uinfo skips the forward but still dismisses
                            // the dialog, so the tap then ends with nothing sent.
                            if (userInfo != null && userInfo.getUinfo() != null) {
                                String creator = userInfo.getUinfo().getNick();
                                // shareOption is null here, so showForward builds no send callback
                                // for this path.
                                showForward(activity, team, creator, shareItem, null);
                            }
                            result.removeObserver(this);
                            // Dismissal waits for the lookup to answer, so the dialog stays open
                            // while the creator's info loads.
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public void postShareMore() {
                    LiveData<UserInfo> result = ViewModelProviders.of(activity)
                            .get(DefaultViewModel.class).getUserInfo(team.getCreator());
                    result.observeForever(new Observer<UserInfo>() {
                        @Override
                        public void onChanged(@Nullable UserInfo userInfo) {
                            if (userInfo != null && userInfo.getUinfo() != null) {
                                String creator = userInfo.getUinfo().getNick();
                                GroupShareAttachment attachment = GroupShareAttachment.from(team,
                                        creator, TeamHelper.getTeamAvatarOfMembers(team.getId(), false));
                                // Here the target is not known yet, so the attachment is handed to
                                // ChatSelectActivity instead of being forwarded directly.
                                ChatSelectActivity.start(activity, attachment, 33);
                            }
                            result.removeObserver(this);
                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds and forwards a group-share message to the target in shareItem. For example, type 4
     * goes through createGameCustomMessage with the contactId and the raw sessionType. Type 1 goes
     * through createCustomMessage with the sessionType mapped by SessionTypeEnum.typeOfValue.
     */
    public static void showForward(FragmentActivity activity, final Team team, String creator,
            ShareItem shareItem, ShareOption shareOption) {
        ForwardDialogHelper.CommonSendToGodlikeCallback callback = null;
        // The callback exists only when a shareOption is given; its last flag is true only for
        // type 2 items.
        if (shareOption != null) {
            callback = new ForwardDialogHelper.CommonSendToGodlikeCallback(activity,
                    shareOption, shareItem.type == 2);
        }
        final GroupShareAttachment groupShareAttachment = GroupShareAttachment.from(team,
                creator, TeamHelper.getTeamAvatarOfMembers(team.getId(), false));
        IMMessage forwardMessage = null;
        switch (shareItem.type) {
            // game sessions
            case 3:
            case 4:
            case 5:
                forwardMessage = CustomMessageBuilder.createGameCustomMessage(groupShareAttachment,
                        shareItem.contactId, shareItem.sessionType);
                break;
            case 2:
            case 1:
            case 0:
                // a single contact may be blocked by the silent check
                if (shareItem.type == 0
                        && (SilentHelper.getInstance().isSilentAction(activity, shareItem.contactId))) {
                    return;
                }
                forwardMessage = CustomMessageBuilder.createCustomMessage(shareItem.contactId,
                        SessionTypeEnum.typeOfValue(shareItem.sessionType), groupShareAttachment);
                break;
        }
        // forwardMessage stays null when shareItem.type matches no case, and then nothing is
        // forwarded.
        if (forwardMessage != null) {
            ForwardDialogHelper.doForwardAttachment(activity, shareItem.contactId, shareItem.sessionType, forwardMessage,
                    groupShareAttachment, callback);
        }
    }

}
