/*
 * Base for the header of a circle page. It reads the square id from its arguments, builds page
 * params into a GameDetailViewModel shared through the parent fragment, and hands matching config
 * to subclasses through updateCircleConfig. Setup happens in two steps. onCreate stamps the
 * weekday, picks the component view model and links the role LiveData. onActivityCreated reads the
 * arguments, attaches observers and registers for EventBus. A bind-role change from EventBus is
 * applied at once when the fragment is visible. Otherwise it waits in bindRoleUpdatePair until the
 * fragment becomes visible or a request-code 1 activity result comes back OK.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.NormalComponentViewModel
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.model.MutablePair
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.event.UpdateGameCircleHeaderEvent
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.xcrash.Util
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CircleHeaderBaseFragment : GLFragment(), ICircleComponentContainer {

    companion object {

        // Simple name of the companion object's class
        val TAG: String = javaClass.simpleName

        /**
         * Both values go under keys from Util.d; initArguments reads the square id back with the
         * same key.
         */
        fun createArguments(squareId: String, autoSign: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putBoolean(Util.d(""), autoSign)
            return bundle
        }
    }

    /**
     * Stays empty until initArguments runs; config blocks whose id differs from it are ignored.
     */
    var mSquareId = ""

    lateinit var componentViewModel: CircleComponentViewModel

    // first: a bind-role refresh is pending, second: id of the newly bound role
    private val bindRoleUpdatePair = MutablePair<Boolean, String?>(false, null)

    val feedTabViewModel: FeedFragmentViewModel by lazy {
        getSharedViewModel(FeedFragmentViewModel::class.java)
    }

    /**
     * Scoped to the parent fragment, so siblings under that parent share one instance; first
     * access throws if this fragment has no parent.
     */
    val viewModel: GameDetailViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(GameDetailViewModel::class.java)
    }

    /**
     * Null when no ICircleTabOwner is found, so every use goes through ?.; the lookup happens
     * once, on first access.
     */
    val videoTaskCircleHelper: VideoTaskCircleHelper? by lazy {
        ICircleTabOwner.findOrNull(this)?.getVideoTaskCircleHelper()
    }

    // Day of week at which the app info was last fetched, -1 before onCreate
    private var dayOfGetAppInfo = -1

    override fun gameDetailViewModel(): GameDetailViewModel {
        return viewModel
    }

    override fun videoTaskCircleHelper(): VideoTaskCircleHelper? {
        return videoTaskCircleHelper
    }

    /**
     * Sends the stored role id, which may be null, to the view model, then clears both fields so
     * the same change is not applied twice.
     */
    private fun updateUserBindRoleIfNeed() {
        viewModel.checkUserBindRole(bindRoleUpdatePair.second)
        bindRoleUpdatePair.first = false
        bindRoleUpdatePair.second = null
    }

    /**
     * Must run before initViewModel so mSquareId is set when config blocks are filtered by id.
     */
    fun initArguments() {
        val arguments = arguments
        mSquareId = arguments?.getString(Util.d("")) ?: ""
        val record = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)
        // A missing cache record makes record?.type null, so it takes the else branch.
        val type = if (record?.type == Util.d("")) Util.d("") else Util.d("")
        val params = CirclePageExtras.Params.build(mSquareId, type)
        viewModel.setParams(params)
    }

    @CallSuper
    open fun initViewModel() {
        // Each emission for this square reruns updateCircleConfig with the view model's current
        // square record and game info.
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner, Observer<Pair<AppConfigEntity?, Boolean>> { it ->
            val appConfig = it.first
            if (appConfig != null && appConfig.id == mSquareId) {
                // A null second value counts as no game cache, so the game status is checked.
                val hasGameCache = it.second != null && it.second
                updateCircleConfig(appConfig, viewModel.squareRecord, viewModel.gameInfo)
                if (!hasGameCache) {
                    viewModel.checkGameStatus(appConfig)
                }
                if (!it.second) {
                    videoTaskCircleHelper?.reloadTaskIfNoData()
                }
            }
        })
        componentViewModel.circleEvent().observe(viewLifecycleOwner, Observer { event ->
            if (event is OnForegroundCircleEvent) {
                // Reloads only once a stamp exists and the weekday has changed. For example, stamp
                // 2 and a foreground event on weekday 3 reloads and restamps 3; a second event on
                // the same day does nothing.
                if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    videoTaskCircleHelper?.reloadTaskIfNeeded()
                    dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                }
            }
        })
    }

    abstract fun updateCircleConfig(appConfig: AppConfigEntity, squareRecord: SquareRecord?, gameInfo: GameInfoEntity?)
    open fun onHeaderKingKongExpandStateChanged(expend: Boolean) {}

    /**
     * The square type is reset to 0 before every cache load and data load.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        viewModel.setSquareType(0)
        viewModel.loadSquareCache()
        viewModel.loadData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before initViewModel so the observers filter against the real square id.
        initArguments()
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        // Paired with the unregister in onDestroyView.
        EventbusUtil.register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 applies a pending role change.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            updateUserBindRoleIfNeed()
        }
    }

    override fun onAuth() {
        super.onAuth()
        videoTaskCircleHelper?.onAuth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val parentFragment = parentFragment
        val circelTabFragment = if (parentFragment is CircleTabFragment) parentFragment else null
        // Reuses the parent CircleTabFragment's component view model when there is one. Otherwise
        // this fragment gets its own instance, and postEmptyValue is called on it.
        componentViewModel = circelTabFragment?.getViewModel(NormalComponentViewModel::class.java)
                ?: getViewModel(NormalComponentViewModel::class.java).also { it.postEmptyValue() }
        // Touching viewModel here creates it through requireParentFragment, so the component model
        // and this header read the same role LiveData.
        componentViewModel.roleLd = viewModel.roleLd
        componentViewModel.roleWithAppKeyLd = viewModel.roleWithAppKeyLd
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateGameCircleHeaderEvent?) {
        if (event != null) {
            viewModel.getConfigBlockLd().value?.first?.let {
                viewModel.checkGameStatus(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        // The id is stored even while hidden; a null event or bindingRole stores null. A later
        // event overwrites it, so only the latest change is applied.
        bindRoleUpdatePair.second = if (event != null && event.bindingRole != null) event.bindingRole!!.roleId else null
        if (isFragmentVisible) {
            updateUserBindRoleIfNeed()
        } else {
            bindRoleUpdatePair.first = true
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible && bindRoleUpdatePair.first) {
            updateUserBindRoleIfNeed()
        }
    }

    /**
     * Marks the fixed-entry click before opening the drawer with the current context.
     */
    open fun openCircleSidebar() {
        GLCircleDrawerHelper.isClickedFixedEntry = true
        GLCircleDrawerHelper.openDrawer(context)
    }

}
