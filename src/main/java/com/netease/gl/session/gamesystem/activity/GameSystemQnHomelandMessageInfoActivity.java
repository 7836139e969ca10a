/*
 * Settings screen for one game system session, with a do-not-notify toggle and three per-type
 * message toggles for that session. onCreate reads the session id from the intent, obtains the
 * MessageViewModel and inflates the binding before initView, because both init steps use all
 * three. Each toggle is first filled from observed data: the local notify flag from the friend
 * service, or the session's GameChatNewConfig. On click, a toggle sends the opposite of its
 * current state and flips itself only after the request reports success.
 */
package com.netease.gl.session.gamesystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameSystemQnHomelandMessageInfoBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.entity.GameChatNewConfig;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.xcrash.Util;

public class GameSystemQnHomelandMessageInfoActivity extends UI {

    /**
     * A setMessageNotify failure with this code shows the network error toast instead of the
     * settings-failed text.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;

    private static final String EXTRA_P2S_ACCOUNT_ID = "EXTRA_P2S_ACCOUNT_ID";
    private ActivityGameSystemQnHomelandMessageInfoBinding mBinding;
    /**
     * Session id from the launch intent; every friend-service and view-model call on this screen
     * is keyed by it.
     */
    private String mSessionId = "";
    private MessageViewModel mMessageViewModel;

    private void initView() {
        setTitle(AppProfile.getContext().getString(R.string.serviceuikit_qn_homeland_message_info_activity_message_settings));

        initNoAttention();

        initGameChatConfig();
    }


    private void initNoAttention() {
        // 初始化
        Sdks.serviceIMSdk.friendService()
                .isNeedMessageNotifyLocal(mSessionId)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // The toggle shows the inverse of the notify flag, so it is on when
                        // messages from this session should not notify.
                        mBinding.notifyNoAttention.setToggle(!aBoolean);
                    }
                });
        // 添加监听
        mBinding.notifyNoAttention.setToggleClicked(v -> {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_fail);
                return;
            }

            // The toggle is not flipped here; it moves to the new state only in onSuccess, so a
            // failed request leaves it showing the old value.
            final boolean nextCheckState = !mBinding.notifyNoAttention.isToggleSelected();
            Sdks.serviceIMSdk.friendService()
                    .setMessageNotify(mSessionId, nextCheckState, true, new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            mBinding.notifyNoAttention.setToggle(nextCheckState);
                            // Asks recent-contact lists to refresh so they reflect the changed
                            // notify setting.
                            EventbusUtil.post(new RecentContactRefreshEvent());
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == NETWORK_IS_NOT_AVAILABLE) {
                                ToastUtil.showLongToast(GameSystemQnHomelandMessageInfoActivity.this, R.string.network_fail);
                            } else {
                                ToastUtil.showLongToast(GameSystemQnHomelandMessageInfoActivity.this, AppProfile.getContext().getString(R.string.serviceuikit_message_info_activity_message_settings_failed));
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        });

        // Under the IM v2 test branch the row and its divider are hidden, though the observer and
        // click handler above stay attached.
        if (Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
            mBinding.notifyNoAttention.setVisibility(View.GONE);
            mBinding.includeDividerLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void initGameChatConfig() {
        // Observes the session's config so that the three toggles follow each new value the view
        // model publishes.
        mMessageViewModel.getGameChatNewConfig(Util.d(""), mSessionId)
                .observe(this, new Observer<GameChatNewConfig>() {
                    @Override
                    public void onChanged(@Nullable GameChatNewConfig gameChatNewConfig) {
                        setGameChatConfig(gameChatNewConfig);
                    }
                });

        // Each row is bound with its own config-type key, which is the key updateGameChatConfigNew
        // receives when that row is clicked.
        initGameConfigToggle(mBinding.plantMessage, Util.d(""));
        initGameConfigToggle(mBinding.buildMessage, Util.d(""));
        initGameConfigToggle(mBinding.visitMessage, Util.d(""));
    }

    /**
     * A null config, or a null value for one key, leaves the matching toggle as it was rather than
     * forcing it off.
     */
    private void setGameChatConfig(GameChatNewConfig gameChatNewConfig) {
        if (gameChatNewConfig == null) {
            return;
        }

        Boolean buildEnable = gameChatNewConfig.getConfigValue(Util.d(""));
        if (buildEnable != null) {
            mBinding.buildMessage.setToggle(buildEnable);
        }

        Boolean plantEnable = gameChatNewConfig.getConfigValue(Util.d(""));
        if (plantEnable != null) {
            mBinding.plantMessage.setToggle(plantEnable);
        }

        Boolean visitEnable = gameChatNewConfig.getConfigValue(Util.d(""));
        if (visitEnable != null) {
            mBinding.visitMessage.setToggle(visitEnable);
        }
    }

    /**
     * Shared click handling for the three config rows. After a network check, it requests the
     * opposite of the row's current state and observes the result pair: first says whether the
     * update succeeded, second carries an optional server message.
     */
    private void initGameConfigToggle(ChatSettingItem itemView, final String configType) {
        itemView.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetAvailable(GameSystemQnHomelandMessageInfoActivity.this)) {
                    ToastUtil.showLongToast(GameSystemQnHomelandMessageInfoActivity.this, R.string.network_fail);
                    return;
                }

                final boolean nextCheckState = !itemView.isToggleSelected();
                mMessageViewModel.updateGameChatConfigNew(mSessionId
                        , Util.d("")
                        , configType
                        , nextCheckState)
                        .observe(GameSystemQnHomelandMessageInfoActivity.this, new Observer<Pair<Boolean, String>>() {
                            @Override
                            public void onChanged(@Nullable Pair<Boolean, String> booleanStringPair) {
                                // On success the row takes the requested state; on failure the row
                                // stays put and the toast shows the returned message, or the
                                // generic settings-failed text when that message is empty.
                                if (booleanStringPair.first) {
                                    itemView.setToggle(nextCheckState);
                                } else {
                                    if (!TextUtils.isEmpty(booleanStringPair.second)) {
                                        ToastUtil.showLongToast(GameSystemQnHomelandMessageInfoActivity.this, booleanStringPair.second);
                                    } else {
                                        ToastUtil.showLongToast(GameSystemQnHomelandMessageInfoActivity.this, AppProfile.getContext().getString(R.string.serviceuikit_message_info_activity_message_settings_failed));
                                    }
                                }
                            }
                        });
            }
        });
    }

    private void parseIntentData() {
        mSessionId = getIntent().getStringExtra(Util.d(""));
    }

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, GameSystemQnHomelandMessageInfoActivity.class);
        // Only the session id is put in the intent, under the key that parseIntentData reads back.
        intent.putExtra(Util.d(""), sessionId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, whose first calls already pass mSessionId to the friend
        // service and the view model.
        parseIntentData();
        // Created before initView, which calls getGameChatNewConfig on it straight away.
        mMessageViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(MessageViewModel.class);

        mBinding = ActivityGameSystemQnHomelandMessageInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        initView();
    }
}
