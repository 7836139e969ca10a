package trigger

/**
 * Stand-in for the keyboard-panel library's panel view interface: a view shown in place of the soft
 * keyboard, opened by the trigger view whose id it binds.
 */
interface IBindingTriggerView {
    /** The id of the view whose click opens (or, when it can toggle, closes) this panel. */
    fun getBindingTriggerViewId(): Int

    fun isTriggerViewCanToggle(): Boolean

    fun isShowing(): Boolean
}
