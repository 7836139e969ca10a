/*
 * Provides a screen for writing a gang broadcast and sending it either to everyone in a session or
 * to chosen users. onCreate binds the layout, registers for bus events, reads the session and gang
 * name from the intent, wires the views and loads a saved draft on an IO thread. The checkbox
 * decides the publish path: posting a GameGangBroadcastEvent for everyone, or sending one P2P text
 * message per chosen user. Chosen users come back from the selection screen through
 * GameGangSelectUserFinishEvent. finish() stores the edited text as a draft unless it was
 * published, and clears the stored draft otherwise.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.business.gamegroup.event.GameGangSelectUserFinishEvent;
import com.netease.gl.business.gamegroup.event.GangInfoUpdateEvent;
import com.netease.gl.business.gamegroup.log.GangBroadcastLogHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.FailWithBlackListHelper;
import com.netease.gl.session.gamegroup.event.GameGangBroadcastEvent;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameGangBroadcastActivity extends GLActivity {
    public static final String EXTRA_SESSION_ID = "extra_session_id";
    public static final String EXTRA_GANG_NAME = "extra_gang_name";
    /**
     * Set only after a publish click passes its checks; finish() reads it to choose between
     * keeping and clearing the draft.
     */
    private boolean mPublished;
    /**
     * Holds the draft-loading subscription so onDestroy can dispose it and stop a late result from
     * writing into the binding.
     */
    private Disposable mDisposable;

    private ActivityGameGangBroadcastBinding mBinding;
    /**
     * 指定接受人列表
     */
    public  static List<GangRoleInfoEntity> sSelectedRoleListCache;
    /**
     * Replaced as a whole by each selection event and null until the first one, which the publish
     * path treats as nobody to send to.
     */
    private List<GangRoleInfoEntity> mSelectedUsers;
    /**
     * 是否广播给所有人
     */
    private boolean mBroadcastAll;
    private String mSessionId;
    private String mGangName;

    /**
     * A null context returns quietly without starting anything.
     */
    public static void start(Context context, String sessionId, String gangName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameGangBroadcastActivity.class);
        intent.putExtra(Util.d(""), sessionId);
        intent.putExtra(Util.d(""), gangName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_gang_broadcast);
        EventbusUtil.register(this);
        parseIntent();
        initViews();
        initData();
    }

    private void initData() {
        // When the home repo is null the query yields an empty result, which the isEmpty check
        // ignores; errors go to an empty handler, so the field keeps its layout text.
        mDisposable = Rx2Creator.createObservable(() -> RepoHelper.getHomeRepo() != null ? RepoHelper.getHomeRepo().querySettingBlock(Util.d("")) : "")
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(broadcast -> {
                    if (!TextUtils.isEmpty(broadcast)) {
                        mBinding.etBroadcast.setText(broadcast);
                    }
                }, throwable -> { });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here and nulling the static cache keeps a finished instance from receiving
        // events or leaving a stale selection behind.
        EventbusUtil.unregister(this);
        sSelectedRoleListCache = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void parseIntent() {
        if (getIntent() != null) {
            mSessionId = getIntent().getStringExtra(Util.d(""));
            mGangName = getIntent().getStringExtra(Util.d(""));
        }
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.selectUserLayout.setOnClickListener(v -> GameGangBroadcastSelectUserActivity.start(GameGangBroadcastActivity.this));
        // Only the flag decides the publish path; users picked earlier stay in mSelectedUsers but
        // are ignored while the box is checked.
        mBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBroadcastAll = isChecked;
            if (isChecked) {
                mBinding.selectUserLayout.setClickable(false);
                mBinding.tvBroadcastSelectUserHint.setTextColor(ContextCompat.getColor(this, R.color.textColorThird));
                mBinding.tvSelectUser.setTextColor(ContextCompat.getColor(this, R.color.textColorThird));
            } else {
                mBinding.selectUserLayout.setClickable(true);
                mBinding.tvBroadcastSelectUserHint.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                mBinding.tvSelectUser.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary));
            }
        });
        mBinding.publish.setOnClickListener(v -> {

            // Blank text returns before mPublished is set, so the screen stays open.
            if (mBinding.etBroadcast.getText() == null || TextUtils.isEmpty(mBinding.etBroadcast.getText().toString())) {
                return;
            }
            String content = mBinding.etBroadcast.getText().toString();
            if (mBroadcastAll) {
                // Hands the session id and text to whatever subscribes to GameGangBroadcastEvent;
                // no message is sent from this method on this path.
                EventbusUtil.post(new GameGangBroadcastEvent(mSessionId, content));
            } else {
                // An empty or null selection returns without finishing, leaving the user on the
                // screen.
                if (CollectionUtil.isEmpty(mSelectedUsers)) {
                    return;
                }
                // Skips null users, empty uids and repeats: a selection of A, null, A, B sends two
                // messages, one to A and one to B.
                List<String> sendList = new ArrayList<>();
                for (GangRoleInfoEntity user : mSelectedUsers) {
                    if (user == null || TextUtils.isEmpty(user.getUid()) || sendList.contains(user.getUid())) {
                        continue;
                    }
                    sendList.add(user.getUid());
                    IMMessage msg = CustomMessageBuilder.createTextMessage(user.getUid(), SessionTypeEnum.P2P, content);
                    // Each message carries the current gang name. Only the failure callback acts,
                    // passing the code and the message to the blacklist helper.
                    Sdks.serviceIMSdk.msgService().sendGodLikeMessage(msg, false, mGangName, false, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                            new FailWithBlackListHelper(GameGangBroadcastActivity.this, null).sendFailWithBlackList(code, msg);
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                    // Logs once per message actually sent, using the uuid and content of the built
                    // message.
                    GangBroadcastLogHelper.logClickSend(mSessionId, GlGameChatHelper.getAppKey(mSessionId), msg.getUuid(), msg.getContent(), Util.d(""));
                }
            }
            // Set before finish() so that the stored draft is cleared rather than saved.
            mPublished = true;
            finish();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameGangSelectUserFinishEvent event) {
        // The list is kept both on this instance and in the static cache.
        this.mSelectedUsers = event.mSelectedUsers;
        sSelectedRoleListCache = mSelectedUsers;
        if (CollectionUtil.isNoEmpty(this.mSelectedUsers)) {
            // The label shows only the first user's nick, plus a suffix when more are chosen. If
            // that first entry or its nick is null, the label is empty even though other users are
            // selected.
            GangRoleInfoEntity entity = this.mSelectedUsers.get(0);
            StringBuilder sb = new StringBuilder();
            if (entity != null && entity.getNick() != null) {
                sb.append(entity.getNick());
                if (this.mSelectedUsers.size() > 1) {
                    sb.append(Util.d(""));
                }
            }
            mBinding.tvSelectUser.setText(sb.toString());
        } else {
            mBinding.tvSelectUser.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GangInfoUpdateEvent infoUpdateEvent){
        // A blank nick is ignored; a new one changes the name attached to later sends.
        if(!TextUtils.isEmpty(infoUpdateEvent.gangNick)){
            mGangName = infoUpdateEvent.gangNick;
        }
    }


    @Override
    public void finish() {
        // Example: leaving with "hello" unpublished saves "hello", which initData restores next
        // time. Leaving after a publish, or with blank text, clears the setting.
        super.finish();
        String key = Util.d("");
        if (mBinding.etBroadcast.getText() != null
                && !TextUtils.isEmpty(mBinding.etBroadcast.getText().toString())
                && !mPublished) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().updateSetting(key, mBinding.etBroadcast.getText().toString());
            }
        } else {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().updateSetting(key, "");
            }
        }
    }
}
