/*
 * Supplies the pages of a role info pager: a role feed page, plus an album page only when the
 * profile is the user's own and game roles are supported. Both fragments are built from the uid,
 * role and isSelf values given to the constructor. setPrimaryItem records the visible page when it
 * is a feed fragment, so getCurrent can hand its refreshable to the caller.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.gl.R;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.role.FeedListRolePageFragment;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.ui.fragment.RoleAlbumFragment;

public class GameRoleInfoAdapter extends FragmentPagerAdapter {

    public static final String IS_SELF = "is_self";

    private String uid;
    private boolean isSelf;
    private ChatRoleEntity roleEntity;
    private boolean isSupportGameRole;

    private RoleAlbumFragment roleAlbumFragment;
    private FeedListBaseFragment currentFragment;

    public GameRoleInfoAdapter(FragmentManager fm, String uid, ChatRoleEntity roleEntity, boolean isSelf, boolean isSupportGameRole) {
        super(fm);
        this.uid = uid;
        this.isSelf = isSelf;
        this.roleEntity = roleEntity;
        this.isSupportGameRole = isSupportGameRole;
    }

    @Override
    public Fragment getItem(int pos) {
        // Position 0 and any unexpected position give the feed page. FragmentPagerAdapter calls
        // getItem only when no fragment for that position exists yet.
        switch (pos) {
            case 0:
            default:
                return FeedListRolePageFragment.newInstance(uid, roleEntity, isSelf);
            case 1:
                return RoleAlbumFragment.newInstance(uid, roleEntity, isSelf);
        }
    }

    @Override
    public int getCount() {
        // One page unless both flags are true, so the album page at position 1 is reachable only
        // in that case.
        return isSelf && isSupportGameRole ? 2 : 1;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Only feed fragments replace currentFragment; if another kind becomes primary, the
        // previously recorded feed fragment stays.
        if (object instanceof FeedListBaseFragment) {
            currentFragment = (FeedListBaseFragment)object;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 get an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_adapter_role_dynamics);
                break;
            case 1:
                title = ContextProvider.getGlobalContext().getString(R.string.main_game_role_info_adapter_album);
                break;
            default:
                break;
        }
        return title;
    }

    public GLRefreshableLD getCurrent() {
        // Null until a feed fragment has been made primary.
        return currentFragment == null ? null : currentFragment.getRefreshable();
    }

    public String getUid() {
        return uid;
    }

    public ChatRoleEntity getRoleEntity() {
        return roleEntity;
    }

    public boolean isSelf() {
        return isSelf;
    }

}
