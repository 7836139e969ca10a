/*
 * Fills a header from a U5MapFacadeEntity: title, tag chips, like, play and favorite counts,
 * update time, author row, intro text, and the favorite and play buttons. initView is the entry
 * point; it stores the view model and activity, then either renders a deleted state or the full
 * info, and last subscribes to the view model's favorite result. A favorite tap sets requestingFav
 * and calls favMap, and the mapFavLd observer clears the flag and sets the button from the result,
 * so the two halves only work together after initViewModel has run. Favorite taps and long presses
 * first pass a login check, and a font is loaded at construction for the two buttons.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapFavEvent
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.CreateU5MapSheetDialogFragment
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.MergeU5MapDetailHeaderInfoBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.service.base.widget.FakeBoldFontTextView
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 蛋仔地图详情界面详情头部
 */
class MapDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views are added straight into this
     * ConstraintLayout.
     */
    private val binding = MergeU5MapDetailHeaderInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: U5MapDetailViewModel? = null
    private var activity: FragmentActivity? = null
    /**
     * Set when favMap is called and cleared only by the mapFavLd observer; while true, further
     * favorite taps are ignored.
     */
    private var requestingFav = false

    fun getPlayBtn(): TextView {
        return binding.tvPlayNow
    }

    fun getTitleView(): FakeBoldFontTextView {
        return binding.tvMapTitle
    }

    init {
        setU5Font()
    }

    private fun setU5Font() {
        // MainScope dispatches on the main thread, so the font load can finish after construction
        // and still assign the typefaces on the UI thread.
        MainScope().launch {
            val assetsSdk = Sdks.serviceAssetsSdk.font()
            val typeface = assetsSdk.loadPathFontKWithKey(Util.d(""))
            binding.tvBtnFav.typeface = typeface
            binding.tvPlayNow.typeface = typeface
        }
    }

    /**
     * Used for the tag chip sizes; for example, dp(24) gives 48 px on a screen with density 2.
     */
    fun dp(value: Int): Int {
        return DisplayUtil.dp2px(context, value.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView(
        viewModel: U5MapDetailViewModel,
        activity: FragmentActivity?,
        mapFacadeEntity: U5MapFacadeEntity?,
    ) {
        this.viewModel = viewModel
        this.activity = activity
        // A null facade or map stops here, after viewModel and activity have already been stored.
        val mapEntity = mapFacadeEntity?.map ?: return
        val user = mapFacadeEntity.user
        // A deleted map shows the reduced header and returns before initViewModel, so no favorite
        // result observer is registered on this path.
        if (mapEntity.delete) {
            initDeleted(mapEntity)
            return
        }
        binding.tvMapTitle.text = mapEntity.mapName
        // The facade's tagList wins when it has at least one entry; a null or empty list falls
        // back to the map's mapTagsDesc.
        setTagList(mapFacadeEntity.tagList.takeIf { !it.isNullOrEmpty() } ?: mapEntity.mapTagsDesc)
        // A null fav is treated as not favorited.
        initFavBtn(RepoHelper.getUid(), mapEntity.mapId, mapEntity.fav == true, mapEntity)
        initInfoLayout(mapEntity)
        if (user != null) {
            GLImageLoader.build(context)
                .displayAvatar(user?.icon)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(binding.ivAuthorAvatar)
            binding.tvAuthorName.text = user?.nick.orEmpty()
            EggPartyLogHelper.expU5MapLibraryItem(
                PageUtils.findPageId(context),
                mapEntity.mapId,
                mapEntity.mapName,
                mapEntity.roleId,
                mapEntity.roleName,
                mapEntity.uid,
                0
            )

            // The row does nothing unless the user has a non-blank uid; otherwise it opens that
            // user's home page and logs the click.
            binding.layoutUserInfo.setOnClickListener {
                if (!user.uid.isNullOrBlank()) {
                    HomePageActivity.start(context, user.uid)
                    EggPartyLogHelper.clk_u5_map_library_item(PageUtils.findPageId(context), false, "", "", "", mapEntity.uid, mapEntity.mapId, mapEntity.mapName, mapEntity.roleId, mapEntity.roleName, Util.d(""), null)
                }
            }
        } else {
            // Without a user, the owner image and roleName are shown, and the drawables and click
            // listener are cleared so nothing set by an earlier initView call stays.
            GLImageLoader.build(context)
                .displayAvatar(mapEntity.mapOwnerImgUrl)
                .setPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                .into(binding.ivAuthorAvatar)
            binding.tvAuthorName.text = mapEntity.roleName
            binding.tvAuthorName.setCompoundDrawables(null, null, null, null)
            binding.layoutUserInfo.setOnClickListener(null)
        }
        binding.tvMapIntro.run {
            val t = mapEntity.intro
            // A null or blank intro hides the view; otherwise the text is set with link handling
            // through the LinkMovement touch listener.
            if (t.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(mapEntity.intro, false, null)
                setOnTouchListener(LinkMovement())
                setExpandText("")
                setCollapseText(Util.d(""))
            }
        }
        binding.tvPlayNow.setOnClickListener {
            // The map's values are captured when initView runs, and startGame ignores the tap
            // unless mapId and kw are both non-blank.
            startGame(mapEntity.mapId, mapEntity.mapName, mapEntity.kw)
        }

        // Runs last, after the favorite button is wired, so the button's requests have an observer
        // to clear requestingFav.
        initViewModel()
    }

    private fun setTagList(mapTagsDesc: List<String?>?) {
        // 创建标签view
        binding.layoutMapTag.removeAllViews()
        // A null or empty list hides the whole scroll row; existing chips were already removed
        // above, so none from a previous call remain.
        if (mapTagsDesc.isNullOrEmpty()) {
            binding.layoutScrollMapTag.visibility = View.GONE
        } else {
            binding.layoutScrollMapTag.visibility = View.VISIBLE
            // Null or blank tags are skipped but the index still counts them, so if the first
            // entry is blank no chip gets the 16 dp start margin.
            mapTagsDesc.forEachIndexed { index, tag ->
                if (!tag.isNullOrBlank()) {
                    binding.layoutMapTag.addView(createMapTagView(index, tag))
                }
            }
        }
    }

    /**
     * Counts and time are all formatted from null, and the intro and play button are hidden; the
     * favorite button stays wired when an entity exists, so a deleted map can still be
     * unfavorited.
     */
    private fun initDeleted(mapEntity: U5MapEntity?) {
        binding.tvMapTitle.text = Util.d("")
        setTagList(null)
        if (mapEntity != null) {
            initFavBtn(RepoHelper.getUid(), mapEntity.mapId, mapEntity.fav == true, mapEntity)
        } else {
            setFavBtnStatus(false)
            binding.tvBtnFav.setOnClickListener(null)
        }
        initInfoLayout(null)
        binding.layoutMapIntro.visibility = View.GONE
        binding.groupPlayBtn.visibility = View.GONE
    }

    /**
     * Each formatter receives null when mapEntity is null.
     */
    private fun initInfoLayout(mapEntity: U5MapEntity?) {
        binding.tvLikeCount.text = formatNum(mapEntity?.mapLikeCount)
        binding.tvPlayerCount.text = formatNum(mapEntity?.mapPlayCount)
        binding.tvFavCount.text = formatNum(mapEntity?.mapFavoriteCount)
        binding.tvCreateTime.text = formatCreateTime(mapEntity?.mapUpdateTime)
    }

    private fun formatCreateTime(value: String?): CharSequence {
        // Only an 8-character value is reformatted; the three slices are joined with nothing
        // between them, so "12345678" becomes "1234" + "56" + "78".
        return if (value.isNullOrBlank() || value.length != 8) Util.d("") else {
            "${value.substring(0, 4)}" +
                    "${value.subSequence(4, 6)}" +
                    "${value.subSequence(6, 8)}"
        }
    }

    /**
     * Text from U5PartyMapHelper.formatU5Number is returned as is when it equals the Util.d value
     * or is digits only; any other result has its last character drawn at 77% size, so in "3.5x"
     * only "x" shrinks.
     */
    private fun formatNum(value: Long?): CharSequence {
        return U5PartyMapHelper.formatU5Number(value).let { ret ->
            if (ret == Util.d("")) Util.d("") else {
                if (TextUtils.isDigitsOnly(ret)) {
                    ret
                } else {
                    val ss = SpannableStringBuilder(ret)
                    ss.setSpan(RelativeSizeSpan(0.77f), ss.length - 1, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ss
                }
            }
        }
    }

    /**
     * Shows the initial state, logs an exposure, and wires a tap to toggle the favorite and a long
     * press to open CreateU5MapSheetDialogFragment.
     */
    private fun initFavBtn(userId: String?, mapId: String?, isFav: Boolean, mapEntity: U5MapEntity?) {
        val tvBtnFav = binding.tvBtnFav
        setFavBtnStatus(isFav)
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(tvBtnFav.context),
            mapEntity?.mapId,
            mapEntity?.mapName,
            mapEntity?.roleId,
            mapEntity?.roleName,
            mapEntity?.uid,
            0
        )
        tvBtnFav.setOnClickListener {
            if (checkAuthState() && !requestingFav) {
                // The target state is the opposite of what the button currently shows, so the
                // selected flag is the single source of the current state.
                val newState = !tvBtnFav.isSelected
                // Favoriting a deleted map is blocked with a toast, but removing it from favorites
                // is still sent.
                if (newState && mapEntity?.delete == true) {
                    ToastUtil.showToast(tvBtnFav.context, Util.d(""))
                } else {
                    // Raised before the request so repeated taps are dropped until the observer
                    // answers.
                    requestingFav = true
                    viewModel?.favMap(userId, mapId, newState)
                    EggPartyLogHelper.clk_u5_map_library_item(
                        PageUtils.findPageId(tvBtnFav.context),
                        false, "", "", "",
                        mapEntity?.uid,
                        mapEntity?.mapId,
                        mapEntity?.mapName,
                        mapEntity?.roleId,
                        mapEntity?.roleName,
                        Util.d(""),
                        null
                    )
                }
            }
        }
        tvBtnFav.setOnLongClickListener {
            // Needs a logged-in user, a non-null activity for the dialog, and a non-null entity.
            if (checkAuthState() && activity != null && mapEntity != null) {
                CreateU5MapSheetDialogFragment.instanceAndShow(activity!!, mapEntity)
                EggPartyLogHelper.clkLongPressFavoriteMapItem(
                    pageId = PageUtils.findPageId(tvBtnFav.context),
                    mapId = mapId,
                    mapName = mapEntity.mapName,
                    authorRoleId = mapEntity.roleId,
                    authorRoleName = mapEntity.roleName,
                    authorUid = mapEntity.uid,
                    clkType = Util.d("")
                )
            }
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
    }

    private fun startGame(
        mapId: String?,
        mapName: String?,
        kw: String?,
    ) {
        if (!mapId.isNullOrBlank() && !kw.isNullOrBlank()) {
            // The second callback takes a boolean that picks which of two values is logged; the
            // third hands its argument to the view model through addDispose.
            U5PartyMapHelper.startGame(
                context, mapId, kw,
                {
                    EggPartyLogHelper.click_u5_map_try_play(PageUtils.findPageId(this), Util.d(""), mapId, mapName, Util.d(""), mapName, "")
                },
                {
                    EggPartyLogHelper.click_u5_map_try_play(PageUtils.findPageId(this), if (it) Util.d("") else Util.d(""), mapId, mapName, Util.d(""), mapName, "")
                },
                {
                    viewModel?.addDispose(it)
                }
            )
        }
    }

    private fun initViewModel() {
        // The activity is the lifecycle owner, so updates stop with it; a null activity means no
        // observer is added.
        viewModel?.mapFavLd?.observe(activity ?: return) { result ->
            requestingFav = false
            if (result.isSuccess) {
                // The button shows the state from the result, not the one requested at tap time.
                setFavBtnStatus(result.getSpecific())
                // A stored int at 0 or missing picks the first toast, any other value the second.
                if (GlSharePreferencesUtil.getInt(context, Util.d(""), 0) == 0) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
                // Posted only on success, for listeners elsewhere to react to the change.
                EventbusUtil.post(U5MapFavEvent())
            } else {
                // Failed results are shown through GlToastUtil.toastGLResult and the button keeps
                // its previous state.
                GlToastUtil.toastGLResult(context, result)
            }
        }
    }

    private fun checkAuthState(): Boolean {
        // When not logged in, the login screen is started and false stops the caller's action; the
        // action is not retried after login.
        return if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            false
        } else {
            true
        }
    }

    private fun setFavBtnStatus(isFav: Boolean) {
        val tvBtnFav = binding.tvBtnFav
        // The selected flag drives both the button's look and the next toggle in the tap handler.
        tvBtnFav.isSelected = isFav
        tvBtnFav.text = if (isFav) Util.d("") else Util.d("")
    }

    private fun createMapTagView(index: Int, value: String?): View {
        return FakeBoldFontTextView(context).apply {
            val lp = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, dp(24))
            // Only the chip at index 0 gets a 16 dp start margin; every chip gets an 8 dp end
            // margin.
            if (index == 0) {
                lp.marginStart = dp(16)
            }
            lp.marginEnd = dp(8)
            layoutParams = lp
            // The size is given in pixels from dp(12), so it does not follow the user's font scale
            // setting.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(12).toFloat())
            // -0x1 is 0xFFFFFFFF as an ARGB int, opaque white.
            setTextColor(-0x1)
            gravity = Gravity.CENTER
            setPadding(dp(8), dp(4), dp(8), dp(4))
            background = ResourcesCompat.getDrawable(resources, R.drawable.bg_u5_map_detail_map_tag, context.theme)
            text = value ?: ""
        }
    }
}
