/*
 * Markwon span factory for links: it combines the theme, the LINK_DESTINATION prop and the
 * configuration's link resolver into a LinkSpan, so clicks go through that resolver.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class LinkSpanFactory2 implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        // LINK_DESTINATION must already be set in props, because require fails when it is missing.
        return new LinkSpan(
                config.theme(),
                CoreProps.LINK_DESTINATION.require(props),
                config.linkResolver()
        );
    }
}
