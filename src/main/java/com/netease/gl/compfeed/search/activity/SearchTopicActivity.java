/*
 * Hosts SearchTopicFragment in a single container, in one of two launch modes. start(Context)
 * opens search mode with a plain launch. start(GLFragment, int) opens post-feed mode and routes
 * the result to that fragment. The mode is written as an intent extra under the key returned by
 * Util.d. onCreate hands all intent extras to the fragment. finish plays an exit animation and
 * posts SearchTopicFinishEvent on the event bus.
 */
package com.netease.gl.compfeed.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.search.SearchTopicFragment;
import com.netease.gl.compfeed.search.event.SearchTopicFinishEvent;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

public class SearchTopicActivity  extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String EXTRA_ACTION = "extra_action";
    private static final int ACTION_SEARCH = 1;
    private static final int ACTION_POST_FEED = 2;

    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = -1;
    public static final String ENTITY_ITEM = "topic_item";

    /**
     * This is a static entry, so the patch hook gets null in place of an instance. No result comes
     * back to the caller.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 66672, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, SearchTopicActivity.class);
        intent.putExtra(Util.d(""), ACTION_SEARCH);
        context.startActivity(intent);
    }

    /**
     * The intent is built from the fragment's context, and startActivityForResult on the fragment
     * delivers the result to that fragment's onActivityResult under requestCode.
     */
    public static void start(GLFragment fragment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, null, changeQuickRedirect, true, 66671, new Class[]{GLFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), SearchTopicActivity.class);
        intent.putExtra(Util.d(""), ACTION_POST_FEED);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66675, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // The page-view record carries no parameters, only the name returned by Util.d.
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // overridePendingTransition takes effect only when called right after finish. No enter
        // animation is set, and the exit slides out with exit_from_top. The finish event is posted
        // after that.
        super.finish();
        overridePendingTransition(0, R.anim.exit_from_top);
        EventbusUtil.post(new SearchTopicFinishEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 66674, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This layout supplies the fragment_container view that the next lines fill.
        setContentView(R.layout.activity_fragment_container);
        // A missing intent or missing extras gives a null bundle, which is passed to the fragment
        // as is. When extras are present, the fragment receives the launch-mode extra among them.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        replaceFragment(R.id.fragment_container, SearchTopicFragment.instance(bundle));
    }

}
