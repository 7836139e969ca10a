/*
 * Passes data to a Lynx-based circle component through LiveData. Auth flags come from circle
 * events, role entities come from two role LiveData sources on the view model, and view-visibility
 * events come from EventBus. init sets up the EventBus registration and all three observers, and
 * onDestroy removes each of them again.
 */
package com.netease.gl.compfeed.circle2025.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.rn.lynx.event.OnLynxViewVisibleChangeEvent
import com.netease.gl.serviceim.business.game.model.RoleEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// LYNX
class LynxLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    /**
     * Carries the auth flag from each LoadDataWithAuthEvent.
     */
    private val _onAuthChangeLd = MutableLiveData<Boolean>()
    private val circleEventObserver = Observer<CircleEvent> {
        when (it) {
            is LoadDataWithAuthEvent -> {
                _onAuthChangeLd.postValue(it.auth)
            }
        }
    }

    var viewModel: CircleComponentViewModel? = null
        private set

    override fun init(componentViewModel: CircleComponentViewModel?) {
        EventbusUtil.register(this)
        viewModel = componentViewModel
        viewModel?.circleEvent()?.observeForever(circleEventObserver)
        // roleLd and roleWithAppKeyLd feed the same observer, so _roleEntityLd holds whichever of
        // the two emitted last.
        viewModel?.roleLd?.observeForever(roleObserver)
        viewModel?.roleWithAppKeyLd?.observeForever(roleObserver)
    }

    /**
     * Declared after init, but property initializers run when the object is built, so this
     * observer exists before init is called.
     */
    private val roleObserver = Observer<RoleEntity> {
        _roleEntityLd.postValue(it)
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    fun onAuthChangeLd(): LiveData<Boolean> = _onAuthChangeLd

    /**
     * This is the only place that reverses init. The EventBus registration and all three observers
     * are removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        viewModel?.circleEvent()?.removeObserver(circleEventObserver)
        viewModel?.roleLd?.removeObserver(roleObserver)
        viewModel?.roleWithAppKeyLd?.removeObserver(roleObserver)
    }

    private val _onLynxViewVisibleChangeEvent = MutableLiveData<OnLynxViewVisibleChangeEvent>()

    fun onLynxViewVisibleChangeEvent(): LiveData<OnLynxViewVisibleChangeEvent> = _onLynxViewVisibleChangeEvent

    private val _roleEntityLd = MutableLiveData<RoleEntity>()

    fun roleEntityLd(): LiveData<RoleEntity> = _roleEntityLd

    /**
     * postValue hands the event to observers on a later main-loop pass. If several events arrive
     * before that pass, observers see only the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnLynxViewVisibleChangeEvent) {
        _onLynxViewVisibleChangeEvent.postValue(event)
    }

}
