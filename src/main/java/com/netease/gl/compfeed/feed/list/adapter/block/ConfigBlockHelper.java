/*
 * Prunes and reshapes config entities into the feed, discovery and tab lists, keyed by the integer
 * type the config manager reports for each entity. Type sets are built once in the static
 * initializer and decide what survives. The two list filters remove entries in place from the
 * caller's list. The tab builders assemble new lists from a parent block's items, resolving a
 * sub-tab reference by matching a child's value to a sibling's id and prepending a header entry.
 * Every method except isBdUserFromCache first offers its call to the Robust PatchProxy and returns
 * the patched result when the proxy reports it supported; isTabsChanged lets callers compare two
 * built tab lists.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigBlockHelper {
    /**
     * Robust redirect hook checked by every PatchProxy.proxy call below; while no patch is loaded
     * the proxy reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Types kept by filter(List); besides the first group, 111 and 114 are added further down the
     * static block.
     */
    private static final Set<Integer> sShowTypeSet = new HashSet<>();

    /**
     * Types kept by filterForDiscovery; any type not in this set is removed from the discovery
     * list.
     */
    private static final Set<Integer> sShowTypeSetDiscovery = new HashSet<>();

    /**
     * Shared by both filters and consulted only for types that already passed the show set: such
     * an entry is dropped when its item list is empty, while accepted types outside this set
     * survive even with no items.
     */
    private static final Set<Integer> sListTypeSet = new HashSet<>();

    /**
     * Types removed by filterTabConfig; its contents are fixed at class initialization, including
     * the conditional 90 and 97.
     */
    private static final Set<Integer> sTabTypeSet = new HashSet<>();

    /**
     * Types that addVideoCircleTab copies into the video circle tab list.
     */
    private static final Set<Integer> sVideoTabTypeSet = new HashSet<>();

    /**
     * Sub-tab types accepted by addRedBookCommunitySubTab; 136 is treated there as a reference to
     * another item rather than a tab in itself.
     */
    private static final Set<Integer> sRedBookSubTabTypeSet = new HashSet<>();
    /**
     * Types an id-resolved entity must have for addRedBookCircleSubTab to add it; 168 is further
     * gated by an A/B test.
     */
    private static final Set<Integer> sRedBookTabTypeSet = new HashSet<>();

    static {
        // config types accepted by the feed block filter
        sShowTypeSet.add(18);
        sShowTypeSet.add(40);
        sShowTypeSet.add(41);
        sShowTypeSet.add(42);
        sShowTypeSet.add(43);
        sShowTypeSet.add(44);
        sShowTypeSet.add(45);
        sShowTypeSet.add(34);
        sShowTypeSet.add(92);
        sShowTypeSet.add(94);
        sShowTypeSet.add(95);
        sShowTypeSet.add(98);
        sShowTypeSet.add(99);
        sShowTypeSet.add(106);
        sShowTypeSet.add(109);

        // config types accepted by the discovery block filter
        sShowTypeSetDiscovery.add(112);
        sShowTypeSetDiscovery.add(166);
        sShowTypeSetDiscovery.add(93);
        sShowTypeSetDiscovery.add(113);
        sShowTypeSetDiscovery.add(115);
        sShowTypeSetDiscovery.add(114);
        sShowTypeSetDiscovery.add(127);
        sShowTypeSetDiscovery.add(128);
        sShowTypeSetDiscovery.add(169);
        sShowTypeSetDiscovery.add(168);

        // config types that are dropped when their item list is empty
        sListTypeSet.add(18);
        sListTypeSet.add(39);
        sListTypeSet.add(40);
        sListTypeSet.add(41);
        sListTypeSet.add(42);
        sListTypeSet.add(43);
        sListTypeSet.add(44);
        sListTypeSet.add(45);
        sListTypeSet.add(92);
        sListTypeSet.add(94);
        sListTypeSet.add(95);
        sListTypeSet.add(99);
        sListTypeSet.add(98);

        // Discovery types that are also dropped when empty; 114, 127, 128, 169 and 168 are not
        // listed here, so discovery keeps them even with no items.
        sListTypeSet.add(112);
        sListTypeSet.add(166);
        sListTypeSet.add(115);
        sListTypeSet.add(93);
        sListTypeSet.add(113);

        // These two join the feed set, not the discovery set, so 114 is accepted by both filters.
        sShowTypeSet.add(111);
        sShowTypeSet.add(114);

        // config types that are removed from the tab list
        sTabTypeSet.add(62);
        sTabTypeSet.add(63);
        sTabTypeSet.add(50);
        sTabTypeSet.add(71);
        sTabTypeSet.add(72);

        sTabTypeSet.add(91);
        sTabTypeSet.add(73);
        sTabTypeSet.add(74);
        sTabTypeSet.add(75);
        sTabTypeSet.add(88);
        // Read once when the class is initialized, so later changes to the SDK's enabled state do
        // not add or remove 90 and 97.
        if(Sdks.serviceCCSdk.isEnable()){

            sTabTypeSet.add(90);
            sTabTypeSet.add(97);
        }
        sTabTypeSet.add(110);
        sTabTypeSet.add(117);
        sTabTypeSet.add(8);
        sTabTypeSet.add(126);

        sVideoTabTypeSet.add(123);
        sVideoTabTypeSet.add(121);
        sVideoTabTypeSet.add(122);
        sVideoTabTypeSet.add(129);
        sVideoTabTypeSet.add(130);

        sRedBookSubTabTypeSet.add(62);
        sRedBookSubTabTypeSet.add(50);
        sRedBookSubTabTypeSet.add(8);
        sRedBookSubTabTypeSet.add(90);
        sRedBookSubTabTypeSet.add(136);

        sRedBookTabTypeSet.add(122);
        sRedBookTabTypeSet.add(130);
        sRedBookTabTypeSet.add(90);

        sRedBookTabTypeSet.add(157);
        sRedBookTabTypeSet.add(168);
    }

    /**
     * Applies the feed type set to source in place; the caller's list must support remove.
     */
    public static void filter(List<? extends AppConfigEntity> source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 39867, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        filter(source, sShowTypeSet);
    }

    /**
     * Walks source by index and removes rejected entries in place, decrementing i after each
     * removal so the element that shifted into slot i is examined next. For example, with [A(type
     * 18, no items), B(type 40)], A is removed because 18 is in sListTypeSet, i goes from 0 to -1
     * and back to 0, and B is then checked at index 0. Types 45 and 109 get extra checks; every
     * other accepted type is kept unchanged.
     */
    private static void filter(List<? extends AppConfigEntity> source, Set<Integer> typeSet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, typeSet}, null, changeQuickRedirect, true, 39866, new Class[]{List.class, Set.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(source)) {
            return;
        }
        for (int i = 0; i < source.size(); i++) {
            AppConfigEntity block = source.get(i);
            // Every keep or drop decision rests on this integer from the config manager, not on
            // the entity's own type string.
            int configType = Sdks.serviceConfigSdk.configManager().configType(block);
            if (typeSet.contains(configType)) {
                // An accepted entry proceeds when it has items, or when its type is not one that
                // requires items.
                if (!CollectionUtil.isEmpty(block.getItemList()) || !sListTypeSet.contains(configType)) {
                    // Type 45 is kept unless the market channel helper reports that the game
                    // center should be hidden.
                    if (45 == configType) {
                        boolean hideGameCenter = MarketChannelHelper.hideGameCenter(Util.d(""));
                        if (hideGameCenter) {
                            source.remove(i);
                            i--;
                        }
                    } else if (109 == configType) {
                        UInfoRepo repo = RepoHelper.getUInfoRepo();

                        boolean remove = true;
                        // A malformed ext string, or an ext object lacking the array, makes the
                        // parse or the call to size() throw; the catch treats that as remove.
                        try {
                            if (RepoHelper.isLogined() && repo != null && block.getExtString() != null) {
                                JsonObject extObj = new JsonParser().parse(block.getExtString()).getAsJsonObject();
                                JsonElement extElement = extObj.get(Util.d(""));
                                JsonArray extArray = extObj.getAsJsonArray(Util.d(""));
                                if (extArray.size() <= 0
                                        || (extElement != null && isBdUserFromCache(repo, extArray))) {
                                    remove = false;
                                }
                            }
                        } catch (Exception e) {
                            remove = true;
                            e.printStackTrace();
                        }
                        if (remove) {
                            source.remove(i);
                            i--;
                        }
                    } else {
                        // intent to display
                        continue;
                    }
                } else {
                    // Accepted type whose required item list is empty.
                    source.remove(i);
                    i--;
                }
            } else {
                // Type not in the given set at all.
                source.remove(i);
                i--;
            }
        }
    }

    /** Whether any of the ids is a cached BeiDou user. */
    private static boolean isBdUserFromCache(UInfoRepo repo, JsonArray ids) {
        // Stops at the first id whose cached lookup is Boolean.TRUE; a null or false lookup counts
        // as no match, so an empty array returns false.
        for (JsonElement id : ids) {
            if (Boolean.TRUE.equals(repo.isBdUserFromCache(id.getAsString()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same in-place pruning as filter(List), using the discovery set; 45 and 109 are not in it, so
     * every accepted discovery type is kept without extra checks.
     */
    public static void filterForDiscovery(List<? extends AppConfigEntity> source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 39868, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        filter(source, sShowTypeSetDiscovery);
    }

    /**
     * Builds a fresh list from the block's items: the video tab types in their original order,
     * preceded by a newly created header entry. The type-120 item itself is not added because 120
     * is not in sVideoTabTypeSet; only its ext string is carried over to the header.
     */
    public static List<AppConfigEntity> filterVideoCircleTab(AppConfigEntity block) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{block}, null, changeQuickRedirect, true, 39869, new Class[]{AppConfigEntity.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppConfigManagerSdk configManager = Sdks.serviceConfigSdk.configManager();
        List<AppConfigEntity> result = new ArrayList<>();
        ListUtils.foreach(block.getItemList(),
                item -> addVideoCircleTab(configManager, result, item));
        AppConfigEntity headerEntity = new AppConfigEntity();
        headerEntity.setType(Util.d(""));
        headerEntity.name = Util.d("");
        // Only the first type-120 item is used; with none, the header keeps no ext string.
        AppConfigEntity headerEntityTmp = ListUtils.find(block.getItemList(),
                item -> isVideoCircleType120(configManager, item));
        if (headerEntityTmp != null) {
            headerEntity.setExtString(headerEntityTmp.getExtString());
        }
        // Inserted after the loop so the header always sits at index 0 ahead of the collected
        // tabs.
        result.add(0, headerEntity);

        return result;
    }

    /**
     * Builds a list with this layout: the first type-132 item if present, then the header (the
     * first type-131 item or a new entry), then sub-tabs resolved from the children of the first
     * type-141 item. maxCount limits the sub-tabs through the size check in
     * addRedBookCircleSubTab.
     */
    public static List<AppConfigEntity> filterRedBookCircleTab(AppConfigEntity block, int maxCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{block, new Integer(maxCount)}, null, changeQuickRedirect, true, 39870, new Class[]{AppConfigEntity.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppConfigManagerSdk configManager = Sdks.serviceConfigSdk.configManager();
        List<AppConfigEntity> result = new ArrayList<>();

        AppConfigEntity entity = ListUtils.find(block.getItemList(),
                item -> isConfigType132(configManager, item));

        if (entity != null) {
            result.add(entity);
        }

        AppConfigEntity headerEntityTmp = ListUtils.find(block.getItemList(),
                item -> isCircleType131(configManager, item));

        if (headerEntityTmp == null) {
            headerEntityTmp = new AppConfigEntity();
            headerEntityTmp.setType(Util.d(""));
        }

        // A found 131 item with an empty name has its name overwritten here, so the block's own
        // entity is changed too.
        if (TextUtils.isEmpty(headerEntityTmp.name)) {
            headerEntityTmp.name = (Util.d(""));
        }

        result.add(headerEntityTmp);

        AppConfigEntity entityTmp = ListUtils.find(block.getItemList(),
                item -> isCircleType141(configManager, item));

        if (entityTmp != null) {
            // Without a type-141 item, or when it has no item list, the result holds only the
            // leading entries.
            if (entityTmp.getItemList() != null) {
                ListUtils.foreach(entityTmp.getItemList(),
                        item -> addRedBookCircleSubTab(result, maxCount, configManager, block, item));
            }
        }

        return result;
    }

    /**
     * Builds a new header that copies the ext string and item list of the first type-131 item,
     * then appends sub-tabs from the children of the first type-134 item. The header counts toward
     * maxCount in addRedBookCommunitySubTab, so at most maxCount entries are returned when
     * maxCount is at least 1.
     */
    public static List<AppConfigEntity> filterRedBookCommunityTab(AppConfigEntity block, int maxCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{block, new Integer(maxCount)}, null, changeQuickRedirect, true, 39871, new Class[]{AppConfigEntity.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppConfigManagerSdk configManager = Sdks.serviceConfigSdk.configManager();
        List<AppConfigEntity> result = new ArrayList<>();

        AppConfigEntity headerEntity = new AppConfigEntity();
        headerEntity.setType(Util.d(""));
        headerEntity.name = Util.d("");

        AppConfigEntity headerEntityTmp = ListUtils.find(block.getItemList(),
                item -> isCommunityType131(configManager, item));
        if (headerEntityTmp != null) {
            headerEntity.setExtString(headerEntityTmp.getExtString());
            headerEntity.setItemList(headerEntityTmp.getItemList());
        }

        result.add(0, headerEntity);

        AppConfigEntity entityTmp = ListUtils.find(block.getItemList(),
                item -> isCommunityType134(configManager, item));

        if (entityTmp != null) {
            if (entityTmp.getItemList() != null) {
                ListUtils.foreach(entityTmp.getItemList(),
                        item -> addRedBookCommunitySubTab(result, maxCount, configManager, block, item));
            }
        }

        return result;
    }

    @WorkerThread
    public static Pair<Boolean, List<AppConfigEntity>> filterTabConfig(AppConfigEntity block, String userType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{block, userType}, null, changeQuickRedirect, true, 39872, new Class[]{AppConfigEntity.class, String.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        boolean volatile_req = false;
        List<AppConfigEntity> blocks = block != null ? block.getItemList() : null;

        AppConfigEntity defaultRecommend = new AppConfigEntity();
        // The type starts as the string resource value and is replaced by the found tab's type
        // below, so the default entry can end up typed 60 or 61.
        defaultRecommend.setType(AppProfile.getContext().getString(R.string.service_config_type_game_recommend));
        defaultRecommend.name = (Util.d(""));

        AppConfigManagerSdk configManager = Sdks.serviceConfigSdk.configManager();
        // Takes the first item of type 60 or 61; its ext string and type replace the default
        // entry's values.
        AppConfigEntity gameRecommend = ListUtils.find(blocks, item
                -> isTabTypeGameRecommend(configManager, item));
        if (gameRecommend != null) {
            defaultRecommend.setExtString(gameRecommend.getExtString());
            defaultRecommend.type = gameRecommend.type;
        }
        ListUtils.filter(blocks, item -> isNotTabType(configManager, item));

        if (CollectionUtil.isEmpty(blocks)) {
            blocks = new ArrayList<>();
        }
        // When the block's list is non-empty, blocks is the block's own item list, so the default
        // entry is inserted into that list as well.
        blocks.add(0, defaultRecommend);

        return new Pair<>(volatile_req, blocks);
    }

    /**
     * Returns true when exactly one list is empty, when the sizes differ, or when any position
     * differs in name or type; two empty or null lists are unchanged. The comparison depends on
     * order, so [A, B] against [B, A] is a change, while ext strings and item lists are never
     * compared.
     */
    public static boolean isTabsChanged(List<AppConfigEntity> source, List<AppConfigEntity> dest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, dest}, null, changeQuickRedirect, true, 39873, new Class[]{List.class, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (CollectionUtil.isEmpty(source) && CollectionUtil.isNoEmpty(dest) ||
                CollectionUtil.isEmpty(dest) && CollectionUtil.isNoEmpty(source)) {
            return true;
        }

        if (CollectionUtil.isNoEmpty(source) && CollectionUtil.isNoEmpty(dest)) {

            if (source.size() != dest.size()) {
                return true;
            }

            for (int i = 0; i < dest.size(); i++) {
                AppConfigEntity srcEntity = source.get(i);
                AppConfigEntity dstEntity = dest.get(i);
                if (!TextUtils.equals(srcEntity.name, dstEntity.name) || !TextUtils.equals(srcEntity.type, dstEntity.type)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Predicate used to keep items whose type is outside sTabTypeSet.
     */
    private static boolean isNotTabType(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39874, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !sTabTypeSet.contains(configManager.configType(item));
    }

    private static boolean isTabTypeGameRecommend(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39875, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 61
                || tabType == 60;
    }

    /**
     * Matches the community container whose children become sub-tabs.
     */
    private static boolean isCommunityType134(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39878, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 134;
    }

    /**
     * Matches the entry whose ext string and item list are copied into the community header.
     */
    private static boolean isCommunityType131(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39879, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 131;
    }

    /**
     * Skips the item once result holds maxCount entries, header included; with maxCount 4, the
     * header plus three sub-tabs fill it. A type-136 item with a non-empty value is swapped for
     * the block item whose id equals that value and is skipped when none matches. Every other
     * accepted type, including 136 with an empty value, is added as it is.
     */
    private static void addRedBookCommunitySubTab(List<AppConfigEntity> result, int maxCount, AppConfigManagerSdk configManager, AppConfigEntity entity, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Integer(maxCount), configManager, entity, item}, null, changeQuickRedirect, true, 39876, new Class[]{List.class, Integer.TYPE, AppConfigManagerSdk.class, AppConfigEntity.class, AppConfigEntity.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (result.size() >= maxCount) {
            return;
        }
        int subType = configManager.configType(item);
        if (!sRedBookSubTabTypeSet.contains(subType)) {
            return;
        }
        if (subType == 136 && !TextUtils.isEmpty(item.value)) {
            AppConfigEntity communityViewEntity = ListUtils.find(entity.getItemList(),
                    suggestList -> communityValueMatches(item, suggestList));
            if (communityViewEntity != null) {
                result.add(communityViewEntity);
            }
        } else {
            result.add(item);
        }
    }

    /**
     * Compares the sub-item's value with the candidate's id; TextUtils.equals treats two nulls as
     * equal.
     */
    private static boolean communityValueMatches(AppConfigEntity subItem, AppConfigEntity value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subItem, value}, null, changeQuickRedirect, true, 39877, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return TextUtils.equals(subItem.value, value.id);
    }

    /**
     * Matches the optional item that leads the circle tab list.
     */
    private static boolean isConfigType132(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39884, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 132;
    }

    /**
     * Matches the entry used as the circle header.
     */
    private static boolean isCircleType131(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39883, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 131;
    }

    /**
     * Matches the container whose children are resolved into circle sub-tabs.
     */
    private static boolean isCircleType141(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39882, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 141;
    }

    /**
     * The cap subtracts 2 from the size before comparing with maxCount. With maxCount 3 and both a
     * 132 entry and a header present, sizes 2, 3 and 4 pass, so three sub-tabs are added. Only
     * type-136 children with a non-empty value are used; each resolves to the block item whose id
     * equals its value.
     */
    private static void addRedBookCircleSubTab(List<AppConfigEntity> result, int maxCount, AppConfigManagerSdk configManager, AppConfigEntity entity, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Integer(maxCount), configManager, entity, item}, null, changeQuickRedirect, true, 39880, new Class[]{List.class, Integer.TYPE, AppConfigManagerSdk.class, AppConfigEntity.class, AppConfigEntity.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (result.size() - 2 >= maxCount) {
            return;
        }
        int subType = configManager.configType(item);
        if (subType != 136) {
            return;
        }
        if (!TextUtils.isEmpty(item.value)) {
            AppConfigEntity communityViewEntity = ListUtils.find(entity.getItemList(),
                    suggestList -> circleValueMatches(item, suggestList));
            int squareTabType = configManager.configType(communityViewEntity);
            // The resolved entity is added only when its type is in sRedBookTabTypeSet.
            if (communityViewEntity != null && sRedBookTabTypeSet.contains(squareTabType)) {
                // Type 168 additionally needs the A/B test flag; without it the entity is skipped
                // and the next child is still tried.
                if (squareTabType == 168 && !Sdks.serviceConfigSdk.abtestHelper().showSquareComicTab()) {
                    return;
                }
                result.add(communityViewEntity);
            }
        }
    }

    /**
     * Same id match as communityValueMatches, used for circle sub-tabs.
     */
    private static boolean circleValueMatches(AppConfigEntity subItem, AppConfigEntity value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subItem, value}, null, changeQuickRedirect, true, 39881, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return TextUtils.equals(subItem.value, value.id);
    }

    /**
     * Matches the item whose ext string feeds the video header.
     */
    private static boolean isVideoCircleType120(AppConfigManagerSdk configManager, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, item}, null, changeQuickRedirect, true, 39885, new Class[]{AppConfigManagerSdk.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int tabType = configManager.configType(item);
        return tabType == 120;
    }

    private static void addVideoCircleTab(AppConfigManagerSdk configManager, List<AppConfigEntity> result, AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configManager, result, item}, null, changeQuickRedirect, true, 39886, new Class[]{AppConfigManagerSdk.class, List.class, AppConfigEntity.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Items whose types are outside the video set are dropped; those kept are the same objects
        // as in the block, not copies.
        int tabType = configManager.configType(item);
        if (!sVideoTabTypeSet.contains(tabType)) {
            return;
        }
        // Renaming here changes the block's own item, since the same object is added below.
        if (tabType == 121) {
            item.name = Util.d("");
        }

        result.add(item);
    }
}
