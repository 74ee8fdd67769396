/*
 * Shows two pie charts of spending by trade type over a recent span of days, one by amount and one
 * by number of trades. initData registers the radio buttons, styles both charts and then fetches
 * the trade-type dictionary. Its callback fills tradeTypeNames and only then requests the
 * seven-day statistics, so slice labels can be looked up by code. Checking a radio button requests
 * both statistics again for the day count in its tag. Each statistics callback maps its response
 * into StatisticalDTO.Data items, writes the date range and hands the items to buildPieData for
 * its own chart.
 */
package com.taltarix.dodo.component.activity;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.api.DictionaryApiFactory;
import com.taltarix.dodo.api.StatisticsApiFactory;
import com.taltarix.dodo.network.callback.ResponseCallback;
import com.taltarix.dodo.domain.dto.StatisticalDTO;
import com.taltarix.dodo.domain.vo.QueryTradeTypeRespVO;
import com.taltarix.dodo.domain.vo.StatisticsTradeTypeRespVO;
import com.taltarix.dodo.util.DateUtils;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易类型统计
 *
 * @inherits {@link AbstractTitleActivity}
 */
public class StatisticalTradeTypeActivity extends AbstractTitleActivity implements CompoundButton.OnCheckedChangeListener {
    private PieChart amountChart;
    private PieChart countChart;
    private TextView dateText;
    private RadioButton sevenDayRadio;
    private RadioButton fifteenDayRadio;

    /**
     * Maps trade type code to display name and is filled by loadTradeTypes. A code missing from
     * the map gives a null label for its slice.
     */
    private HashMap<String, String> tradeTypeNames = new HashMap<>();

