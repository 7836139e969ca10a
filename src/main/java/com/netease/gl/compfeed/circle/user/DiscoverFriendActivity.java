/*
 * Hosts DiscoverFriendFragment inside a FloatActivity that runs either as a float opening from the
 * bottom or full screen. The mode is chosen by the inherited isFloat flag, which start also puts
 * into the Intent as a boolean extra. The static launchers all funnel into start, which packs the
 * mode, square id, title and tags as extras. initExtra reads those extras back into fields, and
 * getContainerFragment passes squareId and tags to the fragment. The float flag then selects the
 * header layout, whether a toolbar back button is wired, and the status string written into the
 * DiscoverFriendParam page-log parameter created by buildPageInfo.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.param.DiscoverFriendParam;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.service.base.base.ui.FloatActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class DiscoverFriendActivity extends FloatActivity {
    public static final String EXTRA_TITLE = "extra_title";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by initExtra from Intent extras; a field stays null when start left its extra out.
     */
    protected String squareId;

    protected String title;

    protected ArrayList<String> tags;

    /**
     * Reassigned every time getContainerFragment runs.
     */
    protected DiscoverFriendFragment fragment;


    /**
     * Passes an empty title and null tags, so neither is put into the Intent.
     */
    public static void startDiscoverFriendFloat(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 18056, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        start(activity, true, Util.d(""), "", null);
    }

    /**
     * Same call as the float launcher except that the mode is full screen.
     */
    public static void startDiscoverFriendFull(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 18057, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        start(activity, false, Util.d(""), "", null);
    }

    /**
     * Makes exactly the same call as startDiscoverFriendFull, so both open the identical
     * full-screen page.
     */
    public static void startRecommendFriend(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 18058, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        start(activity, false, Util.d(""), "", null);
    }

    public static void start(Activity activity, boolean isFloat, String squareId, String title, ArrayList<String> tags) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isFloat ? (byte) 1 : (byte) 0), squareId, title, tags}, null, changeQuickRedirect, true, 18059, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Everything from building the Intent to the transition sits inside a catch of Throwable,
        // so a failed launch is only printed and the caller continues without an exception.
        try {
            Intent intent = new Intent(activity, DiscoverFriendActivity.class);
            intent.putExtra(Util.d(""), isFloat);
            // Empty or null values are left out, so initExtra reads null for them.
            if (!TextUtils.isEmpty(squareId)) {
                intent.putExtra(Util.d(""), squareId);
            }
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(Util.d(""), title);
            }
            if (tags != null && !tags.isEmpty()) {
                intent.putStringArrayListExtra(Util.d(""), tags);
            }
            activity.startActivity(intent);
            // Only float mode overrides the transition, sliding in from the bottom while the
            // caller stays still; full mode keeps the default animation.
            if (isFloat)
                activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initExtra();
        Intent intent = getIntent();
        // A null Intent leaves all three fields null, and getContainerFragment then passes those
        // nulls to the fragment.
        if (intent != null) {
            squareId = intent.getStringExtra(Util.d(""));
            title = intent.getStringExtra(Util.d(""));
            tags = intent.getStringArrayListExtra(Util.d(""));
        }
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        try {
            // Expects the page param to be a DiscoverFriendParam. A different type or a missing
            // page info throws, and the catch only prints it, leaving status unchanged.
            DiscoverFriendParam param = (DiscoverFriendParam) getSinglePageInfo().param;
            if (isFloat)
                param.status = Util.d("");
            else
                param.status = Util.d("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GLFragment getContainerFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18062, new Class[0], GLFragment.class);
        if (result.isSupported) {
            return (GLFragment) result.result;
        }
        // Reads squareId and tags, so it only gets the launch values after initExtra has filled
        // them.
        fragment = DiscoverFriendFragment.newInstance(squareId, tags);
        return fragment;
    }

    @Override
    public int getHeaderLayoutId() {
        // Has no patch hook. The same isFloat flag decides in initHeaderView whether a toolbar is
        // looked up, so the full layout is the one expected to contain R.id.toolbar.
        return isFloat ? R.layout.layout_header_float : R.layout.layout_header_full;
    }

    @Override
    public void initHeaderView(View headerView) {
        if (PatchProxy.proxy(new Object[]{headerView}, this, changeQuickRedirect, false, 18063, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the full header gets a navigation listener; the float header gets no toolbar
        // handling here.
        if (!isFloat) {
            Toolbar toolbar = headerView.findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Tracking runs before the patch check, so the click is recorded even when a
                    // patch replaces the handler.
                    ViewClickTracker.trackViewOnClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18068, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Routes through onBackPressed so the toolbar button logs the same back event
                    // as the system back key.
                    DiscoverFriendActivity.this.onBackPressed();
                }
            });
        }
        // An empty title keeps whatever text the header layout already provides.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
    }


    @Override
    public void updateTopView(boolean isTop) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18064, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.updateTopView(isTop);
        try {
            DiscoverFriendParam param = (DiscoverFriendParam) getSinglePageInfo().param;
            // Rewrites the logged status each time the top state changes, after the base class has
            // handled it; it uses the same cast and catch as initView.
            param.status = !isTop ? Util.d("") : Util.d("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachRecyclerView(RecyclerView rvContainer) {
        if (PatchProxy.proxy(new Object[]{rvContainer}, this, changeQuickRedirect, false, 18065, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.layoutMain.attachRecyclerView(rvContainer);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the back event with this page's id before super handles the back press.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this));
        super.onBackPressed();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18067, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // initView and updateTopView cast the page param to DiscoverFriendParam, which matches the
        // type created here.
        return new PageViewInfo(new DiscoverFriendParam(Util.d(""), ""));
    }
}
