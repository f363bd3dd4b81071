/*
 * Robolectric tests of the Selection activity, which lists lesson folders and opens either a page
 * in TestWeb or a deeper Selection; its static helpers are shared with FragmentHostTest. launch
 * resolves a class through the manifest's launcher entries, titles reads the adapter, tap clicks a
 * row by title, and openedPage follows the resulting intent into TestWeb and returns the URL it
 * loaded. titleRules checks StringMappingCollection with no activity.
 */
package com.welrelor.apps.math.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    /** Starts the manifest's launcher activity of the given class, as the home screen would. */
    static <T extends Activity> T launch(Class<T> activityClass) throws Exception {
        // setPackage limits the query to this app, so only its own activities declared with MAIN
        // and LAUNCHER come back.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // A class that is not declared as a launcher is never started here, even if it exists;
            // the loop then falls through to the AssertionError.
            if (info.activityInfo.name.equals(activityClass.getName())) {
                main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // setup() runs create, start, postCreate, resume and visible, so the list is
                // filled before the helper returns.
                return Robolectric.buildActivity(activityClass, main).setup().get();
            }
        }
        throw new AssertionError(activityClass.getName() + " is no launcher activity");
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cast means the adapter must hold plain String items; anything else fails with
            // ClassCastException.
            titles.add((String) list.getAdapter().getItem(i));
        }
        return titles;
    }

    static void tap(ListView list, String title) {
        // A title that is not listed gives -1, which is passed on unchecked.
        int position = titles(list).indexOf(title);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the page that a tap in the list asks for, and returns the URL that TestWeb loads. */
    static String openedPage(Selection selection, String title) throws Exception {
        tap(selection.findViewById(R.id.ListView01), title);
        Intent intent = shadowOf(selection).getNextStartedActivity();
        assertEquals(TestWeb.class.getName(), intent.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(TestWeb.class, intent).setup().get().findViewById(R.id.WebView01);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Opening the extra as an asset proves it names an existing file; a missing one makes open
        // throw IOException and fails the test.
        selection.getAssets().open(intent.getStringExtra("test.web.URL")).close();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void launcherListsLessonTitlesInNumericOrder() throws Exception {
        Selection selection = launch(Selection.class);

        assertEquals("Mathématiques", selection.getTitle().toString());
        // Order follows the numeric prefix: 1, 2, then 10, where plain string sorting would put
        // 10_ before 2_.
        assertEquals(Arrays.asList("Les fractions", "Géométrie", "Les équations"),
                titles(selection.findViewById(R.id.ListView01)));
    }

    @Test
    public void lessonWithPageOpensItInTestWeb() throws Exception {
        // The first page in listing order wins: cours.html before exercices.html
        assertEquals("file:///android_asset/Math/1_Les-fractions/cours.html",
                openedPage(launch(Selection.class), "Les fractions"));
    }

    @Test
    public void lessonWithoutPageOpensDeeperSelection() throws Exception {
        Selection selection = launch(Selection.class);
        tap(selection.findViewById(R.id.ListView01), "Les équations");

        Intent intent = shadowOf(selection).getNextStartedActivity();
        assertEquals(Selection.class.getName(), intent.getComponent().getClassName());
        // The extra carries the tapped folder's asset path under the key test.web.Path, which the
        // new Selection reads to list that level.
        assertEquals("Math/10_Les-&aquations", intent.getStringExtra("test.web.Path"));
        Selection deeper = Robolectric.buildActivity(Selection.class, intent).setup().get();
        assertEquals(Arrays.asList("Premier degré", "Second degré"),
                titles(deeper.findViewById(R.id.ListView01)));
    }

    @Test
    public void htmNameCountsAsPage() throws Exception {
        // Giving the path extra directly starts Selection at that level without tapping through
        // the top list.
        Intent intent = new Intent().putExtra("test.web.Path", "Math/10_Les-&aquations");
        Selection deeper = Robolectric.buildActivity(Selection.class, intent).setup().get();
        assertEquals("file:///android_asset/Math/10_Les-&aquations/2_Second-degr&a/index.htm",
                openedPage(deeper, "Second degré"));
    }

    @Test
    public void titleRules() {
        StringMappingCollection mappings = new StringMappingCollection();
        // LIB is upper case yet still left out, so the excluded names match regardless of case.
        mappings.AddList(Arrays.asList("10_Z&ero", "images", "2_&a-&e-&u-&o-&i", "LIB", "1_Un"));

        // "images" and "lib" are never listed; rows follow the numeric prefix, accents decoded
        assertEquals(Arrays.asList("Un", "é è ê ô ï", "Zèro"), mappings.getSortedStrings());
        // getPath maps a shown title back to the raw folder name it came from.
        assertEquals("2_&a-&e-&u-&o-&i", mappings.getPath("é è ê ô ï"));
    }
}
