/*
 * Shows a mall product's detail page. It reads a product id from the launching intent, fetches the
 * product through ProductDetailVm and hands it to a column of section views inside a scroll
 * container. Sections that report data become tabs, tracked by three lists kept in step by index.
 * Tab clicks scroll to a section, while scroll events fade between two title bars and select the
 * tab of the visible section. The share button opens a sheet that can repost, send product
 * attachments to chats, or render the share view into a compressed image file off the main thread;
 * subscriptions and a posted runnable are released in onDestroy.
 */
package com.netease.gl.compfeed.mall.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ActivityProductDetailLayoutBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.log.page.ProductDetailParam
import com.netease.gl.compfeed.mall.ui.view.ProductComponentContainer
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.compfeed.mall.vm.ProductDetailVm
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.service.base.widget.product.widget.ChatShareProductBuyPreview
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable

/**
 * 商品详情
 */
class ProductDetailActivity : GLActivity() {
    private lateinit var binding: ActivityProductDetailLayoutBinding
    private lateinit var vm: ProductDetailVm
    private lateinit var feedDetailViewModel: FeedDetailViewModel
    /**
     * Both subscriptions are kept so onDestroy can dispose them; makeShareProductDisposable is
     * also disposed before each new image build, so only one build runs at a time.
     */
    private var fetchProductDisposable: Disposable? = null
    private var makeShareProductDisposable: Disposable? = null
    /**
     * Stays null until a successful fetch, so buildPageInfo and doShare must handle the null case.
     */
    private var product: Product? = null
    /**
     * component, componentName and componentAreaTop are parallel lists: index i holds a section
     * view, its tab title and its top offset in the scroll content, and index i is also the tab
     * position. Each add in loadComponent appends to all three together, keeping their sizes
     * equal.
     */
    private val component = ArrayList<ProductDetailComponent>()
    private val componentName = ArrayList<String>()
    private val componentAreaTop = ArrayList<Int>()
    /**
     * Set by a tab click so that the scroll callback caused by that click's scrollTo does not
     * reselect a tab from the scroll position; the callback clears it again.
     */
    private var userSelect = false

