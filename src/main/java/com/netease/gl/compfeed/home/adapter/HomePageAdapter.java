/*
 * Drives a profile page's tab pager by mapping each position to a tab type through supportTypeList
 * and returning one fragment per type. getItem goes through getFragmentFromSupportList, which
 * builds a fragment the first time a type is asked for and caches it in fragmentMap, with its
 * refreshable in refreshableLDMap, both keyed by type rather than position. The stream tab's
 * fragment is also kept in homePageFragment so that insertTopic, insertHomeFeedOrderInfos and
 * setDarkRoomedState can reach it. Changing the type list does not notify the pager, and
 * getItemPosition returning POSITION_NONE makes the pager rebuild its pages whenever it is
 * notified.
 */
package com.netease.gl.compfeed.home.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.gl.compfeed.circle.medal.UserMediaFragment;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.list.sub.home.HomeColumnFragment;
import com.netease.gl.compfeed.feed.list.sub.home.HomeComicFragment;
import com.netease.gl.compfeed.home.fragment.UserU5MapFragment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.proto.model.HomeFeedOrderEntity;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageAdapter extends FragmentPagerAdapter {
    private static final String TAG = "HomePageAdapter";

    public static final String IS_SELF = "is_self";
    public static final String IS_DARK_ROOMED = "is_dark_roomed";
    /**
     * Tab type ids, used as keys in fragmentMap and refreshableLDMap and stored in each Type.
     */
    public static final int TYPE_USER_STREAM = 0x000000;// 动态
    public static final int TYPE_USER_PHOTO = 0x000001; // 摄影库
    public static final int TYPE_USER_VIDEO = 0x000002; // 视频库
    public static final int TYPE_USER_COLUMN = 0x000003; // 专栏
    public static final int TYPE_MALL = 0x000004; // 商城

    public static final int TYPE_EGGPARTYMAP = 0x000005; // U5 地图
    public static final int TYPE_USER_COMIC = 0x000006; // 漫画
    /**
     * Bounds for the range check in getFragmentFromSupportList; a new type above TYPE_USER_COMIC
     * is rejected there unless TYPE_MAX is raised too.
     */
    public static final int TYPE_MIN = TYPE_USER_STREAM;
    public static final int TYPE_MAX = TYPE_USER_COMIC;

    /**
     * Holds no entry for TYPE_MALL or for types not yet built, so lookups here can return null.
     */
    private Map<Integer, GLRefreshableLD> refreshableLDMap = new HashMap<>();
    private SparseArray<GLFragment> fragmentMap = new SparseArray<>();
    @NonNull
    private List<Type> supportTypeList = new ArrayList<>();
    /**
     * Set only when the stream tab is built or fetched, so it stays null until the pager first
     * asks for that tab.
     */
    private FeedListHomePageFragment homePageFragment;

    private String uid;
    private String nick;
    private String feedId;

    private boolean isSelf;
    private boolean isDarkRoomed;

    public HomePageAdapter(FragmentManager fm, String uid, String feedId, String nick, boolean isSelf,
                           boolean isDarkRoomed, List<Type> supportTypeList) {
        super(fm);
        this.uid = uid;
        this.nick = nick;
        this.feedId = feedId;
        this.isSelf = isSelf;
        this.isDarkRoomed = isDarkRoomed;
        if (supportTypeList != null) {
            this.supportTypeList = supportTypeList;
        }
    }

    /**
     * Returns null for a position outside supportTypeList, because getTypeByPosition yields -1
     * there, which fails the range check.
     */
    private Fragment getFragmentFromSupportList(int position) {
        Fragment fragment = null;
        String message = Util.d("");
        LogUtil.d(Util.d(""), message + position);
        int type = getTypeByPosition(position);
        if (type < TYPE_MIN || type > TYPE_MAX) {
            return null;
        }
        switch (type) {
            case TYPE_EGGPARTYMAP:
                // instanceof is false for a missing entry, so this one test covers both "not built
                // yet" and "wrong type cached".
                if (fragmentMap.get(type) instanceof UserU5MapFragment) {
                    fragment = (UserU5MapFragment) fragmentMap.get(type);
                } else {
                    UserU5MapFragment userMapFragment = UserU5MapFragment.Companion.newInstance(uid);
                    fragmentMap.put(type, userMapFragment);
                    refreshableLDMap.put(type, userMapFragment.getRefreshable());
                    fragment = userMapFragment;
                }
                break;
            case TYPE_USER_STREAM:
                if (fragmentMap.get(type) != null) {
                    // Assigned on both branches so homePageFragment always points at the cached
                    // stream fragment, not a stale one.
                    fragment = homePageFragment = (FeedListHomePageFragment) fragmentMap.get(type);
                } else {
                    fragment = homePageFragment = FeedListHomePageFragment.newInstance(uid, nick, isSelf,
                            isDarkRoomed);
                    fragmentMap.put(type, homePageFragment);
                    refreshableLDMap.put(type, homePageFragment.getRefreshable());
                }
                break;
            case TYPE_USER_PHOTO:
                // Photo and video are separate cache entries of the same class; only the video one
                // is given feedId.
                if (fragmentMap.get(type) != null) {
                    fragment = (UserMediaFragment) fragmentMap.get(type);
                } else {
                    UserMediaFragment userMediaFragment = UserMediaFragment
                            .newInstance(uid, null, 0, 3);
                    fragmentMap.put(type, userMediaFragment);
                    refreshableLDMap.put(type, userMediaFragment.getRefreshable());
                    fragment = userMediaFragment;
                }
                break;
            case TYPE_USER_VIDEO:
                if (fragmentMap.get(type) != null) {
                    fragment = (UserMediaFragment) fragmentMap.get(type);
                } else {
                    UserMediaFragment mediaFragment = UserMediaFragment
                            .newInstance(uid, feedId, 1, 3);
                    fragmentMap.put(type, mediaFragment);
                    refreshableLDMap.put(type, mediaFragment.getRefreshable());
                    fragment = mediaFragment;
                }
                break;
            case TYPE_USER_COLUMN:
                if (fragmentMap.get(type) != null) {
                    fragment = (HomeColumnFragment) fragmentMap.get(type);
                } else {
                    HomeColumnFragment feedColumnFragment = HomeColumnFragment.newInstance(uid);
                    fragmentMap.put(type, feedColumnFragment);
                    refreshableLDMap.put(type, feedColumnFragment.getRefreshable());
                    fragment = feedColumnFragment;
                }
                break;
            case TYPE_MALL:
                // Not cached: a fresh fragment comes back on every call, and no refreshable is
                // recorded, so getCurrent and getCurrentFragment return null for this tab.
                fragment = Sdks.Companion.getCompfeedCbgSdk().createProductListFragmentForHomePage(uid);
                break;
            case TYPE_USER_COMIC:
                if (fragmentMap.get(type) != null) {
                    fragment = (HomeComicFragment) fragmentMap.get(type);
                } else {
                    HomeComicFragment mComicFragment = HomeComicFragment.newInstance(uid);
                    fragmentMap.put(type, mComicFragment);
                    refreshableLDMap.put(type, mComicFragment.getRefreshable());
                    fragment = mComicFragment;
                }
                break;
            default:
                return new Fragment();
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {

        return getFragmentFromSupportList(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return supportTypeList.size();
    }

    /**
     * No bounds check: a position outside the list throws IndexOutOfBoundsException.
     */
    public int getCurrentType(int position) {
        return supportTypeList.get(position).type;
    }

    /**
     * Returns null while the tab's fragment has not been built yet, and always for the mall tab.
     */
    public GLRefreshableLD getCurrent(int position) {
        int type = supportTypeList.get(position).type;
        return refreshableLDMap.get(type);
    }

    @Nullable
    public GLFragment getCurrentFragment(int position) {
        // Unlike getCurrent, an out-of-range position yields null here rather than an exception.
        Type typeItem = CollectionUtil.getItemOrNull(supportTypeList, position);
        if (typeItem == null) {
            return null;
        }
        int type = typeItem.type;
        return fragmentMap.get(type);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= 0 && position < supportTypeList.size() ? supportTypeList.get(position).title : "";
    }

    public int getTypeByPosition(int position) {
        return position >= 0 && position < supportTypeList.size() ? supportTypeList
                .get(position).type : -1;
    }

    /**
     * Returns the first index with a matching type, or -1 if absent; with types [0, 3, 6], asking
     * for 6 returns 2.
     */
    public int getTypeIndex(int type) {
        for (int i = 0; i < supportTypeList.size(); i++) {
            if (supportTypeList.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * feedId is not changed here, and fragments already in fragmentMap keep the arguments they
     * were built with; only fragments created afterwards see the new uid, nick and flags.
     */
    public void updateData(String uid, String nick, boolean isSelf, boolean isDarkRoomed, List<Type> supportTypeList) {
        this.uid = uid;
        this.nick = nick;
        this.isSelf = isSelf;
        this.isDarkRoomed = isDarkRoomed;
        // A null list leaves the adapter with no tabs.
        this.supportTypeList.clear();
        if (supportTypeList != null) {
            this.supportTypeList.addAll(supportTypeList);
        }
    }

    public void setSupportTypeList(List<Type> supportTypeList) {
        this.supportTypeList.clear();
        if (supportTypeList != null) {
            this.supportTypeList.addAll(supportTypeList);
        }
    }

    public void insertTopic(TopicEntity topic, RankUserEntity.RankingInfo rankingInfo) {
        if (homePageFragment != null) {
            homePageFragment.insertTopic(topic, rankingInfo);
        }
    }

    public void insertHomeFeedOrderInfos(List<HomeFeedOrderEntity.HomeFeedOrderInfo> homeFeedOrderInfos) {
        if (homePageFragment != null) {
            homePageFragment.insertHomeFeedOrderInfos(homeFeedOrderInfos);
        }
    }

    /**
     * The stored flag applies to a stream fragment built later; an already built one is updated
     * directly.
     */
    public void setDarkRoomedState(boolean isDarkRoomed) {
        this.isDarkRoomed = isDarkRoomed;
        if (homePageFragment != null) {
            homePageFragment.setDarkRoomedState(isDarkRoomed);
        }
    }

    public List<Type> getSupportTypeList() {
        return supportTypeList;
    }

    /**
     * Fields are package-private and read directly by the adapter; type should be one of the TYPE_
     * constants, and other values get no fragment.
     */
    public static final class Type {
        int type;
        String title;

        public Type(int type, String title) {
            this.title = title;
            this.type = type;
        }
    }
}
