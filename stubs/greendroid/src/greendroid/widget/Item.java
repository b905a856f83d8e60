/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the base of list items, each with a
 * tag and its own row view.
 */
package greendroid.widget;

import android.content.Context;
import android.view.View;

public abstract class Item {
    private Object tag;

    public void a(Object value) {
        tag = value;
    }

    public Object a() {
        return tag;
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract View newView(Context context);
}
