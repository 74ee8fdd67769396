// Stand-in for MPAndroidChart's YAxis (library not served): keeps the y axis settings (see AxisBase).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