    /**
     * These are color resource ids, not color values. setColors with a context resolves them, and
     * the chart reuses them in order when there are more than five slices.
     */
    private int[] sliceColors = {R.color.booking, R.color.staying, R.color.left, R.color.colorAmber, R.color.colorLightGreen};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_trade_type;
    }

    @Override
    protected void initData() {
        setTitleText("类型统计");
        // Both buttons share this activity as listener, and onCheckedChanged tells them apart by
        // tag.
        sevenDayRadio.setOnCheckedChangeListener(this);
        fifteenDayRadio.setOnCheckedChangeListener(this);
        setupCharts();
        loadTradeTypes();
    }

    @Override
    protected void initContentViews() {
        amountChart = findViewById(R.id.pc_statistical_trade_type_amount);
        countChart = findViewById(R.id.pc_statistical_trade_type_count);
        dateText = findViewById(R.id.tv_statistical_date);
        sevenDayRadio = findViewById(R.id.rb_recent_seven);
        fifteenDayRadio = findViewById(R.id.rb_recent_fifteen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching radios also fires for the button being unchecked. Returning here keeps one
        // load per switch instead of two.
        if (!isChecked) {
            return;
        }

        // 单选按钮的 tag 为统计天数
        Object tag = buttonView.getTag();
        if (tag instanceof String) {
            // The tag must be a decimal string such as "15", which becomes the day span sent to
            // both requests.
            loadStatistics(Integer.parseInt((String) tag));
        }
    }

    /**
     * Builds one entry per item, with the value as a float and the trade type name as the label.
     * Because styleChart turns on percent values, items of 20, 30 and 50 give slices of 20%, 30%
     * and 50%. The same styling serves both the amount and the count chart.
     */
    private PieData buildPieData(List<StatisticalDTO.Data> dataItems, String label) {
        List<PieEntry> entries = new ArrayList<>();
        for (StatisticalDTO.Data data : dataItems) {
            entries.add(new PieEntry(data.getValue().floatValue(), data.getTradeType()));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, label);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(30f);
        pieDataSet.setColors(sliceColors, this);
        // Drops the 3-pixel gap for slices too small to show it.
        pieDataSet.setAutomaticallyDisableSliceSpacing(true);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueTextColor(Color.GRAY);
        pieData.setValueTextSize(12);
        pieData.setValueFormatter(new PercentFormatter());
        return pieData;
    }

    private void styleChart(PieChart chart) {
        Description desc = new Description();
        desc.setText("钱多多统计");
        desc.setEnabled(true);
        chart.setDescription(desc);
        chart.setBackgroundColor(Color.WHITE);
        // Slice labels show each slice's share of the whole, as PercentFormatter's "%" says.
        chart.setUsePercentValues(true);
        chart.setRotationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setHighlightPerTapEnabled(true);
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(true);
        legend.setTextColor(Color.parseColor("#333333"));
    }

    private void loadAmountStatistics(Integer daysSpan) {
        StatisticsApiFactory.createStatisticsApi().getTradeTypeAmount(Application.token, daysSpan).
                enqueue(new ResponseCallback<StatisticsTradeTypeRespVO>(this) {
                    @Override
                    protected void onSuccess(StatisticsTradeTypeRespVO resp) {
                        // Lists.transform returns a lazy view, so the mapping runs when
                        // buildPieData iterates it, and tradeTypeNames is read at that moment.
                        List<StatisticalDTO.Data> entries = Lists.transform(resp.getData(),
                                tradeType -> {
                                    StatisticalDTO.Data data = new StatisticalDTO.Data();
                                    data.setTradeType(tradeTypeNames.get(tradeType.getTradeTypeCode()));
                                    data.setValue(tradeType.getAmount());
                                    return data;
                                });
                        // The amount and count callbacks both write dateText, so whichever
                        // response arrives last sets the text shown.
                        String dateRange = DateUtils.format(resp.getStart(), "yyyy-MM-dd")
                                + " ~ " + DateUtils.format(resp.getEnd(), "yyyy-MM-dd");
                        dateText.setText(dateRange);
                        PieData pieData = buildPieData(entries, "支出金额分布");
                        amountChart.setData(pieData);
                        amountChart.invalidate();
                    }
                });
    }

    private void loadCountStatistics(Integer daysSpan) {
        StatisticsApiFactory.createStatisticsApi().getTradeTypeCount(Application.token, daysSpan).
                enqueue(new ResponseCallback<StatisticsTradeTypeRespVO>(this) {
                    @Override
                    protected void onSuccess(StatisticsTradeTypeRespVO resp) {
                        List<StatisticalDTO.Data> entries = Lists.transform(resp.getData(),
                                tradeType -> {
                                    StatisticalDTO.Data data = new StatisticalDTO.Data();
                                    data.setTradeType(tradeTypeNames.get(tradeType.getTradeTypeCode()));
                                    // The count is converted to BigDecimal so both charts share
                                    // Data's value type. For example, a count of 4 becomes
                                    // BigDecimal 4 and a slice of value 4f.
                                    data.setValue(BigDecimal.valueOf(tradeType.getCount().intValue()));
                                    return data;
                                });
                        String dateRange = DateUtils.format(resp.getStart(), "yyyy-MM-dd")
                                + " ~ " + DateUtils.format(resp.getEnd(), "yyyy-MM-dd");
                        dateText.setText(dateRange);
                        PieData pieData = buildPieData(entries, "支出次数分布");
                        countChart.setData(pieData);
                        countChart.invalidate();
                    }
                });
    }

    /**
     * These are two independent requests, and the charts may update in either order.
     */
    private void loadStatistics(Integer daysSpan) {
        loadAmountStatistics(daysSpan);
        loadCountStatistics(daysSpan);
    }

    private void loadTradeTypes() {
        DictionaryApiFactory.createDictionaryApi().getTradeTypes(Application.token).
                enqueue(new ResponseCallback<List<QueryTradeTypeRespVO>>(this) {
                    @Override
                    protected void onSuccess(List<QueryTradeTypeRespVO> resp) {
                        for (QueryTradeTypeRespVO vo : resp) {
                            tradeTypeNames.put(vo.getTradeTypeCode(), vo.getTradeTypeName());
                        }
                        // The first load uses 7 days. It is requested here rather than in initData
                        // so the names are already in the map.
                        loadStatistics(7);
                    }
                });
    }

    private void setupCharts() {
        styleChart(amountChart);
        styleChart(countChart);
    }
}
