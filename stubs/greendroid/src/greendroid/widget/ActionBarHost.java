/*
 * Stand-in for the GreenDroid UI library (stubs/greendroid): a vertical container of the action bar
 * and a frame that takes the content given to it in a layout.
 */
package greendroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ActionBarHost extends LinearLayout {
    private final ActionBar actionBar;
    private final FrameLayout content;

    public ActionBarHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        actionBar = new ActionBar(context);
        content = new FrameLayout(context);
        addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Moves the children that the layout gives after the bar and the frame into the frame. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            removeViewAt(2);
            content.addView(child, new FrameLayout.LayoutParams(params.width, params.height, params.gravity));
        }
    }

    public ActionBar a() {
        return actionBar;
    }

    public FrameLayout b() {
        return content;
    }
}
