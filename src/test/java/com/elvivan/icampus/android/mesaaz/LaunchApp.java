/*
 * A single Robolectric test run under native graphics, so drawing produces real pixels. The
 * launcher intent is resolved against the manifest, and each resolved activity is built with a
 * copy of that intent naming it. After its loading layout is gone and a second has passed, its
 * decor view is drawn into a bitmap at display size. On the offender map, the first marker is
 * tapped before the screen is drawn.
 */
package com.elvivan.icampus.android.mesaaz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

import api.ApiServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): serves the API stand-in, opens each launcher activity of the manifest as the
 * device would, waits until its data is shown and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ApiServer.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (ResolveInfo launcher : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            String name = launcher.activityInfo.name;
            // The activity class must be on the test class path; asSubclass throws
            // ClassCastException if the name isn't an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(main).setClassName(launcher.activityInfo.packageName, name)).setup().get();
            // Every launcher screen needs a view with the id loading_layout for this wait.
            Wait.until(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            if (activity instanceof SexOffendersActivity) {
                // The map stand-in draws no markers: a tap on the first shows its offender.
                GoogleMap map = ((SupportMapFragment) ((SexOffendersActivity) activity).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
                map.tap(map.getMarkers().get(0));
            }
            // A fixed one-second pause for asynchronous image loads; nothing checks that they
            // finished.
            long imagesLoaded = System.currentTimeMillis() + 1000;
            Wait.until(() -> System.currentTimeMillis() > imagesLoaded);

            View screen = activity.getWindow().getDecorView();
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            // Measured and laid out by hand with EXACTLY specs, so the decor view has the
            // display's size before it is drawn into the bitmap.
            screen.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            screen.layout(0, 0, width, height);
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // Named by the simple class name: an activity name ending in .AthleticsActivity is
            // written as AthleticsActivity.png.
            File file = new File(screens, name.substring(name.lastIndexOf('.') + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality 100 is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + file);
        }
    }
}
