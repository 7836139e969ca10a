/*
 * Lets a user edit a batch of picked images and then returns them, saves them as a draft, or hands
 * them to the post page. The image list does not travel in the Intent: buildCommonIntent stores it
 * in the image picker's shared param setter, and parseIntent reads it back, so launching through
 * startForResult is what fills it. A ViewPager of IMGView pages (ImageEditorPagerAdapter) and a
 * horizontal preview list (ImageEditorPreviewAdapter) show the same list and are updated together.
 * ImageEditOpLayout callbacks switch the current page into sticker, text, mosaic, crop, music or
 * AI-template work, and the pager stops sliding while a mode is active. On finish, buildImageList
 * renders edited or rotated images to temp files on an IO thread; mRequestCode and
 * mOpenPostFeedPage then decide whether the result is returned or the post page is opened. AI
 * tasks are tracked per image through minimizedTaskId and are released by scene on every path that
 * leaves the editor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.post.ai.AiTaskScene
import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.compfeed.utils.IMusicPlayerHelper
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.media.BitmapUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.AiPostAgreementDialog
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlPathToUriUtil
import com.netease.gl.service.rn.lynx.event.OnLynxFinishEvent
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemusic.IVideoMusicEditFragment
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam
import com.netease.gl.serviceshortvideo.component.Sdks
import com.netease.gl.serviceshortvideo.shortvideo.R
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityImageFactoryBinding
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.ImageEditorPagerAdapter
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.ImageEditorPreviewAdapter
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.AiImageAlertDialog
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DialogVideoEditorTextPanel
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.ImageEditOpLayout
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.Listener
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.PostFinishCheckPopupWindow
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.SaveFrameUtil
import com.netease.gl.serviceshortvideo.util.IDataReportHelper
import com.netease.xcrash.Util
import fg.TextEditCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers
import me.kareluo.imaging.core.IMGMode
import me.kareluo.imaging.core.IMGText
import me.kareluo.imaging.view.IMGStickerTextView
import me.kareluo.imaging.view.IMGView

/**
 * Implements IVideoMusicEditFragment.ActionCallback, so the music fragment's done, cancel and
 * select events start, restart or stop background playback here.
 */
class ImageFactoryActivity : LogSwipeBackActivity(), IVideoMusicEditFragment.ActionCallback {


    /**
     * Null until setContentView runs in onCreate, so every access goes through a safe call.
     */
    private var mBinding: ActivityImageFactoryBinding? = null
    /**
     * Read from the Intent, with -1 as the default. finishImageEdit branches on 20, 55 and 56, and
     * any other value saves nothing.
     */
    private var mRequestCode: Int = 0
    /**
     * 1 enables the all-GIF shortcut and the copy-file cleanup on the toolbar back button. 3
     * selects the event sticker bags. The value is also sent with the exposure events.
     */
    private var mFromPage: Int = -1
    /**
     * Passed to the preview adapter and to the toolbar's music feature switch.
     */
    private var mPostFeature: Boolean = false
    /**
     * When true, finished images go to the post page through startPostImage instead of a result,
     * and back press shows the discard/save-draft popup.
     */
    private var mOpenPostFeedPage: Boolean = false
    /**
     * Taken from the post entrance helper, not the Intent. It is used for the AI play check and
     * for opening the template panel.
     */
    private var mSquareId: String? = null
    /**
     * Created lazily by getTextDialog and reused for both new text and edits to existing text
     * stickers.
     */
    private var mTextDialog: DialogVideoEditorTextPanel? = null

    /**
     * Reset to 0 each time the icon sticker panel opens. It is internal so the sticker listener
     * classes in this module can read and advance it.
     */
    internal var mStickerIndex: Int = 0

    /**
     * Non-null while the discard/save popup is showing. onBackPressed returns early in that case,
     * so a second popup is never stacked, and the dismiss listener clears it.
     */
    private var currentPopup: PostFinishCheckPopupWindow? = null

    /**
     * Holds the save and draft subscriptions so onDestroy can dispose them and their main-thread
     * callbacks never reach a destroyed activity.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 处理图片列表
     */
    private var mYixinImages: List<YixinMedia>? = null
    /**
     * Indexed the same way as mYixinImages; getView(i) returns null for pages whose view has not
     * been built.
     */
    private var mPagerAdapter: ImageEditorPagerAdapter? = null
    /**
     * Also holds one trailing add item besides the images, which pickImage accounts for when
     * sizing the picker.
     */
    private var mPreviewAdapter: ImageEditorPreviewAdapter? = null
    /**
     * 处理贴纸列表
     */
    private var mStickerBagIds: ArrayList<String>? = null

    /**
     * 当前选择
     */
    private var mCurrentPosition: Int = 0

    /**
     * 音乐编辑
     */
    private var mMusicEditFragment: IVideoMusicEditFragment? = null
    /**
     * Created on the first non-empty music URL in startMusicPlayer; released in onDestroy.
     */
    private var mMusicPlayerHelper: IMusicPlayerHelper? = null
    /**
     * Starts from the Intent and is replaced in onMusicEditDone. It is copied into every result
     * Intent, the post page call and the saved draft.
     */
    private var mMusicId: String? = null

    /***
     * tempFeedDraft
     * 记录发布页返回的草稿
     */
    private var tempFeedDraft: FeedDraftEntity? = null

    /**
     * 用于记录进入马赛克时已有的马赛克个数.取消马赛克时需要复原[IMGView]中的马赛克操作.
     */
    private var mBackupMosaicSize: Int = 0

    /**
     * Resolved through ContextCompat in setSystemBarColor, so the getter must return a color
     * resource ID, not a color value.
     */
    @get:ColorRes
    private val statusBarColor: Int
        get() = R.color.transparent

