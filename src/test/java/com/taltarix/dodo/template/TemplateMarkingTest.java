/*
 * Tests two ways of saving a trade template. In the first, a pay screen is shown to a connected
 * ListenPayService. The float menu's trade-template button, or scanActiveWindow, then adds a
 * transparent RelativeLayout overlay with one marker per text node, each placed by its clip
 * bounds. Tapping a marker opens a label popup, and committing the amount label recolours that
 * marker. A tap outside the markers saves the template under the pay type's name and removes the
 * overlay. In the second, SaveTradeTemplateDialog fills its spinners from the scanned window and
 * saves a template by hand.
 */
package com.taltarix.dodo.template;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.dialog.SaveNotifyTemplateDialog;
import com.taltarix.dodo.component.dialog.SaveTradeTemplateDialog;
import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.component.view.floatball.FloatMenu;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.helper.TemplateCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A trade template marked on the pay screen, and one saved by hand. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMarkingTest extends TemplateTestSupport {
    /** A pay screen that no other test class gives a template. */
    private static final String MARK_ACTIVITY = PAY_PACKAGE + ".plugin.wallet.BalanceUI";
    /**
     * Used both as the amount node's text and as the spinner item to pick as the amount control.
     */
    private static final String AMOUNT_TEXT = "￥12.50";

    @Test
    public void markingAmountSavesTemplateNamedAfterPayType() throws Exception {
        signInAsTourist();
        openPayScreen(AMOUNT_TEXT, "沙县小吃");
        // The menu is added directly with the application context, and its window is the last one
        // in the list.
        new FloatMenu(RuntimeEnvironment.getApplication()).addToWindow();
        windowViews().get(windowViews().size() - 1).findViewById(R.id.iv_float_trade_template).performClick();
        await(() -> overlay() != null);
        ViewGroup overlay = overlay();
        // One marker for each of the two text nodes shown.
        assertEquals(2, overlay.getChildCount());
        // The platform takes an accessibility overlay only with the service's window token.
        assertSame(serviceWindowToken, ((WindowManager.LayoutParams) overlay.getLayoutParams()).token);
        assertEquals(color(R.color.colorTransparent), color(overlay));
        // An unlabelled marker has the booking colour.
        assertEquals(color(R.color.booking), color(marker(overlay, 20, 110)));

        label(overlay, 20, 110, R.id.tv_amount_label);
        // Labelling recolours only the tapped marker; the business marker keeps the booking
        // colour.
        assertEquals(color(R.color.staying), color(marker(overlay, 20, 110)));
        assertEquals(color(R.color.booking), color(marker(overlay, 20, 210)));
        // The point 300,400 lies outside both markers, so the tap commits the marking.
        tap(overlay, 300, 400);
        assertFalse(windowViews().contains(overlay));
        await(() -> TemplateCache.getTradeTemplates().stream().anyMatch(t -> "微信".equals(t.getTemplateName())));
        assertEquals("已保存模板: 微信", latestToast());
        QueryTradeTemplateRespVO saved = tradeTemplate("微信");
        assertEquals(MARK_ACTIVITY, saved.getActivityName());
        assertEquals(AMOUNT_ID, saved.getAmountControl().getResourceId());
        // The business marker was never labelled, so no business control is stored.
        assertNull(saved.getBusinessControl());
        View templates = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.vp_template);
        // The new template also appears in the main screen's template list.
        assertTrue(texts(templates).contains("微信"));
    }

    @Test
    public void withoutAmountLabelNothingIsSaved() throws Exception {
        signInAsTourist();
        ListenPayService service = openPayScreen(AMOUNT_TEXT, "沙县小吃");
        int before = tradeTemplates().size();
        // Scanning directly opens the same marking overlay without the float menu.
        service.scanActiveWindow();
        await(() -> overlay() != null);
        ViewGroup overlay = overlay();
        // The business label alone does not make a template; the amount label is required.
        label(overlay, 20, 210, R.id.tv_business_label);
        label(overlay, 20, 110, R.id.tv_amount_label);
        label(overlay, 20, 110, 0); // committed with no label picked: the amount label is taken off
        // With its label taken off, the amount marker is back to the booking colour.
        assertEquals(color(R.color.booking), color(marker(overlay, 20, 110)));
        tap(overlay, 300, 400);
        assertEquals("未标记[金额]标签，模板记录失败", latestToast());
        // The overlay is removed even when nothing is saved.
        assertFalse(windowViews().contains(overlay));
        awaitCallsEnded();
        assertEquals(before, tradeTemplates().size());
    }

    @Test
    public void savingTradeTemplateByHand() throws Exception {
        signInAsTourist();
        // The scan records the window's controls, which the dialog's spinners are filled from.
        openPayScreen(AMOUNT_TEXT, "沙县小吃").scanActiveWindow();
        SaveTradeTemplateDialog dialog = Robolectric.buildActivity(SaveTradeTemplateDialog.class).setup().get();
        select(dialog.findViewById(R.id.sp_control_package), PAY_PACKAGE);
        TextView activityName = dialog.findViewById(R.id.tv_activity_name);
        // The activity name is filled asynchronously once a package is chosen.
        await(() -> MARK_ACTIVITY.contentEquals(activityName.getText()));

        dialog.findViewById(R.id.btn_save_control_template).performClick();
        // The name is checked before the amount control, so an unnamed template is refused first.
        assertEquals("请输入模板名字", latestToast());
        ((EditText) dialog.findViewById(R.id.et_template)).setText("手工模板");
        select(dialog.findViewById(R.id.sp_control_amount), AMOUNT_TEXT);
        select(dialog.findViewById(R.id.sp_control_paytype), "支付宝");
        dialog.findViewById(R.id.btn_save_control_template).performClick();
        await(dialog::isFinishing);
        assertEquals("已保存模板: 手工模板", latestToast());
        assertEquals(AMOUNT_ID, tradeTemplate("手工模板").getAmountControl().getResourceId());
        assertEquals("the pay type picked, not the package's", "ALIPAY", tradeTemplate("手工模板").getPayType());
        await(() -> TemplateCache.getTradeTemplates().stream().anyMatch(t -> "手工模板".equals(t.getTemplateName())));
    }

    @Test
    public void handSavingRefusesMissingAmountAndNotifyTemplatesAreNotSupported() throws Exception {
        signInAsTourist();
        // A window without text: no control to pick as the amount.
        openPayScreen("", "").scanActiveWindow();
        // A window whose nodes have no text gives only the retry toast and no overlay.
        await(() -> "请重试".equals(latestToast()));
        SaveTradeTemplateDialog dialog = Robolectric.buildActivity(SaveTradeTemplateDialog.class).setup().get();
        select(dialog.findViewById(R.id.sp_control_package), PAY_PACKAGE);
        ((EditText) dialog.findViewById(R.id.et_template)).setText("没有金额");
        dialog.findViewById(R.id.btn_save_control_template).performClick();
        // A name is set but no amount control could be picked, so the save is refused.
        assertEquals("请选择金额所有位置", latestToast());
        awaitCallsEnded();
        // tradeTemplate returns null when the ledger has no template of that name.
        assertNull(tradeTemplate("没有金额"));

        SaveNotifyTemplateDialog notify = Robolectric.buildActivity(SaveNotifyTemplateDialog.class).setup().get();
        notify.findViewById(R.id.btn_save_control_template).performClick();
        assertEquals("暂不支持，敬请期待", latestToast());
    }

    /** The user on the pay screen (amount and business shown), with the service connected. */
    private static ListenPayService openPayScreen(String amount, String business) throws Exception {
        // The pay app is registered with the marking activity before the service connects.
        installPayApp(MARK_ACTIVITY);
        ListenPayService service = connectService();
        showWindow(service, node(AMOUNT_ID, amount, 10, 100), node(BUSINESS_ID, business, 10, 200));
        // The window-state event tells the service which activity the shown nodes belong to.
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, MARK_ACTIVITY));
        return service;
    }

    /** Taps the marker at x, y and commits the label (0: none picked) in the popup. */
    private static void label(View overlay, int x, int y, int labelId) {
        // Tapping a marker opens the label popup, which the application's shadow records as its
        // latest popup window.
        tap(overlay, x, y);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        await(() -> true); // the popup laid out
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.tv_amount_label, R.id.tv_business_label, R.id.tv_amountfrom_label,
                R.id.tv_goods_label, R.id.tv_content_label, R.id.tv_payment_time_label}) {
            TextView label = popup.getContentView().findViewById(id);
            // Each glyph is one em wide: the label shows whole when its text area holds them all.
            int textWidth = label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight();
            // For example, a two-glyph label at a 14px text size needs a text area of at least
            // 28px; anything narrower is recorded as "cut".
            shown.add(textWidth >= label.getTextSize() * label.length() ? label.getText().toString() : "cut");
        }
        assertEquals(Arrays.asList("金额", "商家", "金额来源", "商品", "说明", "支付时间"), shown);
        // 0 commits with no label picked, which takes any earlier label off the marker.
        if (labelId != 0) {
            popup.getContentView().findViewById(labelId).performClick();
        }
        popup.getContentView().findViewById(R.id.btn_commit).performClick();
    }

    /** The marker drawn over the control at x, y. */
    private static View marker(ViewGroup overlay, int x, int y) {
        for (int i = 0; i < overlay.getChildCount(); i++) {
            // A marker's clip bounds are its control's on-screen bounds; the nodes start at 10,100
            // and 10,200, so 20,110 and 20,210 fall inside them.
            if (overlay.getChildAt(i).getClipBounds().contains(x, y)) {
                return overlay.getChildAt(i);
            }
        }
        // Fails the test when no marker covers the point.
        throw new AssertionError("no marker at " + x + "," + y);
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int color(int colorId) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorId);
    }

    private static void tap(View view, int x, int y) {
        // Down and up share one timestamp, so the pair reads as a tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared to the text as they stand; if several match, the last match stays
            // selected.
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Waits until the spinner's shown view carries the text, because the selection is applied
        // after a layout.
        await(() -> spinner.getSelectedView() != null && text.contentEquals(((TextView) spinner.getSelectedView()).getText()));
    }

    private static List<View> windowViews() {
        Object manager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    private static ViewGroup overlay() {
        // The overlay is the first RelativeLayout among the windows; null when there is none,
        // which is what the awaits in the tests poll for.
        return (ViewGroup) windowViews().stream().filter(v -> v instanceof RelativeLayout).findFirst().orElse(null);
    }
}
