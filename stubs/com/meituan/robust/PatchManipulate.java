/*
 * Stand-in for the hot-fix runtime's PatchManipulate: the app's side of patching, which lists the patches,
 * makes sure each is on disk and checks it before it is loaded.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
