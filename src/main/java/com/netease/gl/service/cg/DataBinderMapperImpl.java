/*
 * Maps layout resource ids and root-view tags to the generated data binding classes for this
 * module's thirteen layouts, as a DataBinderMapper that the data binding runtime queries. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 13. getDataBinder switches
 * on that number, checks the root view's tag and constructs the matching binding, while
 * getLayoutId goes the other way through a tag-keyed HashMap. collectDependencies names the
 * mappers of six other modules so their layouts can be resolved too. Every public method first
 * offers the call to PatchProxy through changeQuickRedirect and runs its own body only when no
 * patch handles it.
 */
package com.netease.gl.service.cg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.databinding.ActivityZennoRioBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioExitBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioFaqBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioFaqBindingLandImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioFeedbckBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioRecommendBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioRecommendBindingLandImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioSettingBindingImpl;
import com.netease.gl.service.cg.databinding.DialogZennoRioSettingBindingLandImpl;
import com.netease.gl.service.cg.databinding.DialogYjwjExitGameBindingImpl;
import com.netease.gl.service.cg.databinding.ItemZennoRioBindingImpl;
import com.netease.gl.service.cg.databinding.ItemZennoRioFaqQuestionBindingImpl;
import com.netease.gl.service.cg.databinding.ItemZennoRioRecommendBindingImpl;
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatBallBindingImpl;
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatCountBindingImpl;
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatDelayBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Hook passed to PatchProxy at the start of each method below; when a patch handles the call,
   * its result is returned instead of running the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * is free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCLOUDGAME = 1;

  private static final int LAYOUT_DIALOGCLOUDGAMEEXIT = 2;

  private static final int LAYOUT_DIALOGCLOUDGAMEFAQ = 3;

  private static final int LAYOUT_DIALOGCLOUDGAMEFEEDBCK = 4;

  private static final int LAYOUT_DIALOGCLOUDGAMERECOMMEND = 5;

  private static final int LAYOUT_DIALOGCLOUDGAMESETTING = 6;

  private static final int LAYOUT_DIALOGYJWJEXITGAME = 7;

  private static final int LAYOUT_ITEMCLOUDGAME = 8;

  private static final int LAYOUT_ITEMCLOUDGAMEFAQQUESTION = 9;

  private static final int LAYOUT_ITEMCLOUDGAMERECOMMEND = 10;

  private static final int LAYOUT_VIEWCLOUDGAMEFLOATBALL = 11;

  private static final int LAYOUT_VIEWCLOUDGAMEFLOATCOUNT = 12;

  private static final int LAYOUT_VIEWCLOUDGAMEFLOATDELAY = 13;

  /**
   * Initial capacity 13 matches the thirteen put calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_game, LAYOUT_ACTIVITYCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_exit, LAYOUT_DIALOGCLOUDGAMEEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_faq, LAYOUT_DIALOGCLOUDGAMEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_feedbck, LAYOUT_DIALOGCLOUDGAMEFEEDBCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_recommend, LAYOUT_DIALOGCLOUDGAMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_setting, LAYOUT_DIALOGCLOUDGAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yjwj_exit_game_, LAYOUT_DIALOGYJWJEXITGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_game, LAYOUT_ITEMCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_game_faq_question, LAYOUT_ITEMCLOUDGAMEFAQQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_game_recommend, LAYOUT_ITEMCLOUDGAMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cloud_game_float_ball, LAYOUT_VIEWCLOUDGAMEFLOATBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cloud_game_float_count, LAYOUT_VIEWCLOUDGAMEFLOATCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cloud_game_float_delay, LAYOUT_VIEWCLOUDGAMEFLOATDELAY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // If the proxy result is supported, it is cast and returned and nothing below runs; the other
    // methods open with the same guard.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93724, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List<DataBinderMapper>) proxyResult.result;
    }
    // Capacity 6 fits the six mappers added, so layout ids owned by those modules can be resolved
    // alongside this module's own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // layoutId is boxed into an Integer so it can travel in the Object[] argument array passed to
    // the hook.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 93720, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // Unknown layout ids give 0 and go straight to the null return; for example
    // R.layout.dialog_cloud_game_faq yields 3 and reaches the LAYOUT_DIALOGCLOUDGAMEFAQ case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is captured before it is overwritten below; if the view already holds the marker
      // written by an earlier call, the value from Util.d is used in place of the view's tag.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root view with no tag cannot be matched to a binding class, so this throws a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Each case returns the binding whose tag test passes and throws IllegalArgumentException,
      // with the captured tag appended to the message, when no test passes.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLOUDGAME: {
          if(Util.d("").equals(tag)) {
            return new ActivityZennoRioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGCLOUDGAMEEXIT: {
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioExitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Two binding classes share this layout; the tag is tested in turn and the first match
        // decides, here the Land binding before DialogZennoRioFaqBindingImpl.
        case  LAYOUT_DIALOGCLOUDGAMEFAQ: {
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioFaqBindingLandImpl(bindingComponent, view);
          }
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioFaqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGCLOUDGAMEFEEDBCK: {
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioFeedbckBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // As with the FAQ dialog, the Land binding is tested first.
        case  LAYOUT_DIALOGCLOUDGAMERECOMMEND: {
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioRecommendBindingLandImpl(bindingComponent, view);
          }
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioRecommendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // The order is reversed here: DialogZennoRioSettingBindingImpl is tested before the Land
        // binding.
        case  LAYOUT_DIALOGCLOUDGAMESETTING: {
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioSettingBindingImpl(bindingComponent, view);
          }
          if(Util.d("").equals(tag)) {
            return new DialogZennoRioSettingBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGYJWJEXITGAME: {
          if(Util.d("").equals(tag)) {
            return new DialogYjwjExitGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCLOUDGAME: {
          if(Util.d("").equals(tag)) {
            return new ItemZennoRioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCLOUDGAMEFAQQUESTION: {
          if(Util.d("").equals(tag)) {
            return new ItemZennoRioFaqQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCLOUDGAMERECOMMEND: {
          if(Util.d("").equals(tag)) {
            return new ItemZennoRioRecommendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWCLOUDGAMEFLOATBALL: {
          if(Util.d("").equals(tag)) {
            return new ViewZennoRioFloatBallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWCLOUDGAMEFLOATCOUNT: {
          if(Util.d("").equals(tag)) {
            return new ViewZennoRioFloatCountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWCLOUDGAMEFLOATDELAY: {
          if(Util.d("").equals(tag)) {
            return new ViewZennoRioFloatDelayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every one of the
    // thirteen local numbers has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 93721, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout; a missing tag there
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
    }
    // No binding is built from a view array, so every path that does not throw ends here with
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 93722, new Class[]{String.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // A null tag returns 0, the same value given for any tag missing from the map.
    if (tag == null) {
      return 0;
    }
    // The lookup gives null for an unknown tag, mapped to 0; a known tag returns an R.layout id,
    // not the local number from 1 to 13.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 93723, new Class[]{Integer.TYPE}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // SparseArray.get returns null for any id other than the single entry stored at 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names for binding resource ids used by convertBrIdToString; only id 0 is registered, and the
   * private constructor keeps the class from being instantiated.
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
   * Tag-to-layout table read by getLayoutId; the faq, recommend and setting layouts each appear
   * under two keys, so two tags can resolve to the same layout id.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // HashMap.put replaces the value of an equal key, so if two calls here yield equal strings,
      // the later layout id is the one kept.
      sKeys.put(StringDecrept.de(""), R.layout.activity_cloud_game);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_exit);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_faq);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_faq);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_feedbck);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_recommend);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_recommend);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_setting);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_setting);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_yjwj_exit_game_);
      sKeys.put(StringDecrept.de(""), R.layout.item_cloud_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_cloud_game_faq_question);
      sKeys.put(StringDecrept.de(""), R.layout.item_cloud_game_recommend);
      sKeys.put(StringDecrept.de(""), R.layout.view_cloud_game_float_ball);
      sKeys.put(StringDecrept.de(""), R.layout.view_cloud_game_float_count);
      sKeys.put(StringDecrept.de(""), R.layout.view_cloud_game_float_delay);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
