/*
 * Supplies a view pager with fragment pages built by CpsHasDownloadFragment and
 * CpsMyBookGameFragment. The caller's title list sets both the page count and the tab titles.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.fragment.CpsHasDownloadFragment;
import com.netease.gl.servicegamecenter.cps.fragment.CpsMyBookGameFragment;

import java.util.List;

public class CpsManagerVpAdapter extends FragmentStatePagerAdapter {
    /**
     * Both title constants are read from string resources through the global context when the
     * class first loads, so that context must already exist by then.
     */
    public static final String CPS_HAS_DOWNLOAD = ContextProvider.getGlobalContext().getString(R.string.cps_has_download);
    public static final String CPS_HAS_BOOK = ContextProvider.getGlobalContext().getString(R.string.cps_has_book);

    private List<String> mTitleList;

    public CpsManagerVpAdapter(FragmentManager fm,List<String> titleList) {
        super(fm);
        mTitleList = titleList;
    }

    @Override
    public int getCount() {
        // The page count follows the title list size, while getItem builds fragments only for
        // positions 0 and 1.
        return mTitleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = CpsHasDownloadFragment.newInstance();
                break;
            case 1:
                fragment = CpsMyBookGameFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }


}
