/*
 * Robolectric tests of the offender map, the details screen and the photo viewer. They work
 * through the map's markers, its summary view and the Intents each screen starts. openMap waits
 * until the activity's offenders list is set. openDetails taps a marker and the more button, then
 * builds the details activity from the Intent that was started. Two tests change process-wide
 * state and restore it in finally.
 */
package com.elvivan.icampus.android.mesaaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiServer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SexOffendersTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    private static SexOffendersActivity openMap() throws Exception {
        SexOffendersActivity activity = Robolectric.buildActivity(SexOffendersActivity.class).setup().get();
        Wait.until(() -> activity.offenders != null);
        return activity;
    }

    private static GoogleMap map(FragmentActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the window's decor view, the root of everything the activity shows.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void waitForImage(Activity activity, int id) throws Exception {
        // Image loading is asynchronous, so the test polls until the ImageView has a drawable.
        Wait.until(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null);
    }

    /** From the map: a tap on the offender's marker, then on the summary's more button. */
    private static SexOffendersDetailsActivity openDetails(int offender) throws Exception {
        SexOffendersActivity activity = openMap();
        map(activity).tap(map(activity).getMarkers().get(offender));
        activity.findViewById(R.id.eza_info_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Built from the captured Intent, so the details screen gets only what the map put in the
        // extras.
        return Robolectric.buildActivity(SexOffendersDetailsActivity.class, intent).setup().get();
    }

    private static String title(greendroid.widget.ActionBar bar) {
        // Reads child 1 of the action bar as its title, so this depends on the bar's child order.
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    @Test
    public void mapShowsAMarkerPerOffenderAroundTheCentre() throws Exception {
        SexOffendersActivity activity = openMap();
        GoogleMap map = map(activity);

        assertEquals("Sex Offenders", title(activity.getGdActionBar()));
        // Once the list has arrived, the loading layout is gone and the map visible.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());
        // One marker per offender: the served answer holds three, and the third marker's
        // coordinates are checked along with the camera's target.
        assertEquals(3, map.getMarkers().size());
        assertEquals(33.4222, map.getMarkers().get(2).getPosition().latitude, 1e-9);
        assertEquals(-111.8452, map.getMarkers().get(2).getPosition().longitude, 1e-9);
        assertEquals(33.4152, map.getCamera().target.latitude, 1e-9);
        assertEquals(-111.8315, map.getCamera().target.longitude, 1e-9);
    }

    @Test
    public void markerTapShowsTheSummaryWithItsRiskLevelAndATouchHidesIt() throws Exception {
        SexOffendersActivity activity = openMap();
        View summary = activity.findViewById(R.id.summary_view);
        String[] words = { "Low", "Intermediate", "High" };
        String[] colours = { "#ECD50F", "#F48105", "#D53C3C" };
        // Markers 0 to 2 are tapped in turn; words and colours are indexed alike, so marker i must
        // show risk word i in colour i.
        for (int i = 0; i < 3; i++) {
            map(activity).tap(map(activity).getMarkers().get(i));
            assertEquals(View.VISIBLE, summary.getVisibility());
            assertEquals(words[i], text(summary, R.id.risk_level_text));
            assertEquals(Color.parseColor(colours[i]), ((TextView) summary.findViewById(R.id.risk_level_text)).getCurrentTextColor());
        }
        // After the loop, the summary still shows the last tapped marker, index 2.
        assertEquals("Owen T Barlow", text(summary, R.id.fullname_text));
        assertEquals("Mesa, AZ 85201", text(summary, R.id.location_text));
        waitForImage(activity, R.id.home_async_image);

        // A single ACTION_DOWN at (1, 1), with times 0 and no meta state; this touch alone must
        // hide the summary.
        summary.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, summary.getVisibility());
    }

    @Test
    public void moreOpensTheDetailsOfThatOffender() throws Exception {
        SexOffendersActivity activity = openMap();
        map(activity).tap(map(activity).getMarkers().get(1));
        activity.findViewById(R.id.eza_info_more).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The Intent targets the details class and carries the action bar title and the tapped
        // offender as the Parcelable extra eza_offender.
        assertEquals(SexOffendersDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Details", intent.getStringExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE"));
        assertEquals("Marta L Quill", ((SexOffenderItem) intent.getParcelableExtra("eza_offender")).fullName);
    }

    @Test
    public void detailsShowTheOffender() throws Exception {
        SexOffendersDetailsActivity details = openDetails(2);

        assertEquals("Details", title(details.getGdActionBar()));
        assertEquals(33.4222, map(details).getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(-111.8452, map(details).getCamera().target.longitude, 1e-9);
        // lines and ids are parallel arrays: lines[i] is the expected text of the view ids[i].
        String[] lines = { "Owen T Barlow", "910 W University Dr", "Mesa, AZ 85201", "Sexual assault", "Age: 52", "Sex: Male",
                "Hair: Gray", "Weight: 210", "Race: Black", "Eyes: Green", "Height: 6'1\"" };
        int[] ids = { R.id.fullname_text, R.id.street_address, R.id.city_state_zip, R.id.offense, R.id.age, R.id.gender,
                R.id.hair, R.id.weight, R.id.race, R.id.eyes, R.id.height };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(lines[i], text(details, ids[i]));
        }
        // Compares constant states because getDrawable returns a new Drawable on each call, while
        // drawables of one resource share a ConstantState.
        assertSame(details.getResources().getDrawable(R.drawable.risklevelhigh).getConstantState(),
                details.findViewById(R.id.risk_level_image).getBackground().getConstantState());
        waitForImage(details, R.id.home_async_image);
    }

    @Test
    public void photoTapShowsThePhotoInTheViewer() throws Exception {
        SexOffendersDetailsActivity details = openDetails(0);
        details.findViewById(R.id.home_async_image).performClick();

        Intent intent = shadowOf(details).getNextStartedActivity();
        // The started Intent selects photo index 0, and the viewer built from it reads that index
        // together with eza_photoArray.
        assertEquals(0, intent.getIntExtra("eza_selected_photo", -1));
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        assertEquals("Dale R Fenwick", text(viewer, R.id.photo_title));
        assertEquals("Indecent exposure", text(viewer, R.id.photo_description));
        waitForImage(viewer, R.id.photo_image);
    }

    @Test
    public void homeClosesTheMapAndTheDetails() throws Exception {
        SexOffendersActivity activity = openMap();
        // Child 0 of each action bar is clicked; both screens must be finishing afterwards.
        activity.getGdActionBar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        SexOffendersDetailsActivity details = openDetails(0);
        details.getGdActionBar().getChildAt(0).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void withoutPlayServicesBothScreensShowTheErrorAndStayUp() throws Exception {
        // Sets GooglePlayServicesUtil's static status to SERVICE_MISSING for both screens; the
        // finally block puts SUCCESS back so later tests in the process see services available.
        ReflectionHelpers.setStaticField(GooglePlayServicesUtil.class, "status", ConnectionResult.SERVICE_MISSING);
        try {
            Robolectric.buildActivity(SexOffendersActivity.class).setup();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // An empty SexOffenderItem is enough: the test only checks that the screen is built
            // and that a photo tap then starts no activity.
            Intent intent = new Intent().putExtra("eza_offender", new SexOffenderItem());
            SexOffendersDetailsActivity details = Robolectric.buildActivity(SexOffendersDetailsActivity.class, intent).setup().get();
            details.findViewById(R.id.home_async_image).performClick();
            assertNull(shadowOf(details).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(GooglePlayServicesUtil.class, "status", ConnectionResult.SUCCESS);
        }
    }

    /** Every field comes back from a Parcel, as the details screen gets the offender on a device. */
    @Test
    public void offenderSurvivesAParcel() throws Exception {
        SexOffenderItem item = (SexOffenderItem) openMap().offenders.get(1);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds to 0 after writing; reading from the end position would find no data.
        parcel.setDataPosition(0);
        SexOffenderItem back = SexOffenderItem.CREATOR.createFromParcel(parcel);

        for (Field field : SexOffenderItem.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // Checking non-null first keeps the equality below from passing with null on both
                // sides; every public instance field must survive the round trip.
                assertTrue(field.getName(), field.get(item) != null);
                assertEquals(field.getName(), field.get(item), field.get(back));
            }
        }
    }
}
