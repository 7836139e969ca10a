/*
 * Hosts a guild management screen. A static starter packs the app key, guild, role, server and
 * session identifiers into an intent, and onCreate inflates the bound layout and reads them back
 * into fields. init then wires the toolbar back button to close the screen and the silence entry
 * to open a further settings screen with the same five values. Each method first offers its
 * arguments to PatchProxy and returns early when the call is reported supported, so its body runs
 * only when no redirect takes over.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.log.GroupSettingsParams;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangManageBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameGangManageActivity extends GLActivity {
    /**
     * Redirect handle consulted by every PatchProxy check in this class; each check passes its own
     * numeric index to tell the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGameGangManageBinding mBinding;
    private String mAppKey;
    private String mGuildId;
    private String mRoleId;
    private String mServer;
    private String mSessionId;


    /**
     * @param context context.
     * @param appKey appKey.
     * @param guildId 公会id
     * @param roleId 角色id
     * @param server 服务器id
     */
    public static void start(Context context, String appKey, String guildId, String roleId, String server, String sessionId) {
        if (PatchProxy.proxy(new Object[]{context, appKey, guildId, roleId, server, sessionId}, null, changeQuickRedirect, true, 5402, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each value goes under its own key, and parseIntent reads the extras back in the same
        // order, so a key changed here must change in parseIntent as well.
        Intent intent = new Intent(context, GameGangManageActivity.class);
        intent.putExtra(Util.d(""),appKey);
        intent.putExtra(Util.d(""),guildId);
        intent.putExtra(Util.d(""),roleId);
        intent.putExtra(Util.d(""),server);
        intent.putExtra(Util.d(""),sessionId);
        context.startActivity(intent);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5406, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // The page info is formatted from the app key, server and guild fields; if this runs
        // before parseIntent fills them, String.format writes them as "null".
        return new PageViewInfo(new GroupSettingsParams(Util.d(""), String.format(Util.d(""), mAppKey, mServer, mGuildId), Util.d("")));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5403, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which attaches listeners to its toolbar and silence
        // views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_gang_manage);

        parseIntent();
        init();
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent all five fields stay null, and the silence screen would then receive
        // nulls.
        if (getIntent() == null) {
            return;
        }
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
        mRoleId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mSessionId = getIntent().getStringExtra(Util.d(""));
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener((view) -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5408, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });


        // The lambda reads the fields at click time, so it forwards whatever parseIntent stored.
        mBinding.gangSettingSilence.setOnClickListener((view) -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5407, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            GameGangSilenceSettingActivity.start(this, mAppKey, mGuildId, mRoleId, mServer, mSessionId);
        });
    }
}
