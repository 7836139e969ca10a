/*
 * Spaces out the horizontal template list. The first item gets a wide left inset and a narrow
 * right one, the last item gets the mirror of that, and every item in between uses a spaces
 * decoration. The item count is read from the panel's adapter on each layout pass, so it stays
 * current after the data changes.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil

class AiTemplateItemDecoration(
    private val context: Context,
    private val panel: AiTemplatePanel
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        when (pos) {
            0 -> {
                outRect.left = DisplayUtil.dip2px(context, 16.6f)
                outRect.right = DisplayUtil.dip2px(AppProfile.getContext(), 6.1f)
                outRect.top = 0
                outRect.bottom = 0
            }
            else -> {
                // With a single item, position 0 is caught by the branch above, so that item gets
                // the first-item insets instead of these.
                if (pos == panel.mAdapter.itemCount - 1) {
                    outRect.left = DisplayUtil.dip2px(AppProfile.getContext(), 6.1f)
                    outRect.right = DisplayUtil.dip2px(context, 16.6f)
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    // Inner items get a 6.1dp spacing from ListSpacesItemDecoration, which
                    // receives the same outRect to fill.
                    ListSpacesItemDecoration(
                        DisplayUtil.dip2px(AppProfile.getContext(), 6.1f),
                        true,
                        true,
                        true
                    ).getItemOffsets(outRect, view, parent, state)
                }
            }
        }
    }
}
