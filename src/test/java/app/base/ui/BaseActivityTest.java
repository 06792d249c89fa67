/*
 * Robolectric tests of BaseBindingActivity through a small Screen subclass that counts
 * beforeCreate calls, starts a long coroutine in initData and records the last result it is
 * handed. One test runs the full lifecycle and checks that destroy cancels the coroutine; the
 * other launches for a result and feeds one back through Robolectric.
 */
package app.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.example.app.appcenter.databinding.ProgressBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen on the base classes, as MoreAppsActivity is one. */
    public static class Screen extends BaseBindingActivity<ProgressBinding> {
        /**
         * Checked to be 1 after setup, so a second call during creation would fail the test.
         */
        int beforeCreates;
        Job loading;
        /**
         * Starts at -1 so that a result never delivered is not mistaken for any real request code.
         */
        int resultRequest = -1;
        int resultCode;

        @Override
        public ProgressBinding createBinding() {
            // Binding a freshly made ProgressBar gives the base class a root view without
            // inflating a layout.
            return ProgressBinding.bind(new ProgressBar(this));
        }

        @Override
        public FragmentActivity provideFragmentHost() {
            return this;
        }

        @Override
        public void beforeCreate() {
            beforeCreates++;
        }

        @Override
        public void initData() {
            // Launched on the activity as its own scope; the 60 000 ms delay keeps the job
            // running, so the test sees cancellation rather than completion.
            loading = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> DelayKt.delay(60_000, continuation));
        }

        @Override
        public void onResultReceived(int requestCode, int resultCode, Intent data) {
            resultRequest = requestCode;
            this.resultCode = resultCode;
        }
    }

    @Test
    public void setupRunsOnceAndDestroyCancelsWhatCreateStarted() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        assertEquals(1, controller.get().beforeCreates);

        controller.pause().stop().destroy();
        // True only if destroying the activity cancelled the scope that initData launched into.
        assertTrue(controller.get().loading.isCancelled());
    }

    @Test
    public void aResultComesBackWithItsRequestCode() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.launchActivityForResult(new Intent(Intent.ACTION_PICK), 7);

        // receiveResult routes the started intent's result back through the activity, so
        // onResultReceived sees request code 7 and RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals(7, screen.resultRequest);
        assertEquals(Activity.RESULT_OK, screen.resultCode);
    }
}
