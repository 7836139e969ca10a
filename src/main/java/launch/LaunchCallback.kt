/*
 * Callbacks reporting a launch's result, the launch itself, and completion.
 */
package launch

interface LaunchCallback {
  fun onResult(success:Boolean, errorCode: Int?, msg: String)
  fun onLaunch(success: Boolean, msg: String? = null)
  fun onFinish()
}
