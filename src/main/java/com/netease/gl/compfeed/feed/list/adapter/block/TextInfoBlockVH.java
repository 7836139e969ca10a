/*
 * Renders a block with a title and a vertical inner list of text items, each showing an optional
 * tag, a name and a click action. Binding builds a fresh layout manager and adapter for the inner
 * list from the block config's item list. Exposure logging sends one record per item, all sharing
 * the block's promote info. A click on an item writes logging JSON and extra query parameters into
 * the item entry, then routes with that entry and logs the click.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.ViewClickTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.xcrash.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextInfoBlockVH extends AbsConfigBlockVH<AppConfigWrapData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last data passed to onBindViewHolder and returned by packUpData; logPromoteItem reads
     * mBindData from the base class instead.
     */
    private AppConfigWrapData data;

    public TextInfoBlockVH(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.item_block_information_text, fragment);
    }

    @Override
    public void findViews() {
        // Every method here first asks PatchProxy whether a patch handles the call; when the
        // result's isSupported is true the method returns without running its own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39998, new Class[0], Void.TYPE).isSupported) return;
        super.findViews();
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        // Caps the title at the screen width minus 80dp, for example 1080 px minus 240 px at
        // density 3, giving 840 px.
        tvTitle.setMaxWidth(ScreenUtil.screenWidth - ScreenUtil.dip2px(80.0f));
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40000, new Class[0], Void.TYPE).isSupported) return;
        // Base exposure runs first, then one exposure record is sent for each inner item.
        super.logExposure();
        logPromoteItem();
    }


    @Override
    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        // Also returns when the same object is already held in mOldBindData, so an unchanged block
        // is not rebuilt.
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 39999, new Class[]{AppConfigWrapData.class, List.class}, Void.TYPE).isSupported || mOldBindData == data) return;
        this.data = data;
        setText(R.id.tv_title, data.mConfig.name);
        RecyclerView recyclerView = (RecyclerView) getView(R.id.recycler_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its content while it sits inside the
        // outer list.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        List<AppConfigEntity> itemList = data.mConfig.getItemList();
        // A null or empty list is replaced by an empty one, so the adapter always gets a non-null
        // list.
        if(CollectionUtil.isEmpty(itemList)) {
            itemList = new ArrayList<>();
        }
        TextInfoAdapter adapter = new TextInfoAdapter(context, itemList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public AppConfigWrapData packUpData() {
        return data;
    }

    @Override
    public boolean packUpEnable() {
        return true;
    }

    private void logPromoteItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40001, new Class[0], Void.TYPE).isSupported) return;
        try {
            // If mBindData, its config or the item list is null, the exception is caught below and
            // no item exposures are logged.
            List<AppConfigEntity> itemList = mBindData.mConfig.getItemList();

            PromoteInfo blockPromoteInfo = getBlockPromoteInfo();
            for (AppConfigEntity entity : itemList) {
                logExposureSingle(blockPromoteInfo, entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class, so click handling can reach the outer holder's context,
     * getSinglePromoteInfo, getPageId and logClickSingle.
     */
    public class TextInfoAdapter extends CommonAdapter<AppConfigEntity> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TextInfoAdapter(Context context, List<AppConfigEntity> data) {
            super(context, R.layout.item_block_information_text_card, data);
        }

        @Override
        public void convert(ViewHolder holder, AppConfigEntity entry, int position) {
            if (PatchProxy.proxy(new Object[]{holder, entry, new Integer(position)}, this, changeQuickRedirect, false, 40003, new Class[]{ViewHolder.class, AppConfigEntity.class, Integer.TYPE}, Void.TYPE).isSupported) return;
            // The tag view is hidden when content is null or empty.
            holder.setVisible(R.id.tv_tag, !TextUtils.isEmpty(entry.content));
            holder.setText(R.id.tv_tag, entry.content);
            holder.setText(R.id.tv_title, entry.name);
            holder.itemView.setOnClickListener((view) -> {
                   ViewClickTracker.onClick(view);
                   if (PatchProxy.proxy(new Object[]{entry, view}, this, changeQuickRedirect, false, 40005, new Class[]{AppConfigEntity.class, View.class}, Void.TYPE).isSupported) return;
                   // Repeated taps that Utils.isFastClick reports as too quick are dropped before
                   // any logging or routing.
                   if (Utils.isFastClick()) {
                       return;
                   }

                   PromoteInfo singlePromoteInfo = getSinglePromoteInfo(entry);

                   Map<String, String> logExt = new HashMap<>();
                   // Two key-value pairs are serialized into entry.logJson before routing, so the
                   // router receives the entry with this log data attached.
                   logExt.put(Util.d(""), JsonUtil.toJsonString(singlePromoteInfo));
                   logExt.put(Util.d(""), getPageId());
                   entry.logJson = JsonUtil.toJsonString(logExt);

                   AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(entry.parentId);
                   // When the parent app is not cached, a null app key is passed on.
                   String parentAppKey = appInfoEntity != null ? appInfoEntity.getAppKey() : null;
                   Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(entry, Util.d(""), parentAppKey);
                   Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(entry, Util.d(""), Util.d(""));

                   // Routing happens only after the entry has its log JSON and query parameters,
                   // and the click is logged after routing.
                   FeedRouter.router.glRouterHandle(TextInfoBlockVH.this.context, entry);
                   logClickSingle(entry);
            });
        }

    }
}
