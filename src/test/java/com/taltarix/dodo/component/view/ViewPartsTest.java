/*
 * Exercises separate view helpers under Robolectric with native graphics, so bitmaps hold real
 * pixels and views really lay out. The tests cover the circular border crop, a swipe that opens a
 * sliding row, the app typeface and a grid that ignores touches, the loading, message and button
 * dialogs and toasts, and the intro text animation. Each test builds its own plain activity or
 * context. Only `latestToast` comes from LedgerTestSupport.
 */
package com.taltarix.dodo.component.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.necer.view.NonTouchGridView;
import com.taltarix.dodo.Application;
import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.component.dialog.SweetAlertHelper;
import com.taltarix.dodo.textanim.TextSurfaceAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPartsTest extends LedgerTestSupport {

    @Test
    public void circleWithTheBorderInside() {
        // A white 100×60 source with one green pixel at its centre (50, 30), so the crop's
        // position can be traced.
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        source.setPixel(50, 30, Color.GREEN);
        // 4 dp at density 1: the circle's side is 60 - 2 = 58, cut from the centre of the source.
        Bitmap circle = new CircleBorderTransformation(RuntimeEnvironment.getApplication(), 4, Color.RED)
                .transform(new BitmapPoolAdapter(), source, 100, 60);
        // The crop offset is (100 − 58) / 2 = 21 in x and (60 − 58) / 2 = 1 in y. The green source
        // pixel (50, 30) therefore lands at (29, 29).
        assertEquals(58, circle.getWidth());
        assertEquals(58, circle.getHeight());
        // Corners lie outside the circle and must stay transparent.
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, circle.getPixel(57, 57));
        // Near the top edge of the circle the red border shows. Further in, the white source
        // shows.
        assertEquals(Color.RED, circle.getPixel(29, 1));
        assertEquals(Color.WHITE, circle.getPixel(29, 8));
        assertEquals(Color.GREEN, circle.getPixel(29, 29));
    }

    @Test
    public void swipedItemSlidesOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideRecyclerView list = new SlideRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A row: its content as wide as the list, then a 100 px button beyond the edge.
                LinearLayout row = new LinearLayout(activity);
                // −1 is MATCH_PARENT, and each row is 50 px tall, so the second row spans y 50 to
                // 100.
                row.setLayoutParams(new ViewGroup.LayoutParams(-1, 50));
                row.addView(new View(activity), parent.getWidth(), 50);
                // This second child, 100 px wide, is the part the swipe reveals, so fully open
                // means a scroll of 100.
                row.addView(new View(activity), 100, 50);
                row.setOnClickListener(v -> { });
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Running the main looper lets the list measure and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) list.getChildAt(1);

        // A slow drag of 70 px to the left on the second row, then the finger lifts.
        long t = SystemClock.uptimeMillis();
        // The x positions go from 250 to 180, a 70 px drag. With events 100 ms apart, the drag is
        // slow and does not count as a fling.
        float[] xs = {250, 220, 190, 180, 180};
        for (int i = 0; i < xs.length; i++) {
            // The first event is a down, the last an up, and the ones in between are moves. All
            // stay at y = 75, inside the second row.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, action, xs[i], 75, 0));
        }
        // While the finger is down, the row follows the drag exactly: 250 − 180 = 70.
        assertEquals(70, row.getScrollX());
        // Advances the clock so the settle animation can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.computeScroll(); // Robolectric draws no frames: the list's part of the next one
        // 70 is more than half of the 100 px button, so the row finishes opening.
        assertEquals("more than half open settles open", 100, row.getScrollX());
        // Only the touched row moves.
        assertEquals(0, list.getChildAt(0).getScrollX());
    }

    @Test
    public void appTypefaceAndNonTouchGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The typeface is set on the static field when the app starts. CanaroTextView must use it
        // both without attributes and when a typeface attribute asks for another one.
        assertNotNull(Application.fontTypeface);
        assertSame(Application.fontTypeface, new CanaroTextView(activity).getTypeface());
        assertSame(Application.fontTypeface, new CanaroTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.typeface, "serif").build()).getTypeface());

        NonTouchGridView grid = new NonTouchGridView(activity);
        // At 700 px wide and exactly measured, the grid is expected to report 7 columns.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(7, grid.getNumColumns());
        long t = SystemClock.uptimeMillis();
        // The grid must not consume even a down event.
        assertFalse(grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }

    @Test
    public void dialogsAndToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The loading dialog is shown as soon as it is created and cannot be dismissed by the
        // user.
        SweetAlertDialog loading = SweetAlertHelper.createLoadingDialog(activity);
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        assertTrue(SweetAlertHelper.createMessageDialog(activity, "标题", "内容", SweetAlertDialog.ERROR_TYPE).isShowing());

        List<String> clicked = new ArrayList<>();
        // The clicks below press cancel on this dialog and confirm on the next. The recorded list
        // then proves that each button ran only its own callback.
        SweetAlertHelper.showTwoButtonDialog(activity, "删除", "确定删除？", d -> clicked.add("confirm"),
                d -> clicked.add("cancel"), "删除", "取消", SweetAlertDialog.WARNING_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        SweetAlertHelper.showOneButtonDialog(activity, "提示", "已保存", d -> clicked.add("ok"), "好", SweetAlertDialog.SUCCESS_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(List.of("cancel", "ok"), clicked);

        ToastHelper.show(activity, "第一条");
        // Two toasts in a row, where `latestToast` must return the second.
        ToastHelper.show(activity, "第二条");
        assertEquals("第二条", latestToast());
    }

    @Test
    public void textSurfacePlaysTheIntroSequence() {
        TextSurface surface = new TextSurface(RuntimeEnvironment.getApplication());
        // Sets up the intro sequence on the surface, with the app's assets passed in.
        TextSurfaceAnimator.applyAnimation(surface, RuntimeEnvironment.getApplication().getAssets());
        List<String> shown = new ArrayList<>();
        for (Text text : surface.getTexts()) {
            // Only the texts visible right after setup are collected, in the surface's order.
            if (surface.isTextVisible(text)) {
                shown.add(text.getText());
            }
        }
        // Ten texts are added in all, but only the five listed are visible right after setup.
        assertEquals(10, surface.getTexts().size());
        assertEquals(List.of("钱多多", "一款立志于自动记账的App。", " 它能帮你记录90%场景的消费信息。", "好吧!!", "快来试试吧！"), shown);
        // The first text must be drawn with a typeface set on its paint.
        assertNotNull(surface.getTexts().get(0).getPaint().getTypeface());
    }
}