    /**
     * Must run before super.onCreate and setContentView, because requestWindowFeature is rejected
     * once content has been added to the window.
     */
    fun asFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * The order matters: parseIntent fills mYixinImages, initView builds the adapters from it, and
     * initListener and the AI observer then use those adapters and the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        asFullscreen()
        super.onCreate(savedInstanceState)
        parseIntent()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_factory)
        setSystemBarColor(this, statusBarColor)
        initView()
        initListener()
        initMusicData()
        initAiImageTask()
        // Coming from page 1 with only GIFs selected, editing is skipped and the list is forwarded
        // at once. Otherwise the toolbar checks AI play availability for the square.
        if (1 == mFromPage && isAllGifDataSelected(mYixinImages)) {
            handleGifList()
        } else {
            mBinding?.editTools?.checkAiPlay(mSquareId, mCompositeDisposable)
        }
    }

    /**
     * With the post page enabled, the images are converted and the post page is opened while this
     * activity stays open. Otherwise the untouched list is returned with result code 1 and the
     * activity finishes.
     */
    private fun handleGifList() {
        if (mOpenPostFeedPage) {
            val images: List<YixinImage?> = mYixinImages!!.map { media -> media.toYixinImage() }
            Sdks.compFeedSdk.startPostImage(
                this, images, mMusicId, tempFeedDraft
            )
        } else {
            val data = Intent()
            // The list is copied into an ArrayList, which is Serializable, so this putExtra
            // overload can carry it.
            data.putExtra(
                Util.d(""),
                ArrayList(mYixinImages!!)
            )
            data.putExtra(Util.d(""), Util.d(""))
            setResult(1, data)
            finish()
        }
    }

    /**
     * 判断所选媒体是否全部为 GIF
     */
    private fun isAllGifDataSelected(selectMediaList: List<YixinMedia>?): Boolean {
        // A null or empty list counts as all GIF. Otherwise the result is true only when no item
        // fails isGifType; for [gif, jpg], firstOrNull finds the jpg, so the result is false.
        return selectMediaList.isNullOrEmpty() || selectMediaList.firstOrNull {
            !ImageEditorPagerAdapter.isGifType(
                it
            )
        } == null
    }

    /**
     * Disposing here drops any pending save or draft callbacks, and the music player is released
     * with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.dispose()
        mMusicPlayerHelper?.onReleaseMusic()
    }

    /**
     * Checks run in turn. Open panels consume the press first. With no edit, no AI image and no
     * pending AI task, the activity leaves directly. Without the post page, a confirm dialog asks
     * before leaving. Otherwise a popup offers discard or save-as-draft.
     */
    override fun onBackPressed() {
        if (tryInterceptBackPressed()) {
            return
        }
        // isEdit only checks pages whose views exist, so changes can only be found on pages the
        // adapter has built.
        if (!hasUnfinishedAiTask() && !hasAiImage() && !isEdit) {
            tryReleaseAiImageTask()
            super.onBackPressed()
            return
        }
        if (!mOpenPostFeedPage) {
            // Confirming calls the superclass onBackPressed directly, which skips this override's
            // checks a second time.
            val dialog = CommonDialog(this@ImageFactoryActivity).apply {
                setContent(Util.d(""))
                setLeftAction(Util.d("")) { dismiss() }
                setRightAction(
                    Util.d(""), R.color.color_fa4a4a
                ) {
                    dismiss()
                    tryReleaseAiImageTask()
                    super@ImageFactoryActivity.onBackPressed()
                }
            }
            dialog.show()
            return
        }
        // Also guards the mBinding!! below.
        if (currentPopup != null || mBinding == null) return
        currentPopup = PostFinishCheckPopupWindow(
            this@ImageFactoryActivity,
            mBinding!!.toolbar,
            {
                //不保存
                setResult(Activity.RESULT_CANCELED)
                tryReleaseAiImageTask()
                finish()
            },
            {
                DialogMaker.showLoadingDialog(this@ImageFactoryActivity)
                // saveDraft builds the draft on IO, and the subscriber inserts it on the main
                // thread.
                val saveDraftDisposable = saveDraft()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ feedDraftEntity ->
                        DialogMaker.dismissProgressDialog()
                        val liveData = RepoHelper.getFeedRepo()?.insertFeedDraft(feedDraftEntity)
                        if (liveData != null) {
                            // The insert's LiveData is observed forever because this activity
                            // finishes right away and could not act as a lifecycle owner.
                            // ImageFactoryDraftObserver receives the LiveData, the entity and the
                            // activity.
                            liveData.observeForever(ImageFactoryDraftObserver(liveData, feedDraftEntity, this@ImageFactoryActivity))
                        }
                        // Leaving after a draft save returns RESULT_OK and posts
                        // OnLynxFinishEvent, so listeners know the flow ended.
                        setResult(Activity.RESULT_OK)
                        tryReleaseAiImageTask()
                        finish()
                        EventbusUtil.post(OnLynxFinishEvent(Util.d("")))
                    }, { throwable ->
                        DialogMaker.dismissProgressDialog()
                        throwable.printStackTrace()
                        ToastUtil.showToast(
                            this@ImageFactoryActivity, Util.d("")
                        )
                    })
                // The save callbacks only run while the subscription is alive; onDestroy disposes
                // this composite.
                mCompositeDisposable.add(saveDraftDisposable)
            },
            hasUnfinishedAiTask()
        )
        currentPopup?.apply {
            showAtLocation(mBinding?.root, Gravity.CENTER, 0, 0)
            this.setOnDismissListener { currentPopup = null }
        }
    }

    /**
     * Returns true when either the music fragment or the AI template panel consumed the press; the
     * panel is only tried if the fragment did not consume it.
     */
    private fun tryInterceptBackPressed(): Boolean {
        return if (tryHideMusicEditFragment()) {
            true
        } else {
            tryHideAiTemplatePanel()
        }
    }

    /**
     * Hiding the visible panel counts as handling the back press.
     */
    private fun tryHideAiTemplatePanel(): Boolean {
        if (mBinding?.aiTemplatePanel?.visibility == View.VISIBLE) {
            mBinding?.aiTemplatePanel?.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * True when any YixinImage's generateType equals the Util.d value; other media types never
     * match.
     */
    private fun hasAiImage(): Boolean {
        return mYixinImages?.firstOrNull {
            (it as? YixinImage)?.generateType == Util.d("")
        } != null
    }

    /**
     * True when any image still carries a non-empty minimizedTaskId; a null list yields false.
     */
    private fun hasUnfinishedAiTask(): Boolean {
        return mYixinImages?.any {
            (it as? YixinImage)?.minimizedTaskId?.isNotEmpty() == true
        } == true
    }

    /**
     * Releases every task registered under the POST_FEED scene, not only those linked to the
     * current images.
     */
    private fun tryReleaseAiImageTask() {
        Sdks.compFeedSdk.multiAiImageTaskManager()
            .releaseTaskByScene(AiTaskScene.POST_FEED)
    }

    /**
     * Runs only if the image at position is a YixinImage with a minimizedTaskId, the task manager
     * still knows that server ID, and its info has a template ID. It reopens the AI page with
     * request 108 and logs one of two states depending on isComplete.
     */
    private fun tryRestoreMinimizedTask(position: Int) {
        val image = mYixinImages?.getOrNull(position) as? YixinImage ?: return
        val minimizedTaskId = image.minimizedTaskId ?: return
        val taskByServerId = Sdks.compFeedSdk.multiAiImageTaskManager()
            .getTaskByServerId(minimizedTaskId)
        val info = taskByServerId?.getTaskInfo()
        if (info != null) {
            val templateId = info.templateId
            if (templateId != null) {
                Sdks.compFeedSdk.openAiPostImageForResult(this, image, templateId, minimizedTaskId, 108)
                val state = if (taskByServerId?.isComplete() == true) Util.d("") else Util.d("")
                Sdks.compFeedSdk.postLogHelper().clkAiMinEditArea(state, templateId)
            }
        }
    }

    /**
     * With pending AI tasks, AiImageAlertDialog asks first: confirm goes on to finishImageEdit,
     * and cancel only logs. Both report the template IDs taken from the preview adapter's
     * snapshots, or an empty list when there are none.
     */
    private fun checkUnfinishedAiTask() {
        if (hasUnfinishedAiTask()) {
            val snapshots = mPreviewAdapter?.aiTaskSnapshots
            val templateIdList = if (mPreviewAdapter != null && snapshots != null) {
                snapshots.values.mapNotNull { it.taskInfo.templateId }
            } else {
                null
            }
            val dialog = AiImageAlertDialog(this)
            dialog.onConfirm = {
                finishImageEdit()
                Sdks.compFeedSdk.postLogHelper().clkContinueGenerationPop(
                    Util.d(""), templateIdList.orEmpty()
                )
            }
            dialog.onCancel = {
                Sdks.compFeedSdk.postLogHelper().clkContinueGenerationPop(
                    Util.d(""), templateIdList.orEmpty()
                )
            }
            dialog.show()
            Sdks.compFeedSdk.postLogHelper().expContinueGenerationPop(templateIdList.orEmpty())
        } else {
            finishImageEdit()
        }
    }

    /**
     * Sends one event describing the module type, then four logExpose calls. The second of these
     * reuses the same module type value.
     */
    private fun expose() {
        val expObj = JsonObject()
        val expObjModuleType = Util.d("")
        expObj.addProperty(Util.d(""), expObjModuleType)
        DataReportHelper.getInstance()
            .setKeyAndValue(Util.d(""), expObj.toString())
            .setKeyAndValue(Util.d(""), "" + mFromPage)
            .traceEvent(Util.d(""))
        var core: String = Util.d("")
        logExpose(core)
        core = expObjModuleType
        logExpose(core)
        core = Util.d("")
        logExpose(core)
        core = Util.d("")
        logExpose(core)
    }

    /**
     * Each call sends one event whose JSON holds a fixed property plus the given functionName,
     * tagged with mFromPage.
     */
    private fun logExpose(functionName: String) {
        val expObj = JsonObject()
        expObj.addProperty(
            Util.d(""),
            Util.d("")
        )
        expObj.addProperty(Util.d(""), functionName)

        DataReportHelper.getInstance()
            .setKeyAndValue(Util.d(""), expObj.toString())
            .setKeyAndValue(Util.d(""), "" + mFromPage)
            .traceEvent(Util.d(""))
    }

    /**
     * Finishes a pending crop first so the pages are read in their final state. It then marks
     * mosaic and cut use on the VideoEditor singleton from each built page, dispatches by
     * mRequestCode, and prepares sticker data from the same views.
     */
    private fun finishImageEdit() {
        mBinding?.editTools?.forceFinishCropInCropIfNeed()
        val imgs = ArrayList<IMGView>()
        mPagerAdapter?.let {
            for (position in 0 until it.count) {
                // Pages the adapter never built are skipped here; buildImageList handles them from
                // their file path.
                val img: IMGView? = mPagerAdapter!!.getView(position)
                if (img != null) {
                    imgs.add(img)
                    // The flags are only ever set to true here, and any one page is enough to set
                    // them.
                    if (!img.r()) {
                        VideoEditor
                            .getInstance()
                            .getImageOperateItem().setHasUseMosaic(true)
                    }
                    if (img.o()) {
                        VideoEditor
                            .getInstance()
                            .getImageOperateItem().setHasCut(true)
                    }
                }
            }
        }
        // 20 and 56 save and return, or open the post page. 55 saves and returns RESULT_OK with a
        // bundle. Any other code leaves the activity open with nothing saved.
        when (mRequestCode) {
            20 -> {
                setResult()
            }

            55 -> {
                updateImageAsync()
            }

            56 -> {
                setResult()
            }
        }
        // Runs synchronously, before the asynchronous save above has finished.
        DataReportHelper.getInstance().prepareImgStickerData(imgs)
    }

    /**
     * Runs on IO. It returns an empty string when no image has a non-empty generateTaskId, or on
     * any exception. Otherwise it returns a JSON array with one object per image whose
     * generateTaskId is non-null: pictureId, templateId and subTemplateId, using an empty string
     * where a value is missing. For three images where two carry task IDs, the array has two
     * objects.
     */
    private suspend fun getAiLogInfo(): String {
        return withContext(Dispatchers.IO) {
            try {
                // 不含 AI 生成的图片时返回空串
                val noAiImage = mYixinImages?.none {
                    val generateTaskId = (it as? YixinImage)?.generateTaskId
                    generateTaskId?.isNotEmpty() == true
                } == true
                if (noAiImage) {
                    return@withContext ""
                }
                val array = JsonArray()
                mYixinImages?.forEach { media ->
                    val yxMedia = media as? YixinImage
                    val aiTaskId = yxMedia?.generateTaskId
                    // The check here is non-null, not non-empty, so an image with an empty task ID
                    // is still listed once another image has a real one.
                    if (aiTaskId != null) {
                        val feedRepo = RepoHelper.getFeedRepo()
                        val generateAiImageHistory = feedRepo?.queryGenerateAiImageHistory(aiTaskId)
                        val obj = JsonObject()
                        obj.addProperty(
                            Util.d(""),
                            (media as YixinImage).pictureId ?: ""
                        )
                        obj.addProperty(Util.d(""), generateAiImageHistory?.templateId ?: "")
                        obj.addProperty(
                            Util.d(""),
                            generateAiImageHistory?.subTemplateId ?: ""
                        )
                        array.add(obj)
                    }
                }
                array.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Images come from the picker's shared param setter, with null entries removed. A missing list
     * becomes an empty ArrayList, so later code can use mYixinImages!!.
     */
    private fun parseIntent() {
        val yixinImages = Sdks.serviceMediaSdk.imagePicker().getImageViewerParamSetter().getParam()?.yixinImages?.filterNotNull()
        mYixinImages = yixinImages?.let {
            ArrayList(it)
        } ?: ArrayList<YixinMedia>()
        mStickerBagIds = intent.getStringArrayListExtra(Util.d(""))
        mRequestCode = intent.getIntExtra(Util.d(""), -1)
        mFromPage = intent.getIntExtra(Util.d(""), -1)
        val curIndex = intent.getIntExtra(Util.d(""), 0)
        // An out-of-range index is ignored. With three images and an index of 5, the position
        // stays 0.
        if (curIndex in 0 until mYixinImages!!.size) {
            mCurrentPosition = curIndex
        }
        mPostFeature = intent.getBooleanExtra(Util.d(""), false)
        mOpenPostFeedPage =
            intent.getBooleanExtra(Util.d(""), false)
        mMusicId = intent.getStringExtra(Util.d(""))
        mSquareId = Sdks.compFeedSdk.postEntranceHelper().getPostEntranceSquareId()
    }

    /**
     * Bound to this activity's lifecycle. Each snapshot map refreshes the task state badges in the
     * preview list.
     */
    private fun initAiImageTask() {
        Sdks.compFeedSdk.multiAiImageTaskManager().minimizedTaskSnapshotsLd().observe(this@ImageFactoryActivity){ taskSnapshots->
            updateImagePreview(taskSnapshots)
        }
    }

    private fun updateImagePreview(taskSnapshots: Map<String, MinimizedTaskSnapshot>) {
        mPreviewAdapter?.updateAiTaskStates(taskSnapshots)
    }

    private fun tryUpdateMusicName(musicEntity: MusicEntity?) {
        mBinding?.editTools?.setMusicName(musicEntity?.name)
    }

    /**
     * Committing now keeps isHidden accurate right away for tryHideMusicEditFragment.
     */
    private fun hideMusicEditFragment() {
        if (mMusicEditFragment != null) {
            supportFragmentManager.beginTransaction().hide(mMusicEditFragment as Fragment)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * A null entity or an empty URL releases the player. Otherwise the player is created if needed
     * and the music is set up and played with both time arguments 0.
     */
    private fun startMusicPlayer(musicEntity: MusicEntity?) {
        val musicUrl = musicEntity?.url
        if (TextUtils.isEmpty(musicUrl)) {
            mMusicPlayerHelper?.onReleaseMusic()
        } else {
            if (mMusicPlayerHelper == null) {
                mMusicPlayerHelper = Sdks.compFeedSdk.musicPlayerHelper()
            }
            mMusicPlayerHelper!!.initMusic(
                musicUrl!!, 0L, 0L, Util.d("")
            )
            mMusicPlayerHelper!!.playMusic()
        }
    }

    /**
     * Only runs when a music ID is present. The entity is looked up on IO, and the music name and
     * playback are updated on the main thread; errors are only logged.
     */
    @SuppressLint("CheckResult")
    private fun initMusicData() {
        if (!TextUtils.isEmpty(mMusicId)) {
            Rx2Creator
                .createObservable(Callable { return@Callable mMusicId })
                .map { id ->
                    return@map Sdks.serviceMusicSdk.getMusicRepo()?.getMusicEntityById(
                        id
                    )
                }
                .compose(Rx2Schedulers.observableIoToMain<MusicEntity>())
                .subscribe(
                    { musicEntity ->
                        tryUpdateMusicName(musicEntity)
                        startMusicPlayer(musicEntity)
                    },
                    { throwable ->
                        LogUtil.d(
                            Util.d(""),
                            throwable.message
                        )
                    }
                )
        }
    }

    /**
     * Playback pauses with the page and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        mMusicPlayerHelper?.pauseMusic(false)
    }

    override fun onResume() {
        super.onResume()
        mMusicPlayerHelper?.onResumePlayback()
        // The AI play animation is restarted on every resume, tied to the shared composite.
        mBinding?.editTools?.showAiPlayAnimation(mCompositeDisposable)
    }

    /**
     * Builds the pager and preview adapters from the same mYixinImages list and wires preview
     * clicks, then jumps both to mCurrentPosition.
     */
    private fun initView() {
        mPagerAdapter = ImageEditorPagerAdapter(this@ImageFactoryActivity, mYixinImages)
        mPagerAdapter?.setStickerChangedListener(ImageFactoryInitViewListener());
        mBinding?.imgsVp?.adapter = mPagerAdapter
        // Hides the edit toolbar if the starting page is a GIF.
        updateLayoutStateForGif()

        mBinding?.editTools?.setMusicFeature(mPostFeature)

        mPreviewAdapter = ImageEditorPreviewAdapter(mPostFeature).apply {
            setMediaList(mYixinImages)
            setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {

                override fun onClick(v: View, pos: Int, data: BaseViewHolderData) {
                    // viewType 0 is an image item: the pager jumps to it and any minimized AI task
                    // is reopened. viewType 1 is the add item, which opens the picker.
                    if (data.viewType == 0) {
                        mBinding?.imgsVp?.currentItem = pos

                        //尝试恢复最小化的任务
                        tryRestoreMinimizedTask(pos)
                    } else if (data.viewType == 1) {
                        Sdks.compFeedSdk.postLogHelper().clkMorePicEdit()
                        pickImage()
                    }
                }

                override fun onLongClick(v: View, pos: Int, data: BaseViewHolderData): Boolean {
                    return false
                }

            })
        }
        mBinding?.previewRecyclerView?.apply {
            layoutManager = LinearLayoutManager(
                this@ImageFactoryActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = mPreviewAdapter
            addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(this@ImageFactoryActivity, 8f),
                    true
                )
            )
        }

        // Position 0 is already the default for both widgets, so only a later start index needs
        // setting.
        if (mCurrentPosition > 0) {
            mBinding?.imgsVp?.currentItem = mCurrentPosition
            mPreviewAdapter?.setSelected(mCurrentPosition)
        }
    }

    /**
     * Null when the current page's view has not been built yet, so every tool action does nothing
     * in that case.
     */
    internal fun getCurIMGView(): IMGView? {
        return mPagerAdapter?.getView(mCurrentPosition)
    }

    /**
     * 是否有图片被编辑过
     */
    private val isEdit: Boolean
        get() {
            // True when any built page reports q(). Unbuilt pages count as unedited. mPagerAdapter
            // must already exist, so this cannot be read before initView.
            mYixinImages?.let {
                for (i in it.indices) {
                    mPagerAdapter!!.getView(i)?.let { imgView ->
                        if (imgView.q()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * 编辑过(或要求全部保存)以及需要旋转的图片另存为新文件,其余沿用原图
     */
    private fun buildImageList(saveAll: Boolean = false): ArrayList<YixinImage>? {
        // Returns null for a null or empty list. Otherwise the output has one entry per input, in
        // the same order.
        if (CollectionUtil.isEmpty(mYixinImages)) {
            return null
        }
        val imageList = ArrayList<YixinImage>()
        var view: IMGView?
        var path: String
        var image: YixinMedia
        var bitmap: Bitmap
        val size: Int = mYixinImages!!.size
        for (i in 0 until size) {
            image = mYixinImages!![i]
            path = image.path
            // No built view means no edits can exist, so only EXIF rotation can make a new file
            // necessary.
            view = mPagerAdapter!!.getView(i)
            if (view == null) {
                if (BitmapUtil.isNeedRotate(path)) {
                    // With a null bitmap, the image is loaded from path and rotated as needed.
                    bitmap = BitmapUtil.rotateBitmapInNeeded(null, path, null)
                    buildNewImg(imageList, i, image, path, bitmap)
                } else {
                    imageList.add(image.toYixinImage())
                }
                continue
            }

            // With saveAll, which saveDraft uses, every built page is re-rendered with I() even
            // when unedited.
            if (view.q() || saveAll) {
                bitmap = view.I(mPagerAdapter!!.getBitmap(path))
                buildNewImg(imageList, i, image, path, bitmap)
            } else {
                if (BitmapUtil.isNeedRotate(path)) {
                    bitmap = BitmapUtil.rotateBitmapInNeeded(null, path, null)
                    buildNewImg(imageList, i, image, path, bitmap)
                } else {
                    imageList.add(image.toYixinImage())
                }
            }
        }
        return imageList
    }

    /**
     * Writes bitmap to the user temp dir at quality 100. The name is built from TimeUtil.now() and
     * index i with the pattern from Util.d, and the suffix comes from the source path. A converted
     * copy of image with the new size, path and URI is appended.
     */
    private fun buildNewImg(
        imageList: ArrayList<YixinImage>,
        i: Int,
        image: YixinMedia,
        path: String,
        bitmap: Bitmap
    ) {
        val filename = String.format(
            Locale.CHINA,
            Util.d(""),
            TimeUtil.now(), i
        )
        val targetPath = GodLikeTargetDirCreatorHelper.getUserTempDir(
            AppProfile.getContext()
        ) + filename + SaveFrameUtil.getSuffix(path)
        FileUtil.copyToFile(bitmap, File(targetPath), 100)
        val img: YixinImage = image.toYixinImage()
        img.height = bitmap.height
        img.width = bitmap.width
        img.path = targetPath
        img.uri =
            GlPathToUriUtil.getUriByPath(
                targetPath,
                ContextProvider.getGlobalContext()
            )
        imageList.add(img)
    }

    /**
     * The rollback button is enabled as !view.r(). It is set once now, then again on every mosaic
     * update of this view.
     */
    private fun attachIMGPathListener(view: IMGView) {
        view.setIMGPathUpdateListener(object : IMGView.b_2 {
            override fun onMosaicUpdate(mode: IMGMode) {
                mBinding?.editTools?.setMosaicRollbackEnable(
                    !view.r()
                )
            }
        })
        mBinding?.editTools?.setMosaicRollbackEnable(
            !view.r()
        )
    }

    /**
     * Restores toolbar mode 0 and the preview list. The pager becomes slidable again only when a
     * current view exists.
     */
    private fun resetToolsMode() {
        mBinding?.editTools?.setMode(0)
        mBinding?.previewRecyclerView?.visibility = View.VISIBLE
        getCurIMGView()?.let { view ->
            view.setMode(IMGMode.NONE)
            view.setGestureEnable(false)
            mBinding?.imgsVp?.setSlidable(true)
        }
    }

    /**
     * Wires the toolbar, pager, tool, mosaic, crop, sticker and AI panel callbacks. Its last step
     * is to send the exposure events.
     */
    private fun initListener() {
        mBinding?.toolbar?.setNavigationOnClickListener {
            if (!tryInterceptBackPressed()) {
                // Coming from page 1, copied media files are cleared before leaving. onBackPressed
                // runs its checks again afterwards.
                if (mFromPage == 1) {
                    Sdks.serviceMediaSdk.mediaFileUtils()
                        .clearCopyFile(
                            Sdks.serviceMediaSdk.mediaFileUtils()
                                .yixinMediaToYixinImg(mYixinImages)
                        )
                }
                onBackPressed()
            }
        }
        // The next button and the toolbar finish click both pass through the pending-AI-task
        // check.
        mBinding?.editTools?.nextTv?.setOnClickListener { checkUnfinishedAiTask() }
        mBinding?.imgsVp?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Must update before updateLayoutStateForGif, which reads mCurrentPosition.
                mCurrentPosition = position
                updateLayoutStateForGif()
                mPreviewAdapter?.setSelected(mCurrentPosition)
            }
        })
        mBinding?.editTools?.let {
            it.setToolsClickListener(object : ImageEditOpLayout.ToolsClickListener {
                override fun onIconStickerClick() {
                    mBinding?.stickerPanel?.visibility = View.VISIBLE
                    mStickerIndex = 0
                }

                override fun onTextStickerClick() {
                    showTextEditDialog()
                }

                override fun onMusicDtoClick() {
                    showMusicEditFragment()
                }

                override fun onFinishClick() {
                    checkUnfinishedAiTask()
                }

                override fun onAiPlayClick() {
                    Sdks.compFeedSdk.postLogHelper().clkOtherAiTemplate()
                    showAiTemplate()
                }
            })
            it.setMosaicOpListener(object : ImageEditOpLayout.MosaicOpListener {
                override fun onMosaicClick() {
                    getCurIMGView()?.let { view ->
                        view.setMode(IMGMode.MOSAIC)
                        //记录进入前的马赛克数量,取消时复原用
                        mBackupMosaicSize = view.getMosaicSize()
                        // The toolbar modes used here are 2 for mosaic, 1 for crop and 0 after
                        // done or cancel. The pager is locked so strokes do not swipe pages.
                        mBinding?.editTools?.setMode(2)
                        mBinding?.previewRecyclerView?.visibility = View.GONE
                        mBinding?.editTools?.resetMosaicSize()
                        mBinding?.imgsVp?.setSlidable(false)
                        attachIMGPathListener(view)
                    }
                }

                override fun onMosaicSize(width: Float) {
                    getCurIMGView()?.let { view ->
                        view.setPenWidth(width)
                    }

                    DataReportHelper.getInstance().traceEvent(Util.d(""))
                }

                override fun onMosaicRollBack() {
                    getCurIMGView()?.let { view ->
                        if (!view.r()) {
                            view.P()
                        }
                    }
                }

                // Calls P() once per stroke added since entering: with 2 backed up and 5 now, it
                // calls P() 3 times. If the count did not grow, repeat runs zero times.
                override fun onMosaicCancel() {
                    resetToolsMode()
                    getCurIMGView()?.let { view ->
                        repeat(view.getMosaicSize() - mBackupMosaicSize) {
                            view.P()
                        }
                    }
                }

                override fun onMosaicDone() {
                    resetToolsMode()
                }
            })
        }
        mBinding?.editTools?.setCropperOpListener(object : ImageEditOpLayout.CropperOpListener {
            override fun onCropperClick() {
                getCurIMGView()?.let { view ->
                    view.setMode(IMGMode.CLIP)
                    view.setGestureEnable(true)
                    mBinding?.editTools?.setMode(1)
                    mBinding?.previewRecyclerView?.visibility = View.GONE
                    mBinding?.imgsVp?.setSlidable(false)
                }
            }

            override fun onCropperRotation() {
                getCurIMGView()?.let { view ->
                    view.m(true)
                }
                DataReportHelper.getInstance()
                    .setKeyAndValue(
                        Util.d(""),
                        Util.d("")
                    )
                    .traceEvent(Util.d(""))
            }

            // Cancel and done call different view methods, then restore the same toolbar, preview
            // and pager state.
            override fun onCropperCancel() {
                getCurIMGView()?.let { view ->
                    view.k()
                    view.setGestureEnable(false)
                    mBinding?.editTools?.setMode(0)
                    mBinding?.previewRecyclerView?.visibility = View.VISIBLE
                    mBinding?.imgsVp?.setSlidable(true)
                }
            }

            override fun onCropperDone() {
                getCurIMGView()?.let { view ->
                    view.l()
                    view.setGestureEnable(false)
                    mBinding?.editTools?.setMode(0)
                    mBinding?.previewRecyclerView?.visibility = View.VISIBLE
                    mBinding?.imgsVp?.setSlidable(true)
                    DataReportHelper.getInstance()
                        .setKeyAndValue(
                            Util.d(""),
                            Util.d("")
                        )
                        .traceEvent(Util.d(""))
                }
            }

            override fun onCropperRevert() {
                getCurIMGView()?.let { view ->
                    view.H()
                }

                DataReportHelper.getInstance()
                    .setKeyAndValue(
                        Util.d(""),
                        Util.d("")
                    )
                    .traceEvent(Util.d(""))
            }
        })

        // Page 3 uses the event sticker bags from the Intent; every other page uses mode 2.
        // StickerPanelListener receives the panel and this activity.
        mBinding?.stickerPanel?.apply {
            if (mFromPage == 3) {
                setFromPage(3)
                setHuoDongStickerBags(mStickerBagIds)
            } else {
                setFromPage(2)
            }
            setPanelClickListener(StickerPanelListener(this, this@ImageFactoryActivity))
            loadData()
        }

        mBinding?.editTools?.setFromPage(mFromPage)

        mBinding?.aiTemplatePanel?.mListener = (object : Listener {
            override fun onClose() {

            }

            // Requires a template with an ID and a current item that is a YixinImage. It opens the
            // AI page with request 108, whose result is handled in handleAIPostImage.
            override fun onSelectTemplate(position: Int, template: AiImageTemplate?) {
                if (template != null && template.id != null) {
                    (mYixinImages?.getOrNull(mCurrentPosition) as? YixinImage)?.let { yixinImage ->
                        lifecycleScope.launch {
                            val templateId = template.id ?: return@launch
                            Sdks.compFeedSdk.openAiPostImageForResult(
                                this@ImageFactoryActivity,
                                yixinImage,
                                templateId,
                                null,
                                108
                            )
                        }
                    }
                }
            }
        })
        expose()
    }

    /**
     * 处理 AI 生图页面返回的结果
     */
    private fun handleAIPostImage(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            val isTaskRelation =
                data.getBooleanExtra(Util.d(""), false)
            if (isTaskRelation) {
                val taskId = data.getStringExtra(Util.d(""))
                if (taskId != null) {
                    (mYixinImages?.getOrNull(mCurrentPosition) as? YixinImage)?.apply {
                        minimizedTaskId = taskId
                    }
                }
            } else {
                data.getParcelableExtra<YixinImage>(Util.d(""))
                    ?.let { image ->
                        mPreviewAdapter?.replaceImage(mCurrentPosition, image)
                        mPagerAdapter?.replaceImage(mCurrentPosition, image)
                    }
            }
        } else {
            (mYixinImages?.getOrNull(mCurrentPosition) as? YixinImage)?.apply {
                minimizedTaskId = null
            }
        }
    }

    companion object {
        /**
         * 活动入口传过来的 贴纸包列表
         */
        private const val EXTRA_HUODONG_STICKER_BAG_LIST: String = "extra_huodong_sticker_bag_list"
        private const val EXTRAS_CUR_INDEX: String = "extras_cur_index"
        /**
         * Used by pickImage to work out how many images may still be added.
         */
        private const val MAX_OFFSET: Int = 8

        /**
         * Clears translucent status, lays content out under the status bar, and enables drawing of
         * the bar backgrounds, which statusBarColor needs to take effect. The navigation bar is
         * set to black.
         */
        fun setSystemBarColor(activity: Activity, @ColorRes color: Int) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 内容延伸到状态栏下方
            val decorView = activity.window.decorView
            var systemUiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            systemUiFlag = systemUiFlag or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = systemUiFlag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色
            window.statusBarColor = ContextCompat.getColor(
                AppProfile.getContext(),
                color
            )
            // 导航栏设为黑色
            window.navigationBarColor = Color.BLACK
        }

        /**
         * Resets the shared param setter, then stores the images there, so each launch overwrites
         * the previous list. requestCode is also sent as an extra because finishImageEdit branches
         * on it.
         */
        private fun buildCommonIntent(context: Context?, imageFactoryParam: ImageFactoryParam): Intent {
            val intent = Intent(context, ImageFactoryActivity::class.java)
            intent.putExtra(Util.d(""), imageFactoryParam.requestCode)
            intent.putExtra(Util.d(""), imageFactoryParam.fromPage)
            intent.putExtra(Util.d(""), imageFactoryParam.postFeature)
            intent.putExtra(
                Util.d(""),
                imageFactoryParam.openPostFeedPage
            )
            intent.putExtra(Util.d(""), imageFactoryParam.musicId)
            intent.putExtra(Util.d(""), imageFactoryParam.curIndex)
            Sdks.serviceMediaSdk.imagePicker().getImageViewerParamSetter().reset()
            Sdks.serviceMediaSdk.imagePicker().getImageViewerParamSetter()
                .setYixinImages(imageFactoryParam.yixinImages)
            return intent

        }

        /**
         * Does nothing for a null activity or a null or empty image list, so the editor never
         * opens empty from here.
         */
        @JvmStatic
        fun startForResult(activity: Activity?, imageFactoryParam: ImageFactoryParam) {
            activity?.let {
                val yixinImages = imageFactoryParam.yixinImages
                if (!yixinImages.isNullOrEmpty()) {
                    activity.startActivityForResult(
                        buildCommonIntent(activity, imageFactoryParam),
                        imageFactoryParam.requestCode
                    )
                }
            }
        }

        /**
         * The same as the activity variant, but the result is delivered to the fragment, and the
         * fragment's context builds the Intent.
         */
        @JvmStatic
        fun startForResult(fragment: Fragment?, imageFactoryParam: ImageFactoryParam) {
            fragment?.let {
                val yixinImages = imageFactoryParam.yixinImages
                if (!yixinImages.isNullOrEmpty()) {
                    fragment.startActivityForResult(
                        buildCommonIntent(fragment.context, imageFactoryParam),
                        imageFactoryParam.requestCode
                    )
                }
            }
        }

    }

    /**
     * Swipe-back is off, so leaving always goes through onBackPressed's checks.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }


    /**
     * 20 is the picker request from pickImage, 37 is the post page, and 108 is the AI image page.
     * Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20) {
            handlePickImage(resultCode, data)
        } else if (requestCode == 37) {
            handlePostFeedPageResult(resultCode, data)
        } else if (requestCode == 108) {
            handleAIPostImage(resultCode, data)
        }
    }

    /**
     * RESULT_OK passes the post page result through and ends the flow. Otherwise the GIF shortcut
     * case finishes, since there is nothing to edit, and any other case keeps the returned draft
     * for the next post or draft save.
     */
    private fun handlePostFeedPageResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
            EventbusUtil.post(OnLynxFinishEvent(Util.d("")))
        } else {
            if (1 == mFromPage && isAllGifDataSelected(mYixinImages)) {
                finish()
            } else {
                tempFeedDraft = data?.getParcelableExtra<FeedDraftEntity>(Util.d(""))
            }
        }
    }

    /**
     * Appends the picked images to both adapters; an empty or missing list changes nothing.
     */
    private fun handlePickImage(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val images =
                data?.getSerializableExtra(Util.d("")) as ArrayList<YixinImage>?
            if (!images.isNullOrEmpty()) {
                mPreviewAdapter?.appendImage(images)
                mPagerAdapter?.appendData(images)
            }
        }
    }

    /**
     * The preview count includes the add item. With 3 images the count is 4, so maxPickSize is 1 +
     * 8 - 3 = 6.
     */
    private fun pickImage() {
        val currentImageSize = mPreviewAdapter?.itemCount ?: 0
        // 预览列表中含一个添加项,不计入已选图片
        val maxPickSize = 1 + MAX_OFFSET - (currentImageSize - 1)
        DefaultImagePickerOption.getInstance().run {
            setCrop(true)
            setShowCamera(false)
            setPickType(ImagePickerOption.PickType.Image)
            setMultiMode(true)
            setSelectCompatible(false)
            setForEditPost(true)
            setSelectMax(maxPickSize)
            setFromType(3)
            setToType(4)
            // The activity itself receives the result under request 20.
            Sdks.serviceMediaSdk.imagePickerLauncher().selectImageSecondTime(
                this@ImageFactoryActivity,
                20,
                this
            )
        }
    }

    /**
     * Hides the fragment, shows the name, and plays the chosen music. Its ID becomes the one used
     * for results and drafts.
     */
    override fun onMusicEditDone(musicEntity: MusicEntity) {
        hideMusicEditFragment()
        tryUpdateMusicName(musicEntity)
        startMusicPlayer(musicEntity)
        mMusicId = musicEntity?.id
    }

    /**
     * mMusicId is left as it was; the entity passed back is only played again.
     */
    override fun onMusicEditCancel(musicEntity: MusicEntity) {
        hideMusicEditFragment()
        startMusicPlayer(musicEntity)
    }

    override fun onMusicSelected(musicEntity: MusicEntity) {
        startMusicPlayer(musicEntity)
    }

    /**
     * Only a visible fragment is asked, and its own interceptOnBackPressed decides whether the
     * press is consumed.
     */
    private fun tryHideMusicEditFragment(): Boolean {
        return if (mMusicEditFragment != null && !(mMusicEditFragment as Fragment).isHidden) {
            mMusicEditFragment!!.interceptOnBackPressed()
        } else false
    }

    /**
     * The first call creates the fragment for the current music ID, registers this activity as
     * callback, and puts it in the container; later calls only show it. Current music is
     * re-applied and a show is logged each time.
     */
    private fun showMusicEditFragment() {
        if (mMusicEditFragment == null) {
            val fragment =
                Sdks.serviceMusicSdk.newVideoMusicEditFragment(true, mMusicId)
            mMusicEditFragment = fragment
            fragment!!.setCallback(this)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mMusicEditFragment as Fragment)
                .commitNowAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(mMusicEditFragment as Fragment)
                .commitNowAllowingStateLoss()
        }
        mMusicEditFragment?.run {
            initCurrentMusic()
            logOnShow()
        }
    }

    /**
     * Checks on IO whether the agreement was already shown. If not, the panel opens only after the
     * user agrees; an exception while building or showing the dialog is printed and the panel
     * stays closed.
     */
    private fun showAiTemplate() {
        lifecycleScope.launch {
            val hasShowAiAgreement = withContext(Dispatchers.IO) {
                hasShowAiAgreement()
            }
            if (!hasShowAiAgreement) {
                try {
                    val dialog = AiPostAgreementDialog(this@ImageFactoryActivity)
                    dialog.onAgree = {
                        mBinding?.aiTemplatePanel?.show(mSquareId)
                    }
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mBinding?.aiTemplatePanel?.show(mSquareId)
            }
        }
    }

    private fun showTextEditDialog() {
        val textDialog = getTextDialog()
        textDialog.setTextEditCallback(object : TextEditCallback {
            override fun onText(text: IMGText) {
                onAddTextSticker(text)
            }

        })
        // A null text opens the dialog empty, for a new sticker.
        textDialog.setIMGText(null)
        textDialog.show()
    }

    /**
     * Adds the text to the current page with 0 as first argument. Tapping the sticker later
     * reopens the dialog for that sticker.
     */
    private fun onAddTextSticker(text: IMGText) {
        getCurIMGView()?.i(
            0,
            text,
            object : IMGStickerTextView.a_2 {
                override fun onTextClick(text: IMGText, view: IMGStickerTextView) {
                    onTextStickerClick(text, view)
                }
            }
        )

    }

    private fun onTextStickerClick(text: IMGText, view: IMGStickerTextView) {
        val textDialog = getTextDialog()
        // The sticker view itself becomes the callback, so edited text goes back to the tapped
        // sticker and no new one is added.
        textDialog.setTextEditCallback(view)
        textDialog.setIMGText(text)
        textDialog.show()
    }

    private fun getTextDialog(): DialogVideoEditorTextPanel {
        if (mTextDialog == null) {
            mTextDialog = DialogVideoEditorTextPanel(
                this,
                2
            )
        }
        return mTextDialog!!
    }

    private fun updateLayoutStateForGif() {
        mYixinImages?.let {
            // Guards against an index past the end, so nothing changes then.
            if (it.size > mCurrentPosition) {
                val media = it[mCurrentPosition]
                if (ImageEditorPagerAdapter.isGifType(media)) {
                    mBinding?.editTools?.visibility = View.GONE
                } else {
                    mBinding?.editTools?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 暂存
     */
    private fun saveDraft(): Observable<FeedDraftEntity?> {
        mBinding?.editTools?.forceFinishCropInCropIfNeed()
        stickCurrentView()
        return Rx2Creator
            .createObservable(Callable { buildImageList(true) })
            .map{
                // Reusing the draft from the post page keeps its identity, so saving updates that
                // draft.
                val feedDraft: FeedDraftEntity? = if (tempFeedDraft != null) {
                    tempFeedDraft!!.draftMedias = it
                    tempFeedDraft!!.setUpdateTime(System.currentTimeMillis())
                    tempFeedDraft!!.setCategory(0)
                    tempFeedDraft!!
                } else FeedDraftEntity.buildDraftEntity(
                    2,
                    it,
                    true,
                    null,
                    null,
                    null,
                    null
                )?.apply {
                    setUpdateTime(System.currentTimeMillis())
                    setCategory(0)
                    uid = RepoHelper.getUid()
                    buildContentBeforeStore()
                }
                val musicEntity = Sdks.serviceMusicSdk
                    .getMusicRepo()
                    ?.getMusicEntityById(mMusicId)
                musicEntity?.let {
                    val feedContentBodyMusicDto = FeedContentBodyMusicDto().apply {
                        id = it.id
                        url = it.url
                        name = it.name
                        type = Util.d("")
                    }
                    feedDraft?.buildMusicDto2FeedContent(feedContentBodyMusicDto)
                }
                // May be null when buildDraftEntity returns null; the music step above then does
                // nothing.
                feedDraft
            }
            .subscribeOn(Schedulers.io())
    }



    /**
     * Returns RESULT_OK with the images in a bundle and the music ID. On failure the dialog closes
     * and the activity stays open.
     */
    private fun updateImageAsync() {
        DialogMaker.showLoadingDialog(this@ImageFactoryActivity)
        stickCurrentView()
        val b = Rx2Creator
            .createObservable { updateImageTask() }
            .compose(Rx2Schedulers.observableIoToMain<ArrayList<YixinImage>?>())
            .subscribe(
                { yixinImages: ArrayList<YixinImage>? ->
                    DialogMaker.dismissProgressDialog()
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        Util.d(""),
                        yixinImages
                    )
                    intent.putExtras(bundle)
                    intent.putExtra(
                        Util.d(""),
                        mMusicId
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                },
                { throwable: Throwable ->
                    DialogMaker.dismissProgressDialog()
                    throwable.printStackTrace()
                })
        mCompositeDisposable.add(b)
    }

    @WorkerThread
    private fun updateImageTask(): ArrayList<YixinImage>? {
        // buildImageList decodes and writes files, so it must run off the main thread.
        return buildImageList()
    }

    private fun stickCurrentView() {
        // Only the current page gets K(), and always before the image list is built.
        getCurIMGView()?.K()
    }

    /**
     * 保存编辑后的图片并返回结果
     */
    private fun setResult() {
        DialogMaker.showLoadingDialog(this@ImageFactoryActivity)
        stickCurrentView()
        val b:Disposable = Rx2Creator
            .createObservable { buildImageList() }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    DialogMaker.dismissProgressDialog()
                    if (mOpenPostFeedPage) {
                        // A null list becomes an empty one, so the post page always gets a
                        // non-null list.
                        val images = it?.toList()?.filterNotNull()
                        Sdks.compFeedSdk.startPostImage(
                            this@ImageFactoryActivity,
                            images ?: emptyList<YixinImage>(), mMusicId, tempFeedDraft
                        )
                    } else {
                        val data = Intent()
                        data.putExtra(Util.d(""), it)
                        data.putExtra(Util.d(""), mMusicId)
                        data.putExtra(
                            Util.d(""),
                            Util.d("")
                        )
                        setResult(1, data)
                        finish()
                    }
                }, {
                    DialogMaker.dismissProgressDialog()
                    it.printStackTrace()
                    ToastUtil.showToast(this@ImageFactoryActivity, Util.d(""))
                }
            )
        mCompositeDisposable.add(b)
    }
}
