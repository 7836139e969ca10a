/*
 * Shows a wiki block's item list as a three-column grid inside a list row. The constructor
 * inflates item_game_wiki_triple through AbsWikiVH, findViews looks up the inner RecyclerView, and
 * each bind builds a fresh TripleViewAdapter over the block config's items. An item click must
 * pass canClick before it is routed through FeedRouter and then logged against the whole block.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.adapter.TripleViewAdapter;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

public class TripleViewHolder extends AbsWikiVH {
    /**
     * Each method first offers its call to PatchProxy with this redirect; when the result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView tripleRv;
    private TripleViewAdapter tripleViewAdapter;

    public TripleViewHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_triple, fragment);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41623, new Class[0], void.class).isSupported) {
            return;
        }
        // Must run before onBindViewHolderInner, which uses tripleRv without a null check.
        tripleRv =itemView.findViewById(R.id.triple_rv);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData data, @Nullable List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41624,
                new Class[]{GameWikiWrapData.class, List.class}, void.class).isSupported) {
            return;
        }
        // A null block or config changes nothing, so the grid keeps whatever adapter it had from
        // an earlier bind.
        if (data!=null && data.mConfig != null ){
            tripleViewAdapter = new TripleViewAdapter(itemView.getContext(),data.mConfig.getItemList());
            tripleViewAdapter.setPromoteInfo(getBlockPromoteInfo());
            tripleRv.setLayoutManager(new GridLayoutManager(itemView.getContext(),3));
            // The holder is recycled and rebound, so the 10dp spacing decoration is added only on
            // the first bind; adding it on every bind would stack the spacing.
            if(tripleRv.getItemDecorationCount() == 0){
                tripleRv.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(10.0f), false));
            }
            // position is unused; model is the clicked item, and items rejected by canClick are
            // neither opened nor logged.
            tripleViewAdapter.setmOnitemClickListener((position, model) -> {
                if (PatchProxy.proxy(new Object[]{data, position, model}, this, changeQuickRedirect, false, 41625,
                        new Class[]{GameWikiWrapData.class, int.class, AppConfigEntity.class}, void.class).isSupported) {
                    return;
                }
                if (canClick(model)){
                    FeedRouter.router.glRouterHandle(context,model);
                    logClickSingle(data,model);
                }
            });
            tripleRv.setAdapter(tripleViewAdapter);
        }
    }
}
