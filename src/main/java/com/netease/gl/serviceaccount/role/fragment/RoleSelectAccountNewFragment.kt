/*
 * Builds the account-selection screen for binding a game role: the game icon, an optional bind
 * tip, and an account list whose height is capped to fit the layout. `initRootView` inflates the
 * data binding, and every view override and later step reads that binding, so it must run first.
 * When the screen is opened from the square bind guide and the game has an app key, a square id is
 * loaded on the IO scheduler. That id is turned into a guide config, which decides the tip's text
 * and color. Clicking the game-auth button logs the click and redirects through
 * `RoleGameAuthHelper` when either auth flag is set.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectAccountNewBinding
import com.netease.gl.serviceaccount.role.helper.RoleGameAuthHelper
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable
import kotlin.math.max
import kotlin.math.min

class RoleSelectAccountNewFragment : RoleSelectAccountBaseFragment() {

  /**
   * Assigned only in `initRootView`; reading it earlier throws because it is lateinit.
   */
  private lateinit var mBinding: FragmentRoleSelectAccountNewBinding

  override fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_select_account_new, container, false)
    return mBinding.root
  }

  override val toolbar: Toolbar
    get() = mBinding.toolbar

  override val recyclerView: RecyclerView
    get() = mBinding.recyclerView

  override val otherAccountTv: TextView
    get() = mBinding.tvOtherAccount

  override val rootView: View
    get() = mBinding.root

  override fun initView() {
    super.initView()
    // A null game is tolerated here: the icon loads with a null url and the square-id branch below
    // is skipped.
    val gameInfo = mViewModel?.selectGame?.value
    val placeHolderDrawable = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_round_1_1)
    val options = GLImageLoader.build(mBinding.ivGameIcon)
      .displaySmallRoundImage(gameInfo?.icon, 16)
      .setPlaceHolder(placeHolderDrawable)
    options.into(mBinding.ivGameIcon)

    mBinding.tvGameAuth.setOnClickListener(mPreventFastClickListener)
    mAccountAdapter.isFirstItemMarginDisable = true

    // Both conditions must hold for the tip to get a chance to appear; in every other case it is
    // made INVISIBLE rather than GONE, so it keeps its space in the layout.
    if (!TextUtils.isEmpty(gameInfo?.appKey) && mViewModel.isFromSquareBindGuide) {
      addDispose(Rx2Creator.createObservable(Callable { loadSquareId(gameInfo) })
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe({
          onSquareGuideConfig(it)
        }, {
          onSquareGuideError(it)
        }))
    } else {
      mBinding.tvBindTip.visibility = View.INVISIBLE
    }

      // The listener removes itself on its first callback, so the measurement below happens once,
      // after the first layout pass gives real window positions.
      mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                  mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                  // 计算高度
                  val accountBindLoc = IntArray(2)
                  mBinding.tvGameAuth.getLocationInWindow(accountBindLoc)
                  val context = AppProfile.getContext()
                  // The list may start no higher than 48dp below the bottom of the auth button
                  // plus its divider, measured in window coordinates.
                  val top =
                      accountBindLoc[1] + mBinding.tvGameAuth.height + mBinding.rlAccountBindDivider.height + DisplayUtil.dip2px(
                          context, 48.0f
                      )

                  val otherAccountLocation = IntArray(2)
                  mBinding.tvOtherAccount.getLocationInWindow(otherAccountLocation)
                  // Clamped at zero; when the other-account label sits at or above `top`, the
                  // height stays 0 and the list's constraint is left untouched.
                  var height = max(otherAccountLocation[1] - top, 0)

                  if (height > 0) {
                      val missGoHeight = DisplayUtil.dip2px(context, 68.0f)
                      val itemHeight = DisplayUtil.dip2px(context, 56.0f)
                      val bindTipHeight = DisplayUtil.dip2px(context, 12.0f)
                      // The cap fits one and a half 56dp rows plus 68dp and 12dp extras. For
                      // example, if these convert to 136, 112 and 24 px, the cap is 136 + 168 + 24
                      // = 328.
                      val receiptHeight = missGoHeight + itemHeight * 3 / 2 + bindTipHeight
                      height = min(height, receiptHeight)

                      val layoutParams = mBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
                      // Layout params are reassigned only when the value changes, which avoids a
                      // needless relayout.
                      if (layoutParams.matchConstraintMaxHeight != height) {
                          layoutParams.matchConstraintMaxHeight = height
                          mBinding.recyclerView.layoutParams = layoutParams
                      }
                  }
              }
          })
  }

  private fun onSquareGuideConfig(config: String?) {
    // `config` is asserted non-null. A missing config or empty page text hides the tip.
    val bindConfig = Sdks.serviceFeedSdk.squareBindRoleGuideHelper().getConfig(config!!)
    if (bindConfig == null || TextUtils.isEmpty(bindConfig.bindPageText)) {
      mBinding.tvBindTip.visibility = View.INVISIBLE
    } else {
      mBinding.tvBindTip.visibility = View.VISIBLE
      mBinding.tvBindTip.text = bindConfig.bindPageText
      // Falls back to the resource color when `getColorCompat` returns null, that is, when the
      // configured string fails to parse.
      mBinding.tvBindTip.setTextColor(getColorCompat(bindConfig.bindPageTextColor)
        ?: ContextCompat.getColor(AppProfile.getContext(), R.color.color_17171b)
      )
    }
  }

  private fun onSquareGuideError(e: Throwable) {
    e.printStackTrace()
    mBinding.tvBindTip.visibility = View.INVISIBLE
  }

  private fun loadSquareId(gameInfo: AppInfoEntity?): String {
    // Both the game and its loaded square id are asserted non-null, so a missing one throws inside
    // the background callable.
    val squareId = mViewModel.globalRepos.homeRepo.loadGameByAppkeySync(gameInfo!!.appKey)?.squareId
    return squareId!!
  }

  /**
   * Wraps `parseToColor` so that a malformed color string yields null instead of propagating the
   * exception.
   */
  private fun getColorCompat(strColor: String?): Int? {
    return try {
      strColor.parseToColor()
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }

  /**
   * The base class handles its own clicks first; this override adds only the game-auth button.
   */
  override fun onClickView(v: View?) {
    super.onClickView(v)
    if (v == mBinding.tvGameAuth) {
      clickGameAuth()
    }
  }

  private fun clickGameAuth() {
    if (isThirdPartGameAuth || isChannelGameAuth) {
      BindRoleLogHelper.clkBindChooseAccountChannel(
        PageUtils.findPageId(this),
        Util.d("")
      )
    }
    if (isThirdPartGameAuth) {
      RoleGameAuthHelper.checkGameAuthTicketAndRedirect(
        context,
        Util.d(""),
        mViewModel.selectGameKey,
        mViewModel.isFromSquareBindGuide
      )
    } else if (isChannelGameAuth) {
      RoleGameAuthHelper.checkGameAuthTicketAndRedirect(
        context,
        Util.d(""),
        mViewModel.selectGameKey,
        mViewModel.isFromSquareBindGuide
      )
    }
  }
}
