/*
 * Renders one voice-room search or feed card and turns taps on it into a room join. The
 * constructor gets the fragment-scoped NeRtcViewModel, and onBindViewHolder fills
 * VoiceRoomCardView, highlights the keyword and installs the click handler. A tap asks a
 * logged-out user to log in. Otherwise it asks the big-scenes manager to clear other scenes, then
 * joins through the view model. Exposure and click events both go through logCard, which reads
 * mBindData and the cached own-member info to build the log fields.
 */
package com.netease.gl.service.nertc.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper;
import com.netease.gl.service.nertc.ui.view.VoiceRoomCardView;
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicenertc.NertcBusinessProxy;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class VoiceRoomViewHolder extends BaseViewHolder<VoiceRoomCardData> implements CommonCardLog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by findViews; onBindViewHolder dereferences it without a null check, so findViews must
     * have run before any bind.
     */
    private VoiceRoomCardView roomCardView;
    /**
     * Read only at bind time, so a keyword set after a card is bound shows no highlight until that
     * card is bound again.
     */
    private String keyword;

    private final Fragment fragment;
    /**
     * ViewModelProvider keyed on the fragment returns one shared instance per fragment, so every
     * card in the same fragment joins rooms through the same view model.
     */
    private final NeRtcViewModel viewModel;

    public VoiceRoomViewHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_voice_room_card);
        this.viewModel = new ViewModelProvider(fragment).get(NeRtcViewModel.class);
        this.fragment = fragment;
    }

    @Override
    public void findViews() {
        // When a hot patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and the original body below is skipped; the same guard opens every method
        // in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        roomCardView = itemView.findViewById(R.id.voice_room_card_view);
    }

    @Override
    public void onBindViewHolder(VoiceRoomCardData bindData, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{bindData, payloads}, this, changeQuickRedirect, false, 82808, new Class[]{VoiceRoomCardData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three parts are needed below: voiceRoomInfo for the join and the highlight, and the
        // member list for the card. If any is missing, the view and its listener are left as they
        // are.
        if (bindData != null && bindData.voiceRoomInfo != null && bindData.roomMembers != null) {
            itemView.setOnClickListener(v -> {
                // Even when a patch replaces the click body, the click is still reported to the
                // tracker before returning, matching the unpatched path, which tracks at the end.
                if (PatchProxy.proxy(new Object[]{bindData, v}, this, changeQuickRedirect, false, 82813, new Class[]{VoiceRoomCardData.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackViewClick(v);
                    return;
                }
                // A logged-out tap only opens login; the user must tap again after logging in to
                // join.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(itemView.getContext()));
                } else {
                    // The join happens only if the manager calls hasDisposeOtherScenesAndContinue;
                    // a cancel leaves the current scene untouched and nothing is joined or logged.
                    com.netease.gl.service.nertc.component.Sdks.getServiceRuntime().bigScenesManager().checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void hasDisposeOtherScenesAndContinue(boolean isDisposed) {
                            if (PatchProxy.proxy(new Object[]{new Byte(isDisposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82815, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Passes an empty string as the third argument, the activity in front
                            // at callback time, and a callback that ignores the response.
                            viewModel.joinRoomAndStartVoiceRoom(bindData.voiceRoomInfo.channelId, bindData.voiceRoomInfo.nimChannelName, "", BaseActivityManager.getInstance().getCurrentActivity(), response -> null);
                            // The click event is logged only after other scenes were dealt with
                            // and the join was requested, not on the tap itself.
                            logCard(Util.d(""));
                        }

                        @Override
                        public void hasCancel() {

                        }
                    });
                }
                // Runs for both the login branch and the join branch, and runs before the
                // asynchronous scene check completes.
                ViewClickTracker.trackViewClick(v);
            });
            roomCardView.setData(bindData);
            // The highlight is applied to voiceRoomInfo.channelName, which is non-null-checked
            // only through voiceRoomInfo itself.
            if (keyword != null && !TextUtils.isEmpty(keyword)) {
                roomCardView.setKeyWordHighLight(bindData.voiceRoomInfo.channelName, keyword);
            }
        }
    }

    @Override
    public boolean isVailLogUnit() {
        // Without a business proxy the card never counts as a loggable unit; otherwise the proxy
        // judges the item view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82811, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NertcBusinessProxy businessProxy = com.netease.gl.service.nertc.component.Sdks.getNertcBusinessProxy();
            return businessProxy == null ? false : businessProxy.isVailLogUnit(itemView);
        }
    }

    @Override
    public void logConsume(long l) {
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure uses the same logCard path as clicks, just with a different action constant.
        logCard(Util.d(""));
    }

    private void logCard(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 82809, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on mBindData having been bound; without room info nothing is logged for either
        // action.
        if (mBindData.voiceRoomInfo != null) {
            // The same labels describe both the room type and the member's role
            String thirdLabel = Util.d("");
            String secondLabel = Util.d("");
            String firstLabel = Util.d("");
            // Stays null when roomType matches none of the three constants, and null is then
            // passed to the log helper.
            String type = null;
            if (TextUtils.equals(mBindData.voiceRoomInfo.roomType, Util.d(""))) {
                type = firstLabel;
            } else if (TextUtils.equals(mBindData.voiceRoomInfo.roomType, Util.d(""))) {
                type = secondLabel;
            } else if (TextUtils.equals(mBindData.voiceRoomInfo.roomType, Util.d(""))) {
                type = thirdLabel;
            }
            String role = null;
            // Role comes from the cached own membership, not from this card's member list, so it
            // reflects the user's current room rather than the room shown.
            VoiceRoomMember myMemberInfo = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo();
            if (myMemberInfo != null) {
                if (TextUtils.equals(myMemberInfo.getRole(), Util.d(""))) {
                    role = firstLabel;
                } else if (TextUtils.equals(myMemberInfo.getRole(), Util.d(""))) {
                    role = secondLabel;
                } else if (TextUtils.equals(myMemberInfo.getRole(), Util.d(""))) {
                    role = thirdLabel;
                } else if (TextUtils.equals(myMemberInfo.getRole(), Util.d(""))) {
                    role = Util.d("");
                }
            }
            // With getAdapterPosition, an unbound holder yields -1 and the index is logged as
            // "-1".
            String index = String.valueOf(getAdapterPosition());
            // Any action other than the two constants logs nothing.
            if (action.equals(Util.d(""))) {
                // role != null is passed as a flag telling whether the user currently holds any of
                // the four recognised roles.
                VoiceRoomLogHelper.getInstance().exposure_voice_house_card(PageUtils.findPageId(fragment), mBindData.voiceRoomInfo.channelId, type, role != null, role, index, mBindData.voiceRoomInfo.squareId);
            } else if (action.equals(Util.d(""))) {
                VoiceRoomLogHelper.getInstance().clk_voice_house_card(PageUtils.findPageId(fragment), mBindData.voiceRoomInfo.channelId, type, role != null, role, index, mBindData.voiceRoomInfo.squareId);
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
