// Another version's line of PagerViewPackage (text as it stood, unchanged): createViewManagers' pager view manager,
// PagerViewViewManager, which no version of this tree has (react-native-pager-view's, renamed). Kept apart, out of
// the build.
package com.drasazo

class PagerViewPackageOtherVersion {
  fun createViewManagers() = listOf<ViewManager<*, *>>(
      PagerViewViewManager()
  )
}
