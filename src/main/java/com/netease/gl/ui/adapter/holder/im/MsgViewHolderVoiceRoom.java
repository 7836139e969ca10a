/*
 * Shows a voice-room invitation inside a chat thread and reports its exposures and clicks.
 * inflateContentView must run before bindContentView, because binding writes into the views it
 * looks up. bindContentView, onItemClick, exposure_pre and logClick each read the message's
 * attachment and return early unless it is a VoiceRoomAttachment. A click logs first, then, if
 * voice links are enabled, runs the big-scene check and joins the room from the current activity.
 * Otherwise it shows a toast. Exposure and click logging share one mapping from room type and the
 * user's own role to the logged house and identity values.
 */
package com.netease.gl.ui.adapter.holder.im;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.helper.VoiceConfigManager;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceim.business.voiceroom.attach.VoiceRoomAttachment;
import com.netease.gl.servicelog.constant.ILogCircle;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.xcrash.Util;

import java.util.List;

public class MsgViewHolderVoiceRoom extends MsgViewHolderBase implements ILogCircle{
    /**
     * Robust hot-patch hook; each PatchProxy.proxy call below checks it and, when isSupported is
     * true, the method body is skipped in favour of the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tvName;
    private TextView tvRoomType;
    private TextView[] tvChatters;
    /**
     * Three nickname slots, one per member shown, indexed in step with memberInfos in
     * bindContentView.
     */
    private TextView tvMemberCount;
    private TextView tvSpeakerCount;
    /**
     * Used alone when exactly one member is listed.
     */
    private HeadImageView headImageView1;
    /**
     * This and headImageView2_2 form the pair layout used when two or more members are listed.
     */
    private HeadImageView headImageView2_1;
    private HeadImageView headImageView2_2;

