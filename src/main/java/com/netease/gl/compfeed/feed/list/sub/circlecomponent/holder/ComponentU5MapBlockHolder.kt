package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.adapter.SquareEggPartyMapBlockAdapter
import com.netease.gl.compfeed.circle.adapter.U5MapEntityWrap
import com.netease.gl.compfeed.databinding.ItemSquareEggPartyMapBlockBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.VisitU5MapSystemMessageActivityCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import io.reactivex.disposables.Disposable

/**
 * The egg party map block (view type 1007): the component's title and the maps its items name (by map id,
 * in the item's value), shown as loading cards until their details arrive.
 */
class ComponentU5MapBlockHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<SimpleLogic, ItemSquareEggPartyMapBlockBinding>(
    parent, R.layout.item_square_egg_party_map_block, viewModel, pageId, squareId, lifecycleOwner
) {
    private val mapAdapter = SquareEggPartyMapBlockAdapter(lifecycleOwner)
    private var loadDisposable: Disposable? = null
    private var loadedMapIds: List<String>? = null

    // Visiting the map system messages clears the guide's red dot
    private val circleEventObserver = Observer<CircleEvent> {
        if (it == VisitU5MapSystemMessageActivityCircleEvent) {
            binding.guideView.updateRedDot(false)
        }
    }

    override fun getLogicClass(): Class<SimpleLogic> = SimpleLogic::class.java

    override fun onFindViews() {
        binding.rvMaps.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvMaps.adapter = mapAdapter
        viewModel.circleEvent().observe(lifecycleOwner, circleEventObserver)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val config = data?.config
        val mapIds = config?.itemList?.mapNotNull { it?.value?.takeIf { id -> id.isNotBlank() } }.orEmpty()
        if (config == null || mapIds.isEmpty()) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        binding.sttvTitle.text = config.name
        binding.ivTitle.isVisible = !config.background.isNullOrBlank()
        GLImageLoader.build(context).displayImage(config.background).into(binding.ivTitle)
        if (mapIds == loadedMapIds) {
            return
        }
        loadedMapIds = mapIds
        binding.groupLoading.isVisible = true
        mapAdapter.setData(mapIds.map { U5MapEntityWrap(SquareEggPartyMapBlockAdapter.TYPE_MAP_LOADING) })
        loadDisposable?.dispose()
        loadDisposable = RepoHelper.getFeedRepo()?.getU5MapDetail(mapIds, false)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ maps ->
                binding.groupLoading.isVisible = false
                mapAdapter.setData(maps)
            }, {
                loadedMapIds = null
                binding.groupLoading.isVisible = false
                mapAdapter.setData(null as List<IU5MapEntity>?)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
    }
}
