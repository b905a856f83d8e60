/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): a ListActivity whose layout holds an
 * ActionBarHost.
 */
package greendroid.app;

import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;

import greendroid.R;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;
import greendroid.widget.b;
import greendroid.widget.d;
import greendroid.widget.e;
import greendroid.widget.h;

public class GDListActivity extends ListActivity implements b {
    private ActionBar actionBar;

    /** Finds the action bar, listens to it and sets its title: the title extra, else the label. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ActionBarHost host = (ActionBarHost) findViewById(R.id.gd_action_bar_host);
        if (host == null) {
            throw new RuntimeException("Your content must have an ActionBarHost whose id attribute is R.id.gd_action_bar_host");
        }
        actionBar = host.a();
        actionBar.a(this);
        String title = getIntent().getStringExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE");
        actionBar.a(title != null ? title : getTitle());
    }

    /** An action bar tap: home (-1) closes the screen, an item goes to a(d, int). */
    @Override
    public void a(int position) {
        // Home calls finish here, while GreenDroid's list activity starts the application's home
        // activity, when there is one other than itself, with FLAG_ACTIVITY_CLEAR_TOP.
        if (position == -1) {
            finish();
        } else {
            a(actionBar.getItem(position), position);
        }
    }

    public boolean a(d item, int position) {
        return false;
    }

    public void a(h adapter) {
        setListAdapter(adapter);
    }

    public void a(e type) {
        actionBar.addItem(type);
    }

    /** A tap on a list row. */
    protected void a(ListView l, int position) {
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        a(l, position);
    }
}
