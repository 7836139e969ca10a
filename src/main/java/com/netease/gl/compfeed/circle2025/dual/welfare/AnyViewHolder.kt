/*
 * Concrete holder that inherits every no-op hook from its base unchanged.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.View

class AnyViewHolder(view: View) : DualColumnWelfareBaseViewHolder(view)
