/*
 * Lists the videos of one category. onCreate reuses a list retained across a configuration change,
 * or builds a URL from the categoryID extra and fetches it through an ItemListFetcherListener
 * bound to this activity. populateItems gives each video a multi-line row and swaps the loading
 * layout for the list, and tapping a row opens the video's URL with an ACTION_VIEW intent.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvivan.icampus.android.shared.MultiLineListItem;
import com.elvivan.icampus.android.shared.OffenderListFetcher;

import greendroid.app.GDListActivity;

import java.util.Iterator;
import java.util.List;

public class VideosItemsActivity extends GDListActivity {
	private RelativeLayout loadingLayout;
	private ListView listView;
	
	/**
	 * Read by position in the click handler and returned for retention, so it must match
	 * populateItems' rows in order.
	 */
	List<Video> items;
	
	static Boolean retained = false;
	private void populateItems(List<Video> items) {
		greendroid.widget.h adapter = new greendroid.widget.h(this);
		
		Iterator<Video> it = items.iterator();
		
		while (it.hasNext()) {
			Video item = it.next();
			MultiLineListItem video = new MultiLineListItem(item.getTitle(), item.getSubtitle(), item.getDescription(), item.getThumbnailUrl());
			video.a(AthleticsTeamActivity.class);
			
			adapter.a(video);
		}
		
		a(adapter);
		
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	// Entry point for the fetcher listener to hand over the loaded videos
	static void onItemsLoaded(VideosItemsActivity activity, List items) {
		activity.populateItems(items);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.loading_list);
        
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        listView = (ListView) findViewById(android.R.id.list);
   
        ItemListFetcherListener itemListFetcherListener = new ItemListFetcherListener(this);

        List<Video> retainedItems = (List<Video>) getLastNonConfigurationInstance();
				
		if (retained && retainedItems != null) {
			items = retainedItems;
			
			populateItems(items);
			
		} else {
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null) {
				String categoryID = bundle.getString("categoryID");
				Log.v("categoryID", categoryID);
				
			    // The id is appended as is, without URL encoding: id 12 adds 12 to the end of the
			    // string resource.
			    String url = getString(R.string.kVideosAPICategoryURL) + categoryID;
		        OffenderListFetcher listFetcher = new OffenderListFetcher(
		        	itemListFetcherListener);
		        
		        listFetcher.fetch(url);
			} else {
				// Without extras nothing is fetched, so the loading layout stays visible.
				Log.v("FUCKED IT UP","OOPS");
			}
		}
	}
    
    @Override
    protected final void a(ListView l, int position) {
        // Rows are added one per video in list order, so the position indexes items directly.
        Video item = items.get(position);
         
		// Any app handling ACTION_VIEW for the URI's scheme opens it; startActivity throws
		// ActivityNotFoundException when none does.
		Intent viewIntent = new Intent("android.intent.action.VIEW",
			Uri.parse(item.getUrl()));
		
    	startActivity(viewIntent);
    }
	
    @Override
    public Object onRetainNonConfigurationInstance() {
    	return items;
    }
    
}
