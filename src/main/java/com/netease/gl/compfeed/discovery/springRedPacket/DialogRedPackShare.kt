/*
 * Shows a share dialog for a red-packet activity with WeChat share, copy-link and save-image
 * actions, and each action reports its task as done when it succeeds. showDialog creates the
 * fragment with the task and stores the act id in its arguments. Lazy properties then fetch the
 * act config and act info from RedPackVideoActCache the first time they are used. The view is
 * inflated in onCreateView and wired in initView, which onViewCreated calls once the binding
 * exists. Successful actions all go through doTask, which completes the task on a parent
 * TaskRedPacketDialogFragment and closes the dialog.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogRedPackShareLayoutBinding
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.discovery.springRedPacket.model.RedPackActInfoWrap
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.callback.SavePhotoCallback
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

/**
 * Holds the task that is handed to the parent on completion; it may be null, in which case actions
 * still dismiss the dialog but complete nothing.
 */
class DialogRedPackShare(
    val task: ITask? = null
) : DiskLogDialogFragment() {

    companion object {

        /**
         * Creates the dialog for the given task, puts actId into its arguments and shows it
         * through fm.
         */
        fun showDialog(fm: FragmentManager, actId: String?, task: ITask?) {
            DialogRedPackShare(
                task
            ).apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), actId)
                }
            }.show(fm, Util.d(""))
        }
    }
    /**
     * Read lazily from the arguments set in showDialog, so the first access must come after the
     * fragment has its arguments.
     */
    private val actId: String? by lazy {
        arguments?.getString(Util.d(""))
    }
    /**
     * Both cache lookups depend on actId and run once, on first use in initView or a click
     * handler, so later cache changes are not seen by this instance.
     */
    private val springVideoAct: SpringVideoAct? by lazy {
        RedPackVideoActCache.getActConfigByActId(actId)
    }
    private val actInfo: RedPackActInfoWrap? by lazy {
        RedPackVideoActCache.getActInfoCache(actId.orEmpty())
    }
    /**
     * Assigned in onCreateView; initView reads it, so wiring must happen after inflation, which
     * onViewCreated guarantees.
     */
    private lateinit var dataBinding: DialogRedPackShareLayoutBinding

    /**
     * Builds a picture share in which the image URL is the shared content, the app logo is the
     * icon and the act id is serialized to JSON as log detail.
     */
    private fun createShareOption(shareImage: String?): ShareOption {
        val actId = actId
        val contentDetailForLog = mapOf(Util.d("") to actId)
        val shareOption = ShareOption.Builder()
            .setSharePicture(true)
            .setSharePictureUrl(shareImage)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setForwardType(6)
            .setLocationForLog(Util.d(""))
            .setContentTypeForLog(Util.d(""))
            .setContentDetailForLog(JsonUtil.toJsonString(contentDetailForLog))
            .build()
        return shareOption
    }

    /**
     * Creates the option and the stock listener for the current page, then wraps that listener so
     * a finished share also triggers doTask.
     */
    private fun shareToPlatform(platform: String, imagePath: String?) {
        val shareOption = createShareOption(imagePath)
        val shareListener: ShareListener? = Sdks.serviceShareSdk.shareUtil().createShareListener(
            PageUtils.findPageId(activity), shareOption
        )
        Sdks.serviceShareSdk.share().doShare(
            context, platform,
            shareOption,
            object : ShareListenerWrapper(shareListener!!) {
                // Lets the wrapped listener handle the result first; doTask then runs for any
                // status value passed here, because status is not checked.
                override fun postShare(
                    context: Context?,
                    status: Int,
                    platform: String?,
                    title: String?,
                    url: String?
                ) {
                    super.postShare(context, status, platform, title, url)
                    doTask()
                }
            }
        )
    }

    /**
     * Requests a storage permission before saving; on denial only a toast is shown and the task
     * stays open.
     */
    private fun saveToPhone(actShareImage: String) {
        val permissionManager = GLPermissionManager.get().inject(this)
        val context = ContextProvider.getGlobalContext()
        val permissionConfig = PermissionConfig.Builder()
            .addPermission(Util.d(""))
            .setExplanation(context.getString(R.string.base_permission_storage_single_introduce5))
            .build()
        permissionManager.request(object : SimpleResultCall() {
            override fun denied(forever: Boolean) {
                ToastUtil.showToast(
                    context,
                    context.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions)
                )
            }

            override fun granted() {
                val glImageLoader = GLImageLoader.build(context)
                glImageLoader.saveToPhone(
                    actShareImage,
                    Util.d(""),
                    object : SavePhotoCallback {
                        override fun onFailed() {
                            //save fail
                        }

                        // Only a successful save completes the task; onFailed does nothing, so the
                        // dialog stays open.
                        override fun onSuccess(imagePath: String?) {
                            doTask()
                            //save success
                        }
                    }
                )
            }
        }, permissionConfig)
    }

    /**
     * Acts only when the dialog's parent fragment is a TaskRedPacketDialogFragment; with any other
     * parent, or none, nothing happens and the dialog stays. A null task skips completion but
     * still dismisses.
     */
    private fun doTask() {
        val fragment = parentFragment as? TaskRedPacketDialogFragment
        if (fragment != null) {
            task?.let {
                fragment.completeTask(task)
            }
            dismiss()
        }
    }

    /**
     * Loads the share image without NOS resizing (SizeType.Nop), then binds the close, WeChat,
     * copy-link and download buttons.
     */
    private fun initView() {
        GLImageLoader.build(this)
            .displayImage(springVideoAct?.actShareImage)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .into(dataBinding.ivShareImg)
        dataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        val wxInstalled = InstallUtil.isAppInstalled(context, Util.d(""))
        // The WeChat button is hidden when the install check fails, so its click handler can only
        // run when the app is present.
        dataBinding.ivWeChat.visibility = if (wxInstalled) View.VISIBLE else View.GONE
        dataBinding.ivWeChat.setOnClickListener { view ->
            springVideoAct?.actShareImage?.takeIf {
                it.isNotEmpty()
            }?.let {
                // the clicked view's tag names the share platform
                shareToPlatform(view.tag?.toString() ?: "", it)
            } ?: run {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
        dataBinding.ivCopyLink.setOnClickListener {
            val actLink: CharSequence? = actInfo?.actLink
            // The clipboard write happens first; success needs both that call to return true and a
            // non-empty link, otherwise the failure toast shows and the task is not completed.
            if (ClipboardUtils.safeSetPrimaryClip(context, null, actLink) && !actLink.isNullOrEmpty()) {
                ToastUtil.showToast(context, Util.d(""))
                doTask()
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
        dataBinding.ivDownload.setOnClickListener {
            // Same empty-URL guard as the WeChat button, but the image is saved to the device
            // instead of shared.
            springVideoAct?.actShareImage?.takeIf {
                it.isNotEmpty()
            }?.let {
                saveToPhone(it.toString())
            } ?: run {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for
        // BackgroundDimDialog to take effect.
        setStyle(STYLE_NORMAL, R.style.BackgroundDimDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Dims the content behind the dialog to 0.8; a null window leaves the default dim.
        window?.setDimAmount(0.8f)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToParent false because the dialog framework adds the returned root
        // itself.
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_red_pack_share_layout, container, false
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
