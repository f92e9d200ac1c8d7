/*
 * Draws a strategy's net value and equity as two lines on one chart, each against its own Y axis.
 * newInstance stores the GmQuant in the arguments, onCreate reads it back, initView styles the
 * bound chart and loadData builds both series and sets them. Both series use list index as X, and
 * the inner formatter maps that X back to a label from the same time list, so the arrays are read
 * by matching index.
 */
package com.velriren.intelligentstrategy.fragment;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmQuant;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的策略详情---策略价值---折线图
 */
public class StrategyNetWorthFragment extends IntelligentBaseFragment {

    /**
     * Stores the strategy as a Serializable under Extras.EXTRA_DATA, the same key onCreate reads,
     * so the object comes back through the arguments when the fragment is re-created.
     */
    public static StrategyNetWorthFragment newInstance(GmQuant data) {
        StrategyNetWorthFragment fragment = new StrategyNetWorthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private GmQuant data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data is null only when no arguments were set; every chart builder and the axis formatter
        // read this field, so newInstance is what fills it.
        data = getArguments() != null ? (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA) : null;
    }

    @BindView(R.id.chart)
    LineChart chart;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_strategy_net_worth;
    }

    @Override
    protected void initView() {
        super.initView();
        initLineChart(chart);
    }

    @Override
    protected void loadData() {
        super.loadData();
        chart.setData(getData(data));
    }

    /**
     * Sets look and axis rules only; data arrives later in loadData. The left axis is pinned to
     * start at 0 and gets extra top space, while the right axis sets no minimum, so its range
     * follows the data.
     */
    private void initLineChart(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false); // 设置描述
        chart.setDrawGridBackground(false); // 是否显示表格颜色
        chart.setDrawBorders(false); // 是否在折线图上添加边框
        chart.setBorderColor(Color.WHITE); // 边框颜色
        chart.setNoDataText(""); // 没有数据时显示的文字
        chart.setDrawMarkers(true); //设置标记

        //图例
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setTextColor(Color.WHITE); //字体颜色

        // X轴设定
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴位置
        xAxis.setTextSize(10f); //设置字体大小
        xAxis.setDrawAxisLine(true); //绘制轴线
        xAxis.setDrawGridLines(false); //绘制网格线
        xAxis.setAvoidFirstLastClipping(false); // 是否避免首尾标签在图表边缘被裁剪
        // X values start at index 0, so the first point is at the left edge.
        xAxis.setAxisMinimum(0f); //设置X轴最小值
        xAxis.setAxisLineColor(Color.WHITE); //设置X轴颜色
        xAxis.setAxisLineWidth(1f); //设置X轴的宽度
        // With force set to true the axis shows exactly five evenly spaced labels, so a label can
        // fall between whole X positions and the formatter then truncates it to an index.
        xAxis.setLabelCount(5, true); // 设置X轴标签数
        xAxis.setTextColor(Color.WHITE); //设置X轴字体颜色
        xAxis.setValueFormatter(new MyAxisValueFormatter()); //设置横轴格式

        YAxis leftAxis = chart.getAxisLeft(); //获取左边的轴线
        // Extra space above the highest value, as a percent of the axis range: with minimum 0 and
        // highest equity 1000 the axis reaches about 2000, so the equity line sits in the lower
        // half.
        leftAxis.setSpaceTop(100f); //顶部空间百分比
        leftAxis.setTextColor(Color.WHITE); //设置Y轴字体颜色
        leftAxis.setLabelCount(4, false); // 设置Y轴标签数
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawGridLines(true);//绘制网格线
        leftAxis.setAxisMinimum(0f); //设置Y轴最小值
        leftAxis.setDrawAxisLine(true); //绘制轴线
        leftAxis.setGranularityEnabled(false); //刻度
        leftAxis.setDrawLabels(true);

        YAxis rightAxis = chart.getAxisRight(); //获取右边的轴线
        rightAxis.setDrawAxisLine(true);
        rightAxis.setTextColor(Color.WHITE); //设置Y轴字体颜色
        rightAxis.setDrawGridLines(false); //绘制网格线
        rightAxis.setDrawZeroLine(true);
        rightAxis.setGranularityEnabled(false); //刻度
        rightAxis.setDrawLabels(true);
    }

    /**
     * Wraps net value and equity in one LineData; the order of the adds sets dataset order, with
     * net value first.
     */
    private LineData getData(GmQuant data) {
        LineDataSet dataSetA = new LineDataSet(getChartData(data), "净值");
        dataSetA.setLineWidth(1f); // 线的宽度
        dataSetA.setColor(getResources().getColor(R.color.colorPrimary)); // 线颜色
        dataSetA.setCircleColor(getResources().getColor(R.color.colorPrimary)); // 设置点的颜色
        dataSetA.setCircleColorHole(Color.WHITE); // 设置圆心的颜色
        dataSetA.setValueTextColor(Color.WHITE); // 设置显示的颜色
        dataSetA.setDrawValues(false); // 是否显示每个点的显示数字
        // Net value uses the right axis and equity the left, so the two are scaled apart and can
        // differ widely in size.
        dataSetA.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSetA.setHighlightEnabled(false); //是否禁用指示线
        dataSetA.setDrawHighlightIndicators(false); //是否禁用点击图表高亮线

        LineDataSet dataSetB = new LineDataSet(getChartData1(data), "权益");
        dataSetB.setLineWidth(1f); // 线的宽度
        dataSetB.setColor(Color.RED); // 线颜色
        dataSetB.setCircleColor(Color.RED); // 设置点的颜色
        dataSetB.setCircleColorHole(Color.WHITE); // 设置圆心的颜色
        dataSetB.setValueTextColor(Color.WHITE); // 设置显示的颜色
        dataSetB.setDrawValues(false); // 是否显示每个点的显示数字
        dataSetB.setDrawHighlightIndicators(false); //是否禁用点击图表高亮线
        dataSetB.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSetA);
        dataSets.add(dataSetB);

        return new LineData(dataSets);
    }

    /**
     * 设置横轴格式
     */
    private class MyAxisValueFormatter implements IAxisValueFormatter {

        public MyAxisValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float X value is cut to an int index into the time list. For example, 2.7 reads
            // element 2, and values past the list give an empty label.
            return data.getTime() != null && data.getTime().size() > (int) value ? data.getTime().get((int) value) : "";
        }
    }

    /**
     * 构建数据对象
     */
    private List<Entry> getChartData(GmQuant data) {
        // One entry per net value, with X set to its list index: [1.0, 1.05, 0.98] becomes (0,
        // 1.0), (1, 1.05), (2, 0.98), matching time list positions 0 to 2. An empty list gives no
        // entries.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.getNetArray().size(); i++) {
            Double item = data.getNetArray().get(i);
            entries.add(new Entry(i, item.floatValue()));
        }
        return entries;
    }

    /**
     * 构建数据对象
     */
    private List<Entry> getChartData1(GmQuant data) {
        List<Entry> entries = new ArrayList<>();
        // Same index-as-X mapping as getChartData, but over the balance array; the two arrays are
        // read separately, so if their lengths differ the lines end at different X.
        for (int i = 0; i < data.getBalanceArray().size(); i++) {
            Double item = data.getBalanceArray().get(i);
            entries.add(new Entry(i, item.floatValue()));
        }
        return entries;
    }
}
