/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): an action bar item.
 */
package greendroid.widget;

public class d {
    final e type;

    d(e type) {
        this.type = type;
    }

    /** The item's id. */
    public int g() {
        return type.id;
    }
}
