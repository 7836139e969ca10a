package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.BlockQuoteSpan;

public class BlockQuoteSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // Props are ignored; each call returns a new span styled by the config theme.
        return new BlockQuoteSpan(config.theme());
    }
}
