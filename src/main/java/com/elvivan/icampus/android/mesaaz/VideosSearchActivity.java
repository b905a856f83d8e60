/*
 * Shows video search results grouped by category. onCreate reuses a result list retained across a
 * configuration change, or trims and URL-encodes the EZA_SEARCH_STRING extra, appends it to the
 * search URL and fetches through a SearchListFetcherListener bound to this activity.
 * populateResults renders each category as a header row followed by one row per video, and a tap
 * opens that video's URL through ACTION_VIEW.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvivan.icampus.android.shared.HeaderListItem;
import com.elvivan.icampus.android.shared.MultiLineListItem;
import com.elvivan.icampus.android.shared.OffenderListFetcher;

import greendroid.app.GDListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class VideosSearchActivity extends GDListActivity {
	private RelativeLayout loadingLayout;
	private ListView listView;
	
	/**
	 * Holds VideoCategory objects, each carrying its Video list; populateResults reads this field,
	 * not a parameter, so it must be set first.
	 */
	List results;
	
	static Boolean retained = false;
	final void populateResults() {
		greendroid.widget.h adapter = new greendroid.widget.h(this);
		
		Iterator<VideoCategory> categoryIterator = results.iterator();
		
		while (categoryIterator.hasNext()) {
			VideoCategory category = categoryIterator.next();
			
			String categoryTitle = category.getTitle();
			// Headers shift positions: categories with two and one videos give rows header, video,
			// video, header, video, so a position is not an index into results.
			adapter.a(new HeaderListItem(categoryTitle));
			
			Iterator<Video> videoIterator = category.getVideos().iterator();
			while (videoIterator.hasNext()) {
				Video video = videoIterator.next();
				MultiLineListItem resultItem = new MultiLineListItem(
					video.getTitle(), video.getSubtitle(), video.getDescription(), 
					video.getThumbnailUrl());
				// The click handler gets the Video back by casting adapterItem.a(), so each result
				// row is given its Video here.
				resultItem.a(video);
				
				adapter.a(resultItem);
			}
		}
		
		a(adapter);
		
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.loading_list);
        
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        listView = (ListView) findViewById(android.R.id.list);
   
        SearchListFetcherListener searchListFetcherListener = new SearchListFetcherListener(this);
        
        List retainedResults = (List) getLastNonConfigurationInstance();
				
		if (retained && retainedResults != null) {
			results = retainedResults;
			
			populateResults();
			
		} else {
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null) {
				try {
					// A missing EZA_SEARCH_STRING makes trim throw NullPointerException; " campus
					// tour " becomes campus+tour after trimming and encoding.
					String queryString = bundle.getString("EZA_SEARCH_STRING").trim();
					// Every Java platform must support UTF-8, so the catch below is not expected
					// to run.
					String queryEncoding = "UTF-8";
					String encodedQueryString = URLEncoder.encode(queryString, queryEncoding);
					
					String url = getString(R.string.kVideosAPISearchURL) + encodedQueryString;
					
					OffenderListFetcher listFetcher = new OffenderListFetcher(
						searchListFetcherListener);
			        
			        listFetcher.fetch(url);
				}
				catch (UnsupportedEncodingException e) {}
			}
		}
	}
    
    @Override
    protected final void a(ListView l, int position) {
    	MultiLineListItem adapterItem = (MultiLineListItem) l.getAdapter().getItem(position);
    	Video item = (Video) adapterItem.a();
         
		Intent viewIntent = new Intent("android.intent.action.VIEW",
			Uri.parse(item.getUrl()));
		
    	startActivity(viewIntent);
    }
	
    @Override
    public Object onRetainNonConfigurationInstance() {
    	// A recreated instance gets this list from getLastNonConfigurationInstance.
    	return results;
    }
    
}
