package app.ads;

import android.content.Context;

public final class ContextFactory {

    /**
     * Creates a new {@link ContextHelper} for the given context.
     *
     * @param fContext the context to wrap.
     */
    public static final ContextHelper create(Context fContext) {return new ContextHelper(fContext);}
}
