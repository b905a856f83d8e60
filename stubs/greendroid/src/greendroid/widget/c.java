/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the kinds of content layout.
 */
package greendroid.widget;

public enum c {
    Normal, Dashboard
}
