/*
 * Renders a group chat card for a live room and opens that room when the card is tapped. Binding
 * fills the nickname, cover, title and, on the old layout only, the hot score and entry animation,
 * then logs an exposure. A click checks that the CC component is enabled and asks the big-scenes
 * manager to clear other scenes. When told to continue, it fetches fresh room info by ccId and
 * launches the room only if the result is valid; otherwise it shows an offline toast. The click
 * log is sent whether or not the room later opens.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CcLiveCardLogParam;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

/**
 * CC直播卡片
 */
public class MsgViewHolderTeamCCLive extends MsgViewHolderBase {
    private TextView liveWelcomeTv;
    private MsgThumbImageView msgCoverIv;
    private ImageView liveIcAnimIv;
    private TextView userNameTv;
    private TextView hotTv;
    private TextView roomTv;

    @Keep
    public MsgViewHolderTeamCCLive(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return isVersion2() ? R.layout.nim_message_item_team_cc_live_v2 : R.layout.nim_message_item_team_cc_live;
    }

    @Override
    public void inflateContentView() {
        liveWelcomeTv = (TextView) findViewById(R.id.user_avatar);
        liveIcAnimIv = (ImageView) findViewById(R.id.live_anim_iv);
        msgCoverIv = (MsgThumbImageView) findViewById(R.id.live_cover_iv);
        userNameTv = (TextView) findViewById(R.id.live_user_name_tv);
        hotTv = (TextView) findViewById(R.id.hot_tv);
        roomTv = (TextView) findViewById(R.id.room_name_tv);
    }

    @Override
    public void bindContentView() {
        // The unchecked cast means this holder must only be bound to TeamCCLiveAttachment
        // messages; any other type throws ClassCastException.
        TeamCCLiveAttachment attachment = (TeamCCLiveAttachment) message.getAttachment();
        if (!isVersion2()) {
            Sdks.serviceCCSdk.ccRouter().playEntryIconAnim(liveIcAnimIv, false);
        }
        CCLiveAttachment.CCLiveEntity ccLiveEntity = attachment.getCcLiveEntity();
        userNameTv.setText(attachment.getNickname());
        // When the entity is absent a null URL is passed, with the round background resource as
        // the fallback.
        msgCoverIv.loadAsUrl(ccLiveEntity != null ? ccLiveEntity.getCover() : null, R.drawable.nim_message_item_round_bg);
        if (ccLiveEntity != null) {
            roomTv.setText(StringUtil.filterHtml(ccLiveEntity.getTitle()));
            // Long.valueOf throws NumberFormatException on non-numeric text; the ten-thousand
            // string is passed to the formatter as its unit.
            if (!isVersion2() && !TextUtils.isEmpty(ccLiveEntity.getHotscore())) {
                hotTv.setText(ProfileNumberFormatUtil.formatHotScoreNum(Long.valueOf(ccLiveEntity.getHotscore()), ContextProvider.getGlobalContext().getString(R.string.ten_thousand1)));
            }
            // The eighth argument is always an empty string, and the position can be
            // RecyclerView.NO_POSITION (-1) if the holder is not currently bound.
            CcLiveCardLogParam logParam = new CcLiveCardLogParam(
                PageUtils.findPageId(context),
                ccLiveEntity.gameType,
                ccLiveEntity.channelId,
                ccLiveEntity.roomId,
                ccLiveEntity.title,
                ccLiveEntity.hotscore,
                attachment.getNickname(),
                "",
                ccLiveEntity.ccId,
                attachment.getUid(),
                viewHolder.getBindingAdapterPosition()
            );
            // Logged on every bind, so a card that scrolls out and back in is logged again.
            ImSdks.serviceCC.ccLogHelper().logExposeCcvideoCard(logParam);
        }
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof TeamCCLiveAttachment) {
            // With the CC component disabled, only a tip is shown and neither the scene check nor
            // the click log happens.
            if (!ImSdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                ImSdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
                return;
            }

            // Both casts refer to the same attachment; ccLiveAttachment supplies nickname and uid
            // for the click log.
            TeamCCLiveAttachment ccLiveAttachment  = (TeamCCLiveAttachment) message.getAttachment();
            CCLiveAttachment.CCLiveEntity ccLiveEntity = ((TeamCCLiveAttachment) attachment).getCcLiveEntity();
            if (ccLiveEntity != null) {
                // The room opens only from hasDisposeOtherScenesAndContinue, and its hasDispose
                // flag is not read.
                BigScenesManagerSdk.CheckScenesResult checkScenesResult = new BigScenesManagerSdk.CheckScenesResult() {
                    @Override
                    public void hasDisposeOtherScenesAndContinue(boolean hasDispose) {
                        // If no CC repository is available, continuing does nothing and no toast
                        // appears.
                        if (RepoHelper.getCCRepo() != null) {
                            LiveData<GLResult<CCLiveEntity>> liveData = RepoHelper.getCCRepo().getCCLiveInfo(ccLiveEntity.getCcId());
                            // observeForever is not tied to any lifecycle, so the observer removes
                            // itself first in onChanged and handles exactly one emission.
                            liveData.observeForever(new Observer<GLResult<CCLiveEntity>>() {
                                @Override
                                public void onChanged(GLResult<CCLiveEntity> ccLiveEntityResult) {
                                    liveData.removeObserver(this);
                                    // The short-circuit order makes sure getSpecific is non-null
                                    // before it is validated. A failed request, an empty result or
                                    // invalid data all lead to the offline toast.
                                    if (!ccLiveEntityResult.isSuccess() || ccLiveEntityResult.getSpecific() == null || !Sdks.serviceCCSdk.businessTransfer().isValidCCLiveData(ccLiveEntityResult.getSpecific())) {
                                        ToastUtil.showToast(context, R.string.cc_live_off_line);
                                        return;
                                    }
                                    // The fresh entity from the server is launched rather than the
                                    // cached one from the attachment, with the group card motive
                                    // and fixed empty and null extras.
                                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, ccLiveEntityResult.getSpecific(), "", CCLiveMotiveConstant.INSTANCE.getGROUP_CARD(), null);
                                }
                            });
                        }
                    }

                    @Override
                    public void hasCancel() {

                    }
                };
                // This only starts the scene check; the fetch and launch happen later in the
                // callback.
                ImSdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), checkScenesResult);
                CcLiveCardLogParam logParam = new CcLiveCardLogParam(
                    PageUtils.findPageId(context),
                    ccLiveEntity.gameType,
                    ccLiveEntity.channelId,
                    ccLiveEntity.roomId,
                    ccLiveEntity.title,
                    ccLiveEntity.hotscore,
                    ccLiveAttachment.getNickname(),
                    "",
                    ccLiveEntity.ccId,
                    ccLiveAttachment.getUid(),
                    viewHolder.getBindingAdapterPosition()
                );
                // Reuses the same field layout as the exposure log, with the position taken at
                // click time.
                ImSdks.serviceCC.ccLogHelper().logClkCcvideoCard(logParam);
            }
        }
    }
}
