/*
 * One-shot layout listener that sizes the entrance ViewPager to its tallest page in dual column
 * mode. After the next layout, it sums each page's top padding and the heights and top margins of
 * its non-gone rows. It adds 12dp when the page indicator is visible and sets the total as the
 * pager height. When the height changes, it posts a FragmentRefreshRunnable to the fragment root,
 * so card spacing is recomputed after the new height applies.
 */
package com.netease.gl.selfv2.card

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

internal class PagerHeightListener(
            private val innerPager: ViewPager,
            private val controller: LoginEntranceController,
            private val density: Float
        ) : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed on the first call, so each registration measures only once.
                v.removeOnLayoutChangeListener(this)

                var maxContentHeight = 0

                for (i in 0 until innerPager.childCount) {
                    // Only LinearLayout children are measured, which are the pages the
                    // controller's adapter builds.
                    val child = innerPager.getChildAt(i) as? LinearLayout ?: continue
                    var pageContentHeight = child.paddingTop

                    for (j in 0 until child.childCount) {
                        val subView = child.getChildAt(j)
                        if (subView.visibility == View.GONE) {
                            continue
                        }
                        val margin = subView.layoutParams as? ViewGroup.MarginLayoutParams
                        // For example, at density 3 a page with 24px padding, rows of 150px and
                        // 150px, and a 27px margin on the second row measures 351px.
                        pageContentHeight += subView.height + (margin?.topMargin ?: 0)
                    }

                    if (pageContentHeight > maxContentHeight) {
                        maxContentHeight = pageContentHeight
                    }
                }

                // Nothing has a height yet, so the current pager height is kept.
                if (maxContentHeight <= 0) {
                    return
                }

                var extraHeightPx = 0
                if (controller.getBinding().indicatorView.visibility == View.VISIBLE) {
                    extraHeightPx = (12 * density).toInt()
                }

                val targetHeight = maxContentHeight + extraHeightPx
                val pagerLp = innerPager.layoutParams
                if (pagerLp.height == targetHeight) {
                    return
                }

                pagerLp.height = targetHeight
                innerPager.layoutParams = pagerLp

                val fragment = controller.entranceAbilityCard.getSelfFragment()
                fragment.binding.root.post(FragmentRefreshRunnable(fragment))
            }
        }
