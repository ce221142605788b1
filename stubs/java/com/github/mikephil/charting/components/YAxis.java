// Stand-in for MPAndroidChart YAxis written from this app's callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
