/*
 * Shows a horizontal strip of members in a frame layout that is inflated asynchronously the first
 * time a non-empty member list arrives. bindView must be called first: it creates the async stub,
 * keeps the view model and observes its info live data. Each emission stores the member list, and
 * checkShowView then hides the view when the list is null or empty and shows it otherwise.
 * showView inflates only once, and initView wires the recycler, its divider and the adapter data
 * on every show.
 */
package com.netease.gl.session.fenlaren.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewFenlaRenMemberListBinding
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.fenlaren.FenlaRenViewModel
import com.netease.gl.session.fenlaren.adapter.FenlaRenMemberListAdapter
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenMemberVBean

class FenlaRenMemberListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    private lateinit var asyncViewStub: AsyncViewStub
    private lateinit var fragment: GodLikeMessageFragment
    private var memberList: List<MyFenlaRenMemberVBean>? = null

    private lateinit var viewModel: FenlaRenViewModel

    //避免inflateView执行多次
    private var readyInflateView = false

    private val mBinding by lazy {
        // Binds the inflated real view on first access, so this must only be read after inflation
        // has delivered a view, or realView!! throws.
        DataBindingUtil.bind<ViewFenlaRenMemberListBinding>(asyncViewStub.realView!!)!!
    }

    private val adapter by lazy {
        FenlaRenMemberListAdapter().also {
            it.setHasStableIds(true)
        }
    }


    private fun initView() {
        mBinding.ryMember.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.ryMember.adapter = adapter
        mBinding.ryMember.itemAnimator = null
        // initView runs on every show, so the divider decoration is added only on the first pass
        // to keep dividers from stacking.
        if (mBinding.ryMember.itemDecorationCount == 0) {
            val dividerWidth = DisplayUtil.dip2px(context, 1f)
            val dividerHeight = DisplayUtil.dip2px(context, 66f)
            mBinding.ryMember.addItemDecoration(object : RecyclerView.ItemDecoration() {
                val paint = Paint().apply {
                    color = 0x0F000000
                }

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Reserves 1dp to the right of every item, which is where onDrawOver paints
                    // the divider.
                    outRect.right = dividerWidth
                }

                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    // Centers the 66dp divider vertically, e.g. height 100px with a 66px divider
                    // and no padding gives top 17.
                    val top = parent.paddingTop + (parent.height - dividerHeight) / 2
                    val count = parent.childCount
                    // Stops at count - 1 so the last visible child gets no trailing divider.
                    for (i in 0 until count - 1) {
                        val child: View = parent.getChildAt(i)

                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val right = child.right + params.rightMargin

                        c.drawRect((right).toFloat(), top.toFloat(), (right + dividerWidth).toFloat(), (top + dividerHeight).toFloat(), paint)
                    }
                }
            })
        }
        memberList?.let {
            // The adapter receives the whole info value rather than memberList, and only when a
            // list was stored from an emission.
            adapter.updateFenlaRenInfo(viewModel.myFenlaRenInfoLD.value!!)
        }

    }

    private fun showView() {
        if (asyncViewStub.realView == null) {
            if (!readyInflateView) {
                readyInflateView = true
                // If the callback yields null, the flag stays set, so no further inflation is
                // attempted.
                asyncViewStub.inflate(this, R.layout.view_team_up_member_list) {
                    if (it != null) {
                        addView(it)
                        visibility = View.VISIBLE
                        initView()
                    }
                }
            }
            return
        }
        // Once inflated, each show runs initView again, which pushes the latest info to the
        // adapter.
        visibility = View.VISIBLE
        initView()
    }

    fun bindView(fragment: GodLikeMessageFragment, viewModel: FenlaRenViewModel) {
        asyncViewStub = AsyncViewStub(context, fragment)
        this.fragment = fragment
        this.viewModel = viewModel
        // Observation follows the fragment's view lifecycle, so updates stop when that view is
        // destroyed.
        viewModel.myFenlaRenInfoLD.observe(fragment.viewLifecycleOwner) {
            this.memberList = it?.memberVBeanList
            checkShowView()
        }
    }

    fun checkShowView() {
        val list = memberList
        if (list.isNullOrEmpty()) {
            hideView()
        } else {
            showView()
        }
    }

    fun hideView() {
        visibility = View.GONE
    }

}
