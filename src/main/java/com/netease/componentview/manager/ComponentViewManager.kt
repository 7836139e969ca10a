package com.netease.componentview.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.componentview.annotion.ComponentView
import com.netease.componentview.annotion.ComponentViewData
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.common.ComponentViewComparator
import com.netease.componentview.constant.AndroidLifeCycle
import java.lang.reflect.Field
import java.util.WeakHashMap

/**
 * Runs the component views that pages (activities and fragments) name in @ComponentView. At each
 * lifecycle moment the views due then are queued by priority and run one at a time: the next one
 * starts when the running one finishes (onViewFinish). Each runs by itself at most once per page;
 * callComponentView runs one by class at any time. On the page's destroy every view is released.
 */
object ComponentViewManager {

	private const val PREFERENCES = "component_view"

	private var appContext: Context? = null

	private val pages = WeakHashMap<Any, Page>()

	private class Page(val wrapper: ActivityWrapper, val views: List<IComponentView<*, *>>) {
		val pending = ArrayList<IComponentView<*, *>>()
		val started = HashSet<IComponentView<*, *>>()
		var running: IComponentView<*, *>? = null
		var lifeCycle = AndroidLifeCycle.UNDEFINE
	}

	@JvmStatic
	fun register(application: Application) {
		appContext = application
		application.registerActivityLifecycleCallbacks(ActivityCallbacks)
	}

	/** The preferences that conditions and periods keep their state in; null before register. */
	@JvmStatic
	fun preferences(): SharedPreferences? =
		appContext?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

	/** Runs the page's view of viewClass now, if its condition and period allow. */
	@JvmStatic
	fun callComponentView(host: Any, viewClass: Class<out IComponentView<*, *>>) {
		val page = page(host) ?: return
		page.views.filter { viewClass.isInstance(it) }.forEach {
			if (isExecutable(it)) {
				execute(host, page, it, AndroidLifeCycle.UNDEFINE)
			}
		}
	}

	/** The page's running view of this priority is done: the next queued view runs. */
	@JvmStatic
	fun onViewFinish(activityWrapper: ActivityWrapper, priority: Int) {
		val host = activityWrapper.host ?: return
		val page = pages[host] ?: return
		val running = page.running ?: return
		if (running.priority() == priority) {
			page.running = null
			runNext(host, page)
		}
	}

	internal fun dispatch(host: Any, lifeCycle: AndroidLifeCycle) {
		if (lifeCycle == AndroidLifeCycle.ON_DESTROY) {
			val page = pages.remove(host) ?: return
			page.views.forEach { it.release(page.wrapper) }
			return
		}
		val page = page(host) ?: return
		val due = page.views.filter { it.time() == lifeCycle.value && it !in page.started }
		if (due.isEmpty()) {
			return
		}
		page.started.addAll(due)
		page.pending.addAll(due)
		page.pending.sortWith(ComponentViewComparator())
		page.lifeCycle = lifeCycle
		runNext(host, page)
	}

	private fun runNext(host: Any, page: Page) {
		while (page.running == null && page.pending.isNotEmpty()) {
			val view = page.pending.removeAt(0)
			if (isExecutable(view)) {
				page.running = view
				execute(host, page, view, page.lifeCycle)
			}
		}
	}

	private fun isExecutable(view: IComponentView<*, *>): Boolean =
		view.condition().isExecutable() && view.period().isExecutable(view.javaClass.name)

	@Suppress("UNCHECKED_CAST")
	private fun execute(host: Any, page: Page, view: IComponentView<*, *>, lifeCycle: AndroidLifeCycle) {
		view.period().onExecuted(view.javaClass.name)
		val target = if (view.viewId() == 0) null else findView(host, view.viewId())
		(view as IComponentView<View, Any>).onExecute(page.wrapper, lifeCycle, target, findData(host, view))
	}

	private fun findView(host: Any, id: Int): View? = when (host) {
		is Fragment -> host.view?.findViewById(id)
		is Activity -> host.findViewById(id)
		else -> null
	}

	/** The value of the page's @ComponentViewData field that names the view's class. */
	private fun findData(host: Any, view: IComponentView<*, *>): Any? {
		var cls: Class<*>? = host.javaClass
		while (cls != null && cls != Any::class.java) {
			for (field: Field in cls.declaredFields) {
				val annotation = field.getAnnotation(ComponentViewData::class.java) ?: continue
				if (annotation.value.any { it.java.isInstance(view) }) {
					field.isAccessible = true
					return field.get(host)
				}
			}
			cls = cls.superclass
		}
		return null
	}

	/** The page record of an annotated host, made with its views on first use. */
	private fun page(host: Any): Page? {
		pages[host]?.let { return it }
		val annotation = host.javaClass.getAnnotation(ComponentView::class.java) ?: return null
		val views = annotation.viewClass.mapNotNull {
			try {
				it.java.newInstance()
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}
		val wrapper = when (host) {
			is Fragment -> ActivityWrapper(host.activity, host)
			is Activity -> ActivityWrapper(host, null)
			else -> return null
		}
		return Page(wrapper, views).also { pages[host] = it }
	}

	private object FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
		override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
			dispatch(f, AndroidLifeCycle.ON_CREATE)

		override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = dispatch(f, AndroidLifeCycle.ON_START)

		override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = dispatch(f, AndroidLifeCycle.ON_RESUME)

		override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = dispatch(f, AndroidLifeCycle.ON_PAUSE)

		override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = dispatch(f, AndroidLifeCycle.ON_STOP)

		override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = dispatch(f, AndroidLifeCycle.ON_DESTROY)
	}

	private object ActivityCallbacks : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
			if (activity is FragmentActivity) {
				activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks, true)
			}
			dispatch(activity, AndroidLifeCycle.ON_CREATE)
		}

		override fun onActivityStarted(activity: Activity) = dispatch(activity, AndroidLifeCycle.ON_START)

		override fun onActivityResumed(activity: Activity) = dispatch(activity, AndroidLifeCycle.ON_RESUME)

		override fun onActivityPaused(activity: Activity) = dispatch(activity, AndroidLifeCycle.ON_PAUSE)

		override fun onActivityStopped(activity: Activity) = dispatch(activity, AndroidLifeCycle.ON_STOP)

		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
		}

		override fun onActivityDestroyed(activity: Activity) = dispatch(activity, AndroidLifeCycle.ON_DESTROY)
	}
}
