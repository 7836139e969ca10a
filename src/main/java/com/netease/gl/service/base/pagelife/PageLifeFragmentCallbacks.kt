/*
 * Forwards fragment lifecycle events to PageLifeManager in the same way as the activity callbacks.
 * For start, resume, pause, stop and destroy it looks up the fragment's toString() plus the state
 * in callbackMap, and calls onState only when the key is found. The activity callbacks attach one
 * instance to each FragmentActivity's manager, nested fragments included. Creation goes only to
 * the superclass.
 */
package com.netease.gl.service.base.pagelife

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.service.base.pagelife.PageLifeManager.PageLifeState

// Registered callbacks are keyed by the page's toString() followed by the lifecycle state.
internal class PageLifeFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks(){
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        with(PageLifeManager) {
            callbackMap.also {
                // Fragment.toString includes per-instance identity, so each fragment instance must
                // register on its own.
                if (it.containsKey(f.toString() + PageLifeState.OnStart)){
                    PageLifeManager.onState(f, PageLifeState.OnStart)
                }
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(f.toString() + PageLifeState.OnResume)){
                    PageLifeManager.onState(f, PageLifeState.OnResume)
                }
            }
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(f.toString() + PageLifeState.OnStop)){
                    PageLifeManager.onState(f, PageLifeState.OnStop)
                }
            }
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(f.toString() + PageLifeState.OnPause)){
                    PageLifeManager.onState(f, PageLifeState.OnPause)
                }
            }
        }

    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        with(PageLifeManager) {
            callbackMap.also {
                if (it.containsKey(f.toString() + PageLifeState.OnDestroy)){
                    PageLifeManager.onState(f, PageLifeState.OnDestroy)
                }
            }
            // Once the host activity is finishing, the shared instance detaches from this manager.
            // A recreated activity keeps it attached.
            if (f.activity?.isFinishing == true) fm.unregisterFragmentLifecycleCallbacks(this@PageLifeFragmentCallbacks)
            // Runs after the destroy dispatch, so the fragment's OnDestroy listener fires before
            // its registrations are dropped.
            unregisterPageLifStateChanged(f)
        }

    }
}
