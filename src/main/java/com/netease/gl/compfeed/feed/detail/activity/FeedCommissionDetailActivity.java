/*
 * Shows a recommendation detail screen. start packs a query JSON string into an intent; onCreate
 * inflates the data-bound layout and then calls init, which wires the back arrow, shows the parsed
 * query's title and hosts a FeedCommissionFragment built from the same JSON. The raw JSON stays in
 * queryJson so buildPageInfo can attach it to page-view logging through RecommendQueryParams. init
 * depends on onCreate having set mBinding first.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ActivityRecommendationDetailLayoutBinding;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendQuery;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 类描述: 推荐详情页面
 */
public class FeedCommissionDetailActivity extends GLActivity {
    /**
     * Data binding for the layout; null until onCreate calls DataBindingUtil.setContentView.
     */
    private ActivityRecommendationDetailLayoutBinding mBinding;
    public static final String KEY_QUERY_JSON = "key_query_json";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw query JSON from the launching intent, set in init and read by buildPageInfo, so it is
     * null if page info is built before init runs.
     */
    private String queryJson;

    private void init() {
        // When a Robust patch reports isSupported for this method, the patched code has already
        // run and the body below is skipped; the same guard wraps every method in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar's back arrow simply finishes this activity.
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackViewClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37099, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });


        queryJson = getIntent().getStringExtra(Util.d(""));
        // The parse can yield null, for example when the extra is missing; the title then keeps
        // its layout default, but the fragment is still added below.
        FeedRecommendQuery query = JsonUtil.fromJson(queryJson, FeedRecommendQuery.class);
        if (query != null) {
            mBinding.title.setText(query.title);
        }

        // The fragment gets the unparsed JSON string and does its own parsing.
        this.addFragment(R.id.fragment_container, FeedCommissionFragment.newInstance(queryJson));
    }

    public static void start(Context context, String queryStr){
        if (PatchProxy.proxy(new Object[]{context, queryStr}, null, changeQuickRedirect, true, 37094, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or null query launches nothing and reports nothing.
        if (queryStr != null && context != null){
            Intent intent = new Intent(context,FeedCommissionDetailActivity.class);
            intent.putExtra(Util.d(""), queryStr);
            context.startActivity(intent);
        }
    }


    @Override
    public PageViewInfo buildPageInfo() {
        PageViewInfo pageViewInfo = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37098, new Class[0], PageViewInfo.class);
        if (!proxyResult.isSupported) {
            // The page-view parameters carry the raw query JSON, which is null if init has not run
            // yet.
            RecommendQueryParams params = new RecommendQueryParams(Util.d(""), queryJson);
            pageViewInfo = new PageViewInfo(params);
        } else {
            pageViewInfo = (PageViewInfo) proxyResult.result;
        }
        return pageViewInfo;
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }


    /**
     * Logging parameter whose JSON form is the stored string itself, passed through toJsonString
     * unchanged rather than built from fields.
     */
    public static class RecommendQueryParams extends Param {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String jsonString;

        public RecommendQueryParams(String path, String jsonString) {
            super(path);
            this.jsonString = jsonString;
        }

        @Override
        public String toJsonString() {
            return this.jsonString;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37095, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recommendation_detail_layout);
            // The status bar color comes from getStatusBarColor, which returns transparent for
            // this screen.
            setSystemBarColor(this, this.getStatusBarColor());

            this.init();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37097, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Runs on every resume, so the router's current-fragment value is set again each time
            // the user returns to this screen.
            FeedRouter.router.activityPathHelperSetCurrentFragment(21);
        }
    }
}
