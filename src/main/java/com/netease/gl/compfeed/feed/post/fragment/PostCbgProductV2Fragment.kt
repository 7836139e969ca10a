/*
 * Builds a single-product post whose behaviour is set by a RequestOpenCbgComposePage passed in the
 * fragment arguments. onCreate reads a square id and those params, then parseCbgParams turns them
 * into two flags: whether an item is required, and whether the favorites web page opens by itself.
 * initViews limits the list to one product, hides the price input, prefills the body text and,
 * after a delay, may open that page. A CbgCardSelectedEvent delivered on the main thread adds its
 * first item to the list. postFeed checks the item rule and then the text before starting
 * FeedCbgProductPostTaskV2, and a successful post sets RESULT_OK on the host activity.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.cbg.databinding.FragmentPostCbgProductFeedBinding
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor
import com.netease.gl.compfeed.feed.post.event.CbgCardSelectedEvent
import com.netease.gl.compfeed.feed.post.task.FeedCbgProductPostTaskV2
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PostCbgProductV2Fragment : PostCbgProductBaseFragment() {

    companion object {
        const val EXTRA_CBG_PARAMS = ""
    }

    /**
     * The URL is chosen once, on first use, between two values depending on whether the build is a
     * test build, and startCbgCollectPage uses it as the base of the favorites link.
     */
    private val mFavoritePageUrl: String by lazy {
        if (BuildConfigHelper.getInstance().isTest) { //测试环境
            Util.d("")
        } else {
            Util.d("")
        }
    }

    private var cbgComposeParams: RequestOpenCbgComposePage? = null

    private var isOpenCbgPage = false

    private var isNeedEquip: Boolean = true

    /**
     * With no params both defaults apply: an item is required, and the favorites page is not
     * opened on its own. This must run after onCreate has stored cbgComposeParams.
     */
    private fun parseCbgParams() {
        isNeedEquip = cbgComposeParams?.needEquip ?: true
        isOpenCbgPage = cbgComposeParams?.openCbgPage ?: false
    }

    override fun getContentCountTextView(): TextView? = null

    override fun needInputReason(): Boolean = false

    override fun needTagSelector(): Boolean = false

    override fun needFavoritesSelector(): Boolean = true

    override fun onClickMyFavoritePage() {
        super.onClickMyFavoritePage()
        startCbgCollectPage()
    }

    /**
     * Does nothing when no params were passed. Otherwise it appends the params' app key as a path
     * segment, then the item type and one fixed query pair, and opens the resulting link through
     * the H5 web launcher.
     */
    private fun startCbgCollectPage() {
        cbgComposeParams?.let {
            val builder = Uri.parse(mFavoritePageUrl).buildUpon()
            builder.appendPath(it.appKey)
            builder.appendQueryParameter(Util.d(""), it.type) // 物品类型
            builder.appendQueryParameter(Util.d(""), Util.d(""))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, builder.toString())
        }
    }

    override fun getPageTitle(): String {
        val userInfoEntity: UserInfoEntity? = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(Sdks.serviceUserSdk.userInfoCache().myUid)
        // The first title is used only when the current user's cached entry exists, is an identity
        // user and has the matching identity type; a user missing from the cache gets the second
        // title.
        return if (userInfoEntity != null && userInfoEntity.isIdentityUser && Util.d("").equals(userInfoEntity.identityType)) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the empty default, which the blank check skips, so mSquare is
            // left unchanged.
            val squareId = it.getString(Util.d(""), "")
            if (!squareId.isNullOrBlank()) {
                mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            }

            val requestParams = it.getSerializable(Util.d("")) as RequestOpenCbgComposePage?
            requestParams?.let {
                cbgComposeParams = it
            }
        }
        parseCbgParams()
    }

    override fun initViews() {
        super.initViews()
        val binding = dataBinding as FragmentPostCbgProductFeedBinding
        // Only one product can be attached in this flow, and no price is entered for it.
        binding.postProduct.setMaxProductCount(1)
        binding.postProduct.setShowInputPriceArea(false)
        titleWrapper.apply {
            setRightActionBackgroundResource(R.drawable.se_post_cbg_product_btn)
            setRightActionTextColorSelector(R.color.white)
        }
        cbgComposeParams?.let {
            binding.feedContentEditText.setText(it.text)
            // Moves the cursor to the end of the prefilled text, and falls back to 0 when the
            // editable is null.
            binding.feedContentEditText.setSelection(binding.feedContentEditText.text?.length ?: 0)
        }

        // isOpenCbgPage is read when the runnable fires 300 ms later, not when it is posted, and
        // the page opens only once hideKeyboard runs its callback.
        binding.root.postDelayed(object : Runnable {
            override fun run() {
                if (isOpenCbgPage) {
                    hideKeyboard(object : Runnable {
                        override fun run() {
                            startCbgCollectPage()
                        }
                    })
                }
            }
        }, 300)

    }

    /**
     * Here readiness depends only on the body text, which must be non-empty and within the size
     * limit. For example, empty text that fits still clears the over-size tip but returns false. A
     * missing binding returns false before any check runs.
     */
    override fun isReadyPost(showTips: Boolean): Boolean {
        if (dataBinding == null) {
            return false
        }

        val content = postContent
        val overLimits = isPostContentOverSize(true)

        if (!overLimits) {
            removePostContentOverSizeTips()
        }

        if (!TextUtils.isEmpty(content)) {
            if (!overLimits) {
                return true
            }
        }
        return false
    }

    override fun postFeed() {
        activity?.let {
            val binding = dataBinding as FragmentPostCbgProductFeedBinding
            val hasData = binding.postProduct.hasData()
            // When an item is required, which is the default, and none is attached, a toast is
            // shown and nothing is posted; this check runs before the text check.
            if (isNeedEquip && !hasData) {
                ToastUtil.makeToast(context, Util.d("")).show()
                return
            }
            if (!isReadyPost(true)) {
                return
            }

            val task = FeedCbgProductPostTaskV2(it,
                    viewModel,
                    cbgComposeParams?.consultGroupId,
                    binding.postProduct.cbgEquipInfos,
                    postContent, mSquare)
            task.executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**接收CbgCardSelectedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CbgCardSelectedEvent?) {
        event?.let {
            // Only the first item of the event's list is used, so a null event, a null list or an
            // empty list changes nothing.
            it.equipInfoList?.firstOrNull()?.let { equipInfo ->
                equipInfo.setLogFrom(false, true)
                val binding = dataBinding as FragmentPostCbgProductFeedBinding
                binding.postProduct.addProduct(equipInfo)
            }
        }
    }

    override fun onPostSuccessfully() {
        val activity = activity
        if (activity != null) {
            // The result is set only while the fragment is attached to an activity, and before the
            // base success handling runs.
            activity.setResult(Activity.RESULT_OK)
        }

        super.onPostSuccessfully()
    }
}
