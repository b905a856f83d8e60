/*
 * Lists video categories. onCreate shows the loading layout and either reuses the categories
 * retained across a configuration change or fetches them from the all-categories URL, with the
 * fetcher reporting to a CategoryListFetcherListener bound to this activity. populateCategories
 * adds one text row per category and swaps the loading layout for the list. Tapping a row starts
 * the activity class taken from the row with the category's title and id, and search queries are
 * forwarded to VideosSearchActivity.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvivan.icampus.android.shared.OffenderListFetcher;
import com.elvivan.icampus.android.shared.TextListItem;

import greendroid.app.GDListActivity;

import java.util.Iterator;
import java.util.List;

public class VideosCategoriesActivity extends GDListActivity {
	private RelativeLayout loadingLayout;
	private ListView listView;
	
	/**
	 * Read by position in the row click handler and returned for retention, so it must hold the
	 * categories in the same order as the rows.
	 */
	List categories;

	/**
	 * Static, so shared by every instance; a retained list is reused only when this is true.
	 */
	static Boolean retained = false;
	private void populateCategories (List categories) {
		greendroid.widget.h adapter = new greendroid.widget.h(this);
		
		Iterator it = categories.iterator();
		
		while (it.hasNext()) {
			VideoCategory category = (VideoCategory) it.next();
			
			String title = category.getTitle();
			
			TextListItem item = new TextListItem(title);
			item.a(VideosItemsActivity.class);
			
			adapter.a(item);
		}
		
		a(adapter);
		
		// The loading layout is hidden only after the adapter is set, so the list appears already
		// filled.
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	// Entry point for the fetcher listener to hand over the loaded categories
	static void onCategoriesLoaded (VideosCategoriesActivity activity, List categories) {
		activity.populateCategories(categories);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.loading_list);
        a(greendroid.widget.e.Search);
        
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        listView = (ListView) findViewById(android.R.id.list);
   
        CategoryListFetcherListener categoryListFetcherListener = new CategoryListFetcherListener(this);
        
        List retainedCategories = (List) getLastNonConfigurationInstance();
				
		if (retained && retainedCategories != null) {
			categories = retainedCategories;
			
			populateCategories(categories);
		} else {
		    String url = getString(R.string.kVideosAPIAllCategoriesURL);
	        OffenderListFetcher listFetcher = new OffenderListFetcher(categoryListFetcherListener);
	        
	        listFetcher.fetch(url);
		}
	}

		@Override
		public final boolean a(greendroid.widget.d item, int position) {
			boolean handled;
			// Only the search view id is handled here; any other item goes to the superclass,
			// whose result is returned.
			switch (item.g()) {
			case R.id.action_bar_searchview:
				onSearchRequested();
				handled = true;
				break;
			default:
				handled = super.a(item, position);
			}
			return handled;
		}

		@Override
		public void onNewIntent(Intent intent) {
			// Keeps getIntent current; only a search action starts VideosSearchActivity, which
			// trims and URL-encodes the query it finds under EZA_SEARCH_STRING.
			setIntent(intent);
			if ("android.intent.action.SEARCH".equals(intent.getAction())) {
				String query = intent.getStringExtra("query");
				Intent searchIntent = new Intent(this, VideosSearchActivity.class);
				searchIntent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE", "Search");
				searchIntent.putExtra("EZA_SEARCH_STRING", query);
				startActivity(searchIntent);
			}
		}

		@Override
		public boolean onSearchRequested() {
			// Empty initial query, text selected, no app data and false for global search, so the
			// app's own search is used.
			startSearch("", true, null, false);
			return true;
		}
	
    @Override
    protected final void a(ListView l, int position) {
    	TextListItem item = (TextListItem)l.getAdapter().getItem(position);
        Intent intent = new Intent(this, (Class<?>)item.a());
        intent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE", item.a);
        
        // The position indexes categories directly because populateCategories adds exactly one row
        // per category in list order; VideosItemsActivity reads categoryID back with getString.
        VideoCategory category = (VideoCategory)categories.get(position);
        intent.putExtra("categoryID", category.getId());
        
        startActivity(intent);
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
    	// A recreated instance gets this list from getLastNonConfigurationInstance.
    	return categories;
    }
    
}
