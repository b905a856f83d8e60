/*
 * Shows an athletics RSS feed one story per screen. onCreate binds the views and wires previous
 * and next to the page listener with the neighbouring index. It then fetches the feed on a
 * background thread, and the stories come back to the main thread, where they replace pages, hide
 * the loading layout and open page 0 if there is one. updatePageDisplay is static and reads the
 * static shown and currentPage, so it always draws the newest screen at the index last stored in
 * currentPage.
 */
package com.elvivan.icampus.android.mesaaz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Athletics stories from the RSS feed, one page each, paged with previous and next.
 */
public class AthleticsActivity extends Activity {
	/**
	 * Static, so one value is shared by every instance of this screen and onCreate doesn't reset
	 * it; updatePageDisplay uses it as an index into pages without checking it.
	 */
	static int currentPage;
	/** The screen on which updatePageDisplay() shows the current page. */
	private static AthleticsActivity shown;

	List<FeedItem> pages = new ArrayList<FeedItem>();
	Button previousButton;
	Button nextButton;
	private TextView titleView;
	private TextView dateView;
	private TextView authorView;
	private TextView descriptionView;
	private TextView pageNumberView;
	private ImageView imageView;
	private final AthleticsPageListener pageListener = new AthleticsPageListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.athletics);
		// Overwritten by each new screen, so after this any call to updatePageDisplay draws here
		// and an older screen still open is no longer updated.
		shown = this;

		titleView = (TextView) findViewById(R.id.story_title);
		dateView = (TextView) findViewById(R.id.story_date);
		authorView = (TextView) findViewById(R.id.story_author);
		descriptionView = (TextView) findViewById(R.id.story_description);
		pageNumberView = (TextView) findViewById(R.id.page_number);
		imageView = (ImageView) findViewById(R.id.story_image);
		previousButton = (Button) findViewById(R.id.previous_button);
		nextButton = (Button) findViewById(R.id.next_button);

		previousButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pageListener.a(currentPage - 1);
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pageListener.a(currentPage + 1);
			}
		});

		final String url = getString(R.string.kAthleticsRSSURL);
		// The feed is read off the main thread, where Android refuses network access; if opening,
		// reading or parsing throws, the error is only logged, showStories never runs and the
		// loading layout stays visible.
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final List<FeedItem> stories = new FeedParser().parse(in);
					in.close();
					// Views may only be touched on the main thread, so the stories are handed back
					// there.
					runOnUiThread(new Runnable() {
						public void run() {
							showStories(stories);
						}
					});
				} catch (Exception e) {
					Log.e("Athletics", "feed not loaded: " + url, e);
				}
			}
		}).start();
	}

	/**
	 * A feed with no story leaves no page to show.
	 */
	private void showStories(List<FeedItem> stories) {
		pages = stories;
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
		if (!pages.isEmpty()) {
			pageListener.a(0);
		}
	}

	static void updatePageDisplay() {
		// Throws IndexOutOfBoundsException unless currentPage is from 0 to pages.size() - 1.
		FeedItem story = shown.pages.get(currentPage);

		shown.titleView.setText(story.getTitle());
		shown.dateView.setText(story.getPubDate());
		shown.authorView.setText(story.getAuthor());
		shown.descriptionView.setText(story.getDescription());
		// One-based: currentPage 0 with three stories shows "1 of 3".
		shown.pageNumberView.setText((currentPage + 1) + " of " + shown.pages.size());
		ImageLoader.getInstance().displayImage(story.getImageUrl(), shown.imageView);
	}
}
