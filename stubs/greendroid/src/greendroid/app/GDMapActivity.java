/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the map activity, of which the app
 * reads only the class name.
 */
package greendroid.app;

/**
 * Extends nothing here, while GreenDroid's map activity is a full activity built on the old maps
 * library's MapActivity.
 */
public class GDMapActivity {
}
