/*
 * Opens the discover-friend screen with a user list from the caller. start passes a JSON string
 * plus two fixed extras, and initExtra parses that string into RecommendUserEntity objects.
 * getContainerFragment then hands the parsed list to a new FixedDiscoverFriendFragment. The list
 * is shared only through the source field, so the fragment receives data only if initExtra ran
 * before it. Each method first checks for a Robust patch.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.ui.fragment.FixedDiscoverFriendFragment;
import com.netease.xcrash.Util;

import java.util.List;

public class FixedDiscoveryFriendActivity extends DiscoverFriendActivity {
    public static final String EXTRA_SOURCE = "source";
    // Robust hotfix redirect; every method first offers its call to a loaded patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until initExtra parses a non-empty array; it stays null if the extra is missing, empty,
     * or not a JSON array.
     */
    private List<RecommendUserEntity> source;

    public static void start(Activity activity, String source) {
        if (PatchProxy.proxy(new Object[]{activity, source}, null, changeQuickRedirect, true, 132502,
                new Class[]{Activity.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, FixedDiscoveryFriendActivity.class);
        // The string is stored as given; initExtra later reads it with getAsJsonArray, so callers
        // must pass a JSON array.
        intent.putExtra(Util.d(""), source);
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), false);
        activity.startActivity(intent);
    }

    @Override
    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132503, new Class[0], void.class).isSupported) {
            return;
        }
        // Parent extras are read first, then this subclass adds the user list.
        super.initExtra();
        if (getIntent() != null) {
            String data = getIntent().getStringExtra(Util.d(""));
            if (!TextUtils.isEmpty(data)) {
                // Malformed JSON or a non-array value throws here. The catch only prints the stack
                // trace, leaving source null instead of ending the screen.
                try {
                    source = JsonUtil.fromJson(new JsonParser().parse(data).getAsJsonArray(), RecommendUserEntity.LIST_TYPE_TOKEN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public GLFragment getContainerFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132504,
                new Class[0], GLFragment.class);
        if (result.isSupported) {
            return (GLFragment) result.result;
        }
        // Each call builds a new fragment with whatever source holds at that moment, which may be
        // null.
        FixedDiscoverFriendFragment fragment = new FixedDiscoverFriendFragment();
        fragment.setSource(source);
        return fragment;
    }
}
