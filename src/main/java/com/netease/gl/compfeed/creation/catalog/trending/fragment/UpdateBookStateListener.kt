/*
 * Click listener that records the click, asks the view model to flip the item's book state, then
 * closes the dialog.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker
import kotlin.jvm.internal.Ref

class UpdateBookStateListener internal constructor(private val detailFragment: SquareScoreDetailFragment, private val current: Ref.BooleanRef, private val dialog: CommonDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // The shared ref is read at click time, so a current value of true requests false and
        // false requests true.
        detailFragment.viewModel.updateBookState(detailFragment.itemId(), !current.element)
        dialog.dismiss()
    }
}
