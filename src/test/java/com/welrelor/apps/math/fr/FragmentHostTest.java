/*
 * Robolectric tests that drive FragmentHost through its lesson list. launch starts the host as the
 * launcher would, tap clicks a row by its title, and shown reads whichever fragment currently
 * fills R.id.mfrag. Each test checks what that container holds after a tap or a back press.
 */
package com.welrelor.apps.math.fr;

import static com.welrelor.apps.math.fr.SelectionTest.launch;
import static com.welrelor.apps.math.fr.SelectionTest.tap;
import static com.welrelor.apps.math.fr.SelectionTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {

    static Fragment shown(FragmentHost host) {
        // Fragment transactions are committed asynchronously, so the main looper is drained first;
        // without this the container could still report the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.mfrag);
    }

    static ListView list(FragmentHost host) {
        // Only valid while the list fragment is shown; once a page is shown this cast fails with
        // ClassCastException.
        return ((SelectionFragmentActivity) shown(host)).getView().findViewById(R.id.ListView01);
    }

    @Test
    public void hostShowsLessonTitles() throws Exception {
        assertEquals(Arrays.asList("Les fractions", "Géométrie", "Les équations"), titles(list(launch(FragmentHost.class))));
    }

    @Test
    public void lessonWithPageOpensTestWebFragment() throws Exception {
        FragmentHost host = launch(FragmentHost.class);
        tap(list(host), "Géométrie");

        WebView web = ((TestWebFragment) shown(host)).getView().findViewById(R.id.WebView01);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/Math/2_G&aom&atrie/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void lessonWithoutPageShowsSubLessonsAndBackReturns() throws Exception {
        FragmentHost host = launch(FragmentHost.class);
        tap(list(host), "Les équations");
        assertEquals(Arrays.asList("Premier degré", "Second degré"), titles(list(host)));

        // The test passes only if back restores the three top-level titles in the same host,
        // instead of leaving the sub-lessons shown.
        host.onBackPressed();
        assertEquals(Arrays.asList("Les fractions", "Géométrie", "Les équations"), titles(list(host)));
    }
}
