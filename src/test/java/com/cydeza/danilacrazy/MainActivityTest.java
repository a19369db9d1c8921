/*
 * Robolectric tests drive MainActivity through its two buttons and the back key, running the main
 * looper so posted work happens before each check. They check the ad-or-snackbar sequence, media
 * playback to its end, the privacy-policy intent and a screenshot of the first screen.
 * assertAdThenSnackbar shares one press pattern between the button and back tests.
 */
package com.cydeza.danilacrazy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly created, started and
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsBothButtons() throws Exception {
        // Runs tasks already posted to the main looper, such as the ad stub's load callback,
        // before checking visibility.
        idle();
        assertTrue(activity.findViewById(R.id.crazy).isShown() && activity.findViewById(R.id.privacy).isShown());
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory; without a target folder this throws
        // FileNotFoundException.
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    @Test
    public void crazyShowsAdOrSnackbarAndPlays() {
        // Gives the shadow player default media info for any source, so preparing and playing
        // succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        assertAdThenSnackbar(() -> {
            // Cleared so the assertion sees the player made by this click, not an earlier one.
            activity.mPlayer = null;
            activity.findViewById(R.id.crazy).performClick();
            assertTrue(activity.mPlayer.isPlaying());
        });
        // Default media info lasts 1000 ms, so the player finishes; END means it was released.
        ShadowLooper.idleMainLooper(1000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mPlayer).getState());
    }

    @Test
    public void backShowsAdOrSnackbar() {
        assertAdThenSnackbar(activity::onBackPressed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOpensPolicyInBrowser() {
        View privacy = activity.findViewById(R.id.privacy);
        privacy.performClick();
        // Nothing resolves the intent yet, so the activity only logs under the "Intent" tag.
        assertEquals("Не получается обработать намерение!", ShadowLog.getLogsForTag("Intent").get(0).msg);
        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy/"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(policy, ShadowResolveInfo.newResolveInfo("", "browser", "Browser"));
        privacy.performClick();
        // filterEquals compares action, data, type, component and categories, ignoring extras.
        assertTrue(policy.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    private void assertAdThenSnackbar(Runnable press) {
        press.run();
        idle();
        assertNull(activity.findViewById(R.id.snackbar_text));
        // No looper turn runs between these two presses, so work the first one posts is still
        // pending at the second.
        press.run();
        press.run();
        idle();
        TextView text = activity.findViewById(R.id.snackbar_text);
        assertEquals("Погоди тут пока. Реклама еще загружается походу ", text.getText().toString());
        // The text's grandparent is the snackbar layout that holds the background.
        View snackbar = (View) text.getParent().getParent();
        assertEquals(activity.getColor(R.color.colorAccent), ((ColorDrawable) snackbar.getBackground()).getColor());
    }

    private void idle() {
        shadowOf(activity.getMainLooper()).idle();
    }
}
