/*
 * Renders a chat message that carries a GroupShareAttachment as a group card showing the avatar,
 * group name, creator nickname and member count. On tap it logs the click and opens the team's
 * info screen. getContentResId picks the layout with isVersion2(), and that choice also decides
 * where bindContentView writes the count: its own view in v2, or appended to the name otherwise.
 * inflateContentView caches the views that bindContentView fills, so it has to run first. When the
 * team isn't known locally, the tap handler searches for it in two stages behind a loading dialog
 * before navigating.
 */
package com.netease.gl.session.base.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.business.teammanage.utils.SearchGroupChatClickLogHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.ConvertUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讨论组或群分享卡片
 */
public class MsgViewHolderGroupShare extends MsgViewHolderBase {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; the numeric
     * argument beside it tells the calls apart, one per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView groupCreatorTv;
    private TextView groupNameTv;
    private TextView groupNumTv;
    private NimRecentContactAvatar ivAvatar;

    @Keep
    public MsgViewHolderGroupShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // When a patch handles this method, isSupported is true and the patch's boxed result is
        // returned in place of the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126544, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The v2 layout has a separate count view, which bindContentView fills only in v2 mode.
        return isVersion2() ? R.layout.nim_message_item_group_share_v2 : R.layout.nim_message_item_group_share;
    }

    @Override
    public void inflateContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126545, new Class[0], Void.TYPE).isSupported) {
            // The same view IDs are looked up whatever the version, so both layouts must define
            // all four.
            ivAvatar = (NimRecentContactAvatar) findViewById(R.id.iv_avatar);
            groupNameTv = (TextView) findViewById(R.id.tv_attachment_title);
            groupCreatorTv = (TextView) findViewById(R.id.tv_content1);
            groupNumTv = (TextView) findViewById(R.id.tv_content2);
        }
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126548, new Class[0], Void.TYPE).isSupported) {
            // The attachment is read from the message on every bind. For null or any other type,
            // the instanceof test fails and the views keep whatever they showed before.
            MsgAttachment attachment = getGroupShareAttachment();
            if (attachment instanceof GroupShareAttachment) {
                final GroupShareAttachment shareAttachment = (GroupShareAttachment) attachment;
                // The avatar gets both the group icon and the member account list.
                ivAvatar.setAvatar(shareAttachment.groupIcon, shareAttachment.memberAccountList);
                // The localized owner label is joined to the nickname by string concatenation, so
                // a null nickname appears as the text "null".
                groupCreatorTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_group_share_group_owners_)
                        + shareAttachment.teamCreatorNick);

                if(isVersion2()){
                    groupNameTv.setText(shareAttachment.groupName);
                    // groupNum goes through ConvertUtils.getInt and String.valueOf, so it shows as
                    // a plain integer. Visibility is set to VISIBLE explicitly on each v2 bind.
                    groupNumTv.setText(Util.d("") + String.valueOf(ConvertUtils.getInt(shareAttachment.groupNum)));
                    groupNumTv.setVisibility(View.VISIBLE);
                }else {
                    // In the legacy layout the count is merged into the title text between two
                    // fixed strings, and groupNumTv is left untouched.
                    groupNameTv.setText(shareAttachment.groupName + Util.d("") + String.valueOf(ConvertUtils.getInt(shareAttachment.groupNum))
                            + Util.d(""));
                }

            }
        }
    }

    /**
     * Returns the message's attachment without caching, so bind and click both see the current
     * value; a patch may replace the result.
     */
    public MsgAttachment getGroupShareAttachment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126546, new Class[0], MsgAttachment.class);
        if (proxyResult.isSupported) {
            return (MsgAttachment) proxyResult.result;
        }
        return message.getAttachment();
    }

    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126547, new Class[0], Void.TYPE).isSupported) {
            // Taps on cards whose attachment isn't a GroupShareAttachment do nothing.
            MsgAttachment attachment = getGroupShareAttachment();
            if (attachment instanceof GroupShareAttachment) {
                final GroupShareAttachment shareAttachment = (GroupShareAttachment) attachment;

                JSONObject paramMap = new JSONObject();
                // A null team here means the local provider doesn't know the team, which sends
                // control to the search branch further down.
                Team team = NimUIKit.getTeamProvider().getTeamById(shareAttachment.teamId);
                try {
                    // A JSONException is only printed, so the log below is still sent with
                    // whatever keys were added before it.
                    paramMap.put(Util.d(""), TeamHelper.getGlTeamNum(NimUIKit.getTeamProvider().getTeamById(shareAttachment.teamId)));
                    paramMap.put(Util.d(""), shareAttachment.teamId);
                    paramMap.put(Util.d(""), shareAttachment.groupName);
                    // The owner falls back to an empty string when the team isn't known locally.
                    String ownerName = "";
                    if(team != null){
                        ownerName = team.getCreator();
                    }
                    paramMap.put(Util.d(""), ownerName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both log calls run before any navigation, whether or not the team is found.
                ChatShareCardLogHelper.getInstance().log(Util.d(""), paramMap.toString());

                ChatShareCardLogHelper.getInstance().logEnterGroupChat(Util.d(""), shareAttachment.teamId, shareAttachment.groupName);

                // This is set on the shared singleton before either navigation path starts.
                SearchGroupChatClickLogHelper.getInstance().setApplyType(Util.d(""));
                if (team != null) {
                    // A locally known team opens straight away with the attachment's teamId.
                    SimpleTeamInfoActivity.start(context, shareAttachment.teamId);
                } else {

                    // The loading dialog stays up until one of the callback paths below dismisses
                    // it, just before that path starts the activity.
                    DialogMaker.showLoadingDialog(context);
                    NimUIKit.getTeamProvider().searchTeam(shareAttachment.teamId, new SimpleCallback<Team>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean success, Team team, int code) {
                            if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), team, new Integer(code)}, this, changeQuickRedirect, false, 126549, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                if (team == null) {
                                    // If searchTeam yields no team, the same id is retried through
                                    // searchTeamByNimGid.
                                    Sdks.serviceIMSdk.teamService().searchTeamByNimGid(shareAttachment.teamId, new RequestCallbackWrapper<Team>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onResult(int code, Team team, Throwable exception) {
                                            if (!PatchProxy.proxy(new Object[]{new Integer(code), team, exception}, this, changeQuickRedirect, false, 126551, new Class[]{Integer.TYPE, Team.class, Throwable.class}, Void.TYPE).isSupported) {
                                                DialogMaker.dismissProgressDialog();
                                                // Only code 200 with a non-null team counts as
                                                // found, and the resolved team's own id is used.
                                                // Every other outcome still opens the info screen
                                                // with the attachment's original teamId, so this
                                                // callback starts the activity on each path.
                                                if (code == 200 && team != null) {
                                                    SimpleTeamInfoActivity.start(context, team.getId());
                                                } else {
                                                    SimpleTeamInfoActivity.start(context, shareAttachment.teamId);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    DialogMaker.dismissProgressDialog();
                                    // searchTeam found the team, so its id is used directly.
                                    SimpleTeamInfoActivity.start(context, team.getId());
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }
}
