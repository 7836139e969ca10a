/*
 * Sets up the shared team member selection screen for removing members. TeamMemberSelectActivity
 * gets a TeamMemberRemoveFragment as its list, and the page is reported with a NullParams
 * page-view record. Each override first offers the call to a Robust patch and uses its own result
 * only when no patch handles it.
 */
package com.netease.gl.business.teammember.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.teammember.fragment.TeamMemberRemoveFragment;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.xcrash.Util;

public class RemoveTeamMemberActivity extends TeamMemberSelectActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public BaseSelectListFragment getBaseSelectListFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11328, new Class[0], BaseSelectListFragment.class);
        if (proxyResult.isSupported) {
            return (BaseSelectListFragment) proxyResult.result;
        }
        // A new fragment instance is built on each call rather than cached.
        return TeamMemberRemoveFragment.newInstance();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // The page name comes from Util.d and is not written as a literal in this class.
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
