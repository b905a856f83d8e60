package com.elvivan.icampus.android.mesaaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiServer;

import greendroid.widget.ActionBarHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * The intent extra key under which the stub GDListActivity reads a screen's title, checked
     * here on the intents the screens start.
     */
    private static final String TITLE = "greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE";

    @BeforeClass
    public static void startApi() throws Exception {
        // start returns quietly when the port is already bound, so a server started earlier in
        // this JVM, or by hand, is reused.
        ApiServer.start();
    }

    private static ActivityController<VideosCategoriesActivity> openCategories() throws Exception {
        // setup takes the activity through create, start and resume, but the list fills only
        // later, so its count is polled.
        ActivityController<VideosCategoriesActivity> controller = Robolectric.buildActivity(VideosCategoriesActivity.class).setup();
        Wait.until(() -> controller.get().getListView().getCount() > 0);
        return controller;
    }

    private static String title(Activity activity) {
        ActionBarHost host = (ActionBarHost) activity.findViewById(R.id.gd_action_bar_host);
        // Child 1 of the stub ActionBar is the title TextView, because the Home button is added as
        // child 0 before it in the constructor.
        return ((TextView) host.a().getChildAt(1)).getText().toString();
    }

    /** The texts of a row: a single line, or the lines beside a video's thumbnail. */
    private static String row(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        // Child 0 of a video row is the thumbnail, as the second test assumes, and child 1 the
        // group of text lines.
        ViewGroup lines = (ViewGroup) row.getChildAt(1);
        String texts = "";
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Every text ends in '|', so title, subtitle and description give "Basketball
            // Highlights|Week 4|The best plays of the week.|".
            texts += ((TextView) lines.getChildAt(i)).getText() + "|";
        }
        return texts;
    }

    @Test
    public void categoryRowOpensItsVideos() throws Exception {
        VideosCategoriesActivity categories = openCategories().get();
        ListView list = categories.getListView();
        assertEquals("Videos", title(categories));
        assertEquals(3, list.getCount());
        // Category rows are single TextViews, not row groups, so row() cannot read them; position
        // 1 is the second category.
        assertEquals("Campus Life", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // The view passed is null; only the position and id are given to the click handler.
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the recorded intent from the queue, so each started
        // activity can be read only once.
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(VideosItemsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Campus Life", intent.getStringExtra(TITLE));
        assertEquals("2", intent.getStringExtra("categoryID"));
    }

    @Test
    public void categoryVideosAreListedAndATapPlaysOne() throws Exception {
        VideosCategoriesActivity categories = openCategories().get();
        categories.getListView().performItemClick(null, 0, 0);
        // The intent the categories screen started is handed to the new activity, so it carries
        // the same title and categoryID extras a real launch would.
        VideosItemsActivity items = Robolectric.buildActivity(VideosItemsActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        ListView list = items.getListView();
        Wait.until(() -> list.getCount() > 0);

        assertEquals("Athletics", title(items));
        assertEquals(2, list.getCount());
        // Row 1 is the second video of Athletics; its three lines are title, subtitle and
        // description.
        assertEquals("Basketball Highlights|Week 4|The best plays of the week.|", row(list, 1));
        ImageView thumbnail = (ImageView) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0);
        // The drawable is set after the row is built, so the thumbnail is polled rather than
        // checked at once.
        Wait.until(() -> thumbnail.getDrawable() != null);

        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(items).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The watch address ends in the video's id, 2 for this row.
        assertEquals("http://localhost:8765/watch/2", play.getDataString());
    }

    @Test
    public void searchListsMatchesUnderTheirCategories() throws Exception {
        ActivityController<VideosCategoriesActivity> controller = openCategories();
        VideosCategoriesActivity categories = controller.get();
        ActionBarHost host = (ActionBarHost) categories.findViewById(R.id.gd_action_bar_host);
        // Child 2 of the bar is the first added item, the Search button; its tap reaches the
        // listener with index 0.
        host.a().getChildAt(2).performClick();
        // The search dialog was asked for: under Robolectric it has no searchable to show.
        assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(categories, "mSearchManager"), "mSearchDialog"));

        // newIntent hands the ACTION_SEARCH intent to the running activity as if it came back from
        // the search dialog.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, " Tennis "));
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("Search", intent.getStringExtra(TITLE));
        // Built from the recorded intent, as the items screen was, so it gets the "Search" title
        // extra.
        VideosSearchActivity search = Robolectric.buildActivity(VideosSearchActivity.class, intent).setup().get();
        ListView list = search.getListView();
        Wait.until(() -> list.getCount() > 0);

        ListAdapter adapter = list.getAdapter();
        // Four rows: each category with a match gets a header row followed by its matches, here
        // one video under each of two categories.
        assertEquals(4, adapter.getCount());
        assertEquals("Athletics", ((TextView) adapter.getView(0, null, list)).getText().toString());
        assertEquals("Tennis Finals|Spring season|The team wins the conference tennis title.|", row(list, 1));
        assertEquals("Campus Life", ((TextView) adapter.getView(2, null, list)).getText().toString());
        assertEquals("Welcome Week|New students|Clubs, food and a tennis clinic on the lawn.|", row(list, 3));
        // The header at position 2 is a disabled row, unlike the video rows around it.
        assertFalse(adapter.isEnabled(2));

        // Position 3 is the Welcome Week video, whose watch address ends in 3.
        list.performItemClick(null, 3, 3);
        assertEquals("http://localhost:8765/watch/3", shadowOf(search).getNextStartedActivity().getDataString());
    }
}
