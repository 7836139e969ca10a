/*
 * Renders a wiki card whose config entries appear as text links, two per row. Each row is inflated
 * from its own item layout and appended to llGameWiki. Binding stores the data, then updateView
 * rebuilds every row; while llMore is visible the build stops at three rows, and clicking llMore
 * hides it and rebuilds with all entries. An entry click passes canClick, then routes the entry
 * through FeedRouter and logs it with logClickSingle. Each method first asks PatchProxy whether a
 * patch handles the call, and skips its own body if it does.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextContainerBinding;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextItemBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import tracking.ViewClickTracker;

import java.util.List;

public class TextHolder extends AbsWikiBindingVH<ItemGameWikiTextContainerBinding> {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Last bound data. It is compared by reference to skip rebinding, and onMoreClick reuses it to
    * rebuild.
    */
   private GameWikiWrapData wikiWrapData;

   public TextHolder(ViewGroup group, Fragment fragment) {
      super(group, R.layout.item_game_wiki_text_container, fragment);
   }

   /**
    * Fills one slot of a row. A null slot (a row with more entries than child views) or a null
    * entry leaves the slot invisible, as updateInner set it.
    */
   private void handleView(GameWikiWrapData data, TextView textView, AppConfigEntity entity) {
      if (!PatchProxy.proxy(new Object[]{data, textView, entity}, this, changeQuickRedirect, false, 41574, new Class[]{GameWikiWrapData.class, TextView.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
         if (textView != null && entity != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(entity.name);
            textView.setOnClickListener(view -> this.onItemClick(entity, data, view));
         }
      }
   }

   private void onItemClick(AppConfigEntity entity, GameWikiWrapData data, View view) {
      ViewClickTracker.trackClick(view);
      if (!PatchProxy.proxy(new Object[]{entity, data, view}, this, changeQuickRedirect, false, 41575, new Class[]{AppConfigEntity.class, GameWikiWrapData.class, View.class}, Void.TYPE).isSupported) {
         // Routing and click logging happen only when canClick accepts the entry.
         if (this.canClick(entity)) {
            FeedRouter.router.glRouterHandle(this.context, entity);
            this.logClickSingle(data, entity);
         }
      }
   }

   private void onMoreClick(View view) {
      ViewClickTracker.trackClick(view);
      if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41576, new Class[]{View.class}, Void.TYPE).isSupported) {
         // Hiding llMore first matters: updateView reads its visibility to decide whether to cap
         // at three rows, so the rebuild then shows every entry.
         this.mBinding.llMore.setVisibility(View.GONE);
         this.updateView(this.wikiWrapData);
      }
   }

   private void updateInner(GameWikiWrapData data, List<AppConfigEntity> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41573, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         // The row is inflated detached (null parent, not attached) and is added to llGameWiki
         // only after its slots are filled.
         ItemGameWikiTextItemBinding binding = (ItemGameWikiTextItemBinding)DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_game_wiki_text_item, (ViewGroup)null, false);
         // Both slots start invisible, so a row holding one entry keeps the second slot's space
         // but shows nothing there.
         binding.tvSecond.setVisibility(View.INVISIBLE);
         binding.tvFirst.setVisibility(View.INVISIBLE);
         if (list != null && list.size() > 0) {
            for(int index = 0; index < list.size(); ++index) {
               // The entry at each index goes to the row root's child at the same index.
               this.handleView(data, (TextView)((ViewGroup)binding.getRoot()).getChildAt(index), list.get(index));
            }
         }

         this.mBinding.llGameWiki.addView(binding.getRoot());
      }
   }

   private void updateView(GameWikiWrapData data) {
      if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41572, new Class[]{GameWikiWrapData.class}, Void.TYPE).isSupported) {
         // Clearing first makes every call a full rebuild, so repeated binds or a more click never
         // duplicate rows.
         this.mBinding.llGameWiki.removeAllViews();
         if (data.mConfig != null && data.mConfig.getItemList() != null) {
            // Two entries per row; while "more" is shown, at most three rows
            int rowCount = data.mConfig.getItemList().size() / 2;
            boolean limited;
            // With llMore hidden, every full row is built. With llMore visible and 8 entries: 8/2
            // = 4 rows, capped to 3, limited is true, so 6 entries show and the rest wait for the
            // more click.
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
               this.updateInner(data, ListUtils.getByIndex(data.mConfig.getItemList(), row, 2));
            }

            // This handles an odd leftover entry. With 7 entries and llMore hidden, rowCount is 3
            // and 7 > 6, so row index 3 is built holding only the last entry; when limited is
            // true, the leftover stays hidden.
            if (!limited && data.mConfig.getItemList().size() > rowCount * 2) {
               this.updateInner(data, ListUtils.getByIndex(data.mConfig.getItemList(), rowCount, 2));
            }

         }
      }
   }

   @Override
   public void onBindViewHolderInner(GameWikiWrapData data, List<Object> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41571, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         if (data != null && data.mConfig != null && data.mConfig.getItemList() != null) {
            // A rebind with the same instance is skipped, so the expanded or collapsed state
            // survives it.
            if (this.wikiWrapData != data) {
               this.wikiWrapData = data;
               // Six or fewer entries fit in three rows, so the more button is hidden before the
               // build. For example, 5 entries give 2 full rows plus a row with the fifth.
               if (this.mBinding.llMore.getVisibility() == View.VISIBLE && this.wikiWrapData.mConfig.getItemList() != null && this.wikiWrapData.mConfig.getItemList().size() <= 6) {
                  this.mBinding.llMore.setVisibility(View.GONE);
               }

               this.updateView(this.wikiWrapData);
               this.mBinding.llMore.setOnClickListener(view -> this.onMoreClick(view));
            }

         } else {
            // Incomplete data is still stored, and updateView clears llGameWiki; the null checks
            // there then skip row building, leaving the card empty.
            this.wikiWrapData = data;
            this.updateView(this.wikiWrapData);
         }
      }
   }
}
