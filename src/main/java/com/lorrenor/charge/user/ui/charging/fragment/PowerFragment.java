/*
 * Plots live charging power as a line chart of at most five points, each labelled with the time
 * the reading arrived. initView styles the chart and creates its single data set. initData seeds a
 * zero reading at the current time. Each ChargingInfo passed to onMessage is appended through
 * addPoint. timeLabels and powerValues are parallel lists that together hold the chart's history;
 * each rebuild of the data set reads from them, and the x-axis formatter is built from timeLabels.
 * The y axis runs from 0 up to the largest power seen, starting at 100.
 */
package com.lorrenor.charge.user.ui.charging.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.BaseLocationFragment;
import com.lorrenor.charge.user.tcp.domain.bean.ChargingInfo;
import com.lorrenor.charge.user.ui.widget.MyXAxisValueFormatter;
import com.lorrenor.charge.user.ui.widget.MyYAxisValueFormatter;
import com.lorrenor.charge.user.utils.DateTimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class PowerFragment extends BaseLocationFragment {
    @BindView(R.id.unit_text)
    TextView unitText;
    @BindView(R.id.charge_linechart)
    LineChart lineChart;
    private XAxis xAxis = null;
    private YAxis yAxisLeft = null;
    /**
     * Must stay the same length as powerValues; index i is the label for the point whose x value
     * is i.
     */
    private List<String> timeLabels = new ArrayList<>();
    private List<Float> powerValues = new ArrayList<>();
    /**
     * Only grows: setupChart sets it to 100 and addPoint raises it on larger readings, never
     * lowering it.
     */
    private double maxPower = 0.0;

    /**
     * Appends one reading and redraws. The data set is cleared and refilled from powerValues every
     * time, so x values are list positions 0 to n-1, not timestamps. Dropping the oldest point in
     * onMessage therefore shifts every remaining point one place left.
     */
    private void addPoint(String label, float value) {
        LineData lineData = (LineData) lineChart.getData();
        lineData.setValueTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        ILineDataSet dataSet = (ILineDataSet) lineData.getDataSetByIndex(0);
        // Recreates the data set if the chart has none at index 0, so the refill below always has
        // a set to write into.
        if (dataSet == null) {
            dataSet = createDataSet();
            lineData.addDataSet(dataSet);
        }
        // 添加数据点
        timeLabels.add(label);
        powerValues.add(value);

        lineData.setValueFormatter(new MyYAxisValueFormatter());

        // 控制数据量
        trimHistory();
        // Rebuilt after trimming so the formatter is built from the current label list.
        updateXAxisFormatter();

        // Example: with maxPower at 100, a 120 reading sets the axis top to 120, and a following
        // 90 reading leaves it at 120.
        if (maxPower < value) {
            maxPower = value;
            yAxisLeft.setAxisMaximum((float) value);
        } else {
            yAxisLeft.setAxisMaximum((float) maxPower);
        }

        // 设置Y轴最小值
        yAxisLeft.setAxisMinimum(0f);

        // 重新填充图表
        dataSet.clear();
        for (int i = 0; i < powerValues.size(); i++) {
            dataSet.addEntry(new Entry(i, powerValues.get(i)));
        }
        lineData.addDataSet(dataSet);
        // 刷新图表
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // Shows at most five x units at once, matching the five-point window that onMessage keeps.
        lineChart.setVisibleXRangeMaximum(5f);

        lineChart.invalidate();
    }

    private LineData createLineData() {
        LineData data = new LineData();
        data.setValueTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        return data;
    }

    /**
     * Runs from initView. It must come before addTimePoint and addPoint, which assume xAxis,
     * yAxisLeft and the chart's LineData are already set.
     */
    private void setupChart() {
        xAxis = lineChart.getXAxis();
        // X轴配置
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.whiteColor));
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.whiteColor));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole indexes, one per point.
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(true);
        updateXAxisFormatter();

        // Y轴配置
        yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setLabelCount(5, false);
        yAxisLeft.setGranularityEnabled(true);
        yAxisLeft.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        yAxisLeft.setAxisLineColor(ContextCompat.getColor(context, R.color.whiteColor));
        yAxisLeft.setGridColor(ContextCompat.getColor(context, R.color.whiteColor));
        lineChart.getAxisRight().setEnabled(false); // 禁用右侧Y轴

        // 设置Y轴固定最小值和最大值
        yAxisLeft.setAxisMinimum(0f);

        // Starting top of the y axis, so readings below 100 never shrink the scale.
        maxPower = 100.0;
        yAxisLeft.setAxisMaximum((float) maxPower);

        LineDataSet dataSet = createDataSet();
        LineData lineData = createLineData();
        lineData.addDataSet(dataSet);
        lineChart.setData(lineData);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE); // 线条图标样式

    }

    private LineDataSet createDataSet() {
        // Starts with no entries and an empty label; the legend is disabled below, so the label
        // never shows.
        LineDataSet dataSet = new LineDataSet(null, "");
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(2.5f);
        dataSet.setColor(ContextCompat.getColor(context, R.color.whiteColor));
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.whiteColor));
        return dataSet;
    }


    @Override
    public int getLayoutId() {
        return R.layout.f_power;
    }

    /**
     * Turns off every touch, drag and zoom gesture, so the chart changes only through addTimePoint
     * and addPoint.
     */
    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState) {
        lineChart.getDescription().setEnabled(false); // 禁用默认描述标签
        lineChart.setTouchEnabled(false); // 禁用触摸
        lineChart.setDragEnabled(false); // 关闭拖动
        lineChart.setScaleEnabled(false); // 关闭缩放
        lineChart.setPinchZoom(false); // 关闭捏合缩放
        lineChart.setDrawGridBackground(false); // 不绘制网格背景
        setupChart();
    }

    public static PowerFragment newInstance() {
        PowerFragment powerFragment = new PowerFragment();
        return powerFragment;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Acts only when there are exactly two points, for example the zero seed from addTimePoint
     * plus the first reading. When isSameInstantWithPattern returns true for them, it drops the first point
     * from both lists so they stay paired.
     */
    private void trimHistory() {
        if (timeLabels.size() == 2) {
            if (DateTimeUtils.isSameInstantWithPattern(timeLabels.get(0), timeLabels.get(1), "HH:mm:ss")) {
                timeLabels.remove(0);
                powerValues.remove(0);
            }
        }
    }

    /**
     * Seeds the history with a zero reading stamped with the current time, both in the parallel
     * lists and as the entry (0, 0) in the data set. Needs setupChart to have run first, since it
     * reads the chart's existing LineData.
     */
    private void addTimePoint() {
        // 生成精确到秒的时间字符串
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);


        timeLabels.add(time);
        powerValues.add(0f);

        //添加第一个点
        List<Entry> firstEntry = new ArrayList<>();
        firstEntry.add(new Entry(0, 0f));

        LineData lineData = lineChart.getLineData();

        lineData.setValueFormatter(new MyYAxisValueFormatter());
        lineData.setValueTextColor(ContextCompat.getColor(context, R.color.whiteColor));

        LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(0);
        if (dataSet == null) {
            dataSet = createDataSet();
            dataSet.setValues(firstEntry);
            lineData.addDataSet(dataSet);
        } else {
            // 关键：更新现有数据集
            dataSet.clear(); // 清空旧数据
            // Adds the seed through lineData so the data's cached bounds include it.
            for (Entry entry : firstEntry) {
                lineData.addEntry(entry, 0);
            }
        }
        // 刷新图表
        lineData.notifyDataChanged();
    }

    private void updateXAxisFormatter() {
        xAxis.setAxisMinimum(0F);
        xAxis.setLabelCount(5, false);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(timeLabels));
    }

    @Override
    public void onMessage(Object msg) {
        if (msg instanceof ChargingInfo) {
            ChargingInfo chargingInfo = (ChargingInfo) msg;
            if (chargingInfo == null) {
                return;
            }
            // trimHistory compares this label with the seed label using the pattern HH:mm:ss.
            String time = DateTimeUtils.currentTime();
            // Drops the oldest point once five are held, so after addPoint the lists hold at most
            // five. Example: labels t1 to t5 plus a new reading become t2 to t6.
            if (timeLabels.size() >= 5) {
                timeLabels.remove(timeLabels.get(0));
                powerValues.remove(powerValues.get(0));
            }
            addPoint(time, (float) chargingInfo.getPower());
        }
    }

    @Override
    public void initData() {
        addTimePoint();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the history and the chart data, then drops the references.
        if (timeLabels != null) {
            timeLabels.clear();
            powerValues.clear();
        }
        if (lineChart != null) {
            lineChart.clear();
        }
        timeLabels = null;
        powerValues = null;
        lineChart = null;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

}
