/*
 * Covers the app's start path under Robolectric with native drawing on a 360×640 dp xhdpi screen.
 * setUp makes each test begin logged out, with permissions granted and the backend server running.
 * start() drives WelcomeActivity through its delay and builds the MainActivity it launches.
 * shownTab then checks that exactly one tab fragment in the frame is visible.
 */
package cn.prirotec.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.prirotec.hotel.activity.fragment.HomeStayFragment;
import cn.prirotec.hotel.activity.fragment.MineFragment;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.activity.start.WelcomeActivity;

/**
 * The start: the launcher hands over to MainActivity with the homestay tab shown; the tabs behind
 * checkLogin send a guest to the login screen. Also writes a PNG of the start screen (the README's
 * start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        // Clears the stored token and user info, so the app sees a guest unless a test calls
        // login.
        TestSupport.logout();
    }

    private MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(welcome.isFinishing());
        // Idling 2000 ms of main-looper time runs the welcome screen's delayed hand-off. The
        // checks on either side fail if that delay grows past this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(welcome.isFinishing());
        // next() pops the started intent, asserts that it targets MainActivity, and builds that
        // activity.
        return TestSupport.next(welcome, MainActivity.class);
    }

    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_layout && !f.isHidden()) {
                // This fails as soon as a second visible fragment turns up in the frame.
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void recreatedMainKeepsOneSetOfTabs() {
        // recreate() rebuilds the activity from its saved state, and the fragment manager restores
        // the old tabs. The count of 5 therefore fails if onCreate adds a second set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_layout) tabs++;
        }
        assertEquals(5, tabs);
        assertTrue(shownTab(main) instanceof HomeStayFragment);
    }

    @Test
    public void launcherShowsMainWithHomestayTab() throws Exception {
        MainActivity main = start();
        assertTrue(shownTab(main) instanceof HomeStayFragment);
        RecyclerView list = main.findViewById(R.id.rv_home_stay);
        // The list is filled by a request answered on another thread. waitUntil keeps idling the
        // main looper for up to 15 s until rows appear.
        TestSupport.waitUntil("homestay list", () -> list.getAdapter().getItemCount() > 0);
        // Lets posted layout work run before the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View decor = main.getWindow().getDecorView();
        // The bitmap matches the decor view, sized by the qualifiers at 2 px per dp.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The screenshot.path system property overrides the default path, which is relative to the
        // working directory.
        File out = new File(System.getProperty("screenshot.path", "target/start.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false if writing fails. PNG ignores the quality value.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("[start] screen written to " + out.getAbsolutePath());
    }

    @Test
    public void guardedTabsSendGuestToLogin() {
        MainActivity main = start();
        // Each guarded tab must start LoginCode1Activity on its own click. next() removes each
        // intent, so a click that starts nothing fails instead of reusing an earlier one.
        for (int id : new int[]{R.id.view_4, R.id.view_5, R.id.view_6}) {
            main.findViewById(id).performClick();
            TestSupport.next(main, LoginCode1Activity.class);
        }
    }

    @Test
    public void loggedInTabsOpen() {
        // Logs in before start(), so the stored token is present when MainActivity checks it.
        TestSupport.login("13900000001");
        MainActivity main = start();
        for (int id : new int[]{R.id.view_4, R.id.view_5, R.id.view_6}) {
            main.findViewById(id).performClick();
            // Null means no login screen was started.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // view_6 was clicked last, so its MineFragment must now be the visible tab.
        assertTrue(shownTab(main) instanceof MineFragment);
    }
}
