package com.netease.gl.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ItemMessageTabDefRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabItemLayoutBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotActionBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotImageBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotTextBindingImpl;
import com.netease.gl.im.databinding.NimServiceMessageExtendToolsBindingImpl;
import com.netease.gl.im.databinding.ViewAnnouncementConfirmContentBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomCreatorCardMsgBindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusBindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusChatBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(347);
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(347);
    }

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, StringDecrept.de(""));
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77353, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : new ArrayList(Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(), new com.netease.gl.libmediabase.DataBinderMapperImpl(), new com.netease.gl.modulebase.DataBinderMapperImpl(), new com.netease.gl.serviceqrcode.DataBinderMapperImpl(), new com.netease.glbase.DataBinderMapperImpl(), new com.netease.permission.DataBinderMapperImpl()));
    }

    @Override
    public String convertBrIdToString(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 77352, new Class[]{Integer.TYPE}, String.class);
        return proxy.isSupported ? (String) proxy.result : InnerBrLookup.sKeys.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBindingComponent, view, new Integer(i)}, this, changeQuickRedirect, false, 77349, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                // Layouts are handled in blocks of 50 per helper method
                switch ((i2 - 1) / 50) {
                    case 0:
                        return internalGetViewDataBinding0(dataBindingComponent, view, i2, tag);
                    case 1:
                        return internalGetViewDataBinding1(dataBindingComponent, view, i2, tag);
                    case 2:
                        return internalGetViewDataBinding2(dataBindingComponent, view, i2, tag);
                    case 3:
                        return internalGetViewDataBinding3(dataBindingComponent, view, i2, tag);
                    case 4:
                        return internalGetViewDataBinding4(dataBindingComponent, view, i2, tag);
                    case 5:
                        return internalGetViewDataBinding5(dataBindingComponent, view, i2, tag);
                    case 6:
                        return internalGetViewDataBinding6(dataBindingComponent, view, i2, tag);
                }
            } else {
                throw new RuntimeException(Util.d(""));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBindingComponent, viewArr, new Integer(i)}, this, changeQuickRedirect, false, 77350, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            Object tag = viewArr[0].getTag();
            if (tag == null) {
                throw new RuntimeException(Util.d(""));
            } else if (i2 == 302) {
                if (Util.d("").equals(tag)) {
                    return new NimServiceMessageExtendToolsBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 318) {
                if (Util.d("").equals(tag)) {
                    return new ViewAnnouncementConfirmContentBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 321) {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardMsgBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 330) {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 331) {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusChatBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else {
                switch (i2) {
                    case 182:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabDefRedDotBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 183:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabItemLayoutBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 184:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabMiniRedDotBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 185:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotActionBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 186:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotImageBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 187:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotTextBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 77351, new Class[]{String.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (str == null || InnerLayoutIdLookup.sKeys.get(str) == null) ? 0 : InnerLayoutIdLookup.sKeys.get(str).intValue();
    }
}
