/*
 * Shows search-box hint words whenever the observed list changes. If the accessor supplies a
 * marquee, it rotates up to three words in it; otherwise it puts one word in a plain text view.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.view.View
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity

/**
 * 搜索框提示词
 */
class SearchWordObserver(
    private val accessor: GameFragmentDelegate.ViewAccessor
) : MaxLifecycleObserver<List<SearchPreWordsEntity>>() {

    override fun onChanged(status: List<SearchPreWordsEntity>?) {
        // If the search-word view is absent or is not a MarqueeView, the first non-empty hint goes
        // to the plain text view, and nothing else changes.
        val marqueeView = accessor.getMvSearchWord() as? MarqueeView<String> ?: let {
            ListUtils.find(status, PreWordHit)?.let {
                accessor.getTvSearchWord().text = it.preWord
            }
            return@onChanged
        }
        // Keeps non-empty hints, sorts them by priority from highest, and takes the first three;
        // for example, priorities 2, 9, 5, 7 yield the words for 9, 7 and 5. A null list becomes
        // an empty one.
        val list = status
            ?.filter { PreWordHit.hit(it) }
            ?.sortedWith(PriorityDescComparator<SearchPreWordsEntity>())
            ?.mapNotNull { it.preWord }
            ?.take(3)
            ?: emptyList()

        // With no words, the flipper is stopped before the marquee is hidden, and the plain text
        // view is shown in its place.
        when {
            list.isNotEmpty() -> {
                accessor.getTvSearchWord().visibility = View.GONE
                marqueeView.visibility = View.VISIBLE
                marqueeView.startWithList(list)
            }
            else -> {
                marqueeView.stopFlipper()
                marqueeView.visibility = View.GONE
                accessor.getTvSearchWord().visibility = View.VISIBLE
            }
        }
    }

}
