/*
 * Walks an AppConfigEntity tree depth first and stamps each nested item with the given parent's id
 * and name. The identity check skips the top node, so setParentConfig(root, root) fills parentId
 * and parentName on every descendant while leaving the root's own fields untouched.
 */
package com.netease.gl.compfeed.circle.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class SetParentConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setParentConfig(final AppConfigEntity entity, final AppConfigEntity parent) {
        if (PatchProxy.proxy(new Object[]{entity, parent}, null, changeQuickRedirect, true,
                17504, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity or parent ends this branch of the walk without changes.
        if (entity != null && parent != null) {
            if (entity != parent) {
                entity.parentId = parent.id;
                entity.parentName = parent.name;
            }
            // The recursion passes the same parent unchanged, so grandchildren also point to the
            // top parent rather than to their direct parent.
            if (!CollectionUtil.isEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    setParentConfig(entity.getItemList().get(i), parent);
                }
            }
        }
    }
}
