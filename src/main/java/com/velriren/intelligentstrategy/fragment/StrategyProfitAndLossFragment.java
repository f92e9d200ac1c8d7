/*
 * Draws a strategy's profit history on one combined chart, with cumulative profit as a line and
 * daily profit as bars, both indexed by list position. newInstance stores the GmQuant in the
 * arguments, onCreate reads it back, initView styles the chart and a custom legend, and loadData
 * merges the line and bar data. The X formatter maps each position back to a label from the same
 * time list, so the profit arrays and the time list are read by matching index.
 */
package com.velriren.intelligentstrategy.fragment;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmQuant;

import java.util.ArrayList;
import java.util.List;

public class StrategyProfitAndLossFragment extends IntelligentBaseFragment {

    public static StrategyProfitAndLossFragment newInstance(GmQuant data) {
        StrategyProfitAndLossFragment fragment = new StrategyProfitAndLossFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private GmQuant data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data is null only if the fragment was built without arguments; every chart builder below
        // reads this field.
        data = getArguments() != null ? (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA) : null;
    }

    @BindView(R.id.chart)
    CombinedChart chart;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_profit_and_loss;
    }

    @Override
    protected void initView() {
        super.initView();
        initLineChart(chart);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // This local CombinedData hides the GmQuant field only inside loadData; generateLineData
        // and generateBarData still read the field.
        CombinedData data = new CombinedData();

        data.setData(generateLineData());
        data.setData(generateBarData());

        chart.setData(data);
    }

    private void initLineChart(CombinedChart chart) {
        chart.getDescription().setEnabled(false); // 设置描述
        chart.setDrawGridBackground(false); // 是否显示表格颜色
        chart.setDrawBorders(false); // 是否在折线图上添加边框
        chart.setPinchZoom(true);
        chart.setBorderColor(Color.WHITE); // 边框颜色
        chart.setNoDataText(""); // 没有数据时显示的文字
        chart.setDrawMarkers(true); //设置标记

        // Bars are drawn first and the line over them, so the cumulative line stays visible across
        // the bars.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        //图例
        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);//图例窗体形状
        legend.setEnabled(true);
        legend.setTextColor(Color.WHITE); //字体颜色
        // setCustom replaces the entries the legend would build from the datasets with these two,
        // so legend text and colors come from here and not from the dataset labels. Each form
        // mirrors how its series is drawn: a line in colorPrimary, and a red square for the bars,
        // though negative bars are drawn green.
        List<LegendEntry> les = new ArrayList<>();
        LegendEntry e1 = new LegendEntry();
        e1.label = "累计盈亏";
        e1.form = Legend.LegendForm.LINE;
        e1.formColor = getResources().getColor(R.color.colorPrimary);
        LegendEntry e2 = new LegendEntry();
        e2.label = "当日盈亏";
        e2.form = Legend.LegendForm.SQUARE;
        e2.formColor = Color.RED;
        les.add(e1);
        les.add(e2);
        legend.setCustom(les);

        // X轴设定
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴位置
        xAxis.setTextSize(10f); //设置字体大小
        xAxis.setDrawAxisLine(true); //绘制轴线
        xAxis.setDrawGridLines(false); //绘制网格线
        xAxis.setAvoidFirstLastClipping(false); // 是否避免首尾标签在图表边缘被裁剪
        // X values start at index 0; half a step more keeps the first day's bar whole.
        xAxis.setAxisMinimum(-0.5f); //设置X轴最小值
        xAxis.setAxisLineColor(Color.WHITE); //设置X轴颜色
        xAxis.setTextColor(Color.WHITE); //设置X轴字体颜色
        xAxis.setAxisLineWidth(1f); //设置X轴的宽度
        // Exactly five evenly spaced labels are forced, so label positions can be fractional and
        // the formatter truncates them to an index.
        xAxis.setLabelCount(5, true); // 设置X轴标签数
        xAxis.setValueFormatter(new MyAxisValueFormatter()); //设置横轴格式

        // Only the text color is changed here; both Y axes otherwise keep the chart's defaults.
        YAxis leftAxis = chart.getAxisLeft(); //获取左边的轴线
        leftAxis.setTextColor(Color.WHITE); //设置Y轴字体颜色

        YAxis rightAxis = chart.getAxisRight(); //获取右边的轴线
        rightAxis.setTextColor(Color.WHITE); //设置Y轴字体颜色
    }

    /**
     * 设置横轴格式
     */
    private class MyAxisValueFormatter implements IAxisValueFormatter {

        public MyAxisValueFormatter() {
        }

        /**
         * With the axis minimum at -0.5, the leftmost label value -0.5 truncates toward zero to
         * index 0, so it shows the first time entry.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float X value is cut to an int index into the time list. Values past the list
            // give an empty label.
            return data.getTime() != null && data.getTime().size() > (int) value ? data.getTime().get((int) value) : "";
        }
    }

    /**
     * A single line dataset of cumulative profit from getChartData1; its label is not shown,
     * because the legend is custom.
     */
    private LineData generateLineData() {

        LineDataSet dataSetB = new LineDataSet(getChartData1(data), "累计盈亏");
        dataSetB.setLineWidth(1f); // 线的宽度
        dataSetB.setColor(getResources().getColor(R.color.colorPrimary)); // 线颜色
        dataSetB.setCircleColor(getResources().getColor(R.color.colorPrimary)); // 设置点的颜色
        dataSetB.setCircleColorHole(Color.WHITE); // 设置圆心的颜色
        dataSetB.setDrawValues(false); // 是否显示每个点的显示数字
        dataSetB.setDrawHighlightIndicators(false); //是否禁用点击图表高亮线

        return new LineData(dataSetB);
    }

    private BarData generateBarData() {
        List<Integer> colors = new ArrayList<>();
        // getChartData runs while the constructor arguments are built, so colors already holds one
        // color per bar, in bar order, when setColors is called next.
        BarDataSet dataSetB = new BarDataSet(getChartData(data, colors), "每日盈亏");
        dataSetB.setColors(colors);
        dataSetB.setDrawValues(false);
        return new BarData(dataSetB);
    }

    /**
     * 构建数据对象
     */
    private List<BarEntry> getChartData(GmQuant data, List<Integer> colors) {
        List<BarEntry> barChartEntities = new ArrayList<>();
        // Each daily value becomes a bar at X equal to its index, and the color list grows in step
        // so bar i gets colors[i]; for example, [120.0, -35.5, 0.0] gives red, green, red.
        for (int i = 0; i < data.getDayProfitArray().size(); i++) {
            Double item = data.getDayProfitArray().get(i);
            barChartEntities.add(new BarEntry(i, item.floatValue()));
            // Zero and positive daily profit are drawn red, and negative profit is drawn green.
            if (item.floatValue() >= 0) {
                colors.add(Color.RED);
            } else {
                colors.add(Color.GREEN);
            }
        }
        return barChartEntities;
    }

    /**
     * 构建数据对象
     */
    private List<Entry> getChartData1(GmQuant data) {
        List<Entry> entries = new ArrayList<>();
        // Cumulative profit is mapped from index to X in the same way, so its points sit at the
        // centers of the bars at matching positions.
        for (int i = 0; i < data.getSumProfitArray().size(); i++) {
            Double item = data.getSumProfitArray().get(i);
            entries.add(new Entry(i, item.floatValue()));
        }
        return entries;
    }

}
