/*
 * Renders a wiki card of tool entries, each an icon plus a name, in one of two layouts that
 * isStyle1 picks from the bound config's ext style. Style 1 builds rows of two inside
 * llGameWikiStyle1, with the same three-row cap and llMore expansion as the text card. Style 2
 * builds rows of five inside llGameWikiStyle2, capped at three rows with no expansion. Binding
 * stores new data in wikiWrapData, which isStyle1 and the more click read, then updateView
 * switches containers and rebuilds. In both styles an entry click passes canClick, routes through
 * FeedRouter and logs via logClickSingle, and each method defers to PatchProxy first.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolBinding;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolContainerBinding;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolItemBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ToolHolder extends AbsWikiBindingVH<ItemGameWikiToolContainerBinding> {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Bound data, read by isStyle1 and onMoreClick, so it must be assigned before updateView runs.
    */
   private GameWikiWrapData wikiWrapData;
   /**
    * Entries per row in style 1, matching the two slots llFirst and llSecond that
    * updateStyle1Inner prepares.
    */
   private int style1Span = 2;
   /**
    * Entries per row in style 2, one per slot from llFirst to llFifth.
    */
   private int style2Span = 5;

   public ToolHolder(ViewGroup group, Fragment fragment) {
      super(group, R.layout.item_game_wiki_tool_container, fragment);
   }

   /**
    * Needs both a name view and an entry, otherwise the slot stays invisible. Unlike style 2, the
    * icon gets no dark-mode transformation.
    */
   private void handleStyle1View(GameWikiWrapData data, LinearLayout layout, ImageView iconView, TextView nameView, AppConfigEntity entity) {
      if (!PatchProxy.proxy(new Object[]{data, layout, iconView, nameView, entity}, this, changeQuickRedirect, false, 41595, new Class[]{GameWikiWrapData.class, LinearLayout.class, ImageView.class, TextView.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
         if (nameView != null && entity != null) {
            GLImageLoader.build(this.mWeakReference.get()).displayRoundImage(entity.icon, 6, false).into(iconView);
            nameView.setText(entity.name);
            if (layout != null) {
               layout.setVisibility(View.VISIBLE);
               layout.setOnClickListener(view -> this.onStyle1ItemClick(entity, data, view));
            }
         }
      }
   }

   /**
    * Only the entry is required here. The name view and layout are each checked on their own, and
    * the icon loads into iconView as given.
    */
   private void handleStyle2View(GameWikiWrapData data, LinearLayout layout, ImageView iconView, TextView nameView, AppConfigEntity entity) {
      if (!PatchProxy.proxy(new Object[]{data, layout, iconView, nameView, entity}, this, changeQuickRedirect, false, 41598, new Class[]{GameWikiWrapData.class, LinearLayout.class, ImageView.class, TextView.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
         if (entity != null) {
            BaseRequestOptions options = GLImageLoader.build(this.mWeakReference.get()).displayRoundImage(entity.icon, 6, false);
            // The transformation is added to the request before into starts the load, so it
            // applies to this icon.
            DarkModeExtKt.addAdaptiveDarkModeTransformation(options, this.context);
            options.into(iconView);
            if (nameView != null) {
               nameView.setText(entity.name);
            }

            if (layout != null) {
               layout.setVisibility(View.VISIBLE);
               layout.setOnClickListener(view -> this.onStyle2ItemClick(entity, data, view));
            }
         }
      }
   }

   private void onStyle1ItemClick(AppConfigEntity entity, GameWikiWrapData data, View view) {
      ViewClickTracker.trackClick(view);
      if (!PatchProxy.proxy(new Object[]{entity, data, view}, this, changeQuickRedirect, false, 41600, new Class[]{AppConfigEntity.class, GameWikiWrapData.class, View.class}, Void.TYPE).isSupported) {
         if (this.canClick(entity)) {
            FeedRouter.router.glRouterHandle(this.context, entity);
            this.logClickSingle(data, entity);
         }
      }
   }

   private void onStyle2ItemClick(AppConfigEntity entity, GameWikiWrapData data, View view) {
      ViewClickTracker.trackClick(view);
      // Same flow as the style 1 click: canClick gates both routing and logging.
      if (!PatchProxy.proxy(new Object[]{entity, data, view}, this, changeQuickRedirect, false, 41599, new Class[]{AppConfigEntity.class, GameWikiWrapData.class, View.class}, Void.TYPE).isSupported) {
         if (this.canClick(entity)) {
            FeedRouter.router.glRouterHandle(this.context, entity);
            this.logClickSingle(data, entity);
         }
      }
   }

   private void onMoreClick(View view) {
      ViewClickTracker.trackClick(view);
      if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41601, new Class[]{View.class}, Void.TYPE).isSupported) {
         // Hidden before the rebuild so that updateStyle1 takes the uncapped branch and lists
         // every entry.
         this.mBinding.llMore.setVisibility(View.GONE);
         this.updateStyle1(this.wikiWrapData);
      }
   }

   private void updateStyle1(GameWikiWrapData data) {
      if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41593, new Class[]{GameWikiWrapData.class}, Void.TYPE).isSupported) {
         // Six or fewer entries fit in three rows of two, so the more button is dropped. This
         // check reads wikiWrapData rather than the argument, so the bind must have stored the
         // data first.
         if (this.mBinding.llMore.getVisibility() == View.VISIBLE && this.wikiWrapData.mConfig.getItemList() != null && this.wikiWrapData.mConfig.getItemList().size() <= 6) {
            this.mBinding.llMore.setVisibility(View.GONE);
         }

         // Only one style container is visible at a time.
         this.mBinding.llStyle1Container.setVisibility(View.VISIBLE);
         this.mBinding.llStyle2Container.setVisibility(View.GONE);
         this.mBinding.llGameWikiStyle1.removeAllViews();
         // The listener is reattached on each style 1 rebuild, including the rebuild triggered by
         // the click itself.
         this.mBinding.llMore.setOnClickListener(view -> this.onMoreClick(view));
         if (data.mConfig != null && data.mConfig.getItemList() != null) {
            // While "more" is shown, at most three rows
            int rowCount = data.mConfig.getItemList().size() / style1Span;
            boolean limited;
            // With llMore visible and 9 entries: 9/2 = 4 rows, capped to 3 with limited true, so 6
            // entries show until more is clicked.
            if (this.mBinding.llMore.getVisibility() != View.VISIBLE) {
               limited = false;
            } else {
               int shownRows = Math.min(rowCount, 3);
               if (shownRows == 3) {
                  limited = true;
               } else {
                  limited = false;
               }

               rowCount = shownRows;
            }

            for(int row = 0; row < rowCount; ++row) {
               this.updateStyle1Inner(data, ListUtils.getByIndex(data.mConfig.getItemList(), row, style1Span));
            }

            // After expansion, 9 entries give 4 full rows, and since 9 > 8, row index 4 is built
            // with the ninth entry alone.
            if (!limited && data.mConfig.getItemList().size() > rowCount * 2) {
               this.updateStyle1Inner(data, ListUtils.getByIndex(data.mConfig.getItemList(), rowCount, style1Span));
            }

         }
      }
   }

   private void updateStyle1Inner(GameWikiWrapData data, List<AppConfigEntity> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41594, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         ItemGameWikiToolItemBinding binding = (ItemGameWikiToolItemBinding)DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_game_wiki_tool_item, (ViewGroup)null, false);
         // Both slots start invisible and handleStyle1View reveals only filled ones, so a
         // one-entry row leaves the second slot blank.
         binding.llFirst.setVisibility(View.INVISIBLE);
         binding.llSecond.setVisibility(View.INVISIBLE);
         if (list != null && list.size() > 0) {
            for(int index = 0; index < list.size(); ++index) {
               // Each slot is cast as a LinearLayout whose first child is the icon and second the
               // name; these casts throw if the item layout changes that order.
               LinearLayout child = (LinearLayout)((ViewGroup)binding.getRoot()).getChildAt(index);
               ImageView iconView = (ImageView)child.getChildAt(0);
               TextView nameView = (TextView)child.getChildAt(1);
               this.handleStyle1View(data, child, iconView, nameView, list.get(index));
            }
         }

         this.mBinding.llGameWikiStyle1.addView(binding.getRoot());
      }
   }

   private void updateStyle2(GameWikiWrapData data) {
      if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41596, new Class[]{GameWikiWrapData.class}, Void.TYPE).isSupported) {
         this.mBinding.llStyle1Container.setVisibility(View.GONE);
         this.mBinding.llStyle2Container.setVisibility(View.VISIBLE);
         this.mBinding.llGameWikiStyle2.removeAllViews();
         if (data.mConfig != null && data.mConfig.getItemList() != null) {
            // Style 2 has no more button, so the three-row cap always applies. For example, 17
            // entries give min(3, 3) = 3 rows and 15 are shown.
            int rowCount = Math.min(data.mConfig.getItemList().size() / style2Span, 3);

            for(int row = 0; row < rowCount; ++row) {
               this.updateStyle2Inner(data, ListUtils.getByIndex(data.mConfig.getItemList(), row, style2Span));
            }

            // A partial row is added only below the cap. For example, 12 entries give 2 full rows,
            // and since 12 > 10, row index 2 holds entries 10 and 11.
            if (rowCount < 3 && data.mConfig.getItemList().size() > style2Span * rowCount) {
               this.updateStyle2Inner(data, ListUtils.getByIndex(data.mConfig.getItemList(), rowCount, style2Span));
            }

         }
      }
   }

   private void updateStyle2Inner(GameWikiWrapData data, List<AppConfigEntity> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41597, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         // The row is inflated detached, and all five slots start invisible so a short row shows
         // blanks in its unused slots.
         ItemGameWikiToolBinding binding = (ItemGameWikiToolBinding)DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_game_wiki_tool, (ViewGroup)null, false);
         binding.llFirst.setVisibility(View.INVISIBLE);
         binding.llSecond.setVisibility(View.INVISIBLE);
         binding.llThird.setVisibility(View.INVISIBLE);
         binding.llFourth.setVisibility(View.INVISIBLE);
         binding.llFifth.setVisibility(View.INVISIBLE);
         if (list != null && list.size() > 0) {
            for(int index = 0; index < list.size(); ++index) {
               LinearLayout child = (LinearLayout)((ViewGroup)binding.getRoot()).getChildAt(index);
               ImageView iconView = (ImageView)child.getChildAt(0);
               TextView nameView = (TextView)child.getChildAt(1);
               this.handleStyle2View(data, child, iconView, nameView, list.get(index));
            }
         }

         this.mBinding.llGameWikiStyle2.addView(binding.getRoot());
      }
   }

   private void updateView(GameWikiWrapData data) {
      if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41592, new Class[]{GameWikiWrapData.class}, Void.TYPE).isSupported) {
         // isStyle1 reads wikiWrapData, not the argument, so both must refer to the same data.
         if (this.isStyle1()) {
            this.updateStyle1(data);
         } else {
            this.updateStyle2(data);
         }

      }
   }

   public boolean isStyle1() {
      // A patch can supply the answer, which is unboxed from its result.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41591, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      // Style 1 is the default whenever data, config, ext or style is null. Only a style string
      // equal to the Util.d result selects style 2.
      boolean style1 = true;
      if (this.wikiWrapData != null && this.wikiWrapData.mConfig != null && this.wikiWrapData.mConfig.getExt() != null && this.wikiWrapData.mConfig.getExt().style != null && this.wikiWrapData.mConfig.getExt().style.equals(Util.d(""))) {
         style1 = false;
      }

      return style1;
   }

   @Override
   public void onBindViewHolderInner(GameWikiWrapData data, List<Object> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41590, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         // Incomplete data is ignored, leaving wikiWrapData and the built rows as they were.
         if (data != null && data.mConfig != null && data.mConfig.getItemList() != null) {
            // The reference check skips rebuilding for the same instance, which preserves an
            // expanded style 1 list.
            if (this.wikiWrapData != data) {
               this.wikiWrapData = data;
               this.updateView(this.wikiWrapData);
            }

         }
      }
   }
}
