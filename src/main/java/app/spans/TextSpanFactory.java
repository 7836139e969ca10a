package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.TextSpan;

public class TextSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // Props are ignored; each call builds a fresh span from the config theme.
        return new TextSpan(config.theme());
    }
}
