// Stand-in for the popup library's base popup (library not served): the subclass makes the content
// view in createContentView(); the constructor stores the context, creates the content view and
// wraps it in a PopupWindow. show(PopupParams) shows it below the anchor, or above when there is no
// room below, kept inside the screen.
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup {
    protected Context context;
    protected View contentView;
    protected PopupWindow popupWindow;

    public BasePopup(Context context) {
        this.context = context;
        this.contentView = createContentView();
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(true);
    }

    /** Makes the content view; called once, from the constructor. */
    protected abstract View createContentView();

    /** Shows the content at the place the parameters give. */
    public void show(PopupParams params) {
        PopupParams.Anchor anchor = params.getAnchor();
        int screenWidth = params.getScreenWidth();
        int screenHeight = params.getScreenHeight();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(screenWidth, 0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Math.max(screenHeight, 0), View.MeasureSpec.AT_MOST));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchor.getLeft(), screenWidth - width));
        int y = anchor.getTop() + anchor.getHeight();
        if (y + height > screenHeight && anchor.getTop() - height >= 0) {
            y = anchor.getTop() - height;
        }
        popupWindow.showAtLocation(anchor.getView(), Gravity.TOP | Gravity.START, x, y);
    }
}
