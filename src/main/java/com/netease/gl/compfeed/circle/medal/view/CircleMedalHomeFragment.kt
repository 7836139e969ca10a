/*
 * Builds a page of medal and ranking sections for one square, identified by squareId.
 * onActivityCreated reads squareId from the arguments, registers observers on three view-model
 * LiveData streams, then requests only the square data. When square data arrives, its observer
 * stores config, fills the houses and square-info views, and only then requests group and medal
 * data. The medal observer reads config, so it relies on this order to see the square's config.
 * EventBus registration in onActivityCreated is matched by unregistration in onDestroy.
 */
package com.netease.gl.compfeed.circle.medal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ISquareMedalItemClickListener
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper
import com.netease.gl.compfeed.circle.medal.vm.CircleMedalHomeVM
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleMedalHomeLayoutBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleMedalHomeFragment : GLFragment() {
    /**
     * Read from the arguments in parseArguments and passed to every fetch and section view; it
     * stays null when no arguments were set.
     */
    var squareId:String?=null
    private val circleMedalHomeMedalVM:CircleMedalHomeVM by lazy {
        getViewModel(CircleMedalHomeVM::class.java)
    }
    /**
     * Assigned in onCreateView. Every later use, including onEvent, runs after that, because
     * events only arrive once onActivityCreated has registered the fragment.
     */
    private lateinit var binding: FragmentCircleMedalHomeLayoutBinding
    /**
     * Null until the first square data arrives. The medal observer reads it to choose the
     * description URL and whether the houses rank is shown.
     */
    private var config : AppConfigEntity? = null

    /**
     * When the config does not pass isHarryPorter, the view is hidden. When it passes, only the
     * data is set, and the view keeps its current visibility.
     */
    private fun checkHarryPotterHousesRank(config : AppConfigEntity?,pks : List<SquareHomeAllProto.Pks>?){
        if(GameCircleHelper.isHarryPorter(config)){
            binding.hogwartsHousesRank.setData(pks)
        }else{
            binding.hogwartsHousesRank.visibility = View.GONE
        }
    }

    /**
     * Takes the URL from the config's ext when isHarryPorter holds. Otherwise it asks
     * GameCircleHelper using the context and squareId.
     */
    private fun getMedalDescriptionUrl(config : AppConfigEntity?) : String?{
        return if (GameCircleHelper.isHarryPorter(config)) {
            config?.ext?.familyMedalDescription
        }else{
            GameCircleHelper.getGameMedalDescription(context, squareId)
        }
    }

    /**
     * Runs on every square-data emission, so group and medal data are fetched again each time the
     * square data changes.
     */
    private fun initAfterSquareData(){
        circleMedalHomeMedalVM.fetchGroupData(squareId)
        circleMedalHomeMedalVM.fetchMedalData(squareId)
    }

    /**
     * Only the square data is requested here. The other two requests wait until the square
     * observer has set config.
     */
    private fun initData() {
        circleMedalHomeMedalVM.fetchSquareData(squareId)
    }

    private fun initObserver(){
        circleMedalHomeMedalVM.squareDataLd.observe(tryGetLifecycleOwner(), Observer {
            config = it?.config
            if(GameCircleHelper.isHarryPorter(config)){
                binding.hogwartsHouses.setLogFragment(this)
                binding.hogwartsHouses.setCircleConfigThenShowIfNeed(it?.config,false,it?.familyInfo,2)
            }else{
                binding.hogwartsHouses.visibility=View.GONE
            }
            binding.squareInfo.setCircleConfig(it?.config,it?.squareRecord,it?.squareFollowInfo)
            binding.squareInfo.visibility=View.VISIBLE
            initAfterSquareData()
        })
        circleMedalHomeMedalVM.groupDataLd.observe(tryGetLifecycleOwner(), Observer {
            // With 5 groups, subList(0, 3) keeps the first three. With 2 groups, it keeps both.
            // With null, an empty list reaches groupRank. A group without a chatGroup adds a null
            // URL.
            val urls = mutableListOf<String?>()
            if(it!=null){
                // at most the first three group icons
                for (i in (it.toList().subList(0, it.size.coerceAtMost(3)))) urls.add(i.chatGroup?.icon)
            }
            binding.groupRank.setData(squareId,urls)
        })
        // The fans rank is always made visible, while each other section is shown or hidden by
        // whether its part of the data is present.
        circleMedalHomeMedalVM.medalDataLd.observe(tryGetLifecycleOwner(), Observer {
            binding.squareFansRank.setData(squareId,it?.ironFanMedalVO,it?.superFanMedalVO)
            binding.squareFansRank.visibility=View.VISIBLE
            // True both for a null emission and for an empty gameMedals list, and either case
            // hides the section.
            if(it?.gameMedals.isNullOrEmpty()){
                binding.medals.visibility=View.GONE
            }else{
                val gameMedalCategoryTitle = GameCircleHelper.getGameMedalCategoryTitle(context, squareId)
                binding.medals.setMedalList(3,squareId,it?.gameMedals,getMedalDescriptionUrl(config),gameMedalCategoryTitle, object :
                    ISquareMedalItemClickListener {
                    // Null items are ignored. For others, the dialog opens first, then the click
                    // is logged without the medal id.
                    override fun OnItemClick(info: HonorMedalInfo?, pos: Int) {
                        info?.let { honorMedalInfo ->
                            MedalUserHelper.showHonorMedalDialog(context,childFragmentManager,"",honorMedalInfo.id,squareId)
                            GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this@CircleMedalHomeFragment))
                        }

                    }

                })
                binding.medals.visibility=View.VISIBLE
            }
            // With no contribute data, familyRank is hidden instead of being given null.
            if(null!=it?.contribute){
                binding.familyRank.setData(it?.contribute)
                binding.familyRank.visibility=View.VISIBLE
            }else{
                binding.familyRank.visibility=View.GONE
            }
            // The pks list is passed even when null. Only the config decides whether the view
            // stays.
            checkHarryPotterHousesRank(config,it?.pks)

            if(it?.familyMedals.isNullOrEmpty()){
                binding.hogwartsMedals.visibility=View.GONE
            }else{
                binding.hogwartsMedals.setMedalList(4,squareId,it?.familyMedals,getMedalDescriptionUrl(config),Util.d(""), object :
                    ISquareMedalItemClickListener {
                    override fun OnItemClick(info: HonorMedalInfo?, pos: Int) {
                        info?.let { honorMedalInfo ->
                            MedalUserHelper.showHonorMedalDialog(context,childFragmentManager,"",honorMedalInfo.id,squareId)
                            // Unlike the game-medal click, this log call also carries the medal
                            // id.
                            GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this@CircleMedalHomeFragment), honorMedalInfo.id)
                        }

                    }

                })
                binding.hogwartsMedals.visibility=View.VISIBLE
            }

        })
    }

    private fun initViews() {
        binding.hogwartsHouses.findViewById<View>(R.id.layout_root)?.setBackgroundResource(
            R.drawable.bg_round_white_6)
    }

    private fun parseArguments() {
        arguments?.apply {
            squareId = getString(Util.d(""))
        }
    }

    /**
     * Delivered on the main thread. A null event, or one whose hideHarryPotterGuide flag is false,
     * leaves the houses view unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : GodLikeRefreshEvent?){
        binding.run {
            event?.run {
                if(hideHarryPotterGuide){
                    binding.hogwartsHouses.hide()
                }
            }
        }
    }


    override fun buildPageInfo(): PageViewInfo {
        // Looks the square up in the cache. If it is not cached or has no name, an empty name is
        // used.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val name=square?.name?:""
        return PageViewInfo(CircleMedalUserFragment.CircleMedalPage(Util.d(""), name, squareId, Util.d("")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_circle_medal_home_layout, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before initObserver and initData, since both use squareId.
        parseArguments()
        initViews()
        initObserver()
        initData()
        EventbusUtil.register(this)
    }


    companion object {
        /**
         * Stores squareId under the same key that parseArguments reads back.
         */
        fun instance(squareId: String?): GLFragment {
            val arg = Bundle().apply {
                putString(Util.d(""), squareId)
            }
            return CircleMedalHomeFragment().apply {
                arguments = arg
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }
}
