/*
 * Shows a preview of an already-rendered image above a bottom bar of share buttons, and reports
 * what the user did back to the web page that asked for the share. The image path and its options
 * come from the fragment arguments. onViewCreated checks the path and builds the buttons in the
 * order given by remote config. It then loads the preview and slides the bar in. A click goes
 * through shareByChannelType to shareOuter or shareRedbookImage, while cancel and back press take
 * their own path. The outcome is sent through the static ShareImageActivity.webFunction, and the
 * hosting activity is finished.
 */
package com.netease.gl.serviceh5.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.databinding.DataBindingUtil

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.callback.SavePhotoCallback
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.util.SavePicUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.component.ServiceH5Router
import com.netease.gl.serviceh5.databinding.DialogImgShareBinding
import com.netease.gl.serviceh5.event.SharePostEvent
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePic
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnSharePic
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.gl.serviceh5.util.WebLaunchUtil
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.gl.glbase.app.AppProfile
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

import java.io.File

class ShareImageFragment : GLFragment() {

    /**
     * Read once from the arguments on first access; it stays null when the arguments or the
     * parcelable are missing, and every caller below copes with null.
     */
    private val shareImageOption: ShareImageOption? by lazy {
        arguments?.getParcelable<ShareImageOption>(Util.d(""))
    }

    /**
     * A non-empty mPageId wins. Otherwise the page id is looked up from the activity, but when the
     * router says the parent fragment is a circle medal user fragment, the parent's page id is
     * used instead.
     */
    private val pageId: String?
        get() = if (!TextUtils.isEmpty(mPageId)) {
            mPageId
        } else PageUtils.findPageId(activity).run {
            if (ServiceH5Router.router.isCircleMedalUserFragment(parentFragment)) {
                PageUtils.findPageId(parentFragment)
            } else {
                this
            }
        }


    private val mLink by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val mPageId by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    // 统计分享内容详情的字段
    private val shareDetail: String
        get() = Util.d("")

    /**
     * Assigned in onCreateView, so every view access below must happen after that call or it
     * throws.
     */
    private lateinit var mBinding: DialogImgShareBinding

