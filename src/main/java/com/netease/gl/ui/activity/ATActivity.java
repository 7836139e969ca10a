/*
 * Hosts a list fragment and two search fragments in a single container. It starts with the list,
 * and when the fragment view model reports a switch it pushes a local or a remote search fragment
 * onto the back stack. currentFragment records the fragment most recently placed, so back handling
 * can treat remote search differently. finish posts an AtActivityFinishEvent on the event bus
 * after the activity finishes. Each method first offers the call to a registered hot patch and
 * skips its own body when the patch handles it.
 */
package com.netease.gl.ui.activity;

import com.netease.gl.ui.fragment.ATListFragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.event.AtActivityFinishEvent;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.ui.fragment.ATRemoteSearchFragment;
import com.netease.gl.ui.fragment.ATSearchFragment;
import com.netease.gl.ui.fragment.vm.ATFragmentVM;
import com.netease.xcrash.Util;

public class ATActivity extends GLActivity implements ATFragmentVM.OnFragmentSwitchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 132381, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // currentFragment is assigned inline, so it names the fragment just placed into the
        // container.
        replaceFragment(R.id.fragment_container, currentFragment = ATListFragment.newInstance());
    }

    /**
     * Set only when a fragment is placed, in onCreate, onSearchShow and onRemoteSearchShow;
     * popping the back stack does not change it.
     */
    public GLFragment currentFragment;

    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 132379, new Class[]{Context.class}, Void.TYPE).isSupported) {
            context.startActivity(new Intent(context, ATActivity.class));
        }
    }

    public static void start(Fragment fragment, int requestCode) {
      if (!PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, null, changeQuickRedirect, true, 132380, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The result comes back to the fragment under requestCode; a back press in remote
            // search returns RESULT_CANCELED.
            fragment.startActivityForResult(new Intent(fragment.getContext(), ATActivity.class), requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132384, new Class[0], Void.TYPE).isSupported) {
            // From remote search, back closes the whole activity with RESULT_CANCELED instead of
            // popping to the previous fragment; any other fragment gets the default back handling.
            if (currentFragment instanceof ATRemoteSearchFragment) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132385, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            // Posted after super.finish on every unpatched finish, including the remote-search
            // back press, so subscribers learn that this screen is closing.
            EventbusUtil.post(new AtActivityFinishEvent());
        }
    }

    @Override
    public void onSearchShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132382, new Class[0], Void.TYPE).isSupported) {
            // Added to the back stack, so the default back handling pops it and shows the previous
            // fragment again.
            addFragmentToBackStack(R.id.fragment_container, currentFragment = ATSearchFragment.newInstance());
        }
    }

    @Override
    public void onRemoteSearchShow(String input) {
        if (!PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 132383, new Class[]{String.class}, Void.TYPE).isSupported) {
            // input is handed to the remote search fragment's factory; back from this fragment
            // finishes the activity rather than popping it.
            addFragmentToBackStack(R.id.fragment_container, currentFragment = ATRemoteSearchFragment.newInstance(input));
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132386, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        // The page-view record is built with a NullParams instance.
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
