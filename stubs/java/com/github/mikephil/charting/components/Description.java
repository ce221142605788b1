// Stand-in for MPAndroidChart Description written from this app's callers.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
