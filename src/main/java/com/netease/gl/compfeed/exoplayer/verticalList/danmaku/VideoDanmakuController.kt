package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.FunctionAdapter

class VideoDanmakuController {
    /**
     * This is an inner class so that run can call openSettingsDialog on the enclosing controller.
     */
    inner class StSettingsTask : Runnable {
        override fun run() {
            openSettingsDialog()
        }
    }

    // Wraps a function as an Observer; two wrappers are equal when they wrap the same function.
    class StObserveExtension3(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Equality follows the wrapped function, so a fresh wrapper around the same function
            // matches an observer registered earlier and can be found for removal. Any other
            // observer type is never equal.
            return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        }

        override fun hashCode(): Int {
            // Must stay consistent with equals: wrappers of the same function give the same hash.
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    // Producers backing the activity-scoped view models.
    class StActivityCallback1(val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws IllegalStateException while the fragment is detached, so this
            // may run only after attachment. Fragments in the same activity share this store.
            return fragment.requireActivity().viewModelStore
        }
    }

    class StActivityCallback2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            // An explicit extras producer takes precedence. Otherwise the activity's default
            // extras are used, so activity-scoped view models see the activity's state rather than
            // the fragment's.
            return callback?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class StActivityCallback3(val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class StActivityCallback4(val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class StActivityCallback5(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            return callback?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class StActivityCallback6(val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    // Producers backing the fragment-scoped view models.
    class StClosureCallback1(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StClosureCallback2(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return callback()
        }
    }

    class StClosureCallback10(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Reading owner.value resolves the lazy owner on first use. If that owner supplies no
            // default factory, the fragment's own factory is used instead.
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class StClosureCallback11(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StClosureCallback12(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return callback()
        }
    }

    class StClosureCallback13(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // The first call resolves the lazy owner, so the owner must be creatable by then.
            return owner.value.viewModelStore
        }
    }

    class StClosureCallback14(private val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            // The fallback order is the explicit producer, then the owner's default extras, then
            // CreationExtras.Empty when the owner has no defaults. The result is therefore never
            // null.
            return callback?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class StClosureCallback15(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class StClosureCallback16(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StClosureCallback17(val callback: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return callback()
        }
    }

    class StClosureCallback18(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return owner.value.viewModelStore
        }
    }

    class StClosureCallback19(private val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val callback = extrasProducer
            return callback?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class StClosureCallback20(private val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
