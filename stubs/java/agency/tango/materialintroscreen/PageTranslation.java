// Stand-in for the intro-screen library (agency.tango.materialintroscreen), which the registry here
// does not serve: the members IntroActivity and SlideFragment call, under the names they call
// them by. A pager of the added slides with one next/finish button that keeps the user on a slide
// until it can move further, showing its message.
package agency.tango.materialintroscreen;

import android.view.View;

/** Changes a page as it scrolls; shown is 1 for a page fully in view, 0 for one out of it. */
public interface PageTranslation {
    void translate(View page, float shown);
}
