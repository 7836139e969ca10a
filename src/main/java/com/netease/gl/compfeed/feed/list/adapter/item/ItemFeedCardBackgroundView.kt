/*
 * Shows a feed's pendant card image as a strip of fixed height and opens a card center page when
 * it is tapped. Each list item calls one of the two `loadData` overloads, for an activity or a
 * fragment host. The overload either hides the view or loads the image and installs a click
 * handler. The click logs an event, then either launches the card center at once or first runs
 * login and launches it after a successful result. The companion object builds the card center URL
 * and picks a Lynx screen or a web page to show it.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.pagelife.PageLifeManager
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class ItemFeedCardBackgroundView : AppCompatImageView {

    /**
     * Pixel height computed once from 15dp when the view is created; `onMeasure` forces every
     * layout pass to this height.
     */
    private val fixHeight = DisplayUtil.dip2px(context, 15f)

    constructor(context: Context) : super(context) {
        // Every constructor starts the view hidden, so it takes no space until `loadData` finds a
        // usable pendant; FIT_XY stretches the image to the full width and fixed height.
        visibility = GONE
        adjustViewBounds = true
        scaleType = ScaleType.FIT_XY
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        visibility = GONE
        adjustViewBounds = true
        scaleType = ScaleType.FIT_XY
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        visibility = GONE
        adjustViewBounds = true
        scaleType = ScaleType.FIT_XY
    }

    fun loadData(feedEntity: FeedEntity?, glActivity: GLActivity) {
        // Clearing the drawable first stops a reused view from showing the previous feed's image
        // while the new one loads or after it is hidden.
        setImageDrawable(null)

        val imgUrl = feedEntity?.feedPendant?.pendantImg
        val cardId = feedEntity?.feedPendant?.id
        // Both the image URL and the card id must be non-empty; if either is missing the view is
        // hidden and no new click listener is set.
        if (imgUrl.isNullOrEmpty() || cardId.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        GLImageLoader.build(glActivity)
            .displayImage(imgUrl)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(-1)
            .into(this)

        // The listener captures this binding's feed and card id, and each call replaces the one
        // from the previous binding.
        setOnClickListener {
            MedalLogHelper.clkFeedCardBackground(PageUtils.findPageId(glActivity))

            // A logged-out user is sent to login with request code 67, and that same code is what
            // the result callback below matches on, so the two values must stay equal.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLoginForResult(LoginIntentBuilder.with(glActivity), 67)
                // Opens the card center once the login screen returns successfully
                PageLifeManager.registerPageLifeStateChanged(
                    glActivity,
                    PageLifeManager.PageLifeState.OnActivityResult,
                    object : PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.ActivityResultParam>() {
                        // Returns true only for request code 67, whether or not login succeeded;
                        // results for any other request return false.
                        override fun onState(param: PageLifeManager.ActivityResultParam?): Boolean {
                            if (param == null) {
                                return false
                            }
                            if (param.requestCode == 67) {
                                // A cancelled or failed login returns true without opening
                                // anything.
                                if (param.resultCode == Activity.RESULT_OK) {
                                    launchCardCenter(context, feedEntity?.squareId, cardId)
                                }
                                return true
                            }
                            return false
                        }
                    })
            } else if (RepoHelper.isLogined()) {
                launchCardCenter(context, feedEntity?.squareId, cardId)
            }
        }
    }

    /**
     * Mirrors the activity overload, but the image loader, page id, login intent and result
     * callback are all tied to the fragment instead.
     */
    fun loadData(feedEntity: FeedEntity?, glFragment: GLFragment) {
        setImageDrawable(null)

        val imgUrl = feedEntity?.feedPendant?.pendantImg
        val cardId = feedEntity?.feedPendant?.id
        if (imgUrl.isNullOrEmpty() || cardId.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        GLImageLoader.build(glFragment)
            .displayImage(imgUrl)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(-1)
            .into(this)

        setOnClickListener {
            MedalLogHelper.clkFeedCardBackground(PageUtils.findPageId(glFragment))

            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLoginForResult(LoginIntentBuilder.with(glFragment), 67)
                // Opens the card center once the login screen returns successfully
                PageLifeManager.registerPageLifeStateChanged(
                    glFragment,
                    PageLifeManager.PageLifeState.OnActivityResult,
                    object : PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.ActivityResultParam>() {
                        override fun onState(param: PageLifeManager.ActivityResultParam?): Boolean {
                            if (param == null) {
                                return false
                            }
                            if (param.requestCode == 67) {
                                if (param.resultCode == Activity.RESULT_OK) {
                                    launchCardCenter(context, feedEntity?.squareId, cardId)
                                }
                                return true
                            }
                            return false
                        }
                    })
            } else if (RepoHelper.isLogined()) {
                launchCardCenter(context, feedEntity?.squareId, cardId)
            }
        }
    }

    /**
     * The parent's height constraint is replaced by an EXACTLY spec of `fixHeight`, while the
     * width spec passes through unchanged.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(fixHeight, MeasureSpec.EXACTLY)
        )
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getCustomCardCenterUrl(squareId: String? = null, cardId: String? = null): String {
            val builder = StringBuilder(
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest())
                    Util.d("")
                else
                    Util.d("")
            )
            var query = false
            if (squareId != null) {
                builder.append(if (query) Util.d("") else Util.d(""))
                builder.append(Util.d("") + squareId)
                query = true
            }
            if (cardId != null) {
                builder.append(if (query) Util.d("") else Util.d(""))
                builder.append(Util.d("") + cardId)
            }
            return builder.toString()
        }

        @JvmStatic
        @JvmOverloads
        fun launchCardCenter(context: Context, squareId: String? = null, cardId: String? = null) {
            // `canLynxView` is checked first, and the Lynx screen is used only if that check
            // passes and the context is also an Activity. Any other case opens the same URL
            // through the web launcher.
            if (Sdks.serviceRnSdk.canLynxView(context, Util.d(""))
                && context is Activity
            ) {
                Sdks.serviceRnSdk.startLynxActivity(
                    context, null, Util.d(""),
                    true,
                    getCustomCardCenterUrl(squareId, cardId)
                )
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, getCustomCardCenterUrl(squareId, cardId))
            }
        }
    }
}
