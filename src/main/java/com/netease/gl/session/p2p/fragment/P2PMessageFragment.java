/*
 * Customizes the shared message fragment for one-to-one chats. It builds a P2P list panel and read
 * reporter, fills the more-panel action list, and decides which outgoing messages may be sent.
 * parseIntent reads the session and copies it into p2pMessageSession, the field bound to the
 * follow-tips component view; buildPageInfo can rebuild messageSession from the fragment arguments
 * if it is still null. A send passes through isAllowSendMessage (blacklist and assistant checks),
 * then preSendBlockMsg (silence check, and push turned off when the peer does not follow back);
 * after a tracked send, trackSendMsg chains two follow lookups to log an event.
 */
package com.netease.gl.session.p2p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.annotion.ComponentViewData;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.utils.KolSellerHelper;
import com.netease.gl.business.componentview.P2PChatFollowTipsView;
import com.netease.gl.business.componentview.P2PUserStatusTipsView;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.net.model.ChatResourceType;
import com.netease.gl.serviceim.reporter.IMsgReadReporter;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.session.base.actions.AudioAction;
import com.netease.gl.session.base.actions.CBGProductAction;
import com.netease.gl.session.base.actions.EmojiAction;
import com.netease.gl.session.base.actions.GameRoleCardAction;
import com.netease.gl.session.base.actions.KolSellerAction;
import com.netease.gl.session.base.actions.VideoAction;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.fragment.GodLikeMessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.module.list.MessageListPanelEx;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.base.utils.SilentHelper;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.p2p.reporter.P2PMsgReadReporter;
import com.netease.gl.session.p2p.widget.P2PMessageListPanelEx;
import com.netease.gl.session.fenlaren.operate.FenlaRenOperateController;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Registers the two tip views as component views of this fragment; the follow-tips view is fed
 * from the field annotated with its class below.
 */
@ComponentView(viewClass = {P2PChatFollowTipsView.class, P2PUserStatusTipsView.class})
public class P2PMessageFragment extends GodLikeMessageFragment {

    // Shared by all instances and passed to every PatchProxy.proxy call together with a per-method
    // id. When the returned result is supported, the patched result is used and the method body
    // below is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Activity-scoped view model, assigned in onActivityCreated and null before that. The follow
    // lookups in getUnreadCountAndInit and trackSendMsg dereference it, so they must run after
    // onActivityCreated.
    protected MessageViewModel messageViewModel;

    // Keeps the game role card action from being added twice when the role-card LiveData emits
    // true more than once.
    private boolean hasAddGameRoleCardAction = false;

    // After parseIntent this holds the same object as messageSession; the annotation hands it to
    // the follow-tips view.
    @ComponentViewData(P2PChatFollowTipsView.class)
    protected MessageSession p2pMessageSession;

    // Set to true by the first tracked send in a P2P session and never reset in this class.
    public boolean hasSuccessSendMessage;

    public P2PMessageFragment() {
    }

