/*
 * Shows a GmQuant's risk series as a single filled, smoothed line chart. newInstance stores the
 * GmQuant in the arguments, onCreate reads it back into data, initView styles the chart and
 * loadData turns the risk array into chart entries. The x axis labels come from the same object's
 * time list, matched by point index, so data must be set before the chart is filled or drawn.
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

public class StrategyRiskDegreeFragment extends IntelligentBaseFragment {

    /**
     * Use this factory rather than the constructor: without these arguments data stays null, and
     * both loadData and the axis labels dereference it.
     */
    public static StrategyRiskDegreeFragment newInstance(GmQuant data) {
        StrategyRiskDegreeFragment fragment = new StrategyRiskDegreeFragment();
        Bundle args = new Bundle();
        args.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by the generated view binder from R.id.chart, and set to null again when it unbinds.
     */
    @BindView(R.id.chart) LineChart   chart;

    private GmQuant data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA);
        }
    }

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
        // Builds fresh entries from data and replaces whatever the chart held before.
        chart.setData(getData(data));
    }

    private void initLineChart(BarLineChartBase chart) {

        //设置是否显示图表描述。
        chart.getDescription().setEnabled(false);
        //是否禁用绘制网格背景
        chart.setDrawGridBackground(false);
        //禁用/启用针对此图表绘制的所有轴的边框。
        chart.setDrawBorders(false);
        //边框颜色
        chart.setBorderColor(Color.WHITE);
        // 没数据文字显示
        chart.setNoDataText("");
        // 是否开启对高亮显示进行点标记。
        chart.setDrawMarkers(true);

        Legend l = chart.getLegend();
        l.setTextColor(Color.WHITE);
        //设置是否绘制图例。
        l.setEnabled(true);

        //获取此图表的x轴。
        XAxis xAxis = chart.getXAxis();
        //设置Axis的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置标签文本的大小。
        xAxis.setTextSize(10f);
        //启用/禁用绘制此轴的轴行。
        xAxis.setDrawAxisLine(true);
        //启用/禁用绘制网格线此轴。
        xAxis.setDrawGridLines(false);
        //将此设置为true以在图表的左侧和右侧绘制第一个和最后一个标签条目。
        xAxis.setAvoidFirstLastClipping(false);
        //X轴最小值
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.WHITE);
        // X轴颜色
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setAxisLineWidth(1f);
        // X轴上可见的数值点数量
        xAxis.setLabelCount(5, true);
        // The five labels set above are forced evenly between the axis limits, so they can fall
        // between points. For x from 0 to 10 they sit at 0, 2.5, 5, 7.5 and 10, and this formatter
        // truncates them to indices 0, 2, 5, 7 and 10.
        xAxis.setValueFormatter(new MyAxisValueFormatter());

        //获取此图表的左轴（y轴）。
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Space above the highest value is a percent of the axis range, so 100 adds one full range
        // on top: values from 0 to 0.5 give an axis reaching about 1.0.
        leftAxis.setSpaceTop(100f);
        //设置在轴上绘制的标签数量。
        leftAxis.setLabelCount(4, false);
        //启用/禁用此轴中心的零线的绘制。
        leftAxis.setDrawZeroLine(true);
        //启用/禁用绘制网格线此轴。
        leftAxis.setDrawGridLines(true);
        //为此轴设置自定义最小值（最低值）。
        leftAxis.setAxisMinimum(0f);
        //启用/禁用绘制此轴的轴行。
        leftAxis.setDrawAxisLine(true);
        //是否指定间隔
        leftAxis.setGranularityEnabled(false);
        //设置是否绘制此轴标签
        leftAxis.setDrawLabels(true);

        //获取此图表的右轴（y轴）。
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.WHITE);
        //启用/禁用绘制此轴的轴行。
        rightAxis.setDrawAxisLine(false);
        //启用/禁用绘制网格线此轴。
        rightAxis.setDrawGridLines(false);
        //启用或禁用零线条。
        rightAxis.setDrawZeroLine(false);
        //是否指定间隔
        rightAxis.setGranularityEnabled(false);
        //设置是否绘制此轴标签
        rightAxis.setDrawLabels(false);

    }

    private LineData getData(GmQuant data) {

        // One data set only; its label is what the legend enabled above shows.
        LineDataSet dataSetA = new LineDataSet(getChartData(data),"风险度");

        dataSetA.setLineWidth(1f);
        dataSetA.setColor(getResources().getColor(R.color.colorPrimary));
        dataSetA.setCircleColor(getResources().getColor(R.color.colorPrimary));// 设置圆的颜色
        dataSetA.setCircleColorHole(Color.WHITE);//设置圆孔的颜色
        dataSetA.setDrawValues(false);//不绘制数值
        dataSetA.setDrawHighlightIndicators(false);
        dataSetA.setValueTextColor(Color.WHITE);

        // Cubic mode draws a smoothed curve through the points instead of straight segments.
        dataSetA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //是否填充颜色
        dataSetA.setDrawFilled(true);
        // The area under the line is filled from this drawable rather than with a flat colour.
        dataSetA.setFillDrawable(getResources().getDrawable(R.drawable.shape_risk_degree));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSetA);
        return new LineData(dataSets);
    }

    private List<Entry> getChartData(GmQuant data) {
        List<Entry> chartData = new ArrayList<>();
        // Each point's index becomes its x value and its risk number its y value: risks [0.2, 0.5]
        // give entries (0, 0.2) and (1, 0.5).
        for(int i = 0; i < data.getRiskArray().size(); i++){
            Double item = data.getRiskArray().get(i);
            chartData.add(new Entry(i, item.floatValue()));
        }
        return chartData;
    }

    /**
     * An inner class, so it reads the fragment's current data each time a label is drawn.
     */
    private class MyAxisValueFormatter implements IAxisValueFormatter {

        public MyAxisValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates the axis position to an index into the time list, for example 2.5 to 2. It
            // returns an empty label when the list is null or too short for that index.
            return data.getTime() != null && data.getTime().size() > (int)value ? data.getTime().get((int)value) : "";
        }
    }
}
