/*
 * Binds a search-result card for a live room and handles its follow button and click logging.
 * onBindViewHolder takes the card result from a SearchCompositeLiveCardEntity and, only when that
 * card is a live type with an id and a live entity, fills the streamer row (initUserInfo) and the
 * cover (initCcLiveCover), then logs an exposure event. The constructor restyles margins and
 * backgrounds once and adds a looping Lottie view next to the live icon, which every bind
 * restarts. Follow state comes from LiveData observed on the fragment's lifecycle: the isFollowed
 * result feeds checkFollowState, whose click handler starts a follow or, after a confirmation
 * sheet, an unfollow, and two result observers set the final button state and show a toast.
 * mCCLiveEntity and mUserInfoEntity are shared by the click listeners and the logging helpers,
 * which read whatever the last passing bind stored.
 */
package com.netease.gl.compfeed.search.viewholder

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchLiveCardCompositeBinding
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.widget.FollowBtnV2
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.bean.SearchCompositeData
import com.netease.gl.servicesearch.db.entity.SearchCompositeLiveCardEntity
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is the lifecycle owner for every LiveData observation here, the source of the page
 * id in all log events, and the owner of the FeedViewModel used for follow changes.
 */
open class SearchCompositeLiveCardVH(private val binding: ItemSearchLiveCardCompositeBinding,
                                     private val fragment: GLFragment) : BaseViewHolder<IFeed>(binding.root) {

    /**
     * Reassigned on every bind of a SearchCompositeLiveCardEntity; null when the card has no card
     * data.
     */
    private var cardResult: SearchCardResult? = null
    /**
     * Stays null when the live icon's parent is not a ConstraintLayout, in which case the safe
     * call in onBindViewHolder plays nothing.
     */
    private var lottieIconView: LottieAnimationView? = null
    /**
     * Set only when a card passes the live check in onBindViewHolder; read later by the click
     * listeners and every log builder.
     */
    private var mCCLiveEntity: CCLiveEntity? = null
    var mUserInfoEntity: UserInfoEntity? = null

    /**
     * Runs once per holder, because layout params and backgrounds set here persist across rebinds
     * of a recycled view.
     */
    init {
        applyV4Styles()
    }

    /**
     * Each block mutates the view's ConstraintLayout params and then assigns them back, since
     * assigning layoutParams is what makes the view request a new layout. All sizes are dp values
     * converted to pixels with dip2px.
     */
    private fun applyV4Styles() {
        val context = binding.root.context
        val sideSpacing = ScreenUtil.dip2px(5f)
        val leftSpacing = ScreenUtil.dip2px(6.5f)
        val avatarStartMargin = ScreenUtil.dip2px(53f)
        (binding.ccLiveCoverIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = sideSpacing
            marginEnd = sideSpacing
            binding.ccLiveCoverIv.layoutParams = this
        }
        (binding.ccLiveCoverGiv.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = sideSpacing
            marginEnd = sideSpacing
            binding.ccLiveCoverGiv.layoutParams = this
        }
        (binding.imageViewHead.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = leftSpacing
            binding.imageViewHead.layoutParams = this
        }
        (binding.ivPrivilegeHead.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A negative start margin of half a dp moves the privilege frame slightly past its
            // start constraint.
            marginStart = ScreenUtil.dip2px(-0.5f)
            binding.ivPrivilegeHead.layoutParams = this
        }
        (binding.rlUser.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = avatarStartMargin
            marginEnd = ScreenUtil.dip2px(81f)
            binding.rlUser.layoutParams = this
        }
        (binding.followBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginEnd = sideSpacing
            binding.followBtn.layoutParams = this
        }
        // The top margins below are set on the same params objects that received side margins
        // above, so both sets of values are kept.
        binding.ccLiveCoverIv.setBackgroundResource(R.drawable.bg_white_round_20)
        (binding.ccLiveCoverIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 0
            binding.ccLiveCoverIv.layoutParams = this
        }
        (binding.ccLiveCoverGiv.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 0
            binding.ccLiveCoverGiv.layoutParams = this
        }
        // setCompoundDrawables uses the drawable's own bounds rather than its intrinsic size, so
        // the icon is given an explicit 14dp square here; without bounds it would draw with zero
        // size.
        val hotScoreIcon = context.resources.getDrawable(R.drawable.ic_feed_card_cc_hotscore_v4, null).apply {
            setBounds(0, 0, ScreenUtil.dip2px(14f), ScreenUtil.dip2px(14f))
        }
        // Hides the static live icon and puts an animated replacement in its place.
        setupLottieIcon()
        binding.tvHotScore.setCompoundDrawables(hotScoreIcon, null, null, null)
        binding.tvCcLiveIcon.setBackgroundResource(R.drawable.bg_feed_cc_live_icon_v4)
        binding.tvHotScore.setBackgroundResource(R.drawable.bg_feed_cc_live_hotscore_v4)
    }

    /**
     * Left empty because every view is reached through the data binding.
     */
    override fun findViews() {
    }

    /**
     * Only a SearchCompositeLiveCardEntity fills the card; any other IFeed reaches only the
     * animation restart at the end. Any exception while binding hides the whole item rather than
     * showing a half-filled card.
     */
    override fun onBindViewHolder(iFeed: IFeed?, payloads: List<Any>?) {
        if (iFeed is SearchCompositeLiveCardEntity) {
            try {
                val searchCompositeData: SearchCompositeData = iFeed.compositeData
                val searchKeyword = searchCompositeData.searchKeyword
                cardResult = searchCompositeData.cardData?.cardResult
                searchCompositeData.cardData?.cardResult?.let {
                    // All three conditions must hold. Otherwise no view is touched, and the
                    // exposure event below still runs with whatever entity fields are already
                    // stored.
                    if (it.isCardTypeLive() && !TextUtils.isEmpty(it.ccId) && it.ccLiveEntity != null) {
                        mCCLiveEntity = it.ccLiveEntity
                        mUserInfoEntity = it.ccLiveUserInfo?.uinfo
                        // The !! cannot fail here, because mCCLiveEntity was just assigned from a
                        // value checked for null in the condition above.
                        initUserInfo(mUserInfoEntity, mCCLiveEntity!!)
                        initCcLiveCover(mCCLiveEntity!!)
                    }
                }
                // 曝光上报
                logExposure()
            } catch (e: Exception) {
                e.printStackTrace()
                itemView.visibility = View.GONE
            }
        }
        // Restarts the infinitely repeating Lottie animation on every bind, including binds of
        // other feed types.
        lottieIconView?.playAnimation()
    }

    /**
     * Two paths: with a user entity the name, identity label, avatar, privilege frame and identity
     * data come from the user; without one the name and avatar come from the live entity and the
     * privilege frame is cleared. The source label is hidden first so a recycled view never keeps
     * the previous item's label.
     */
    fun initUserInfo(userInfoEntity: UserInfoEntity?, ccLiveEntity: CCLiveEntity) {
        var liveRecentIdentityData: RecentContactIdentityAuthHelper.IdentityData? = null
        binding.textViewSource.visibility = View.GONE
        if (userInfoEntity != null) {
            binding.textViewName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
            if (!TextUtils.isEmpty(userInfoEntity.identityAuthenticInfo)) {
                binding.textViewSource.text = userInfoEntity.identityAuthenticInfo
                binding.textViewSource.visibility = View.VISIBLE
            }
            GLImageLoader.build(binding.imageViewHead).displayTinyAvatar(userInfoEntity.icon).into(binding.imageViewHead)
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(binding.ivPrivilegeHead, Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity))
            // Only a user entity yields identity data; on the other path null is passed to
            // updateIdentityUi.
            liveRecentIdentityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity)
        } else {
            binding.textViewName.text = Util.d("") + ccLiveEntity.nickname
            GLImageLoader.build(binding.imageViewHead).displayTinyAvatar(ccLiveEntity.purl).into(binding.imageViewHead)
            binding.ivPrivilegeHead.setImageDrawable(null)
        }
        IdentityUiHelper.updateIdentityUi(liveRecentIdentityData, null, binding.textViewName, binding.ivVip, R.color.color_333440, true)
        // Passing null when there is no user removes a listener left on the recycled view by an
        // earlier bind.
        binding.imageViewHead.setOnClickListener(if (userInfoEntity != null) viewUserInfo else null)
        binding.rlUser.setOnClickListener(if (userInfoEntity != null) viewUserInfo else null)
        initFollowBtn(userInfoEntity)
    }

    /**
     * Formats the hot score, loads the cover into ccLiveCoverIv with a radius of 10 and a
     * transparent placeholder, and clears both cover views when the cover is empty. The title and
     * its companion view are shown or hidden together, depending on whether the title is empty.
     */
    private fun initCcLiveCover(ccLiveEntity: CCLiveEntity) {
        val hotScore = ProfileNumberFormatUtil.formatGameBookingNum(ccLiveEntity.hotscore)
        val title = ccLiveEntity.title
        val cover = ccLiveEntity.cover
        binding.tvHotScore.text = hotScore
        if (TextUtils.isEmpty(cover)) {
            binding.ccLiveCoverIv.setImageDrawable(null)
            binding.ccLiveCoverGiv.setImageCover(null)
        } else {
            GLImageLoader.build(context).asBitmap().displayRoundImage(cover, 10, false).setPlaceHolder(R.drawable.default_transparent).into(binding.ccLiveCoverIv)
        }
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
            binding.vTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
            binding.vTitle.visibility = View.VISIBLE
        }
        binding.ccLiveCoverIv.setOnClickListener(viewCCRoom)
        binding.ccLiveCoverGiv.setOnClickListener(viewCCRoom)
        binding.ccLiveCoverIv.visibility = View.VISIBLE
        // ccLiveCoverGiv keeps its click listener but is left INVISIBLE, so only ccLiveCoverIv is
        // seen.
        binding.ccLiveCoverGiv.visibility = View.INVISIBLE
        // Empty here; subclasses may override it to animate the icon once the cover is bound.
        playLiveIconAnim()
    }

    /**
     * The button shows only for a known user whose uid differs from the signed-in uid. If the view
     * model holds a cached false, its observer set up in observerFollowChanged fires at once and
     * queries isFollowed; otherwise the query is made directly, so either path asks the repo once
     * per bind.
     */
    private fun initFollowBtn(userInfoEntity: UserInfoEntity?) {
        binding.followBtn.visibility = View.GONE
        if (userInfoEntity != null && !TextUtils.equals(userInfoEntity.uid, RepoHelper.getUid())) {
            binding.followBtn.visibility = View.VISIBLE
            val isFollow = observerFollowChanged(userInfoEntity.uid)
            if (isFollow) {
                val followRepo = RepoHelper.getFollowRepo()
                followRepo?.isFollowed(userInfoEntity.uid)?.observe(fragment, firstFollowCheckObserver)
            }
        }
    }

    /**
     * The room opens only from the scenes check's continue callback, whatever hasDispose is, and
     * nothing happens on cancel. The click is logged right away, before that callback runs.
     */
    private val viewCCRoom: View.OnClickListener = View.OnClickListener {
        mCCLiveEntity?.let {
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                override fun hasDisposeOtherScenesAndContinue(hasDispose: Boolean) {
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, it, "", Util.d(""), null)
                }

                override fun hasCancel() {}
            })
            logClkLive()
        }
    }

    /**
     * Opens the home page of the stored user; it does nothing if no user entity was bound.
     */
    private val viewUserInfo: View.OnClickListener = View.OnClickListener {
        mUserInfoEntity?.let {
            HomePageActivity.start(context, it.uid)
            logClkUser()
        }
    }

    /**
     * Shared by the first follow check and by rechecks after a follow change, so both paths end in
     * checkFollowState.
     */
    private val firstFollowCheckObserver = Observer<Boolean> {
        checkFollowState(it)
    }

    /**
     * State 3 is set when the repo reports a follow, and 1 otherwise, with a callback that moves
     * to 3 when the button reports a follow. On click, state 3 opens the unfollow sheet; any other
     * state sets 2, starts a follow request and lets followObserver settle the state to 3 or 1.
     */
    private fun checkFollowState(it: Boolean?) {
        if (it == true) {
            binding.followBtn.state = 3
        } else {
            binding.followBtn.state = 1
            binding.followBtn.setFollowedCallback(object : FollowBtnV2.IFollowedCallback {
                override fun followed() {
                    binding.followBtn.state = 3
                }
            })
        }
        binding.followBtn.setOnClickListener {
            if (binding.followBtn.state == 3) {
                showUnFollowDialog()
            } else {
                binding.followBtn.state = 2
                RepoHelper.getFollowRepo()?.let { it ->
                    mUserInfoEntity?.let { userInfoEntity ->
                        it.follow(userInfoEntity.uid).observe(fragment, followObserver)
                    }
                }
                logClkFollow()
            }
        }
    }

    /**
     * On failure the state falls back to 1, and the toast uses the server message when it is
     * non-empty, else the follow failure string.
     */
    private val followObserver = Observer<GLProtoResult> {
        if (it != null && it.isSuccess) {
            binding.followBtn.state = 3
            ToastUtil.showToast(context, R.string.feed_action_follow_success)
        } else {
            binding.followBtn.state = 1
            val message = if (it != null && !TextUtils.isEmpty(it.message)) it.message else context.getString(R.string.feed_action_follow_fail)
            ToastUtil.showToast(context, message)
        }
    }

    /**
     * Mirrors followObserver: success moves to state 1, and failure restores 3 with the server
     * message or the unfollow failure string.
     */
    private val unFollowObserver = Observer<GLProtoResult> {
        if (it != null && it.isSuccess) {
            binding.followBtn.state = 1
            ToastUtil.showToast(context, R.string.feed_action_unFollow_success)
        } else {
            binding.followBtn.state = 3
            val message = if (it != null && !TextUtils.isEmpty(it.message)) it.message else context.getString(R.string.feed_action_unFollow_fail)
            ToastUtil.showToast(context, message)
        }
    }

    /**
     * Returns the view model's cached follow value, or true when nothing is cached. Example: a
     * cached false returns false, so initFollowBtn skips its query, while the observer added here
     * receives that false at once and runs the isFollowed check itself; a null or true value is
     * ignored by the observer.
     */
    private fun observerFollowChanged(uid: String): Boolean {
        val viewModel = fragment.getViewModel(FeedViewModel::class.java)
        val followChangedLiveData = viewModel.observeFollowChanged()
        var isFollow = true
        followChangedLiveData.value?.let {
            isFollow = it
        }
        followChangedLiveData.observe(fragment, Observer {
            if (it == null || it) {
                return@Observer
            }
            RepoHelper.getFollowRepo()?.isFollowed(uid)?.observe(fragment, firstFollowCheckObserver)
        })
        return isFollow
    }

    /**
     * Action 1 confirms and action 0 cancels. Both dismiss the sheet, and confirming sets state 2
     * until unFollowObserver reports the result.
     */
    private fun showUnFollowDialog() {
        val dialog = ActionSheetDialog(context).apply {
            addAction(1, context.getString(R.string.sure_unfollow))
            addAction(0, context.getString(R.string.cancel))
        }
        dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                when (data.action) {
                    0 -> {
                        dialog.dismiss()
                    }
                    1 -> {
                        dialog.dismiss()
                        binding.followBtn.state = 2
                        RepoHelper.getFollowRepo()?.let { it ->
                            mUserInfoEntity?.let { userInfoEntity ->
                                it.unfollow(userInfoEntity.uid).observe(fragment, unFollowObserver)
                            }
                        }
                        logClkUnfollow()
                    }
                }
            }

            // Returning false leaves long presses on the sheet unconsumed.
            override fun onLongClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                return false
            }
        })
        dialog.show()
    }

    /**
     * If the icon's parent is not a ConstraintLayout it returns early, leaving the static icon
     * hidden and no animation added. The size is the icon's fixed width when positive; a wrap or
     * match width (negative values) falls back to 13dp.
     */
    private fun setupLottieIcon() {
        binding.ivCcLiveIcon.visibility = View.GONE
        val parentLayout = binding.ivCcLiveIcon.parent as? ConstraintLayout ?: return
        val iconSize = binding.ivCcLiveIcon.layoutParams.width.takeIf { it > 0 } ?: ScreenUtil.dip2px(13f)
        lottieIconView = LottieAnimationView(binding.root.context).apply {
            // Gives the new child its own id inside the ConstraintLayout it is added to.
            id = View.generateViewId()
            setAnimation(Util.d(""))
            repeatCount = ValueAnimator.INFINITE
            scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
            // Copies the static icon's vertical offset so the animation sits at the same height.
            translationY = binding.ivCcLiveIcon.translationY
        }
        // Only the top, bottom and start constraints and the start margin are copied from the
        // static icon; end constraints and other margins are not.
        val params = ConstraintLayout.LayoutParams(iconSize, iconSize).apply {
            val originalParams = binding.ivCcLiveIcon.layoutParams as ConstraintLayout.LayoutParams
            topToTop = originalParams.topToTop
            bottomToBottom = originalParams.bottomToBottom
            startToStart = originalParams.startToStart
            marginStart = originalParams.marginStart
        }
        lottieIconView?.layoutParams = params
        parentLayout.addView(lottieIconView)
    }

    /**
     * Empty hook called at the end of initCcLiveCover; subclasses may override it.
     */
    open fun playLiveIconAnim() {
    }

    /**
     * Adds the live entity's uid, or a Util.d fallback when it is null, to the shared base map
     * from getLogMap before sending.
     */
    private fun logClkUnfollow() {
        val iLogMap = getLogMap()
        val cid: String = mCCLiveEntity?.uid ?: Util.d("")
        iLogMap.put(Util.d(""), cid)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), iLogMap.build())
    }

    /**
     * Same shape as logClkUnfollow but sent under its own event name.
     */
    private fun logClkFollow() {
        val iLogMap = getLogMap()
        val cid: String = mCCLiveEntity?.uid ?: Util.d("")
        iLogMap.put(Util.d(""), cid)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), iLogMap.build())
    }

    /**
     * Builds a flat map rather than the JSON payload of getLogMap. Title and uid are added only
     * when non-empty, the name is read from the TextView so it matches what was shown, and the
     * source only while its label is visible.
     */
    private fun logClkLive() {
        val iLogMap = IEventTracker.MapBuilder()
        iLogMap.put(Util.d(""), PageUtils.findPageId(fragment))
        if (!TextUtils.isEmpty(mCCLiveEntity?.title)) {
            iLogMap.put(Util.d(""), mCCLiveEntity?.title)
        }
        val ccid: String = mCCLiveEntity?.ccId ?: Util.d("")
        iLogMap.put(Util.d(""), ccid)
        if (!TextUtils.isEmpty(mCCLiveEntity?.uid)) {
            val uid: String = mCCLiveEntity?.uid ?: ""
            iLogMap.put(Util.d(""), uid)
        }
        iLogMap.put(Util.d(""), binding.textViewName.text.toString())
        if (binding.textViewSource.visibility == View.VISIBLE) {
            iLogMap.put(Util.d(""), binding.textViewSource.text.toString())
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), iLogMap.build())
    }

    /**
     * Uses the base map from getLogMap plus the uid taken from the live entity.
     */
    private fun logClkUser() {
        val iLogMap = getLogMap()
        val uid: String = mCCLiveEntity?.uid ?: Util.d("")
        iLogMap.put(Util.d(""), uid)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), iLogMap.build())
    }

    /**
     * Carries the same fields as logClkLive under a different event name. It runs after the views
     * are filled, so the name and source reflect this bind whenever the live check passed.
     */
    private fun logExposure() {
        val iLogMap = IEventTracker.MapBuilder()
        iLogMap.put(Util.d(""), PageUtils.findPageId(fragment))
        if (!TextUtils.isEmpty(mCCLiveEntity?.title)) {
            iLogMap.put(Util.d(""), mCCLiveEntity?.title)
        }
        val ccid: String = mCCLiveEntity?.ccId ?: Util.d("")
        iLogMap.put(Util.d(""), ccid)
        if (!TextUtils.isEmpty(mCCLiveEntity?.uid)) {
            val uid: String = mCCLiveEntity?.uid ?: ""
            iLogMap.put(Util.d(""), uid)
        }
        iLogMap.put(Util.d(""), binding.textViewName.text.toString())
        if (binding.textViewSource.visibility == View.VISIBLE) {
            iLogMap.put(Util.d(""), binding.textViewSource.text.toString())
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), iLogMap.build())
    }

    /**
     * Puts the page id in the map and packs the live fields into one JSON string under a single
     * key; two further keys receive the Util.d result held in empty. A JSONException is caught, so
     * whatever fields were already added are still logged, and callers append their own field
     * afterwards.
     */
    private fun getLogMap(): IEventTracker.MapBuilder {
        val empty = Util.d("")
        val iLogMap = IEventTracker.MapBuilder()
        iLogMap.put(Util.d(""), PageUtils.findPageId(fragment))
        val json = JSONObject()
        try {
            if (!TextUtils.isEmpty(mCCLiveEntity?.title)) {
                val title: String = mCCLiveEntity?.title ?: empty
                json.put(Util.d(""), title)
            }
            val ccid: String = mCCLiveEntity?.ccId ?: empty
            json.put(Util.d(""), ccid)
            if (!TextUtils.isEmpty(mCCLiveEntity?.uid)) {
                val uid: String = mCCLiveEntity?.uid ?: empty
                json.put(Util.d(""), uid)
            }
            json.put(Util.d(""), binding.textViewName.text.toString())
            if (binding.textViewSource.visibility == View.VISIBLE) {
                json.put(Util.d(""), binding.textViewSource.text.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        iLogMap.put(Util.d(""), json.toString())
        iLogMap.put(Util.d(""), empty)
        iLogMap.put(Util.d(""), empty)
        return iLogMap
    }

    companion object {
        /**
         * JvmStatic exposes createItem as a static method to Java callers.
         */
        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: GLFragment): SearchCompositeLiveCardVH {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_search_live_card_composite,
                parent,
                false
            ) as ItemSearchLiveCardCompositeBinding;
            return SearchCompositeLiveCardVH(binding, fragment)
        }
    }
}
