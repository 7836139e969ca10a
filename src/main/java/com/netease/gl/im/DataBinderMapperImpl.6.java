package com.netease.gl.im;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ItemRoleSecondBindingImpl;
import com.netease.gl.im.databinding.ItemScoreFissionNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyExcellentBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyFeedbackBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyPublishBindingImpl;
import com.netease.gl.im.databinding.ItemSettingArrowBindingImpl;
import com.netease.gl.im.databinding.ItemSettingToggleBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineActNoticeBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineLivingBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineModuleBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineModuleV2BindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineV2BindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsHeaderBindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsListBindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsStickerBindingImpl;
import com.netease.gl.im.databinding.ItemStickyCategoryManagerBindingImpl;
import com.netease.gl.im.databinding.ItemTeamCbgBotMsgBindingImpl;
import com.netease.gl.im.databinding.ItemTeamCbgMsgTitleBindingImpl;
import com.netease.gl.im.databinding.ItemTeamMemberMuteBindingImpl;
import com.netease.gl.im.databinding.ItemTeamSystemBindingImpl;
import com.netease.gl.im.databinding.ItemTeamSystemHistoryLabelBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenMemberListBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListV2BindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChooseBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChosenBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChosenV2BindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteOptionBindingImpl;
import com.netease.gl.im.databinding.ItemThemeSkinGuideBindingImpl;
import com.netease.gl.im.databinding.ItemThemeSkinSelectBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMapMessageBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMapMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMessageMapEggshellBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMessageMapEggshellV2BindingImpl;
import com.netease.gl.im.databinding.ItemU5MapNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemU5MapUnknownTipsBindingImpl;
import com.netease.gl.im.databinding.LayoutAiAnswerShareViewBindingImpl;
import com.netease.gl.im.databinding.LayoutAiPetMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForCommonBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForManagerBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForCommonBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForManagerBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBindingImpl;
import com.netease.gl.im.databinding.LayoutBotP2pMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutChatEnterEffectBindingImpl;
import com.netease.gl.im.databinding.LayoutChatRoomMessageTabHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutChatRoomRetryBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding4(
            DataBindingComponent component, View view, int internalId, Object tag) {
        ViewDataBinding result=null;
        Class[] paramTypes = {DataBindingComponent.class, View.class, int.class, Object.class};
        // Robust hot-fix hook: a loaded patch may replace this method's result
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this,
                changeQuickRedirect, false, 77346, paramTypes, ViewDataBinding.class);
        if(patchResult.isSupported){
            result= (ViewDataBinding) patchResult.result;
        }else{
            switch (internalId) {
                case 201: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemRoleSecondBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 202: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreFissionNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 203: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 204: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyExcellentBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 205: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyFeedbackBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 206: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyPublishBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 207: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemSettingArrowBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 208: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemSettingToggleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 209: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 210: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineActNoticeBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 211: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineLivingBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 212: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineModuleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 213: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineModuleV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 214: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 215: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 216: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 217: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsStickerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 218: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickyCategoryManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 219: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamCbgBotMsgBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 220: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamCbgMsgTitleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 221: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamMemberMuteBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 222: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamSystemBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 223: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamSystemHistoryLabelBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 224: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenMemberListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 225: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRecruitListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 226: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRecruitListV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 227: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRoleSelectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 228: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChooseBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 229: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChosenBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 230: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChosenV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 231: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteOptionBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 232: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemThemeSkinGuideBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 233: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemThemeSkinSelectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 234: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMapMessageBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 235: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMapMessageV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 236: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMessageMapEggshellBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 237: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMessageMapEggshellV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 238: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5MapNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 239: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5MapUnknownTipsBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 240: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAiAnswerShareViewBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 241: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAiPetMessageHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 242: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementNeedConfirmForCommonBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 243: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementNeedConfirmForManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 244: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementReadForCommonBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 245: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementReadForManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 246: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementUserInfoBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 247: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutBotP2pMessageHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 248: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatEnterEffectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 249: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatRoomMessageTabHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 250: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatRoomRetryBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                default:
                    result = null;
                    break;
            }
        }
        return result;
    }
}
