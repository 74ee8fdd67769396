// Stand-in for the popup library's base popup (library not served): the subclass makes the content
// view in a(); the constructor stores the context (f_4), creates the content view (d) and wraps it
// in a PopupWindow (g). a(c) shows it below the anchor, or above when there is no room below, kept
// inside the screen.
package f.f.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class a {
    protected Context f_4;
    protected View d;
    protected PopupWindow g;

    public a(Context context) {
        this.f_4 = context;
        this.d = a();
        this.g = new PopupWindow(d, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.g.setBackgroundDrawable(new ColorDrawable(0));
        this.g.setOutsideTouchable(true);
    }

    /** Makes the content view; called once, from the constructor. */
    protected abstract View a();

    /** Shows the content at the place the parameters give. */
    public void a(c params) {
        c.a anchor = params.getAnchor();
        int screenWidth = params.getScreenWidth();
        int screenHeight = params.getScreenHeight();
        d.measure(View.MeasureSpec.makeMeasureSpec(Math.max(screenWidth, 0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Math.max(screenHeight, 0), View.MeasureSpec.AT_MOST));
        int width = d.getMeasuredWidth();
        int height = d.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchor.getLeft(), screenWidth - width));
        int y = anchor.getTop() + anchor.getHeight();
        if (y + height > screenHeight && anchor.getTop() - height >= 0) {
            y = anchor.getTop() - height;
        }
        g.showAtLocation(anchor.getView(), Gravity.TOP | Gravity.START, x, y);
    }
}
