/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the page listener.
 */
package greendroid.widget;

public interface p {

    void a(int page);
}
