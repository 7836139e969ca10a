/*
 * Screen that loads and shows an announcement text for a group named by app key, server and gid.
 * start packs the three values into intent extras, and parseIntent reads them back into fields
 * that initData passes to the repository query, so parseIntent has to run before initData. The
 * query's LiveData is observed with this activity as lifecycle owner. On success the text goes
 * into the content view; on failure the error message is shown as a toast.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.databinding.ActivityGameGangAnnouncementBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameGangAnnouncementActivity extends GLActivity {

    private static final String GID = "";
    private static final String APP_KEY = "appKey";
    private static final String SERVER = "server";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before initViews runs and before the observer in initData fires, since both
     * use it.
     */
    private ActivityGameGangAnnouncementBinding mBinding;
    private String mAppKey;
    private String mServer;
    private String mGid;

    /**
     * Does nothing when context is null. The extra keys written here must match the ones
     * parseIntent reads, or the fields stay null.
     */
    public static void start(Context context, String appKey, String server, String gid) {
        if (PatchProxy.proxy(new Object[]{context, appKey, server, gid}, null, changeQuickRedirect, true, 5819, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, GameGangAnnouncementActivity.class);
            intent.putExtra(Util.d(""), appKey);
            intent.putExtra(Util.d(""), server);
            intent.putExtra(Util.d(""), gid);
            context.startActivity(intent);
        }
    }

    // Implemented in native code
    @Override
    public native void onCreate(@Nullable Bundle savedInstanceState);

    /**
     * getStringExtra yields null for an absent extra, so a screen started without start() queries
     * with null values.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mGid = getIntent().getStringExtra(Util.d(""));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pressing the toolbar's navigation icon closes the screen.
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5824, new Class[]{View.class}, Void.TYPE).isSupported) {
                finish();
            }
            // The click is reported whether or not a patch handled it
            ViewClickTracker.trackClick(v);
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the activity as lifecycle owner, results arrive only while it is started, and the
        // observer is removed when it is destroyed.
        RepoHelper.getChatExtRepo().queryGangAnnouncement(mAppKey, mServer, mGid).observe(this, new Observer<GLResult<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GLResult<String> glResult) {
                if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 5825, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result or a missing inner result is ignored, leaving the content view
                // unchanged.
                if (!(glResult == null || glResult.getResult() == null)) {
                    if (glResult.isSuccess()) {
                        mBinding.tvContent.setText(glResult.getSpecific());
                    } else {
                        ToastUtil.showToast(GameGangAnnouncementActivity.this, glResult.getResult().getMessage());
                    }
                }
            }
        });
    }
}
