/*
 * An ArrayList that controls its own Java serialization through Externalizable. writeExternal
 * writes the element count followed by each element. readExternal reads the count and then that
 * many objects back in order. Elements that are not Serializable are written as null, so they come
 * back as null entries and the list keeps its length. Both methods skip their body when PatchProxy
 * reports that a patch handles the call.
 */
package com.netease.gl.serviceconfig.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SerializableList<E> extends ArrayList<E> implements Externalizable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Externalizable needs a public no-arg constructor, since deserialization creates the empty
     * list first and then calls readExternal.
     */
    public SerializableList() {
        super();
    }

    public SerializableList(Collection<? extends E> c) {
        super(c);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        ChangeQuickRedirect changeQuickRedirect = SerializableList.changeQuickRedirect;
        Class[] clsArr = {ObjectInput.class};
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102529, clsArr, Void.TYPE).isSupported) {
            return;
        }
        int count = in.readInt();
        // Reserves room for count elements so the add loop does not keep growing the backing
        // array; the elements are appended after any already present.
        ensureCapacity(count);
        for (int i = 0; i < count; i++) {
            add((E) in.readObject());
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        ChangeQuickRedirect changeQuickRedirect = SerializableList.changeQuickRedirect;
        Class[] clsArr = {ObjectOutput.class};
        if (PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 102530, clsArr, Void.TYPE).isSupported) {
            return;
        }
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            // Example: ["a", new Object(), 3] writes 3, then "a", null and 3, and reads back as
            // ["a", null, 3].
            if (get(i) instanceof Serializable) {
                out.writeObject(get(i));
            } else {
                out.writeObject(null);
            }
        }
    }
}
