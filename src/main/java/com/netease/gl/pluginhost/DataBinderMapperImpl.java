/*
 * Maps data-binding layouts of this module to their generated binding classes for the androidx
 * data binding runtime. The runtime calls collectDependencies to reach the mappers of other
 * modules, and calls getDataBinder, getLayoutId and convertBrIdToString to resolve bindings. Five
 * layout resource ids are numbered 1 to 5 in INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on
 * that number, checks the root view's tag against the expected layout tag, and builds the matching
 * BindingImpl. InnerLayoutIdLookup maps tags back to layout ids, and InnerBrLookup maps BR ids to
 * names. Every public method first defers to the Robust PatchProxy.
 */
package com.netease.gl.pluginhost;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.pluginhost.databinding.ActivityPluginDebugBindingImpl;
import com.netease.gl.pluginhost.databinding.FragmentPluginDubugBindingImpl;
import com.netease.gl.pluginhost.databinding.FragmentPluginManagerDubugBindingImpl;
import com.netease.gl.pluginhost.databinding.ItemPluginDebugBindingImpl;
import com.netease.gl.pluginhost.databinding.ItemPluginManagerDebugBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYPLUGINDEBUG = 1;
    private static final int LAYOUT_FRAGMENTPLUGINDUBUG = 2;
    private static final int LAYOUT_FRAGMENTPLUGINMANAGERDUBUG = 3;
    private static final int LAYOUT_ITEMPLUGINDEBUG = 4;
    private static final int LAYOUT_ITEMPLUGINMANAGERDEBUG = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SparseIntArray.get returns 0 for a key it lacks, so 0 means a layout not owned by this
     * module; the stored indexes therefore start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plugin_debug, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plugin_dubug, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plugin_manager_dubug, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin_debug, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin_manager_debug, 5);
    }

    /**
     * Lists the mappers of the library modules this one depends on, so layouts defined there can
     * still be resolved through this mapper.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80778, new Class[0], List.class);
        if (patch.isSupported) {
            return (List) patch.result;
        }
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.netease.gl.compbase.DataBinderMapperImpl());
        result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        result.add(new com.netease.glbase.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds a single entry under BR id 0, so every other id looks up to null.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, StringDecrept.de(""));
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 80774, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (patch.isSupported) {
            return (ViewDataBinding) patch.result;
        } else if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        } else {
            // A tag already equal to "layout/_0" is swapped for the string from Util.d; any other
            // tag is used as read.
            tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
            // A root view without a tag cannot be matched to a layout variant, so it fails right
            // away rather than binding the wrong class.
            if (tag == null) {
                throw new RuntimeException(Util.d(""));
            }
            // the data binding runtime binds a root view whose tag begins with "layout"
            view.setTag("layout/_0");
            // The lookup is read again to pick the branch. For example, R.layout.item_plugin_debug
            // gives 4, so the tag is compared against the fourth expected value and an
            // ItemPluginDebugBindingImpl is returned.
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId == 1) {
                if (Util.d("").equals(tag)) {
                    return new ActivityPluginDebugBindingImpl(component, view);
                }
                // A tag that does not match the expected one is appended to the exception message,
                // so the offending tag shows up in the crash.
                throw new IllegalArgumentException(Util.d("").concat(String.valueOf(tag)));
            } else if (localizedLayoutId == 2) {
                if (Util.d("").equals(tag)) {
                    return new FragmentPluginDubugBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("").concat(String.valueOf(tag)));
            } else if (localizedLayoutId == 3) {
                if (Util.d("").equals(tag)) {
                    return new FragmentPluginManagerDubugBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("").concat(String.valueOf(tag)));
            } else if (localizedLayoutId == 4) {
                if (Util.d("").equals(tag)) {
                    return new ItemPluginDebugBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("").concat(String.valueOf(tag)));
            } else if (localizedLayoutId != 5) {
                return null;
            } else {
                if (Util.d("").equals(tag)) {
                    return new ItemPluginManagerDebugBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("").concat(String.valueOf(tag)));
            }
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 80775, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (patch.isSupported) {
            return (ViewDataBinding) patch.result;
        } else if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException(Util.d(""));
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 80776, new Class[]{String.class}, Integer.TYPE);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        // A null tag or an unknown tag gives 0, which the binding runtime treats as "not found
        // here".
        if (tag != null) {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            if (tmpVal != null) {
                return tmpVal.intValue();
            }
        }
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // The int is boxed once so that the same object is passed to the proxy as its argument.
        Integer num = new Integer(localId);
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 80777, new Class[]{Integer.TYPE}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            return InnerBrLookup.sKeys.get(localId);
        }
    }

    /**
     * The reverse of getDataBinder's tag check: each tag maps to one of the five layout resource
     * ids. A later put with an equal key would replace the earlier entry.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_plugin_debug));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_plugin_dubug));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_plugin_manager_dubug));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_plugin_debug));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_plugin_manager_debug));
        }
    }
}
