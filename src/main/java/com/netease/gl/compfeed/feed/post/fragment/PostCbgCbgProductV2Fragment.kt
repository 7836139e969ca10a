/*
 * A single-product post fragment configured by a RequestOpenCbgComposePage taken from the
 * arguments. onCreate resolves mSquare from a square id argument and stores the params, and
 * parseCbgParams derives isNeedEquip and isOpenCbgPage from them. initViews limits the product
 * area to one item, prefills the editor, and may open the favorites web page. A card picked there
 * comes back as a CbgCardSelectedEvent on the main thread. postFeed sends the content, equip
 * infos, consult group id and mSquare through FeedCbgProductPostTaskV2.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor
import com.netease.gl.compfeed.feed.post.event.CbgCardSelectedEvent
import com.netease.gl.compfeed.feed.post.task.FeedCbgProductPostTaskV2
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PostCbgCbgProductV2Fragment : PostCbgCbgProductBaseFragment() {

    companion object {
        const val EXTRA_CBG_PARAMS = ""
    }

    /**
     * One of two base URLs is chosen lazily, by whether the build config reports a test build.
     */
    private val mFavoritePageUrl: String by lazy {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    private var cbgComposeParams: RequestOpenCbgComposePage? = null

    private var isOpenCbgPage: Boolean = false

    private var isNeedEquip: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            val squareId = getString(Util.d(""), "")
            if (!squareId.isNullOrBlank()) {
                mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            }
            val s = getSerializable(Util.d(""))
            if (s != null) {
                cbgComposeParams = s as RequestOpenCbgComposePage
            }
        }
        parseCbgParams()
    }

    private fun parseCbgParams() {
        // Without params, equip is required and the favorites page is not opened automatically.
        isNeedEquip = cbgComposeParams?.needEquip ?: true
        isOpenCbgPage = cbgComposeParams?.openCbgPage ?: false
    }

    override fun getContentCountTextView(): TextView? {
        return null
    }

    override fun getPageTitle(): String {
        val userInfoEntity =
            Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(Sdks.serviceUserSdk.userInfoCache().myUid)
        // An identity user whose identity type matches gets one title; everyone else, including a
        // user missing from the cache, gets the other.
        return if (userInfoEntity != null && userInfoEntity.isIdentityUser() && Util.d("") == userInfoEntity.getIdentityType()) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    override fun needTagSelector(): Boolean {
        return false
    }

    override fun needFavoritesSelector(): Boolean {
        return true
    }

    override fun needInputReason(): Boolean {
        return false
    }

    override fun initViews() {
        super.initViews()
        dataBinding.postProduct.maxProductCount = 1
        dataBinding.postProduct.showInputPriceArea = false
        titleWrapper.setRightActionBackgroundResource(R.drawable.se_post_cbg_product_btn)
        titleWrapper.setRightActionTextColorSelector(R.color.white)
        cbgComposeParams?.apply {
            val dataBinding = dataBinding
            dataBinding.feedContentEditText.setText(text)
            dataBinding.feedContentEditText.setSelection(dataBinding.feedContentEditText.text?.length ?: 0)
        }
        // After 300 ms, startCbgCollectPage runs inside hideKeyboard's callback, and only when the
        // params asked for the page to open.
        dataBinding.root.postDelayed({
            if (isOpenCbgPage) {
                hideKeyboard {
                    startCbgCollectPage()
                }
            }
        }, 300
        )
    }

    /**
     * Only two conditions decide readiness: the content is non-empty and not oversized. The
     * oversize tips are removed once the content fits.
     */
    override fun isReadyPost(showTips: Boolean): Boolean {
        val dataBinding = dataBinding
        if (dataBinding != null) {
            val contentEmpty = TextUtils.isEmpty(postContent)
            val contentOversize = isPostContentOverSize(true)
            if (!contentOversize) {
                removePostContentOverSizeTips()
            }
            return !contentEmpty && !contentOversize
        }
        return false
    }

    override fun onClickMyFavoritePage() {
        super.onClickMyFavoritePage()
        startCbgCollectPage()
    }

    private fun startCbgCollectPage() {
        // Nothing is launched without compose params, because appKey and type come from them.
        cbgComposeParams?.apply {
            val builder = Uri.parse(mFavoritePageUrl).buildUpon()
            builder.appendPath(appKey)
            builder.appendQueryParameter(Util.d(""), type)
            builder.appendQueryParameter(Util.d(""), Util.d(""))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, builder.toString())
        }
    }

    override fun postFeed() {
        val activity = activity ?: return
        // The post goes ahead when a product was added or equip is not needed. For example,
        // needEquip false with an empty product area still posts; otherwise a toast is shown.
        if (dataBinding.postProduct.hasData() || !isNeedEquip) {
            if (!isReadyPost(true)) {
                return
            }
            FeedCbgProductPostTaskV2(
                activity, viewModel, cbgComposeParams?.consultGroupId,
                dataBinding.postProduct.getCbgEquipInfos(),
                postContent, mSquare
            ).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR)
        } else {
            ToastUtil.makeToast(context, Util.d(""))
                .show()
        }
    }

    override fun onPostSuccessfully() {
        // The host activity's result is set to RESULT_OK before the base success handling runs.
        activity?.setResult(Activity.RESULT_OK)
        super.onPostSuccessfully()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cbgCardSelectedEvent: CbgCardSelectedEvent?) {
        if (cbgCardSelectedEvent == null) return
        // Only the first equip info is used, which matches the one-product limit set in initViews;
        // null events and empty lists add nothing.
        cbgCardSelectedEvent.equipInfoList?.firstOrNull()?.apply {
            setLogFrom(false, true)
            dataBinding.postProduct.addProduct(this)
        }
    }

}
