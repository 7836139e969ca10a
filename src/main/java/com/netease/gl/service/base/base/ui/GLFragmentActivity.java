/*
 * Activity that shows one GLFragment in R.id.fragment_container. onCreate sets the container
 * layout, then initFragment either reuses the fragment restored under the page tag or builds a new
 * one from the intent extras. addOrReplaceFragment then puts that fragment in place and records it
 * in mCurrentFragment. Subclasses choose add or replace through isAddFragmentType and turn
 * restoring off through supportRestore.
 */
package com.netease.gl.service.base.base.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

/**
 * Fragment容器
 *
 * 业务方需要实现buildFragment来提供需要的GLFragment
 */

public abstract class GLFragmentActivity extends GLActivity {
    private static final String FRAGMENT_TAG = "GL-Fragment-Page";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
    * 当前的页面fragment
    */
    protected GLFragment mCurrentFragment = null;

    /**
     * 创建当前的Fragment
     * @param extra 上一个界面传递过来的Bundle对象
     */
    @NonNull
    public abstract GLFragment buildFragment(@Nullable Bundle extra);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 85226, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The layout is set before initFragment because that method places the fragment into this
        // container.
        setContentView(R.layout.activity_fragment_container);
        initFragment(bundle);
    }

    /**
     * 使用什么方式来展示Fragment
     *
     * @return true 使用Add方式，false使用replace方式
     */
    public boolean isAddFragmentType() {
        return false;
    }

    /**
     * 是否支持恢复Fragment，即销毁重建后，之前的Fragment对象是否需要重建
     *
     * @return true则支持恢复，否则不支持
     */
    public boolean supportRestore() {
        return true;
    }

    public void initFragment(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 85227, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = null;
        // The lookup happens only when recreating from saved state with restore on; a first launch
        // always builds a new fragment.
        if (bundle != null && supportRestore()) {
            fragment = getSupportFragmentManager().findFragmentByTag(Util.d(""));
        }

        // instanceof also rejects null, so a missing fragment or one of another type falls back to
        // buildFragment.
        if (fragment instanceof GLFragment) {
            addOrReplaceFragment((GLFragment)fragment);
        } else {
            addOrReplaceFragment(buildFragment(getIntent().getExtras()));
        }

    }

    public void addOrReplaceFragment(GLFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 85228, new Class[]{GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded first, in every branch.
        mCurrentFragment = fragment;
        if (isAddFragmentType()) {
            // The tag is given only with restore on, because initFragment finds the fragment by
            // it; an untagged page is not found and is rebuilt.
            if (supportRestore()) {
                addFragment(R.id.fragment_container, fragment, Util.d(""));
            } else {
                addFragment(R.id.fragment_container, fragment);
            }

        } else if (supportRestore()) {
            replaceFragment(R.id.fragment_container, fragment, Util.d(""));
        } else {
            replaceFragment(R.id.fragment_container, fragment);
        }

    }
}
