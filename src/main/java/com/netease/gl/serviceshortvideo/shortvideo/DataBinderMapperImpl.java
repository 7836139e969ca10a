/*
 * Maps this module's 32 layout resource ids to their generated ViewDataBinding classes, following
 * the androidx data binding DataBinderMapper contract. INTERNAL_LAYOUT_ID_LOOKUP turns a resource
 * id into a local constant from 1 to 32. getDataBinder switches on that constant and, after
 * checking the root view's tag, builds the matching binding. getLayoutId goes the other way
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. collectDependencies
 * names the mappers of other modules, which the data binding runtime merges with this one. Every
 * overridden method first offers the call to the Robust PatchProxy and runs its own body only when
 * no patch claims it.
 */
package com.netease.gl.serviceshortvideo.shortvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityFaceBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityImageFactoryBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivitySelectFramesLayoutBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivitySourceOrderBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoComposeBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoCoverTextPanelBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoEditBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoFramesBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.DialogEditorTextPanelBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.IncludeVideoEditToolMenuBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ItemAiTemplateBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ItemBeautyViewBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ItemEditorTextFontBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutFaceDetectRestartBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTransitionBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTrimSourceBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTrimSourceMultiBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameIntroduceBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameReplayBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameTimeBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowPostFinishCheckBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowUBoatBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewAiTemplatePanelBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewRatioTrimBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewVideoBeautyEditBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewVideoFilterEditBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetBeautyContainerBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetCenterSeekBarBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetFaceShapeContainerBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetFrameClipBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetSpecialTextBindingImpl;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetVideoCoverTextPanelV2BindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; all lookups go through static tables filled in static initializers, so
 * any instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run from 1 to 32 with no gaps. Zero is left unused because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this module".
     */
    private static final int LAYOUT_ACTIVITYFACE = 1;

    private static final int LAYOUT_ACTIVITYIMAGEFACTORY = 2;

    private static final int LAYOUT_ACTIVITYSELECTFRAMESLAYOUT = 3;

    private static final int LAYOUT_ACTIVITYSOURCEORDER = 4;

    private static final int LAYOUT_ACTIVITYVIDEOCOMPOSE = 5;

    private static final int LAYOUT_ACTIVITYVIDEOCOVERTEXTPANEL = 6;

    private static final int LAYOUT_ACTIVITYVIDEOEDIT = 7;

    private static final int LAYOUT_ACTIVITYVIDEOFRAMES = 8;

    /**
     * Local ids follow the alphabetical order of the layout names, but no lookup depends on that
     * order, only on each value being unique and positive.
     */
    private static final int LAYOUT_DIALOGEDITORTEXTPANEL = 9;

    private static final int LAYOUT_INCLUDEVIDEOEDITTOOLMENU = 10;

    private static final int LAYOUT_ITEMAITEMPLATE = 11;

    private static final int LAYOUT_ITEMBEAUTYVIEW = 12;

    private static final int LAYOUT_ITEMEDITORTEXTFONT = 13;

    private static final int LAYOUT_LAYOUTFACEDETECTRESTART = 14;

    private static final int LAYOUT_LAYOUTTRANSITION = 15;

    private static final int LAYOUT_LAYOUTTRIMSOURCE = 16;

    private static final int LAYOUT_LAYOUTTRIMSOURCEMULTI = 17;

    private static final int LAYOUT_POPUPWINDOWMINIGAMEINTRODUCE = 18;

    private static final int LAYOUT_POPUPWINDOWMINIGAMEREPLAY = 19;

    private static final int LAYOUT_POPUPWINDOWMINIGAMETIME = 20;

    private static final int LAYOUT_POPUPWINDOWPOSTFINISHCHECK = 21;

    private static final int LAYOUT_POPUPWINDOWUBOAT = 22;

    private static final int LAYOUT_VIEWAITEMPLATEPANEL = 23;

    private static final int LAYOUT_VIEWRATIOTRIM = 24;

    private static final int LAYOUT_VIEWVIDEOBEAUTYEDIT = 25;

    private static final int LAYOUT_VIEWVIDEOFILTEREDIT = 26;

    private static final int LAYOUT_WIDGETBEAUTYCONTAINER = 27;

    private static final int LAYOUT_WIDGETCENTERSEEKBAR = 28;

    private static final int LAYOUT_WIDGETFACESHAPECONTAINER = 29;

    private static final int LAYOUT_WIDGETFRAMECLIP = 30;

    private static final int LAYOUT_WIDGETSPECIALTEXT = 31;

    /**
     * This is the highest local id and matches the capacity of 32 given to both tables. Adding a
     * layout needs a new constant, a put in both tables and a case in the single-view
     * getDataBinder.
     */
    private static final int LAYOUT_WIDGETVIDEOCOVERTEXTPANELV2 = 32;

    /**
     * Public and static so the patch runtime can set it from outside. Each method passes it to
     * PatchProxy.proxy; when no patch applies, the result reports isSupported false and the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The key is the R.layout resource id and the value is the local constant. Switching on small
     * local constants keeps the switch valid even where R.layout fields are not compile-time
     * constants, as in Android library modules.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

    static {
        // Filled once when the class loads. Each layout id maps to the constant of the matching
        // name, so R.layout.activity_face becomes 1 and R.layout.widget_video_cover_text_panel_v2
        // becomes 32.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face, LAYOUT_ACTIVITYFACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_factory, LAYOUT_ACTIVITYIMAGEFACTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_frames_layout, LAYOUT_ACTIVITYSELECTFRAMESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_source_order, LAYOUT_ACTIVITYSOURCEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_compose, LAYOUT_ACTIVITYVIDEOCOMPOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cover_text_panel, LAYOUT_ACTIVITYVIDEOCOVERTEXTPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_edit, LAYOUT_ACTIVITYVIDEOEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_frames, LAYOUT_ACTIVITYVIDEOFRAMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_editor_text_panel, LAYOUT_DIALOGEDITORTEXTPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_video_edit_tool_menu, LAYOUT_INCLUDEVIDEOEDITTOOLMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_template, LAYOUT_ITEMAITEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_beauty_view, LAYOUT_ITEMBEAUTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_text_font, LAYOUT_ITEMEDITORTEXTFONT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_face_detect_restart, LAYOUT_LAYOUTFACEDETECTRESTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transition, LAYOUT_LAYOUTTRANSITION);
        // Both trim layouts get their own entries, so layout_trim_source (16) and
        // layout_trim_source_multi (17) reach separate binding classes.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trim_source, LAYOUT_LAYOUTTRIMSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trim_source_multi, LAYOUT_LAYOUTTRIMSOURCEMULTI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_mini_game_introduce, LAYOUT_POPUPWINDOWMINIGAMEINTRODUCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_mini_game_replay, LAYOUT_POPUPWINDOWMINIGAMEREPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_mini_game_time, LAYOUT_POPUPWINDOWMINIGAMETIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_post_finish_check, LAYOUT_POPUPWINDOWPOSTFINISHCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_u_boat, LAYOUT_POPUPWINDOWUBOAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ai_template_panel, LAYOUT_VIEWAITEMPLATEPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ratio_trim, LAYOUT_VIEWRATIOTRIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_beauty_edit, LAYOUT_VIEWVIDEOBEAUTYEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_filter_edit, LAYOUT_VIEWVIDEOFILTEREDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_beauty_container, LAYOUT_WIDGETBEAUTYCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_center_seek_bar, LAYOUT_WIDGETCENTERSEEKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_face_shape_container, LAYOUT_WIDGETFACESHAPECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_frame_clip, LAYOUT_WIDGETFRAMECLIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_special_text, LAYOUT_WIDGETSPECIALTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_cover_text_panel_v2, LAYOUT_WIDGETVIDEOCOVERTEXTPANELV2);
    }

    /**
     * Returns a new list on each call rather than a cached one, so callers may change it without
     * affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // With no arguments to forward, the patch call gets empty Object[] and Class[] arrays
        // along with the List return type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120291, new Class[0], List.class);
        // When a patch handles the call, its result is cast and returned as is, and the normal
        // body is skipped.
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The capacity of 5 matches the five mappers added below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The data binding runtime merges these mappers with this one. Layouts for which this
        // class returns null can then be served by the mapper of the module that owns them.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        result.add(new com.netease.glbase.DataBinderMapperImpl());
        result.add(new com.netease.permission.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a BR field id to its name through InnerBrLookup. Only key 0 is filled, so any other id
     * gets null from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The int id is boxed to fit the Object[] argument list, while Integer.TYPE tells the
        // patch that the declared parameter is a primitive int.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 120290, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Builds the binding for a layout with one root view. The resource id becomes a local id, the
     * root tag is read and checked, the tag is replaced, and then the switch constructs the
     * matching binding class or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // All three arguments are forwarded to the patch in declaration order, each with its
        // declared type, so a patch can stand in for the whole method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 120287, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        // An id this module does not own, such as a layout from a dependency module, yields 0
        // here. The > 0 test below then sends it straight to the null return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is captured before setTag below replaces it. If the view already carries
            // "layout/_0", for example because this method ran on it before, the string from
            // Util.d is used as the tag instead of that value.
            final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
            // A null tag cannot match any case, so the method stops with a RuntimeException before
            // touching the view's tag.
            if(tag == null) {
                throw new RuntimeException(Util.d(""));
            }
            // the data binding runtime binds a root view whose tag begins with "layout"
            view.setTag("layout/_0");
            // There is no default case, but every local id from 1 to 32 has a case, so a positive
            // local id never falls through to the null return. The tag has already been replaced
            // by now, so a view keeps "layout/_0" even when its case throws.
            switch(localizedLayoutId) {
                // Example: R.layout.activity_face maps to 1 and lands here. If the captured tag
                // equals the string from Util.d, the binding is built on the given view and
                // returned.
                case  LAYOUT_ACTIVITYFACE: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityFaceBindingImpl(bindingComponent, view);
                    }
                    // The message joins the string from Util.d with the tag's string form, so the
                    // exception shows which tag was actually found.
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYIMAGEFACTORY: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityImageFactoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYSELECTFRAMESLAYOUT: {
                    if(Util.d("").equals(tag)) {
                        return new ActivitySelectFramesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYSOURCEORDER: {
                    if(Util.d("").equals(tag)) {
                        return new ActivitySourceOrderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOCOMPOSE: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityVideoComposeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOCOVERTEXTPANEL: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityVideoCoverTextPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOEDIT: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityVideoEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOFRAMES: {
                    if(Util.d("").equals(tag)) {
                        return new ActivityVideoFramesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Dialog, item, include, popup and widget layouts use the same single-root path as
                // activities; only the constructed class differs from case to case.
                case  LAYOUT_DIALOGEDITORTEXTPANEL: {
                    if(Util.d("").equals(tag)) {
                        return new DialogEditorTextPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_INCLUDEVIDEOEDITTOOLMENU: {
                    if(Util.d("").equals(tag)) {
                        return new IncludeVideoEditToolMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ITEMAITEMPLATE: {
                    if(Util.d("").equals(tag)) {
                        return new ItemAiTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ITEMBEAUTYVIEW: {
                    if(Util.d("").equals(tag)) {
                        return new ItemBeautyViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_ITEMEDITORTEXTFONT: {
                    if(Util.d("").equals(tag)) {
                        return new ItemEditorTextFontBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_LAYOUTFACEDETECTRESTART: {
                    if(Util.d("").equals(tag)) {
                        return new LayoutFaceDetectRestartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_LAYOUTTRANSITION: {
                    if(Util.d("").equals(tag)) {
                        return new LayoutTransitionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_LAYOUTTRIMSOURCE: {
                    if(Util.d("").equals(tag)) {
                        return new LayoutTrimSourceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_LAYOUTTRIMSOURCEMULTI: {
                    if(Util.d("").equals(tag)) {
                        return new LayoutTrimSourceMultiBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_POPUPWINDOWMINIGAMEINTRODUCE: {
                    if(Util.d("").equals(tag)) {
                        return new PopupWindowMiniGameIntroduceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_POPUPWINDOWMINIGAMEREPLAY: {
                    if(Util.d("").equals(tag)) {
                        return new PopupWindowMiniGameReplayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_POPUPWINDOWMINIGAMETIME: {
                    if(Util.d("").equals(tag)) {
                        return new PopupWindowMiniGameTimeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_POPUPWINDOWPOSTFINISHCHECK: {
                    if(Util.d("").equals(tag)) {
                        return new PopupWindowPostFinishCheckBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_POPUPWINDOWUBOAT: {
                    if(Util.d("").equals(tag)) {
                        return new PopupWindowUBoatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_VIEWAITEMPLATEPANEL: {
                    if(Util.d("").equals(tag)) {
                        return new ViewAiTemplatePanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // view_ratio_trim is the one layout also handled by the View[] overload, so its
                // binding class is built from an array of views.
                case  LAYOUT_VIEWRATIOTRIM: {
                    if(Util.d("").equals(tag)) {
                        // The single root is wrapped in a one-element array to fit the constructor
                        // used by both overloads.
                        return new ViewRatioTrimBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_VIEWVIDEOBEAUTYEDIT: {
                    if(Util.d("").equals(tag)) {
                        return new ViewVideoBeautyEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_VIEWVIDEOFILTEREDIT: {
                    if(Util.d("").equals(tag)) {
                        return new ViewVideoFilterEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_WIDGETBEAUTYCONTAINER: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetBeautyContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_WIDGETCENTERSEEKBAR: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetCenterSeekBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_WIDGETFACESHAPECONTAINER: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetFaceShapeContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_WIDGETFRAMECLIP: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetFrameClipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case  LAYOUT_WIDGETSPECIALTEXT: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetSpecialTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Last case, local id 32. Any layout added after it must also be added to
                // INTERNAL_LAYOUT_ID_LOOKUP, or it never gets past the > 0 test.
                case  LAYOUT_WIDGETVIDEOCOVERTEXTPANELV2: {
                    if(Util.d("").equals(tag)) {
                        return new WidgetVideoCoverTextPanelV2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null tells the
        // caller this mapper does not own the layout.
        return null;
    }

    /**
     * Builds a binding whose layout has several root views. Only view_ratio_trim is handled here;
     * every other layout falls out of the switch and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // Same patch hook as the single-view overload, with View[].class passed as the declared
        // type of the second argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 120288, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        // A null or empty array returns null before views[0] is read, which avoids a
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // As in the single-view overload, an unknown resource id gives 0 and skips straight to the
        // null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked. Unlike the single-view overload, the tag is
            // neither swapped for the string from Util.d nor overwritten, so every view keeps its
            // tag.
            final Object tag = views[0].getTag();
            // A missing tag on the first root is an error here too, and is thrown before the
            // switch is reached.
            if(tag == null) {
                throw new RuntimeException(Util.d(""));
            }
            // Other known layouts have no case here. For example, activity_face maps to local id
            // 1, so passing its views as an array still yields null.
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWRATIOTRIM: {
                    if(Util.d("").equals(tag)) {
                        // The whole array is passed on, so every root view reaches the binding,
                        // not just the one whose tag was checked.
                        return new ViewRatioTrimBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
            }
        }
        // Reached for unknown layouts and for known layouts other than view_ratio_trim alike.
        return null;
    }

    /**
     * Turns a tag string into its R.layout id through InnerLayoutIdLookup. 0 means unknown, the
     * same value SparseIntArray gives for an unknown id in getDataBinder.
     */
    @Override
    public int getLayoutId(String tag) {
        // Integer.TYPE is the declared return type, so a patched result comes back boxed and is
        // unboxed by the cast below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 120289, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // A missing key gives a null Integer. It is turned into 0 here, because unboxing the null
        // would throw a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder for the table behind convertBrIdToString. As a static nested class, it is initialized
     * only on first access.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 1 matches the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Key 0 gets the string from StringDecrept.de, computed once when the holder class
            // initializes.
            sKeys.put(0, StringDecrept.de(""));
        }

        /**
         * The private constructor means the holder is never instantiated; only its static table is
         * used.
         */
        private InnerBrLookup() {}
    }

    /**
     * Holder for the tag-to-layout map read by getLayoutId, initialized the first time getLayoutId
     * reaches it.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity of 32 matches the number of puts below, one per layout constant.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

        static {
            // Each put pairs a string from StringDecrept.de with one R.layout id, in the same
            // order as INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId returns that resource id when its
            // tag equals the key.
            sKeys.put(StringDecrept.de(""), R.layout.activity_face);
            sKeys.put(StringDecrept.de(""), R.layout.activity_image_factory);
            sKeys.put(StringDecrept.de(""), R.layout.activity_select_frames_layout);
            sKeys.put(StringDecrept.de(""), R.layout.activity_source_order);
            sKeys.put(StringDecrept.de(""), R.layout.activity_video_compose);
            sKeys.put(StringDecrept.de(""), R.layout.activity_video_cover_text_panel);
            sKeys.put(StringDecrept.de(""), R.layout.activity_video_edit);
            sKeys.put(StringDecrept.de(""), R.layout.activity_video_frames);
            sKeys.put(StringDecrept.de(""), R.layout.dialog_editor_text_panel);
            sKeys.put(StringDecrept.de(""), R.layout.include_video_edit_tool_menu);
            sKeys.put(StringDecrept.de(""), R.layout.item_ai_template);
            sKeys.put(StringDecrept.de(""), R.layout.item_beauty_view);
            sKeys.put(StringDecrept.de(""), R.layout.item_editor_text_font);
            sKeys.put(StringDecrept.de(""), R.layout.layout_face_detect_restart);
            sKeys.put(StringDecrept.de(""), R.layout.layout_transition);
            sKeys.put(StringDecrept.de(""), R.layout.layout_trim_source);
            sKeys.put(StringDecrept.de(""), R.layout.layout_trim_source_multi);
            sKeys.put(StringDecrept.de(""), R.layout.popup_window_mini_game_introduce);
            sKeys.put(StringDecrept.de(""), R.layout.popup_window_mini_game_replay);
            sKeys.put(StringDecrept.de(""), R.layout.popup_window_mini_game_time);
            sKeys.put(StringDecrept.de(""), R.layout.popup_window_post_finish_check);
            sKeys.put(StringDecrept.de(""), R.layout.popup_window_u_boat);
            sKeys.put(StringDecrept.de(""), R.layout.view_ai_template_panel);
            // view_ratio_trim is listed here like any other layout, so getLayoutId resolves it
            // even though getDataBinder handles it in both overloads.
            sKeys.put(StringDecrept.de(""), R.layout.view_ratio_trim);
            sKeys.put(StringDecrept.de(""), R.layout.view_video_beauty_edit);
            sKeys.put(StringDecrept.de(""), R.layout.view_video_filter_edit);
            sKeys.put(StringDecrept.de(""), R.layout.widget_beauty_container);
            sKeys.put(StringDecrept.de(""), R.layout.widget_center_seek_bar);
            sKeys.put(StringDecrept.de(""), R.layout.widget_face_shape_container);
            sKeys.put(StringDecrept.de(""), R.layout.widget_frame_clip);
            sKeys.put(StringDecrept.de(""), R.layout.widget_special_text);
            sKeys.put(StringDecrept.de(""), R.layout.widget_video_cover_text_panel_v2);
        }

        /**
         * The private constructor keeps this holder static-only, like InnerBrLookup.
         */
        private InnerLayoutIdLookup() {}
    }
}
