/*
 * An abstract activity base that lets the user shoot or pick a square avatar image for a chatroom,
 * upload it and keep the resulting URL. showSelectImageSheet offers camera, album, an optional
 * reset and cancel. Album picks return through onActivityResult, and crop results can also arrive
 * as a local broadcast; both paths go through handleImagePickerData. That method hands the first
 * picked image to updateIcon, which uploads it and passes the URL to onUploadSuccess. The receiver
 * is registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.model.PickedModel
import com.netease.xcrash.Util

abstract class ChatroomSelectImageActivity : GLActivity() {

    /**
     * Current avatar URL. When it is null or empty, the reset entry is left out of the sheet.
     * onUploadSuccess sets it and resetAvatar clears it to an empty string.
     */
    var imageUrl: String? = null

    companion object {
        /**
         * Action id for the reset entry, kept apart from the camera (114), album (115) and cancel
         * (0) ids used in the sheet.
         */
        const val RESET_AVATAR = 777
    }

    /**
     * Passed as the usage type on every uploadFile call, fixed at 15.
     */
    val nosUsageType: Int
        get() = 15

    /**
     * Kept so unRegisterCropAvatorReceiver can unregister the same instance. It is null while
     * nothing is registered.
     */
    private var cropAvatorReceiver: BaseBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCropAvatorReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterCropAvatorReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Codes 20 (the one selectImage uses) and 21 share one handler; any other request code is
        // ignored here.
        if (requestCode == 20 || requestCode == 21) {
            handleImagePickerData(resultCode, intent)
        }
    }


    /**
     * RESULT_CANCELED returns silently and any other result code counts as a pick. A null intent
     * or a missing or empty list shows the failure toast. Otherwise only index 0 is used, so the
     * rest of a multi-item list is dropped.
     */
    private fun handleImagePickerData(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        if (intent == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail))
        } else {
            val list = intent.getSerializableExtra(Util.d("")) as ArrayList<*>?

            if (list.isNullOrEmpty()) {
                ToastUtil.showToast(this, getString(R.string.photo_choose_fail))
            } else {
                // Unchecked cast: an element of any other type throws ClassCastException here.
                val image = list[0] as YixinImage
                updateIcon(PickedModel(image))
            }
        }
    }

    fun showSelectImageSheet() {
        // A false result from the risk check returns before any dialog is built.
        if (!GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
            return
        }
        val dialog = ActionSheetDialog(this)
        dialog.addAction(114, getString(R.string.take_photo))
        dialog.addAction(115, getString(R.string.choose_from_photo_album))
        // The reset entry appears only while a URL is set, so after resetAvatar the next sheet
        // omits it.
        if (!imageUrl.isNullOrEmpty()) {
            dialog.addAction(RESET_AVATAR, Util.d(""))
        }
        dialog.addAction(0, getString(R.string.cancel))

        dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(view: View, button: Int, data: ActionSheetDialog.ActionItem) {
                // Cancel (0) matches no branch and only reaches the dismiss below.
                when (data.action) {
                    RESET_AVATAR -> {
                        resetAvatar()
                    }
                    115 -> {
                        selectImage()
                    }
                    114 -> {
                        // If the check returns true, recording starts at once. The Runnable given
                        // to the check holds the same launch call.
                        if (GLCameraAudioPermissionUtils
                                .checkPermissionsForTakeAvator(this@ChatroomSelectImageActivity, true, "", Runnable {
                                    Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(this@ChatroomSelectImageActivity)
                                })) {
                            Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(this@ChatroomSelectImageActivity)
                        }
                    }
                }
                dialog.dismiss()
            }

            override fun onLongClick(view: View, button: Int, data: ActionSheetDialog.ActionItem): Boolean {
                return false
            }

        })

        dialog.show()
    }

    /**
     * The base version only clears imageUrl; subclasses may add more.
     */
    open fun resetAvatar() {
        imageUrl = ""
    }

    open fun selectImage() {
        val pickerOption = DefaultImagePickerOption.getInstance().setCrop(true)
        pickerOption.apply {
            setPickType(ImagePickerOption.PickType.Image)
            setForAvator(true)
            setMultiMode(false)
            setShowGif(false)
            setStyle(CropImageViewStyle.RECTANGLE)

            // Width and height both equal the screen width, giving a square crop area, for example
            // 1080 x 1080 on a screen 1080 pixels wide.
            setFocusWidth(ScreenUtil.screenWidth)
            setFocusHeight(ScreenUtil.screenWidth)

            // A single selection, which matches setMultiMode(false) and handleImagePickerData
            // reading only index 0.
            setSelectMax(1)
            setShowCamera(true)
        }

        // Request code 20 is the one onActivityResult matches.
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 20, pickerOption)
    }

    fun updateIcon(pickedModel: PickedModel?) {
        // The loading dialog opens first. The offline, failure, success and non-uploadable
        // branches each dismiss it.
        DialogMaker.showLoadingDialog(this)
        // Uploads only for a non-null model whose isUrlEmpty is true; anything else falls to the
        // upload_fail toast.
        if (pickedModel != null && pickedModel.isUrlEmpty) {
            if (!NetworkUtil.isNetAvailable(this)) {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(this,
                        AppProfile.getContext().getString(R.string.servicemedia_image_edit_activity_no_network_connection__please_check_your_network_status))
                return
            }
            val info = UploadInfo(pickedModel.getPath(), pickedModel.getMimeType())
            FileUploadManager.getInstance().uploadFile(info, object : UploadListener {
                override fun onStart() {
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                }

                // The URL is stored on the model first. The dialog is then dismissed and a toast
                // shown, and onUploadSuccess runs last.
                override fun onSuccess(requestUrl: String) {
                    pickedModel.setUrl(requestUrl)
                    DialogMaker.dismissProgressDialog()
                    ToastUtil.showToast(this@ChatroomSelectImageActivity,
                            Util.d(""))
                    onUploadSuccess(requestUrl)
                }

                override fun onFailure(result: NosTokenResult?) {
                    ToastUtil.showToast(this@ChatroomSelectImageActivity, R.string.upload_fail)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onCanceled() {
                }
            }, nosUsageType)
        } else {
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(this, R.string.upload_fail)
        }
    }

    /**
     * Storing the URL makes the reset entry appear in the next sheet. An override that skips super
     * loses that.
     */
    open fun onUploadSuccess(imageUrl: String){
        this.imageUrl = imageUrl
    }


    /**
     * LocalBroadcastManager delivers only in-process broadcasts. Those carrying the expected extra
     * are treated as RESULT_OK picks. Exceptions are printed and swallowed.
     */
    private fun registerCropAvatorReceiver() {
        try {
            cropAvatorReceiver = object : BaseBroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    super.onReceive(context, intent)
                    if (intent != null) {
                        if (intent.hasExtra(Util.d(""))) {
                            handleImagePickerData(Activity.RESULT_OK, intent)
                        }
                    }
                }
            }
            val intentFilter = IntentFilter()
            intentFilter.addAction(Util.d(""))
            val manager = LocalBroadcastManager.getInstance(this)
            manager.registerReceiver(cropAvatorReceiver!!, intentFilter)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The null check makes a repeat call do nothing, and nulling the field afterwards prevents a
     * second unregister.
     */
    private fun unRegisterCropAvatorReceiver() {
        try {
            if (cropAvatorReceiver != null) {
                val manager = LocalBroadcastManager.getInstance(this)
                manager.unregisterReceiver(cropAvatorReceiver!!)
                cropAvatorReceiver = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
