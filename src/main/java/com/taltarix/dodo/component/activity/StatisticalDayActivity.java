/*
 * Daily income and expenditure screen: a line chart of per-day totals, plus a list of payments for
 * the day the user taps. loadStatistics fetches totals for a day count and refills the three
 * per-direction lists held in dataByToward. refreshChart then rebuilds all three series from those
 * lists, and the X axis labels come from the expenditure list by index. Picking a chart point
 * requests that day's payment history and fills historyItems, which backs the RecyclerView
 * adapter; selectedEntry ensures only the answer for the latest pick is shown. The radio buttons
 * reload totals using the number held in their tag.
 */
package com.taltarix.dodo.component.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lin.timeline.TimeLineDecoration;
import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.adapter.PaymentHistoryAdapter;
import com.taltarix.dodo.component.view.chart.NodeDetailMarker;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.api.StatisticsApiFactory;
import com.taltarix.dodo.network.callback.ResponseCallback;
import com.taltarix.dodo.domain.enums.TowardEnum;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.domain.vo.StatisticsDayRespVO;
import com.taltarix.dodo.util.AmountValidator;
import com.taltarix.dodo.util.DateUtils;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 统计每日交易
 */
public class StatisticalDayActivity extends AbstractTitleActivity implements CompoundButton.OnCheckedChangeListener, OnChartValueSelectedListener {
    private LineChart chart;

    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private Legend legend;

    /**
     * Shown in place of the chart when all three series are empty.
     */
    private TextView noDataPrompt;
    private TextView dateRangeText;
    private RadioButton recentSevenRadio;
    private RadioButton recentFifteenRadio;

    private RecyclerView recyclerView;
    private PaymentHistoryAdapter historyAdapter;


    /**
     * The map itself cannot change, but each list is cleared and refilled in place. These three
     * keys therefore always exist, get never returns null for them, and code reading through the
     * map always sees the current data.
     */
    private Map<TowardEnum, List<StatisticsDayRespVO.Data>> dataByToward = ImmutableMap.of(TowardEnum.EXPENDITURE, new ArrayList<>(),
            TowardEnum.INCOME, new ArrayList<>(),
            TowardEnum.UNKNOWN, new ArrayList<>());

    /**
     * Passed by reference to the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<QueryHistoryRespVO> historyItems = new ArrayList<>();
    /**
     * The point picked last; a history answer for any other point comes too late and is dropped.
     */
    private Entry selectedEntry;

