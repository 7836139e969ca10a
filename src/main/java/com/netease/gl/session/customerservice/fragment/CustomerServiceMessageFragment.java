/*
 * Runs a customer-service chat screen in which the user's bound game role decides whether they may
 * talk to the service and which questions go out. Role loading starts in updateCurrentRole: the
 * bind-role observer picks the binding role, updates the switch-role controls, and either calls
 * applyToken or locks the input and shows the wrong-role alert. A successful token unlocks the
 * input, fills the quick-ask bar and may send one greeting, decided by the history check that
 * onResume starts. Questions from the input panel, sendMessage and bus events all go through
 * askGMSdk; bus events also drive answer ratings, service ratings and image previews.
 * csMessageViewModel is set in onActivityCreated, and every role, token and ask step uses it.
 */
package com.netease.gl.session.customerservice.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.event.GoToGameRoleActivityEvent;
import com.netease.gl.common.ui.dialog.CSAEvaluateDialog;
import com.netease.gl.common.ui.dialog.SwitchRoleDialog;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.CSARemindConfig;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.business.customerservice.event.AskGMEvent;
import com.netease.gl.serviceim.business.customerservice.event.ReceivedGMAnswerEvent;
import com.netease.gl.serviceim.business.customerservice.event.ShowRemoteImgsEvent;
import com.netease.gl.serviceim.business.customerservice.model.CSQuickAskBean;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.customerservice.adapter.QuickBarAdapter;
import com.netease.gl.session.customerservice.event.ResendAskEvent;
import com.netease.gl.session.customerservice.event.SendCSAEvaluateEvent;
import com.netease.gl.session.customerservice.event.SendIsGMHelpfulEvent;
import com.netease.gl.session.customerservice.event.ShowCSAEvaluateDialogEvent;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;
import com.netease.gl.session.customerservice.viewmodel.CustomerServiceMessageViewModel;
import com.netease.gl.session.customerservice.widget.CustomerServiceMessageListPanelEx;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each method first hands its arguments to PatchProxy.proxy; when the returned result reports
 * isSupported, the method returns that result and skips its own body. The same guard opens the
 * anonymous observers and listeners.
 */
public class CustomerServiceMessageFragment extends MessageFragment {

    protected static final String TAG = "MessageActivity";
    /**
     * Static redirect object passed to every PatchProxy.proxy call in this class and its anonymous
     * classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binding role from the previous role-list update. It is compared with mCurrRole so that the
     * token is requested only when the role really changes.
     */
    private RoleEntity mLastRole;
    /**
     * Role currently bound for this chat. sendMessage and question events stamp it onto outgoing
     * messages, and it stays unchanged when an update has no binding role.
     */
    private RoleEntity mCurrRole;
    private View vQuickAskLayout;
    private RecyclerView rvQuickAsk;
    private ImageView ivSwitchRole;
    private ImageView ivLoadingRole;
    private Animation roleLoadingAnim;
    /**
     * Wanted state of the input area. It is kept even when the views do not exist yet, so initView
     * can apply it later.
     */
    private boolean isEnableInteract = false;
    /**
     * Set once the greeting has been sent. It stops a second greeting and skips the history query
     * in onResume.
     */
    private boolean haveSaidHello;
    /**
     * Result of the history check in onResume. applyToken sends the greeting only while this is
     * true and haveSaidHello is false, then clears it.
     */
    private boolean shouldSayHello;
    private Observer<List<RoleEntity>> bindRoleListObserver;
    /**
     * Last role for which a current-role tip was inserted. It stops the same tip from being added
     * on every role-list emission.
     */
    private RoleEntity currTipRole = null;
    private ViewGroup vgSwitchRoleContainer;
    private CustomerServiceMessageViewModel csMessageViewModel;
    private QuickBarAdapter quickBarAdapter;
    private CSAEvaluateDialog csaEvaluateDialog;

