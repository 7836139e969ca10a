/*
 * Shows a selectable list in one of two modes, picked by the type string stored in the fragment's
 * arguments: a fixed list of mode entries built from a local map, or a rank list loaded through
 * the view model and observed for the view's lifetime. Both modes share one adapter, whose integer
 * view types choose between HolderMode and HolderRank. Each holder stores the clicked item in a
 * fragment field and redraws the whole list so only the matching row is highlighted. Confirm
 * passes the current pick, possibly null, to the view model and then leaves the screen through
 * onBack.
 */
package com.netease.gl.compfeed.remote.l22

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentL22SelectBinding
import com.netease.gl.compfeed.databinding.ItemL22SetTargetSelectBinding
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.xcrash.Util

class L22SetTargetSelectFragment : GLFragment() {

    /**
     * Marks values that carry a type string, such as the argument of newInstance; its string
     * constants are separate from the companion's integer view types of the same names.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    annotation class Type {
        companion object {
            const val TYPE_MODE = ""
            const val TYPE_RANK = ""
        }
    }

    companion object {
        const val EXTRA_TYPE = ""
        /**
         * Adapter view types. onCreateViewHolder maps 0 to HolderMode and 1 to HolderRank.
         */
        const val TYPE_MODE = 0
        const val TYPE_RANK = 1

        /**
         * The type string goes into the arguments bundle, so the fragment keeps it when recreated.
         * mType reads it back later under the same key.
         */
        fun newInstance(@Type type: String): L22SetTargetSelectFragment {
            return L22SetTargetSelectFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), type)
                }
            }
        }
    }

    /**
     * Created once per fragment instance and inflated without a parent, so every call to
     * onCreateView returns this same root.
     */
    private val mBinding: FragmentL22SelectBinding by lazy {
        FragmentL22SelectBinding.inflate(LayoutInflater.from(context))
    }

    private val mViewModel: L22SetTargetViewModel by lazy {
        getSharedViewModel(L22SetTargetViewModel::class.java)
    }

    /**
     * Read once, on first use. Missing arguments or a missing key yield the fallback value instead
     * of null.
     */
    private val mType: String by lazy {
        arguments?.getString(Util.d("")) ?: Util.d("")
    }

    data class L22ModeWrapper(
            val mode: String?,
            val id: String?,
    )

    /**
     * Each key becomes a wrapper's id and each value its mode, which is the text HolderMode shows.
     * mapOf keeps insertion order, so this order is the row order.
     */
    private val mModeMap: Map<String, String> by lazy {
        mapOf(
                Util.d("") to Util.d(""),
                Util.d("") to Util.d(""),
                Util.d("") to Util.d(""),
        )
    }

    /**
     * Current picks, null until a row is clicked. Confirm sends them as they are.
     */
    private var mSelectedMode: L22ModeWrapper? = null
    private var mSelectedRank: L22RankInfo? = null
    private val mAdapter: SelectAdapter by lazy {
        SelectAdapter()
    }

    inner class SelectAdapter : AdvancedAdapter() {

        init {
            delegate = object : GLAdvancedDelegate(this) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    // Any other view type goes to the base delegate, and to a placeholder holder
                    // if that returns null, so a holder is always created.
                    when (viewType) {
                        TYPE_MODE -> {
                            val binding = ItemL22SetTargetSelectBinding.inflate(LayoutInflater.from(this@L22SetTargetSelectFragment.context))
                            return HolderMode(binding)
                        }
                        TYPE_RANK -> {
                            val binding = ItemL22SetTargetSelectBinding.inflate(LayoutInflater.from(this@L22SetTargetSelectFragment.context))
                            return HolderRank(binding)
                        }
                    }
                    return super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        }
    }

    private fun initModeType() {
        mBinding.tvTitle.text = Util.d("")
        mBinding.rvSelectList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSelectList.also {
            // Clearing before refilling means a second call does not duplicate the mode rows.
            mAdapter.clear()
            mModeMap.forEach { (mode, desc) ->
                mAdapter.add(TYPE_MODE, L22ModeWrapper(desc, mode))
            }
            mAdapter.notifyDataSetChanged()
            it.adapter = mAdapter
        }
        mBinding.tvConfirm.setOnClickListener { view ->
            if (mType == Util.d("")) {
                mViewModel.setSelectModel(mSelectedMode)
                onBack()
            }
        }
    }

    private fun initRankType() {
        mBinding.tvTitle.text = Util.d("")
        mBinding.rvSelectList.also {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(context)
        }
        mBinding.tvConfirm.setOnClickListener { view ->
            if (mType == Util.d("")) {
                mViewModel.setSelectRank(mSelectedRank)
                onBack()
            }
        }
        // Loading starts before observing. Each emitted list replaces all rows, and a null list
        // leaves the list empty.
        mViewModel.loadL22RankInfoMap()
        mViewModel.rankInfoList.observe(viewLifecycleOwner) { wrapper ->
            mAdapter.clear()
            wrapper?.forEach {
                mAdapter.add(TYPE_RANK, it)
            }
            mAdapter.notifyDataSetChanged()
        }

    }

    private fun onBack() {
        try {
            activity?.onBackPressed()
        } catch (t: Throwable) {
            // failures while leaving the screen are ignored
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { onBack() }
        // Any type other than the mode value falls through to the rank list.
        if (mType == Util.d("")) {
            initModeType()
        } else {
            initRankType()
        }

    }

    inner class HolderMode(val binding: ItemL22SetTargetSelectBinding) : BaseViewHolder<L22ModeWrapper>(binding.root) {
        override fun onBindViewHolder(data: L22ModeWrapper?, payloads: MutableList<Any>?) {
            binding.run {
                tvName.text = data?.mode
                // Compared with data class equality, so a row is highlighted when both its mode
                // and its id equal the stored pick.
                if (mSelectedMode == data) {
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_FA4A4A))
                    ivSelected.visibility = View.VISIBLE
                } else {
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.color_333440))
                    ivSelected.visibility = View.GONE
                }
            }
        }

        override fun findViews() {
            itemView.setOnClickListener {
                // Clicking the row that is already selected does nothing. Otherwise the whole list
                // is redrawn, so the previous row loses its highlight.
                if (mSelectedMode != mBindData) {
                    mSelectedMode = mBindData
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    inner class HolderRank(val binding: ItemL22SetTargetSelectBinding) : BaseViewHolder<L22RankInfo>(binding.root) {
        override fun onBindViewHolder(data: L22RankInfo?, payloads: MutableList<Any>?) {
            binding.run {
                tvName.text = data?.name
                // Ranks are compared with equals, so whatever equality L22RankInfo defines decides
                // which row is highlighted.
                if (mSelectedRank == data) {
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.color_fa4a4a))
                    ivSelected.visibility = View.VISIBLE
                } else {
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.color_333440))
                    ivSelected.visibility = View.GONE
                }
            }
        }

        override fun findViews() {
            itemView.setOnClickListener {
                // Same selection rule as HolderMode: a new pick replaces mSelectedRank and redraws
                // every row.
                if (mSelectedRank != mBindData) {
                    mSelectedRank = mBindData
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

}
