/*
 * A ConstraintLayout header for a feed card that shows the author's avatar, name, badges, follow
 * and more buttons, and one "source" line under the name. Callers fill name and avatar with
 * setData, or with showDefault when there is no user. loadSource then picks one source text by
 * walking a fixed priority chain and writes it through setFeedSource or setSourceText, which keep
 * textViewSource's visibility tied to whether its text is non-empty. Clicks from the header's
 * child views go to a single onClick, which forwards them to listeners set by the host.
 * checkVisible reads the source, creator and game identity label visibilities, so it should run
 * after all three are set.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapFeedListFragment
import com.netease.gl.compfeed.databinding.LayoutFeedCardUserBinding
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.util.CreatorCardUtils
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.group.GroupDetailActivity
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.service.base.widget.FollowBtnV2
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendReason
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * Acts as the click listener for its own children, so every view registered in initView reports to
 * the one dispatcher in onClick.
 */
class ItemUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var lastView: View? = null
    /**
     * Shared by the avatar, both avatar variants, the after-name icon, the privilege frame, the
     * name, the game details tag and the in-group button; while null, clicks on those views do
     * nothing.
     */
    private var mHeadClickListener: View.OnClickListener? = null
    private var mMoreBtnClickListener: View.OnClickListener? = null
    private var mUserNickClickListener: View.OnClickListener? = null
    /**
     * Checked first by setFeedSource; when it returns true, the source text is left untouched.
     */
    private var mUpdateFeedSourceHook: UpdateFeedSourceHook? = null
    private var mBusinessCallback: BusinessCallback? = null

    private var mSquareId: String? = null

    /**
     * Inflated with this view as parent and attached, so the layout's views become direct
     * children. It is declared above the init block because Kotlin runs property initializers and
     * init blocks in textual order, and initView needs the binding.
     */
    val binding: LayoutFeedCardUserBinding = LayoutFeedCardUserBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView(context)
        // Lets children draw outside this view's padding and bounds.
        clipToPadding = false
        clipChildren = false
    }

    companion object {
        private val TAG: String? = javaClass.simpleName
    }

    /**
     * 根据source、创作者标签、游戏身份标签的显示状态，决定标签栏是否显示
     */
    fun checkVisible() {
        // The tag row is hidden only when all three labels are GONE. An INVISIBLE label still
        // counts as shown and keeps the row visible.
        if (binding.textViewSource.visibility == GONE && binding.tvCreator.visibility == GONE &&
                binding.textViewGameIdentifyLabel.visibility == GONE) {
            binding.llTagInfo.visibility = GONE
        }else {
            binding.llTagInfo.visibility = VISIBLE
        }
    }

    private fun initView(context: Context) {
        // Every one of these views is routed to onClick, which decides by view id which stored
        // listener, if any, to call.
        binding.imageViewUnfold.setOnClickListener(this)
        binding.inGroupBtn.setOnClickListener(this)
        binding.textViewName.setOnClickListener(this)
        binding.tvUserBlocked.setOnClickListener(this)
        binding.ivAfterName.setOnClickListener(this)
        binding.imageViewHead.setOnClickListener(this)
        binding.imageViewHeadNotCircle.setOnClickListener(this)
        binding.ivPrivilegeHead.setOnClickListener(this)
        binding.ivGameDetailsTop.setOnClickListener(this)
    }


    private fun jumpToCircleMedalActivity(fragment: GLFragment?, squareId: String?, uid: String?) {
        val context = context ?: return
        // The uid is passed on when it is empty or belongs to someone else; an empty uid goes
        // through as "" via orEmpty. Only the current user's own uid takes the overload that is
        // given false instead of a uid.
        if (TextUtils.isEmpty(uid) || uid != RepoHelper.getUid()) {
            CircleMedalActivity.start(context, squareId!!, uid.orEmpty())
        } else {
            CircleMedalActivity.start(context, squareId!!, false)
        }

        // The page id for the log comes from the fragment when one is given, and otherwise from
        // the context.
        GameCircleLogHelper.clkCircleHonor(if (fragment != null) PageUtils.findPageId(fragment) else PageUtils.findPageId(context))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setGroupStreamFeed(glFragment: GLFragment, feedEntity: FeedEntity) {
        setSourceVisible(true)
        val spanUtils = SpanUtils()
        val sourceText =
                if (feedEntity.feedExternalInfo.lastComment && feedEntity.lastCommentTimeInGroup > 0) {
                    val lastTime = TimeUtil.getTimeShowString(feedEntity.lastCommentTimeInGroup, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
                    // When the formatted time equals a fixed string, fixed text replaces it.
                    // Otherwise the time is placed into a format template.
                    if (TextUtils.equals(Util.d(""), lastTime)) {
                        Util.d("")
                    } else {
                        String.format(Util.d(""), lastTime)
                    }
                } else {
                    TimeUtil.getTimeShowString(feedEntity.createTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
                }
        // The click span is set right after the group name is appended, so tapping the time part
        // does nothing.
        spanUtils.append(sourceText).append(Util.d("")).append(feedEntity.feedExternalInfo.groupName).setClickSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the group by its external id, then logs the click with the
                        // group-stream id and name taken from the feed.
                        GroupDetailActivity.start(context, feedEntity.feedExternalInfo.externalId)
                        val pageId: String = PageUtils.findPageId(glFragment)
                        val feedId: String = feedEntity.groupIdInGroupStream
                        val feedIdForm: String = feedEntity.groupNameInGroupStream
                        GroupLogHelper.clkTeamPlace(pageId, Util.d(""), "", feedId, feedIdForm,
                                Util.d(""))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Gives the link a fixed color and removes the underline that
                        // ClickableSpan draws by default.
                        ds.color = -0xb36810
                        ds.isUnderlineText = false
                    }
                }
                )
        // A TextView does not pass taps to ClickableSpans by itself; without this touch listener
        // the span's onClick would not run.
        binding.textViewSource.setOnTouchListener(LinkMovement.getInstance())
        // The text here is never empty, so setSourceText keeps the line visible.
        setSourceText(spanUtils.create())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setSimpleGroupSource(feedEntity: FeedEntity, userInfoEntity: UserInfoEntity?) {
        setSourceVisible(true)
        val spanUtils = SpanUtils()
        spanUtils.append(TimeUtil.getTimeShowString(feedEntity.createTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST))
        if (userInfoEntity != null) {
            spanUtils.append(Util.d("")).append("@" + userInfoEntity.nick).setClickSpan(
                    object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is read at tap time, so a null listener simply swallows the
                    // tap.
                    if (mUserNickClickListener != null) {
                        mUserNickClickListener!!.onClick(widget)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = -0xb36810
                    ds.isUnderlineText = false
                }
            }
            )
            binding.textViewSource.setOnTouchListener(LinkMovement.getInstance())
        }
        setSourceText(spanUtils.create())
    }

    /**
     * 设置来源文本框是否显示
     * @param isVisible
     */
    private fun setSourceVisible(isVisible: Boolean) {
        binding.textViewSource.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 根据配置中的分享来源名称设置来源文本
     * @param feed
     * @param userInfoEntity
     */
    private fun getShareSourceAndSet(source: String,
                                     time: String,
                                     hasTime: Boolean,
                                     feed: FeedEntity,
                                     userInfoEntity: UserInfoEntity?) {
        var sourceName = ""
        try {
            if (TextUtils.isEmpty(source)) {
                setSourceVisible(false)
                return
            }
            val configEntityList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(context, 11)
            if (configEntityList == null || configEntityList.size == 0) {
                setSourceVisible(false)
                return
            }
            // The first matching entry wins; later entries with the same name are ignored.
            for (entry in configEntityList) {
                if (!TextUtils.isEmpty(entry.name) && entry.name == source) {
                    sourceName = entry.value
                    break
                }
            }
            if (TextUtils.isEmpty(sourceName)) {
                setSourceVisible(false)
                return
            }
            setSourceVisible(true)
            // Checked only after a name has been resolved, so handpicked feeds show their fixed
            // text only when their source key maps to a config entry.
            if (feed.isFromHandpickedTopic) {
                setSourceText(getResources().getString(R.string.feed_from_handpicked))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // A separate try, so a formatting failure is only printed; by this point the line has
        // already been made visible.
        try {
            if (hasTime) {
                setSourceText(String.format(context.getString(R.string.source), time, sourceName))
            } else {
                setSourceText(String.format(context.getString(R.string.source_no_time), sourceName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the dp width in pixels for a non-null view that is VISIBLE or INVISIBLE, and 0 for a
     * null or GONE view.
     */
    private fun getWidthIfVisible(view: View?, widthInDp: Int): Int {
        return if (view != null && view.visibility != View.GONE) {
            dp2px(widthInDp.toFloat())
        } else {
            0
        }
    }

    private fun dp2px(dp: Float): Int {
        // Converts with this view's own context.
        return DisplayUtil.dip2px(getContext(), dp)
    }

    /**
     * 显示默认文本
     */
    fun showDefault() {
        val context: Context = context
        if (binding.imageViewHeadNotCircle.visibility == View.VISIBLE) {
            val notCircleDefaultHead: Drawable? = SkinUtils.getDrawable(context, R.drawable.ic_group_avatar_default)
            binding.imageViewHeadNotCircle.setImageDrawable(notCircleDefaultHead)
        } else {
            val defaultHead: Drawable? = SkinUtils.getDrawable(context, R.drawable.avatar_default_head)
            binding.imageViewHead.setImageDrawable(defaultHead)
        }
        binding.textViewName.text = ""
        binding.textViewName.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary))
        // An empty string also hides the source line through setSourceText.
        setSourceText("")
        binding.ivPrivilegeHead.visibility = GONE
        binding.ivPrivilegeHead.setImageDrawable(null)

        // Like the other hide helpers, this only hides the follow button if it is currently
        // VISIBLE.
        hideFollowBtn()
        binding.ivAfterName.visibility = View.GONE
        binding.honorWidget.visibility = View.GONE
        binding.tvUserBlocked.visibility = View.GONE
        binding.ivVip.visibility = View.GONE
        hideInGroupBtn()
        hideGameDetailTopTag()
    }

    /**
     * Hides the VIP and after-name icons and puts the name back to the primary text color, read
     * straight from resources rather than through SkinUtils as in showDefault.
     */
    fun onGroupShows() {
        binding.ivVip.visibility = GONE
        binding.ivAfterName.visibility = GONE
        binding.textViewName.setTextColor(context.resources.getColor(R.color.textColorPrimary))
    }

    /**
     * 设置用户信息
     * @param feedAuthorUserInfoEntity
     */
    fun onUpdateAlias(feedAuthorUserInfoEntity: UserInfoEntity?) {
        // Updates only the displayed name; the avatar and badges stay as they were.
        binding.textViewName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(feedAuthorUserInfoEntity)
    }

    /**
     * 加载并显示feed的来源信息
     */
    fun loadSource(glFragment: GLFragment, userInfoEntity: UserInfoEntity?, feed: FeedEntity?, viewModel: FeedViewModel, common: Boolean) {
        if (feed == null) {
            return
        }
        if (feed.hasGroupSimpleInfo()) {
            setSimpleGroupSource(feed, userInfoEntity)
            return
        }
        // Needs both a non-null external info and a non-empty group name. Otherwise the chain
        // moves on.
        if (feed.feedExternalInfo != null && !TextUtils.isEmpty((feed.feedExternalInfo.groupName))) {
            setGroupStreamFeed(glFragment, feed)
            return
        }

        /**
         * 支持外层接管Source的设置
         */
        if (glFragment is FeedCommonItemHost) {
            // An empty string from the host falls through to the next rule instead of clearing the
            // line.
            val hostSource = glFragment.onFeedInfoSourceShow(feed)
            if (!TextUtils.isEmpty(hostSource)) {
                setSourceText(hostSource)
                return
            }
        }

        if (!TextUtils.isEmpty(feed.subDescription)) {
            setSourceText(feed.subDescription)
            return
        }

        //普通Feed 显示推荐信息或者时间
        if (common) {
            //如果有推荐语 直接获取推荐语
            val userReason: FeedRecommendReason? = feed.userReason
            // A recommendation reason with empty text is skipped, and the time is shown instead.
            if (userReason != null && !TextUtils.isEmpty(userReason.text)) {
                val sourceText: CharSequence = userReason.text
                setSourceText(SpannableString(sourceText))
                return
            }
            //如果没有推荐语 则获取时间
            val timeShowString: String? = TimeUtil.getTimeShowString(feed.createTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
            // Made visible before the branches below, because the asynchronous branch sets its
            // text later.
            setSourceVisible(true)
            //有位置信息时只显示时间，否则尝试显示来源应用
            if (feed.feedLocation != null) {
                setSourceText(timeShowString)
                return
            }
            if (feed.feedGameLocation != null) {
                setSourceText(timeShowString)
                return
            }
            if (!TextUtils.isEmpty(feed.source)) {
                // Needs an alive GLActivity as the lifecycle owner for the observer. When there is
                // none, or when hookSourceByTag returns true, no text is set here.
                val activity: GLActivity? = ActivityUtils.scanForAliveGlActivity(context)
                if (activity != null && !FeedContentUtil.hookSourceByTag(binding.textViewSource, feed, timeShowString)) {
                    val appInfoByKey: LiveData<AppInfoEntity> = viewModel.getAppInfoByKey(feed.source)
                    // The observer removes itself on its first delivery, so it handles exactly one
                    // app info value per bind.
                    appInfoByKey.observe(activity, object : Observer<AppInfoEntity> {
                        override fun onChanged(appInfoEntity: AppInfoEntity?) {
                            appInfoByKey.removeObserver(this)

                            if (appInfoEntity != null) {
                                // A known app shows "time + app name" via R.string.source. A null
                                // app info falls back to the config-based share source lookup,
                                // which also includes the time.
                                setFeedSource(feed, String.format(activity.getString(R.string.source), timeShowString, appInfoEntity.appName))
                                return
                            }

                            getShareSourceAndSet(feed.source ?: "", timeShowString!!, true, feed, userInfoEntity)
                        }
                    })
                }
            } else {
                // Goes through setFeedSource rather than setSourceText, so the hook and the
                // handpicked override also apply to a bare time.
                setFeedSource(feed, timeShowString)
            }
            return
        }

        // Feeds that are not common show the source without any time.
        if (!TextUtils.isEmpty(feed.source)) {
            setSourceVisible(true)
            if (!FeedContentUtil.hookSourceByTag(binding.textViewSource, feed, null)) {
                val appInfoByKey: LiveData<AppInfoEntity> = viewModel.getAppInfoByKey(feed.source)
                // Here the view's context itself must be a GLActivity, unlike the common branch,
                // which searches for an alive one.
                appInfoByKey.observe(context as GLActivity, object : Observer<AppInfoEntity> {
                    override fun onChanged(appInfoEntity: AppInfoEntity?) {
                        appInfoByKey.removeObserver(this)

                        if (appInfoEntity != null) {
                            setSourceVisible(true)

                            // Formats only the app name, using the no-time template.
                            val sourceText: String = String.format(context.getString(R.string.source_no_time), appInfoEntity.appName)

                            setFeedSource(feed, sourceText)

                            return
                        }

                        getShareSourceAndSet(feed.source ?: "", "", false, feed, userInfoEntity)
                    }
                })
            }
            return
        }

        // Identity users show their authentication text through setFeedSource; everyone else gets
        // a hidden source line.
        if (userInfoEntity != null && userInfoEntity.isIdentityUser) {
            setSourceVisible(true)
            setFeedSource(feed, userInfoEntity.identityAuthenticInfo)
        } else {
            setSourceVisible(false)
        }
    }

    /**
     * When the hook returns true, the creator and game identity labels are hidden and
     * textViewSource keeps its current text. Otherwise a handpicked feed gets its fixed text in
     * place of the given source.
     */
    fun setFeedSource(feed: FeedEntity, source: String?) {
        if (mUpdateFeedSourceHook != null && mUpdateFeedSourceHook!!.beforeSetFeedSource(feed, source)) {
            binding.tvCreator.visibility = GONE
            binding.textViewGameIdentifyLabel.visibility = GONE
            return
        }
        if (feed.isFromHandpickedTopic) {
            setSourceText(getResources().getString(R.string.feed_from_handpicked))
        } else {
            setSourceText(source)
        }
    }

    /**
     * 设置时间、创建日期……控件文本
     * @param sourceText
     */
    fun setSourceText(sourceText: CharSequence?) {
        binding.textViewSource.text = sourceText
        setSourceVisible(!TextUtils.isEmpty(sourceText))
    }

    /**
     * The search-list follow style is applied before the null-user check, so it also holds for the
     * default state. The privilege frame is reset first so that a reused view does not keep the
     * previous author's frame.
     */
    fun setData(fragment: GLFragment?, feedEntity: FeedEntity?, userInfoEntity: UserInfoEntity?) {
        if (FeedListBaseUtils.isSearchContainFeedList(fragment)) {
            binding.followBtn?.asyncStyle(FollowBtnV2.sSearchListStyle)
        }

        binding.ivPrivilegeHead.visibility = GONE

        if (userInfoEntity == null) {
            showDefault()
            return
        }

        // A feed with simple group info shows the group's name and rounded icon instead of the
        // user. The circular avatar is made INVISIBLE, so it keeps its layout space.
        if (feedEntity != null && feedEntity.hasGroupSimpleInfo()) {
            binding.textViewName.text = feedEntity.groupSimpleNameInFeed
            binding.imageViewHead.visibility = INVISIBLE
            binding.imageViewHeadNotCircle.visibility = VISIBLE
            GLImageLoader.build(fragment).displayRoundImage(feedEntity.groupSimpleIcon, 4, false)
                    .setErrorPlaceHolder(R.drawable.ic_group_avatar_default).setLoadingPlaceHolder(R.drawable.ic_group_avatar_default)
                    .setPlaceHolder(R.drawable.ic_group_avatar_default)
                    .into(binding.imageViewHeadNotCircle)
            binding.ivPrivilegeHead.visibility = GONE
            return
        }

        binding.textViewName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
        binding.imageViewHead.visibility = VISIBLE
        binding.imageViewHeadNotCircle.visibility = GONE
        GLImageLoader.build(fragment).displayTinyAvatar(userInfoEntity.icon).into(binding.imageViewHead)

        // The privilege icon is shown only when the helper returns a non-empty icon for this user.
        if (!TextUtils.isEmpty(Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity))) {
            binding.ivPrivilegeHead.visibility = VISIBLE
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(binding.ivPrivilegeHead,
                    Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity))
        }
    }

    /**
     * 设置称号
     * @param fragment
     * @param squareId
     * @param level
     * @param lvTitle
     * @param feedUid
     * @param adjustNick
     */
    fun setSquareData(fragment: GLFragment?, squareId: String?, level: Int, lvTitle: String?,
                      feedUid: String, adjustNick: Boolean) {
        mSquareId = squareId
        val feedRepo: FeedRepo? = RepoHelper.getFeedRepo()
        val medals = feedRepo?.getMedalsByUid(feedUid, squareId)
        binding.honorWidget.setUid(feedUid).setData(level, lvTitle, medals, false)

        val hookTitle: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                jumpToCircleMedalActivity(fragment, squareId, feedUid)
            }
        }
        GameCircleHelper.setupUserHonorClickListener(binding.honorWidget, hookTitle, squareId, feedUid)
    }

    fun updateIdentityUi(userInfoEntity: UserInfoEntity?) {
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity)

        IdentityUiHelper.updateIdentityUi(identityData, binding.ivAfterName, binding.textViewName, binding.ivVip)
    }

    fun showInGroupBtn() {
        // Visibility is written only when it differs, to avoid needless changes on each bind.
        if (binding.inGroupBtn != null && binding.inGroupBtn.visibility != VISIBLE) {
            binding.inGroupBtn.visibility = VISIBLE
        }
    }

    fun hideInGroupBtn() {
        if (binding.inGroupBtn != null && binding.inGroupBtn.visibility != GONE) {
            binding.inGroupBtn.visibility = GONE
        }
    }

    fun showMoreBtn() {
        if (binding.imageViewUnfold != null && binding.imageViewUnfold.visibility != VISIBLE) {
            binding.imageViewUnfold.visibility = VISIBLE
        }
    }

    fun hideMoreBtn() {
        // Only a VISIBLE button is hidden; an INVISIBLE one is left as it is.
        if (binding.imageViewUnfold != null && binding.imageViewUnfold.visibility == VISIBLE) {
            binding.imageViewUnfold.visibility = GONE
        }
    }

    fun showFollowBtn() {
        if (binding.followBtn != null && binding.followBtn.visibility != VISIBLE) {
            binding.followBtn?.visibility = VISIBLE
        }
    }

    fun hideFollowBtn() {
        if (binding.followBtn != null && binding.followBtn.visibility == VISIBLE) {
            binding.followBtn?.visibility = GONE
        }
    }

    fun showHonorWidget(show: Boolean) {
        binding.honorWidget.visibility = if (show) VISIBLE else GONE
    }

    fun showUserBlocked(isShow: Boolean) {
        binding.tvUserBlocked.visibility = if (isShow) VISIBLE else GONE
    }

    fun setHandpickedIconVisible(isVisible: Boolean) {
        binding.ivHandpicked.visibility = if (isVisible) VISIBLE else GONE
    }

    //设置作者Card标签
    fun setCreatorCardLabel(fragment: GLFragment, userInfoEntity: UserInfoEntity?, squareId: String?) {
        // The creator label is set only inside these fragment types. Elsewhere tvCreator keeps
        // whatever state it already had.
        if (FeedListBaseUtils.isCircleTabFragment(fragment) ||
                FeedListBaseUtils.supportGroupOperation(fragment) ||
                fragment is TopicFeedListFragment ||
                fragment is U5MapFeedListFragment) {
            CreatorCardUtils.setCreatorCardLabel(context, fragment, binding.tvCreator, userInfoEntity, squareId)
        }
    }

    //设置关注按钮点击事件
    fun setFollowBtnClickListener(listener: View.OnClickListener?) {
        binding.followBtn.setOnClickListener(listener)
    }

    //设置关注状态
    fun setFollowBtnState(state: Int) {
        binding.followBtn.setState(state)
    }

    //设置关注回调
    fun setFollowedCallback(followedCallback: FollowBtnV2.IFollowedCallback?) {
        binding.followBtn.setFollowedCallback(followedCallback)
    }

    //应用关注按钮自定义样式
    fun applyFollowBtnCustomStyle(followStyle: FollowBtnV2.FollowStyle?) {
        if (followStyle != null) {
            binding.followBtn.asyncStyle(followStyle)
        }
    }

    //显示游戏详情顶部标签
    fun showGameDetailTopTag() {
        binding.ivGameDetailsTop.visibility = VISIBLE
    }

    //隐藏游戏详情顶部标签
    fun hideGameDetailTopTag() {
        binding.ivGameDetailsTop.visibility = GONE
    }

    //设置发动态按钮是否展示
    fun setPostingActionBtnVisible(visible: Boolean) {
        binding.postingAction?.visibility =  if (visible) VISIBLE else GONE
    }

    fun setHeadClickListener(onClickListener: View.OnClickListener?) {
        mHeadClickListener = onClickListener
    }

    fun setMoreBtnClickListener(onClickListener: View.OnClickListener?) {
        mMoreBtnClickListener = onClickListener
    }

    fun setUpdateFeedSourceHook(updateFeedSourceHook: UpdateFeedSourceHook?) {
        mUpdateFeedSourceHook = updateFeedSourceHook
    }

    fun setUserNickClickListener(userNickClickListener: View.OnClickListener?) {
        mUserNickClickListener = userNickClickListener
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageView_head, R.id.imageView_head_not_circle, R.id.iv_after_name, R.id.iv_privilege_head,
            R.id.textView_name, R.id.iv_game_details_top, R.id.in_group__btn ->
                if (mHeadClickListener != null) {
                    mHeadClickListener!!.onClick(v)
                }
            R.id.imageView_unfold ->
                if (mMoreBtnClickListener != null) {
                    mMoreBtnClickListener!!.onClick(v)
                }
            else -> {
            }
        }
    }

    /**
     * 开放addViewInLayout，供外部直接添加view
     */
    public override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?): Boolean {
        // Made public so outside code can add children. ViewGroup.addViewInLayout adds the child
        // without requesting a new layout pass.
        return super.addViewInLayout(child, index, params)
    }

    fun setBusinessCallback(callback: BusinessCallback?) {
        mBusinessCallback = callback
    }

    /**
     * Stored through setBusinessCallback.
     */
    interface BusinessCallback {
        fun isSupportHonorView(): Boolean
    }

    /**
     * 设置游戏身份标签
     */
    fun loadGameIdentifyLabel(fragment: GLFragment?, roleEntity: RoleEntity?, feedUid: String?) {
        GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(
                context, roleEntity, feedUid,
                binding.textViewGameIdentifyLabel,
                fragment
        )
    }

    /////////////////////////////////////////////////////////////////////////
    // Nested Interfaces
    /////////////////////////////////////////////////////////////////////////
    /**
     * 代理feed source的设置，如果本接口beforeSetFeedSource返回true，则隐藏创作者标签和游戏身份标签，且不再设置source文本
     */
    interface UpdateFeedSourceHook {
        /**
         * Returning true makes setFeedSource skip writing the text and hide the creator and game
         * identity labels.
         */
        fun beforeSetFeedSource(feed: FeedEntity, source: String?): Boolean
    }
}
