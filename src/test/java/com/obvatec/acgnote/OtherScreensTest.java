/*
 * Checks three simpler screens, each on its own. It pages through NoteSwitchActivity's pager and
 * checks each section's labels. It checks that SearchResultActivity's toolbar serves as its action
 * bar. It also checks that CommonActivity shows the view built by the ViewProvider it was started
 * with.
 */
package com.obvatec.acgnote;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obvatec.teamapps.view.CommonActivity;
import com.obvatec.teamapps.view.ViewProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends ScreenTestBase {

    /**
     * The view is a single TextView with a fixed text, so the test can recognise it as the only
     * text on the screen.
     */
    static class GreetingProvider extends ViewProvider {
        @Override
        public View createView() {
            TextView view = new TextView(context);
            view.setText("你好");
            return view;
        }
    }

    @Test
    public void noteSwitchShowsThreeLabelledSections() {
        NoteSwitchActivity activity = launch(NoteSwitchActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        // Pages 0 to 2 are each selected without animation and settled, and each must show both
        // labels numbered page + 1; for example, page 2 must hold "SECTION 3" and "第 3 页".
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            settle();
            String shown = texts(pager);
            assertTrue(shown, shown.contains("SECTION " + (page + 1)) && shown.contains("第 " + (page + 1) + " 页"));
        }
    }

    @Test
    public void searchResultHasItsToolbarAsActionBar() {
        SearchResultActivity activity = launch(SearchResultActivity.class);
        // The title is set through the support action bar but read back from the R.id.toolbar
        // view, so the assertion holds only if that toolbar is the action bar.
        activity.getSupportActionBar().setTitle("搜索结果");
        assertEquals("搜索结果", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void commonActivityShowsTheProvidersView() {
        CommonActivity.start(app, new GreetingProvider());
        // start only records the intent as started on the application; building the activity from
        // getNextStartedActivity runs CommonActivity with that intent.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The text must match exactly, so the greeting is the only visible text in the window.
        assertEquals("你好", texts(activity.getWindow().getDecorView()));
    }
}
