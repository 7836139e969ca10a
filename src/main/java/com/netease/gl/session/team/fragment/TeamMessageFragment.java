/*
 * Runs the team chat screen. It fills the more-panel action list from the team's square, role-card
 * support, red-packet test, CBG config and KOL seller status, and adds forced-push @ options to
 * outgoing messages. It also shows the group announcement bar, queued enter effects and quick
 * entries. parseIntent must run first: it caches teamMessageSession and calls
 * checkFenlaRenRecruit, which writes the app key that getPromptGameCode and the URL builders read.
 * setTeam later supplies the team, starts the one-time resource load and, when resources came back
 * empty, loads quick entries.
 */
package com.netease.gl.session.team.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.annotion.ComponentViewData;
import com.netease.componentview.manager.ComponentViewManager;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.badgetree.BadgeHelper;
import com.netease.gl.business.ait.AitManager;
import com.netease.gl.business.common.event.AppendTextEvent;
import com.netease.gl.business.common.event.OnAitMemberEvent;
import com.netease.gl.business.common.utils.ChatQuickEntryLogHelper;
import com.netease.gl.business.common.utils.EnterEffectNotifyHelper;
import com.netease.gl.business.common.utils.KolSellerHelper;
import com.netease.gl.business.componentview.ChatGroupClearMemberTipsView;
import com.netease.gl.business.componentview.ChatTeamSetManagerTipsView;
import com.netease.gl.business.componentview.TeamChatCCLiveMarqueeView;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.utils.GroupAnnounceMessageHelper;
import com.netease.gl.business.teammanage.utils.TeamExtraHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitInfoVController;
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitInfoView;
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitViewModel;
import com.netease.gl.business.teamvote.TeamVoteEditActivity;
import com.netease.gl.common.ui.widget.CCLivingTipsView;
import com.netease.gl.common.ui.widget.GroupAnnouncementView;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.chat.team.model.MemberPushOption;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.input.ChatInputWidget;
import com.netease.gl.input.QuickSpeechWidget;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.cc.UpdateLiveEvent;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.NotifyHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity;
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity;
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.net.model.ChatResourceType;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.base.actions.AnnouncementAction;
import com.netease.gl.session.base.actions.AudioAction;
import com.netease.gl.session.base.actions.BaseAction;
import com.netease.gl.session.base.actions.CBGProductAction;
import com.netease.gl.session.base.actions.EmojiAction;
import com.netease.gl.session.base.actions.GameRoleCardAction;
import com.netease.gl.session.base.actions.GameFenlaRenAction;
import com.netease.gl.session.base.actions.KolSellerAction;
import com.netease.gl.session.base.actions.QuickSpeechAction;
import com.netease.gl.session.base.actions.RedPacketAction;
import com.netease.gl.session.base.actions.SignInAction;
import com.netease.gl.session.base.actions.VideoAction;
import com.netease.gl.session.base.actions.VoteAction;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.base.widget.NeteaseVipEnterEffectView;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.session.team.utils.QuickEntryHelper;
import com.netease.gl.session.team.utils.TeamDiscussClusterHelper;
import com.netease.gl.session.team.widget.TeamMessageListPanelEx;
import com.netease.gl.session.team.widget.quickentry.TeamQuickEntryType;
import com.netease.gl.session.team.widget.quickentry.TeamQuickEntryView;
import com.netease.gl.session.fenlaren.operate.AppKeyProvider;
import com.netease.gl.session.fenlaren.operate.FenlaRenOperateController;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * Team chat fragment that extends AbsTeamFragment and satisfies AppKeyProvider by exposing
 * appKeyLd. The annotation lists the live-marquee and clear-member-tips component views, which
 * onEvent(UpdateLiveEvent) drives through ComponentViewManager.
 */
@ComponentView(viewClass = {TeamChatCCLiveMarqueeView.class, ChatGroupClearMemberTipsView.class})
public class TeamMessageFragment extends AbsTeamFragment implements AppKeyProvider {
    // Used as the key for BadgeHelper.clearData in onDestroy.
    public static String TAG = TeamMessageFragment.class.getSimpleName();
    // Passed to each PatchProxy.isSupport guard in this class; the guard decides whether a
    // method's body is bypassed.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Five seconds in milliseconds, from 5 * 1000L.
    private static final long MAX_SHOW_TIME = 5 * 1000L;
    // Null until setTeam is called, so several handlers return early or refuse to send while it is
    // null. The annotation also marks it as data for three component views.
    @ComponentViewData({TeamChatCCLiveMarqueeView.class, ChatGroupClearMemberTipsView.class, ChatTeamSetManagerTipsView.class})
    private Team team;
    // Built with a 1000 ms notify delay. Its callback is set in onCreateView, and the field is
    // released and set to null in onDestroyView.
    private RefreshHelper refreshHelper = new RefreshHelper(1000L);
    private long startObserveTime = 0;
    protected TeamQuickEntryView quickTeamEntranceView;
    private GroupAnnouncementView groupAnnouncementView;
    protected MessageSession teamMessageSession;
    protected CCLivingTipsView ccLivingTipsView;
    private ViewStub vsGroupAnnouncement;
    private View repostTip;
    // Gets its host in initView and is attached to the quick entry container there; loadQuickEntry
    // later feeds it the current team.
    private TeamQuickEntryType teamQuickEntryType = new TeamQuickEntryType();
    // Scoped to this fragment through ViewModelProvider in initView; checkFenlaRenRecruit
    // initialises and observes it.
    private FenlaRenRecruitViewModel fenlaRenRecruitViewModel;
    protected FenlaRenRecruitInfoView fenlaRenRecruitInfoView;
    // Filled asynchronously by checkFenlaRenRecruit from the stored role selection. It stays null
    // when no role is found, and the URL builders then put an empty server value in its place.
    private ChatRoleEntity chatRoleEntity;

