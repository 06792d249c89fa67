package app.resources;

import java.util.Set;

/** A media selection being set up: its selector, the allowed kinds and whether to filter by them. */
public final class SelectionBuilder {
    private final MediaSelector selector;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaFilter;

    SelectionBuilder(MediaSelector selector, Set<MimeType> mimeTypes, boolean mediaFilter) {
        this.selector = selector;
        this.mimeTypes = mimeTypes;
        this.mediaFilter = mediaFilter;
    }
}
