/*
 * Shows a wiki section heading. findViews caches the tv_title view, and binding writes the config
 * name into it, or an empty string when the config is missing, so a recycled holder never keeps a
 * previous title. Exposure logging is overridden to do nothing.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

public class TitleHolder extends AbsWikiVH {
   public static ChangeQuickRedirect changeQuickRedirect;
   private TextView tvTitle;

   public TitleHolder(ViewGroup group, Fragment fragment) {
      super(group, R.layout.item_game_wiki_title, fragment);
   }

   @Override
   public void findViews() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41586, new Class[0], Void.TYPE).isSupported) {
         // onBindViewHolderInner uses tvTitle without a null check, so this lookup has to have run
         // before any bind.
         this.tvTitle = (TextView)this.itemView.findViewById(R.id.tv_title);
      }
   }

   @Override
   public void logExposure() {
   }

   @Override
   public void onBindViewHolderInner(GameWikiWrapData data, List<Object> list) {
      if (!PatchProxy.proxy(new Object[]{data, list}, this, changeQuickRedirect, false, 41587, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
         TextView title = this.tvTitle;
         AppConfigEntity config = data.mConfig;
         String text;
         if (config != null) {
            text = config.name;
         } else {
            text = "";
         }

         title.setText(text);
      }
   }
}
