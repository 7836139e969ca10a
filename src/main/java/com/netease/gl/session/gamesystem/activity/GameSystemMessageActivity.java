/*
 * Opens the game system chat screen and picks its message fragment by session type. start builds
 * the launch intent with the account and session type. For the GameSystem type only, it also
 * attaches a customization whose single options button opens
 * GameSystemQnHomelandMessageInfoActivity for the session. onCreate reads the session type back
 * from the intent and sets the title, and simpleFragment uses that same stored type to choose
 * between the homeland and gang-manage fragments.
 */
package com.netease.gl.session.gamesystem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.fragment.SimpleMessageFragment;
import com.netease.gl.session.gamesystem.fragment.GameSystemGangManageMessageFragment;
import com.netease.gl.session.gamesystem.fragment.GameSystemQnHomelandMessageFragment;
import com.netease.gl.session.system.widget.DefaultP2SSessionCustomization;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class GameSystemMessageActivity extends BaseMessageActivity {

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public TFragment fragment() {
        return simpleFragment();
    }

    /**
     * A caller that is not an activity, such as a service or the application context, gets
     * FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from such a context
     * without it.
     */
    public static void start(Context context, String account, SessionTypeEnum sessionTypeEnum) {
        Intent intent = new Intent(context, GameSystemMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(Util.d(""), account);
        SessionCustomization customization = new DefaultP2SSessionCustomization();
        // Only the GameSystem type gets the options button and the customization extra; every
        // other type, including GameSystemGangManageNotification, launches with no customization
        // extra at all.
        if (sessionTypeEnum == SessionTypeEnum.GameSystem) {
            SessionCustomization.OptionsButton optionsButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    GameSystemQnHomelandMessageInfoActivity.start(context, sessionId);
                }
            };
            optionsButton.iconId = R.drawable.ic_chatroom_details;
            customization.buttons = new ArrayList<>();
            customization.buttons.add(optionsButton);

            intent.putExtra(Util.d(""), customization);
        }

        intent.putExtra(Util.d(""), sessionTypeEnum);
        // With CLEAR_TOP plus SINGLE_TOP, if this activity is already in the task, the activities
        // above it are cleared and the existing instance receives the new intent instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Session type taken from the launch intent; when the intent lacks it this stays null, no
     * title is set and simpleFragment returns null.
     */
    SessionTypeEnum mSessionTypeEnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set if the base class asks for the
        // fragment while it is being created.
        mSessionTypeEnum = (SessionTypeEnum) getIntent().getSerializableExtra(Util.d(""));

        super.onCreate(savedInstanceState);

        if (mSessionTypeEnum == SessionTypeEnum.GameSystem) {
            setTitle(AppProfile.getContext().getString(R.string.serviceuikit_qv_homeland_message_activity_message));
        } else if (mSessionTypeEnum == SessionTypeEnum.GameSystemGangManageNotification) {
            setTitle(AppProfile.getContext().getString(R.string.serviceuikit_qv_gang_message_activity_message));
        }
    }

    /**
     * Gives the chosen fragment the launch extras as its arguments, re-putting the session type
     * under its key, and mounts it in message_fragment_container. Returns null when the intent has
     * no extras or the type is neither GameSystem nor GameSystemGangManageNotification.
     */
    public SimpleMessageFragment simpleFragment() {
        SimpleMessageFragment simpleMessageFragment = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (mSessionTypeEnum != null) {
                extras.putSerializable(Util.d(""), mSessionTypeEnum);
            }

            if (mSessionTypeEnum == SessionTypeEnum.GameSystem) {
                simpleMessageFragment = new GameSystemQnHomelandMessageFragment();
            } else if (mSessionTypeEnum == SessionTypeEnum.GameSystemGangManageNotification) {
                simpleMessageFragment = new GameSystemGangManageMessageFragment();
            }

            if (simpleMessageFragment != null) {
                simpleMessageFragment.setArguments(extras);
                simpleMessageFragment.setContainerId(R.id.message_fragment_container);
            }
        }

        return simpleMessageFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }
}
