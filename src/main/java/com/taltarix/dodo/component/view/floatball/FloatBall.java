package com.taltarix.dodo.component.view.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.permission.PermissionChecker;

import f.d.a.a.a;

public class FloatBall extends ContextWrapper {
    private a floatBall;
    private PermissionChecker permissionChecker;
    private boolean useDefaultMenu = true;

    public FloatBall(Context context) {
        super(context);
        initFloatBall();
    }

    private void addTemplateItems() {
        Drawable addPayment = this.getResources().getDrawable(R.drawable.float_add_payment);
        Drawable addTemplate = this.getResources().getDrawable(R.drawable.float_add_template);

        f.d.a.a.e.c item1 = new f.d.a.a.e.c(addPayment) {

            @Override
            public void a() {
                ToastHelper.show(FloatBall.this.getBaseContext(), "输入金额， 就够了");
                FloatBall.this.floatBall.b();
            }
        };
        f.d.a.a.e.c item2 = new f.d.a.a.e.c(addTemplate) {

            @Override
            public void a() {
                ToastHelper.show(FloatBall.this.getBaseContext(), "输入金额， 就够了");
                FloatBall.this.floatBall.b();
            }
        };
        a menu = floatBall;
        menu.a(item1);
        menu.a(item2);
        menu.a();
    }

    private void initFloatBall() {
        int ballWidth = f.d.a.a.g.a.a(this, 45f);
        Drawable icon = this.getResources().getDrawable(R.drawable.float_floatball);

        f.d.a.a.d.b ballConfig = new f.d.a.a.d.b(ballWidth, icon, f.d.a.a.d.b.a.RIGHT_CENTER);
        if (useDefaultMenu) {
            floatBall = new a(this.getApplicationContext(), ballConfig);
            floatBall.a(() -> {
                new FloatMenu(FloatBall.this).addToWindow();
            });

        } else {
            int menuWidth = f.d.a.a.g.a.a(this, 180f);
            int menuHeight = f.d.a.a.g.a.a(this, 40f);
            f.d.a.a.e.b menuConfig = new f.d.a.a.e.b(menuWidth, menuHeight);
            floatBall = new a(this.getApplicationContext(), ballConfig, menuConfig);
            addTemplateItems();
        }
        setBallListeners();
    }

    private void setBallListeners() {
        permissionChecker = new PermissionChecker();
        floatBall.a(new a.a_2() {

            public void a(Activity activity) {
                try {
                    permissionChecker.requestPermission(activity);
                } catch (Exception e) {
                    ToastHelper.show(FloatBall.this.getBaseContext(), "请前往设置，打开悬浮窗权限");
                }
            }

            @Override
            public boolean a() {
                this.a((Activity) FloatBall.this.getBaseContext());
                return true;
            }

            @Override
            public boolean a(Context context) {
                try {
                    return permissionChecker.hasPermission(context);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    public void show() {
        this.floatBall.f();
    }

    public void hide() {
        this.floatBall.j();
    }

}