    @Nullable
    @Override
    public PageViewInfo buildPageInfo() {
        // Page info can be requested before messageSession is set, so the session is rebuilt from
        // the fragment arguments when it is still null. This happens before the base
        // implementation builds the page info.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130864, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        } else if (messageSession == null && getArguments() != null) {
            messageSession = MessageSession.fromBundle(getArguments());
        }
        return super.buildPageInfo();
    }

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, rootView, anchor, new Integer(index)}, this, changeQuickRedirect, false, 130857, new Class[]{Container.class, View.class, IMMessage.class, int.class}, IMessageListPanelEx.class);
        // The P2P panel receives the anchor message and index unchanged; the two false flags and
        // the trailing null are fixed for this chat type.
        return proxyResult.isSupported ? (IMessageListPanelEx) proxyResult.result : new P2PMessageListPanelEx(container, rootView, anchor, false, false, index, null);
    }

    @Override
    @Nullable
    public IMsgReadReporter createMsgReadReporter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130868, new Class[0], IMsgReadReporter.class);
        // Yields null when there is no session or no session id; otherwise the reporter is created
        // for the peer's session id.
        return proxyResult.isSupported ? (IMsgReadReporter) proxyResult.result : (messageSession == null || messageSession.sessionId == null) ? null : new P2PMsgReadReporter(messageSession.sessionId);
    }

    public MessageSession getP2pMessageSession() {
        return p2pMessageSession;
    }

    @Override
    public String getPromptMsgType() {
        return Util.d("");
    }

    @Override
    public String getPromptReceiverId() {
        // Assumes messageSession is already set and returns the peer's session id as the prompt
        // receiver.
        return messageSession.sessionId;
    }

    @Override
    public boolean supportActWidget() {
        return true;
    }

    @Nullable
    @Override
    public List<ChatResourceType> getResourceTools() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130866, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            // checkMessageSession runs before the null test. If messageSession is still null
            // afterwards, an empty list is returned, not null.
            checkMessageSession();
            ArrayList<ChatResourceType> list = new ArrayList<>();
            if (messageSession != null) {
                // A null session id becomes an empty string, so both resource types added below
                // carry a non-null id.
                String id = messageSession.sessionId == null ? "" : messageSession.sessionId;
                list.add(new ChatResourceType(id, Util.d("")));
                list.add(new ChatResourceType(id, Util.d("")));
            }
            return list;
        }
    }

    @Override
    public void getUnreadCountAndInit(RecentContact recentContact, Container container, IMMessage anchor) {
        if (!PatchProxy.proxy(new Object[]{recentContact, container, anchor}, this, changeQuickRedirect, false, 130863, new Class[]{RecentContact.class, Container.class, IMMessage.class}, void.class).isSupported) {
            super.getUnreadCountAndInit(recentContact, container, anchor);
            // A lookup starts only when the follow-me cache has no entry for this peer, meaning
            // getIsFollow returns null; a cached true or false skips it. The observer is tied to
            // the activity's lifecycle and ignores the value it receives.
            if (messageSession.isP2P() && ImSdks.serviceUserSdk.isFollowMeCache().getIsFollow(messageSession.sessionId) == null) {
                messageViewModel.isFollow(messageSession.sessionId).observe(getActivity(), new Observer<Boolean>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Boolean result) {
                    }
                });
            }
        }
    }

    @Override
    public void initActionList(Container container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 130856, new Class[]{Container.class}, void.class).isSupported) {
            // The base actions come first, then video and, if the session supports it, audio. The
            // role card is inserted at index 2 when it arrives, so the order of these adds sets
            // where it lands.
            super.initActionList(container);
            actions.add(new VideoAction(isV2()));
            if (messageSession.supportAudio()) {
                actions.add(new AudioAction());
            }
            // Adds the game role card action once, when the bound roles support a role card
            Sdks.serviceBaseSdk.gameCardBackGroundHelper().isBindRoleListSupportRoleCard(P2PMessageFragment.this).observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean canShow) {
                    // A false value is ignored. Only the first true adds the action, because the
                    // flag is set before the action is built.
                    if (!PatchProxy.proxy(new Object[]{canShow}, this, changeQuickRedirect, false, 130871, new Class[]{Boolean.class}, void.class).isSupported && canShow) {
                        if (!hasAddGameRoleCardAction) {
                            hasAddGameRoleCardAction = true;
                            final GameRoleCardAction gameRoleCardAction = new GameRoleCardAction(true, isV2());
                            // With exactly two actions in the list, index 2 is the end, so the
                            // card is appended. With five actions, it is inserted at index 2 and
                            // the last three shift right by one.
                            if (actions.size() == 2) {
                                actions.add(gameRoleCardAction);
                            } else {
                                actions.add(2, gameRoleCardAction);
                            }
                            // The list has changed after the initial setup, so the more panel is
                            // refreshed here; the seller callback below does the same.
                            refreshMorePanelActionList();
                        }
                    }
                }
            });
            // Emoji and CBG actions are appended right away, so their positions depend on whether
            // audio was added. The role card and seller actions arrive later through callbacks.
            if (getEmoticonConfig().enable) {
                actions.add(new EmojiAction());
            }

            // Added only for P2P sessions where the CBG KOL experiment check returns true.
            if (messageSession.isP2P() && ImSdks.serviceConfigSdk.abtestHelper().isCbgKol()) {
                actions.add(new CBGProductAction(isV2()));
            }

            KolSellerHelper.isKolSeller((GLResult result) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130869, new Class[]{GLResult.class}, Unit.class);
                if (proxyResult.isSupported) {
                    return (Unit) proxyResult.result;
                }
                // The seller action is appended only when the call succeeds and its payload is
                // Boolean.TRUE. A failure or any other payload leaves the list unchanged. The null
                // return stands for the Kotlin Unit result.
                if (result.isSuccess() && result.getSpecific() == Boolean.TRUE) {
                    actions.add(new KolSellerAction(isV2()));
                    refreshMorePanelActionList();
                }
                return null;
            });
        }
    }

    @Override
    @Nullable
    public String getActWidgetUrl(@Nullable String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 130867, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        checkMessageSession();
        // Yields null for an empty url or a missing session. Otherwise two replacements run in
        // order, and the second one puts the peer's session id into the url.
        return (TextUtils.isEmpty(url) || messageSession == null)
                ? null : url.replace(Util.d(""), Util.d(""))
                .replace(Util.d(""), messageSession.sessionId);
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 130859, new Class[]{IMMessage.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The blacklist check needs a P2P session with a non-empty id. Other sessions skip it and
        // go on to the assistant check.
        boolean inBlackList = messageSession != null && messageSession.isP2P() &&
                !TextUtils.isEmpty(messageSession.sessionId) && Sdks.serviceIMSdk.friendService().isInBlackListBlock(messageSession.sessionId);
        if (inBlackList) {
            // A blacklisted peer gets a toast explaining the block, and the send is refused.
            ToastUtil.showToast(getActivity(), AppProfile.getContext().getString(R.string.serviceuikit_message_fragment_you_have_blacklisted_ta__please_remove_blacklist_first_));
            return false;
        }
        // Messages to the assistant session are refused without a toast. The base rules are
        // consulted only when both checks here pass.
        if (GLAssistantHelper.isAssistant(message.getSessionId())) {
            return false;
        }
        return super.isAllowSendMessage(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 130854, new Class[]{Bundle.class}, void.class).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // Scoped to the activity, so every fragment of that activity gets the same
            // MessageViewModel instance.
            messageViewModel = ViewModelProviders.of(getActivity()).get(MessageViewModel.class);
        }
    }

    @Override
    public void onMessageFirstLoadFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130860, new Class[0], void.class).isSupported) {
            // Ice-break handling needs a MessageListPanelEx. A null panel or a different panel
            // type returns early.
            if (null == messageListPanel || !(messageListPanel instanceof MessageListPanelEx)) {
                return;
            }
            boolean iceBreakContact = ((MessageListPanelEx) messageListPanel).isIceBreakContact();
            // Ice-break events are set up on the input layout only for P2P sessions whose contact
            // is flagged as ice-break.
            if (iceBreakContact && messageSession.isP2P()) {
                replyInputLayout.initIceBreakEvent();
            }
        }
    }

    @Override
    public void onSendBlockMsg(IMMessage imMessage) {
        if (!PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 130862, new Class[]{IMMessage.class}, void.class).isSupported) {
            super.onSendBlockMsg(imMessage);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 130858, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Built with the fragment and its host activity, which must be a BaseMessageActivity
            // or the cast throws. No reference to the controller is kept here.
            new FenlaRenOperateController(P2PMessageFragment.this, ((BaseMessageActivity) requireActivity()));
        }
    }

    @Override
    public void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130855, new Class[0], void.class).isSupported) {
            super.parseIntent();

            // Runs after super.parseIntent, so it copies the session the base class has just set
            // into the field bound to the follow-tips view.
            p2pMessageSession = getMessageSession();
        }
    }

    @Nullable
    @Override
    public IMMessage preSendBlockMsg(IMMessage imMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 130861, new Class[]{IMMessage.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // For a P2P session that SilentHelper reports as silenced, null is returned instead of
        // handing the message on, and the push setting is never touched.
        if (messageSession.isP2P() && SilentHelper.getInstance().isSilentAction(getContext(), imMessage.getSessionId())) {
            return null;
        }
        // No push when the other side does not follow back
        if (messageSession.isP2P() && ImSdks.serviceUserSdk.isFollowMeCache().getIsFollow(messageSession.sessionId) != null && !ImSdks.serviceUserSdk.isFollowMeCache().getIsFollow(messageSession.sessionId)) {
            // Push is turned off only when the cache holds an explicit false. A null entry means
            // the follow state is unknown, so push stays on.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = false;
            imMessage.setConfig(config);
        }
        return super.preSendBlockMsg(imMessage);
    }

    @Override
    public void trackSendMsg() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130865, new Class[0], void.class).isSupported) {
            super.trackSendMsg();
            if (messageSession != null && messageSession.isP2P()) {
                // Set as soon as a P2P send is tracked, before either follow lookup delivers a
                // result.
                hasSuccessSendMessage = true;
                final LiveData<Boolean> isFollowOtherResult = messageViewModel.isFollowOther(messageSession.sessionId);
                // observeForever has no lifecycle owner, so each observer removes itself on its
                // first value. The lookups are chained: the follow-me check starts only when
                // isFollowOther delivers false.
                isFollowOtherResult.observeForever(new Observer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Boolean isFollowOther) {
                        if (!PatchProxy.proxy(new Object[]{isFollowOther}, this, changeQuickRedirect, false, 130874, new Class[]{Boolean.class}, void.class).isSupported) {
                            isFollowOtherResult.removeObserver(this);
                            if (isFollowOther != null && !isFollowOther) { //我没关注他, 看他是否关注我
                                final LiveData<Boolean> isFollowMeResult = messageViewModel.isFollowMe(messageSession.sessionId);
                                isFollowMeResult.observeForever(new Observer<Boolean>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onChanged(@Nullable Boolean isFollowMe) {
                                        if (!PatchProxy.proxy(new Object[]{isFollowMe}, this, changeQuickRedirect, false, 130876, new Class[]{Boolean.class}, void.class).isSupported) {
                                            isFollowMeResult.removeObserver(this);
                                            // A null follow-me result logs nothing. True or false
                                            // picks one of two attribute values for the same
                                            // event.
                                            if (isFollowMe != null) {
                                                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isFollowMe ? Util.d("") : Util.d(""));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }
}
