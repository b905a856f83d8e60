/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): the types of action bar item.
 */
package greendroid.widget;

import greendroid.R;

public enum e {
    Search(R.id.action_bar_searchview, "Search");

    final int id;
    final String word;

    e(int id, String word) {
        this.id = id;
        this.word = word;
    }
}
