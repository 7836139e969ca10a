/*
 * Groups image-section entries that share one media list, key, position offset and click listener.
 * begin creates the first entry with index -1 and a fresh Shared, and wrap creates further entries
 * bound to that same Shared at a given index. Every constructed SectionModel registers itself in
 * its Shared's group, so notifyChanged on any entry fans out through Shared.changed to the
 * Listener of each registered entry. Clicks report the entry's image together with its absolute
 * position, offset plus index. Most methods first hand their call to PatchProxy.proxy and, when
 * that result is marked supported, return it instead of running their own body.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.media.imagepicker.adapter.ImageSectionAdapter;

import java.util.LinkedList;
import java.util.List;

public class SectionModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Shared shared;
    /**
     * Position of this entry's image within shared.images; the entry made by begin holds -1, so
     * getImage and notifyClicked need an entry made by wrap whose index lies inside the list.
     */
    private final int index;
    /**
     * Per-entry callback, null until setListener is called; onChanged does nothing while it is
     * null.
     */
    private Listener listener;

    /**
     * Registration happens here, so every entry joins its Shared's group; Shared has no method to
     * remove an entry, so the group keeps every entry built on it.
     */
    private SectionModel(int index, Shared shared) {
        this.index = index;
        this.shared = shared;
        this.shared.add(this);
    }

    /**
     * Starts a new section: the returned entry holds index -1 and a new Shared built from the
     * arguments, and it serves as the model that wrap takes to create the per-image entries.
     */
    public static SectionModel begin(String key, List<YixinMedia> images, int offset, ImageSectionAdapter.OnImageClickListener listener) {
        Object[] objArr = {key, images, new Integer(offset), listener};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 103881, new Class[]{String.class, List.class, Integer.TYPE, ImageSectionAdapter.OnImageClickListener.class}, SectionModel.class);
        return proxy.isSupported ? (SectionModel) proxy.result : new SectionModel(-1, new Shared(key, images, offset, listener));
    }

    /**
     * Absolute position of the image across sections, e.g. a section with offset 12 and an entry
     * with index 3 reports 15.
     */
    private int getImagePosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103887, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.shared.offset + this.index;
    }

    private void onChanged() {
        Listener listener;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103888, new Class[0], Void.TYPE);
        if (!proxy.isSupported && (listener = this.listener) != null) {
            listener.onChanged();
        }
    }

    /**
     * model is used only for its Shared, so wrapping any entry of a section, whether begin's or
     * another wrap result, yields a sibling in the same group.
     */
    public static SectionModel wrap(int index, SectionModel model) {
        Object[] objArr = {new Integer(index), model};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 103880, new Class[]{Integer.TYPE, SectionModel.class}, SectionModel.class);
        return proxy.isSupported ? (SectionModel) proxy.result : new SectionModel(index, model.getShared());
    }

    /**
     * The element at index is cast to YixinImage, so a YixinMedia of another type at that index
     * fails with ClassCastException.
     */
    public YixinImage getImage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103883, new Class[0], YixinImage.class);
        return proxy.isSupported ? (YixinImage) proxy.result : (YixinImage) this.shared.images.get(this.index);
    }

    public List<YixinMedia> getImages() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103882, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : (List<YixinMedia>) (List) this.shared.images;
    }

    public String getKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103884, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : this.shared.key;
    }

    Shared getShared() {
        return this.shared;
    }

    /**
     * Notifies the whole group, this entry included, not just this one.
     */
    public void notifyChanged() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103885, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            this.shared.changed();
        }
    }

    /**
     * Does nothing when the section was begun with a null click listener.
     */
    public void notifyClicked(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 103886, new Class[]{View.class}, Void.TYPE);
        if (!proxy.isSupported && this.shared.clickListener != null) {
            this.shared.clickListener.onImageItemClick(view, getImage(), getImagePosition());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onChanged();
    }

    public static class Shared {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageSectionAdapter.OnImageClickListener clickListener;
        private final List<? extends YixinMedia> images;
        private final String key;
        private final int offset;
        /**
         * Entries in registration order; changed walks them in that order.
         */
        private final List<SectionModel> group = new LinkedList();

        public Shared(String key, List<YixinMedia> images, int offset, ImageSectionAdapter.OnImageClickListener listener) {
            this.images = images;
            this.key = key;
            this.offset = offset;
            this.clickListener = listener;
        }

        void add(SectionModel model) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103890, new Class[]{SectionModel.class}, Void.TYPE);
            if (!proxy.isSupported) {
                this.group.add(model);
            }
        }

        public void changed() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103891, new Class[0], Void.TYPE);
            if (!proxy.isSupported) {
                for (SectionModel model : this.group) {
                    model.onChanged();
                }
            }
        }
    }
}