    companion object {
        const val EXTRA_OPTION = ""

        const val EXTRA_LINK = ""

        const val EXTRA_PAGE_ID = ""

        /**
         * @param shareImageOption 分享图片配置
         */
        fun instance(shareImageOption: ShareImageOption?): GLFragment {
            //检查shareOption和imagePath
            if (shareImageOption == null || shareImageOption.imagePath.isNullOrEmpty()) {
                // A null option or a blank imagePath only triggers the toast here. The fragment is
                // still built and returned, and onViewCreated then finishes the activity for the
                // same condition.
                ToastUtil.showToast(
                    GLAppProfile.getContext(),
                    Util.d("")
                )
            }
            val bundle = Bundle()
            bundle.putParcelable(Util.d(""), shareImageOption)
            val fragment = ShareImageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_img_share, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is built only for a non-empty image path; a null option, a null path and an empty
        // path all end in finishActivity without inflating buttons.
        shareImageOption?.imagePath?.let {
            if (it.isNotEmpty()) {
                initViews()
                initImage()
                Sdks.serviceShareSdk.redBookShareUtil().init(requireContext())

            } else {
                finishActivity()
            }
        } ?: finishActivity()
    }

    /**
     * 通过分享组件进行分享
     */
    private fun shareOuter(platform: String, @RequestSharePic.ShareType shareType: String) {
        // An empty platform tag returns silently, with no callback to the web page.
        if (platform.isEmpty()) {
            return
        }
        //使用分享控件 设置一些必要参数
        val isScoreRankFissionShare = shareImageOption?.isScoreRankFissionShare ?: false

        // For a score rank fission share, the variant that carries a QR code is shared when its
        // path is present. Every other case falls back to the plain imagePath.
        var imagePath = if (isScoreRankFissionShare && !shareImageOption?.withQrCodeImagePath.isNullOrEmpty()) shareImageOption?.withQrCodeImagePath else shareImageOption?.imagePath

        val option: ShareOption? = createImageShareOption(imagePath)
        if (option == null) {
            ToastUtil.showToast(context, Util.d(""))
            onJsCallback(false, platform)
        } else {
            // The wrapper keeps the share SDK's own listener behaviour through the super call and
            // adds the web callback on top.
            val shareListener = object : ShareListenerWrapper(Sdks.serviceShareSdk.shareUtil().createShareListener(pageId, option)!!) {
                override fun postShare(context: Context?, status: Int, platform: String?, title: String?, url: String?) {
                    super.postShare(context, status, platform, title, url)
                    // Only status 1 counts as success for the web page; every other status is
                    // reported with state false.
                    onJsCallback(status == 1, platform)
                }
            }

            Sdks.serviceShareSdk.share().doShare(
                    activity,
                    platform,
                    option,
                    shareListener
            )
            // The activity is finished right after doShare is started, so the result arrives later
            // through shareListener rather than while this screen is visible.
            finishActivity()
        }
    }

    //小红书分享
    private fun shareRedbookImage() {
        // Unlike shareOuter, this path always uses the plain imagePath, even for fission shares.
        val shareOption: ShareOption? = createImageShareOption(shareImageOption?.imagePath)
        if (shareOption == null) {
            ToastUtil.showToast(context, Util.d(""))
        } else {
            // The loading dialog stays up until one of the two callbacks below dismisses it.
            DialogMaker.showLoadingDialog(
                    context,
                    Util.d("")
            )
            Sdks.serviceShareSdk.redBookShareUtil().shareImageList(
                    context,
                    shareOption.title?.toString(),
                    shareOption.text?.toString(),
                    listOf(shareOption.sharePicturePath),
                    {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(context, Util.d(""))
                        finishActivity()
                    },
                    {
                        // The error code is compared with the three codes that redBookShareUtil
                        // exposes, and any other code falls to the generic toast. Both outcomes
                        // then close the dialog and finish the activity.
                        when (it) {
                            // 表示下载失败
                            Sdks.serviceShareSdk.redBookShareUtil().getErrorCodeDownloadFail() -> {
                                ToastUtil.showToast(context, Util.d(""))
                            }
                            // 表示没有安装
                            Sdks.serviceShareSdk.redBookShareUtil().getErrorCodeNotInstall() -> {
                                ToastUtil.showToast(context, Util.d(""))
                            }
                            // 表示版本过低
                            Sdks.serviceShareSdk.redBookShareUtil().getErrorCodeOldVersion() -> {
                                ToastUtil.showToast(context, Util.d(""))
                            }
                            else -> {
                                ToastUtil.showToast(context, Util.d(""))
                            }
                        }
                        DialogMaker.dismissProgressDialog()
                        finishActivity()
                    }
            )
        }
    }


    fun initViews() {
        // Read through the channelConfig getter, which queries the config manager on every access,
        // so it is captured once here.
        val channels = channelConfig
        val imagePath = shareImageOption?.imagePath ?: ""

        // Maps a channel key to its button; only buttons whose key appears in the configured list
        // become visible.
        val viewMap = mutableMapOf<String, View>()

        //微信
        val wechatView = mBinding.llWechat
        // Each button starts hidden and is revealed only by the ordering loop below.
        wechatView.visibility = View.GONE
        wechatView.setOnClickListener {
            shareByChannelType(0)
            EventbusUtil.post(SharePostEvent(Util.d("")))
        }
        viewMap[Util.d("")] = wechatView

        //qq
        val qqView = mBinding.llQq
        qqView.visibility = View.GONE
        qqView.setOnClickListener {
            shareByChannelType(2)
            EventbusUtil.post(SharePostEvent(Util.d("")))
        }
        viewMap[Util.d("")] = qqView

        // 小红书
        val redbookView = mBinding.llRedbook
        redbookView.visibility = View.GONE
        redbookView.setOnClickListener {
            shareByChannelType(9)
            EventbusUtil.post(SharePostEvent(Util.d("")))
        }
        viewMap[Util.d("")] = redbookView

        //保存图片
        val savePicView = mBinding.llSavePic
        savePicView.visibility = View.GONE
        savePicView.setOnClickListener {
            EventbusUtil.post(SharePostEvent(Util.d("")))
            // Saving needs a runtime permission; the file is written only from granted(), and a
            // denial does nothing.
            GLPermissionManager.get().inject(savePicView.context)
                ?.request(object : SimpleResultCall() {
                    override fun granted() {
                        SavePicUtil.saveToPhoto(savePicView.context,
                                File(imagePath),
                                Util.d(""),
                                true,
                                object : SavePhotoCallback {
                                    override fun onFailed() {
                                        ToastUtil.showToast(savePicView.context, Util.d(""))
                                    }

                                    override fun onSuccess(path: String?) {
                                    }
                                })
                    }

                    override fun denied(never: Boolean) {

                    }
                }, PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(
                        AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).setShowSysSettingDialog(
                        true).build())
        }
        viewMap[Util.d("")] = savePicView

        // 分享链接
        val shareUrlView = mBinding.llShareUrl
        shareUrlView.visibility = View.GONE
        shareUrlView.setOnClickListener {
            // What the "more" button does depends on moreShareType; an unmatched type only shows a
            // toast.
            when (shareImageOption?.moreShareType) {
                Util.d("") -> {
                    Sdks.compFeedSdk.scoreShareMore(requireActivity())
                }
                Util.d("") -> {
                    ShareImageActivity.supportShareMenu?.onShowShareMenu()
                }
                else -> {
                    ToastUtil.showToast(requireContext(), Util.d(""))
                }
            }
        }
        // The "more" button is offered unless moreShareType equals this key while no share menu is
        // registered. In that one case the button stays out of viewMap and hidden.
        if (shareImageOption?.moreShareType != Util.d("") || ShareImageActivity.supportShareMenu != null) {
            viewMap[Util.d("")] = shareUrlView
        }

        // The buttons are assumed to share the wechat button's parent. If that parent is not a
        // ViewGroup, the buttons are still shown but left in layout order.
        val llInnerContainer = mBinding.llWechat.parent as? ViewGroup
        channels.forEachIndexed { index, key ->
            viewMap[key]?.let { view ->
                view.visibility = View.VISIBLE
                // Removing before adding at the config index reorders siblings. For example, with
                // config [savePic, wechat], the save button moves to position 0 and the wechat
                // button to position 1.
                llInnerContainer?.apply {
                    removeView(view)
                    addView(view, index)
                }
            }
        }

        //取消
        mBinding.tvCancel.setOnClickListener {
            cancel()
        }

        //分享活动显示
        mBinding.llShareActivity.visibility = View.GONE
        // The activity row is shown only for score rank fission shares; for all other shares it
        // stays hidden.
        shareImageOption?.let { option ->
            if (option.isScoreRankFissionShare) {
                mBinding.llShareActivity.visibility = View.VISIBLE
                mBinding.tvShareActivity.text = option.fissionTitleNotNull
                // The income is fetched on an IO thread and applied on the main thread. The text
                // changes only on a successful response with a non-null value.
                val disposable = RepoHelper.getActRepo()?.rxActIncome(option.actId)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe { res ->
                    if (res.isSuccess) {
                        res.specific?.let { con ->
                            if (con > 0) {
                                // The value is divided by 100 for display, so 250 is shown as 2.5;
                                // zero or a negative value clears the text and switches the arrow
                                // tint.
                                mBinding.tvShareActivityDetail.text = Util.d("") + con.toDouble() / 100 + ""
                                mBinding.ivArrow.imageTintList = ColorStateList.valueOf(
                                    Color.parseColor(Util.d("")))
                            } else {
                                mBinding.tvShareActivityDetail.text = ""
                                mBinding.ivArrow.imageTintList = ColorStateList.valueOf(
                                    Color.parseColor(Util.d("")))
                            }
                        }
                    }
                }
                mBinding.llShareActivity.setOnClickListener {
                    EventbusUtil.post(SharePostEvent(Util.d("")))
                    WebLaunchUtil.getInstance().launch(requireContext(),
                        getFissionHalfPageUrl(option.squareId, option.rankId, option.rankItemId,
                            option.commentId, option.subCommentId))
                }
                // Registering the subscription lets the base fragment dispose it, so the callback
                // does not touch mBinding after the view is gone.
                addDispose(disposable)
            }
        }

    }

    fun getFissionHalfPageUrl(
        squareId: String?,
        rankId: String?,
        rankItemId: String?,
        commentId: String?,
        subCommentId: String?
    ): String {
        val serviceConfig = Sdks.serviceConfigSdk
        // Null ids become empty strings before the config builds the base URL.
        var url = serviceConfig.scoreFissionUrlConfig().getHalfModalUrl(
            squareId ?: "", rankItemId ?: "", rankId ?: "")
        // An empty comment id is still appended; only null skips the parameter, and the same holds
        // for the sub-comment id.
        if (commentId != null) {
            url += Util.d("") + commentId
        }
        if (subCommentId != null) {
            url += Util.d("") + subCommentId
        }
        Log.i(Util.d(""), Util.d("") + url)
        return url
    }

    /**
     * Loads the preview from the local file, closes any progress dialog still showing, then
     * animates the button bar in.
     */
    fun initImage() {
        GLImageLoader.build(this).options().load(File(shareImageOption?.imagePath ?: "")).into(mBinding.ivPreview)
        DialogMaker.dismissProgressDialog()
        showBottomViewWithAnimation(mBinding.llBottomContainer)
    }

    /**
     * Returns the same value for every channel type, so the shareType passed on to shareOuter
     * never varies by channel.
     */
    @RequestSharePic.ShareType
    private fun getShareType(@RequestSharePic.ChannelType channelType: Int): String = Util.d("")

    private val channelConfig: List<String>
        get() {
            // The share-channel config entity can be null, and then the hard-coded list below is
            // used.
            val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 276)
            var config: List<String>? = null

            // 针对特定广场的特定配置项
            val squareId = shareImageOption?.squareId
            // Lookup order is: the item whose value equals the squareId, then the default item,
            // then the fixed five-key list.
            if (squareId?.isNotBlank() == true && configEntity != null) {
                config = configEntity.itemList?.find { item -> item.value == squareId }?.content?.parseChannels()
            }

            // 默认配置
            if (config == null) {
                // parseChannels returns null for content that yields no entries, which lets the
                // lookup fall through to the next level.
                config = configEntity?.itemList?.find { item -> item.value == Util.d("") }?.content?.parseChannels()
                if (config == null) {
                    config = listOf(Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""))
                }
            }
            return config
        }

    /**
     * Splits on the separator, trims each entry and drops blank ones. For example, content made
     * only of separators and spaces returns null instead of an empty list.
     */
    private fun String?.parseChannels(): List<String>? {
        return this?.split(Util.d(""))
                ?.map { it.trim() }
                ?.filter { it.isNotBlank() }
                ?.toList()
                ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Maps channel numbers to platform tags: 0, 1, 2, 3 and 4 go through shareOuter and 9 goes to
     * the Redbook flow. Any other number does nothing, and initViews only wires 0, 2 and 9.
     */
    private fun shareByChannelType(@RequestSharePic.ChannelType channelType: Int) {
        val shareType = getShareType(channelType)
        // The platform tags come from string resources, so shareOuter receives a non-empty tag for
        // each mapped case.
        when (channelType) {
            0 -> shareOuter(getString(R.string.share_tag_wechat), shareType)
            1 -> shareOuter(getString(R.string.share_tag_wechat_moments), shareType)
            2 -> shareOuter(getString(R.string.share_tag_qq), shareType)
            3 -> shareOuter(getString(R.string.share_tag_qzone), shareType)
            4 -> shareOuter(getString(R.string.share_tag_sina_weibo), shareType)
            9 -> shareRedbookImage()
        }
    }

    /**
     * 分享结果回调web
     */
    private fun onJsCallback(state: Boolean, platform: String?) {
        // Does nothing when no web function is registered. A failed share is still wrapped in
        // Result.SUCCESS, and only its state field says false.
        ShareImageActivity.webFunction?.let {
            it.onCallBack(
                    X5WebUtils.result2String(
                            Result.SUCCESS(
                                    ResultOnSharePic().apply {
                                        this.state = state
                                        setSocialNetwork(platform)
                                    }), ResultOnSharePic.PIC_RESULT_TYPE_TOKEN))
        }
    }

    /**
     * Builds a picture share: the title is empty, the link is the argument link (empty if none was
     * passed), and the logging fields use shareDetail.
     */
    private fun createImageShareOption(imagePath: String?): ShareOption? {
        var linkPath: String = mLink
        return ShareOption.Builder()
                .setSharePicture(true) //分享格式为图片
                .setTitle("")
                .setUrl(linkPath)
                .setSharePicturePath(imagePath)
                .setLocationForLog("")
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
                .setForwardType(6)
                .setContentDetailForLog(shareDetail)
                .setContentTypeForLog(Util.d(""))
                .build()

    }

    /**
     * The cancel button and the back press both end here, so the web page receives error 40002
     * either way before the activity closes.
     */
    private fun cancel() {
        EventbusUtil.post(SharePostEvent(Util.d("")))

        // The TypeToken lets result2String serialise the generic Result without knowing its
        // payload type.
        ShareImageActivity.webFunction?.onCallBack(X5WebUtils.result2String(
                Result.ERROR(40002, Util.d("")),
                object : TypeToken<Result<Any>>() {}))
        finishActivity()
    }

    /**
     * Back is routed through cancel so the page gets the same error result as the cancel button,
     * and true is returned after it.
     */
    override fun onBackPressed(): Boolean {
        cancel()
        return true
    }


    /**
     * Starts the view one full height below its place and fully transparent, then slides it up and
     * fades it in over 300 ms.
     */
    fun showBottomViewWithAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        // Runs from 1 to 0. At the midpoint, value 0.5 gives half the height as offset and an
        // alpha of 0.5.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // The height is read on every frame. If the view has not been measured yet, the height
            // is 0, so only the fade shows.
            view.translationY = value * view.height
            view.alpha = 1 - value
        }
        animator.start()
    }


}
