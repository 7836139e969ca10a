/*
 * Shows one config entry as a rounded image with an optional caption below it, and routes to that
 * entry on tap. findViews caches the views, and onBindViewHolderInner fetches the entry for
 * wrapItem.index and fills them. Overrides of logClickSingle and canClick change how taps are
 * logged and which entries may be opened. canClick decides by the config type: type 49 can always
 * be opened, missing fields show a configuration-error toast, and type 1000 shows an upgrade
 * toast. Every method except the constructor first checks PatchProxy and returns early when a
 * patch handles the call.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import tracking.ViewClickTracker;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SingleHolder extends AbsWikiVH {

    /**
     * PatchProxy checks this redirect before each method; a supported result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView ivBg;
    private TextView tvBottom;

    private TextView topRightTv;
    private TextView bottomRightTv;

    public SingleHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_single, fragment);
    }

    @Override
    public void findViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ivBg = itemView.findViewById(R.id.iv_bg);
        tvBottom = itemView.findViewById(R.id.tv_bottom);
        topRightTv = itemView.findViewById(R.id.angle_top_right_tv);
        bottomRightTv = itemView.findViewById(R.id.angle_bottom_right_tv);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData wrapItem, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{wrapItem, payloads}, this, changeQuickRedirect, false, 41562, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapItem == null) return;
        AppConfigEntity config = wrapItem.mConfig;
        if (config == null) return;
        // Only one entry is needed for this row; index 0 of the result is used throughout.
        List<AppConfigEntity> itemList = ListUtils.getByIndex(config.getItemList(), wrapItem.index, 1);

        // With no entry, both the image and the caption are hidden, and the method returns before
        // the click listener or caption are touched.
        if (itemList == null || itemList.size() <= 0) {
            ivBg.setVisibility(View.GONE);
            tvBottom.setVisibility(View.GONE);
            return;
        }

        // Set back to VISIBLE because an earlier bind with no entry may have hidden it.
        ivBg.setVisibility(View.VISIBLE);
        // Only the top corners are rounded, with radius 4, so the image joins the caption area
        // below it.
        GLImageLoader.build(ivBg).displayRoundedImage(itemList.get(0).icon, 4, RoundedCornersTransformation.CornerType.TOP).into(ivBg);

        // The whole item is clickable; the listener captures this bind's itemList and is replaced
        // on each bind.
        itemView.setOnClickListener(v ->  {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{itemList, wrapItem, v}, this, changeQuickRedirect, false, 41565, new Class[]{List.class, GameWikiWrapData.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (canClick(itemList.get(0))) {
                FeedRouter.router.glRouterHandle(context, itemList.get(0));
                logClickSingle(wrapItem, itemList.get(0));
            }
        });

        AppConfigEntity wrapConfig = wrapItem.mConfig;
        // hidePicAndText hides only the caption here; the image stays visible.
        if (wrapConfig != null && wrapConfig.hidePicAndText) {
            tvBottom.setVisibility(View.GONE);
        } else {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setText(itemList.get(0).name);
        }
    }


    @Override
    public void logClickSingle(GameWikiWrapData wrapItem, AppConfigEntity itemConfig) {
        // The patch check is inverted: the body runs only when no patch handled the call, and it
        // forwards just itemConfig to the one-argument logClickSingle, so wrapItem is not logged.
        if (!PatchProxy.proxy(new Object[]{wrapItem, itemConfig}, this, changeQuickRedirect, false, 41564, new Class[]{GameWikiWrapData.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            logClickSingle(itemConfig);
        }
    }

    @Override
    public boolean canClick(AppConfigEntity item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41563, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The config type is read before anything else, because type 49 skips every other check.
        // Example: an entry with an empty value and type 1000 gets the configuration-error toast,
        // not the upgrade toast, because the empty fields are checked first.
        int type = Sdks.serviceConfigSdk.configManager().configType(item);
        // 类型 49 不校验 value 与 type，直接可点
        if (type == 49) {
            return true;
        } else if (item == null || TextUtils.isEmpty(item.getValue()) || TextUtils.isEmpty(item.type)) {
            // The toast uses the global context, so it does not depend on the holder's view still
            // being attached.
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_configuration_error));
            return false;
        } else if (type == 1000) {
            // 当前版本不支持的配置类型，提示升级
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_the_current_version_is_too_low__please_upgrade_to_latest_version));
            return false;
        }
        // Any type other than 1000 that has a non-empty value and type can be opened.
        return true;
    }
}