    private ValueFormatter amountFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return AmountValidator.format(value);
        }
    };

    /**
     * X values are list positions, so the label for x = 2 is the date of the third expenditure
     * item, formatted as month-day. Any failure, such as an x beyond the expenditure list when
     * another series is longer, yields an empty label instead of an exception.
     */
    private ValueFormatter dateAxisFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            try {
                Date date = dataByToward.get(TowardEnum.EXPENDITURE).get((int) value).getDate();
                return DateUtils.format(date, "MM-dd");
            } catch (Exception e) {
                return "";
            }
        }
    };


    /**
     * Each item becomes an Entry whose x is its position and whose y is its amount. The item is
     * attached as entry data so onValueSelected can recover its date, and items must have a
     * non-null amount. An empty list yields an empty but still styled dataset.
     */
    private LineDataSet createDataSet(List<StatisticsDayRespVO.Data> data, String label, int color, int gradientId) {
        List<Entry> models = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            StatisticsDayRespVO.Data item = data.get(i);
            Entry entry = new Entry(i, item.getAmount().floatValue());
            entry.setData(item);
            models.add(entry);
        }
        LineDataSet dataSet = new LineDataSet(models, label);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setValueFormatter(amountFormatter);

        // 样式
        styleDataSet(dataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        // Each series gets its own gradient drawable as the fill under its curve.
        Drawable drawable = getResources().getDrawable(gradientId);
        setGradientFill(dataSet, drawable);

        return dataSet;
    }

    private void styleDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);
        dataSet.setMode(mode);
    }

    /**
     * Asynchronous; on success all three lists are replaced before the date range and chart are
     * refreshed, so one refresh never mixes old and new series.
     */
    private void loadStatistics(Integer day) {
        StatisticsApiFactory.createStatisticsApi().getDailyStatistics(Application.token, day).enqueue(new ResponseCallback<StatisticsDayRespVO>(this) {
            @Override
            protected void onSuccess(StatisticsDayRespVO data) {
                List<StatisticsDayRespVO.Data> expenditureData = data.getExpenditure();
                List<StatisticsDayRespVO.Data> incomeData = data.getIncome();
                List<StatisticsDayRespVO.Data> unknownData = data.getUnknown();
                setDataForToward(expenditureData, TowardEnum.EXPENDITURE);
                setDataForToward(incomeData, TowardEnum.INCOME);
                setDataForToward(unknownData, TowardEnum.UNKNOWN);

                String startDate = DateUtils.format(data.getStart(), "yyyy-MM-dd");
                String endDate = DateUtils.format(data.getEnd(), "yyyy-MM-dd");
                String rangeDate = startDate + " ~ " + endDate;
                dateRangeText.setText(rangeDate);
                refreshChart();
            }
        });
    }

    /**
     * Labels each item with its date label and a line made of the direction name followed by the
     * formatted amount. This changes the response objects themselves, which are then swapped into
     * the map's list. A null list fails in the loop; an empty one clears the series.
     */
    private void setDataForToward(List<StatisticsDayRespVO.Data> items, TowardEnum toward) {
        dataByToward.get(toward).clear();
        for (StatisticsDayRespVO.Data data : items) {
            data.setDetailTitle(data.getDateLabel());
            data.setDetailValue(toward.getShow() + ": " +
                    AmountValidator.formatAmount(data.getAmount()));
        }
        dataByToward.get(toward).addAll(items);
    }

    /**
     * Run once from initData before the first load, so the selection listener, axis formatter and
     * marker are in place when data arrives.
     */
    private void setupChart() {
        xAxis = this.chart.getXAxis();
        leftAxis = this.chart.getAxisLeft();
        rightAxis = this.chart.getAxisRight();

        Description description = new Description();
        description.setText("钱多多统计");
        description.setEnabled(true);
        this.chart.setDescription(description);
        this.chart.setNoDataText("没有数据喔~~");
        this.chart.setBackgroundColor(Color.WHITE);
        this.chart.setDrawGridBackground(false);
        this.chart.setDrawBorders(false);

        // 交互
        this.chart.setDragEnabled(false);
        this.chart.setTouchEnabled(true);
        this.chart.setOnChartValueSelectedListener(this);

        this.chart.animateY(1500);
        this.chart.animateX(500);
        this.chart.setScaleEnabled(false);
        this.chart.setDoubleTapToZoomEnabled(false);


        // X 轴
        xAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Minimum 0 and granularity 1 keep X labels on whole list positions, matching how
        // dateAxisFormatter indexes its list.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(dateAxisFormatter);

        // Y轴
        leftAxis.setAxisMinimum(0);
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setLabelCount(8);

        legend = this.chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        setupMarker();
    }

    /**
     * Builds datasets even when all lists are empty, so the chart data is replaced in both
     * branches. Series line up by position, not by date: the i-th point of each series shares x =
     * i.
     */
    private void refreshChart() {
        int total = dataByToward.get(TowardEnum.EXPENDITURE).size() +
                dataByToward.get(TowardEnum.INCOME).size() +
                dataByToward.get(TowardEnum.UNKNOWN).size();
        if (total == 0) {
            noDataPrompt.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
            noDataPrompt.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
        }

        LineDataSet payDS = createDataSet(dataByToward.get(TowardEnum.EXPENDITURE), "支出", Color.CYAN, R.drawable.bg_statistical_gradient_cyan);
        LineDataSet incomeDS = createDataSet(dataByToward.get(TowardEnum.INCOME), "收入", Color.RED, R.drawable.bg_statistical_gradient_red);
        LineDataSet unknownDS = createDataSet(dataByToward.get(TowardEnum.UNKNOWN), "未知", Color.GREEN, R.drawable.bg_statistical_gradient_green);

        LineData lineData = new LineData(payDS, incomeDS, unknownDS);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * Sets the fill drawable for the given dataset.
     *
     * @param lineDataSet   the dataset to update
     * @param fillDrawable  the drawable to set
     */
    public void setGradientFill(LineDataSet lineDataSet, Drawable fillDrawable) {
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(fillDrawable);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_day;
    }


    @Override
    protected void initContentViews() {
        chart = findViewById(R.id.lc_statistical_day);
        recentSevenRadio = findViewById(R.id.rb_recent_seven);
        recentFifteenRadio = findViewById(R.id.rb_recent_fifteen);
        noDataPrompt = findViewById(R.id.tv_no_data_prompt);
        dateRangeText = findViewById(R.id.tv_statistical_date);
        recyclerView = findViewById(R.id.rv_list);
    }

    /**
     * Uses views found in initContentViews, so that must have run first. The initial load asks for
     * 7 days no matter which radio button starts checked.
     */
    @Override
    protected void initData() {
        recentSevenRadio.setOnCheckedChangeListener(this);
        recentFifteenRadio.setOnCheckedChangeListener(this);

        setupChart();
        loadStatistics(7);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        historyAdapter = new PaymentHistoryAdapter(this, historyItems);
        TimeLineDecoration timeLineDecoration = new TimeLineDecoration(this);
        timeLineDecoration.setLineColor(R.color.colorBackGrey);
        timeLineDecoration.setLineWidth(1f);
        timeLineDecoration.setLeft(16);
        timeLineDecoration.setTop(16);
        timeLineDecoration.setBeginMarker(R.drawable.pament_history_line_begin_marker);
        timeLineDecoration.setMarkerRadius(4f);
        timeLineDecoration.setMarkerColor(R.color.colorAccent);
        // Position 0 is tested first, so a one-item list gets the first-item type rather than the
        // last-item type. The last position is taken from the adapter's current item count.
        timeLineDecoration.setCallback(new TimeLineDecoration.TimeLineCallback() {
            @Override
            public int getTimeLineType(int position) {
                if (position == 0) {
                    return 1;
                } else if (position == historyAdapter.getItemCount() - 1) {
                    return Gravity.END;
                }
                return 0;
            }
        });
        recyclerView.addItemDecoration(timeLineDecoration);
        recyclerView.setAdapter(historyAdapter);

        setTitleText("每日统计");
    }

    /**
     * Binds the marker to this chart and installs it as the chart's marker for highlighted points.
     */
    public void setupMarker() {
        MarkerView markerView = new NodeDetailMarker(this);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button triggers a load; an uncheck event returns here.
        if (!isChecked) {
            return;
        }
        // The tag must be a numeric string. A tag "15" calls loadStatistics(15), a missing or
        // non-string tag does nothing, and a non-numeric string throws NumberFormatException.
        Object tag = buttonView.getTag();
        if (tag instanceof String) {
            loadStatistics(Integer.parseInt((String) tag));
        }
    }

    /**
     * Clearing selectedEntry makes any history answer still in flight fail the check in onSuccess,
     * so the list stays empty.
     */
    @Override
    public void onNothingSelected() {
        selectedEntry = null;
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Cleared before the type check, so the previous day's rows go at once; only the answer for
        // this point fills the list again.
        selectedEntry = e;
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        Object data = e.getData();
        if (!(data instanceof StatisticsDayRespVO.Data)) {
            return;
        }

        // The request window runs from the parsed day to one day later, both formatted with a time
        // part, so it spans the tapped day.
        Date date = DateUtils.parse(((StatisticsDayRespVO.Data) data).getDateLabel(),
                "yyyy-MM-dd");
        Date tomorrow = DateUtils.addDays(date, 1);
        PaymentApiFactory.createPaymentApi().getPaymentHistory(Application.token,
                DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"), DateUtils.format(tomorrow, "yyyy-MM-dd HH:mm:ss"))
                .enqueue(new ResponseCallback<List<QueryHistoryRespVO>>(this) {
                    @Override
                    protected void onSuccess(List<QueryHistoryRespVO> data) {
                        // Compares references: only the Entry that started this request passes, so
                        // a slow answer for an earlier point cannot overwrite a newer selection.
                        if (selectedEntry != e) {
                            return;
                        }
                        // Cleared again so that two answers for the same entry, picked twice, do
                        // not stack up.
                        historyItems.clear();
                        historyItems.addAll(data);
                        historyAdapter.notifyDataSetChanged();
                    }
                });
    }
}