    /**
     * Requests a service token for the role under the app key taken from the session id, showing a
     * cancelable loading dialog until the result arrives. Both the success and the failure path
     * dismiss that dialog.
     */
    private void applyToken(RoleEntity roleEntity, String sessionId) {
        if (PatchProxy.proxy(new Object[]{roleEntity, sessionId}, this, changeQuickRedirect, false, 128894, new Class[]{RoleEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoadingDialog();
        String appKey = CSMessageHelper.getAppKeyFromNimId(sessionId);
        // The raw Observer has a typed onChanged overload; the untyped onChanged(Object) below
        // casts the value and forwards to it.
        csMessageViewModel.applyGMSdkToken(roleEntity, appKey,sessionId).observe(this, new Observer() {
            public void onChanged(@Nullable Boolean success) {
                if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 128948, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null value counts as failure. Success sends the greeting at most once, then
                // loads the quick-ask bar and unlocks input. Failure shows a token error when a
                // network is present and a network error when none is, then locks input.
                if (success != null && success) {
                    if (!haveSaidHello && shouldSayHello) {
                        shouldSayHello = false;
                        haveSaidHello = true;
                        sayHello();
                    }
                    updateQuickAskBar();
                    enableInteract();
                } else {
                    if (getContext() != null) {
                        int stringId = NetworkUtil.isNetAvailable(getContext())
                                ? R.string.cs_get_token_failed
                                : R.string.network_fail;
                        ToastUtil.showToast(getContext(), getContext().getString(stringId));
                    }
                    disableInteract();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128949, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((Boolean) o);
            }
        });
    }

    /**
     * Sends a question through the view model, optionally with the message already shown locally,
     * which may be null. The list is refreshed when the answer LiveData emits. The method returns
     * true once the request is started, not when it succeeds.
     */
    private boolean askGMSdk(IMMessage message, String question,
                             boolean isAdvanceQuestion) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message, question, new Byte(isAdvanceQuestion ? (byte) 1
                        : (byte) 0)}, this, changeQuickRedirect, false, 128910,
                new Class[]{IMMessage.class, String.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        csMessageViewModel.askGMSdk(message, messageSession.sessionId, question, isAdvanceQuestion).observe(this, new Observer() {
            public void onChanged(@Nullable IMMessage avoid) {
                if (PatchProxy.proxy(new Object[]{avoid}, this, changeQuickRedirect, false, 128938, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (messageListPanel != null) {
                    messageListPanel.refreshMessageList();
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128939, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((IMMessage) o);
            }
        });
        return true;
    }

    /**
     * Works out whether the user should be offered a human agent. It needs the custom list panel
     * and a loaded remind config; otherwise it does nothing.
     */
    private void checkCsaRemind(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 128919, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageListPanel != null && messageListPanel instanceof CustomerServiceMessageListPanelEx) {
            if (csMessageViewModel.getCsaRemindConfig() != null) {
                CSARemindConfig csaRemindConfig = csMessageViewModel.getCsaRemindConfig();
                // Each limit is lowered by one when the given message itself matches that case.
                // For example, with noAnswerZ = 3 and a no-answer message, Z becomes 2.
                int Z = CSMessageHelper.isNoAnswer(message) ? csaRemindConfig.noAnswerZ - 1 : csaRemindConfig.noAnswerZ;
                int Y = CSMessageHelper.isNoFeedback(message) ? csaRemindConfig.noFeedbackY - 1 : csaRemindConfig.noFeedbackY;
                int X = CSMessageHelper.isNegativeFeedback(message) ? csaRemindConfig.helplessX - 1 : csaRemindConfig.helplessX;
                // The panel returns counts for the three cases in the order X, Y, Z, counting only
                // since the current role's last remind time.
                int[] triggerSpriteHelpless = ((CustomerServiceMessageListPanelEx) messageListPanel).getCsaRemindMsgTriggerCount(X, Y, Z, csMessageViewModel.getCurrRoleRemindTime());
                String spriteReason = null;
                // The first count that exceeds its limit wins, in the order X, Y, Z. With Z = 2
                // and a no-answer count of 3, the Z reason is formatted with 3, unless X or Y was
                // already exceeded.
                if (triggerSpriteHelpless[0] > X) {
                    spriteReason = String.format(Locale.getDefault(), CSARemindConfig.SpriteReason_X, triggerSpriteHelpless[0]);
                } else if (triggerSpriteHelpless[1] > Y) {
                    spriteReason = String.format(Locale.getDefault(), CSARemindConfig.SpriteReason_Y, triggerSpriteHelpless[1]);
                } else if (triggerSpriteHelpless[2] > Z) {
                    spriteReason = String.format(Locale.getDefault(), CSARemindConfig.SpriteReason_Z, triggerSpriteHelpless[2]);
                }
                // A reason is logged and sent to the view model only when some limit was exceeded.
                if (!TextUtils.isEmpty(spriteReason)) {
                    ImSdks.serviceLogSdk.eventTracker().
                            trackEventWithAttributes(Util.d(""),
                                    Util.d(""), spriteReason);
                    csMessageViewModel.remindCsa(messageSession.sessionId, spriteReason);
                }
            }
        }
    }

    /**
     * Tells whether the role belongs to the game of this chat by comparing its app key with the
     * one taken from the session id. A null role, null session or empty session id gives false.
     */
    private boolean checkIsCurrGameRole(RoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 128893, new Class[]{RoleEntity.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (roleEntity != null && messageSession != null
                && !TextUtils.isEmpty(messageSession.sessionId)) {
            String appKey = CSMessageHelper.getAppKeyFromNimId(messageSession.sessionId);
            return TextUtils.equals(roleEntity.getAppKey(), appKey);
        } else {
            return false;
        }
    }

    /**
     * Clears the interaction flag and hides the reply input, but only when both the input and the
     * quick-ask layout exist, so before initView only the flag changes.
     */
    private void disableInteract() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isEnableInteract = false;
        if (replyInputLayout != null && vQuickAskLayout != null) {
            replyInputLayout.setVisibility(View.GONE);
        }
    }

    public void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Sets the interaction flag and shows the reply input once the views exist; it is the
     * counterpart of disableInteract.
     */
    private void enableInteract() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isEnableInteract = true;
        if (replyInputLayout != null && vQuickAskLayout != null) {
            replyInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes in place every role whose app key differs from this chat's. When the session or its
     * app key is missing, the list is left as it is.
     */
    private void filterRoleOfCurrGame(ArrayList<RoleEntity> roleEntities) {
        if (PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 128904, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        String appKey = messageSession == null ? "" : CSMessageHelper.getAppKeyFromNimId(messageSession.sessionId);
        if (!TextUtils.isEmpty(appKey)) {
            Iterator<RoleEntity> iterator = roleEntities.iterator();
            while (iterator.hasNext()) {
                RoleEntity roleEntity = iterator.next();
                if (!appKey.equals(roleEntity.getAppKey())) iterator.remove();
            }
        }
    }

    /**
     * Finishes the host activity unless it is already finishing or destroyed; the loading dialog's
     * cancel calls this.
     */
    private void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }

    /**
     * Builds the bind-role observer once and caches it, so repeated updateCurrentRole calls pass
     * the same instance to observe.
     */
    private Observer<List<RoleEntity>> getBindRoleListObserver() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128903, new Class[0], Observer.class);
        if (proxyResult.isSupported) {
            return (Observer<List<RoleEntity>>) proxyResult.result;
        }
        if (bindRoleListObserver == null) {
            bindRoleListObserver = new Observer() {

                public void onChanged(@Nullable List<RoleEntity> roleEntity) {

                    if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 128955, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null list means no role data, so only the wrong-role alert is shown.
                    if (roleEntity != null) {
                        // Saves the previous role before mCurrRole may be replaced, so the token
                        // check below can see whether it changed.
                        mLastRole = mCurrRole;
                        if (switchRoleAlertDialog != null && switchRoleAlertDialog.isShowing()) {
                            switchRoleAlertDialog.dismiss();
                        }
                        boolean isCurrGameRole = false;
                        RoleEntity currRole = null;
                        // Takes the first non-null role marked as binding and ignores later ones.
                        for (RoleEntity entity : roleEntity) {
                            if (entity == null) {
                                continue;
                            }
                            if (entity.isBinding()) {
                                currRole = entity;
                                break;
                            }
                        }
                        if (currRole != null) {
                            // todo:如果当前绑定的角色位于其他游戏，是否提示弹窗
                            mCurrRole = currRole;
                            isCurrGameRole = checkIsCurrGameRole(mCurrRole);
                            // Adds a tip only when the binding role differs from the last tipped
                            // one, and only for a role of this chat's game.
                            if (currTipRole ==null||!isSameRole(currRole,currTipRole)) {
                                currTipRole = currRole;
                                if (checkIsCurrGameRole(mCurrRole)) {
                                    insertCurrentRoleTip(currRole);
                                }

                            }
                            // Loads the role avatar into the switch button, tied to the view
                            // lifecycle so that updates stop with the view.
                            ImSdks.serviceUserSdk.gameUtil().getAvatar(currRole.getAppKey(),currRole.getIcon()).observe(getViewLifecycleOwner(), new Observer() {
                                public void onChanged(String s) {
                                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 128957, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    GLImageLoader
                                            .build(CustomerServiceMessageFragment.this)
                                            .displayAvatar(s)
                                            .into(ivSwitchRole);
                                }

                                @Override
                                public void onChanged(Object o) {
                                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128958, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    onChanged((String) o);
                                }
                            });
                            if (switchRoleDialog != null) {
                                switchRoleDialog.updateCurrRole(mCurrRole);
                            }
                        }
                        // Filters a copy so the list emitted by the LiveData is not changed. The
                        // switcher is shown only for a role of this game when more than one role
                        // of this game exists; for example, 3 roles with 2 in this game show it.
                        ArrayList<RoleEntity> roleList = new ArrayList<>(roleEntity);
                        filterRoleOfCurrGame(roleList);
                        vgSwitchRoleContainer.setVisibility(isCurrGameRole&&roleList.size()>1 ? View.VISIBLE:View.GONE);

                        // The dialog is made once and then only updated. On first creation it gets
                        // mCurrRole, which stays the previous role when this update had no binding
                        // role.
                        if (switchRoleDialog == null) {
                            switchRoleDialog = SwitchRoleDialog.newInstance(mCurrRole, roleList);
                            switchRoleDialog
                                    .setSwitchRoleCallback(new SwitchRoleDialog.OnSwitchRoleCallback() {
                                @Override
                                public void onSwitchRole(RoleEntity roleEntity) {
                                    if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false,
                                            128959, new Class[]{RoleEntity.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }
                                    switchRole(roleEntity);
                                }
                            });
                        } else {
                            switchRoleDialog.updateCurrRole(currRole);
                            switchRoleDialog.updateRoleList(roleList);
                        }
                        // Roles have arrived, so the switch button is enabled and the loading
                        // spinner is stopped and hidden.
                        ivSwitchRole.setEnabled(true);
                        roleLoadingAnim.cancel();
                        ivLoadingRole.clearAnimation();
                        ivLoadingRole.setVisibility(View.GONE);
                        // Requests a token only when the role changed; isSameRole is true for two
                        // nulls. A role from another game, or no binding role at all, locks input
                        // and shows the alert.
                        if (isCurrGameRole) {
                            if (!isSameRole(mLastRole, mCurrRole)) {
                                applyToken(mCurrRole,
                                        messageSession.sessionId);
                            }
                        } else {
                            disableInteract();
                            showSwitchAlertDialog();
                        }
                    } else {
                        showSwitchAlertDialog();
                    }
                }

                @Override
                public void onChanged(@Nullable Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128956, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onChanged(((List<RoleEntity>) o));
                }
            };
        }
        return bindRoleListObserver;
    }

    /**
     * Asks the view model to insert a tip for the role into this session. The observer removes
     * itself on the first value and passes a non-null message to the panel's deleteItem with
     * false.
     */
    private void insertCurrentRoleTip(RoleEntity mCurrRole) {
        if (PatchProxy.proxy(new Object[]{mCurrRole}, this, changeQuickRedirect, false, 128907, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        final LiveData<IMMessage> liveData = csMessageViewModel.insertCurrentRoleTip(getContext(), messageSession, mCurrRole);
        liveData.observe(this, new Observer() {
            public void onChanged(@Nullable IMMessage message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 128936, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                if (message != null && messageListPanel != null && messageListPanel instanceof CustomerServiceMessageListPanelEx) {
                    ((CustomerServiceMessageListPanelEx) messageListPanel).deleteItem(message, false);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128937, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((IMMessage) o);
            }
        });
    }

    /**
     * Two roles match when they are the same reference, both null included, or when app key,
     * server and role id are all equal. TextUtils.equals treats two null fields as equal.
     */
    private boolean isSameRole(RoleEntity roleA, RoleEntity roleB) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleA, roleB}, this, changeQuickRedirect, false, 128902, new Class[]{RoleEntity.class, RoleEntity.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (roleA == roleB) {
            return true;
        } else {
            return roleA != null && roleB != null
                    && TextUtils.equals(roleA.getAppKey(), roleB.getAppKey())
                    && TextUtils.equals(roleA.getServer(), roleB.getServer())
                    && TextUtils.equals(roleA.getRoleId(), roleB.getRoleId());

        }
    }

    /**
     * Builds the customer-service list panel. Other methods cast messageListPanel to this type
     * after an instanceof check, so returning another panel type turns those steps into no-ops.
     */
    @Override
    public IMessageListPanelEx createMessageListPanel(Container container, View rootView,
                                                      IMMessage anchor, int currLookedRole) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, rootView, anchor, new Integer(currLookedRole)},
                this, changeQuickRedirect, false, 128911,
                new Class[]{Container.class, View.class, IMMessage.class, int.class},
                IMessageListPanelEx.class);
        if (proxyResult.isSupported) {
            return (IMessageListPanelEx) proxyResult.result;
        }
        return new CustomerServiceMessageListPanelEx(container, rootView, anchor, false, false,
                currLookedRole, null);
    }

    /**
     * Turns off stickers, emoji and the general switch, keeps only the bun option, and takes the
     * emotion parameter for this chat's app key. messageSession must already be set.
     */
    @Override
    public MessageFragment.EmoticonConfig getEmoticonConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128889, new Class[0], MessageFragment.EmoticonConfig.class);
        if (proxyResult.isSupported) {
            return (MessageFragment.EmoticonConfig) proxyResult.result;
        }
        final MessageFragment.EmoticonConfig emoticonConfig = new MessageFragment.EmoticonConfig();
        emoticonConfig.supportSticker = false;
        emoticonConfig.enable = false;
        emoticonConfig.supportBun = true;
        emoticonConfig.supportEmoji = false;
        String appKey = CSMessageHelper.getAppKeyFromNimId(messageSession.sessionId);
        emoticonConfig.emotionParameter = GameContentFilterManager.getInstance().getEmotionParameter(appKey);
        return emoticonConfig;
    }

    @Override
    public AbsReplyPanel.Listener getPanelListener(final Container container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 128890, new Class[]{Container.class}, AbsReplyPanel.Listener.class);
        if (proxyResult.isSupported) {
            return (AbsReplyPanel.Listener) proxyResult.result;
        }
        // Listener for the reply panel: opening expands the input panel, sending builds a text
        // message, and the at, emoji, close and voice callbacks do nothing.
        return new AbsReplyPanel.Listener() {


            @Override
            public void onReplyPanelOpen() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128947, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onInputPanelExpand();
            }

            @Override
            public void onReplyPanelClosed() {

            }

            @Override
            public boolean onSendCommit(ReplyTarget replyTarget) {
                PatchProxyResult sendResult = PatchProxy.proxy(new Object[]{replyTarget}, this, changeQuickRedirect, false, 128946, new Class[]{ReplyTarget.class}, boolean.class);
                if (sendResult.isSupported) {
                    return (Boolean) sendResult.result;
                }
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                String content = replyTarget.getContent();
                // Null or blank text, including text of only spaces, is not sent; a toast is shown
                // and false is returned.
                if (content == null || TextUtils.isEmpty(content.trim())) {
                    ToastUtil.showToast(getContext(), AppProfile.getContext()
                            .getString(R.string.serviceuikit_customer_service_message_fragment_no_support_for_sending_empty_messages_));
                    return false;
                }
                // A reply target is taken from the extra map only when the value under the key is
                // a MessageReply; anything else sends a plain text message.
                Map<String, Object> extraMap = replyTarget.getExtraMap();
                MessageReply reply = null;
                if (extraMap != null) {
                    String key = Util.d("");
                    if (extraMap.containsKey(key)) {
                        Object object = extraMap.get(key);
                        if (object != null && object instanceof MessageReply) {
                            reply = (MessageReply) object;
                        }
                    }
                }
                IMMessage textMessage = CustomMessageBuilder
                        .createTextMessage(container.messageSession, content.toString(), reply);
                return container.proxy.sendMessage(textMessage);
            }

            @Override
            public void onAt() {

            }

            @Override
            public void onEmoji(boolean cancel) {

            }

            @Override
            public boolean onVoiceClick() {
                return false;
            }

        };
    }

    /**
     * After the base setup, starts loading the bound roles.
     */
    @Override
    public void getUnreadCountAndInit(RecentContact r, Container container, IMMessage anchor) {
        if (PatchProxy.proxy(new Object[]{r, container, anchor}, this, changeQuickRedirect, false, 128891, new Class[]{RecentContact.class, Container.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getUnreadCountAndInit(r, container, anchor);
        updateCurrentRole();
    }

    /**
     * Leaves the input panel with an empty action list.
     */
    @Override
    public void initActionList(Container container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 128892, new Class[]{Container.class}, Void.TYPE).isSupported) {
            return;
        }
        actions = new ArrayList<>();
    }

    /**
     * Changes the base input layout and adds the quick-ask and role-switch views. It needs
     * replyInputLayout, rootView and layoutPlayAudio to exist already.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //隐藏语音播放布局
        layoutPlayAudio.setVisibility(View.GONE);
        //修改input layout 填充边距
        View textMessageLayout = replyInputLayout.findViewById(R.id.textMessageLayout);
        textMessageLayout.setPadding(ScreenUtil.dip2px(9), textMessageLayout.getPaddingTop(), textMessageLayout.getPaddingRight(), textMessageLayout.getPaddingBottom());
        ViewGroup vgMessageListContainer = rootView.findViewById(R.id.message_activity_list_view_container);
        // Inflated with the list container as parent but not attached, so the view gets that
        // container's layout params; the cast below expects them to be FrameLayout params.
        View vQuickAsk = LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_bottom_quick_ask, vgMessageListContainer, false);
        vgSwitchRoleContainer = vQuickAsk.findViewById(R.id.fl_switch_role_container);
        vQuickAskLayout = vQuickAsk.findViewById(R.id.ll_quick_ask_layout);
        rvQuickAsk = vQuickAsk.findViewById(R.id.rv_quick_ask);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vQuickAsk.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        vgMessageListContainer.addView(vQuickAsk);


        ivSwitchRole = vQuickAsk.findViewById(R.id.iv_change_role);
        // Disabled until the first role list arrives; the bind-role observer enables it.
        ivSwitchRole.setEnabled(false);
        ivSwitchRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 128934, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the role dialog only when it exists and is not already visible, then
                // collapses the input panel so the two do not overlap.
                if (getFragmentManager() != null && switchRoleDialog != null && !switchRoleDialog.isVisible()) {
                    switchRoleDialog.show(getFragmentManager(), SwitchRoleDialog.class.getSimpleName());
                    shouldCollapseInputPanel();
                }
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            }
        });
        ivLoadingRole = vQuickAsk.findViewById(R.id.iv_cs_role_loading);
        roleLoadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.an_feed_following);
        ivLoadingRole.setAnimation(roleLoadingAnim);

        quickBarAdapter = new QuickBarAdapter();
        rvQuickAsk.setAdapter(quickBarAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQuickAsk.setLayoutManager(layoutManager);
        // Applies any interaction state set before the views existed, such as a token result that
        // came in early.
        if (isEnableInteract) {
            enableInteract();
        } else {
            disableInteract();
        }

        if (replyInputLayout != null) {
            replyInputLayout.setExtraView(vQuickAskLayout);
        }
    }

    /**
     * Disables the switch button, shows the spinner and observes the bound roles with the view
     * lifecycle. The spinner is stopped again in the observer.
     */
    private void updateCurrentRole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ivSwitchRole.setEnabled(false);
        ivLoadingRole.setVisibility(View.VISIBLE);
        roleLoadingAnim.start();
        csMessageViewModel.getBindRoles().observe(getViewLifecycleOwner(), getBindRoleListObserver());
    }

    private SwitchRoleDialog switchRoleDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 128884, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment shares the view model with anything else using
        // the same activity.
        csMessageViewModel = ViewModelProviders.of(getActivity()).get(CustomerServiceMessageViewModel.class);
    }


    /*------------------------事件--------start-----------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AskGMEvent askGMEvent) {
        // Ignores empty questions. When the text is to be shown and the question is not advanced,
        // a local message with role info is saved in sending state and the list scrolls down;
        // otherwise askGMSdk gets a null message.
        if (PatchProxy.proxy(new Object[]{askGMEvent}, this, changeQuickRedirect, false, 128912, new Class[]{AskGMEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(askGMEvent.question)) {
            return;
        }
        IMMessage message = null;
        if (askGMEvent.displayText && !askGMEvent.isAdvanceQuestion) {
            message = CustomMessageBuilder
                    .createTextMessage(messageSession.sessionId, SessionTypeEnum.P2P, askGMEvent.question);
            CSMessageHelper.addRoleInfo(mCurrRole, message);
            if (askGMEvent.isAdvanceQuestion) {
                CSMessageHelper.setIsAdvanceAsk(message);
            }
            message.setStatus(MsgStatusEnum.sending);
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(message, true, System
                    .currentTimeMillis());
            if (messageListPanel != null) {
                messageListPanel.scrollToBottom();
            }
        }
        askGMSdk(message, askGMEvent.question, askGMEvent.isAdvanceQuestion);
    }

    @Subscribe
    public void onEvent(ReceivedGMAnswerEvent event) {
        // Each answer received from the service is checked against the remind limits.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128917, new Class[]{ReceivedGMAnswerEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        checkCsaRemind(event.message);
    }

    @Subscribe
    public void onEvent(ShowRemoteImgsEvent event) {
        // Resets the shared viewer settings before loading the new URLs so earlier settings are
        // cleared, and does nothing for a null or empty list.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128918, new Class[]{ShowRemoteImgsEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.urls != null && event.urls.size() > 0) {
            ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
            setter.reset();
            setter.setImageUrls(event.urls);
            Sdks.serviceMediaSdk.goToSimpleRemotePreviewActivity(getContext(), setter, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResendAskEvent resendAskEvent) {
        // Asks again with the stored message and its content, keeping the advanced flag stored on
        // that message. Messages without content are ignored.
        if (PatchProxy.proxy(new Object[]{resendAskEvent}, this, changeQuickRedirect, false, 128913, new Class[]{ResendAskEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resendAskEvent.message == null || TextUtils.isEmpty(resendAskEvent.message.getContent())) {
            return;
        }
        boolean isAdvanceQuestion = CSMessageHelper.isAdvanceAsk(resendAskEvent.message);
        askGMSdk(resendAskEvent.message, resendAskEvent.message.getContent(),
                isAdvanceQuestion);
    }

    @Subscribe
    public void onEvent(SendCSAEvaluateEvent event) {
        // Sends a service rating when an aid is present. The observer removes itself after the
        // first result, so one rating gives one toast.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128916, new Class[]{SendCSAEvaluateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(event.aid)) {
            return;
        }

        final LiveData<Boolean> liveData = csMessageViewModel.sendCSAEvaluation(event.aid, event.feeling, event.remark, event.suggestion, event.qid);
        liveData.observe(this, new Observer() {
            public void onChanged(@Nullable Boolean success) {
                if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 128942, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // A null result counts as failure. On success the panel updates the rated message,
                // if one came with the event, before the toast.
                if (success != null && success) {
                    if (event.message != null && messageListPanel != null && messageListPanel instanceof CustomerServiceMessageListPanelEx) {
                        ((CustomerServiceMessageListPanelEx) messageListPanel).onCSAEvaluateStatusChange(event.message);
                    }
                    ToastUtil.showToast(getContext(), AppProfile.getContext()
                            .getString(R.string.serviceuikit_customer_service_message_fragment_evaluation_success));
                } else {
                    ToastUtil.showToast(getContext(), AppProfile.getContext()
                            .getString(R.string.serviceuikit_customer_service_message_fragment_evaluation_failure));
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128943, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((Boolean) o);
            }
        });

    }

    @Subscribe
    public void onEvent(SendIsGMHelpfulEvent event) {
        // Sends whether an answer helped, skipped when the answer is empty. The observer handles
        // one emission and ignores the value it gets.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128914, new Class[]{SendIsGMHelpfulEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(event.answer)) {
            return;
        }
        final LiveData<Boolean> liveData = csMessageViewModel.sendIsGMAnswerHelpful(event.question, event.question, event.isHelpful);
        liveData.observe(this, new Observer() {
            public void onChanged(@Nullable Boolean avoid) {
                if (PatchProxy.proxy(new Object[]{avoid}, this, changeQuickRedirect, false, 128940, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // Stores the rating on the message and updates the panel. A not-helpful rating
                // then runs the remind check, with no message, so no limit is lowered.
                if (event.message != null && messageListPanel != null && messageListPanel instanceof CustomerServiceMessageListPanelEx) {
                    CSMessageHelper.setSpriteEvaluate(event.message, event.isHelpful);
                    ((CustomerServiceMessageListPanelEx) messageListPanel).onAnswerEvaluateStatusChange(event.message, event.isHelpful);
                    if (!event.isHelpful) {
                        checkCsaRemind(null);
                    }
                }

            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128941, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((Boolean) o);
            }
        });
    }

    @Subscribe
    public void onEvent(ShowCSAEvaluateDialogEvent event) {
        // Shows the rating dialog for a non-empty aid. One dialog instance is reused with new
        // data, and both isAdded and the tag lookup stop it from being shown twice.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 128915, new Class[]{ShowCSAEvaluateDialogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(event.aid)) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (csaEvaluateDialog == null) {
                csaEvaluateDialog = CSAEvaluateDialog.newInstance(event.message, event.aid, event.qid);
            } else {
                csaEvaluateDialog.setData(event.message, event.aid, event.qid);
            }
            String tag = CSAEvaluateDialog.class.getSimpleName();
            if (!csaEvaluateDialog.isAdded() && fm.findFragmentByTag(tag) == null) {
                csaEvaluateDialog.show(fm, tag);
            }
        }
    }

    /*------------------------事件--------end------------------------*/

    @Override
    public void onReceiveNewMessage(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 128908, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the base handling, scrolls down once if any message not filtered out is of the
        // sprite type.
        super.onReceiveNewMessage(messages);
        boolean isNeedScroll = false;
        for (IMMessage message : messages) {
            if (MessageHelper.getInstance().filter(message)) continue;
            if (!isNeedScroll && CSMessageHelper.isSpriteType(message)) {
                isNeedScroll = true;
            }
        }
        if (isNeedScroll) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On the first resume before the greeting, reads the latest local messages to decide
        // whether to greet and clears the session's unread count.
        super.onResume();
        if (!haveSaidHello) {
            IMMessage emptyMessage = CustomMessageBuilder
                    .createEmptyMessage(messageSession.sessionId, messageSession.sessionType, 0L);
            Sdks.serviceIMSdk.msgService().queryMessageList(messageSession
                            .getSessionTypeValue(), emptyMessage,
                    QueryDirectionEnum.QUERY_OLD, 10, false, new RequestCallbackWrapper() {
                        public void onResult(int code, List<IMMessage> result,
                                             Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 128944, new Class[]{int.class, List.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The first entry of the result is treated as the latest message. An
                            // empty or null result means no history, so the greeting is due.
                            IMMessage latestMessage =
                                    result != null && result.size() > 0 ? result.get(0) : null;
                            shouldSayHello =
                                    latestMessage == null || shouldSayHello(latestMessage);
                            Sdks.serviceIMSdk.msgService()
                                    .clearUnread(messageSession.sessionType, messageSession.sessionId);
                        }

                        @Override
                        public void onResult(int code, Object data,
                                             Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), data, exception}, this, changeQuickRedirect, false, 128945, new Class[]{int.class, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onResult(code, (List<IMMessage>) data, exception);
                        }
                    });
        }
        // Refreshes roles on each resume once the input views exist, so a role changed elsewhere
        // is picked up when the user returns.
        if (replyInputLayout != null) {
            updateCurrentRole();
        }
    }

    /**
     * Stamps the current role onto the message, saves it locally and sends its content as a normal
     * question. The result is askGMSdk's, which is true once the ask has started.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 128909, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        CSMessageHelper.addRoleInfo(mCurrRole, message);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(message, true, System
                .currentTimeMillis());
        return askGMSdk(message, message.getContent(), false);
    }

    /**
     * Asks the view model to switch to the chosen role. Only a failed result is handled here: the
     * dialog shows a network message when offline, or a busy text with the result code and message
     * when online.
     */
    public void switchRole(RoleEntity roleEntity) {
        if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 128899, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        csMessageViewModel.switchRole(roleEntity).observe(this, new Observer() {
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 128952, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!result.isSuccess()) {
                    CommonDialog commonDialog = new CommonDialog(getActivity());
                    commonDialog.setTitle(AppProfile.getContext()
                            .getString(R.string.serviceuikit_customer_service_message_fragment_handover_failure));
                    if (!NetworkUtil.isNetAvailable(getActivity())) {
                        commonDialog.setContent(R.string.network_unavailable);
                    } else {
                        String appendStr = AppProfile.getContext()
                                .getString(R.string.serviceuikit_customer_service_message_fragment_busy_service_)
                                + result.getCode() + Util.d("") + result.getMessage();
                        commonDialog.setContent(appendStr);
                    }
                    commonDialog.show();
                }


            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128953, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((GLProtoResult) o);
            }
        });
    }


    /**
     * Wrong-role alert, built once in showSwitchAlertDialog and dismissed by the bind-role
     * observer when new roles arrive.
     */
    CommonDialog switchRoleAlertDialog = null;

    /**
     * Shows the alert, which cannot be cancelled. Cancel closes the activity, and the other button
     * posts an event to open the role screen for this chat's app key. It returns without a
     * context.
     */
    private void showSwitchAlertDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128905, new Class[0], Void.TYPE).isSupported || getContext() == null) {
            return;
        }
        if (switchRoleAlertDialog == null) {
            switchRoleAlertDialog = new CommonDialog(getContext());
            switchRoleAlertDialog.setCancelable(false);
            switchRoleAlertDialog.setCanceledOnTouchOutside(false);
            switchRoleAlertDialog.setContent(getString(R.string.cm_incorrect_role));
            switchRoleAlertDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 128960, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        getActivity().finish();
                    }
                    switchRoleAlertDialog.dismiss();
                }
            });
            switchRoleAlertDialog.setRightAction(getString(R.string.cm_bind_or_switch_role), R.color.themeColorPrimary,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 128935, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            String appKey = messageSession == null ? "" : CSMessageHelper.getAppKeyFromNimId(messageSession.sessionId);
                            EventbusUtil.post(new GoToGameRoleActivityEvent(appKey));
                            switchRoleAlertDialog.dismiss();
                            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                        }
                    });
        }
        // Skips show when the dialog is already on screen, since several role updates in a row can
        // call this.
        if (switchRoleAlertDialog != null && !switchRoleAlertDialog.isShowing()) {
            switchRoleAlertDialog.show();
        }
    }

    /**
     * Sends the greeting text as a normal question with no local message.
     */
    private void sayHello() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        askGMSdk(null,
                AppProfile.getContext().getString(R.string.serviceuikit_customer_service_message_fragment__wyds_crm_hello_), false);
    }

    /**
     * Decides whether to greet from the latest stored message. An empty sender, or a message
     * younger than 7,200,000 ms (two hours), means no greeting.
     */
    private boolean shouldSayHello(IMMessage latestMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{latestMessage}, this, changeQuickRedirect, false, 128887, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(latestMessage.getFromAccount())) {
            return false;
        } else if ((System.currentTimeMillis() - latestMessage.getTime()) < 7_200_000L) {
            return false;
        } else
            return latestMessage.getFromAccount().equals(messageSession.sessionId)
                    ? latestMessage.getStatus() == MsgStatusEnum.read
                    : true;
    }

    /**
     * Shows one loading dialog at a time. It can be cancelled, and cancelling finishes the
     * activity, so backing out during the token request leaves the chat.
     */
    private void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!DialogMaker.isShowing()) {
            DialogMaker.showLoadingDialog(getContext(), "",
                    true, false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 128954, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }
                    });
        }
    }

    /**
     * Observes the quick-ask items. A non-empty list fills the horizontal bar and an empty or null
     * list hides it; both cases scroll the list down.
     */
    private void updateQuickAskBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        csMessageViewModel.getQuickAsk().observe(this, new Observer() {
            public void onChanged(@Nullable ArrayList<CSQuickAskBean> items) {
                if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 128950, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (items != null && items.size() > 0) {
                    // Space is reserved only when the bar changes to visible: 40 dp bottom padding
                    // on the message list and a 50 dp bottom margin on the new-message tip, so
                    // they stay clear of the bar.
                    if (vQuickAskLayout.getVisibility() != View.VISIBLE) {

                        vQuickAskLayout.setVisibility(View.VISIBLE);
                        View vContainer = rootView.findViewById(R.id.messageListView);
                        vContainer.setPadding(vContainer.getPaddingLeft(),
                                vContainer.getPaddingTop(), vContainer.getPaddingRight(),
                                ScreenUtil.dip2px(40));
                        View vBtnBottomSE = rootView.findViewById(R.id.fl_bottom_new_message_tips);
                        ViewGroup.LayoutParams lp = vBtnBottomSE.getLayoutParams();
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams btnBottomSELP = (ViewGroup.MarginLayoutParams) lp;
                            btnBottomSELP.bottomMargin = ScreenUtil.dip2px(50);
                            vBtnBottomSE.setLayoutParams(btnBottomSELP);
                        }
                        if (messageListPanel != null) {
                            messageListPanel.scrollToBottom();
                        }
                    }
                    quickBarAdapter.setData(items);
                } else {
                    vQuickAskLayout.setVisibility(View.GONE);
                    if (messageListPanel != null) {
                        messageListPanel.scrollToBottom();
                    }
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 128951, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((ArrayList<CSQuickAskBean>) o);
            }
        });
    }

}
