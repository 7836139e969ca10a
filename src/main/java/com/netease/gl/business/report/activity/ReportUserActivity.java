/*
 * Hosts a single user-report screen. launch puts the reported user's id into an Intent, and
 * onCreate copies it into the arguments of a ReportUserFragment placed in the fragment container.
 * The activity closes itself when a ReportDoneEvent is posted on the event bus. It registers with
 * the bus in onCreate and unregisters in onDestroy, so it only hears that event while it exists.
 */
package com.netease.gl.business.report.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.report.event.ReportDoneEvent;
import com.netease.gl.business.report.fragment.ReportUserFragment;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportUserActivity extends GLActivity {

    public static final String KEY_REPORT_UID = "key_report_uid";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context, String uid) {
         // When a runtime patch is installed and claims this method, the patched version runs and
         // the body below is skipped; every method here starts with the same check.
         if(PatchProxy.proxy(new Object[]{context, uid}, null, changeQuickRedirect, true, 8855, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            {
                return;
            }
        Intent intent = new Intent(context, ReportUserActivity.class);
        // onCreate reads the id back under a key built by the same Util.d call with the same
        // argument, so the two calls must keep matching.
        intent.putExtra(Util.d(""), uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
         if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8852, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            {
                return;
            }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        EventbusUtil.register(this);
        String key = Util.d("");
        // The fragment gets this default when the Intent carries no such extra, for example when
        // the activity is started without going through launch.
        String uid = "";
        if (getIntent().hasExtra(key)) {
            uid = getIntent().getStringExtra(key);
        }
        ReportUserFragment fragment = new ReportUserFragment();
        Bundle arguments = new Bundle();
        arguments.putString(key, uid);
        fragment.setArguments(arguments);
        addFragment(R.id.fragment_container, fragment);
    }

    @Override
    public void onDestroy() {
         if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8853, new Class[0], Void.TYPE).isSupported)
            {
                return;
            }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * The event is delivered on the main thread, so finish() runs there; any posted
     * ReportDoneEvent closes this screen while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportDoneEvent event) {
         if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8854, new Class[]{ReportDoneEvent.class}, Void.TYPE).isSupported)
            {
                return;
            }
        finish();
    }
}
