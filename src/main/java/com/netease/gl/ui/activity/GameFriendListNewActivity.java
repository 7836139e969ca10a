/*
 * Hosts the friend list: start opens this activity, buildFragment supplies a
 * GameFriendListNewFragment built from the given bundle, and buildPageInfo reports the page
 * through NullParams under a fixed decoded name.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.GLFragmentActivity;
import com.netease.gl.ui.fragment.GameFriendListNewFragment;
import com.netease.xcrash.Util;

public class GameFriendListNewActivity extends GLFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 115857, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start activities
            // without it, as an Activity can; a null context throws here.
            context.startActivity(new Intent(context, GameFriendListNewActivity.class));
        }
    }

    @Override
    @NonNull
    public GLFragment buildFragment(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 115858, new Class[]{Bundle.class}, GLFragment.class);
        if (result.isSupported) {
            return (GLFragment) result.result;
        }
        return GameFriendListNewFragment.newInstance(bundle);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115859, new Class[0], PageViewInfo.class);
        // NullParams carries only a page name, so this page logs no extra parameters.
        return result.isSupported ? (PageViewInfo) result.result : new PageViewInfo(new NullParams(Util.decode("z8o=\n")));
    }
}
