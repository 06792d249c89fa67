// Stand-in for the intro-screen library (agency.tango.materialintroscreen), which the registry here
// does not serve: the members IntroActivity and SlideFragment call, under the names they call
// them by. A pager of the added slides with one next/finish button that keeps the user on a slide
// until it can move further, showing its message.
package agency.tango.materialintroscreen;

import androidx.fragment.app.Fragment;

/** A slide. */
public class k_2 extends Fragment {

    /** Background colour resource of the slide. */
    public int e() {
        return android.R.color.white;
    }

    /** Colour resource of the intro's button on this slide. */
    public int f() {
        return android.R.color.darker_gray;
    }

    /** Whether the user may move past this slide. */
    public boolean g() {
        return true;
    }

    /** The message shown when the user may not move past it yet. */
    public String h() {
        return "";
    }
}
