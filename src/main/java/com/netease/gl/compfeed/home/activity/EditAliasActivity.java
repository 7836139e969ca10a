/*
 * A screen that hosts an EditAliasFragment inside a plain fragment-container layout. launch starts
 * it from a fragment for a result, passing the current alias as an intent extra. onCreate reads
 * that extra back under the same key and passes it to the fragment.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.fragment.EditAliasFragment;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

public class EditAliasActivity extends GLActivity {

    /**
     * The result goes back to the calling fragment's onActivityResult with requestCode;
     * fragment.getActivity is used for the intent, so the fragment must be attached.
     */
    public static void launch(Fragment fragment, String alias, int requestCode) {
        final Integer integer = new Integer(requestCode);
        if (PatchProxy.proxy(new Object[]{fragment, alias, integer}, null, changeQuickRedirect, true, 58373, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), EditAliasActivity.class);
        // The extra key comes from Util.d; onCreate reads it through the same call, so the two
        // must stay in step.
        intent.putExtra(Util.d(""), alias);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 58372, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Null when the activity is started without this extra, and that null is passed on to the
        // fragment.
        String alias = getIntent().getStringExtra(Util.d(""));
        // Calls replaceFragment with the container id from activity_fragment_container and a new
        // fragment for this alias.
        replaceFragment(R.id.fragment_container, EditAliasFragment.newInstance(alias));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
