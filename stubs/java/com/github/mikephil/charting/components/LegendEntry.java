// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: one
// entry of a legend: a shape in a colour and its label.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form;
    public int formColor;

    public LegendEntry() {
    }

    public LegendEntry(String label, Legend.LegendForm form, int formColor) {
        this.label = label;
        this.form = form;
        this.formColor = formColor;
    }
}
