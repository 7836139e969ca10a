package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.CodeSpan;

public class CodeSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // Props are ignored; each call builds a fresh span from the config theme.
        return new CodeSpan(config.theme());
    }
}
