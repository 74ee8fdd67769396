/*
 * Wraps a context and, during construction, builds the floating ball through the float-ball
 * library's manager, then installs the overlay-permission hooks that manager calls. With
 * useDefaultMenu true, as initialized, each tap on the ball opens a fresh FloatMenu window.
 * Otherwise the library's own menu is built with two icon items. show and hide only pass through
 * to the manager, which the constructor has already created.
 */
package com.taltarix.dodo.component.view.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.permission.PermissionChecker;

import com.huxq17.floatball.FloatBallManager;
import com.huxq17.floatball.floatball.FloatBallCfg;
import com.huxq17.floatball.menu.FloatMenuCfg;
import com.huxq17.floatball.menu.MenuItem;
import com.huxq17.floatball.utils.DensityUtil;

public class FloatBall extends ContextWrapper {
    private FloatBallManager floatBall;
    private PermissionChecker permissionChecker;
    /**
     * Read only once, in initFloatBall during construction, so changing it later does not alter a
     * ball that is already built.
     */
    private boolean useDefaultMenu = true;

    public FloatBall(Context context) {
        super(context);
        initFloatBall();
    }

    private void addTemplateItems() {
        Drawable addPayment = this.getResources().getDrawable(R.drawable.float_add_payment);
        Drawable addTemplate = this.getResources().getDrawable(R.drawable.float_add_template);

        MenuItem addPaymentItem = new MenuItem(addPayment) {

            @Override
            public void action() {
                ToastHelper.show(FloatBall.this.getBaseContext(), "输入金额， 就够了");
                FloatBall.this.floatBall.closeMenu();
            }
        };
        MenuItem addTemplateItem = new MenuItem(addTemplate) {

            @Override
            public void action() {
                ToastHelper.show(FloatBall.this.getBaseContext(), "输入金额， 就够了");
                FloatBall.this.floatBall.closeMenu();
            }
        };
        floatBall.addMenuItem(addPaymentItem);
        floatBall.addMenuItem(addTemplateItem);
        floatBall.buildMenu();
    }

    private void initFloatBall() {
        // 45 dp converted to pixels for the screen density; at density 2.0 that is 90 px.
        int ballWidth = DensityUtil.dip2px(this, 45f);
        Drawable icon = this.getResources().getDrawable(R.drawable.float_floatball);

        FloatBallCfg ballConfig = new FloatBallCfg(ballWidth, icon, FloatBallCfg.Gravity.RIGHT_CENTER);
        if (useDefaultMenu) {
            floatBall = new FloatBallManager(this.getApplicationContext(), ballConfig);
            // A new FloatMenu is built on every tap, so nothing typed in an earlier menu carries
            // over.
            floatBall.setOnBallClickListener(() -> {
                new FloatMenu(FloatBall.this).addToWindow();
            });

        } else {
            int menuWidth = DensityUtil.dip2px(this, 180f);
            int menuHeight = DensityUtil.dip2px(this, 40f);
            FloatMenuCfg menuConfig = new FloatMenuCfg(menuWidth, menuHeight);
            floatBall = new FloatBallManager(this.getApplicationContext(), ballConfig, menuConfig);
            addTemplateItems();
        }
        // Must run after floatBall is assigned in either branch, because it registers the
        // permission hooks on that manager.
        setBallListeners();
    }

    private void setBallListeners() {
        permissionChecker = new PermissionChecker();
        floatBall.setPermission(new FloatBallManager.IFloatBallPermission() {

            public void requestFloatBallPermission(Activity activity) {
                // Any exception while requesting the permission is turned into a toast instead of
                // propagating.
                try {
                    permissionChecker.requestPermission(activity);
                } catch (Exception e) {
                    ToastHelper.show(FloatBall.this.getBaseContext(), "请前往设置，打开悬浮窗权限");
                }
            }

            @Override
            public boolean onRequestFloatBallPermission() {
                // Requires the wrapped context to be an Activity, since it is cast to one before
                // the request.
                this.requestFloatBallPermission((Activity) FloatBall.this.getBaseContext());
                return true;
            }

            @Override
            public boolean hasFloatBallPermission(Context context) {
                // A failing check counts as no permission rather than propagating.
                try {
                    return permissionChecker.hasPermission(context);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    public void show() {
        this.floatBall.show();
    }

    public void hide() {
        this.floatBall.hide();
    }

}
