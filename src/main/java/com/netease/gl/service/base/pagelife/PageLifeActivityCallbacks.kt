/*
 * Forwards activity lifecycle events to PageLifeManager and attaches the shared fragment callbacks
 * to each FragmentActivity as it is created. On start, resume, pause, stop and destroy it builds a
 * key from the activity's toString() and the state. It calls onState only when callbackMap holds
 * that key. Creation and instance saving are not forwarded.
 */
package com.netease.gl.service.base.pagelife

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.netease.gl.service.base.pagelife.PageLifeManager.PageLifeState
import kotlin.jvm.internal.Ref

// Registered callbacks are keyed by the page's toString() followed by the lifecycle state.
internal class PageLifeActivityCallbacks(
    private val fragmentCallback: Ref.ObjectRef<PageLifeFragmentCallbacks>
) : Application.ActivityLifecycleCallbacks {
    /**
     * The ref's element is read here rather than at construction, so it can be assigned later, as
     * long as that happens before an activity is created. Passing true also covers fragments
     * nested in other fragments, and other activity types get no fragment tracking.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)
            ?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentCallback.element,true)
    }

    override fun onActivityStarted(activity: Activity) {
        with(PageLifeManager) {
            callbackMap.also {
                // Example: an activity keyed as MainActivity@1a2b plus the state text never
                // matches a recreated instance.
                if (it.containsKey(activity.toString() + PageLifeState.OnStart)){
                    PageLifeManager.onState(activity, PageLifeState.OnStart)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(activity.toString() + PageLifeState.OnResume)){
                    PageLifeManager.onState(activity, PageLifeState.OnResume)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(activity.toString() + PageLifeState.OnPause)){
                    PageLifeManager.onState(activity, PageLifeState.OnPause)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(activity.toString() + PageLifeState.OnStop)){
                    PageLifeManager.onState(activity, PageLifeState.OnStop)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(activity.toString() +PageLifeState.OnDestroy)){
                    PageLifeManager.onState(activity, PageLifeState.OnDestroy)
                }
            }
            // Comes after the OnDestroy dispatch, so destroy listeners still run first.
            unregisterPageLifStateChanged(activity)
        }
    }

}
