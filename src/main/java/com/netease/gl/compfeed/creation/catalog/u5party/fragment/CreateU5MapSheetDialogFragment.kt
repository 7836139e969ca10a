/*
 * Shows a dialog where the user picks one of their map sheets and adds a given map to it. The map
 * arrives through the fragment arguments set by instanceAndShow. onViewCreated builds the list
 * adapter, reads the arguments, attaches click listeners, starts MyFavMapViewModel loading and
 * registers for EventBus. The loaded sheets fill MapSheetInfoAdapter with WrapMapSheet items whose
 * isChoose flag mirrors selectMapSheet, the one selected sheet shared by the list callback, the
 * observers and the finish button. An empty sheet list triggers creation of a default sheet, and a
 * successful add posts U5MapAddToSheet and dismisses the dialog.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapAddToSheet
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.DialogCreateMapSheetBinding
import com.netease.gl.compfeed.feed.list.sub.favorite.MyFavMapViewModel
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateU5MapSheetDialogFragment : DiskLogDialogFragment() {
    /**
     * Map to add; stays null when the fragment has no arguments, and then the finish button does
     * nothing.
     */
    private var mapEnity: U5MapEntity? = null
    /**
     * Per-sheet limit taken from the loaded result. Sheets whose favNum is at or above it cannot
     * be selected. It starts at 0, so until data arrives any tapped sheet is treated as full.
     */
    private var thresholdNum: Int = 0

    /**
     * Currently chosen sheet. It survives reloads, so the observer can re-check the item with the
     * same id.
     */
    private var selectMapSheet: U5MapSheet? = null
    private lateinit var binding: DialogCreateMapSheetBinding
    private lateinit var adapter: MapSheetInfoAdapter
    private lateinit var viewModel: MyFavMapViewModel

    private fun initExtras() {
        val arguments = arguments ?: return
        mapEnity = arguments.getSerializable("") as U5MapEntity?
    }

    private fun initListener() {
        binding.viewOuter.setOnClickListener {
            dismiss()
        }

        binding.tvCreateMapSheet.setOnClickListener {
            context?.let {
                U5PartyMapHelper.launchCreateMapSheet(it)
                EggPartyLogHelper.clkCreateU5MapCollect(PageUtils.findPageId(it), false)
            }
        }
        binding.tvFinish.setOnClickListener {
            // Both a selection and a map id are required; otherwise the tap is silently ignored.
            if (selectMapSheet != null && mapEnity?.mapId != null) {
                viewModel.addMapToSheet(mapEnity!!.mapId!!, selectMapSheet!!.id)

                // logger
                EggPartyLogHelper.clkLongPressFavoriteMapItem(
                        PageUtils.findPageId(context), mapEnity?.mapId, mapEnity?.mapName,
                        mapEnity?.roleId, mapEnity?.roleName,
                        mapEnity?.uid, "")
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MyFavMapViewModel::class.java)
        viewModel.loadMyAllMapSheetData()
        viewModel.dataMyAllMapSheetLd.observe(this, {
            if (it.isSuccess) {
                // The result pair holds the sheet list first and the limit second; these casts
                // throw if the view model delivers other types.
                val wrapMapSheets: List<U5MapSheet> = it.specific?.first as List<U5MapSheet>
                thresholdNum = it.specific?.second as Int
                if (wrapMapSheets.isNotEmpty()) {
                    adapter.clear()
                    binding.groupEmpty.visibility = View.GONE
                    binding.tvFinish.visibility = View.VISIBLE
                    wrapMapSheets.map {
                        WrapMapSheet(it)
                    }.forEachIndexed { index, data ->
                        if (selectMapSheet == null && index == 0 && data.u5MapSheet.favNum < thresholdNum) {
                            data.isChoose = true
                            selectMapSheet = data.u5MapSheet
                        } else if (selectMapSheet != null && selectMapSheet?.id == data.u5MapSheet.id){
                            data.isChoose = true
                        }
                        // Inserting each item at position 0 reverses the order. A server list [A,
                        // B, C] displays as C, B, A, so an auto-selected A ends up at the bottom.
                        adapter.add(0, data)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // The user has no sheets, so one is created; its outcome arrives through
                    // resultCreateDefaultMapSheet.
                    viewModel.createDefaultMapSheet()
                }
            }
        })

        viewModel.resultCreateDefaultMapSheet.observe(this, {
            if (it.isSuccess && it.specific != null) {
                // The new default sheet is shown already checked.
                adapter.add(0, WrapMapSheet(it.specific as U5MapSheet).also { it.isChoose = true })
                adapter.notifyDataSetChanged()
            } else {
                // Creation failed or returned nothing, so the empty state replaces the finish
                // button.
                binding.groupEmpty.visibility = View.VISIBLE
                binding.tvFinish.visibility = View.GONE
            }
        })

        viewModel.resultAddMapToSheet.observe(this, {
            if (it.isSuccess) {
                // A count of successful adds is kept in shared preferences. Counts 0, 1 and 2 show
                // the first toast and later adds show the second; the count is incremented after
                // every success.
                val totalTimes = GlSharePreferencesUtil.getInt(context, "", 0)
                if (totalTimes < 3) {
                    ToastUtil.showToast(context, "")
                } else {
                    ToastUtil.showToast(context, "")
                }
                GlSharePreferencesUtil.putInt(context, "", totalTimes + 1)
                // Other screens are notified before the dialog closes.
                EventbusUtil.post(U5MapAddToSheet())
                dismiss()
            } else {
                // A failure without a message leaves the dialog open.
                if (!TextUtils.isEmpty(it.message)) {
                    ToastUtil.showToast(context, it.message)
                    dismiss()
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun initView() {
        // The font is loaded in a coroutine bound to the fragment lifecycle and cast to Typeface.
        lifecycleScope.launch {
            binding.tvPlayNow.typeface = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(
                    "") as Typeface
        }

        // Does the same as the create-sheet text, but logs true instead of false.
        binding.ivCreateSheetBtnBg.setOnClickListener {
            context?.let {
                U5PartyMapHelper.launchCreateMapSheet(it)
                EggPartyLogHelper.clkCreateU5MapCollect(PageUtils.findPageId(it), true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dimmed-background dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BackgroundDimDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_create_map_sheet, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the register call at the end of onViewCreated.
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(godLikeRefreshEvent: GodLikeRefreshEvent) {
        // Reloads only when the event flags a sheet update. The observer then re-checks the
        // previously selected sheet by id.
        if (godLikeRefreshEvent.updateMapSheet) {
            viewModel.loadMyAllMapSheetData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = MapSheetInfoAdapter()
        binding.rvList.adapter = adapter
        // Full sheets are rejected with a toast and leave the selection unchanged. Otherwise
        // tapping the checked sheet clears the selection, and tapping another sheet checks it and
        // unchecks the rest, so at most one item is checked. Matching uses U5MapSheet equality.
        adapter.onSelectItemListener = object : MapSheetInfoAdapter.OnSelectItemListener {
            override fun select(wrapMapSheet: WrapMapSheet) {
                if (wrapMapSheet.u5MapSheet.favNum >= thresholdNum) {
                    ToastUtil.showToast(context, getString(R.string.u5_map_sheet_collect_count_over_limit))
                    return
                }
                adapter.dataList.forEach {
                    if (it.data is WrapMapSheet) {
                        val data = it.data as WrapMapSheet
                        data.isChoose = if (data.u5MapSheet == wrapMapSheet.u5MapSheet) {
                            if (data.isChoose) {
                                selectMapSheet = null
                                false
                            } else {
                                selectMapSheet = wrapMapSheet.u5MapSheet
                                true
                            }
                        } else {
                            false
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        // The adapter must exist before initViewModel, because the observers fill it. Registering
        // last means events can only arrive once the view model is set.
        initView()
        initExtras()
        initListener()
        initViewModel()
        EventbusUtil.register(this)
    }

    /**
     * A single delegate creates a MapSheetHolder for every view type.
     */
    class MapSheetInfoAdapter : AdvancedAdapter() {
        var onSelectItemListener: OnSelectItemListener? = null

        init {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return MapSheetHolder(parent)
                }
            }
        }

        /**
         * Inner class so that bound items can reach the adapter's onSelectItemListener.
         */
        inner class MapSheetHolder(viewGroup: ViewGroup) : BaseViewHolder<WrapMapSheet>(
                viewGroup,
                R.layout.item_select_map_sheet_info
        ) {
            var titleTv: TextView? = null
            var descTv: TextView? = null
            var chooseIv: ImageView? = null

            override fun findViews() {
                titleTv = itemView.findViewById(R.id.tv_title)
                descTv = itemView.findViewById(R.id.tv_count_desc)
                chooseIv = itemView.findViewById(R.id.iv_choose)
            }

            override fun onBindViewHolder(wrapMapSheet: WrapMapSheet, payloads: List<Any?>) {
                val mapSheet = wrapMapSheet.u5MapSheet
                titleTv?.text = mapSheet.name
                descTv?.text = context.getString(R.string.u5_map_sheet_count, mapSheet.favNum)
                chooseIv?.isSelected = wrapMapSheet.isChoose
                // The listener is set again on every bind so a recycled view reports its current
                // item.
                itemView.setOnClickListener {
                    onSelectItemListener?.select(wrapMapSheet)
                }
            }
        }

        interface OnSelectItemListener {
            fun select(wrapMapSheet: WrapMapSheet)
        }
    }

    /**
     * Wraps a sheet bean with a UI-only selection flag, leaving the bean untouched.
     */
    class WrapMapSheet(val u5MapSheet: U5MapSheet) {
        var isChoose: Boolean = false
    }

    companion object {
        /**
         * Stores the map as a Serializable under the same key initExtras reads, then shows the
         * dialog on the activity's fragment manager.
         */
        fun instanceAndShow(activity: FragmentActivity, map: U5MapEntity) {
            val fragment = CreateU5MapSheetDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("", map)
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager, "")
        }
    }
}
