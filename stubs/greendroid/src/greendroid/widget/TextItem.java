/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): a list item of one line of text.
 */
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextItem extends Item {
    public String a;

    public TextItem(String text) {
        a = text;
    }

    @Override
    public View newView(Context context) {
        TextView view = new TextView(context);
        view.setText(a);
        view.setTextSize(18);
        view.setPadding(16, 24, 16, 24);
        return view;
    }
}
