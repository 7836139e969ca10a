/*
 * Fills a horizontal RecyclerView with open-channel entries and reports taps on them. initData
 * replaces the adapter's items with one TYPE_ITEM row per channel. bindView attaches spacing, a
 * horizontal LinearLayoutManager, this adapter and a click listener to the given view. The
 * delegate set in init turns TYPE_ITEM rows into ChannelItemHolder instances.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceconfig.game.AppInfoEntity

internal class RoleSelectThirdAuthAdapter : AdvancedAdapter() {
  companion object {
    const val TYPE_ITEM = 1
  }

  /**
   * 16 dp in pixels, computed on first use and then reused as the item spacing in bindView.
   */
  private val dp16 by lazy {
    DisplayUtil.dip2px(AppProfile.getContext(), 16f)
  }

  init {
    setDelegate(object : AdvancedDelegate() {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
          // Must match the type passed to add in initData, or rows fall through to the empty
          // placeholder.
          TYPE_ITEM -> ChannelItemHolder.create(parent)
          // Unknown view types get an empty placeholder holder
          else -> object : BaseViewHolder<Unit>(View(parent.context)) {
            override fun findViews() {}
            override fun onBindViewHolder(item: Unit, list: MutableList<Any>) {}
          }
        }
      }
    })
  }

  @SuppressLint("NotifyDataSetChanged")
  fun initData(data: List<AppInfoEntity.OpenChannel>?) {
    // A null list leaves the current items untouched, while an empty list clears them.
    data?.let {
      clear()
      it.forEach {
        add(TYPE_ITEM, it)
      }
      // Full refresh, because the whole item list was replaced.
      notifyDataSetChanged()
    }
  }

  /**
   * A null view does nothing. onClickBlock runs only for taps on OpenChannel items that pass the
   * fast-click check.
   */
  fun bindView(view: RecyclerView?,onClickBlock:(() -> Unit)? = null) {
    view?.let {
      it.addItemDecoration(ListSpacesItemDecoration(dp16, true, true, true))
      val layoutManager = LinearLayoutManager(it.context)
      layoutManager.orientation = RecyclerView.HORIZONTAL
      it.layoutManager = layoutManager
      it.adapter = this@RoleSelectThirdAuthAdapter
      setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
        override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
          // Taps for which Utils.isFastClick returns true are ignored.
          if (Utils.isFastClick()) return
          val entity = data?.data
          when (entity) {
            is AppInfoEntity.OpenChannel -> {
              // The block gets no position or entity, so callers only learn that some channel was
              // tapped.
              onClickBlock?.invoke()
            }
          }
        }

        override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
          // Returning false leaves long presses unconsumed.
          return false
        }
      })
    }
  }

}
