/*
 * A rounded white card that shows a non-scrolling grid of honor medals, a module title and an
 * optional link to a description page. Callers fill it through setMedalList. The first call that
 * finds no adapter builds the grid layout manager and the adapter from the given list and click
 * listener. Later calls only refresh squareId, the title and the description link, because the
 * RecyclerView keeps its first adapter and ignores the span count, list and listener passed
 * afterwards.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ISquareMedalItemClickListener
import com.netease.gl.compfeed.circle.medal.view.holder.CircleMainMedalAdapter
import com.netease.gl.compfeed.circle.medal.view.holder.CircleMedalHolder
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMedalHomeSquareMedalBinding
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import io.reactivex.disposables.CompositeDisposable

class MedalHomeSquareMedalWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the merge layout's children directly to this
     * RelativeLayout, so the binding's views exist before the init block runs.
     */
    private val binding: MergeMedalHomeSquareMedalBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.merge_medal_home_square_medal,
        this,
        true
    )

    private val composeDisposable = CompositeDisposable()

    init {
        setBackgroundResource(R.drawable.bg_round_white_6)
    }


    var squareId: String? = null

    /**
     * The composite is disposed only once, on detach; RxJava disposes anything added to an already
     * disposed CompositeDisposable immediately.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (composeDisposable.isDisposed.not()) {
            composeDisposable.dispose()
        }
    }

    fun setMedalList(
        spanCount: Int,
        squareId: String?,
        medalList: List<HonorMedalInfo?>?,
        descriptionUrl: String?,
        moduleTitle: String?,
        itemClickListener: ISquareMedalItemClickListener
    ) {
        this.squareId = squareId
        if (binding.rvMedals.adapter == null) {
            // adapter 为空，那么才需要 attach
            binding.rvMedals.layoutManager = object : GridLayoutManager(context, spanCount) {
                override fun canScrollVertically(): Boolean = false
            }
            // On a first call with a null list, the layout manager is installed but the method
            // returns before the title and description link are set; the adapter stays null, so
            // the next call runs this branch again.
            if (medalList == null) {
                return
            }
            // Null entries are dropped and the rest copied into a mutable list, so [a, null, b]
            // becomes two cells.
            val adapter = object : CircleMainMedalAdapter(
                context, medalList.filterNotNull().toMutableList(), emptyList<String>(), true
            ) {
                // The text size is reapplied after every super bind, so recycled holders also end
                // up at 12.
                override fun onBindViewHolder(holder: CircleMedalHolder, position: Int) {
                    super.onBindViewHolder(holder, position)
                    holder.setMedalTextSize(12f)
                }
            }

            binding.rvMedals.adapter = adapter
            adapter.setItemClickListener(itemClickListener)
        }
        // The link is shown only for a non-null, non-empty URL; the click listener is set either
        // way, but a GONE view gets no clicks.
        binding.tvToDescription.visibility = if (descriptionUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvToDescription.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, descriptionUrl)
        }
        // A null or empty title falls back to the built-in string resource.
        if (moduleTitle.isNullOrEmpty().not()) {
            binding.tvTitle.text = moduleTitle
        } else {
            binding.tvTitle.setText(R.string.circle_medal_game_tip)
        }
    }
}
