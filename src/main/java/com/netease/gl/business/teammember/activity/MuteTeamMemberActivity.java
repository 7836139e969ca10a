/*
 * Gives the inherited team member selection screen a TeamMemberMuteFragment as its list fragment,
 * unless a Robust patch supplies another one.
 */
package com.netease.gl.business.teammember.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.teammember.fragment.TeamMemberMuteFragment;

public class MuteTeamMemberActivity extends TeamMemberSelectActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public BaseSelectListFragment getBaseSelectListFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11327, new Class[0], BaseSelectListFragment.class);
        // When a loaded patch handles this call, isSupported is true and the patch's fragment is
        // returned in place of a new mute fragment.
        if (proxyResult.isSupported) {
            return (BaseSelectListFragment) proxyResult.result;
        }
        return TeamMemberMuteFragment.newInstance();
    }
}
