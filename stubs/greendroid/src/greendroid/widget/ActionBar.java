/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the action bar, with a home button,
 * the title and a button for each item added.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionBar extends LinearLayout implements View.OnClickListener {
    private final TextView title;
    private final List<d> items = new ArrayList<d>();
    private b listener;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(0xFF2E5C8A);
        setGravity(Gravity.CENTER_VERTICAL);
        addButton("Home", null);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(16, 0, 16, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void addButton(String word, d item) {
        Button button = new Button(getContext());
        button.setText(word);
        button.setTag(item);
        button.setOnClickListener(this);
        addView(button);
    }

    public void a(CharSequence text) {
        title.setText(text);
    }

    public void a(b actionBarListener) {
        listener = actionBarListener;
    }

    public void addItem(e type) {
        d item = new d(type);
        items.add(item);
        addButton(type.word, item);
    }

    public d getItem(int position) {
        return items.get(position);
    }

    /** Home has no item: its index is -1. */
    @Override
    public void onClick(View button) {
        if (listener != null) {
            listener.a(items.indexOf(button.getTag()));
        }
    }
}
