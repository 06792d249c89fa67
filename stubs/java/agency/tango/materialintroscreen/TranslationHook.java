// Stand-in for the intro-screen library (agency.tango.materialintroscreen), which the registry here
// does not serve: the members IntroActivity and SlideFragment call, under the names they call
// them by. A pager of the added slides with one next/finish button that keeps the user on a slide
// until it can move further, showing its message.
package agency.tango.materialintroscreen;

/** Holds the translation applied to the pages. */
public final class TranslationHook {
    PageTranslation translation;

    /** Sets the translation. */
    public void f(PageTranslation pageTranslation) {
        translation = pageTranslation;
    }
}
