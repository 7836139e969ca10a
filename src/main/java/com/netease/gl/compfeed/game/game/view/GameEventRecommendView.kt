/*
 * Shows game event entities in a horizontal RecyclerView through a single-delegate BaseAdapter,
 * keeps at most sizeLimit of them, and lets callers read items, find a non-recommendation event by
 * id, smoothly scroll an item to the start and trigger exposure logging. initView must run first,
 * because it installs the layout manager, delegate, adapter and log listener that the other
 * methods depend on. Every method except setSizeLimit first calls PatchProxy.proxy with
 * changeQuickRedirect, and when the result isSupported, that result replaces the method body.
 */
package com.netease.gl.compfeed.game.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.databinding.ItemBlockGameEventRecommendCardBinding
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.GameEventEntity

class GameEventRecommendView : RecyclerView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  /**
   * Starts empty. Its data is replaced only by setDataList, and its delegate is installed by
   * initView.
   */
  private val mSubAdapter = BaseAdapter<GameEventEntity>(emptyList())
  /**
   * Maximum number of entries kept from each list passed to setDataList. A change affects only
   * later setDataList calls.
   */
  private var sizeLimit = 10

  /**
   * Stays null until initView runs, so exposeVisibleItems does nothing before then.
   */
  private var logScrollListener: CommonCardLogScrollListener? = null

  fun exposeVisibleItems() {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57197, arrayOf<Class<*>?>(), Void::class.javaPrimitiveType).isSupported) {
      logScrollListener?.initVisibleCardAndExposure()
    }
  }

  /**
   * Returns null instead of throwing when the position is negative or past the end, or when the
   * adapter has no list.
   */
  fun getData(position: Int) : GameEventEntity? {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 57194, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), GameEventEntity::class.java)
    if (proxyResult.isSupported) {
      return proxyResult.result as GameEventEntity?
    } else {
      return mSubAdapter.dataList?.getOrNull(position)
    }
  }

  /**
   * Returns the index of the first entry whose id matches and whose isRecommendList is false, or
   * -1 when none matches or the list is null. For example, [recommended id 5, event id 5] searched
   * with id 5 gives 1.
   */
  fun getFutureEventDataPosition(gameEventEntity: GameEventEntity): Int {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(gameEventEntity), this, changeQuickRedirect, false, 57195, arrayOf<Class<*>?>(GameEventEntity::class.java), Int::class.javaPrimitiveType)
    if (proxyResult.isSupported) {
      return proxyResult.result as Int
    }
    val position = mSubAdapter.dataList?.indexOfFirst {
      !it.isRecommendList && gameEventEntity.id == it.id
    } ?: -1
    return position
  }

  fun initView(fragment: Fragment) {
    if (!PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 57192, arrayOf<Class<*>?>(Fragment::class.java), Void::class.javaPrimitiveType).isSupported) {
      // Horizontal and not reversed. smoothScrollTo relies on this manager being a
      // LinearLayoutManager.
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

      // All items share one view type, so only one kind of ViewHolder is ever created.
      mSubAdapter.setDelegate(object : BaseDelegate<GameEventEntity>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
          val proxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 57198, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
          if (proxyResult.isSupported) {
            return proxyResult.result as BaseViewHolder<*>
          } else {
            val binding = ItemBlockGameEventRecommendCardBinding.inflate(
              LayoutInflater.from(parent.context),
              parent, false
            )
            // Each card holder receives the fragment that was passed to initView.
            return GameEventRecommendCardVH(
              binding = binding, fragment = fragment
            )
          }
        }

        override fun getItemViewType(data: GameEventEntity, position: Int): Int {
          val proxyResult = PatchProxy.proxy(arrayOf<Any>(data, position), this, changeQuickRedirect, false, 57199, arrayOf<Class<*>?>(GameEventEntity::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
          if (proxyResult.isSupported) {
            return proxyResult.result as Int
          } else {
            return 0
          }
        }

      })
      adapter = mSubAdapter
      // Built after the adapter is attached and bound to this view; exposeVisibleItems uses it.
      logScrollListener = CommonCardLogScrollListener(this)
      // Declares that adapter changes don't change this view's own size, so item updates don't
      // re-measure it.
      setHasFixedSize(true)
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setDataList(list: List<GameEventEntity>) {
    if (!PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 57193, arrayOf<Class<*>?>(List::class.java), Void::class.javaPrimitiveType).isSupported) {
      // take keeps the first sizeLimit entries: with a limit of 10 and 15 entries, indices 0 to 9
      // are shown. A limit of 0 gives an empty list, and a negative limit makes take throw
      // IllegalArgumentException.
      mSubAdapter.resetDataList(list.take(sizeLimit))
      // Full refresh, because the whole list is replaced at once.
      mSubAdapter.notifyDataSetChanged()
    }
  }

  fun setSizeLimit(limit: Int) {
    sizeLimit = limit
  }


  /**
   * Scrolls item i to the start edge and then calls onComplete when scrolling goes idle. If the
   * layout manager isn't a LinearLayoutManager, nothing is started and onComplete is not called.
   */
  fun smoothScrollTo(i: Int, onComplete: () -> Unit) {
    if (!PatchProxy.proxy(arrayOf<Any>(i, onComplete), this, changeQuickRedirect, false, 57196, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Function0::class.java), Void::class.javaPrimitiveType).isSupported) {
      (layoutManager as? LinearLayoutManager)?.let { lm ->
        lm.startSmoothScroll(
          object : LinearSmoothScroller(context) {
            // SNAP_TO_START aligns the target's leading edge with the list start instead of the
            // nearest edge.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
          }.apply {
            targetPosition = i
          }
        )
        // Notify the caller once the smooth scroll has settled
        addOnScrollListener(object : OnScrollListener() {
          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 57201, arrayOf<Class<*>?>(RecyclerView::class.java, Int::class.javaPrimitiveType), Void::class.javaPrimitiveType).isSupported) {
              if (newState == SCROLL_STATE_IDLE) {
                // The listener removes itself at the first idle state, so onComplete runs at most
                // once per call.
                recyclerView.removeOnScrollListener(this)
                onComplete.invoke()
              }
            }
          }
        })
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
