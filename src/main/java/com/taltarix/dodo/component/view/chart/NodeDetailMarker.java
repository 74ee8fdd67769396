/*
 * Chart marker that fills a small inflated layout with the title and value text from the
 * highlighted entry's StatisticsDayRespVO.Data. It then places that layout just above the point.
 */
package com.taltarix.dodo.component.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltarix.dodo.R;
import com.taltarix.dodo.domain.vo.StatisticsDayRespVO;

public class NodeDetailMarker extends MarkerView {
    private TextView titleView;
    private TextView valueView;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public NodeDetailMarker(Context context) {
        super(context, R.layout.lc_statistical_node_detail);

        titleView = findViewById(R.id.tv_node_detail_title);
        valueView = findViewById(R.id.tv_node_detail_value);
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's bottom-center on the point. For a 200 by 80 px view the offset is
        // (-100, -80). Integer division rounds odd widths toward zero, so 201 also gives -100.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String title = "";
        String value = "";
        // Entries with other data, or none, get empty strings, which clears text left over from a
        // previous highlight.
        if (e.getData() instanceof StatisticsDayRespVO.Data) {
            StatisticsDayRespVO.Data data = (StatisticsDayRespVO.Data) e.getData();
            title = data.getDetailTitle();
            value = data.getDetailValue();
        }
        this.titleView.setText(title);
        this.valueView.setText(value);
        // Called after the text is set, so the base class works with the new content.
        super.refreshContent(e, highlight);
    }
}
