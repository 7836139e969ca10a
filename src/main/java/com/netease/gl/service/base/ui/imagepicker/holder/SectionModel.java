/*
 * Models one section of the image picker: a header model created by begin and item models created
 * by wrap, all pointing at one Shared object that holds the key, the media list, a position offset
 * and the click listener. Each constructor call adds the new model to Shared's group. Because of
 * that, notifyChanged on any model reaches every model in the section through Shared.changed, and
 * from there each model's own Listener. Item models read their image at their index and report
 * clicks with index plus offset as the position. Most methods first ask PatchProxy through
 * changeQuickRedirect for a replacement result and return it when isSupported.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.service.base.ui.imagepicker.adapter.ImageSectionAdapter;

import java.util.LinkedList;
import java.util.List;

public class SectionModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives a callback whenever any model sharing this model's Shared calls notifyChanged. A
     * model holds at most one listener, and setListener replaces it.
     */
    public interface Listener {
        void onChanged() ;
    }
    /**
     * -1 for the header made by begin, otherwise the position inside shared.images.
     */
    private final int index;
    private final Shared shared;
    private Listener listener;

    private SectionModel(int index, Shared shared) {
        this.index = index;
        this.shared = shared;
        // Registering here is what lets Shared.changed reach every model of the section, including
        // those built later by wrap.
        shared.add(this);
    }

    public static SectionModel begin(String key, List<YixinMedia> images, int offset, ImageSectionAdapter.OnImageClickListener clickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key,images,new Integer(offset),clickListener},null,changeQuickRedirect,true,90953,new Class[]{String.class,List.class,Integer.TYPE,ImageSectionAdapter.OnImageClickListener.class},SectionModel.class);
        if (result.isSupported){return (SectionModel)result.result;}
        // The header gets index -1 and a fresh Shared. For example, begin(k, four images, 10, l)
        // followed by wrap(0..3, header) gives five models in one group.
        return new SectionModel(-1, new Shared(key, images, offset, clickListener));
    }

    public static SectionModel wrap(int index, SectionModel section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index),section},null,changeQuickRedirect,true,90952,new Class[]{Integer.TYPE,SectionModel.class},SectionModel.class);
        if (result.isSupported){return (SectionModel)result.result;}
        // Reuses the section's Shared object, so the new model sees the same images, offset and
        // click listener and joins the same group.
        return new SectionModel(index, section.getShared());
    }

    public YixinImage getImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90955,new Class[0],YixinImage.class);
        if (result.isSupported){return (YixinImage)result.result;}
        // The element at index must be a YixinImage or the cast throws. On the header (index -1)
        // the lookup does not yield an element, so call this only on models from wrap.
        return (YixinImage) shared.images.get(index);
    }

    public List<YixinMedia> getImages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90954,new Class[0],List.class);
        if (result.isSupported){return (List)result.result;}
        // Returns the list held by Shared, the same one every model of the section reads.
        return (List) shared.images;
    }

    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90956,new Class[0],String.class);
        if (result.isSupported){return (String)result.result;}
        return shared.key;
    }

    Shared getShared() {
        return shared;
    }

    public void notifyChanged() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90957,new Class[0],Void.TYPE).isSupported){return;}
        // Notifies every model in the group, not only this one.
        shared.changed();
    }

    public void notifyClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,90958,new Class[]{View.class},Void.TYPE).isSupported){return;}
        // Clicks go nowhere when the section was begun with a null listener.
        if (shared.clickListener != null) {
            shared.clickListener.onImageItemClick(view, getImage(), getImagePosition());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private int getImagePosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90959,new Class[0],Integer.TYPE);
        if (result.isSupported){return ((Integer) result.result).intValue();}
        // Position across the whole picker. For example, index 3 in a section begun with offset 10
        // reports 13.
        return index + shared.offset;
    }

    private void onChanged() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90960,new Class[0],Void.TYPE).isSupported){return;}
        // Models whose listener was never set are skipped silently.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public static class Shared {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String key;
        private final List<? extends YixinMedia> images;
        private final ImageSectionAdapter.OnImageClickListener clickListener;
        /**
         * Every model built on this Shared, in creation order with the header first. The shown
         * code only adds to it.
         */
        private final List<SectionModel> group = new LinkedList<>();
        /**
         * Count added to an item's index in getImagePosition.
         */
        private final int offset;

        public Shared(String key, List<YixinMedia> images, int offset, ImageSectionAdapter.OnImageClickListener clickListener) {
            this.images = images;
            this.key = key;
            this.offset = offset;
            this.clickListener = clickListener;
        }

        void add(SectionModel section) {
            if (PatchProxy.proxy(new Object[]{section},this,changeQuickRedirect,false,90962,new Class[]{SectionModel.class},Void.TYPE).isSupported){return;}
            group.add(section);
        }

        public void changed() {
            if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90963,new Class[0],Void.TYPE).isSupported){return;}
            for (SectionModel section : group) {
                section.onChanged();
            }
        }
    }
}
