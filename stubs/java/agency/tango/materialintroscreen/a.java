// Stand-in for the intro-screen library (agency.tango.materialintroscreen), which the registry here
// does not serve: the members IntroActivity and SlideFragment call, under the names they call
// them by. A pager of the added slides with one next/finish button that keeps the user on a slide
// until it can move further, showing its message.
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** The intro activity. */
public abstract class a extends AppCompatActivity {

    private final List<k_2> slides = new ArrayList<>();
    private final TranslationHook translationHook = new TranslationHook();
    private ViewPager pager;
    private Button nextButton;
    private int shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.setPageTransformer(false, (page, position) -> {
            if (translationHook.translation != null) {
                translationHook.translation.translate(page, 1 - Math.min(1f, Math.abs(position)));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position > shownPage && !slides.get(shownPage).g()) {
                    refuse(slides.get(shownPage));
                    pager.setCurrentItem(shownPage);
                    return;
                }
                shownPage = position;
                showColours();
            }
        });
        nextButton = new Button(this);
        nextButton.setOnClickListener(view -> next());
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(32, 32, 32, 32);
        FrameLayout root = new FrameLayout(this);
        root.addView(pager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(nextButton, buttonParams);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pager.getAdapter().notifyDataSetChanged();
        showColours();
    }

    /** Adds a slide. */
    public void m0(k_2 slide) {
        slides.add(slide);
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /** The translation applied to the pages. */
    public TranslationHook p0() {
        return translationHook;
    }

    /** Called when the user leaves the last slide. */
    public void v0() {
        finish();
    }

    private void next() {
        if (slides.isEmpty()) {
            v0();
            return;
        }
        k_2 slide = slides.get(shownPage);
        if (!slide.g()) {
            refuse(slide);
        } else if (shownPage == slides.size() - 1) {
            v0();
        } else {
            pager.setCurrentItem(shownPage + 1);
        }
    }

    private void refuse(k_2 slide) {
        Toast.makeText(this, slide.h(), Toast.LENGTH_SHORT).show();
    }

    private void showColours() {
        if (slides.isEmpty()) {
            nextButton.setText(android.R.string.ok);
            return;
        }
        k_2 slide = slides.get(shownPage);
        pager.setBackgroundColor(ContextCompat.getColor(this, slide.e()));
        nextButton.setBackgroundColor(ContextCompat.getColor(this, slide.f()));
        nextButton.setText(shownPage == slides.size() - 1 ? "Finish" : "Next");
    }
}
