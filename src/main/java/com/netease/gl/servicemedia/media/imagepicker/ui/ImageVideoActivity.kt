package com.netease.gl.servicemedia.media.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.databinding.ActivityImageVideoGridBinding
import com.netease.gl.servicemedia.media.imagepicker.viewmodel.MediaGridViewModel
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

/**
 * Single-page picker screen that hosts one picker fragment in a non-swipeable pager. It waits for
 * a permission before building its views, routes back presses through an optional discard dialog,
 * and either forwards activity results to the fragment or ends itself with them.
 */
class ImageVideoActivity : LogSwipeBackActivity(), MediaGridCallback {

    // 外部传入的参数
    private val openPostFeedPage by lazy { intent.getBooleanExtra(Util.d(""), false) }
    private val pickerBottomTab by lazy { intent.getBooleanExtra(Util.d(""), false) }
    /**
     * Chooses which fragment getItem creates: ImagePickerFragment when true, otherwise
     * VideoPickerFragment.
     */
    private val onlyPickImage by lazy { intent.getBooleanExtra(Util.d(""), false) }
    /**
     * 16dp converted to pixels and used as both width and height of the folder arrow; for example,
     * at density 3.0 this gives a 48px square.
     */
    private val arrowSize by lazy { DisplayUtil.dip2px(this, 16.0f) }
    private val upArrowDrawable by lazy { ContextCompat.getDrawable(this, R.drawable.ic_image_folder_arrow_up) }
    private val downArrowDrawable by lazy { ContextCompat.getDrawable(this, R.drawable.ic_image_folder_arrow_down) }

    /**
     * Assigned in onCreate by setContentView, so the click listener and folder callbacks must not
     * run before onCreate has finished.
     */
    private lateinit var mBinding: ActivityImageVideoGridBinding
    private val viewModel by lazy {
        ViewModelProvider(this).get(MediaGridViewModel::class.java)
    }
    /**
     * Guards initView so that the permission callback and onResume can both call init without
     * attaching the adapter or listeners twice.
     */
    private var initWithPermission = false
    private val pickerPagerAdapter = PickerPageAdapter()

