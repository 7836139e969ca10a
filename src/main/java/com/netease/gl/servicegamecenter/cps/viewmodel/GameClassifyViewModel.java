/*
 * Builds the game-center classification data: a map from tab name to GameClassifyTab, where each
 * tab holds a list of typed view-holder rows. getGameClassifyData zips the tab list from
 * getGameClassifyTabList with three config results and the full game list, all read from the home
 * repo. It then fills each tab in one of three ways: themed groups of games matched by square id,
 * games in the tab's category that have an active online ZennoRio sorted by weight, or every game
 * in the tab's category. A refresh first runs the repo's cacheGameCenterConfig and then rebuilds
 * without refreshing. getGameClassifyTabs applies the same tab filtering as getGameClassifyTabList
 * but yields only names.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.giftcenter.model.GameClassifyTab;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * getHomeRepo comes from DefaultViewModel, and every data source used below is read through it;
 * the two private helpers read the same three sources, so their filtering rules match.
 */
public class GameClassifyViewModel extends DefaultViewModel {

    public static final String CLOUD_GAME_TAB = "";
    public static final String DEFAULT_TAB = "";
    public static final String DEFAULT_ID = "rec";
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; every method and lambda
     * except the constructor checks the proxy result first and returns it instead of running its
     * own body when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameClassifyViewModel(Application application) {
        super(application);
    }

