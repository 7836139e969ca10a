/*
 * Base for data-binding list holders of game wiki blocks. It casts the bound object to
 * GameWikiWrapData and forwards it to the subclass's onBindViewHolderInner. It gates clicks on
 * config entries through canClick and reports card and item clicks and exposures through
 * CardLogger. Each log call builds a PromoteInfo from the bound block's config via
 * getBlockPromoteInfo, fills the single-item fields from the entry, and pairs it with the page id
 * from getPageId, which prefers the host fragment held weakly in mWeakReference. Exposure logging
 * fires only for the block whose index is 0.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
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
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AbsWikiBindingVH<V extends ViewDataBinding> extends BaseBindingViewHolder<Object, V> implements CardLogFeed {
    /**
     * Every method first offers its call to PatchProxy with this redirect and returns that result
     * instead of running its body when isSupported is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so a recycled holder does not keep a destroyed fragment alive; getPageId treats
     * a cleared reference like a missing fragment.
     */
    protected WeakReference<Fragment> mWeakReference;

    public AbsWikiBindingVH(ViewGroup parent, int layoutResId, Fragment fragment) {
        super(parent, layoutResId);
        mWeakReference = new WeakReference<>(fragment);
    }

    /**
     * Final, so subclasses cannot bypass the redirect check; they implement onBindViewHolderInner
     * instead.
     */
    public final void onBindViewHolder(GameWikiWrapData object, @Nullable List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{object, payloads}, this, changeQuickRedirect, false, 41637, new Class[]{GameWikiWrapData.class, List.class}, void.class).isSupported) {
            return;
        }
        onBindViewHolderInner(object, payloads);
    }

    public abstract void onBindViewHolderInner(GameWikiWrapData object, @Nullable List<Object> payloads);

    public boolean canClick(AppConfigEntity configEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configEntity}, this, changeQuickRedirect, false, 41638, new Class[]{AppConfigEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int configType = Sdks.serviceConfigSdk.configManager().configType(configEntity);
        // Type 49 returns true before the value and type strings are checked.
        if (configType == 49) {
            return true;
        }
        // A missing entry, value or type shows the configuration-error toast and blocks the click.
        if (configEntity == null || TextUtils.isEmpty(configEntity.getValue()) || TextUtils.isEmpty(configEntity.type)) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_configuration_error));
            return false;
        }
        // Type 1000 blocks the click with the toast asking the user to upgrade.
        if (configType == 1000) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_the_current_version_is_too_low__please_upgrade_to_latest_version));
            return false;
        }
        return true;
    }

    private PromoteInfo rootPromoteInfo(AppConfigEntity configEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configEntity}, this, changeQuickRedirect, false, 41639, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        // Unlike getBlockPromoteInfo, this reads the config it is given, which the two-argument
        // logClickSingle takes from its wiki argument rather than mBindData; a null bdId becomes
        // an empty string.
        PromoteInfo rootInfo = new PromoteInfo(configEntity.id, configEntity.name, configEntity.type);
        rootInfo.bdIds = configEntity.bdId == null ? "" : configEntity.bdId;
        return rootInfo;
    }

    public PromoteInfo getBlockPromoteInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41642, new Class[0], PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        // With nothing bound, the result carries three empty strings and no bdIds; otherwise it
        // copies id, name, type and bdId from the bound block's config. Each call returns a new
        // object, so callers can fill its single fields freely.
        GameWikiWrapData bindData = (GameWikiWrapData) mBindData;
        PromoteInfo rootInfo = bindData != null ? new PromoteInfo(bindData.mConfig.id, bindData.mConfig.name, bindData.mConfig.type)
                : new PromoteInfo("", "", "");
        if (bindData != null) {
            rootInfo.bdIds = bindData.mConfig.bdId == null ? "" : bindData.mConfig.bdId;
        }
        return rootInfo;

    }

    public PromoteInfo getSinglePromoteInfo(AppConfigEntity singleInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{singleInfo}, this, changeQuickRedirect, false, 41643, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        // Fills the same single fields as logClickSingle, including the community id, but returns
        // them instead of logging.
        PromoteInfo pi = getBlockPromoteInfo();
        pi.singleId = singleInfo.id;
        pi.singleName = singleInfo.name;
        pi.singleType = singleInfo.type;
        pi.singleValue = singleInfo.value;
        pi.communityId = singleInfo.connectedSquareId;
        return pi;
    }

    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41641, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            Fragment fragment;
            if (mWeakReference != null) {
                fragment = mWeakReference.get();
            } else {
                fragment = null;
            }
            Context context = this.context;
            // Inside TopicDetailActivity, or when the fragment is gone, the page id comes from the
            // context; otherwise it comes from the fragment.
            return !(context instanceof TopicDetailActivity) && fragment != null ? PageUtils.findPageId(fragment)
                    : PageUtils.findPageId(context);
        }
    }

    public void logClickSingle(AppConfigEntity configEntity) {
        if (PatchProxy.proxy(new Object[]{configEntity}, this, changeQuickRedirect, false, 41645, new Class[]{AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        if (configEntity == null)
            return;
        String pageId = getPageId();
        PromoteInfo pi = getBlockPromoteInfo();
        pi.singleId = configEntity.id;
        pi.singleName = configEntity.name;
        pi.singleType = configEntity.type;
        pi.singleValue = configEntity.value;
        pi.communityId = configEntity.connectedSquareId;
        CardLogger.clk_promote_card_single(pi, false, pageId);
    }

    public void logClickSingle(GameWikiWrapData gameWiki, AppConfigEntity configEntity) {
        if (PatchProxy.proxy(new Object[]{gameWiki, configEntity}, this, changeQuickRedirect, false, 41640, new Class[]{GameWikiWrapData.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        // Two click events are sent: the game-guide event built from the passed block's config,
        // then the general single-item event built from mBindData by the other overload. Any
        // exception, such as a null block, is printed and stops the remaining logging.
        try {
            PromoteInfo pi = rootPromoteInfo(gameWiki.mConfig);
            pi.singleId = configEntity.id;
            pi.singleName = configEntity.name;
            pi.singleType = configEntity.type;
            pi.singleValue = configEntity.value;
            CardLogger.clk_game_guide_promote_card_single(pi, getPageId());
            logClickSingle(configEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logCardClickMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41646, new Class[0], void.class).isSupported) {
            return;
        }
        CardLogger.clk_promote_card_more(getBlockPromoteInfo(), getPageId());
    }

    /**
     * Mutates the given PromoteInfo in place, so callers should pass a fresh one per item, as
     * logExposure does.
     */
    public void logExposureSingle(PromoteInfo pi, AppConfigEntity infoEntity) {
        if (PatchProxy.proxy(new Object[]{pi, infoEntity}, this, changeQuickRedirect, false, 41644, new Class[]{PromoteInfo.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        if (pi == null || infoEntity == null)
            return;
        String pageId = getPageId();
        pi.singleId = infoEntity.id;
        pi.singleName = infoEntity.name;
        pi.singleType = infoEntity.type;
        pi.singleValue = infoEntity.value;
        pi.communityId = infoEntity.connectedSquareId;
        CardLogger.exposure_promote_card_single(pi, false, pageId);
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41648, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logConsume(long consumeTime) {
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41647, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Only the block at index 0 logs: one general exposure for the block, then one single
            // exposure per config item. Each item gets its own PromoteInfo so items do not share
            // filled fields. Errors such as a null item list are caught and printed.
            if (mBindData != null && ((GameWikiWrapData) mBindData).index == 0) {
                CardLogger.exposure_promote_card_general(getBlockPromoteInfo(), getPageId());
                List<AppConfigEntity> itemList = ((GameWikiWrapData) mBindData).mConfig.getItemList();
                for (AppConfigEntity configEntity : itemList) {
                    logExposureSingle(getBlockPromoteInfo(), configEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // These holders supply no FeedLogInfo.
        return null;
    }

    @Override
    public void onBindViewHolder(Object o, List list) {
        if (PatchProxy.proxy(new Object[]{o, list}, this, changeQuickRedirect, false, 41649, new Class[]{Object.class, List.class}, void.class).isSupported) {
            return;
        } else {
            // The unchecked casts expect the adapter to bind only GameWikiWrapData here; any other
            // object throws ClassCastException.
            onBindViewHolder((GameWikiWrapData) o, (List<Object>) list);
        }
    }
}
