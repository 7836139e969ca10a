/*
 * Shows one switch that mutes or unmutes every member of a game guild team and keeps it in step
 * with the server. A caller passes app key, guild id, role id, server and session id through
 * start. onCreate binds the layout, gets a MessageViewModel and reads those extras into fields.
 * init then wires the toolbar and the switch, and loads cached team info to set the switch's first
 * state. A tap looks up the user's nickname, checks a remote config switch on an IO thread, then
 * asks the team service to flip the mute state, and the switch moves only when the server
 * confirms.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangSilenceManageBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.cms.model.IMCmsConfig;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 全员禁言修改
 */
public class GameGangSilenceSettingActivity extends GLActivity {
    /**
     * Robust hot-patch hook: each method below first offers its arguments to PatchProxy.proxy and
     * returns early, using the patched result, when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGameGangSilenceManageBinding mBinding;
    /**
     * Holds the config-check subscription made on each tap and the team-info subscription from
     * init, so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MessageViewModel mMessageViewModel;
    /**
     * These five fields are set once by parseIntent from the launching intent, then read by the
     * tap handler and the cache query; each stays null when its extra is absent.
     */
    private String mAppKey;
    private String mGuildId;
    private String mRoleId;
    private String mServer;
    private String mSessionId;

    /**
     * Builds an explicit intent with the five values as string extras and starts the activity from
     * the given context; parseIntent must read each key back into the matching field.
     */
    public static void start(Context context, String appKey, String guildId, String roleId, String server, String sessionId) {
        if (PatchProxy.proxy(new Object[]{context, appKey, guildId, roleId, server, sessionId}, null, changeQuickRedirect, true, 5435, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameGangSilenceSettingActivity.class);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), roleId);
        intent.putExtra(Util.d(""), server);
        intent.putExtra(Util.d(""), sessionId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5436, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist and the extras must be parsed before init, because init attaches
        // listeners to mBinding's views and queries the view model with mAppKey, mGuildId and
        // mServer.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_gang_silence_manage);
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        parseIntent();
        init();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing here stops a pending config check or cache query from delivering into the
        // switch after the activity is gone.
        mCompositeDisposable.dispose();
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Extras are read only when an intent exists; otherwise every id field stays null.
        if (getIntent() != null) {
            mAppKey = getIntent().getStringExtra(Util.d(""));
            mGuildId = getIntent().getStringExtra(Util.d(""));
            mRoleId = getIntent().getStringExtra(Util.d(""));
            mServer = getIntent().getStringExtra(Util.d(""));
            mSessionId = getIntent().getStringExtra(Util.d(""));
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toolbar's back arrow only closes the screen.
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5445, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        mBinding.muteAll.setToggleClicked(view -> {
            ViewClickTracker.trackViewOnClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5441, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loading dialog opens before any async work; it is closed in the refusal branch
            // below and in each team-service callback.
            DialogMaker.showLoadingDialog(GameGangSilenceSettingActivity.this);

            // current state; the requested state is the opposite
            boolean isMute = mBinding.muteAll.isToggleSelected();
            // Finds the user's own role in the shared chat-role cache by matching its role id to
            // mRoleId; its nickname goes with the mute request, and an empty string is sent when
            // no cached role matches.
            ChatRoleEntity selfRole = ListUtils.find(GameGangHelper.sChatRoleListCache, e -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5444, new Class[]{ChatRoleEntity.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return e != null && TextUtils.equals(e.getRole(), mRoleId);
            });
            String roleName = selfRole != null ? selfRole.getNick() : "";

            // Runs on an IO thread and delivers on the main thread; it yields false only when the
            // config entity exists, its extension JSON parses to a non-null IMCmsConfig, and
            // allSilenceGameGangSwitch equals the fixed constant. Otherwise it yields true,
            // including when the config is missing.
            Disposable disposable = Rx2Creator.createObservable(() -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5443, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppConfigEntity config = ImSdks.serviceConfigSdk.configManager().getConfigEntity(GameGangSilenceSettingActivity.this, 70);
                if (config != null) {
                    IMCmsConfig cmsConfig = JsonUtil.fromJson(config.getExtString(), IMCmsConfig.TYPE_TOKEN);
                    if (cmsConfig != null && Util.d("").equals(cmsConfig.allSilenceGameGangSwitch)) {
                        return false;
                    }
                }
                return true;
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(hasPermission -> {
                if (PatchProxy.proxy(new Object[]{(byte) (isMute ? 0 : 1), roleName, hasPermission}, this, changeQuickRedirect, false, 5442, new Class[]{boolean.class, String.class, Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only turning mute on is gated. With the switch off (isMute false) and the check
                // returning false, the dialog closes and a toast appears without any request. With
                // the switch on (isMute true), the unmute request is sent whatever the check says;
                // a mute request is also sent when the check returns true or null.
                if (hasPermission != null && !hasPermission && !isMute) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(GameGangSilenceSettingActivity.this, Util.d(""));
                } else {
                    // Requests the opposite of the displayed state, so a tap on a switch that
                    // shows off sends true.
                    Sdks.serviceIMSdk.teamService().muteAllGameGangMembers(!isMute, mAppKey, mGuildId,
                            mRoleId, mServer, roleName, new RequestCallback<Void>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Void param) {
                                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 5446, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DialogMaker.dismissProgressDialog();
                                    // On success the switch flips from what it displays now, so it
                                    // shows the state just requested.
                                    mBinding.muteAll.setToggle(!mBinding.muteAll.isToggleSelected());
                                    // Logs an event tagged with the group id derived from
                                    // mSessionId; the last attribute picks one of two constants by
                                    // whether mute was turned on (!isMute true) or off.
                                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                            Util.d(""),
                                            GlGameChatHelper.getGroupId(mSessionId),
                                            Util.d(""),
                                            Util.d(""),
                                            Util.d(""),
                                            !isMute ? Util.d("") : Util.d(""));
                                }

                                @Override
                                public void onFailed(int code) {
                                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 5447, new Class[]{int.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Both failure callbacks only close the dialog and show the
                                    // same retry message; the switch is left unchanged, so it
                                    // still shows the last confirmed state.
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(GameGangSilenceSettingActivity.this, R.string.load_system_busy_retry);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5448, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(GameGangSilenceSettingActivity.this, R.string.load_system_busy_retry);
                                }
                            });
                }
            });
            // Each tap adds its own subscription to the container, so repeated taps each run their
            // own check and request.
            mCompositeDisposable.add(disposable);

        });

        // Sets the switch's starting state from cached team info for this app key, guild and
        // server; a null info leaves the layout's default. The empty error consumer swallows
        // failures, which also keeps RxJava from raising OnErrorNotImplementedException.
        Disposable disposable = mMessageViewModel.getGameGuildTeamInfoCache(mAppKey, mGuildId, mServer)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(info -> {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5440, new Class[]{GameGuildTeamInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (info != null) {
                        mBinding.muteAll.setToggle(info.isAllSilence());
                    }
                }, throwable -> {
                });
        mCompositeDisposable.add(disposable);
    }
}
