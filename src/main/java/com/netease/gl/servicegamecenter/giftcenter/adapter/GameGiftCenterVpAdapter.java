/*
 * Supplies the tab pages of a ViewPager from a list of app config entries, giving one page per
 * entry and using the entry's name as the tab title. getItem chooses the fragment by comparing the
 * entry name with localized strings. An "all gifts" entry gets an AllGiftFragment built with the
 * app key list, and a launch-privilege entry gets a LaunchPrivilegeFragment. Because this is a
 * FragmentStatePagerAdapter, pages that scroll out of range can be destroyed and later rebuilt
 * through getItem.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.fragment.AllGiftFragment;
import com.netease.gl.servicegamecenter.giftcenter.fragment.LaunchPrivilegeFragment;

import java.util.ArrayList;
import java.util.List;

public class GameGiftCenterVpAdapter extends FragmentStatePagerAdapter {

    /**
     * These strings are resolved once, when the class is first loaded. The global context must
     * therefore exist by then, and a later language change does not update them.
     */
    private static final String ALL_GIFT =
            ContextProvider.getGlobalContext().getString(R.string.all_gifts);
    private static final String LAUNCH_PRIVI =
            ContextProvider.getGlobalContext().getString(R.string.launch_privi);
    private static final String LUCKY_TASK =
            ContextProvider.getGlobalContext().getString(R.string.lucky_task);
    private static final String COUPON_CENTER =
            ContextProvider.getGlobalContext().getString(R.string.coupon_center);

    private List<AppConfigEntity> mTitleList;
    private final ArrayList<String> appKeyList;

    public GameGiftCenterVpAdapter(FragmentManager fm, List<AppConfigEntity> list,
                                   ArrayList<String> appKeyList) {
        super(fm);
        this.mTitleList = list;
        this.appKeyList = appKeyList;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public Fragment getItem(int position) {

        AppConfigEntity entity = mTitleList.get(position);
        // Matching is done on the displayed name text, so a config entry is only recognised if its
        // name exactly equals the resource string in the current language.
        if (TextUtils.equals(ALL_GIFT, entity.name)) {
            return AllGiftFragment.newInstance(appKeyList);
        } else if (TextUtils.equals(LAUNCH_PRIVI, entity.name)) {
            return LaunchPrivilegeFragment.newInstance();
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the same name used for matching in getItem.
        return mTitleList.get(position).name;
    }
}
