// Stand-in for the floating-ball library's manager (library not served): shows a ball (an
// ImageView with the configured icon and size) as an overlay window, checking the permission
// through the given IFloatBallPermission first. A click on the ball calls the click listener when one is set, and
// otherwise opens or closes a simple menu window with the added items.
package com.huxq17.floatball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.huxq17.floatball.floatball.FloatBallCfg;
import com.huxq17.floatball.menu.FloatMenuCfg;
import com.huxq17.floatball.menu.MenuItem;

public class FloatBallManager {
    /** Permission check and request for the overlay window. */
    public interface IFloatBallPermission {
        /** Asks for the permission; true when the request was made. */
        boolean onRequestFloatBallPermission();

        /** Whether the overlay permission is granted. */
        boolean hasFloatBallPermission(Context context);
    }

    /** Called when the ball is clicked, instead of the menu. */
    public interface OnBallClickListener {
        void onBallClick();
    }

    private final Context context;
    private final WindowManager windowManager;
    private final FloatBallCfg ballCfg;
    private final FloatMenuCfg menuCfg;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private final ImageView ballView;
    private LinearLayout menuView;
    private IFloatBallPermission permission;
    private OnBallClickListener clickListener;
    private boolean showing;
    private boolean menuOpen;

    public FloatBallManager(Context context, FloatBallCfg ballCfg) {
        this(context, ballCfg, null);
    }

    public FloatBallManager(Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.context = context;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ballView = new ImageView(context);
        ballView.setImageDrawable(ballCfg.getIcon());
        ballView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ballView.setOnClickListener(v -> onBallClick());
    }

    /** Adds a menu item; buildMenu() must be called afterwards to rebuild the menu. */
    public void addMenuItem(MenuItem item) {
        menuItems.add(item);
    }

    /** Builds the menu from the items added so far. */
    public void buildMenu() {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        int itemSize = menuCfg != null ? menuCfg.getHeight() : ballCfg.getSize();
        for (MenuItem item : menuItems) {
            ImageView itemView = new ImageView(context);
            itemView.setImageDrawable(item.getIcon());
            itemView.setOnClickListener(v -> item.action());
            menu.addView(itemView, new LinearLayout.LayoutParams(itemSize, itemSize));
        }
        boolean wasOpen = menuOpen;
        closeMenu();
        menuView = menu;
        if (wasOpen) {
            openMenu();
        }
    }

    /** Sets what a click on the ball does; replaces the menu. */
    public void setOnBallClickListener(OnBallClickListener listener) {
        this.clickListener = listener;
    }

    /** Sets the permission check used by show(). */
    public void setPermission(IFloatBallPermission permission) {
        this.permission = permission;
    }

    /** Closes the menu if it is open. */
    public void closeMenu() {
        if (menuOpen && menuView != null) {
            windowManager.removeViewImmediate(menuView);
        }
        menuOpen = false;
    }

    /**
     * Shows the ball. With a permission check set, the ball is added only when it reports the
     * permission as granted (nothing is asked for otherwise). No check set counts as granted.
     */
    public void show() {
        if (showing || windowManager == null) {
            return;
        }
        if (permission != null && !permission.hasFloatBallPermission(context)) {
            // Not granted: the given interface asks the user for it.
            permission.onRequestFloatBallPermission();
            return;
        }
        WindowManager.LayoutParams params = overlayParams(ballCfg.getSize(), ballCfg.getSize());
        if (ballCfg.getGravity() != null) {
            params.gravity = ballCfg.getGravity().getGravity();
        }
        windowManager.addView(ballView, params);
        showing = true;
    }

    /** Hides the ball and the menu. */
    public void hide() {
        closeMenu();
        if (showing) {
            windowManager.removeViewImmediate(ballView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    private void onBallClick() {
        if (clickListener != null) {
            clickListener.onBallClick();
        } else if (menuOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        if (menuView == null) {
            buildMenu();
        }
        if (menuOpen || !showing) {
            return;
        }
        int width = menuCfg != null ? menuCfg.getWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
        int height = menuCfg != null ? menuCfg.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams params = overlayParams(width, height);
        params.gravity = ballCfg.getGravity() != null ? ballCfg.getGravity().getGravity() : Gravity.CENTER;
        windowManager.addView(menuView, params);
        menuOpen = true;
    }

    private static WindowManager.LayoutParams overlayParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = width;
        params.height = height;
        return params;
    }
}
