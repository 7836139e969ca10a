/*
 * Base view holder for wiki cards bound to a GameWikiWrapData: the adapter's untyped bind call is
 * cast and passed through a final typed bind to the subclass's onBindViewHolderInner. canClick
 * gates a tap on an item's AppConfigEntity and shows a toast when it refuses. Click and exposure
 * logging build a block-level PromoteInfo from the bound wrapper's mConfig, fill in the
 * single-item fields from one item's config, and send it through CardLogger with a page id. That
 * page id comes from the held fragment or from the holder's context. Each method first asks
 * Robust's PatchProxy whether a patch handles the call, and if so it returns the patch's result
 * and skips its own body.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AbsWikiVH extends BaseViewHolder implements CardLogFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so the holder does not keep the fragment reachable; getPageId falls back to the
     * context once it is cleared.
     */
    protected WeakReference<Fragment> mWeakReference;

    public AbsWikiVH(ViewGroup parent, int layoutResId, Fragment fragment) {
        super(parent, layoutResId);
        mWeakReference = new WeakReference<>(fragment);
    }

    /**
     * The adapter's generic entry point: data must be a GameWikiWrapData, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41661, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((GameWikiWrapData) data, payloads);
    }


    /**
     * Final, so subclasses change binding only through onBindViewHolderInner.
     */
    public final void onBindViewHolder(GameWikiWrapData data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41650, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolderInner(data, payloads);
    }

    /**
     * payloads may be null, so implementations must handle a missing list.
     */
    public abstract void onBindViewHolderInner(GameWikiWrapData data, @Nullable List<Object> payloads);

    @Override
    public boolean isVailLogUnit(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41660, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Whether the card counts as a loggable unit is decided only from itemView by
        // FeedContentUtil.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    /**
     * Type 49 is accepted before any field is checked. Otherwise a null config, or one with an
     * empty value or type, shows the configuration-error toast and returns false. Type 1000 shows
     * the upgrade toast and returns false. Any other type returns true. Example: a complete config
     * whose type resolves to 1000 gives false plus the upgrade toast.
     */
    public boolean canClick(AppConfigEntity config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 41651, new Class[]{AppConfigEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int type = Sdks.serviceConfigSdk.configManager().configType(config);
        if (type == 49) {
            return true;
        } else if (config == null || TextUtils.isEmpty(config.getValue()) || TextUtils.isEmpty(config.type)) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_configuration_error));
        } else if (type == 1000) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_the_current_version_is_too_low__please_upgrade_to_latest_version));
        } else {
            return true;
        }
        return false;
    }

    /**
     * config must be non-null. A null bdId is stored as an empty string, so bdIds is never null.
     */
    private PromoteInfo rootPromoteInfo(AppConfigEntity config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 41652, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        PromoteInfo info = new PromoteInfo(config.id, config.name, config.type);
        info.bdIds = config.bdId != null ? config.bdId : "";
        return info;
    }

    /**
     * Sends two click events: a guide-card single click built from the tapped wrapper's root
     * config, then the generic promote single click. Any Exception is printed and swallowed, so a
     * logging failure does not reach the click path.
     */
    public void logClickSingle(GameWikiWrapData wrapData, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{wrapData, config}, this, changeQuickRedirect, false, 41653, new Class[]{GameWikiWrapData.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PromoteInfo info = rootPromoteInfo(wrapData.mConfig);
            info.singleId = config.id;
            info.singleName = config.name;
            info.singleType = config.type;
            info.singleValue = config.value;
            CardLogger.clk_game_guide_promote_card_single(info, getPageId());

            // This second event builds its block info from mBindData, not from the wrapData
            // argument.
            logClickSingle(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null config logs nothing.
     */
    public void logClickSingle(AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 41658, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported
                || config == null) {
            return;
        }
        String pageId = getPageId();
        PromoteInfo info = getBlockPromoteInfo();
        info.singleId = config.id;
        info.singleName = config.name;
        info.singleType = config.type;
        info.singleValue = config.value;
        info.communityId = config.connectedSquareId;
        CardLogger.clk_promote_card_single(info, false, pageId);
    }

    /**
     * Fills the single-item fields into the caller's info object in place, so the caller should
     * not reuse one object across items.
     */
    public void logExposureSingle(PromoteInfo info, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{info, config}, this, changeQuickRedirect, false, 41657, new Class[]{PromoteInfo.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null || config == null) return;
        String pageId = getPageId();
        info.singleId = config.id;
        info.singleName = config.name;
        info.singleType = config.type;
        info.singleValue = config.value;
        info.communityId = config.connectedSquareId;
        CardLogger.exposure_promote_card_single(info, false, pageId);
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only a wrapper with index 0 reports exposure. Unbound holders and every other index
            // return silently.
            if (mBindData == null || ((GameWikiWrapData) mBindData).index != 0) return;

            String pageId = getPageId();
            // One general block exposure is sent first, then one single exposure for each item in
            // the block config's list.
            CardLogger.exposure_promote_card_general(getBlockPromoteInfo(), pageId);

            for (AppConfigEntity config : ((GameWikiWrapData) mBindData).mConfig.getItemList()) {
                // A fresh block info is built for each item, because logExposureSingle overwrites
                // the single fields of the object it receives.
                logExposureSingle(getBlockPromoteInfo(), config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logConsume(long consumeTimeSpent) {

    }


    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41654, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = mWeakReference != null ? mWeakReference.get() : null;
        // The fragment's page id is used unless the context is a TopicDetailActivity or the
        // fragment has been collected. In those cases the id is looked up from the context.
        return !(context instanceof TopicDetailActivity) && fragment != null ? PageUtils.findPageId(fragment) : PageUtils.findPageId(context);
    }

    /**
     * Returns a new block info with this item's single fields and community id filled in. config
     * must be non-null.
     */
    public PromoteInfo getSinglePromoteInfo(AppConfigEntity config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 41656, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        PromoteInfo promoteInfo = getBlockPromoteInfo();
        promoteInfo.singleId = config.id;
        promoteInfo.singleName = config.name;
        promoteInfo.singleType = config.type;
        promoteInfo.singleValue = config.value;
        promoteInfo.communityId = config.connectedSquareId;
        return promoteInfo;
    }

    public PromoteInfo getBlockPromoteInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41655, new Class[0], PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        // With nothing bound, the result is a PromoteInfo with id, name and type all empty
        // strings.
        if (mBindData != null) {
            AppConfigEntity config = ((GameWikiWrapData) mBindData).mConfig;
            PromoteInfo info = new PromoteInfo(config.id, config.name, config.type);
            info.bdIds = config.bdId != null ? config.bdId : "";
            return info;
        }
        return new PromoteInfo("", "", "");
    }


}
