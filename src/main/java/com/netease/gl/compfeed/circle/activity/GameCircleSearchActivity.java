/*
 * Opens a search screen that wraps a single GameCircleSearchFragment in a fragment container. The
 * start overloads pack either an int and a search text, or a circle id and a topic id, into the
 * intent. On first creation onCreate passes all intent extras to a new fragment as its arguments.
 * On recreation it looks the fragment up by tag instead, and creates a bare one without arguments
 * if none is found.
 */
package com.netease.gl.compfeed.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleSearchFragment;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

public class GameCircleSearchActivity extends GLActivity {

    private static final String FRAGMENT_TAG = "search_fragment";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike CycleModuleActivity.start, neither overload here checks its arguments for null.
     */
    public static void start(Context context, int entity, String searchText) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(entity), searchText}, null, changeQuickRedirect, true, 15858, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameCircleSearchActivity.class);
        intent.putExtra(Util.decode(""), entity);
        intent.putExtra(Util.decode(""), searchText);
        context.startActivity(intent);
    }

    public static void start(Context context, String circleId, String topicId) {
        if (PatchProxy.proxy(new Object[]{context, circleId, topicId}, null, changeQuickRedirect, true, 15857, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameCircleSearchActivity.class);
        intent.putExtra(Util.decode(""), circleId);
        intent.putExtra(Util.decode(""), topicId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15859, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container3);
        String fragmentTag = Util.decode("");
        // On recreation the fragment is looked up by tag rather than rebuilt from the intent; a
        // newly created fallback gets no arguments.
        if (savedInstanceState != null) {
            Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (tempFragment == null) {
                tempFragment = GameCircleSearchFragment.instance();
            }

            // The cast to GLFragment relies on whatever was found under this tag being a
            // GLFragment.
            addFragment(R.id.fl_fragment_container, (GLFragment) tempFragment, fragmentTag);
        } else {
            GameCircleSearchFragment fragment = GameCircleSearchFragment.instance();
            Intent intent = getIntent();
            if (intent != null) {
                // All extras, whichever overload put them, become the fragment's arguments as they
                // are.
                fragment.setArguments(intent.getExtras());
            }
            addFragment(R.id.fl_fragment_container, fragment, fragmentTag);
        }

    }
}
