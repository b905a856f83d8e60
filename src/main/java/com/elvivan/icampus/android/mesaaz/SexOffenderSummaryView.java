/*
 * Shows a compact panel for one offender: photo, full name, location and a coloured risk label,
 * plus a button that opens the details screen. The map activity fills it on each marker tap by
 * calling setOffender and the setters. The setters ignore null or empty input and leave earlier
 * contents in place. The photo is loaded through the Universal Image Loader singleton, and the
 * stored offender is what the button hands to the details activity.
 */
package com.elvivan.icampus.android.mesaaz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SexOffenderSummaryView extends LinearLayout implements View.OnClickListener {
    /**
     * Remembers the last URL requested, so a repeat tap on the same marker does not reload the
     * photo.
     */
    private String lastImageUrl;
    ImageView imageView;
	ProgressBar progressBar;
    private TextView fullNameView;
    private TextView locationView;
    private TextView riskLevelView;
    private ImageButton moreButton;
	private Context context;
	private SexOffenderItem offender;

	public SexOffenderSummaryView(Context context) {
		this(context, null);
	}
	
    public SexOffenderSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		lastImageUrl = "";
		
        LayoutInflater.from(context).inflate(R.layout.sex_offender_summary_view, this);
        imageView = (ImageView) findViewById(R.id.home_async_image);
        fullNameView =  (TextView) findViewById(R.id.fullname_text);
        locationView =  (TextView) findViewById(R.id.location_text);
        riskLevelView =  (TextView) findViewById(R.id.risk_level_text);
		progressBar = (ProgressBar) findViewById(R.id.progress);
        moreButton = (ImageButton) findViewById(R.id.eza_info_more);
        // The spinner starts hidden, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
        
        moreButton.setOnClickListener(this);
        
        // Any touch the panel itself receives hides the panel and is consumed, so tapping the
        // panel outside the button dismisses it.
        this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setVisibility(View.GONE);
				return true;
			}});
    }

	public final void setOffender(SexOffenderItem item) {	
		// A null item keeps the previous offender, so the button still opens that one.
		if (item != null)
			offender = item;
	}
    
    public final void setRiskLevel(Integer riskLevelInt) {
    	if (riskLevelInt != null) {
    		// Only 1, 2 and 3 are mapped. Any other value, or null, leaves the text and colour
    		// from the previous offender unchanged.
    		switch(riskLevelInt) {
    			case 1: 
    				riskLevelView.setText("Low");
    				riskLevelView.setTextColor(Color.parseColor("#ECD50F"));
    		        break;
    			case 2: 
    				riskLevelView.setText("Intermediate");
    				riskLevelView.setTextColor(Color.parseColor("#F48105"));
    		        break;
    			case 3: 
    				riskLevelView.setText("High");
    				riskLevelView.setTextColor(Color.parseColor("#D53C3C"));
    		        break;
    		}
    	}
    }
    
    public final void setImageUrl(String url) {
    	// Skips null, empty and unchanged URLs. For a new URL the old image is cleared first, so
    	// the previous offender's photo is not shown while the new one loads.
    	if ((url != null) && (url.equals(lastImageUrl) == false) && (url.length() > 0)) {
    		imageView.setImageDrawable(null);
    		lastImageUrl = url;
    		Log.i("SummaryView", "mImageURL: " + lastImageUrl);
    		Log.i("SummaryView", "url: " + url);
    		// Keeps decoded images in memory, so an offender shown before can be displayed again
    		// from the cache.
    		DisplayImageOptions opt = new DisplayImageOptions.Builder()
    		.cacheInMemory()
    		.build();
    		
    		
    		// All listener callbacks are empty; the loader alone puts the bitmap into imageView.
    		ImageLoader.getInstance().displayImage(url, imageView,  opt, new ImageLoadingListener()
    		{
    			@Override
    			public void onLoadingCancelled(String imageUri, View view){
    			}

    			@Override
    			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
    			}

    			@Override
    			public void onLoadingFailed(String imageUri, View view, FailReason failReason){
    			}

    			@Override
    			public void onLoadingStarted(String imageUri, View view){
    			}});
    	}
    }
    
    public final void setFullName(String fullName) {
    	// A null or empty name leaves the previous text in place.
    	if (fullName != null) {
    		if (fullName.length() > 0)
    			fullNameView.setText(fullName);
    	}
    }
    
    public final void setLocation(String location) {
    	// Same rule as setFullName: null or empty input leaves the old location text.
    	if (location != null) {
    		if (location.length() > 0)
    			locationView.setText(location);
    	}
    }
    
   @Override
	public void onClick(View v) {
	   // The constructor registers this listener only on the more button; the id check still keeps
	   // any other view from starting navigation.
	   if (v.getId() == R.id.eza_info_more)
	   {
	        Intent intent = new Intent(this.context, SexOffendersDetailsActivity.class);
			// Uses the same extra key that SexOffendersActivity.onContentChanged reads for its
			// action bar title.
			intent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE", "Details");
	        // The offender travels as a Parcelable, so the details screen receives a rebuilt copy,
	        // not this object.
	        intent.putExtra("eza_offender", offender);
	        this.context.startActivity(intent);
	   }
	} 
}
