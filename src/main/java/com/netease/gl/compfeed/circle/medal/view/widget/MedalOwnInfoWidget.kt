/*
 * Renders a user's medal summary in one inflated layout: a strip of worn medal icons plus three
 * sections (circle, family and game medals), each shown as a non-scrolling three-column grid with
 * its own adapter. loadData does all the work in one pass. It first reads the worn medal ids and
 * their expiry times from wore. Each section then copies those expiry times onto matching medals,
 * filters what to list, and appends worn medals to the shared strip while a counter shared by all
 * sections is below three. In main state the game grid's adapter is set later, once bound roles
 * and the square's app info arrive; the widget then hides itself unless some section or the worn
 * strip is visible.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ISquareMedalItemClickListener
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper
import com.netease.gl.compfeed.circle.medal.view.holder.CircleMainMedalAdapter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetMedalOwnInfoLayoutBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.medal.CircleMedalUtils
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.UserMedalInfo

/**
 * A RelativeLayout offering the usual view constructors; none of them reads attributes or touches
 * the binding, so the content appears only after loadData runs.
 */
class MedalOwnInfoWidget : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This four-argument super constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Inflated on first access and attached to this widget as root, so the first loadData call is
     * what actually inflates the layout.
     */
    private val binding: WidgetMedalOwnInfoLayoutBinding
            by lazy {
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.widget_medal_own_info_layout, this, true
                )
            }

    /**
     * The cover and the bind-role prompt are always shown or hidden together. The click listener
     * is installed only when showing, and it passes appKey on as given, which may be null or
     * empty.
     */
    private fun setBindRoleLayoutVisible(isVisible: Boolean, appKey: String? = null) {
        if (isVisible) {
            binding.cover.visibility = View.VISIBLE
            binding.bindRoleLayout.visibility = View.VISIBLE
            binding.followGameCircleTv.setOnClickListener {
                Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(context, appKey)
            }
        } else {
            binding.cover.visibility = View.GONE
            binding.bindRoleLayout.visibility = View.GONE
        }
    }

    // Without a squareId the look-more links and the game medal title are left as they are.
    @SuppressLint("CheckResult")
    fun loadData(
        glFragment: GLFragment,
        squareId: String?,
        isMainState: Boolean,
        wore: UserMedalInfo.Wore?,
        useId: String,
        circleMedals: MutableList<HonorMedalInfo>?,
        familyMedals: MutableList<HonorMedalInfo>?,
        gameMedals: MutableList<HonorMedalInfo>?,
        iSquareMedalItemClickListener: ISquareMedalItemClickListener
    ) {
        // The title string depends only on isMainState: the own-tip text in main state, the
        // others-tip text otherwise.
        binding.title.text = context.getString(
            if (isMainState) {
                R.string.circle_medal_own_tip
            } else {
                R.string.circle_medal_others_tip
            }
        )
        // Compared with the logged-in uid and handed to every adapter this method builds, so each
        // grid knows whether it shows the current user's medals.
        val isSelfUser = TextUtils.equals(useId, RepoHelper.getUid())
        var count = 0
        val wearHonorIds = mutableListOf<String>()
        val wearArray = mutableMapOf<String, Long>()
        // wearHonorIds keeps the worn order, duplicates included, while wearArray maps each id to
        // its expireAt, the last entry winning for a repeated id. Example: worn [A expiring 100, B
        // expiring 200] gives ids [A, B] and the map {A: 100, B: 200}.
        if (wore != null) {
            wore.medals?.let { medals ->
                if (medals.isNotEmpty()) {
                    medals.forEach { model ->
                        wearHonorIds.add(model.id)
                        wearArray[model.id] = model.expireAt
                    }
                }
            }

            // Even with worn data the strip is shown only in main state, but the count text is
            // still filled in.
            binding.wearLayout.visibility = if (isMainState) View.VISIBLE else View.GONE
            binding.wearCount.text = "${wearHonorIds.size}${wore.medalLimit}"
        } else {
            binding.wearLayout.visibility = View.GONE
        }

        // Clearing the strip first keeps icons from an earlier loadData call from piling up,
        // because every section below only appends to it.
        binding.wearContentList.removeAllViews()
        // The empty tip is decided from the worn ids alone, so it also shows when wore is null.
        binding.wearNoContentTip.visibility = if (wearHonorIds.isEmpty()) View.VISIBLE else View.GONE
        if (circleMedals.isNullOrEmpty()) {
            binding.circleMedalLayout.visibility = View.GONE
        } else {
            val circleMedalInfoSize = circleMedals.size
            val dataList = mutableListOf<HonorMedalInfo>()
            var isMedalCount = 0
            // Worn medals get their expiry from wore written onto the passed-in HonorMedalInfo
            // objects, so the caller's list is changed too. Valid medals are both counted and
            // listed, while invalid ones are listed only in main state. Example: 5 medals of which
            // 2 are valid give a list of 5 in main state and of 2 otherwise, with isMedalCount 2
            // either way.
            circleMedals.forEach { honor ->
                if (wearHonorIds.contains(honor.id)) {
                    honor.expireAt = wearArray[honor.id] ?: 0
                }
                if (CircleMedalUtils.hasMedalAndValidable(honor)) {
                    dataList.add(honor)
                    isMedalCount++
                } else if (isMainState) {
                    dataList.add(honor)
                }

                // A worn medal gets a strip icon only while fewer than three have been placed; of
                // these, only the iron-fan and super-fan kinds are added and counted, and any
                // other kind gets an ImageView that is never attached.
                if (wearHonorIds.contains(honor.id) && count < 3) {
                    val img = ImageView(context)
                    img.setOnClickListener {
                        MedalLogHelper.logClkCommunityFansPageMyBadge(PageUtils.findPageId(glFragment))
                        // The dialog always opens for the logged-in uid, not for useId.
                        MedalUserHelper.showHonorMedalDialog(context, glFragment.childFragmentManager, RepoHelper.getUid(), honor.id, squareId)
                    }
                    // Circle fan icons are 25 by 13 dp with a 3 dp right gap, converted to pixels
                    // for the current display.
                    val width = DisplayUtil.dip2px(context, 25f)
                    val height = DisplayUtil.dip2px(context, 13f)
                    val layoutParams = LinearLayout.LayoutParams(width, height)
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 3f), 0)
                    if (CircleMedalUtils.isIronFans(honor)) {
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_fan_text_level_1))
                        binding.wearContentList.addView(img, layoutParams)
                        count++
                    } else if (CircleMedalUtils.isSuperFans(honor)) {
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_fan_text_level_2))
                        binding.wearContentList.addView(img, layoutParams)
                        count++
                    }
                    CircleMedalUtils.makeMedalIconFilter(CircleMedalUtils.hasMedalAndValidable(honor), img)
                }
            }
            binding.circleMedalCount.text = "${isMedalCount}${circleMedalInfoSize}"
            squareId?.let {
                val url = GameCircleHelper.getMedalDescriptionUrl(context, it)
                // One listener opens the description page from both the icon and the tip; an empty
                // url hides both of them.
                if (!TextUtils.isEmpty(url)) {
                    val onClickListener = OnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    }

                    binding.circleMedalLookMoreIcon.visibility = View.VISIBLE
                    binding.circleMedalLookMoreTip.visibility = View.VISIBLE
                    binding.circleMedalLookMoreIcon.setOnClickListener(onClickListener)
                    binding.circleMedalLookMoreTip.setOnClickListener(onClickListener)
                } else {
                    binding.circleMedalLookMoreIcon.visibility = View.GONE
                    binding.circleMedalLookMoreTip.visibility = View.GONE
                }

            }

            // The medal grid sits inside this widget and does not scroll by itself
            binding.circleMedalList.layoutManager =
                object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                    override fun canScrollVertically(): Boolean = false
                }
            // A new adapter replaces any earlier one on every call, so the grid always reflects
            // the lists passed in this time.
            val adapter = CircleMainMedalAdapter(context, dataList, wearHonorIds, false, isSelfUser)
            adapter.setItemClickListener(iSquareMedalItemClickListener)
            binding.circleMedalList.adapter = adapter

            // The section hides when filtering leaves nothing, for example another user's view in
            // which no medal is valid.
            binding.circleMedalLayout.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        }

        if (familyMedals.isNullOrEmpty()) {
            binding.familyMedalLayout.visibility = View.GONE
        } else {
            val dataList = mutableListOf<HonorMedalInfo>()
            var isMedalCount = 0
            // Unlike the circle and game sections, family medals are listed only when valid, even
            // in main state.
            familyMedals.forEach { honor ->
                if (wearHonorIds.contains(honor.id)) {
                    honor.expireAt = wearArray[honor.id] ?: 0
                }
                if (CircleMedalUtils.hasMedalAndValidable(honor)) {
                    dataList.add(honor)
                    isMedalCount++
                }

                // Family strip icons are always attached and take their image from the medal id,
                // after the same count check as the other sections.
                if (wearHonorIds.contains(honor.id) && count < 3) {
                    val img = ImageView(context)
                    img.setOnClickListener {
                        MedalLogHelper.logClkCommunityFansPageMyBadge(PageUtils.findPageId(glFragment))
                        MedalUserHelper.showHonorMedalDialog(context, glFragment.childFragmentManager, RepoHelper.getUid(), honor.id, squareId)
                    }
                    val width = DisplayUtil.dip2px(context, 25f)
                    val height = DisplayUtil.dip2px(context, 13f)
                    val layoutParams = LinearLayout.LayoutParams(width, height)
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 3f), 0)
                    binding.wearContentList.addView(img, layoutParams)
                    CircleMedalUtils.showMedalIcon(img, CircleMedalUtils.getMedalIcon(honor.id))
                    CircleMedalUtils.makeMedalIconFilter(CircleMedalUtils.hasMedalAndValidable(honor), img)
                }
            }

            binding.familyMedalCount.text = "${isMedalCount}${isMedalCount}"
            squareId?.let {
                val url = GameCircleHelper.getFamilyMedalDescriptionUrl(it)
                if (!TextUtils.isEmpty(url)) {
                    val onClickListener = OnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    }

                    binding.familyMedalLookMoreIcon.visibility = View.VISIBLE
                    binding.familyMedalLookMoreTip.visibility = View.VISIBLE
                    binding.familyMedalLookMoreIcon.setOnClickListener(onClickListener)
                    binding.familyMedalLookMoreTip.setOnClickListener(onClickListener)
                } else {
                    binding.familyMedalLookMoreIcon.visibility = View.GONE
                    binding.familyMedalLookMoreTip.visibility = View.GONE
                }
            }

            binding.familyMedalList.layoutManager =
                object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                    override fun canScrollVertically(): Boolean = false
                }
            val adapter = CircleMainMedalAdapter(context, dataList, wearHonorIds, false, isSelfUser)
            adapter.setItemClickListener(iSquareMedalItemClickListener)
            binding.familyMedalList.adapter = adapter

            binding.familyMedalLayout.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        }

        if (gameMedals.isNullOrEmpty()) {
            binding.gameMedalLayout.visibility = View.GONE
        } else {
            // The total is taken before filtering, so the count text compares valid medals with
            // all medals in the list given.
            val gameMedalInfoSize = gameMedals.size
            val dataList = mutableListOf<HonorMedalInfo>()
            var num = 0
            gameMedals.forEach { honor ->
                if (wearHonorIds.contains(honor.id)) {
                    honor.expireAt = wearArray[honor.id] ?: 0
                }
                if (CircleMedalUtils.hasMedalAndValidable(honor)) {
                    dataList.add(honor)
                    num++
                } else if (isMainState) {
                    dataList.add(honor)
                }

                // Game icons are 20 by 20 dp and center-cropped, and each one placed raises the
                // shared strip count.
                if (wearHonorIds.contains(honor.id) && count < 3) {
                    honor.expireAt = wearArray[honor.id] ?: 0
                    val img = ImageView(context)
                    img.scaleType = ImageView.ScaleType.CENTER_CROP
                    img.setOnClickListener {
                        MedalLogHelper.logClkCommunityFansPageMyBadge(PageUtils.findPageId(glFragment))
                        MedalUserHelper.showHonorMedalDialog(context, glFragment.childFragmentManager, RepoHelper.getUid(), honor.id, squareId)
                    }
                    val width = DisplayUtil.dip2px(context, 20f)
                    val height = DisplayUtil.dip2px(context, 20f)
                    val layoutParams = LinearLayout.LayoutParams(width, height)
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(context, 3f), 0)
                    binding.wearContentList.addView(img, layoutParams)
                    CircleMedalUtils.showMedalIcon(img, CircleMedalUtils.getMedalIcon(honor.id))
                    count++
                    CircleMedalUtils.makeMedalIconFilter(CircleMedalUtils.hasMedalAndValidable(honor), img)
                }
            }

            squareId?.let {
                val url = GameCircleHelper.getGameMedalDescription(context, it)
                if (!TextUtils.isEmpty(url)) {
                    val onClickListener = OnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    }

                    binding.gameMedalLookMoreIcon.visibility = View.VISIBLE
                    binding.gameMedalLookMoreTip.visibility = View.VISIBLE
                    binding.gameMedalLookMoreIcon.setOnClickListener(onClickListener)
                    binding.gameMedalLookMoreTip.setOnClickListener(onClickListener)
                } else {
                    binding.gameMedalLookMoreIcon.visibility = View.GONE
                    binding.gameMedalLookMoreTip.visibility = View.GONE
                }

                // The category title replaces the section title only when non-empty; otherwise the
                // title keeps whatever it already shows.
                val categoryTitle = GameCircleHelper.getGameMedalCategoryTitle(context, it)
                if (!categoryTitle.isNullOrEmpty()) {
                    binding.gameMedalTitle.text = categoryTitle
                }
            }

            binding.gameMedalCount.text = "${num}${gameMedalInfoSize}"
            binding.gameMedalList.layoutManager =
                object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                    override fun canScrollVertically(): Boolean = false
                }
            // In main state the game adapter is not set here but later inside the observer, after
            // role and app data arrive.
            if (isMainState) {
                // The observer is tied to glFragment's lifecycle, and each emission of roles
                // starts a new app-info lookup that installs a fresh adapter. If the repo or its
                // LiveData is null, the chain stops and no game adapter is set in this call.
                RepoHelper.getUInfoRepo()?.getBindRoles(RepoHelper.getUid())?.observe(glFragment,
                    { roles ->
                        val roleList = mutableListOf<RoleEntity>()
                        // appKey starts empty and takes the looked-up app's key only when
                        // pair.second is present; only roles whose appKey equals it count as bound
                        // to this square.
                        var appKey: String? = ""
                        // The lookup is composed with observableIoToMain before subscribing, and
                        // the subscriber then changes views and adapters directly.
                        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe { pair ->
                                pair.second?.let { appKey = it.appKey }
                                if (!roles.isNullOrEmpty()) {
                                    roles.forEach {
                                        if (TextUtils.equals(it.appKey, appKey)) {
                                            roleList.add(it)
                                        }
                                    }
                                }
                                // Without a bound role only the first three medals are shown, plus the bind prompt
                                if (roleList.isEmpty()) {
                                    // subList is a view over dataList, not a copy. Example: 5
                                    // listed medals show only the first 3, with the bind prompt
                                    // below them.
                                    var gameDataList = dataList
                                    if (dataList.size > 3) {
                                        gameDataList = dataList.subList(0, 3)
                                    }
                                    val adapter = CircleMainMedalAdapter(context, gameDataList, wearHonorIds, true, isSelfUser)
                                    adapter.setItemClickListener(iSquareMedalItemClickListener)
                                    binding.gameMedalList.adapter = adapter
                                    setBindRoleLayoutVisible(true, appKey)
                                } else {
                                    val adapter = CircleMainMedalAdapter(context, dataList, wearHonorIds, false, isSelfUser)
                                    adapter.setItemClickListener(iSquareMedalItemClickListener)
                                    binding.gameMedalList.adapter = adapter
                                    setBindRoleLayoutVisible(false)
                                }
                            }
                    })
            } else {
                val adapter = CircleMainMedalAdapter(context, dataList, wearHonorIds, false, isSelfUser)
                adapter.setItemClickListener(iSquareMedalItemClickListener)
                binding.gameMedalList.adapter = adapter
                setBindRoleLayoutVisible(false)
            }

            // Computed right away from dataList, before the asynchronous adapter in main state
            // exists, so the section can be visible briefly with an old or empty grid.
            binding.gameMedalLayout.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE

        }

        // All four visibilities are set earlier in every call, so the result depends only on this
        // call's input. For example, another user with no medals in any list and no worn data
        // hides the whole widget.
        visibility = if (binding.gameMedalLayout.visibility == View.VISIBLE || binding.circleMedalLayout.visibility == View.VISIBLE ||
            binding.familyMedalLayout.visibility == View.VISIBLE || binding.wearLayout.visibility == View.VISIBLE
        )
            View.VISIBLE
        else View.GONE
    }
}
