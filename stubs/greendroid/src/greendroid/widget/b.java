/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the action bar's listener.
 */
package greendroid.widget;

public interface b {

    /** position: the tapped item's index, -1 for the home button. */
    void a(int position);
}
