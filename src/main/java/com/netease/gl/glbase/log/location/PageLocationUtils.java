/*
 * Stores LocationNode objects as view tags under one resource id and collects them by walking from
 * a view up through its parents.
 */
package com.netease.gl.glbase.log.location;

import android.view.View;
import android.view.ViewParent;

import com.netease.glbase.R;

import java.util.LinkedList;

public class PageLocationUtils {

  public static final int KEY = R.id.gl_base_location_id;

  public static void putInfo(View view, LocationNode node) {
    view.setTag(KEY, node);
  }

  /**
   * 获取链表，靠前的是靠近window的，靠后的是靠近view的
   *
   * @param view 起始的view
   * @return 链表
   */
  public static LinkedList<LocationNode> getLocationLink(View view) {
    LinkedList<LocationNode> link = new LinkedList<>();
    tryFindLocationNode(view, link);
    return link;
  }


  /**
   * Recurses until a parent is not a View; addFirst puts outer nodes first, so a tagged child
   * inside a tagged parent yields the parent's node, then the child's.
   */
  private static void tryFindLocationNode(View view, LinkedList<LocationNode> link) {
    Object object = view.getTag(KEY);
    if (object instanceof LocationNode) {
      link.addFirst((LocationNode) object);
    }
    ViewParent parentView = view.getParent();
    if (parentView instanceof View) {
      tryFindLocationNode((View) parentView, link);
    }
  }
}