    /**
     * Returns an Observable that emits one freshly built LinkedHashMap per zipped set of inputs;
     * isRefresh only decides whether the config cache step runs first.
     */
    public Observable<Map<String, GameClassifyTab>> getGameClassifyData(boolean isRefresh) {
        // A supported proxy result replaces the whole method body, including both the refresh path
        // and the zip below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 108794, new Class[]{boolean.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // On refresh, each emission of cacheGameCenterConfig is flat-mapped into a non-refresh
        // build, so the zip runs only after the cache step; passing false stops further recursion.
        if (isRefresh) {
            return getHomeRepo().cacheGameCenterConfig().flatMap(list -> {
                PatchProxyResult reloadResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 108805, new Class[]{List.class}, ObservableSource.class);
                if (reloadResult.isSupported) {
                    return (ObservableSource) reloadResult.result;
                }
                return getGameClassifyData(false);
            });
        }
        // zip pairs the nth emission of all five sources, so no map is emitted until every source
        // has emitted, and an error from any source ends the stream with that error. The three
        // config results are read by keys passed through Util.d and arrive as the theme, tab-items
        // and tab-value configs, in that order.
        return Observable.zip(getGameClassifyTabList(),
                getHomeRepo().getGameCenterConfigResult(Util.d("")),
                        getHomeRepo().getGameCenterConfigResult(Util.d("")),
                        getHomeRepo().getGameCenterConfigResult(Util.d("")),
                        getHomeRepo().getGameCenterList(),

                        (list, themeConfig, tabItemsConfig, tabValueConfig, allGameInfoList) -> {
                            PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{list, themeConfig, tabItemsConfig, tabValueConfig, allGameInfoList}, null, changeQuickRedirect, true, 108799, new Class[]{List.class, GLResult.class, GLResult.class, GLResult.class, List.class}, Map.class);
                            if (mapResult.isSupported) {
                                return (Map) mapResult.result;
                            }

                            // LinkedHashMap keeps tabs in tab-list order; a repeated tab name
                            // overwrites the earlier tab's data but keeps the position of its
                            // first insertion.
                            Map<String, GameClassifyTab> gameClassifyTabMap = new LinkedHashMap<>();
                            // When the game-center repo reports that the ZennoRio center is not
                            // shown, the tab list is handed to ListUtils.filter with a predicate
                            // that matches non-null entries whose name equals a configured key.
                            if (!RepoHelper.getGameCenterRepo().isShowZennoRioCenter()) {
                                ListUtils.filter(list, appConfigEntity -> {
                                    PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 108804, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                                    if (filterResult.isSupported) {
                                        return (Boolean) filterResult.result;
                                    }
                                    // Null tab entries never match the predicate.
                                    if (appConfigEntity == null) {
                                        return false;
                                    }
                                    return StringUtil.safeEquals(Util.d(""), appConfigEntity.name);
                                });
                            }
                            // Each tab builds its rows in a fixed order: an optional type-0 items
                            // row, then an optional type-1 value row, then the rows of whichever
                            // of the three branches below applies to the tab name.
                            for (AppConfigEntity appConfigEntity : list) {
                                List<BaseViewHolderData> baseViewHolderDataList = new ArrayList<>();
                                GameClassifyTab gameClassifyTab = new GameClassifyTab();
                                // Only the tab-items entry whose name equals the tab name is used,
                                // and only when its item list is non-empty; the whole matched
                                // entity becomes a single type-0 row.
                                if (tabItemsConfig.getSpecific() != null) {
                                    AppConfigEntity matchedEntity =
                                            ListUtils.find(tabItemsConfig.getSpecific().getItemList(),
                                                    configItem -> {
                                                        PatchProxyResult matchResult = PatchProxy.proxy(new Object[]{appConfigEntity, configItem}, null, changeQuickRedirect, true, 108803, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Boolean.TYPE);
                                                        if (matchResult.isSupported) {
                                                            return (Boolean) matchResult.result;
                                                        }
                                                        // Null config items are skipped so that the name
                                                        // comparison below cannot dereference null.
                                                        if (configItem == null) {
                                                            return false;
                                                        }
                                                        return TextUtils.equals(appConfigEntity.name, configItem.name);
                                                    });
                                    if (matchedEntity != null && CollectionUtil.isNoEmpty(matchedEntity.getItemList())) {
                                        BaseViewHolderData baseViewHolderData = new BaseViewHolderData(0, matchedEntity);
                                        baseViewHolderDataList.add(baseViewHolderData);
                                    }
                                }
                                // The tab-value config adds one type-1 row carrying the matched
                                // entry's value string; a match whose value is null or empty adds
                                // nothing.
                                if (tabValueConfig.getSpecific() != null) {
                                    AppConfigEntity matchedEntity =
                                            ListUtils.find(tabValueConfig.getSpecific().getItemList(),
                                                    configItem -> {
                                                        PatchProxyResult matchResult = PatchProxy.proxy(new Object[]{appConfigEntity, configItem}, null, changeQuickRedirect, true, 108802, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Boolean.TYPE);
                                                        if (matchResult.isSupported) {
                                                            return (Boolean) matchResult.result;
                                                        }
                                                        // Null config items are skipped here for the same
                                                        // reason as in the tab-items lookup.
                                                        if (configItem == null) {
                                                            return false;
                                                        }
                                                        return TextUtils.equals(appConfigEntity.name, configItem.name);
                                                    });
                                    if (matchedEntity != null && !TextUtils.isEmpty(matchedEntity.value)) {
                                        BaseViewHolderData baseViewHolderData = new BaseViewHolderData(1, matchedEntity.value);
                                        baseViewHolderDataList.add(baseViewHolderData);
                                    }
                                }
                                // Themed branch: each non-null theme entry adds a type-1 header
                                // with its name, followed by type-2 rows for its sub-items. For
                                // example, a theme with sub-items X and Y, both matching games,
                                // yields a header row, then X's game, then Y's game.
                                if (TextUtils.equals(appConfigEntity.name, Util.d(""))) {
                                    // The theme items are copied into a local list, so a null
                                    // specific or an empty item list leaves the loop with nothing
                                    // to add.
                                    List<AppConfigEntity> appConfigEntityList = new ArrayList<>();
                                    if (themeConfig.getSpecific() != null && CollectionUtil.isNoEmpty(themeConfig.getSpecific().getItemList())) {
                                        appConfigEntityList.addAll(themeConfig.getSpecific().getItemList());
                                    }
                                    for (AppConfigEntity typeAppConfig : appConfigEntityList) {
                                        BaseViewHolderData baseViewHolderData = null;
                                        // A null theme entry is skipped entirely, so it gets no
                                        // header and no game rows.
                                        if (typeAppConfig != null) {
                                            baseViewHolderData = new BaseViewHolderData(1, typeAppConfig.name);
                                            baseViewHolderDataList.add(baseViewHolderData);
                                        } else {
                                            continue;
                                        }
                                        if (CollectionUtil.isNoEmpty(typeAppConfig.getItemList())) {
                                            for (AppConfigEntity subTypeConfig : typeAppConfig.getItemList()) {
                                                if (subTypeConfig != null) {
                                                    // A sub-item's value is compared with each game's
                                                    // square id; a sub-item with no matching game adds
                                                    // no row.
                                                    GameInfoEntity target = ListUtils.find(allGameInfoList, gameInfoEntity -> {
                                                        PatchProxyResult matchResult = PatchProxy.proxy(new Object[]{subTypeConfig, gameInfoEntity}, null, changeQuickRedirect, true, 108801, new Class[]{AppConfigEntity.class, GameInfoEntity.class}, Boolean.TYPE);
                                                        if (matchResult.isSupported) {
                                                            return (Boolean) matchResult.result;
                                                        }
                                                        if (gameInfoEntity == null) return false;
                                                        return TextUtils.equals(subTypeConfig.value, gameInfoEntity.getSquareId());
                                                    });
                                                    if (target != null) {
                                                        try {
                                                            // The clone, not the entry from the shared game
                                                            // list, receives the tab name and theme id. If
                                                            // cloning or tagging throws, the stack trace is
                                                            // printed and only that game is skipped.
                                                            GameInfoEntity clone = (GameInfoEntity) target.clone();
                                                            clone.gameInfoExt.tabName = appConfigEntity.name;
                                                            clone.gameInfoExt.themeId = typeAppConfig.name;
                                                            baseViewHolderData = new BaseViewHolderData(2, clone);
                                                            baseViewHolderDataList.add(baseViewHolderData);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (StringUtil.safeEquals(appConfigEntity.name, Util.d(""))) {
                                    // Second branch: collects clones of the games whose categories
                                    // contain the tab name and whose hasActiveOnlineZennoRio is
                                    // true, each tagged with the tab name.
                                    List<GameInfoEntity> list1 = new ArrayList<>();
                                    for (GameInfoEntity gameInfoEntity : allGameInfoList) {
                                        // Games that are null, or that lack basic info or
                                        // categories, are passed over rather than failing the
                                        // whole build.
                                        if (gameInfoEntity == null || gameInfoEntity.getGameBasicInfo() == null ||
                                                gameInfoEntity.getGameBasicInfo().getCategories() == null ||
                                                !gameInfoEntity.getGameBasicInfo().getCategories().contains(appConfigEntity.name) ||
                                                !gameInfoEntity.hasActiveOnlineZennoRio())
                                            continue;
                                        // A failed clone prints its stack trace and leaves that
                                        // game out of the list.
                                        try {
                                            GameInfoEntity clone = (GameInfoEntity) gameInfoEntity.clone();
                                            clone.gameInfoExt.tabName = appConfigEntity.name;
                                            list1.add(clone);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The sort and the row building are skipped when no game
                                    // qualified, leaving this branch with no rows.
                                    if (list1.size() > 0) {
                                        // If sorting throws, the stack trace is printed and the
                                        // games keep their collection order; rows are still added
                                        // afterwards.
                                        try {
                                            // Higher cloud game weight first
                                            Collections.sort(list1, (o1, o2) -> {
                                                PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{o1, o2}, null, changeQuickRedirect, true, 108800, new Class[]{GameInfoEntity.class, GameInfoEntity.class}, Integer.TYPE);
                                                if (compareResult.isSupported) {
                                                    return ((Integer) compareResult.result).intValue();
                                                }
                                                // o2 minus o1 orders by descending weight: comparing
                                                // weight 3 (o1) with weight 7 (o2) gives 7 - 3 = 4,
                                                // a positive result, so the weight-7 game is placed
                                                // first.
                                                return o2.getZennoRioWeight() - o1.getZennoRioWeight();
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The sorted clones become type-2 rows in sorted order.
                                        for (int i = 0; i < list1.size(); i++) {
                                            BaseViewHolderData baseViewHolderData = new BaseViewHolderData(2, list1.get(i));
                                            baseViewHolderDataList.add(baseViewHolderData);
                                        }
                                    }
                                } else {
                                    // Default branch: every game whose categories contain the tab
                                    // name becomes a type-2 row in game-list order, with no
                                    // ZennoRio check and no sorting.
                                    for (GameInfoEntity gameInfoEntity : allGameInfoList) {
                                        if (gameInfoEntity == null || gameInfoEntity.getGameBasicInfo() == null ||
                                                gameInfoEntity.getGameBasicInfo().getCategories() == null ||
                                                !gameInfoEntity.getGameBasicInfo().getCategories().contains(appConfigEntity.name))
                                            continue;
                                        BaseViewHolderData baseViewHolderData;
                                        try {
                                            // The clone is tagged with the tab name; a failure
                                            // prints the trace and skips only this game.
                                            GameInfoEntity clone = (GameInfoEntity) gameInfoEntity.clone();
                                            clone.gameInfoExt.tabName = appConfigEntity.name;
                                            baseViewHolderData = new BaseViewHolderData(2, clone);
                                            baseViewHolderDataList.add(baseViewHolderData);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The tab stores the config id and its rows under the tab name; a
                                // tab that matched nothing still gets an entry with an empty row
                                // list.
                                gameClassifyTab.setCategoryId(appConfigEntity.id);
                                gameClassifyTab.setBaseViewHolderDataList(baseViewHolderDataList);
                                gameClassifyTabMap.put(appConfigEntity.name, gameClassifyTab);
                            }
                            return gameClassifyTabMap;
                        });
    }


    /**
     * Tabs whose name matches a category of at least one game; an extra leading tab
     * is added when its config has items.
     */
    private Observable<List<AppConfigEntity>> getGameClassifyTabList() {
        // A supported proxy result replaces the tab-list build below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 108795, new Class[]{}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Zips the tab config, the leading-tab config result and the full game list, each config
        // read by a key passed through Util.d; a list is emitted only when all three have emitted.
        return Observable.zip(getHomeRepo().getGameCenterConfig(Util.d("")),
                getHomeRepo().getGameCenterConfigResult(Util.d("")),
                getHomeRepo().getGameCenterList(),
                (appConfigEntity, leadingTabConfig, allGameInfo) -> {
                    PatchProxyResult listResult = PatchProxy.proxy(new Object[]{appConfigEntity, leadingTabConfig, allGameInfo}, null, changeQuickRedirect, true, 108798, new Class[]{AppConfigEntity.class, GLResult.class, List.class}, List.class);
                    if (listResult.isSupported) {
                        return (List) listResult.result;
                    }
                    List<AppConfigEntity> appConfigEntityList = new ArrayList<>();
                    // The synthetic leading tab is inserted before any config item, so it heads
                    // the list whenever its config result has a non-empty item list.
                    if (leadingTabConfig != null && leadingTabConfig.getSpecific() != null &&
                            CollectionUtil.isNoEmpty(leadingTabConfig.getSpecific().getItemList())) {
                        appConfigEntityList.add(new AppConfigEntity(Util.d(""), Util.d("")));
                    }
                    if (appConfigEntity != null && CollectionUtil.isNoEmpty(appConfigEntity.getItemList())) {
                        for (AppConfigEntity configEntity : appConfigEntity.getItemList()) {
                            // A config item stays excluded unless at least one game lists its name
                            // among its categories. For example, items A and B with games
                            // categorised [A] and [A, C] keep A and drop B.
                            boolean exclude = true;
                            for (GameInfoEntity gameInfoEntity : allGameInfo) {
                                // Null games, and games without basic info or categories, never
                                // clear the exclusion.
                                if (gameInfoEntity == null || gameInfoEntity.getGameBasicInfo() == null ||
                                        gameInfoEntity.getGameBasicInfo().getCategories() == null ||
                                        !gameInfoEntity.getGameBasicInfo().getCategories().contains(configEntity.name))
                                    continue;
                                exclude = false;
                            }
                            // A matched item with an empty or null name is still dropped, so every
                            // returned tab has a usable name for the map key.
                            if (!exclude && !TextUtils.isEmpty(configEntity.name))
                                appConfigEntityList.add(configEntity);
                        }
                    }
                    return appConfigEntityList;
                });
    }

    private Observable<List<String>> getGameClassifyTabs() {
        // A supported proxy result replaces the tab-name build below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 108796, new Class[]{}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Reads the same three sources as getGameClassifyTabList and applies the same leading-tab
        // and category rules.
        return Observable.zip(getHomeRepo().getGameCenterConfig(Util.d("")),
                getHomeRepo().getGameCenterConfigResult(Util.d("")),
                getHomeRepo().getGameCenterList(),
                (appConfigEntity, leadingTabConfig, allGameInfo) -> {
                    PatchProxyResult listResult = PatchProxy.proxy(new Object[]{appConfigEntity, leadingTabConfig, allGameInfo}, null, changeQuickRedirect, true, 108797, new Class[]{AppConfigEntity.class, GLResult.class, List.class}, List.class);
                    if (listResult.isSupported) {
                        return (List) listResult.result;
                    }
                    // Holds names instead of entities; the leading entry, when present, is a name
                    // passed through Util.d.
                    List<String> resultList = new ArrayList<>();
                    if (leadingTabConfig != null && leadingTabConfig.getSpecific() != null &&
                            CollectionUtil.isNoEmpty(leadingTabConfig.getSpecific().getItemList())) {
                        resultList.add(Util.d(""));
                    }
                    if (appConfigEntity != null && CollectionUtil.isNoEmpty(appConfigEntity.getItemList())) {
                        for (AppConfigEntity configEntity : appConfigEntity.getItemList()) {
                            // The exclusion works as in getGameClassifyTabList: any one game
                            // listing the item's name among its categories keeps the item.
                            boolean exclude = true;
                            for (GameInfoEntity gameInfoEntity : allGameInfo) {
                                if (gameInfoEntity == null || gameInfoEntity.getGameBasicInfo() == null ||
                                        gameInfoEntity.getGameBasicInfo().getCategories() == null ||
                                        !gameInfoEntity.getGameBasicInfo().getCategories().contains(configEntity.name))
                                    continue;
                                exclude = false;
                            }
                            // Only the name of each kept item is added, and empty names are
                            // dropped, just as in the entity version.
                            if (!exclude && !TextUtils.isEmpty(configEntity.name))
                                resultList.add(configEntity.name);
                        }
                    }
                    return resultList;
                });
    }
}
