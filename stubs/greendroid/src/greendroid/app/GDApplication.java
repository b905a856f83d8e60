/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the application base class.
 */
package greendroid.app;

import android.app.Application;

public class GDApplication extends Application {

    /** The home activity class; null: the app has none. */
    public Class<?> a() {
        return null;
    }
}
