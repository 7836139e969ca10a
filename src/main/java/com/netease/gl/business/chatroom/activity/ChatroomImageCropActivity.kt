/*
 * Uploads a cropped image and sets it as a chatroom's icon. When the base crop activity saves the
 * crop, the first entry of mYixinImages gets the saved file's path. That entry goes to
 * FileUploadManager, and the returned URL is sent to the chatroom repository as the channel icon.
 * A loading dialog opened before the upload is closed on each exit path. On success the URL goes
 * back to the caller as the activity result; on rejection the server message is shown, then the
 * activity finishes.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.activity.ImageCropActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicemedia.model.PickedModel
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 聊天室图片裁剪
 */
class ChatroomImageCropActivity : ImageCropActivity() {
    /**
     * Set to the uploaded URL only after the repository reports success; otherwise it stays null.
     */
    var imageUrl: String? = null
    /**
     * Called by the base crop activity with the saved crop. The first image is rebuilt with the
     * new path and put back at index 0, so the other entries keep their order.
     */
    override fun onBitmapSaveSuccess(file: File?) {
        val model = YixinImage.Builder.newBuilder(mYixinImages.removeAt(0))
            .setPath(file!!.absolutePath)
            .build()
        mYixinImages.add(0, model)
        if(mYixinImages==null || mYixinImages.size==0){
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail))
        } else {
            val pickedModel = PickedModel(mYixinImages[0])
            updateIcon(pickedModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chatroom id comes from an intent extra. A missing or empty id only shows a toast;
        // the activity stays open, and onUploadSuccess later falls back to an empty id.
        val cid = intent.getStringExtra(Util.d(""))
        if(cid.isNullOrEmpty()){
            ToastUtil.showToast(this, Util.d(""))
        }
    }

    /**
     * Usage type passed with every upload.
     */
    val nosUsageType: Int
        get() = 15

    /**
     * 更新群头像
     */
    fun updateIcon(pickedModel: PickedModel?) {
        // This dialog must be closed on every outcome: the two early failures below, onFailure,
        // and both repository callbacks.
        DialogMaker.showLoadingDialog(this)
        // 只上传还没有地址的图片
        if(pickedModel== null || !pickedModel.isUrlEmpty){
            //更新群头像失败
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(this, R.string.upload_fail)
        } else {
            // With no network the flow stops before any upload, with a toast and the dialog
            // closed.
            if (!NetworkUtil.isNetAvailable(this)) {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(
                    this,
                    AppProfile.getContext()
                        .getString(R.string.servicemedia_image_edit_activity_no_network_connection__please_check_your_network_status)
                )
            } else {
                //上传图片
                val uploadInfo = UploadInfo(pickedModel.path, pickedModel.mimeType)

                // The upload is asynchronous. onSuccess stores the URL on the model and chains
                // into onUploadSuccess with the dialog still open.
                FileUploadManager.getInstance().uploadFile(
                    uploadInfo,
                    object : UploadListener {
                        override fun onSuccess(s: String) {
                            pickedModel.url = s
                            onUploadSuccess(s)
                        }

                        override fun onFailure(result: NosTokenResult) {
                            ToastUtil.showToast(this@ChatroomImageCropActivity, R.string.upload_fail)
                            DialogMaker.dismissProgressDialog()
                        }

                        override fun onCanceled() {}
                        override fun onStart() {}

                        override fun onProgress(progress: Long, total: Long) {
                            //进度回调
                        }
                    }, nosUsageType
                )
            }
        }
    }

    /**
     * 把上传后的图片地址设为聊天室头像
     */
    fun onUploadSuccess(s: String) {
        // Without a repository the flow ends here; the URL is already uploaded but never set as
        // the icon.
        val repo = RepoHelper.getChatroomRepo()
        if(repo==null){
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(this,  Util.d(""))
            return
        }
        val cid = intent.getStringExtra(Util.d(""))?:""
        RepoHelper.getChatroomRepo()!!.setChannelIcon(cid, s).compose(Rx2Schedulers.observableIoToMain()).subscribe(
            { r: GLProtoResult ->
                DialogMaker.dismissProgressDialog()
                // The URL is put in the result intent, and the activity finishes 1000 ms later on
                // the main thread.
                if(r.isSuccess){
                    ToastUtil.showToast(this, Util.d(""))
                    imageUrl = s
                    AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                        val intent = Intent()
                        intent.putExtra(
                            Util.d(""),
                            s
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }, 1000, TimeUnit.MILLISECONDS)
                }else{
                    // A rejected request shows r.message in a dialog that neither back nor an
                    // outside touch can close. Its left action finishes with RESULT_OK and an
                    // empty intent, so the caller gets OK with no URL.
                    val dialog = CommonDialog(this)
                    dialog.setContent(r.message ?: "")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setLeftAction(Util.d(""), object: View.OnClickListener{
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            setResult(Activity.RESULT_OK, intent)
                            dialog.dismiss()
                            finish()
                        }

                    })
                    dialog.show()
                }
            }
        ) { e: Throwable? ->
            DialogMaker.dismissProgressDialog()
            // A failed call closes the dialog and shows a toast, but the activity stays open.
            ToastUtil.showToast(this, Util.d(""))
        }
    }
}
