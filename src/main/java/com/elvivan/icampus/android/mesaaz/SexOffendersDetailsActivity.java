/*
 * Shows one offender's detail screen. onCreate inflates the detail layout and binds its views,
 * then checks Google Play services. On success it sets up a fixed map and calls showOffender with
 * either the offender retained across a configuration change or the Parcelable under eza_offender;
 * showOffender adds one marker, centres on it, starts the photo download and fills the text views.
 * Tapping the photo opens PhotoViewerActivity with that one photo. The remaining methods carry
 * greendroid's action-bar handling: setContentView triggers onContentChanged, which finds the
 * ActionBarHost, attaches the listener, and sets the title and bar visibility.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.NinePatchDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import greendroid.app.GDApplication;
import greendroid.app.GDMapActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;

import java.util.ArrayList;
import java.util.HashMap;

public class SexOffendersDetailsActivity extends FragmentActivity implements View.OnClickListener,GoogleMap.OnMarkerClickListener {
    private ActionBarHost actionBarHost;
    private static final String tag = GDMapActivity.class.getSimpleName();
    /**
     * Set only by the no-argument constructor; onCreate switches to the dashboard content type
     * only when this is true.
     */
    private boolean dashboardRequested;
    private greendroid.widget.b actionBarListener;
    /**
     * The offender on screen, and the object onRetainCustomNonConfigurationInstance hands to a
     * recreated activity.
     */
    private SexOffenderItem offender;
    /**
     * Static and private, so every instance shares it; onCreate reuses a retained offender only
     * when this is true.
     */
    private static Boolean useRetainedOffender = false;
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    /**
     * Maps each Marker added by showOffender to its SexOffenderItem.
     */
    private HashMap markerItems;
    private ImageView photoView;
    private ImageView riskLevelView;
    private TextView fullNameView;
    private TextView streetView;
    private TextView cityStateZipView;
    private TextView offenseTitleView;
    private TextView offenseView;
    private TextView descriptionTitleView;
    private TextView ageView;
    private TextView genderView;
    private TextView hairView;
    private TextView weightView;
    private TextView raceView;
    private TextView heightView;
    private TextView eyesView;
    /**
     * Set by the constructor, possibly switched to Dashboard in onCreate, and read by
     * ensureContentView to pick a layout.
     */
    greendroid.widget.c contentType;

    public SexOffendersDetailsActivity() {
        // Sets dashboardRequested after the delegated constructor has cleared it, so only this
        // constructor can request the dashboard.
        this(greendroid.widget.c.Normal);
        dashboardRequested = true;
    }

    public SexOffendersDetailsActivity(greendroid.widget.c contentMode) {
        dashboardRequested = false;
        actionBarListener = new DetailsActionBarListener(this);
        contentType = contentMode;
    }
    
    /**
     * Needs the views bound and the map obtained, since it touches mapFragment, map and every text
     * view; onCreate calls it only after Google Play services reported SUCCESS. The item must be
     * non-null and its latitude and longitude must be strings Location.convert accepts, such as
     * 33.42.
     */
    private void showOffender (SexOffenderItem item) {
    	// show the map
    	mapFragment.getView().setVisibility(View.VISIBLE);
    	// get the LatLng
    	LatLng offenderPosition = new LatLng(Location.convert(item.latitude), Location.convert(item.longitude));    
    	// make the icon for the marker
    	BitmapDescriptor offenderIcon = BitmapDescriptorFactory.fromResource(R.drawable.sex_offenders_map_icon);
    	// make the marker and add it to the map
    	Marker marker = map.addMarker(new MarkerOptions().position(offenderPosition).icon(offenderIcon));
    	
    	// set up for detecting the marker click
    	markerItems.put(marker, item);
    	
    	// move the map to the offender
    	map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
    	
    	// download the photo to display
    	if (item.photoUrl != null && item.photoUrl.length() > 0) {
    		// Only a non-null, non-empty URL starts a download; the photo view otherwise keeps its
    		// current image.
    		ImageLoader.getInstance().displayImage(item.photoUrl, photoView, null, new OffenderPhotoLoadingListener(this));
    	}
    	
    	// get the text
    	if (item.street != null) { streetView.setText(item.street); }
    	
    	// Null parts are skipped but their separators are not: Springfield, IL and 62701 give
    	// Springfield, IL 62701, while a null city with state IL gives , IL.
    	String cityStateZip = "";
    	if (item.city != null) { cityStateZip += item.city; }
    	if (item.state != null) { cityStateZip += ", " + item.state; }
    	if (item.zipCode != null) { cityStateZip += " " + item.zipCode; }
    	cityStateZipView.setText(cityStateZip);
    	if (item.fullName != null) { fullNameView.setText(item.fullName); }
    	
    	// set the risk level
    	if (item.riskLevel != null) {
    		// Only levels 1, 2 and 3 change the badge background; any other value is just logged.
    		Integer level = item.riskLevel;
    		Log.i("Details", "Risk Level: " + level);
    		switch (level) {
    		case 1:
    			NinePatchDrawable lowImage = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.risklevellow);
    			riskLevelView.setBackgroundDrawable(lowImage);
    			break;
    		case 2:
    			NinePatchDrawable mediumImage = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.risklevelmedium);
    			riskLevelView.setBackgroundDrawable(mediumImage);
    			break;
    		case 3:
    			NinePatchDrawable highImage = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.risklevelhigh);
    			riskLevelView.setBackgroundDrawable(highImage);
    			break;
    		}
    	}
    	
    	// Both section titles are set even when their fields are null, and each detail line keeps
    	// its layout text when its value is null.
    	offenseTitleView.setText("Offense");
    	if (item.offense != null) { offenseView.setText(item.offense); }
    	
    	descriptionTitleView.setText("Description");
    	if (item.age != null) { ageView.setText("Age: " + item.age); }
    	if (item.sex != null) { genderView.setText("Sex: " + item.sex); }
    	if (item.hairColor != null) { hairView.setText("Hair: " + item.hairColor); }
    	if (item.weight != null) { weightView.setText("Weight: " + item.weight); }
    	if (item.race != null) { raceView.setText("Race: " + item.race); }
    	if (item.eyes != null) { eyesView.setText("Eyes: " + item.eyes); }
    	if (item.height != null) { heightView.setText("Height: " + item.height); }
    	
    }

    public static boolean isDashboardEnabled() {
        return false;
    }

    /**
     * Inflates a greendroid frame only while actionBarHost is null; after onContentChanged has
     * found a host, later calls do nothing. Dashboard picks gd_content_dashboard, every other type
     * gd_content_normal.
     */
    private void ensureContentView() {
        boolean alreadyInit = actionBarHost != null;
        if(!alreadyInit) {
            int contentViewId;
            switch(contentType) {
            default:
                contentViewId = R.layout.gd_content_normal;
                break;

            case Dashboard:
                contentViewId = R.layout.gd_content_dashboard;
                break;
            }
            setContentView(contentViewId);
        }
    }

    public final GDApplication getGdApplication() {
        return (GDApplication)getApplication();
    }

    /**
     * ensureContentView comes first because setting content is what makes onContentChanged assign
     * actionBarHost.
     */
    public final ActionBar getGdActionBar() {
        ensureContentView();
        return actionBarHost.a();
    }

    /**
     * Does nothing while no offender is shown. Opens the viewer with a one-photo list and index 0
     * selected.
     */
    @Override
    public void onClick(View view) {			
		// offender stays null when Play services were unavailable or onCreate found neither a
		// retained offender nor extras.
		if (offender == null) { return; }
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();	
		
		PhotoItem photoItem = new PhotoItem();
		photoItem.setTitle(offender.fullName);
		photoItem.setDescription(offender.offense);
		photoItem.setImageUrl(offender.photoUrl);
		
		Log.i("Details", "Image URL:" + offender.photoUrl);
		
		photos.add(photoItem);
							
		Intent intent = new Intent(this, PhotoViewerActivity.class);
		// PhotoViewerActivity gets the list under eza_photoArray and the start index under
		// eza_selected_photo.
		intent.putParcelableArrayListExtra("eza_photoArray", photos);
		intent.putExtra("eza_selected_photo", 0);	
		startActivity(intent);	
	}
        
    /**
     * Runs on every setContentView, including the one in onCreate, so sex_offenders_details must
     * contain gd_action_bar_host or this throws.
     */
    public void onContentChanged() {
        super.onContentChanged();
        actionBarHost = (ActionBarHost)findViewById(R.id.gd_action_bar_host);
        if(actionBarHost == null)
            throw new RuntimeException("Your content must have an ActionBarHost whose id attribute is R.id.gd_action_bar_host");
        actionBarHost.a().a(actionBarListener);
        Intent intent = getIntent();
        boolean isTitleSet = false;
        if(intent != null) {
            // A title extra wins; otherwise a non-zero manifest label is used, and a missing
            // component is ignored.
            String title = intent.getStringExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE");
            if(title != null) {
                isTitleSet = true;
                setTitle(title);
            }
        }
        if(!isTitleSet)
            try {
                ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
                int label = info.labelRes;
                if(label != 0)
                    setTitle(label);
            }
            catch(PackageManager.NameNotFoundException e) { }
        // The bar shows unless the caller passes another visibility.
        int visibility = intent.getIntExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY", View.VISIBLE);
        getGdActionBar().setVisibility(visibility);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentType only affects ensureContentView, which finds actionBarHost already set once
        // the setContentView below has run.
        if(dashboardRequested && getClass().equals(((GDApplication)getApplication()).a()))
            contentType = greendroid.widget.c.Dashboard;
        
        setContentView(R.layout.sex_offenders_details);
        
        photoView = (ImageView) findViewById(R.id.home_async_image);
        riskLevelView = (ImageView) findViewById(R.id.risk_level_image);
        
        fullNameView = (TextView) findViewById(R.id.fullname_text);
        streetView = (TextView) findViewById(R.id.street_address);
        cityStateZipView = (TextView) findViewById(R.id.city_state_zip);
        offenseTitleView = (TextView) findViewById(R.id.offense_title);
        offenseView = (TextView) findViewById(R.id.offense);
        descriptionTitleView = (TextView) findViewById(R.id.description_title);
        ageView = (TextView) findViewById(R.id.age);
        genderView = (TextView) findViewById(R.id.gender);
        hairView = (TextView) findViewById(R.id.hair);
        weightView = (TextView) findViewById(R.id.weight);
        raceView = (TextView) findViewById(R.id.race);
        heightView = (TextView) findViewById(R.id.height);
        eyesView = (TextView) findViewById(R.id.eyes);
        
        // Created before any showOffender call, which adds to it.
        markerItems = new HashMap();
        
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if(status != ConnectionResult.SUCCESS)
        {
            // When the error dialog is shown, no map or offender is set up, though the photo click
            // listener below is still attached.
            int requestCode = 10;
            GooglePlayServicesUtil.getErrorDialog(status, this, requestCode).show();
        } else
        {
                mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map));
                map = mapFragment.getMap();               
	        // center on the configured map location
	        LatLng centerCoordinates = new LatLng(Location.convert(getString(R.string.maps_center_lat)), Location.convert(getString(R.string.maps_center_lng)));
	        // Centres at zoom 14 on coordinates read from string resources and parsed by
	        // Location.convert, before any offender moves the camera.
	        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerCoordinates, 14));
	        
	        // disable some features
	        map.setMyLocationEnabled(false);
	        // With zoom controls, the location button and scroll gestures off, the user cannot pan
	        // away from where the camera was placed.
	        map.getUiSettings().setZoomControlsEnabled(false);
	        map.getUiSettings().setMyLocationButtonEnabled(false);
	        map.getUiSettings().setScrollGesturesEnabled(false);
	        map.setOnMarkerClickListener(this);
	        
	        // does it exist
	        SexOffenderItem retainedOffender = (SexOffenderItem) this.getLastCustomNonConfigurationInstance();
	        // should we use it
	        if (useRetainedOffender && retainedOffender != null) {
	        	// The retained object is what onRetainCustomNonConfigurationInstance returned
	        	// before the configuration change.
	        	offender = retainedOffender;
	        	
	        	showOffender(offender);
	        	
	        } else if (this.getIntent().getExtras() != null) {
	        	// Extras without eza_offender give a null offender, which showOffender cannot
	        	// handle.
	        	offender = (SexOffenderItem) this.getIntent().getParcelableExtra("eza_offender");

	        	showOffender(offender);
	        } 
	       
        }
        photoView.setOnClickListener(this);
    }


    @Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the tap, so the map does not open an info window or centre on
		// the marker.
		return true;
	}

    
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Creates the greendroid frame only if onCreate's content did not produce an
        // ActionBarHost.
        ensureContentView();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Content must exist before super restores saved view state into it.
        ensureContentView();
        super.onRestoreInstanceState(savedInstanceState);
    }

    
    public Object onRetainCustomNonConfigurationInstance() {
    	return this.offender;
    }

    public void setActionBarContentView(View view) {
        ensureContentView();
        actionBarHost.b().addView(view);
    }

    public void setTitle(int resId) {
        // Routes through the CharSequence overload, so both forms set the greendroid action bar
        // title rather than the window title.
        setTitle(getString(resId));
    }

    public void setTitle(CharSequence text) {
        getGdActionBar().a(text);
    }
           
}
