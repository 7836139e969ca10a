/*
 * Maps data binding layouts for this module to generated binding classes, and here only
 * activity_lynx is registered, under internal id 1. getDataBinder translates a layout resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag before it builds an
 * ActivityLynxBindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from the two
 * static inner tables. collectDependencies tells the binding runtime which mappers from other
 * modules to consult as well.
 */
package com.netease.gl.service.rn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.rn.databinding.ActivityLynxBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Internal id for activity_lynx; it must be above zero, because getDataBinder treats 0 as "not
     * ours".
     */
    private static final int LAYOUT_ACTIVITYLYNX = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // Maps the resource id to the internal id; SparseIntArray returns 0 for any layout not put
        // here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.service.rn.R.layout.activity_lynx, LAYOUT_ACTIVITYLYNX);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94529, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<DataBinderMapper>) proxyResult.result;
        }
        // The five dependency mappers are listed explicitly, and the initial capacity matches that
        // count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        result.add(new com.netease.glbase.DataBinderMapperImpl());
        result.add(new com.netease.permission.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // The int is boxed so that it can go into the Object array passed to the proxy.
        Integer num = new Integer(layoutId);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bindingComponent, view, num}, this, changeQuickRedirect, false, 94525, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (result.isSupported) {
            return (ViewDataBinding) result.result;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
          // A view already tagged "layout/_0" by an earlier call is treated as carrying the
          // expected tag string, so binding the same view again still passes the check below.
          final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
          // A known layout whose root has no tag cannot be validated, so the method fails rather
          // than returning null.
          if(tag == null) {
            throw new RuntimeException(Util.d(""));
          }
          // the data binding runtime binds a root view whose tag begins with "layout"
          view.setTag("layout/_0");
          switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYLYNX: {
              // Only a tag equal to the expected string yields a binding; any other tag throws,
              // with the tag appended to the message.
              if(Util.d("").equals(tag)) {
                return new ActivityLynxBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(Util.d("")+tag);
            }
          }
        }
        // Reached for layouts outside the lookup, which lets the runtime try the dependency
        // mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        Integer num = new Integer(layoutId);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bindingComponent, views, num}, this, changeQuickRedirect, false, 94526, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (result.isSupported) {
            return (ViewDataBinding) result.result;
        }
        // Null or empty view arrays return null before any lookup.
        if(views == null || views.length == 0) {
          return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout this only checks that the first view has a tag; this overload returns
        // null whether or not the layout is known.
        if(localizedLayoutId > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
            throw new RuntimeException(Util.d(""));
          }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 94527, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Null and unknown tags both give 0, meaning the layout is not handled here.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        Integer num = new Integer(localId);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 94528, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // SparseArray returns null for ids with no entry, and only id 0 has one.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds a single entry that maps binding id 0 to a string decoded at class load.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, StringDecrept.de(""));
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Reverse table from a layout tag string to the activity_lynx resource id, used by
     * getLayoutId.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put(StringDecrept.de(""), com.netease.gl.service.rn.R.layout.activity_lynx);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