    /**
     * May be called before the product has loaded, so a missing id or title falls back to an empty
     * string; updatePageInfo fills in the real values once the fetch succeeds.
     */
    override fun buildPageInfo(): PageViewInfo {
        val productId = product?.id ?: ""
        val title = product?.title ?: ""
        val param = ProductDetailParam(Util.d(""), productId, title)
        return PageViewInfo(param)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail_layout)
        StatusbarHelper.setStatusBarColor(this, Color.TRANSPARENT)
        vm = getViewModel(ProductDetailVm::class.java)
        feedDetailViewModel = getViewModel(FeedDetailViewModel::class.java)
        // State 8 gets the "system busy" text and state 16 gets the network-failure text, each
        // with a retry label; initData and loadComponent later switch between these states by
        // number.
        binding.loadResult.putStateText(
            8, AppProfile.getContext().getString(
                R.string.compmkey_recharge_history_activity_the_system_is_busy__please_try_again_later
            )
        )
        binding.loadResult.putActionText(
            8, AppProfile
                .getContext().getString(R.string.compmkey_recharge_history_activity_retry)
        )
        binding.loadResult.putStateText(
            16,
            AppProfile.getContext().getString(R.string.compmkey_recharge_history_activity_network_connection_failed__please_check_your_network_settings)
        )
        binding.loadResult.putActionText(
            16,
            AppProfile.getContext()
                .getString(R.string.compmkey_recharge_history_activity_retry)
        )
        // Retry reruns the whole fetch with the same intent id.
        binding.loadResult.setOnActionClickedListener {
            initData()
        }
        initView()
        initData()
    }

    /**
     * Reads the id from the intent and ends the activity with a toast when it is missing or empty;
     * otherwise it subscribes to the fetch and stores the Disposable for onDestroy.
     */
    private fun initData() {
        val id = intent.getStringExtra(Util.d("")) ?: ""
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showLongToast(this, Util.d(""))
            finish()
        } else {
            // On success the result's specific payload is cast to Product and passed to
            // loadComponent, which handles a null product by showing state 8; updatePageInfo then
            // copies id and title into the page log param.
            fetchProductDisposable = vm.getProductDetails(id).subscribe({ result ->
                if (result.isSuccess) {
                    binding.loadResult.visibility = View.GONE
                    product = result.specific as Product?
                    loadComponent(product)
                    updatePageInfo(product)
                } else {
                    binding.loadResult.visibility = View.VISIBLE
                    // Result codes 444 and 400 show state 16 (network text); every other failure
                    // code shows state 8 (busy text). For example, code 500 shows state 8.
                    if (result.result.code != 444 && result.result.code != 400) {
                        binding.loadResult.onStateChanged(8)
                    } else {
                        binding.loadResult.onStateChanged(16)
                    }
                }
            }) { error ->
                binding.loadResult.visibility = View.VISIBLE
                // A thrown error never reaches the code check above, so it always shows the busy
                // state.
                binding.loadResult.onStateChanged(8)
            }
        }
    }

    /**
     * Casts the current page param to ProductDetailParam, which holds because buildPageInfo
     * created it with that type; a null product leaves the param unchanged.
     */
    private fun updatePageInfo(product: Product?) {
        if (product != null) {
            (getSinglePageInfo().param as ProductDetailParam).goodsId = product.id
            (getSinglePageInfo().param as ProductDetailParam).goodsName = product.title
        }
    }

    /**
     * Both back buttons, the one on the transparent title bar and the one on the white bar, finish
     * the activity, so the user can go back whichever bar is showing.
     */
    private fun initView() {
        binding.tranBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        binding.whiteBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Logs the click with the page id found for this activity before opening the share sheet.
        binding.tranShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val detailPageId = PageUtils.findPageId(this@ProductDetailActivity)
                ProductLogger.clkShare(detailPageId)
                doShare()
            }
        })
    }

    /**
     * Fills every section view with the product and builds the tab list from the sections whose
     * loadData returns true. The add order (media, comment, evaluation, detail info, detail
     * attributes) fixes the tab order. Tops read here may be zero before layout, so the runnable
     * posted at the end overwrites them by index.
     */
    private fun loadComponent(product: Product?) {
        if (product == null) {
            binding.loadResult.visibility = View.VISIBLE
            binding.loadResult.onStateChanged(8)
        } else {
            // The share view is filled first; makeProductImageInfoToShare later draws this view to
            // a bitmap, so it must hold product data even though it is not a tab.
            binding.shareView.loadData(product)
            binding.loadResult.visibility = View.GONE
            val mediaViewHasData = binding.mediaView.loadData(product)
            val infoViewVievHasData = binding.infoView.loadData(product)
            // Media and info views share one tab registered under the media view, which starts at
            // top offset 0, so either view having data is enough to show it.
            if (mediaViewHasData || infoViewVievHasData) {
                component.add(binding.mediaView)
                componentName.add(binding.mediaView.getTitle())
                componentAreaTop.add(0)
            }
            val pCommentViewVievHasData = binding.commentView.loadData(product, feedDetailViewModel)
            if (pCommentViewVievHasData) {
                component.add(binding.commentView)
                componentName.add(binding.commentView.getTitle())
                componentAreaTop.add(binding.commentView.top)
            }
            val pEvaluationViewViewHasData =
                binding.evaluationView.loadData(product, feedDetailViewModel)
            // The owner view is loaded but never added to the tab lists, so no tab can select it.
            binding.ownerView.loadData(product, feedDetailViewModel, getDefaultViewModel(), this)
            if (pEvaluationViewViewHasData) {
                component.add(binding.evaluationView)
                componentName.add(binding.evaluationView.getTitle())
                componentAreaTop.add(binding.evaluationView.top)
            }
            if (binding.detailInfoView.loadData(product)) {
                component.add(binding.detailInfoView)
                componentName.add(binding.detailInfoView.getTitle())
                componentAreaTop.add(binding.detailInfoView.top)
            }
            if (binding.detailAttarView.loadData(product)) {
                component.add(binding.detailAttarView)
                componentName.add(binding.detailAttarView.getTitle())
                componentAreaTop.add(binding.detailAttarView.top)
            }
            binding.buyView.loadData(product)
            // With no tabbed section the tab bar is hidden and no scroll listener is installed, so
            // the title bars never fade.
            if (componentName.isNotEmpty()) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.tabLayout.setupWithTexts(componentName, 0)
                val indicatorDrawable = GradientIndicatorHelper.Builder()
                    .setIndicatorSize(DisplayUtil.dip2px(this, 15f), DisplayUtil.dip2px(this, 3f))
                    .build(this)
                binding.tabLayout.setIndicatorDrawer(indicatorDrawable)
                binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
                    override fun onTabClicked(tab: CustomTabLayout.Tab?) {
                        binding.tabLayout.selectAndScrollTab(tab!!.position)
                        // The comment entrance is shown only while the selected tab's title equals
                        // the comment view's title.
                        binding.commentEntrance.visibility = if (TextUtils.equals(
                                componentName.get(tab.position),
                                binding.commentView.getTitle()
                            )
                        ) View.VISIBLE else View.GONE
                        // Marks the coming scroll as user-driven so the scroll listener skips its
                        // own tab selection once.
                        userSelect = true
                        // Scrolls so the section's top sits just below the transparent title bar.
                        // For example, a top of 1200 and a title bar bottom of 150 scroll to y =
                        // 1050.
                        binding.detailViews.scrollTo(
                            0, componentAreaTop.get(tab.position)
                                    - binding.tranTitleLayout.bottom
                        )
                    }

                })
                binding.detailViews.scrollViewListener = object :
                    ProductComponentContainer.ScrollViewListener {
                    override fun onScrollChanged(
                        scrollView: ProductComponentContainer,
                        x: Int,
                        y: Int,
                        clampedX: Int,
                        clampedY: Int
                    ) {
                        // The fade distance is the status view height plus the media view height;
                        // past it the header counts as scrolled away.
                        val imageWidth = getTitleHeight()
                        if (y <= imageWidth) {
                            // Maps scroll progress to 0..1. With a distance of 600 and y = 150,
                            // the scale is 0.25, so the status view and white title bar are 25%
                            // opaque and the transparent bar is 75% opaque.
                            val scale = y.toFloat() / imageWidth
                            binding.statusView.alpha = scale
                            binding.whiteTitleLayout.alpha = scale
                            binding.tranTitleLayout.alpha = 1 - scale
                            binding.tranTitleLayout.visibility = View.VISIBLE
                            QMUIStatusBarHelper.setStatusBarDarkMode(this@ProductDetailActivity)
                            // While the media area is still within the fade distance its video
                            // keeps playing; past it, in the else branch, the video is paused and
                            // the status bar switches to light mode.
                            binding.mediaView.autoPlayideo()
                        } else {
                            binding.statusView.alpha = 1f
                            binding.whiteTitleLayout.alpha = 1f
                            binding.tranTitleLayout.alpha = 0f
                            binding.tranTitleLayout.visibility = View.GONE
                            setStatusBarLightMode(this@ProductDetailActivity)
                            binding.mediaView.autoPauseVideo()
                        }
                        // Skips tab matching once after a tab click; the tab is already chosen.
                        if (userSelect) {
                            userSelect = false
                            return
                        }
                        // Scrolled to the very bottom: select the last tab
                        if (binding.detailViews.height + y
                            == binding.detailContainer.measuredHeight
                        ) {
                            // The last index of componentAreaTop is the last tab. This check
                            // handles short final sections whose top may never reach the scroll
                            // position before the content ends.
                            binding.tabLayout
                                .selectAndScrollTab(componentAreaTop.size - 1)
                            userSelect = false
                            return
                        }
                        // Finds the section i whose top is at or above y and whose next top is
                        // below y, or the last section once y passes its top, and selects its tab
                        // only if it is not already current.
                        for (i in componentAreaTop.indices) {
                            var areaTop = componentAreaTop.get(i)
                            // When the transparent bar is gone the white bar covers the top of the
                            // viewport, so each boundary is moved up by the bar's bottom. For
                            // example, a top of 1200 with a bar bottom of 150 is matched from y =
                            // 1050.
                            if (binding.tranTitleLayout.visibility == View.GONE) {
                                areaTop -= binding.tranTitleLayout.bottom
                            }
                            if (y >= areaTop) {
                                if (i + 1 < componentAreaTop.size) {
                                    var nextTop = componentAreaTop.get(i + 1)
                                    if (binding.tranTitleLayout.visibility == View.GONE) {
                                        nextTop -= binding.tranTitleLayout.bottom
                                    }
                                    // y lies inside section i only if it is above the next
                                    // section's adjusted top; otherwise the loop moves on to a
                                    // later section.
                                    if (y < nextTop) {
                                        // The loop breaks only after changing the tab; when tab i
                                        // is already current it keeps checking later indices,
                                        // whose tops are greater than y and so fail the first
                                        // test.
                                        if (binding.tabLayout.getCurrentTabIndex() != i) {
                                            binding.tabLayout.selectAndScrollTab(i)
                                            binding.commentEntrance.visibility = if (TextUtils.equals(
                                                    componentName.get(i),
                                                    binding.commentView.getTitle()
                                                )
                                            ) View.VISIBLE else View.GONE
                                            break
                                        }
                                    } else {
                                        continue
                                    }
                                } else {
                                    // Last section: any y at or past its adjusted top selects it.
                                    if (binding.tabLayout.getCurrentTabIndex() != i) {
                                        binding.tabLayout.selectAndScrollTab(i)
                                        binding.commentEntrance.visibility = if (TextUtils.equals(
                                                componentName.get(i),
                                                binding.commentView.getTitle()
                                            )
                                        ) View.VISIBLE else View.GONE
                                        break
                                    }
                                }
                            }
                        }
                        // Clears the flag on every path that reaches the end.
                        userSelect = false
                    }
                }
            } else {
                binding.tabLayout.visibility = View.GONE
            }
            // Writing a comment needs a login: a logged-out user is sent to login and nothing else
            // happens, while a logged-in user has the click logged and ProductCommentActivity
            // opened with the current product.
            binding.commentEntrance.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui()
                            .startLogin(LoginIntentBuilder.with(this@ProductDetailActivity))
                        return
                    } else {
                        val detailPageId = PageUtils.findPageId(this@ProductDetailActivity)
                        ProductLogger.clkGoodsEditComment(detailPageId)
                        ProductCommentActivity.start(this@ProductDetailActivity, product)
                    }
                }

            })
            // Posted to the tab layout so it runs after the pending layout pass, when the section
            // views have real tops; onDestroy removes it if it has not run yet.
            binding.tabLayout.post(updateComponentTop)
        }
    }

    /**
     * Does nothing until a product has loaded. It builds a horizontal bar of two extra actions
     * (repost as feed, save picture) that is handed to the share sheet as its bottom layout.
     */
    private fun doShare() {
        val product = product ?: return
        val bottomLayout = LinearLayout(this)
        bottomLayout.orientation = LinearLayout.HORIZONTAL
        bottomLayout.gravity = Gravity.CENTER_VERTICAL
        bottomLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The save-picture item is offset by this dimension as left padding to space it from the
        // repost item.
        val paddingRight = resources.getDimension(R.dimen.share_item_paddingRight).toInt()
        val actionItem = ActionItem(this)
        actionItem.setImage(R.drawable.icon_share_to_feed)
        actionItem.setTitle(getString(R.string.repost_as_feed))
        actionItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                val detailPageId = PageUtils.findPageId(this@ProductDetailActivity)
                ProductLogger.clk2FeedZf(detailPageId, product.uid)
                // Opens the post editor in mall mode with a draft built from the share_product
                // string and the product attached.
                val postParams = PostParams(this@ProductDetailActivity)
                postParams.setFeedDraftEntity(
                    FeedDraftEntity.buildDraftEntity(
                        1,
                        null,
                        true,
                        null,
                        null,
                        getString(R.string.share_product),
                        null
                    )
                )
                postParams.setPostEnterType(PostEnterType.MALL)
                postParams.setProduct(product)
                PostFeedActivity.start(postParams)
            }
        })
        actionItem.tag = Util.d("")
        bottomLayout.addView(actionItem)

        val savePicItem = ActionItem(this)
        savePicItem.setImage(R.drawable.icon_save_pic)
        savePicItem.setTitle(getString(R.string.save_picture_and_share))
        savePicItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                val detailPageId = PageUtils.findPageId(this@ProductDetailActivity)
                ProductLogger.clkSaveLongPic(detailPageId)
                makeProductImageInfoToShare(product)
            }
        })
        savePicItem.setPadding(paddingRight, 0, 0, 0)
        bottomLayout.addView(savePicItem)
        // The share sheet opens only after the owner's user info arrives. Because the result is
        // observed with this activity as lifecycle owner, the sheet is built again on every
        // emission while the activity is active.
        feedDetailViewModel.queryUserInfoAsync(product.uid)
            .observe(this@ProductDetailActivity, Observer<UserInfoEntity?> { userInfo ->
                val title = product.title
                // The share text is the Netease_god_product format filled with the owner's user
                // name.
                val text: String = String.format(
                    getString(R.string.Netease_god_product),
                    Sdks.serviceFeedSdk.feedUtil().getUserName(userInfo)
                )
                val url = product.getThumbnailUrl()
                val chatShareProductBuyPreview = ChatShareProductBuyPreview(this@ProductDetailActivity)
                chatShareProductBuyPreview.loadData(product)
                val contentType = Util.d("")
                // The sheet is set not to share to third parties and gets an empty link, so
                // sharing goes through the in-app paths in the listener below; the same content
                // type value is used for both log fields.
                Sdks.serviceShareSdk.shareUtil().share(
                    this@ProductDetailActivity,
                    ShareOption.Builder()
                        .setTitle(title)
                        .setText(text)
                        .setImageUrl(url)
                        .setUrl("")
                        .setShareToThird(false)
                        .setUserInfo(userInfo)
                        .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
                        .setBottomLayout(bottomLayout)
                        .setForwardType(25)
                        .setContentDetailForLog(ProductLogger.getShareContentDetail(contentType, product.id))
                        .setContentTypeForLog(contentType)
                        .setLocationForLog(Util.d(""))
                        .setShareToContactListener(object : ShareToContactListener {
                            // Builds a product attachment from id, title, price, star, thumbnail
                            // and currency, and forwards it to the chosen contact as an IM
                            // message. A null item does nothing.
                            override fun postShareToContact(item: ShareItem?, option: ShareOption?) {
                                if (null == item) {
                                    return
                                }
                                val attachment = Sdks.serviceIMSdk.customAttachmentHelper()
                                    .toProductAttachment(
                                        product.id,
                                        product.title,
                                        product.price,
                                        product.star,
                                        product.getThumbnailUrl(),
                                        product.currency
                                    )
                                val productId = product.id
                                // Only type 2 is logged as a group share in the send callback.
                                val isGroup = item.type == 2
                                val sendCallback = ProductLogger.getShareIMCallback(this@ProductDetailActivity, Util.d("zcw=\n"), productId, isGroup)
                                // Types 3, 4 and 5 build a game custom message from the raw
                                // session type; types 0, 1 and 2 build a plain custom message with
                                // the session type converted through SessionTypeEnum; any other
                                // type yields null and sends nothing.
                                val message = when (item.type) {
                                    3, 4, 5 -> {
                                        CustomMessageBuilder.createGameCustomMessage(
                                            attachment,
                                            item.contactId,
                                            item.sessionType
                                        )
                                    }
                                    0, 1, 2 -> {
                                        // For type 0 the send is dropped when the silent helper
                                        // reports a silent action for this contact.
                                        if (item.type == 0 &&
                                            Sdks.serviceIMSdk
                                                .silentHelper()
                                                .isSilentAction(
                                                    this@ProductDetailActivity,
                                                    item.contactId
                                                )
                                        ) {
                                            return
                                        }
                                        CustomMessageBuilder.createCustomMessage(
                                            item.contactId,
                                            SessionTypeEnum.typeOfValue(item.sessionType),
                                            attachment
                                        )
                                    }
                                    else -> {
                                        null
                                    }
                                }

                                if (null != message) {
                                    Sdks.serviceIMSdk
                                        .forwardDialogHelper()
                                        .doForwardAttachment(
                                            this@ProductDetailActivity,
                                            item.contactId,
                                            item.sessionType,
                                            message,
                                            attachment,
                                            sendCallback
                                        )
                                }
                            }

                            // Share More and Share to Chatroom build the same attachment but open
                            // selection screens instead of sending directly, with request codes 33
                            // and 41.
                            override fun postShareMore() {
                                val attachment = Sdks.serviceIMSdk.customAttachmentHelper()
                                    .toProductAttachment(
                                        product.id,
                                        product.title,
                                        product.price,
                                        product.star,
                                        product.getThumbnailUrl(),
                                        product.currency
                                    )
                                FeedRouter.router.startChatSelectActivity(this@ProductDetailActivity, attachment, 33)
                            }

                            override fun postShareToChatroom() {
                                val attachment = Sdks.serviceIMSdk.customAttachmentHelper()
                                    .toProductAttachment(
                                        product.id,
                                        product.title,
                                        product.price,
                                        product.star,
                                        product.getThumbnailUrl(),
                                        product.currency
                                    )
                                FeedRouter.router.startChatroomSelectActivity(this@ProductDetailActivity, attachment, 41)
                            }
                        })
                        .build()
                )
            })
    }

    /**
     * The media video is paused when the page is paused and resumed on onResume, matching what the
     * scroll listener does as the header leaves and re-enters view.
     */
    override fun onPause() {
        super.onPause()
        binding.mediaView?.autoPauseVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.mediaView?.autoPlayideo()
    }

    // Refreshes the stored tops of the components once they have been laid out
    private val updateComponentTop: Runnable = Runnable {
        // Rewrites each stored top with the laid-out top of the view at the same index; this
        // relies on component and componentAreaTop having equal sizes.
        for (i in component.indices) {
            val view = component.get(i) as View
            val top = view.getTop()
            componentAreaTop.set(i, top)
        }
    }

    /**
     * Removes the pending top-update runnable and disposes both subscriptions, so no callback
     * touches the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != binding.tabLayout) {
            binding.tabLayout.removeCallbacks(updateComponentTop)
        }
        if (null != fetchProductDisposable && !fetchProductDisposable!!.isDisposed) {
            fetchProductDisposable!!.dispose()
        }
        if (null != makeShareProductDisposable && !makeShareProductDisposable!!.isDisposed) {
            makeShareProductDisposable!!.dispose()
        }
    }

    private fun getTitleHeight(): Int {
        return binding.statusView.measuredHeight + binding.mediaView.measuredHeight
    }

    /**
     * Disposes any earlier build, then draws the share view into an RGB_565 bitmap on the calling
     * thread. Compression and the file write run in a Callable on the computation scheduler, and
     * the result is delivered on the main thread. The share view must already be laid out, since
     * its width and height size the bitmap.
     */
    private fun makeProductImageInfoToShare(product: Product) {
        makeShareProductDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        var bitmap = Bitmap.createBitmap(
            binding.shareView.width,
            binding.shareView.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // Drawing happens here on the main thread; only the encoding inside the Callable runs off
        // it.
        binding.shareView.draw(canvas)
        val makeShareProductFlowable = Rx2Creator.createFlowable(Callable<String> {
            val baos = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var options = 100
            // Lower the JPEG quality until the image is at most 100 KB
            while (baos.toByteArray().size / 1024 > 100) {
                // The first pass in the loop compresses again at quality 100, then each pass
                // lowers the quality by 10.
                baos.reset()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, options, baos)
                // The size test uses integer kilobytes. For example, 150,000 bytes is 146 KB, so
                // the loop continues, while 103,000 bytes is 100 KB, so it stops.
                options -= 10
            }
            // Decodes the reduced JPEG bytes back into a bitmap, so the saved file carries that
            // quality loss.
            bitmap = BitmapFactory.decodeStream(
                ByteArrayInputStream(baos!!.toByteArray()),
                null,
                null
            )!!
            val directory = GodLikeTargetDirCreatorHelper.getPostPhotoDir(AppProfile.getContext())
            // The file name joins the directory, the product id, an underscore and the current
            // time in milliseconds, so repeated saves of the same product do not overwrite each
            // other.
            val filePath: String =
                directory + Util.d("") + product.id + "_" + System.currentTimeMillis() + Util.d("")
            val filestream = FileOutputStream(filePath)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 90, filestream)
            filestream.flush()
            filestream.close()
            // The path returned here is what the subscriber checks: a non-empty path opens the
            // image share dialog, and an empty path shows a toast.
            filePath
        })
        makeShareProductDisposable = makeShareProductFlowable
            .compose(Rx2Schedulers.flowableComputationToMain())
            .subscribe({ filePath ->
                if (!TextUtils.isEmpty(filePath)) {
                    Sdks.serviceH5Sdk.shareWebImgDialogFragmentStart(
                        supportFragmentManager,
                        filePath,
                        "",
                        Util.d(""),
                        ProductLogger.getShareContentDetail(Util.d(""), product.id),
                        null
                    )
                } else {
                    ToastUtil.showLongToast(this@ProductDetailActivity, Util.d(""))
                }
            }) {
                // Any exception thrown while compressing or writing the file ends here as a toast
                // instead of opening a dialog.
                ToastUtil.showLongToast(this@ProductDetailActivity, Util.d(""))
            }
    }

    companion object {
        private const val PRODUCT_ID = "productId"

        @JvmStatic
        fun start(context: Context, id: String) {
            // Launches the page with the product id as an intent extra; initData reads it back and
            // finishes the page when it is empty.
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(Util.d(""), id)
            context.startActivity(intent)
        }
    }
}
