/*
 * Robolectric tests drive MainActivity's story list and the DeatailsActivity it opens, checking
 * titles against the list_item array and story text against det_story. Each test builds its own
 * activities: start fills the main and list fields, and open chains start, a row tap, a
 * main-looper idle and the building of the started details activity. Interstitial callbacks arrive
 * as posted main-looper messages, so tests idle that looper before reading the next started
 * intent. One test plants an interstitial that fails to show into the adapter by reflection.
 */
package com.sytanor.bengalistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    /**
     * Set only by start; each test that touches the list calls start (directly or through open)
     * first.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * Reads string arrays from the app's resources, so expected titles and stories come from the
     * same source the screens use.
     */
    private String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    /**
     * setupActivity runs the activity through to resumed, so the list has laid out its rows and
     * getChildAt returns them.
     */
    private void start() {
        main = Robolectric.setupActivity(MainActivity.class);
        list = main.findViewById(R.id.recycler_view);
    }

    /** Taps the row at position, lets the interstitial finish, and opens the story it started. */
    private DeatailsActivity open(int position) {
        start();
        list.getChildAt(position).performClick();
        // The interstitial's show only posts its callbacks to the main looper, so no activity has
        // been started until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DeatailsActivity.class, started).setup().get();
    }

    private String shown(DeatailsActivity details) {
        return ((TextView) details.findViewById(R.id.dtext)).getText().toString();
    }

    @Test
    public void listShowsTheTitlesInOrder() {
        start();
        String[] titles = array(R.array.list_item);
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.item_txt)).getText().toString());
        }
    }

    @Test
    public void tapOpensOneStoryThroughTheAdThenDirectly() {
        start();
        ShadowActivity shadow = shadowOf(main);
        list.getChildAt(1).performClick();
        // Right after the first tap nothing has started yet; the story opens only from the ad
        // callback posted for that tap.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent first = shadow.getNextStartedActivity();
        assertNotNull(first);
        assertNull(shadow.getNextStartedActivity());

        // A second tap on the same row starts DeatailsActivity at once, and idling afterwards
        // starts nothing further, so only the first tap went through an ad.
        list.getChildAt(1).performClick();
        assertEquals(DeatailsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());

        // The intent from the first tap must carry row 1, so the details screen shows story 1 and
        // title 1.
        DeatailsActivity details = Robolectric.buildActivity(DeatailsActivity.class, first).setup().get();
        assertEquals(array(R.array.det_story)[1], shown(details));
        assertEquals(array(R.array.list_item)[1], details.getSupportActionBar().getTitle());
    }

    /** An interstitial that fails to show, as the ads SDK reports it: on the main looper. */
    private static class AdThatFailsToShow extends InterstitialAd {
        /**
         * Kept so show can report to whatever callback the adapter set before calling it.
         */
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Posting rather than calling directly keeps the failure on the main looper, so the
            // test's idle delivers it.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
        }
    }

    @Test
    public void tapOpensTheStoryWhenTheAdFailsToShow() throws Exception {
        start();
        CustomAdapter adapter = (CustomAdapter) list.getAdapter();
        // The adapter's ad field is private, so the test swaps it by reflection before the tap
        // that shows it.
        Field ad = CustomAdapter.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(adapter, new AdThatFailsToShow());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(1, started.getIntExtra("position", -1));
        // After a failed show the adapter has cleared its ad, so a later tap would not try the
        // same one again.
        assertNull(ad.get(adapter));
    }

    @Test
    public void detailsWithoutExtrasShowTheFirstStory() {
        // Built with no intent, so the missing position extra falls back to story 0.
        DeatailsActivity details = Robolectric.buildActivity(DeatailsActivity.class).setup().get();
        assertEquals(array(R.array.det_story)[0], shown(details));
    }

    @Test
    public void shareSendsTheStoryShownThroughAChooser() {
        // Row 2 is opened through the full tap-and-ad path, so the shared text checks story index
        // 2.
        DeatailsActivity details = open(2);
        details.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(array(R.array.det_story)[2], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheStoryShownOnTheClipboard() {
        DeatailsActivity details = open(2);
        details.findViewById(R.id.copy).performClick();
        ClipData clip = ((ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip's label is checked as well as its text, along with the toast the copy shows.
        assertEquals("editText", clip.getDescription().getLabel());
        assertEquals(array(R.array.det_story)[2], clip.getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
