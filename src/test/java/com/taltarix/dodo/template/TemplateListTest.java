/*
 * Tests the template lists on MainActivity's template pager and the trade-type tabs. Templates are
 * created on the ledger with saveTemplate. They reach TemplateCache through
 * AccountApiFactory.loadCaches, or are read straight from the template API. switchOfRow walks the
 * view tree to find the CheckBox whose row shows a given template name; clicking it sends an
 * enable update, and the test polls the ledger or the cache for the result. Trade types are loaded
 * into TradeTypeCache and read back from each page's ListView adapter.
 */
package com.taltarix.dodo.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.adapter.NotifyTemplateAdapter;
import com.taltarix.dodo.adapter.TradeTemplateAdapter;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.api.AccountApiFactory;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.fragment.TradeTypeFragment;
import com.taltarix.dodo.component.fragment.template.TradeTemplateFragment;
import com.taltarix.dodo.domain.enums.TowardEnum;
import com.taltarix.dodo.domain.vo.QueryNotifyTemplateRespVO;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.helper.TradeTypeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The template lists with their switches, and the trade types by direction. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListTest extends TemplateTestSupport {

    @Test
    public void switchTurnsTemplateOffAndOnOnLedger() throws Exception {
        signInAsTourist();
        saveTemplate("微信付款", PAY_ACTIVITY, "YES");
        // What the sign-in loads, from this ledger only.
        TemplateCache.getTradeTemplates().clear();
        TemplateCache.getNotifyTemplates().clear();
        AccountApiFactory.loadCaches();
        await(() -> !TemplateCache.getTradeTemplates().isEmpty() && !TemplateCache.getNotifyTemplates().isEmpty());

        View templates = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.vp_template);
        // The row is found by the name it shows, not by its position, so other templates on the
        // ledger do not break the lookup.
        CheckBox trade = switchOfRow(templates, "微信付款");
        // The same row also shows the template's pay type.
        assertTrue(texts((View) trade.getParent()).contains("微信"));
        assertTrue(trade.isChecked());
        trade.performClick();
        // The click sends an update to the ledger asynchronously, so the test polls the saved
        // template's enable value.
        await(() -> "NO".equals(tradeTemplate("微信付款").getEnable()));
        trade.performClick();
        await(() -> "YES".equals(tradeTemplate("微信付款").getEnable()));

        // Of the ledger's default notify templates, 支付宝付款 starts disabled.
        CheckBox notify = switchOfRow(templates, "支付宝付款");
        assertFalse(notify.isChecked());
        notify.performClick();
        // For notify templates the result is checked in TemplateCache, so the click also refreshes
        // the cache entry.
        await(() -> TemplateCache.getNotifyTemplates().stream()
                .anyMatch(t -> "支付宝付款".equals(t.getTemplateName()) && "YES".equals(t.getEnable())));
    }

    @Test
    public void rowRecycledForATemplateOfOtherStateSendsNoUpdate() throws Exception {
        signInAsTourist();
        saveTemplate("开着的", PAY_ACTIVITY, "YES");
        saveTemplate("关着的", PAY_ACTIVITY, "NO");
        // A fresh list from the API, in ledger order; changes made to it below stay local.
        List<QueryNotifyTemplateRespVO> notifies = notifyTemplates();
        // The second row shows the other state than the first.
        notifies.get(1).setEnable("YES".equals(notifies.get(0).getEnable()) ? "NO" : "YES");
        // Snapshot of the ledger's enable states before any row is bound.
        String before = enables();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // The same recycling check runs for both adapters; the raw Adapter type lets one loop call
        // both.
        for (RecyclerView.Adapter adapter : Arrays.asList(new NotifyTemplateAdapter(activity, notifies),
                new TradeTemplateAdapter(activity, Arrays.asList(tradeTemplate("开着的"), tradeTemplate("关着的"))))) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
            // Binding position 0 and then position 1 to the same holder is what recycling does:
            // the switch's checked state flips without a user tap.
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
        }
        // Waits for any update the flip might have sent before the ledger is compared.
        awaitCallsEnded();
        assertEquals(before, enables());
    }

    private static List<QueryNotifyTemplateRespVO> notifyTemplates() throws Exception {
        return TemplateApiFactory.createTemplateApi().getNotifyTemplates(Application.token).execute().body().getData();
    }

    /** The ledger's enable states of the notify and trade templates. */
    private static String enables() throws Exception {
        // The enable values joined in API order, for example "YESNO" followed by "YESNO"; any
        // changed template changes the string.
        return notifyTemplates().stream().map(t -> t.getEnable()).collect(Collectors.joining())
                + tradeTemplates().stream().map(t -> t.getEnable()).collect(Collectors.joining());
    }

    @Test
    public void tabsListExpenditureAndIncomeTypes() throws Exception {
        signInAsTourist();
        TradeTypeCache.loadTradeTypes();
        await(() -> !TradeTypeCache.getAllTradeTypes().isEmpty());

        ViewPager pager = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.vp_trade_type);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("支出", tabs.getPageTitle(0));
        assertEquals("收入", tabs.getPageTitle(1));
        // getItem returns the fragments the pager already attached, so their views exist.
        List<String> expenditure = names(tabs.getItem(0).getView());
        List<String> income = names(tabs.getItem(1).getView());
        // The expenditure page lists 13 types, of which only three are checked by name.
        assertEquals(13, expenditure.size());
        assertTrue(expenditure.containsAll(Arrays.asList("餐饮", "交通", "其他支出")));
        // The income page must list exactly these three types, in this order.
        assertEquals(Arrays.asList("工资", "生活费", "股票基金"), income);
    }

    @Test
    public void listsCopeWithNothingLoaded() throws Exception {
        signInAsTourist();
        TradeTypeCache.loadTradeTypes();
        await(() -> !TradeTypeCache.getAllTradeTypes().isEmpty());
        // Built before the first load, the fragment reads the cache again when its view is made.
        TradeTypeFragment notLoaded = new TradeTypeFragment();
        // A null list makes the fragment read the cache when its view is created.
        notLoaded.setData(TowardEnum.INCOME, null);
        assertEquals(Arrays.asList("工资", "生活费", "股票基金"), names(host(notLoaded)));
        TradeTypeFragment none = new TradeTypeFragment();
        // An empty list, unlike null, is shown as is: the page shows only the no-types text.
        none.setData(TowardEnum.EXPENDITURE, new ArrayList<>());
        assertEquals(Collections.singletonList("暂无支出类型"), texts(host(none)));

        // With no trade templates cached, the fragment shows its placeholder text and hides the
        // list.
        TemplateCache.getTradeTemplates().clear();
        View templates = host(new TradeTemplateFragment());
        assertEquals(Collections.singletonList("暂无模板"), texts(templates));
        assertEquals(View.GONE, templates.findViewById(R.id.rv_template).getVisibility());
    }

    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static List<String> names(View tradeTypePage) {
        ListView list = tradeTypePage.findViewById(R.id.lv_trade_type);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The trade-type adapter's items are the type names as Strings.
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    /** The switch in the list row that shows the template name, or null. */
    private static CheckBox switchOfRow(View view, String templateName) {
        // A CheckBox matches when its parent row's texts include the name, so the search needs the
        // switch and the name in the same row.
        if (view instanceof CheckBox && texts((View) view.getParent()).contains(templateName)) {
            return (CheckBox) view;
        }
        CheckBox found = null;
        // The loop ends at the first match, and for a view that is not a ViewGroup it does not run
        // at all, which leaves null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = switchOfRow(((ViewGroup) view).getChildAt(i), templateName);
        }
        return found;
    }
}
