package com.netease.urs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of child {@link JsonElement2} values; the single-value accessors delegate to the only child.
 */
public final class CompositeValue extends JsonElement2 implements Iterable<JsonElement2>{

    /** The list of elements. */
    private final List<JsonElement2> children = new ArrayList<JsonElement2>();


    /**
     * Adds a child {@link JsonElement2}; null is stored as the empty value.
     */
    public void add(JsonElement2 jsonElement) {
        if (jsonElement == null) {
            jsonElement = EmptyValue.INSTANCE;
        }
        children.add(jsonElement);
    }


    /**
     * children.get(0).isValid() if children.size == 1
     *
     * @return children.get(0).isValid()
     * @throws IllegalStateException unless there is exactly one child
     */
    @Override
    public boolean isValid() {
        if (children.size() == 1) {
            return children.get(0).isValid();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * children.get(0).getCode() if children.size == 1
     * @return children.get(0).getCode()
     * @throws IllegalStateException unless there is exactly one child
     */
    @Override
    public int getCode() {
        if (children.size() == 1) {
            return children.get(0).getCode();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * @return true if o is this or a CompositeValue with equal children; otherwise false.
     */
    @Override public boolean equals(Object o) {
        return o == this ||
                (o instanceof CompositeValue && ((CompositeValue) o).children.equals(children));
    }

    /**
     * children.get(0).getMessage() if children.size == 1
     * @return children.get(0).getMessage()
     * @throws IllegalStateException unless there is exactly one child
     */
    @Override
    public String getMessage() {
        if (children.size() == 1) {
            return children.get(0).getMessage();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override public int hashCode() {
        return children.hashCode();
    }

    @Override
    public Iterator<JsonElement2> iterator() {
        return children.iterator();
    }
}
