/*
 * Displays offenders as markers on a Google map and shows SexOffenderSummaryView when one is
 * tapped. onCreate checks Play Services, centres the map from string resources and hides the map
 * behind a loading layout. It then either reuses a list retained across a configuration change or
 * starts OffenderListFetcher. When the list arrives, showMarkers swaps the loading layout for the
 * map and records each marker's item in markerItems, which onMarkerClick reads. The rest wires a
 * GreenDroid action bar by hand: onContentChanged finds the ActionBarHost and sets title and
 * visibility from Intent extras, and ensureContentView falls back to a stock layout if no host has
 * been found yet.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvivan.icampus.android.shared.OffenderListFetcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import greendroid.app.GDApplication;
import greendroid.app.GDMapActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;
import greendroid.widget.b;
import greendroid.widget.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SexOffendersActivity extends FragmentActivity implements OnMarkerClickListener {
    
    private static final String TAG = GDMapActivity.class.getSimpleName();

    private GoogleMap map;
    private SupportMapFragment mapFragment;

    /**
     * Maps each Marker returned by addMarker to its SexOffenderItem; showMarkers fills it and
     * onMarkerClick reads it.
     */
    HashMap markerItems;
    List offenders;
    /**
     * A retained list is reused only while this is true. When it is false, a fresh fetch runs even
     * if a retained list exists.
     */
    static Boolean restoreEnabled = false;
    
    private RelativeLayout loadingLayout;

    SexOffenderSummaryView summaryView;
    
    
    private ActionBarHost actionBarHost;
    private boolean dashboardRequested = false;
    private b actionBarListener = new SexOffendersActionBarListener(this);
    c contentType;
    
    /**
     * Android uses this no-argument constructor. It asks for Normal content and marks that
     * onCreate may switch to Dashboard.
     */
    public SexOffendersActivity() {
        this(c.Normal);
        dashboardRequested = true;
    }
    
    public SexOffendersActivity(c type) {
        this.contentType = type;
    }


    public static boolean isDashboardEnabled(){
    	return false;
    }
    
    
    /**
     * Must run after onCreate has found loadingLayout, mapFragment and map, and after offenders is
     * set; both the fetch listener and the restore path meet these conditions.
     */
    final void showMarkers(){
//		now show the markers
		
    	loadingLayout.setVisibility(View.GONE);
		mapFragment.getView().setVisibility(View.VISIBLE);
				
		SexOffenderItem item;
		Iterator it = offenders.iterator();
		Marker mapMarker;
		LatLng coordinates;
		
		
		while(it.hasNext()){
			item = (SexOffenderItem) it.next();
			// Location.convert accepts decimal degrees or colon-separated degree forms and throws
			// on a malformed string, which ends the loop for the remaining items.
			coordinates = new LatLng(Location.convert(item.latitude), Location.convert(item.longitude));
			
			mapMarker = map.addMarker(new MarkerOptions()
			.position(coordinates)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.sex_offenders_map_icon)));
			
			this.markerItems.put(mapMarker, item);
		}
    }
    
    
    
    /**
     * Sets a stock GreenDroid layout only when no ActionBarHost has been found yet. setContentView
     * then triggers onContentChanged, which fills actionBarHost, so later calls do nothing.
     */
    private void ensureContentView() {
       // if we're already associated with an ActionBarHost, don't do it again
        final boolean alreadyInit = actionBarHost != null;
        if (!alreadyInit) {
            int contentViewId;
            switch (contentType) {
                case Dashboard:
                    contentViewId = R.layout.gd_content_dashboard;
                    break;
                case Normal:
                default:
                    contentViewId = R.layout.gd_content_normal;
            }
            setContentView(contentViewId);
        } 
    }

    
    public final GDApplication getGdApplication() {
        return (GDApplication)getApplication();
    }
    
    public final ActionBar getGdActionBar() {
        ensureContentView();
        // ensureContentView above guarantees that actionBarHost is set, or onContentChanged has
        // already thrown.
        return actionBarHost.a();
    }
    

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Every layout passed to setContentView, including R.layout.sex_offenders, must contain
        // this host view, or the activity fails with the exception below.
        actionBarHost = (ActionBarHost) findViewById(R.id.gd_action_bar_host);
        if (actionBarHost == null) {
            throw new RuntimeException("Your content must have an ActionBarHost whose id attribute is R.id.gd_action_bar_host");
        }
        actionBarHost.a().a(actionBarListener);
        
        
        int visibility = View.VISIBLE;
        boolean isTitleSet = false;
        CharSequence title = null;
        
        final Intent intent = getIntent();
        if (intent != null) {
            // A title passed in the Intent wins. Otherwise the manifest label is used, and a zero
            // labelRes leaves the title as it is.
            title = intent.getStringExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE");
            if (title != null) {
                isTitleSet = true;
                // setTitle reaches getGdActionBar. Because actionBarHost is already set,
                // ensureContentView does not call setContentView again.
                setTitle(title);
            }
        }
        
        if (!isTitleSet) {
            try {
                final ActivityInfo info = getPackageManager().getActivityInfo(this.getComponentName(), 0);
                int label = info.labelRes;
                if (label != 0) {
                    setTitle(info.labelRes);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        
        // Defaults to VISIBLE when the extra is absent.
        visibility = intent.getIntExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY", visibility);
        getGdActionBar().setVisibility(visibility);

    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the no-argument constructor sets dashboardRequested, and the switch happens only
        // when this class equals the one returned by the application's a(). contentType matters
        // only if ensureContentView has to supply a layout.
        if (dashboardRequested && this.getClass().equals(((GDApplication)this.getApplication()).a()))
            this.contentType = c.Dashboard;

        setContentView(R.layout.sex_offenders);

        
    	markerItems = new HashMap();
    	
        // Without Play Services, the error dialog with request code 10 is shown and onCreate
        // returns before the map, summary view, loading layout or fetch is set up.
        int googlePlayServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (googlePlayServicesStatus != ConnectionResult.SUCCESS){
        	GooglePlayServicesUtil.getErrorDialog(googlePlayServicesStatus, this, 10).show();
        	return;
        }else{
        	
    		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    		map = mapFragment.getMap();
    		
    		LatLng coordinates = new LatLng(Location.convert(this.getString(R.string.maps_center_lat)), Location.convert(this.getString(R.string.maps_center_lng))); 
    		
    		// Zoom level 14, centred on the configured coordinates, is set before any markers
    		// exist.
    		map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 14));

    		map.setMyLocationEnabled(true);
    		map.getUiSettings().setZoomControlsEnabled(false); 
    		
    		summaryView = (SexOffenderSummaryView) findViewById(R.id.summary_view);
    		
    		map.setOnMarkerClickListener(this);
    		
            map.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

    			@Override
    			public void onInfoWindowClick(Marker marker) {
    			}
    		});
          
        }
        
        
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The map stays hidden behind the loading layout until showMarkers reveals it.
        mapFragment.getView().setVisibility(View.GONE);
        
        OffenderListFetcher.OffenderListListener listener = new OffenderListFetcher.OffenderListListener(){

			@Override
			public void OnOffenderListReady(List result) {
				
				offenders = result;
				
				showMarkers();
			}};
		
		// Returns whatever onRetainCustomNonConfigurationInstance gave before a configuration
		// change, or null on a first start.
		final List retainedOffenders =  (List)getLastCustomNonConfigurationInstance();
		
		if (restoreEnabled == true && retainedOffenders != null)
		{
			offenders = retainedOffenders;
			// and now show the markers
			
			showMarkers();
		}
		else
			new OffenderListFetcher(listener).fetch(this.getString(R.string.kSexOffendersAPIAllOffendersURL));
  
	    }

    @Override
    public boolean onMarkerClick(Marker marker) {    	

    	// The panel may have hidden itself through its own touch listener, so each tap makes it
    	// visible again.
    	summaryView.setVisibility(View.VISIBLE);

    	SexOffenderItem item = (SexOffenderItem) markerItems.get(marker);
		
    	Log.i("OffenderActivity", "image_url: " + item.photoUrl);
    	summaryView.setOffender(item);
    	summaryView.setImageUrl(item.photoUrl);
    	summaryView.setFullName(item.fullName);
    	summaryView.setLocation(item.cityStateZip);
    	summaryView.setRiskLevel(item.riskLevel);
    	
		// Returning true consumes the tap, so the map neither moves the camera to the marker nor
		// opens its info window.
		return true;
	}

	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ensureContentView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Content is ensured before the superclass restores view state, so the views to restore
        // already exist.
        ensureContentView();
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    //when about to restart;
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
    	
    	// The current list, which is null if the fetch has not finished, is handed to the next
    	// instance's onCreate.
    	return offenders;
    	
    }

    public void setActionBarContentView(View view) {
        ensureContentView();
        actionBarHost.b().addView(view);
    }
    
    @Override
    public void setTitle(int resId) {
        // Resolves the string so that both overloads end at the action bar rather than the window
        // title.
        setTitle(getString(resId));
    }
    
    @Override
    public void setTitle(CharSequence text) {
        getGdActionBar().a(text);
    }
}
