/*
 * Hosts GroupChatListNewFragment inside the GLFragmentActivity frame. buildFragment creates the
 * fragment from the Bundle it is given, buildPageInfo reports the page with NullParams, and start
 * opens the activity with a bare Intent. Each method asks PatchProxy first and returns the patched
 * result when isSupported is true.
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
import com.netease.gl.ui.fragment.GroupChatListNewFragment;
import com.netease.xcrash.Util;

public class GroupChatListNewActivity extends GLFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public GLFragment buildFragment(Bundle bundle) {

        // A patched result is cast to GLFragment, so a patch must return that type for this screen
        // to load.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 132644, new Class[]{Bundle.class}, GLFragment.class);
        if (result.isSupported) {
            return (GLFragment) result.result;
        } else return GroupChatListNewFragment.newInstance(bundle);
    }

    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 132643, new Class[]{Context.class}, Void.TYPE).isSupported) {
            context.startActivity(new Intent(context, GroupChatListNewActivity.class));
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132645, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        } else return new PageViewInfo(new NullParams(Util.d("z8k=\n")));
    }
}
