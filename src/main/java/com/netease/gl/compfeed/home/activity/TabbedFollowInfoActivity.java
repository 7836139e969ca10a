/*
 * Opens a screen that hosts a TabbedFollowInfoFragment. Each public static start overload packs
 * some of tab uid, nick, log flag and selected tab into a Bundle and passes it to the private
 * start(Context, Bundle), which copies it into the Intent. onCreate reads the same extras back and
 * hands all four to TabbedFollowInfoFragment.newInstance. The extra keys come from Util.d calls,
 * so the writers here and the reads in onCreate must stay in step.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.fragment.TabbedFollowInfoFragment;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

public class TabbedFollowInfoActivity extends GLActivity {
    public static final String TAB_UID = "tab_uid";
    public static final String NICK = "nick";
    public static final String NEED_LOG_USER_INFO = "need_log_user_info";
    public static final String SEL_TAB = "select_tab";
    /**
     * Every method passes this Robust field to PatchProxy.proxy; when a loaded patch handles the
     * call, the result's isSupported is true and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every public overload ends here, so any extra they set is delivered only through putExtras
     * on this Intent.
     */
    private static void start(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, null, changeQuickRedirect, true, 58489, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) return;
        Intent intent = new Intent(context, TabbedFollowInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Leaves nick and the selected tab unset, so onCreate reads them as null.
     */
    public static void start(Context context, String tabUid) {
        if (PatchProxy.proxy(new Object[]{context, tabUid}, null, changeQuickRedirect, true, 58493, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) return;
        start(context, tabUid, false);
    }

    /**
     * The boolean is boxed as a Byte (1 or 0) only for the patch check; the real value goes into
     * the bundle.
     */
    public static void start(Context context, String tabUid, boolean needLogUserInfo) {
        if (PatchProxy.proxy(new Object[]{context, tabUid, new Byte((byte) (needLogUserInfo ? 1 : 0))}, null, changeQuickRedirect, true, 58490, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        Bundle bundle = new Bundle();
        // The key comes from Util.d rather than from the constants above; onCreate reads with
        // matching Util.d calls, so a key change must be made on both sides.
        bundle.putString(Util.d(""), tabUid);
        bundle.putBoolean(Util.d(""), needLogUserInfo);
        start(context, bundle);
    }

    public static void start(Context context, String tabUid, String nick, boolean needLogUserInfo) {
        if (PatchProxy.proxy(new Object[]{context, tabUid, nick, new Byte((byte) (needLogUserInfo ? 1 : 0))}, null, changeQuickRedirect, true, 58491, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), tabUid);
        bundle.putString(Util.d(""), nick);
        bundle.putBoolean(Util.d(""), needLogUserInfo);
        start(context, bundle);
    }

    /**
     * The only overload that sets all four extras.
     */
    public static void start(Context context, String tabUid, String nick, boolean needLogUserInfo, String selectedTab) {
        if (PatchProxy.proxy(new Object[]{context, tabUid, nick, new Byte((byte) (needLogUserInfo ? 1 : 0)), selectedTab}, null, changeQuickRedirect, true, 58492, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) return;
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), tabUid);
        bundle.putString(Util.d(""), nick);
        bundle.putBoolean(Util.d(""), needLogUserInfo);
        bundle.putString(Util.d(""), selectedTab);
        start(context, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 58494, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Extras an overload did not set come back as null, and the log flag defaults to false,
        // matching the two-argument start.
        String tabUid = getIntent().getStringExtra(Util.d(""));
        String nick = getIntent().getStringExtra(Util.d(""));
        boolean needLogUserInfo = getIntent().getBooleanExtra(Util.d(""), false);
        String selectedTab = getIntent().getStringExtra(Util.d(""));

        // setContentView must run first so that R.id.fragment_container exists when the fragment
        // is added.
        addFragment(R.id.fragment_container, TabbedFollowInfoFragment.newInstance(tabUid, nick, needLogUserInfo, selectedTab));
    }
}