    @Keep
    public MsgViewHolderVoiceRoom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_voice_room;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public void inflateContentView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvName = findViewById(R.id.tv_name);
        tvRoomType = findViewById(R.id.tv_room_type);
        // The array length of three must match the loop bound in bindContentView, or that loop
        // would index past the end.
        tvChatters = new TextView[3];
        tvChatters[0] = findViewById(R.id.chater_1);
        tvChatters[1] = findViewById(R.id.chater_2);
        tvChatters[2] = findViewById(R.id.chater_3);
        headImageView1 = findViewById(R.id.img_head_1);
        headImageView2_1 = findViewById(R.id.img_head_2_1);
        headImageView2_2 = findViewById(R.id.img_head_2_2);
        tvMemberCount = findViewById(R.id.tv_chatter_count);
        tvSpeakerCount = findViewById(R.id.tv_speaker_count);
    }

    @Override
    public void bindContentView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgAttachment attachment = message.getAttachment();
        // Other attachment types return here without touching any view, so the views keep whatever
        // an earlier bind left in them.
        if (!(attachment instanceof VoiceRoomAttachment)) {
            return;
        }

        VoiceRoomAttachment voiceRoomAttachment = (VoiceRoomAttachment) attachment;
        tvName.setText(voiceRoomAttachment.getChannelName());
        // Only the first matching room type sets and shows the label; a type that matches none of
        // the three hides it.
        if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            tvRoomType.setText(Util.d(""));
            tvRoomType.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            tvRoomType.setText(Util.d(""));
            tvRoomType.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            tvRoomType.setText(Util.d(""));
            tvRoomType.setVisibility(View.VISIBLE);
        } else {
            tvRoomType.setVisibility(View.GONE);
        }
        tvMemberCount.setText(String.valueOf(voiceRoomAttachment.getMemberCount()));
        tvSpeakerCount.setText(String.valueOf(voiceRoomAttachment.getSpeakerCount()));

        List<VoiceRoomAttachment.MemberInfo> memberInfos = voiceRoomAttachment.getMemberInfos();
        // When CollectionUtil.isNoEmpty rejects the list, this whole block is skipped and the
        // avatars and nickname slots are left as they were.
        if (CollectionUtil.isNoEmpty(memberInfos)) {
            // For example, three members give the pair layout with members 0 and 1; the third is
            // shown only as a nickname. A null entry makes loadAvatar receive null.
            if (memberInfos.size() >= 2) {
                headImageView1.setVisibility(View.GONE);
                headImageView2_1.setVisibility(View.VISIBLE);
                headImageView2_2.setVisibility(View.VISIBLE);
                headImageView2_1.loadAvatar(memberInfos.get(0) != null ? memberInfos.get(0).icon : null);
                headImageView2_2.loadAvatar(memberInfos.get(1) != null ? memberInfos.get(1).icon : null);
            } else if (memberInfos.size() == 1) {
                headImageView1.setVisibility(View.VISIBLE);
                headImageView2_1.setVisibility(View.GONE);
                headImageView2_2.setVisibility(View.GONE);
                headImageView1.loadAvatar(memberInfos.get(0) != null ? memberInfos.get(0).icon : null);
            } else {
                headImageView1.setVisibility(View.GONE);
                headImageView2_1.setVisibility(View.GONE);
                headImageView2_2.setVisibility(View.GONE);
            }

            // memberInfos.size() - 1 >= i is the same test as i < size. With two members, slots 0
            // and 1 show non-null nicknames and slot 2 is hidden; a null entry hides its slot.
            for (int i = 0; i < 3; i++) {
                if (memberInfos.size() - 1 >= i) {
                    VoiceRoomAttachment.MemberInfo info = memberInfos.get(i);
                    if (info != null) {
                        tvChatters[i].setVisibility(View.VISIBLE);
                        tvChatters[i].setText(info.nick);
                    } else {
                        tvChatters[i].setVisibility(View.GONE);
                    }
                } else {
                    tvChatters[i].setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onItemClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgAttachment msgAttachment = message.getAttachment();
        if (!(msgAttachment instanceof VoiceRoomAttachment)) {
            return;
        }
        // The click is logged before the feature check, so it is recorded even when the toast path
        // is taken.
        logClick();

        // The activity is read at click time and captured, so the asynchronous callback joins from
        // the activity that was current when the user tapped.
        final Activity currentActivity = GLActivityManager.getInstance().getCurrentActivity();
        if (VoiceConfigManager.linkJumpEntrance()) {
            Sdks.getServiceRuntime().bigScenesManager()
                    .checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                        @Override
                        public void hasCancel() {

                        }

                        @Override
                        public void hasDisposeOtherScenesAndContinue(boolean disposeOtherScenes) {
                            // The boolean is boxed as a Byte of 1 or 0 for the patch proxy's
                            // argument array.
                            if (PatchProxy.proxy(new Object[]{new Byte(disposeOtherScenes ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 117144, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // When the captured activity is not a FragmentActivity the join is
                            // skipped silently; the effectively final msgAttachment is cast again
                            // for each field.
                            if(currentActivity instanceof FragmentActivity) {
                                Sdks.getServiceNertcSdk().nertcRouter().joinRoomAndStartVoiceRoom((FragmentActivity) currentActivity, currentActivity,
                                        ((VoiceRoomAttachment)msgAttachment).getChannelId(),
                                        ((VoiceRoomAttachment)msgAttachment).getNimChannelName(),
                                        ((VoiceRoomAttachment)msgAttachment).getInviterUid());
                            }

                        }
                    });

        } else {
            ToastUtil.showToast(context, context.getString(R.string.voice_room_is_unsupport));
        }
    }

    @Override
    public void exposure_pre() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgAttachment msgAttachment = message.getAttachment();
        if (!(msgAttachment instanceof VoiceRoomAttachment)) {
            return;
        }
        VoiceRoomAttachment voiceRoomAttachment = (VoiceRoomAttachment) msgAttachment;

        // houseType stays null when the room type matches none of the branches, and null is passed
        // on to the logger.
        String houseType = null;
        if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        }

        // identityType stays null when the user has no voice-room member record or the role
        // matches no branch. The null check at the logging call turns this into the boolean flag.
        String identityType = null;
        VoiceRoomMember voiceRoomMember = Sdks.getServiceNertcSdk().businessTransfer().getMyVoiceRoomMemberInfo();
        if (voiceRoomMember != null) {
            if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            }
        }
        // The same channel id and mapped values are reported as the click event in logClick, so
        // the two logs stay comparable.
        CardLogger.exposure_voice_house_card(getPageId(context), voiceRoomAttachment.getChannelId(),
                houseType, identityType != null, identityType, null, "");
    }

    @Override
    public void log_consume(long durTime, long invalidateTime) {

    }

    @Override
    public boolean isVailLogUnit() {
        // A patched result is unboxed from result.result; otherwise FeedContentUtil decides from
        // this holder's root view whether the card counts as a log unit.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117143, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        } else {
            return FeedContentUtil.isVailLogUnit(view);
        }
    }

    @Override
    public String getModuleInfo() {
        // No module info is supplied for this card's log events.
        return null;
    }

    /**
     * Repeats the room-type and role mapping of exposure_pre, so click and exposure events carry
     * matching values only while both chains are changed together.
     */
    private void logClick() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgAttachment msgAttachment = message.getAttachment();
        if (!(msgAttachment instanceof VoiceRoomAttachment)) {
            return;
        }
        VoiceRoomAttachment voiceRoomAttachment = (VoiceRoomAttachment) msgAttachment;

        String houseType = null;
        if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        } else if (TextUtils.equals(voiceRoomAttachment.getRoomType(), Util.d(""))) {
            houseType = Util.d("");
        }

        String identityType = null;
        VoiceRoomMember voiceRoomMember = Sdks.getServiceNertcSdk().businessTransfer().getMyVoiceRoomMemberInfo();
        if (voiceRoomMember != null) {
            if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            } else if (TextUtils.equals(voiceRoomMember.getRole(), Util.d(""))) {
                identityType = Util.d("");
            }
        }
        CardLogger.clk_voice_house_card(getPageId(context),  voiceRoomAttachment.getChannelId(),
                houseType, identityType != null, identityType, null, "");
        return;
    }
}
