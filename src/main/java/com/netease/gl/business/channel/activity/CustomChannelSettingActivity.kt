/*
 * Shows and edits the settings of one chatroom channel: its name, link, introduction and icon,
 * plus deletion for the channel's super admin. onCreate reads the ids from the launching intent,
 * asks ChannelOperateViewModel for the channel info and fills the rows from the LiveData result.
 * Name, link and introduction are edited in child screens whose results return through
 * onActivityResult, which then fetches the channel info again. A new icon arrives either through
 * request code 20 or through a local broadcast from the cropper, is uploaded by FileUploadManager
 * and then saved with setChannelIcon. A chatroom channel observer closes the page when the channel
 * is deleted or becomes inactive.
 */
package com.netease.gl.business.channel.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.gl.business.channel.log.ChannelPageParam
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.service.base.ui.activity.ImageGridActivity
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityCustomChannelSettingBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.CommonUrlProto
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.model.PickedModel
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class CustomChannelSettingActivity : GLActivity() {

    companion object {
        const val EXTRA_CHANNEL_ID = ""

        /**
         * When the context resolves to an Activity, the page starts with request code 1111 so the
         * caller can receive the result; otherwise it starts without a result, and nothing starts
         * if context is null.
         */
        @JvmStatic
        fun startForResult(context: Context?, chatroomId: String, channelId: String, icon: String) {
            val intent = Intent(context, CustomChannelSettingActivity::class.java).apply {
                putExtra(Util.d(""), channelId)
                putExtra(Util.d(""), chatroomId)
                putExtra(Util.d(""), icon)
            }

            val activity = ActivityUtils.scanForActivity(context)
            if (activity != null) {
                activity.startActivityForResult(intent, 1111)
            } else {
                context?.startActivity(intent)
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Null ids become empty strings, so page info can be built before parseIntent has run or
        // when the intent lacked the extras.
        return PageViewInfo(ChannelPageParam(pageKey = Util.d(""), chatroomId = chatroomId ?: "", channelId = channelId ?: ""))
    }

    override fun getSinglePageInfo(): PageViewInfo {
        // pageViewInfo is cleared before the superclass is asked, so the superclass call sees no
        // page info left from an earlier call; buildPageInfo supplies the ids.
        pageViewInfo = null
        return super.getSinglePageInfo()
    }

    /**
     * Inflated on first use, which is the setContentView call in onCreate; every view access goes
     * through this one instance.
     */
    private val binding: ActivityCustomChannelSettingBinding by lazy {
        ActivityCustomChannelSettingBinding.inflate(LayoutInflater.from(this))
    }

    private val channelObserver: Observer<ChatRoomChannelMsg> by lazy {
        object : Observer<ChatRoomChannelMsg> {
            override fun onEvent(msg: ChatRoomChannelMsg) {
                // Only events for this page's channel that report deletion or deactivation close
                // the page; other channels' events are ignored.
                if (msg.isTargetChannel(channelId)
                    && (msg.isDelete || msg.isInActive)
                ) {
                    // delBySelf is true when this user started or completed the delete, so the
                    // deleted toast is shown only when someone else removed the channel.
                    if (!delBySelf) {
                        ChatRoomManager.toastChannelDeleted(this@CustomChannelSettingActivity)
                    }
                    finish()
                }
            }

        }
    }

    private var channelId: String? = null
    private var chatroomId: String? = null
    private var channelInvalid = false
    private var delBySelf = false

    // 是否没有电台简介
    private var noIntroduction = false
    var imageUrl: String? = null
    /**
     * Copied from channel.linkData.audit in initChannel; compared against a fixed value to decide
     * whether the icon may be changed and whether the current icon must be checked.
     */
    private var avatarAudit: String? = null

    private var cropAvatorReceiver: BaseBroadcastReceiver? = null
    // onPause时递减，小于等于0时finish会返回RESULT_OK
    private var pauseCount = 1

    internal val viewModel: ChannelOperateViewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // parseIntent must run before initData and registerObserver, since the channel request and
        // the observer's channel check both read channelId.
        parseIntent()
        initViews()
        initData()
        registerObserver(true)
        registerCropAvatorReceiver()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.settingName.setOnClickListener {
            val name = binding.settingName.tvDesc.text.toString()
            ChannelSetNameActivity.startForResult(this, chatroomId, channelId, name)
        }

        binding.settingLink.setOnClickListener {
            val link = binding.settingLink.tvDesc.text.toString()
            ChannelSetLinkActivity.startForResult(this, chatroomId, channelId, link)
        }

        binding.settingIntroduction.setOnClickListener {
            // Passing an empty string when noIntroduction is set keeps the placeholder text out of
            // the introduction editor.
            val introduction = if (noIntroduction) "" else binding.settingIntroduction.tvDesc.text.toString()
            ChannelSetIntroductionActivity.startForResult(this, chatroomId, channelId, introduction)
        }

        binding.settingAvatar.setOnClickListener {
            // 检测用户是否被限制上传图片权限
            if(GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
                // When avatarAudit matches this value a toast is shown and the picker is not
                // offered.
                if (TextUtils.equals(avatarAudit, Util.d(""))) {
                    ToastUtil.showToast(this, Util.d(""))
                } else {
                    showSelectImageSheet()
                }
            }
        }

        binding.ivAvatarTips.setOnClickListener {
            // A dialog that cannot be cancelled by touch or back; its single left action is the
            // only way to close it.
            val dialog = CommonDialog(this)
            dialog.setContent(Util.d(""))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            dialog.setLeftAction(Util.d(""), View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    @SuppressLint("")
    private fun initData() {
        viewModel.channelInfoResult.observe(this) {
            if (it.isSuccess) {
                // specific is a pair of the channel and its admin list; it is assumed non-null
                // whenever the result succeeded.
                val (channel, admins) = it.specific!!
                initChannel(channel, admins)
            } else {
                //查询频道信息出现异常
                toastError(it.result, Util.d(""))
            }
        }
        viewModel.delChannelResult.observe(this) { result ->
            delBySelf = result.isSuccess
            if (!result.isSuccess) {
                toastError(result, Util.d(""))
            } else {
                ToastUtil.showToast(this, Util.d(""))
                val intent = Intent().apply {
                    putExtra(Util.d(""), Util.d(""))
                }
                setResult(RESULT_OK, intent)
                // super.finish is called directly after setting RESULT_OK with the delete extra,
                // so the override's pauseCount check cannot change the result set here.
                super.finish()
            }
        }
        // The first fetch; onActivityResult repeats it after each successful edit.
        viewModel.getChannelInfo(channelId)
    }

    private fun initChannel(channel: Channel?, admins: List<ChatroomMember>?) {
        // Name, link and introduction are filled only while empty, so a value just returned by an
        // editor is not replaced by a refetch that may still carry the old value; the group row is
        // always refreshed.
        if(binding.settingName.tvDesc.text.isNullOrEmpty()) {
            binding.settingName.setDesc(channel?.name ?: "")
        }
        binding.settingGroup.setDesc(channel?.groupName ?: "")
        if(binding.settingLink.tvDesc.text.isNullOrEmpty()) {
            binding.settingLink.setDesc(channel?.nameLink ?: "")
        }
        if(binding.settingIntroduction.tvDesc.text.isNullOrEmpty()) {
            noIntroduction = channel?.desc.isNullOrEmpty()
            // A null desc shows placeholder text, while an empty desc shows nothing;
            // noIntroduction is true in both cases.
            binding.settingIntroduction.setDesc(channel?.desc ?: Util.d(""))
        }
        avatarAudit = channel?.linkData?.audit
        // Finds the current user among the admins by uid; if the user is not listed, or admins is
        // null, the delete button stays hidden.
        val member = admins?.firstOrNull {
            it.uid == RepoHelper.getUid()
        }
        // 普通管理员没法删除频道，只有创建人可以删除频道
        if (member?.isSuperAdmin() == true) {
            binding.tvBtnDel.visibility = View.VISIBLE
            binding.tvBtnDel.setOnClickListener {
                val dialog = CommonDialog(this)
                dialog.setContent(Util.d(""))
                dialog.setLeftAction(Util.d("")) {
                    dialog.dismiss()
                }
                dialog.setRightAction(Util.d(""), R.color.red_tip) {
                    // Set before the request, so the observer's event for this deletion does not
                    // raise the deleted-by-others toast.
                    delBySelf = true
                    viewModel.delChannel(channelId)
                    dialog.dismiss()
                }
                dialog.show()
            }
        } else {
            binding.tvBtnDel.visibility = View.GONE
        }

        // Only for one audit state is the current icon displayed and then checked with
        // isProtoAvailable; a failed or erroring check replaces it with the default create icon
        // and changes avatarAudit to a different value.
        if(TextUtils.equals(avatarAudit, Util.d(""))) {
            imageUrl?.let {
                if (it.isNotEmpty()) {
                    GLImageLoader.build(this)
                        .displayImage(it)
                        .into(binding.ivAvatar)
                    RepoHelper.getHomeRepo()?.isProtoAvailable(CommonUrlProto(it, false))
                        ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ pass ->
                            if (!pass) {
                                avatarAudit = Util.d("")
                                binding.ivAvatar.setImageResource(R.drawable.ic_chatroom_channel_create_avatar)
                            }
                        }, { error ->
                            error.printStackTrace()
                            avatarAudit = Util.d("")
                            binding.ivAvatar.setImageResource(R.drawable.ic_chatroom_channel_create_avatar)
                        })
                }
            }
        }

    }

    override fun finish() {
        // RESULT_OK is reported only if the page was paused at least once, that is after another
        // screen was shown over it; pauseCount starts at 1.
        if (pauseCount <= 0) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    private fun registerObserver(register: Boolean) {
        // The same observer instance is used for registering and unregistering, which is why it is
        // held in a lazy field; true in onCreate, false in onDestroy.
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomChannelMsg(channelObserver, register)
    }

    private fun parseIntent() {
        intent.extras?.apply {
            channelId = getString(Util.d(""))
            chatroomId = getString(Util.d(""))
            // A missing icon extra becomes an empty string, so the remove-icon action is not
            // offered for a channel without an icon.
            imageUrl = getString(Util.d("")) ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child results change nothing and do not refetch.
        if (resultCode != RESULT_OK) {
            return
        }
        var name: String
        when(requestCode) {
            // 10012 is the name editor, 10000 the link editor and 10013 the introduction editor;
            // 20 is the image grid started by selectImage.
            10012 -> {
                name = data?.getStringExtra(Util.d("")) ?: ""
                binding.settingName.setDesc(name)
            }
            10000 -> {
                name = data?.getStringExtra(Util.d("")) ?: ""
                binding.settingLink.setDesc(name)
            }
            10013 -> {
                name = data?.getStringExtra(Util.d("")) ?: ""
                // An empty introduction returned by the editor marks the row as having no
                // introduction, matching the logic in initChannel.
                noIntroduction = name.isEmpty()
                binding.settingIntroduction.setDesc(name)
            }
            20 -> {
                name = data?.getStringExtra(Util.d("")) ?: ""
                imageUrl = name
                // name is never null here, so the non-null assertion holds; the cache is skipped
                // because the URL may point to a freshly replaced image.
                if (imageUrl!!.isNotEmpty()) {
                    GLImageLoader.build(this).displayImage(imageUrl)
                        .setNosSizeType(NosURLStrategy.SizeType.Nop)
                        .setSkipCache(true)
                        .into(binding.ivAvatar)
                }
            }
        }
        // Runs after every successful child result, including request codes not listed above;
        // initChannel keeps the edited texts because their rows are no longer empty.
        viewModel.getChannelInfo(channelId)
    }

    private fun toastError(result: GLProtoResult, msg: String) {
        ChatRoomManager.toastError(this, result, msg)
    }

    override fun onPause() {
        super.onPause()
        // Each pause lowers the counter; it is never raised again, so once the page has been
        // paused every later finish reports RESULT_OK.
        pauseCount--
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate.
        registerObserver(false)
        unRegisterCropAvatorReceiver()
    }

    private fun registerCropAvatorReceiver() {
        try {
            val filter = IntentFilter().apply {
                addAction(Util.d(""))
            }
            // The cropper's result arrives as a local broadcast rather than through
            // onActivityResult; only intents carrying the image extra are passed on, always with
            // RESULT_OK.
            cropAvatorReceiver = object : BaseBroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    super.onReceive(context, intent)
                    if (intent != null && intent.hasExtra(Util.d(""))) {
                        handleImagePickerData(Activity.RESULT_OK, intent)
                    }
                }
            }
            // Registration errors are only printed, leaving cropAvatorReceiver set but possibly
            // not registered.
            LocalBroadcastManager.getInstance(this).registerReceiver(cropAvatorReceiver!!, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unRegisterCropAvatorReceiver() {
        try {
            cropAvatorReceiver?.apply {
                LocalBroadcastManager.getInstance(this@CustomChannelSettingActivity).unregisterReceiver(this)
                // Clearing the field makes a second call do nothing.
                cropAvatorReceiver = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val nosUsageType: Int
        get() {
            // Passed to uploadFile as the usage type of icon uploads.
            return 15
        }

    /**
     * 显示选择图片的Action Sheet
     */
    fun showSelectImageSheet() {
        // Checked again here as well as in the row's click handler, because this method is public
        // and can be called on its own.
        if(GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
            val dialog = ActionSheetDialog(this)
            dialog.addAction(114, getString(R.string.take_photo))
            dialog.addAction(115, getString(R.string.choose_from_photo_album))
            if (!imageUrl.isNullOrEmpty()) {
                // The remove-icon action (777) is offered only when a current icon URL exists;
                // resetAvatar clears it so the action disappears afterwards.
                dialog.addAction(777, Util.d(""))
            }
            dialog.addAction(0, getString(R.string.cancel))
            dialog.setOnItemClickListener(object: OnItemClickListener<ActionSheetDialog.ActionItem> {
                override fun onClick(parent: View, position: Int, data: ActionSheetDialog.ActionItem) {
                    when (data.action) {
                        114 -> {
                            // The same two steps run either directly when the permission check
                            // returns true or through the Runnable handed to that check; the
                            // picker option must be set before the short video screen opens.
                            if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(this@CustomChannelSettingActivity, true, "", Runnable {
                                    setImageOption()
                                    Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(this@CustomChannelSettingActivity)
                                })) {
                                setImageOption()
                                Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(this@CustomChannelSettingActivity)
                            }
                        }
                        115 -> {
                            selectImage()
                        }
                        777 -> {
                            DialogMaker.showLoadingDialog(this@CustomChannelSettingActivity)
                            // Removing the icon is done by saving an empty icon URL; the
                            // repository is assumed to exist here, unlike in onUploadSuccess.
                            val observable = RepoHelper.getChatroomRepo()!!.setChannelIcon(channelId, "")
                            observable.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                                DialogMaker.dismissProgressDialog()
                                if(it.isSuccess) {
                                    resetAvatar()
                                } else {
                                    val dialog = CommonDialog(this@CustomChannelSettingActivity)
                                    dialog.setContent(it.message ?:"")
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.setCancelable(false)

                                    dialog.setLeftAction(Util.d(""), View.OnClickListener {
                                        val intent = Intent().apply {
                                        }
                                        // A failed removal shows the server message in a dialog
                                        // that cannot be dismissed otherwise; its button reports
                                        // RESULT_OK and closes the page.
                                        setResult(RESULT_OK, intent)
                                        dialog.dismiss()
                                        finish()
                                    })
                                    dialog.show()
                                }
                            }, {
                                DialogMaker.dismissProgressDialog()
                                ToastUtil.showToast(this@CustomChannelSettingActivity, Util.d(""))
                            })
                        }
                    }
                    // Every item, including cancel, closes the sheet after its action has started.
                    dialog.dismiss()
                }
                override fun onLongClick(parent: View, position: Int, data: ActionSheetDialog.ActionItem): Boolean {
                    return false
                }
            })
            dialog.show()
        }
    }

    fun resetAvatar() {
        // Empty imageUrl hides the remove action and matches the state of a channel without an
        // icon.
        imageUrl = ""
        binding.ivAvatar.setImageResource(R.drawable.ic_chatroom_channel_create_avatar)
    }

    fun setImageOption(){
        val option: ImagePickerOption = DefaultImagePickerOption.getInstance().setCrop(true)
        // Single-image, non-GIF picking cropped to a rectangle whose focus width and height both
        // equal the screen width, so the result is square.
        option.setPickType(ImagePickerOption.PickType.Image).setForAvator(true).setMultiMode(false)
            .setShowGif(false).setStyle(CropImageViewStyle.RECTANGLE).setFocusWidth(ScreenUtil.screenWidth).setFocusHeight(ScreenUtil.screenWidth)
                .setSelectMax(1).setShowCamera(true)
        // The option is stored on the shared image picker, which is why it is set before each
        // picker or camera launch.
        Sdks.serviceMediaSdk.imagePicker().imagePicker().setOption(option)
    }

    /**
     * 启动图片选择器的方法。
     *
     */
    fun selectImage() {
        setImageOption()
        val intent = Intent(this, ImageGridActivity::class.java)
        // The channel id travels with the picker intent; the picked image comes back under request
        // code 20 or through the crop broadcast.
        intent.putExtra(Util.d(""), channelId)
        startActivityForResult(intent, 20)
    }

    /**
     * 处理返回的图片数据。
     *
     * @param resultCode 结果码。
     * @param data       返回的图片数据。
     */
    fun handleImagePickerData(resultCode: Int, data: Intent?) {
        // Any result other than RESULT_CANCELED is handled; a missing intent or an empty list
        // shows the choose-failed toast.
        if (resultCode != Activity.RESULT_CANCELED) {
            val list: ArrayList<*>?
            if (data != null) {
                list = data.getSerializableExtra(Util.d("")) as ArrayList<*>?
                if (list != null && list.size != 0) {
                    // Only the first picked entry is used, matching the single-select option.
                    val image: PickedModel = PickedModel(list[0] as YixinImage)
                    updateIcon(image)
                } else {
                    ToastUtil.showToast(this@CustomChannelSettingActivity, getString(R.string.photo_choose_fail))
                }
            } else {
                ToastUtil.showToast(this@CustomChannelSettingActivity, getString(R.string.photo_choose_fail))
            }
        }
    }

    fun updateIcon(image: PickedModel?) {
        DialogMaker.showLoadingDialog(this)
        // Only images that have no URL yet are uploaded; a null image or one already carrying a
        // URL ends with the upload-failed toast.
        if (null != image && image.isUrlEmpty) {
            // Without a network the loading dialog is closed and the upload is not attempted.
            if (!NetworkUtil.isNetAvailable(this)) {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.servicemedia_image_edit_activity_no_network_connection__please_check_your_network_status))
                return
            }
            FileUploadManager.getInstance().uploadFile(UploadInfo(image.path, image.mimeType), object : UploadListener {
                override fun onSuccess(url: String) {
                    image.url = url
                    // The URL is saved to the channel before the loading dialog is closed here;
                    // onUploadSuccess closes it again when its request finishes.
                    onUploadSuccess(url)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onProgress(progress: Long, max: Long) {
                }

                override fun onFailure(result: NosTokenResult?) {
                    ToastUtil.showToast(this@CustomChannelSettingActivity, R.string.upload_fail)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onCanceled() {
                    DialogMaker.dismissProgressDialog()
                }

                override fun onStart() {
                }

            }, nosUsageType)
        } else {
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(this, R.string.upload_fail)
        }
    }

    fun onUploadSuccess(url: String) {
        // Without a chatroom repository the icon cannot be saved, so the loading dialog is closed
        // and a toast is shown.
        if (RepoHelper.getChatroomRepo() == null) {
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(this, Util.d(""))
            return
        }
        val observable = RepoHelper.getChatroomRepo()!!.setChannelIcon(channelId, url)
        // The subscription is handed to addDispose with the activity's other disposables.
        addDispose(
            observable.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                DialogMaker.dismissProgressDialog()
                if(it.isSuccess) {
                    ToastUtil.showToast(this, Util.d(""))
                    // imageUrl changes only after the server accepts the new icon, so a failed
                    // save keeps the old URL and the remove action as they were.
                    imageUrl = url
                    if (imageUrl!!.isNotEmpty()) {
                        GLImageLoader.build(this).displayImage(imageUrl).into(binding.ivAvatar)
                    }
                } else {
                    val dialog = CommonDialog(this)
                    dialog.setContent(it.message ?:"")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)

                    dialog.setLeftAction(Util.d(""), View.OnClickListener {
                        val intent = Intent().apply {
                        }
                        // As with removal, a rejected save shows the server message, and the only
                        // button reports RESULT_OK and closes the page.
                        setResult(RESULT_OK, intent)
                        dialog.dismiss()
                        finish()
                    })
                    dialog.show()
                }
            }, {
                ToastUtil.showToast(this, Util.d(""))
            })
        )
    }
}