    // Looked up and made visible in initView; its listener chains queued effects and onDestroy
    // releases it.
    private NeteaseVipEnterEffectView enterEffectView;// 进群特效

    // Set by initActionList: true when the team has no square id or the square is not in the
    // square cache.
    private boolean noSquare = false;

    private FenlaRenRecruitInfoVController fenlaRenRecruitInfoVController;

    // Receives the app key resolved in checkFenlaRenRecruit. The value can be null, because it is
    // set before the method's early return.
    private final MutableLiveData<String> appKeyLd = new MutableLiveData<>();

    // Ensures setTeam calls loadResources only the first time a team arrives.
    private boolean isLoadResources = false;
    // Remembers the last onResourcesLoaded result so that later setTeam calls can retry the quick
    // entry load.
    private boolean isResourcesEmpty = false;

    // Adds forced-push options for @ mentions and returns true only when a team session has at
    // least one pending @ member. For @all, the marker key goes into the remote extension, push
    // nick is switched off and no member list is set. Otherwise the forced push is limited to the
    // mentioned accounts. When it returns false the message is left untouched.
    private boolean appendTeamMemberPush(IMMessage message) {
        // If PatchProxy reports a redirect for this method, the redirected result is returned and
        // the body never runs; the same guard opens the other guarded methods and callbacks below.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131311, new Class[]{IMMessage.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 131311, new Class[]{IMMessage.class}, Boolean.TYPE);
        }
        // aitManager exists only if initAitManager found @ enabled for a team session, so this
        // null check covers sessions without it.
        if (aitManager != null && messageSession.isTeam()) {
            List<String> aitMembers = aitManager.getAitTeamMember();
            if (aitMembers != null && !aitMembers.isEmpty()) {
                MemberPushOption pushOption = new MemberPushOption();
                pushOption.setForcePush(true);
                pushOption.setForcePushContent(AppProfile.getContext().getString(R.string.serviceuikit_message_fragment_in_group__you));
                if (aitManager.aitAll()) {
                    ChatLogHelper.logClickSendAitAllMember(messageSession.getTeamId(), aitManager.getAitUserType());

                    // The remote extension may be absent, so a new map is created and then set
                    // back on the message. This ensures the marker entry reaches the message even
                    // when the map is new.
                    Map<String, Object> payload = message.getRemoteExtension();
                    if (payload == null) {
                        payload = new HashMap<>();
                    }
                    // 空表示@全体
                    payload.put(Util.d(""), "");
                    message.setRemoteExtension(payload);
                    // Same pattern for the config: create it if missing, change enablePushNick,
                    // and store it back so a fresh config is attached.
                    CustomMessageConfig config = message.getConfig();
                    if (config == null) {
                        config = new CustomMessageConfig();
                    }
                    config.enablePushNick = false;
                    message.setConfig(config);
                    // The @all branch leaves the forced-push list null; the else branch passes the
                    // mentioned member ids instead.
                    pushOption.setForcePushList(null);
                } else {
                    pushOption.setForcePushList(aitMembers);
                }
                // The option is attached in both branches, with forced push and the localized push
                // text set above.
                message.setMemberPushOption(pushOption);
                return true;
            }
        }
        return false;
    }

    // Resolves the team's square id to an app key through the app info manager and publishes it on
    // appKeyLd. Without a key or square it stops there. Otherwise it stores the key on the
    // session, starts the recruit view model and its view controller, adds a GameFenlaRenAction
    // when support is reported, and loads the user's saved role for the square off the main
    // thread.
    private void checkFenlaRenRecruit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131299, new Class[0], Void.TYPE);
            return;
        }
        // Reads the team from the provider instead of the field, because this runs from
        // parseIntent before setTeam may have supplied it.
        final Team team = NimUIKit.getTeamProvider().getTeamById(messageSession.getTeamId());
        final String squareId = TeamExtraHelper.INSTANCE.getTeamSquareId(team);
        final AppInfoEntity appInfoEntity = ImSdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId);
        final String appKey = appInfoEntity != null ? appInfoEntity.getAppKey() : null;
        // Set before the null check, so observers of getAppKeyLd also learn when no key exists.
        appKeyLd.setValue(appKey);
        if (appKey == null || TextUtils.isEmpty(squareId)) {
            return;
        }
        // getPromptGameCode reads this value, and the role query below depends on it being set
        // first.
        teamMessageSession.appKey = appKey;
        fenlaRenRecruitViewModel.init(appKey, squareId, messageSession.getTeamId(), Util.d(""));
        // The recruit info view is absent when the layout lacks it. In that case no controller is
        // created and onGameFenlaRenClick has nothing to open.
        if (fenlaRenRecruitInfoView != null) {
            fenlaRenRecruitInfoView.bindView(this, fenlaRenRecruitViewModel);
            fenlaRenRecruitInfoVController = new FenlaRenRecruitInfoVController(fenlaRenRecruitInfoView, this, fenlaRenRecruitViewModel);
            fenlaRenRecruitInfoVController.startObs();
        }
        fenlaRenRecruitViewModel.checkSupportFenlaRenAndCount();
        // Each true emission appends a GameFenlaRenAction to the end of actions and redraws the
        // more panel; false emissions do nothing.
        fenlaRenRecruitViewModel.isSupportFenlaRenLd().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 131346, new Class[]{Boolean.class}, Void.TYPE))

                        {
                            PatchProxy.accessDispatchVoid(new Object[]{o}, this, changeQuickRedirect, false, 131346, new Class[]{Boolean.class}, Void.TYPE);
                            return;
                        }
                        if (o) {
                            actions.add(new GameFenlaRenAction(isV2()));
                            refreshMorePanelActionList();
                        }
                    }
                });

        // The role lookup runs on the IO scheduler and the result is delivered on the main thread.
        // The subscription is registered through addDisposable.
        addDisposable(Rx2Creator.createObservable(new Callable<RoleEntity>() {
                    @Override
                    public RoleEntity call() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131350, new Class[0], RoleEntity.class)) {
                            return (RoleEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 131350, new Class[0], RoleEntity.class);
                        }
                        // The settings key is built by formatting squareId into a Util.d template,
                        // so each square has its own stored role selection.
                        String roleSettingKey = String.format(Util.d(""), squareId);
                        String selectRole = RepoHelper.getUInfoRepo().getSettingSync(roleSettingKey);
                        RoleEntity roleEntity = null;
                        if (selectRole != null) {
                            // Queries by getPromptGameCode(), which returns the appKey written at
                            // the top of this method; no stored selection means no query.
                            roleEntity = RepoHelper.getUInfoRepo().queryRoleSync(getPromptGameCode(), selectRole);
                        }
                        return roleEntity;
                    }
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<RoleEntity>() {
                    @Override
                    public void accept(RoleEntity roleEntity) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{roleEntity}, this, changeQuickRedirect, false, 131348, new Class[]{RoleEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{roleEntity}, this, changeQuickRedirect, false, 131348, new Class[]{RoleEntity.class}, Void.TYPE);
                            return;
                        }
                        // A missing role leaves chatRoleEntity unchanged.
                        if (roleEntity == null) {
                            return;
                        }
                        // Copies role id, server and app key; getPromptRole returns this object
                        // and the URL builders read its server.
                        chatRoleEntity = new ChatRoleEntity();
                        chatRoleEntity.setRole(roleEntity.getRoleId());
                        chatRoleEntity.setServer(roleEntity.getServer());
                        chatRoleEntity.setAppKey(roleEntity.getAppKey());
                    }
                })
        );

    }

    // Hands the current team field (possibly null) to teamQuickEntryType. Called when resources
    // were empty, either from onResourcesLoaded or from a later setTeam.
    private void loadQuickEntry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131334, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131334, new Class[0], Void.TYPE);
            return;
        }
        teamQuickEntryType.loadQuickEntryDataIfNeed(team);
    }

    @Override
    public void appendPushContent(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131310, new Class[]{IMMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 131310, new Class[]{IMMessage.class}, Void.TYPE);
            return;
        }
        // The @ push options are applied first so MessageHelper knows whether a forced member push
        // was already set up.
        boolean aitTeamMember = appendTeamMemberPush(message);
        MessageHelper.getInstance().appendPushConfig(message, aitTeamMember);
    }

    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView, IMMessage anchor, int key) {
        if (PatchProxy.isSupport(new Object[]{container, rootView, anchor, new Integer(key)}, this, changeQuickRedirect, false, 131312, new Class[]{Container.class, View.class, IMMessage.class, Integer.TYPE}, IMessageListPanelEx.class)) {
            return (IMessageListPanelEx) PatchProxy.accessDispatch(new Object[]{container, rootView, anchor, new Integer(key)}, this, changeQuickRedirect, false, 131312, new Class[]{Container.class, View.class, IMMessage.class, Integer.TYPE}, IMessageListPanelEx.class);
        }
        // Every team chat gets a TeamMessageListPanelEx; both boolean flags are passed as false
        // and the last argument as null.
        return new TeamMessageListPanelEx(container, rootView, anchor, false, false, key, null);
    }

    @Override
    @Nullable
    public String getActWidgetUrl(@Nullable String rawUrl) {
        if (PatchProxy.isSupport(new Object[]{rawUrl}, this, changeQuickRedirect, false, 131336, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{rawUrl}, this, changeQuickRedirect, false, 131336, new Class[]{String.class}, String.class);
        }
        // checkMessageSession runs before messageSession is read.
        checkMessageSession();
        // A null or empty rawUrl, or a missing session, yields null. Otherwise four marker
        // replacements are chained in order: a fixed marker swap, then the session id, the game
        // code, and the role's server. A null session id or missing role becomes an empty string.
        if (!TextUtils.isEmpty(rawUrl) && messageSession != null) {
            return rawUrl.replace(Util.d(""), Util.d(""))
                    .replace(Util.d(""), messageSession.sessionId == null ? "" : messageSession.sessionId)
                    .replace(Util.d(""), getPromptGameCode())
                    .replace(Util.d(""), chatRoleEntity != null ? chatRoleEntity.getServer() : "");
        }
        return null;
    }

    @Override
    public LiveData<String> getAppKeyLd() {
        // Returns the mutable holder typed as LiveData, so callers can observe but not post.
        return appKeyLd;
    }

    @Override
    public String getChatToolUrl(@Nullable String rawUrl) {
        if (PatchProxy.isSupport(new Object[]{rawUrl}, this, changeQuickRedirect, false, 131300, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{rawUrl}, this, changeQuickRedirect, false, 131300, new Class[]{String.class}, String.class);
        }
        String finalUrl = rawUrl;
        if (rawUrl != null) {
            String gameCodeMarker = Util.d("");
            if (rawUrl.contains(gameCodeMarker)) {
                finalUrl = rawUrl.replace(gameCodeMarker, getPromptGameCode());
            }
            String serverMarker = Util.d("");
            if (finalUrl.contains(serverMarker)) {
                finalUrl = finalUrl.replace(serverMarker, chatRoleEntity != null ? chatRoleEntity.getServer() : "");
            }
        }
        return finalUrl;
    }

    public CCLivingTipsView getMarqueeCCLiveView() {
        return ccLivingTipsView;
    }

    @Override
    public String getPromptGameCode() {
        // Empty until checkFenlaRenRecruit stores an app key, and empty for teams without one.
        // teamMessageSession must already be set by parseIntent.
        return teamMessageSession.appKey == null ? "" : teamMessageSession.appKey;
    }

    @Override
    public String getPromptMsgType() {
        return Util.d("");
    }

    @Override
    public String getPromptReceiverId() {
        // The session id of the session cached in parseIntent.
        return teamMessageSession.sessionId;
    }

    @Override
    public ChatRoleEntity getPromptRole() {
        // Null until the asynchronous role lookup in checkFenlaRenRecruit finds a stored role.
        return chatRoleEntity;
    }

    @Override
    @Nullable
    public List<ChatResourceType> getResourceTools() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131337, new Class[0], List.class)) {
            return (List<ChatResourceType>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 131337, new Class[0], List.class);
        }
        // Returns two resource types that share the key prefix plus group id but carry different
        // type values. When there is no session it returns an empty list, not null. A null session
        // id contributes an empty group id.
        checkMessageSession();
        List<ChatResourceType> result = new ArrayList<>();
        if (messageSession != null) {
            String groupId = messageSession.sessionId != null ? messageSession.sessionId : "";
            String keyPrefix = Util.d("");
            result.add(new ChatResourceType(keyPrefix + groupId, Util.d("")));
            result.add(new ChatResourceType(keyPrefix + groupId, Util.d("")));
        }
        return result;
    }

    public Team getTeam() {
        return team;
    }

    public MessageSession getTeamMessageSession() {
        return teamMessageSession;
    }

    public TeamQuickEntryView getTeamQuickEntranceView() {
        return quickTeamEntranceView;
    }

    // Turns announcement messages that need confirmation into TeamAnnouncementUpdateEvent.Data
    // items. Announcements that need no confirmation and other message types are skipped. One
    // event carrying every item is posted, and only if at least one was found.
    public void handAnnouncement(List<IMMessage> imMessages) {
        if (PatchProxy.isSupport(new Object[]{imMessages}, this, changeQuickRedirect, false, 131319, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{imMessages}, this, changeQuickRedirect, false, 131319, new Class[]{List.class}, Void.TYPE);
            return;
        }
        final List<TeamAnnouncementUpdateEvent.Data> list = new ArrayList<>();
        ListUtils.foreach(imMessages, message -> {
            if (PatchProxy.isSupport(new Object[]{list, message}, null, changeQuickRedirect, true, 131338, new Class[]{List.class, IMMessage.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{list, message}, null, changeQuickRedirect, true, 131338, new Class[]{List.class, IMMessage.class}, Void.TYPE);
                return;
            }
            if (message.getAttachment() instanceof GroupAnnouncementAttachment) {
                GroupAnnouncementAttachment attachment = (GroupAnnouncementAttachment) message.getAttachment();
                if (attachment.isNeedConfirm()) {
                    // A state equal to 1 is forwarded as status. Any other state reports
                    // feedbackStatus instead: true when the attachment is in confirm state, false
                    // otherwise.
                    if (attachment.getAncState() == 1) {
                        TeamAnnouncementUpdateEvent.Data data = new TeamAnnouncementUpdateEvent.Data(attachment.getAncId());
                        data.status = attachment.getAncState();
                        list.add(data);
                    } else if (attachment.isConfirmState()) {
                        TeamAnnouncementUpdateEvent.Data data = new TeamAnnouncementUpdateEvent.Data(attachment.getAncId());
                        data.feedbackStatus = true;
                        list.add(data);
                    } else {
                        TeamAnnouncementUpdateEvent.Data data = new TeamAnnouncementUpdateEvent.Data(attachment.getAncId());
                        data.feedbackStatus = false;
                        list.add(data);
                    }
                }
            }
        });

        // Nothing is posted for an empty result, so subscribers see only real updates.
        if (CollectionUtil.isNoEmpty(list)) {
            EventbusUtil.post(new TeamAnnouncementUpdateEvent(list));
        }
    }

    @Override
    public void initActionList(Container container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, 131308, new Class[]{Container.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{container}, this, changeQuickRedirect, false, 131308, new Class[]{Container.class}, Void.TYPE);
            return;
        }
        super.initActionList(container);
        // This local lookup shadows the team field, which setTeam may not have filled yet.
        final Team team = NimUIKit.getTeamProvider().getTeamById(messageSession.getTeamId());
        String teamSquareId = TeamExtraHelper.INSTANCE.getTeamSquareId(team);

        //add video action
        actions.add(new VideoAction(isV2()));
        if (messageSession.supportAudio()) {
            actions.add(new AudioAction());
        }

        //add emoticon
        if (getEmoticonConfig().enable) {
            actions.add(new EmojiAction());
        }
        actions.add(new AnnouncementAction(isV2()));

        if (isTeamManager()) {
            actions.add(new VoteAction(isV2()));
        }
        //没有广场
        noSquare = TextUtils.isEmpty(teamSquareId) || ImSdks.serviceFeedSdk.squareCache().getSquareFromCache(teamSquareId) == null;
        if (!noSquare) {
            actions.add(new SignInAction(isV2()));
        }

        // With a square id, the role card is added right away if it is active for that square.
        // Without one, support is checked for the user's bound roles, and the action is inserted
        // whenever a true value is observed.
        if (!TextUtils.isEmpty(teamSquareId)) {
            if (Sdks.serviceBaseSdk.gameCardBackGroundHelper().isRoleCardActiveBySquareId(teamSquareId)) {
                actions.add(new GameRoleCardAction(true, isV2()));
            }
        } else {
            Sdks.serviceBaseSdk.gameCardBackGroundHelper().isBindRoleListSupportRoleCard(this).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean supportRoleCard) {
                    if (PatchProxy.isSupport(new Object[]{supportRoleCard}, this, changeQuickRedirect, false, 131355, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{supportRoleCard}, this, changeQuickRedirect, false, 131355, new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    if (!supportRoleCard) {
                        return;
                    }
                    try {
                        // 角色卡放在签到、公告或投票之后，都没有时放在最前
                        BaseAction leftView = CollectionsKt.lastOrNull(actions, action -> {
                            if (PatchProxy.isSupport(new Object[]{action}, null, changeQuickRedirect, true, 131357, new Class[]{BaseAction.class}, Boolean.class)) {
                                return (Boolean) PatchProxy.accessDispatch(new Object[]{action}, null, changeQuickRedirect, true, 131357, new Class[]{BaseAction.class}, Boolean.class);
                            }
                            return action instanceof SignInAction || action instanceof AnnouncementAction || action instanceof VoteAction;
                        });

                        if (leftView != null) {
                            int index = actions.indexOf(leftView);
                            GameRoleCardAction roleCardAction = new GameRoleCardAction(true, isV2());
                            if (index == actions.size() - 1) {
                                actions.add(roleCardAction);
                            } else {
                                // The range check sends an unexpected index such as -1 to a plain
                                // append instead of an out-of-range insert.
                                if (0 <= index && index < actions.size() - 1) {
                                    actions.add(index + 1, roleCardAction);
                                } else {
                                    actions.add(roleCardAction);
                                }
                            }
                        } else {
                            actions.add(0, new GameRoleCardAction(true, isV2()));
                        }
                        // The list changed after the panel may already have been drawn, so it is
                        // redrawn; any exception while editing is only printed.
                        refreshMorePanelActionList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Red packets need a team session, the test flag and the current user's cached info. The
        // team and user-info null checks silently skip the action.
        if (messageSession != null && messageSession.isTeam() && Sdks.serviceConfigSdk.abtestHelper().isRedPacketSendEntrance()) {
            final UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
            if (team != null && userInfoEntity != null) {
                actions.add(new RedPacketAction(getContext(), userInfoEntity, isV2()));
            }
        }


        if (team != null && !TextUtils.isEmpty(teamSquareId)) {
            // The config list fetched with id 108 is matched to the square. The CBG action appears
            // when that config's ext string contains this team id as a substring.
            AppConfigEntity cbgConfig = QuickEntryHelper.getMatchConfigEntity(ImSdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(getContext(), 108), teamSquareId);
            if (cbgConfig != null && cbgConfig.getExtString().contains(team.getId())) {
                actions.add(new CBGProductAction(isV2()));
            }
        }

        // The KOL seller check is asynchronous. On success with a TRUE payload, the action is
        // appended to whatever is in the list at that moment and the panel is redrawn.
        KolSellerHelper.isKolSeller(gtResult -> {
            if (PatchProxy.isSupport(new Object[]{gtResult}, this, changeQuickRedirect, false, 131339, new Class[]{GLResult.class}, Unit.class)) {
                return (Unit) PatchProxy.accessDispatch(new Object[]{gtResult}, this, changeQuickRedirect, false, 131339, new Class[]{GLResult.class}, Unit.class);
            }
            if (gtResult.isSuccess() && Boolean.TRUE == gtResult.getSpecific()) {
                actions.add(new KolSellerAction(isV2()));
                refreshMorePanelActionList();
            }
            return null;
        });

        // Quick speech is the last action added synchronously in team sessions; its callbacks are
        // set up in parseIntent.
        if (messageSession != null && messageSession.isTeam()){
            actions.add(new QuickSpeechAction(isV2()));
        }
    }

    @Override
    public void initAitManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131325, new Class[0], Void.TYPE);
            return;
        }
        // The @ manager is created only when the UI kit options enable @ and the session is a
        // team; otherwise aitManager keeps its previous value. It is wired both ways: as a text
        // watcher on the input and as the input's change listener.
        if (NimUIKitImpl.getOptions().aitEnable && messageSession.isTeam()) {
            aitManager = new AitManager(getContext(), messageSession.getTeamId());
            replyInputLayout.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(replyInputLayout);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131304, new Class[0], Void.TYPE);
            return;
        }
        // super.initView runs first because the lookups below read views from rootView.
        super.initView();
        quickTeamEntranceView = rootView.findViewById(R.id.team_quick_entrance);
        ccLivingTipsView = rootView.findViewById(R.id.cc_live_tips_view);
        enterEffectView = rootView.findViewById(R.id.view_enter_effect);
        vsGroupAnnouncement = rootView.findViewById(R.id.vs_group_announcement);
        enterEffectView.setVisibility(View.VISIBLE);
        // When one effect finishes, the next is polled from this team's queue in
        // EnterEffectNotifyHelper and shown; an empty queue ends the chain. team must be set by
        // then.
        enterEffectView.setListener(new NeteaseVipEnterEffectView.EnterEffectShowListener() {
            @Override
            public void showNext() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131352, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131352, new Class[0], Void.TYPE);
                    return;
                }
                GroupEnterEffectEntity next = EnterEffectNotifyHelper.INSTANCE.pollEffect(team.getId());
                if (next != null) {
                    startEnterEffect(next);
                }
            }
        });
        enterEffectView.setOnEnterEffectClick(new Function1<EnterEffectNotificationEntity, Unit>() {
            @Override
            public Unit invoke(EnterEffectNotificationEntity data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 131353, new Class[]{EnterEffectNotificationEntity.class}, Unit.class)) {
                    return (Unit) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 131353, new Class[]{EnterEffectNotificationEntity.class}, Unit.class);
                }
                // A tap on the effect opens the tapped user's home page only when the entry
                // carries a non-empty uid.
                if (!TextUtils.isEmpty(data.getUid())) {
                    ImSdks.compFeedSdk.startHomePageActivity(getActivity(), data.getUid());
                }
                return null;
            }
        });
        // The view model comes from ViewModelProvider(this), so it lives as long as this fragment;
        // checkFenlaRenRecruit later calls init on it.
        fenlaRenRecruitViewModel = new ViewModelProvider(this).get(FenlaRenRecruitViewModel.class);
        // The quick entry type needs its host before it is handed to the container.
        teamQuickEntryType.setHostFragment(this);
        getQuickEntryContainer().setQuickEntryType(this, teamQuickEntryType);
        fenlaRenRecruitInfoView = rootView.findViewById(R.id.fenlaRenRecruitInfoView);
    }

    @Override
    public void insertAitBotName(String userId, String nick) {
        if (PatchProxy.isSupport(new Object[]{userId, nick}, this, changeQuickRedirect, false, 131302, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{userId, nick}, this, changeQuickRedirect, false, 131302, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (aitManager == null || rootView == null || TextUtils.isEmpty(nick)) {
            return;
        }
        String markerPrefix = Util.d("");
        if (!nick.startsWith(markerPrefix) || nick.length() <= 1) {
            return;
        }
        View replyView = rootView.findViewById(R.id.chat_reply);
        // A missing reply view counts as empty text, so the duplicate check below does not block
        // insertion.
        String text = replyView != null ? ((ChatInputWidget) replyView).getText() : "";

        if (text != null && text.startsWith(nick)) {
            return;
        }
        nick = nick.replaceFirst(markerPrefix, "");
        aitManager.insertAitMember(userId, nick, 0);
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131317, new Class[]{IMMessage.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 131317, new Class[]{IMMessage.class}, Boolean.TYPE);
        }
        // Sending is allowed only once the team is known and the user is in it; otherwise a toast
        // explains the refusal and the message is blocked.
        if (team != null && team.isMyTeam()) {
            return true;
        } else {
            ToastUtil.showToast(getActivity(), R.string.team_send_message_not_allow);
            return false;
        }
    }

    @Override
    public boolean isEnterEffectAnimating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131305, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 131305, new Class[0], Boolean.TYPE);
        }
        // Any state other than WAITING counts as animating.
        return enterEffectView.getState() != NeteaseVipEnterEffectView.State.WAITING;
    }

    // True for the team owner or a manager, as looked up for the current uid; an empty team id
    // gives false.
    public boolean isTeamManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131331, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 131331, new Class[0], Boolean.TYPE);
        }
        String tid = messageSession.getTeamId();
        if (!TextUtils.isEmpty(tid)) {
            TeamMember member = TeamHelper.getTeamMember(tid, RepoHelper.getUid());
            return TeamHelper.isTeamOwner(member) || TeamHelper.isTeamManager(member);
        }
        return false;
    }

    @Override
    public void loadDataOnActivityCreated() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 131322, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 131322, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // super runs first. A non-null result from aitManager means a member was picked, and the
        // keyboard is then reopened after 500 ms.
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null && aitManager.onActivityResult(this, requestCode, resultCode, data) != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131360, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131360, new Class[0], Void.TYPE);
                        return;
                    }
                    // The delayed task may run after the input layout is gone, so it returns
                    // quietly in that case.
                    if (replyInputLayout == null) {
                        return;
                    }
                    replyInputLayout.showInputKeyboard();
                }
            }, 500);
        }
    }

    @Override
    public void onAnnouncementClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131327, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131327, new Class[0], Void.TYPE);
            return;
        }
        // Nothing opens before setTeam has supplied a team.
        if (team == null) {
            return;
        }

        ChatMainBridge.goGroupAnnouncementList(getContext(), team.getId());
        boolean groupManager = TeamHelper.isTeamCharger(team.getId(), RepoHelper.getUid());
        String source = Util.d("");
        // The same source value is passed for both source arguments, and the manager flag comes
        // from isTeamCharger for the current uid.
        TeamAnnouncementLogHelper.INSTANCE.expGroupChatOpenGroupNoticeList(getContext(), source, source, groupManager);
        ChatQuickEntryLogHelper.clkQuickEntryPub(team.getId(), Util.d(""));
    }

    @Override
    public void onAvatarLongClick(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131303, new Class[]{IMMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 131303, new Class[]{IMMessage.class}, Void.TYPE);
            return;
        }
        // A team under all-member silence counts as muted unless the current user is a charger.
        // Long-pressing an avatar in a muted team does nothing.
        boolean mute = team != null && team.isAllSilence() && !TeamHelper.isTeamCharger(team.getId(), RepoHelper.getUid());
        if (messageSession.isTeam() && !mute) {
            //非禁言状态的群处理
            aitManager.insertAitMember(message.getFromAccount(), TeamHelper.getDisplayNameWithoutUserAlias(message.getSessionId(), message.getFromAccount()));
            replyInputLayout.showInputKeyboard();
        }
    }

    @Override
    public void onCommentMessage(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131330, new Class[]{IMMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 131330, new Class[]{IMMessage.class}, Void.TYPE);
            return;
        }
        // The parent handles the comment first; the author is then @-mentioned unless it is the
        // current user.
        super.onCommentMessage(message);
        if (!TextUtils.equals(message.getFromAccount(), RepoHelper.getUid())) {
            aitManager.insertAitMember(message.getFromAccount(), TeamHelper.getDisplayNameWithoutUserAlias(message.getSessionId(), message.getFromAccount()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 131313, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 131313, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The callback is installed before the parent builds the view. Each notification refreshes
        // the message list if the panel already exists, and returns true.
        refreshHelper.setCallback(new NotifyHelper.NotifyCallback<Integer>() {
            @Override
            public boolean onNotify(Integer key) {
                if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 131358, new Class[]{Integer.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 131358, new Class[]{Integer.class}, Boolean.TYPE);
                }
                if (messageListPanel != null) {
                    messageListPanel.refreshMessageList();
                }
                return true;
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131321, new Class[0], Void.TYPE);
            return;
        }
        // Clears badge data stored under TAG and announcement helper state, then releases the
        // enter effect view.
        super.onDestroy();
        BadgeHelper.clearData(TAG);
        GroupAnnounceMessageHelper.clear();
        enterEffectView.release();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131314, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131314, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // The helper is released before the reference is dropped, so it does not fire after the
        // view is destroyed.
        refreshHelper.release();
        refreshHelper = null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppendTextEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 131324, new Class[]{AppendTextEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 131324, new Class[]{AppendTextEvent.class}, Void.TYPE);
            return;
        }
        // Empty text or a detached view is ignored. The text is appended only when the reply view
        // is a ChatInputWidget, which also switches it to text input.
        if (event == null || TextUtils.isEmpty(event.text) || getView() == null) {
            return;
        }
        View replyView = getView().findViewById(R.id.chat_reply);
        if (replyView instanceof ChatInputWidget) {
            ((ChatInputWidget) replyView).appendTextandSwitchToText(event.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnAitMemberEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 131316, new Class[]{OnAitMemberEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 131316, new Class[]{OnAitMemberEvent.class}, Void.TYPE);
            return;
        }
        // Mentioning oneself is skipped. The display name is resolved in the session cached in
        // parseIntent.
        if (TextUtils.equals(event.getUid(), RepoHelper.getUid())) {
            return;
        }
        aitManager.insertAitMember(event.getUid(), TeamHelper.getDisplayNameWithoutUserAlias(teamMessageSession.sessionId, event.getUid()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLiveEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 131315, new Class[]{UpdateLiveEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 131315, new Class[]{UpdateLiveEvent.class}, Void.TYPE);
            return;
        }
        // The marquee component is refreshed only when the CC service is enabled.
        if (!ImSdks.serviceCC.isEnable()) {
            return;
        }
        ComponentViewManager.INSTANCE.callComponentView(this, TeamChatCCLiveMarqueeView.class);
    }

    @Override
    public void onEvent(UpdateIdentityIconEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 131323, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 131323, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE);
            return;
        }

        // Each identity icon update queues key 0. With the helper's 1000 ms delay, the
        // onCreateView callback refreshes the message list.
        refreshHelper.cache(0);
    }

    @Override
    public void onGameFenlaRenClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131301, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131301, new Class[0], Void.TYPE);
            return;
        }
        //折叠输入框
        shouldCollapseInputPanel();
        // The popup opens only if checkFenlaRenRecruit created the controller, which needs both an
        // app key and the recruit info view.
        if (fenlaRenRecruitInfoVController != null) {
            fenlaRenRecruitInfoVController.externalInvokePopupWindow();
        }
    }

    @Override
    public void onReceiveNewMessage(List<IMMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeQuickRedirect, false, 131318, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{messages}, this, changeQuickRedirect, false, 131318, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The parent handles the new messages first, then announcements among them update
        // confirmation state.
        super.onReceiveNewMessage(messages);
        /* for群公告 */
        handAnnouncement(messages);
    }

    @Override
    public void onReplyMessage(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131329, new Class[]{IMMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 131329, new Class[]{IMMessage.class}, Void.TYPE);
            return;
        }
        // The revoke tip differs for discuss-cluster groups. It is set before the parent's reply
        // handling, and team must be non-null here.
        if (TeamDiscussClusterHelper.isDiscussClusterGroup(team.getId())) {
            replyInputLayout.setReplyRevokeTip(Util.d(""));
        } else {
            replyInputLayout.setReplyRevokeTip(Util.d(""));
        }
        super.onReplyMessage(message);
        // Replying to someone else's message also @-mentions its author.
        if (!TextUtils.equals(message.getFromAccount(), RepoHelper.getUid())) {
            aitManager.insertAitMember(message.getFromAccount(), TeamHelper.getDisplayNameWithoutUserAlias(message.getSessionId(), message.getFromAccount()));
        }
    }

    @Override
    public void onResourcesLoaded(boolean isEmpty) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131333, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131333, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stores the empty flag for setTeam. Quick entries are loaded only when no resources came
        // back.
        super.onResourcesLoaded(isEmpty);
        this.isResourcesEmpty = isEmpty;
        if (isEmpty) {
            loadQuickEntry();
        }
    }

    @Override
    public void onSignClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131328, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131328, new Class[0], Void.TYPE);
            return;
        }
        // Sign-in is delegated only when the host is TeamMessageActivity; other hosts ignore the
        // click.
        if (getActivity() instanceof TeamMessageActivity) {
            ((TeamMessageActivity) getActivity()).doCircleSign();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 131307, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 131307, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the fragment is detached, and the host must be a
        // BaseMessageActivity. The controller instance is not kept in a field.
        new FenlaRenOperateController(this, (BaseMessageActivity) requireActivity());
    }

    @Override
    public void onVoteClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131326, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131326, new Class[0], Void.TYPE);
            return;
        }
        if (team == null) {
            return;
        }
        TeamVoteEditActivity.start(getContext(), team.getId());
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131298, new Class[0], Void.TYPE);
            return;
        }
        // The session must be cached before checkFenlaRenRecruit, because that method writes
        // teamMessageSession.appKey.
        super.parseIntent();
        teamMessageSession = getMessageSession();

        // Quick speech callbacks: back returns to the more panel, commit sends the chosen phrase,
        // and closing the edit dialog restores the more-panel state.
        morePanel.setQuickSpeechCallback(new QuickSpeechWidget.Callback() {
            @Override
            public void back() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131343, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131343, new Class[0], Void.TYPE);
                    return;
                }
                morePanel.switchToMorePanel();
            }

            @Override
            public void commit(String name, int index, String content) {
                String extServerKey = Util.d("");
                if (PatchProxy.isSupport(new Object[]{name, new Integer(index), content}, this, changeQuickRedirect, false, 131344, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{name, new Integer(index), content}, this, changeQuickRedirect, false, 131344, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // The phrase is sent as an ordinary text message in this session, then the send is
                // tracked.
                IMMessage message = CustomMessageBuilder.createTextMessage(messageSession, content);
                sendMessage(message);

                Map<String, String> args = new HashMap<>();
                args.put(Util.d(""), Util.d(""));
                args.put(Util.d(""), messageSession.sessionId);
                String extServer = "";
                // The server value comes from the team's ext JSON. A missing key, missing ext or
                // malformed JSON all leave an empty string.
                try {
                    if (team != null && team.getExtServer() != null) {
                        JSONObject jsonObject = new JSONObject(team.getExtServer());
                        if (jsonObject.has(extServerKey)) {
                            extServer = jsonObject.getString(extServerKey);
                        }
                    }
                } catch (JSONException e) {
                    extServer = "";
                }
                args.put(Util.d(""), extServer);
                args.put(Util.d(""), "");
                args.put(Util.d(""), content);
                args.put(Util.d(""), name);
                // The phrase index is reported 1-based: index 0 is logged as "1".
                args.put(Util.d(""), String.valueOf(index + 1));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args);
            }

            @Override
            public void onEditDialogDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 131345, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 131345, new Class[0], Void.TYPE);
                    return;
                }
                // Dismissing the edit dialog switches the panel helper back to the state tied to
                // the more button.
                panelSwitchHelper.toPanelState(R.id.iv_more);
            }
        });

        // The app key is resolved synchronously before initActWidget runs; the role lookup inside
        // it finishes later.
        checkFenlaRenRecruit();

        initActWidget();
    }

    @Override
    public IMMessage preSendBlockMsg(IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 131309, new Class[]{IMMessage.class}, IMMessage.class)) {
            return (IMMessage) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 131309, new Class[]{IMMessage.class}, IMMessage.class);
        }
        boolean aitTeamMember = appendTeamMemberPush(message);
        MessageHelper.getInstance().appendPushConfig(message, aitTeamMember);
        super.preSendBlockMsg(message);
        return message;
    }

    @Override
    public void setTeam(Team team) {
        if (PatchProxy.isSupport(new Object[]{team}, this, changeQuickRedirect, false, 131332, new Class[]{Team.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{team}, this, changeQuickRedirect, false, 131332, new Class[]{Team.class}, Void.TYPE);
            return;
        }
        // The first call starts loadResources, and later calls skip it. For example, if resources
        // came back empty, a second setTeam call loads quick entries with the newer team. If they
        // were not empty, it only updates the field.
        this.team = team;
        if (!isLoadResources) {
            isLoadResources = true;
            loadResources();
        } else if (isResourcesEmpty) {
            loadQuickEntry();
        }
    }

    @Override
    public void showGroupAnnouncement(AnnouncementEntity entity, View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{entity, clickListener}, this, changeQuickRedirect, false, 131320, new Class[]{AnnouncementEntity.class, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity, clickListener}, this, changeQuickRedirect, false, 131320, new Class[]{AnnouncementEntity.class, View.OnClickListener.class}, Void.TYPE);
            return;
        }
        // A null entity hides the bar, if it was ever inflated. Otherwise the bar is inflated,
        // shown and refreshed with the entity and click listener.
        if (entity == null) {
            if (groupAnnouncementView != null) {
                groupAnnouncementView.setVisibility(View.GONE);
            }
        } else {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later calls.
            if (groupAnnouncementView == null) {
                groupAnnouncementView = (GroupAnnouncementView) vsGroupAnnouncement.inflate();
            }
            if (groupAnnouncementView != null) {
                groupAnnouncementView.setVisibility(View.VISIBLE);
                groupAnnouncementView.initData(entity);
                groupAnnouncementView.setClkListener(clickListener);
            }
        }
    }

    @Override
    public void startEnterEffect(GroupEnterEffectEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 131306, new Class[]{GroupEnterEffectEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 131306, new Class[]{GroupEnterEffectEntity.class}, Void.TYPE);
            return;
        }
        // 进群特效出队
        EnterEffectNotifyHelper.INSTANCE.pollEffect(team.getId());

        // The page id is set before the effect is shown.
        enterEffectView.setPageId(PageUtils.findPageId(getContext()));
        enterEffectView.showEnterEffect(entity);
    }

    @Override
    public boolean supportActWidget() {
        // Always true for team chats.
        return true;
    }

    public void updateActions(boolean supportSign, boolean show) {
        // Removes sign-in actions when signing is unsupported and announcement actions when show
        // is false. It never adds them back. The iterator removes items safely while looping, and
        // the panel is redrawn only if something was removed.
        if (PatchProxy.isSupport(new Object[]{new Byte(supportSign ? (byte) 1 : (byte) 0), new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131335, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(supportSign ? (byte) 1 : (byte) 0), new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131335, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        boolean result = false;
        for (Iterator<BaseAction> iterator = actions.iterator(); iterator.hasNext(); ) {
            BaseAction action = iterator.next();
            if (action instanceof SignInAction && !supportSign) {
                iterator.remove();
                result = true;
            } else if (action instanceof AnnouncementAction && !show) {
                iterator.remove();
                result = true;
            }
        }
        if (result) {
            refreshMorePanelActionList();
        }
    }

    // NotifyHelper subclass used only as a delayed trigger for refreshing the message list; its
    // cached keys carry no data.
    public static class RefreshHelper extends NotifyHelper<Integer, Integer> {
        public static ChangeQuickRedirect changeQuickRedirect;


        public RefreshHelper(long notifyDelayInMills) {
            super(notifyDelayInMills);
        }

        @Override
        public Integer process(List<Integer> cache) {
            if (PatchProxy.isSupport(new Object[]{cache}, this, changeQuickRedirect, false, 131361, new Class[]{List.class}, Integer.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{cache}, this, changeQuickRedirect, false, 131361, new Class[]{List.class}, Integer.class);
            }
            // Collapses whatever keys were cached into 0; the callback ignores the value.
            return 0;
        }
    }
}