    /**
     * Stays null until the pager has set a primary item, which happens only after initView
     * attaches the adapter; until then, back presses and results are handled without a fragment.
     */
    val currentFragment: PickerFragment?
        get() = pickerPagerAdapter.currentPickerFragment

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Drops null views and taps that Utils.isFastClick rejects.
            if (v != null && !Utils.isFastClick()) {
                if (v == mBinding.ivClose) {
                    checkBackAction()
                } else if (v == mBinding.tvFolderName) {
                    currentFragment?.popUpMediaFolderList()
                } else if (v == mBinding.tvSendText) {
                    // The text-input screen is started with request code 105, which is not one of
                    // the codes handleActivityResult passes on when no fragment exists.
                    Sdks.compFeedSdk.clkChooseMaterialType(2)
                    Sdks.compFeedSdk
                            .startPostTextInputActivity(
                                    this@ImageVideoActivity,
                                    105,
                                    openPostFeedPage
                            )
                } else if (v == mBinding.tvCamera) {
                    Sdks.compFeedSdk.clkChooseMaterialType(3)
                    postFeedFromCamera()
                }
            }
        }
    }

    /**
     * Serves exactly one page, and only that page is resumed.
     */
    inner class PickerPageAdapter : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var currentPickerFragment: PickerFragment? = null

        /**
         * Builds a new fragment on each call and passes it openPostFeedPage and this adapter's
         * hashCode through its arguments.
         */
        override fun getItem(position: Int): Fragment {
            return if (onlyPickImage) {
                ImagePickerFragment()
            } else {
                VideoPickerFragment()
            }.apply {
                arguments = Bundle().apply {
                    putBoolean(Util.d(""), openPostFeedPage)
                    putInt(Util.d(""), this@PickerPageAdapter.hashCode())
                }
            }
        }

        override fun getCount(): Int {
            return 1
        }

        /**
         * This is the only place currentPickerFragment is set, and it is never cleared afterwards.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, fragmentObject: Any) {
            super.setPrimaryItem(container, position, fragmentObject)
            if (fragmentObject is PickerFragment) {
                currentPickerFragment = fragmentObject
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    /**
     * The activity manager is told after super.finish(), so it sees the activity only once the
     * activity is already finishing.
     */
    override fun finish() {
        super.finish()
        BaseActivityManager.getInstance().onActivityFinish(this)
    }

    /**
     * With swipe-back turned off, the only way out is back or close, and both go through
     * checkBackAction.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        checkBackAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar and navigation bar are set up before super.onCreate and setContentView.
        StatusbarHelper.setStatusBarColor(this, resources.getColor(R.color.transparent), false)
        val window = window
        initNavigationBar(window)
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_video_grid)
        // Read only on a fresh start; on recreation, the value stored in the ViewModel, which
        // survives configuration changes, is kept.
        if (savedInstanceState == null) {
            viewModel.srcPickerOption = intent.getSerializableExtra(Util.d("")) as ImagePickerOption?
        }
        // Only the close button works before permission is granted; the folder, camera and text
        // listeners are attached later in initView.
        injectPermissionCheck()
        mBinding.ivClose.setOnClickListener(clickListener)
    }

    /**
     * A folder that can be shown gets the down arrow, otherwise the arrow is removed; a null name
     * falls back to a default text.
     */
    override fun onCurrentFolderChanged(name: String?, showFolder: Boolean) {
        // 通知更换Title
        if (showFolder) {
            this.setFolderArrowDirection(false)
        } else {
            this.hidePickerFolderArrow()
        }
        mBinding.tvFolderName.text = name ?: Util.d("");
    }

    override fun onFolderDismiss() {
        super.onFolderDismiss()
        this.setFolderArrowDirection(false)
        mBinding.ivClose.visibility = View.VISIBLE
    }

    /**
     * While the folder list is open, the arrow points up and the close button is hidden;
     * onFolderDismiss reverses both changes.
     */
    override fun onFolderShow() {
        super.onFolderShow()
        this.setFolderArrowDirection(true)
        mBinding.ivClose.visibility = View.GONE
    }

    /**
     * Checks the permission again on every resume, so a grant made while this screen was in the
     * background still builds the views; init ignores repeat calls.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Util.d("")) == PackageManager.PERMISSION_GRANTED) {
            init()
        }
    }

    /**
     * A discard dialog appears only when the current fragment has at least one selected item and
     * openPostFeedPage is true. Its left action sets RESULT_CANCELED, tells the fragment and
     * leaves; its right action only closes the dialog.
     */
    private fun checkBackAction() {
        val fragment = currentFragment
        var hasChoose = false
        if (null != fragment) {
            val config = PickerSetting.of(fragment.mPickerFragmentId)
            hasChoose = config.selectedList.isNotEmpty()
        }
        if (hasChoose && openPostFeedPage) {
            val dialog = CommonDialog(this)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(Util.d("")) { v: View? ->
                dialog.dismiss()
                setResult(Activity.RESULT_CANCELED)
                currentFragment?.onPressBack()
                // Calls the activity's own super.onBackPressed, not this override, so the check
                // does not run again.
                super.onBackPressed()
            }
            dialog.setRightAction(Util.d(""), R.color.color_4C97F0) { v: View? -> dialog.dismiss() }
            dialog.show()
        } else {
            currentFragment?.onPressBack()
            super.onBackPressed()
        }
    }

    private fun init() {
        if (!initWithPermission) {
            initWithPermission = true
            initView()
        }
    }

    private fun initNavigationBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later, this stops the system from adding a contrast scrim over the
            // solid black bar set below.
            window.isNavigationBarContrastEnforced = false
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.BLACK
    }

    private fun initView() {
        // The exposure event is logged only when the bottom tabs start out visible.
        mBinding.llBottomTabs.visibility = if (pickerBottomTab) View.VISIBLE else View.GONE
        // Paging is turned off because there is only one page.
        mBinding.pickerPager.slidable = false
        mBinding.pickerPager.adapter = pickerPagerAdapter
        mBinding.tvFolderName.setOnClickListener(clickListener)
        mBinding.tvCamera.setOnClickListener(clickListener)
        mBinding.tvSendText.setOnClickListener(clickListener)
        if (mBinding.llBottomTabs.visibility == View.VISIBLE) {
            Sdks.compFeedSdk.expMaterialType()
        }
    }

    private fun injectPermissionCheck() {
        GLPermissionManager.get().inject(this)
                .request(object : SimpleResultCall() {
                    override fun granted() {
                        init()
                    }

                    // A denial shows only a toast; the pager is not built, but onResume can still
                    // build it later if the permission is granted.
                    override fun denied(never: Boolean) {
                        Toast.makeText(AppProfile.getContext(), Util.d(""), Toast.LENGTH_SHORT)
                                .show()
                    }
                }, PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce12))
                        .build())
    }

    private fun postFeedFromCamera() {
        // If the check returns true, the short-video screen starts right away with request code
        // 1001; the same launch is also given to the check as a callback.
        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(this, true,
                        MediaPermissionExplainUtil.getExplain(1)) {
                    Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(this@ImageVideoActivity,
                            1001,
                            false,
                            openPostFeedPage, null)
                }) {
            Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(this, 1001, false, openPostFeedPage, null)
        }
    }

    private fun setFolderArrowDirection(isUp: Boolean) {
        val arrowDrawable = if (isUp) upArrowDrawable else downArrowDrawable
        // setCompoundDrawablesRelative uses the drawable's bounds as they are, so without this
        // call the arrow would have zero size.
        arrowDrawable?.setBounds(0, 0, arrowSize, arrowSize)
        mBinding.tvFolderName.setCompoundDrawablesRelative(null, null, arrowDrawable, null)
    }

    /**
     * When a fragment exists, it gets every result. Otherwise the activity ends with the result
     * only for request codes 20, 57 and 1003, when the result code is neither RESULT_CANCELED nor
     * 1005. For example, 1003 with RESULT_OK sets that result and finishes; 1003 with 1005, or
     * code 105, does nothing.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = this.currentFragment
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else {
            LogUtil.d(Util.d(""), Util.d("") + requestCode + Util.d("") + resultCode)
            if (resultCode != Activity.RESULT_CANCELED && resultCode != 1005) {
                if (requestCode == 20 || requestCode == 57 || requestCode == 1003) {
                    this.setResult(resultCode, data)
                    finish()
                }
            }
        }
    }

    private fun hidePickerFolderArrow() {
        mBinding.tvFolderName.setCompoundDrawablesRelative(null, null, null, null)
    }

    /**
     * When pickerBottomTab is set, the bottom tabs are shown only while the current fragment's
     * selection is empty, and a null list counts as empty; if there is no fragment yet, visibility
     * is left unchanged.
     */
    fun updateNextBtnState(configType: PickerSetting.ConfigType) {
        val fragment = this.currentFragment
        if (pickerBottomTab) {
            if (fragment != null) {
                val config = PickerSetting.of(fragment.mPickerFragmentId)
                val noChoose = config.selectedList?.isEmpty() ?: true
                // 未选择任何内容时才显示底部操作栏
                mBinding.llBottomTabs.visibility = if (noChoose) View.VISIBLE else View.GONE
            }
        }
    }
}
