package com.netease.gl.compfeed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP =
      new SparseIntArray(955);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14108, new Class[]{}, List.class);
    if (proxy.isSupported) {
      return (List<DataBinderMapper>) proxy.result;
    } else {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        result.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
        result.add(new com.netease.glbase.DataBinderMapperImpl());
        result.add(new com.netease.permission.DataBinderMapperImpl());
      return result;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 14107, new Class[]{int.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    } else {
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 14104, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    } else {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException(Util.d(""));
        }
        // Each helper handles a block of 50 localized layout ids.
        switch((localizedLayoutId - 1) / 50) {
          case  0  : {
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          }
          case  1  : {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          }
          case  2  : {
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
          }
          case  3  : {
            return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
          }
          case  4  : {
            return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
          }
          case  5  : {
            return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
          }
          case  6  : {
            return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
          }
          case  7  : {
            return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
          }
          case  8  : {
            return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
          }
          case  9  : {
            return internalGetViewDataBinding9(component, view, localizedLayoutId, tag);
          }
          case  10  : {
            return internalGetViewDataBinding10(component, view, localizedLayoutId, tag);
          }
          case  11  : {
            return internalGetViewDataBinding11(component, view, localizedLayoutId, tag);
          }
          case  12  : {
            return internalGetViewDataBinding12(component, view, localizedLayoutId, tag);
          }
          case  13  : {
            return internalGetViewDataBinding13(component, view, localizedLayoutId, tag);
          }
          case  14  : {
            return internalGetViewDataBinding14(component, view, localizedLayoutId, tag);
          }
          case  15  : {
            return internalGetViewDataBinding15(component, view, localizedLayoutId, tag);
          }
          case  16  : {
            return internalGetViewDataBinding16(component, view, localizedLayoutId, tag);
          }
          case  17  : {
            return internalGetViewDataBinding17(component, view, localizedLayoutId, tag);
          }
          case  18  : {
            return internalGetViewDataBinding18(component, view, localizedLayoutId, tag);
          }
          case  19  : {
            return internalGetViewDataBinding19(component, view, localizedLayoutId, tag);
          }
        }
      }
      return null;
    }
  }

}
