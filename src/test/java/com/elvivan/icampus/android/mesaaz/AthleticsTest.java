/*
 * Robolectric tests of the athletics screen, with ApiServer started once for the class.
 * openAthletics runs the activity through setup and waits for the loading layout to be hidden,
 * which only showStories does. The tests then read the views and click the paging buttons. Others
 * parse feeds directly with FeedParser and check KeyValuePair's trimming, ordering and equality.
 */
package com.elvivan.icampus.android.mesaaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import api.ApiServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AthleticsTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    private static AthleticsActivity openAthletics() throws Exception {
        AthleticsActivity activity = Robolectric.buildActivity(AthleticsActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(AthleticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storiesArePagedWithPreviousAndNext() throws Exception {
        AthleticsActivity activity = openAthletics();
        // The served feed holds three stories; page 1 has none before it, so only next is visible.
        assertEquals("1 of 3", text(activity, R.id.page_number));
        assertEquals("Tennis team takes the conference title", text(activity, R.id.story_title));
        assertEquals("Mon, 07 Dec 2026 18:00:00 GMT", text(activity, R.id.story_date));
        assertEquals("sports@localhost (Sports Desk)", text(activity, R.id.story_author));
        assertEquals(View.INVISIBLE, activity.previousButton.getVisibility());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());

        // Two next clicks go from index 0 to 2, the last page, where previous shows and next
        // hides.
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        assertEquals("3 of 3", text(activity, R.id.page_number));
        assertEquals("Five runners qualified after a strong finish last week.", text(activity, R.id.story_description));
        assertEquals(View.VISIBLE, activity.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.nextButton.getVisibility());

        activity.previousButton.performClick();
        assertEquals("2 of 3", text(activity, R.id.page_number));
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
    }

    @Test
    public void aFeedWithNoStoryShowsNoPage() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        // An rss document with an empty channel: the parser returns no story, so showStories hides
        // the loading layout but opens no page, and the page number stays empty.
        Files.write(new File(data, "athletics.xml").toPath(), "<rss><channel></channel></rss>".getBytes("UTF-8"));
        System.setProperty("api.data", data.getPath());
        try {
            AthleticsActivity activity = openAthletics();
            assertEquals(0, activity.pages.size());
            assertEquals("", text(activity, R.id.page_number));
            assertEquals(View.INVISIBLE, activity.nextButton.getVisibility());
        } finally {
            // Cleared in finally so the other data directory doesn't outlast this test, even when
            // an assertion fails.
            System.clearProperty("api.data");
        }
    }

    @Test
    public void aStoryLackingAnElementTakesNoValueOfTheStoryBefore() throws Exception {
        // The second item lacks author and image. Their nulls show that clear ran between items
        // instead of the first story's values carrying over.
        String feed = "<rss><channel><item><title>A</title><author>x</author><image>u</image></item>"
                + "<item><title>B</title></item></channel></rss>";
        List<FeedItem> stories = new FeedParser().parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));

        assertEquals(2, stories.size());
        assertEquals("x", stories.get(0).getAuthor());
        assertEquals("B", stories.get(1).getTitle());
        assertNull(stories.get(1).getAuthor());
        assertNull(stories.get(1).getImageUrl());
    }

    @Test
    public void keyValuePairsAreTrimmedOrderedByKeyAndEqualOnlyWithTheSameKey() {
        KeyValuePair b = new KeyValuePair();
        b.setKey(" b ");
        b.setValue(" 2 ");
        KeyValuePair a = new KeyValuePair();
        a.setKey("a");
        a.setValue("1");
        List<KeyValuePair> pairs = Arrays.asList(b, a);
        // Sorted from b, a; the expected order a, b shows ordering by key, and b's padded key and
        // value read back trimmed.
        Collections.sort(pairs);

        assertEquals(Arrays.asList(a, b), pairs);
        assertEquals("b", b.getKey());
        assertEquals("2", b.getValue());

        KeyValuePair c = new KeyValuePair();
        c.setKey("c");
        c.setValue("2");
        // b and c share the value 2 after trimming but differ in key, so they aren't equal.
        assertFalse(b.equals(c));
    }
}
