/*
 * Hosts the system-message conversation. start() packs the account id and customization into an
 * intent, and fragment() turns those extras into a SystemMessageFragment. onCreate sets the title,
 * shows the do-not-disturb state and registers for events, and onDestroy unregisters. A type 2
 * SystemMsgRecentContactUpdateEvent refreshes the mute icon, and a CloseSystemMsgPageEvent closes
 * the screen.
 */
package com.netease.gl.session.system.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.system.event.CloseSystemMsgPageEvent;
import com.netease.gl.session.system.fragment.SystemMessageFragment;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息界面
 */
public class P2SMessageActivity extends BaseMessageActivity {

    /**
     * 启动系统消息界面
     */
    public static void start(Context context, String accountId, SessionCustomization customization) {
        Intent intent = new Intent(context, P2SMessageActivity.class);
        // Starting an activity from a non-activity context needs a new task, so the flag is set
        // only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), accountId);
        intent.putExtra(Util.d(""), customization);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of this screen already in the task and
        // removes anything above it, rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    public MessageFragment createMessageFragment() {
        Bundle extras = getIntent().getExtras();

        // Without extras there is no account to show, so null is returned and no fragment is
        // built.
        if (extras == null) {
            return null;
        }
        // The session type goes into the same bundle, so the fragment receives account,
        // customization and type as one set of arguments.
        extras.putSerializable(Util.d(""), SessionTypeEnum.System);
        MessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(extras);
        // The fragment is told which container in nim_message_activity it belongs in.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }

    @Override
    public TFragment fragment() {
        return createMessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppProfile.getContext().getString(R.string.serviceuikit_p2_s_message_activity_system_message));
        // sessionId is inherited from the base activity and is read here, after super.onCreate has
        // run.
        updateMuteState();
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * Observes the local notify flag for sessionId, bound to this activity's lifecycle. False
     * (notifications off) puts the do-not-disturb icon beside the toolbar title, while true passes
     * 0 instead.
     */
    private void updateMuteState() {
        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(sessionId).observe(this, aBoolean -> {
            if (!aBoolean) {
                ToolbarHelper.setTitleDrawableRight(this, getToolBar(), R.drawable.nim_ic_not_disturb);
            } else {
                ToolbarHelper.setTitleDrawableRight(this, getToolBar(), 0);
            }
        });
    }

    /**
     * Lets another screen close this page; handled on the main thread because finish() touches the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseSystemMsgPageEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemMsgRecentContactUpdateEvent event) {
        // P2SMessageInfoActivity posts type 2 after a mute change succeeds. Other types are
        // ignored.
        if (event.type == 2) {
            updateMuteState();
        }
    }
}
