package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.HeadingSpan;

public class HeadingSpanFactory2 implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // The heading level is read from HEADING_LEVEL in the props of this node.
        return new HeadingSpan(
                config.theme(),
                CoreProps.HEADING_LEVEL.d(props)
        );
    }
}
