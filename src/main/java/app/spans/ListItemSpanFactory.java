/*
 * Markwon span factory for list items: it reads LIST_ITEM_TYPE from the render props and returns
 * either a BulletListItemSpan that carries the nesting level, or an OrderedListItemSpan whose
 * label is built from the item number.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class ListItemSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        final Object span;
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
            span = new BulletListItemSpan(
                    config.theme(),
                    CoreProps.BULLET_LIST_ITEM_LEVEL.require(props)
            );
        } else {
            // The label is the number followed by a dot and U+00A0; for example, item 3 gives "3."
            // followed by a non-breaking space.
            span = new OrderedListItemSpan(
                    config.theme(),
                    String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)) + "."
                            // add non-breaking space
                            + '\u00A0'
            );
        }
        return span;
    }
}
