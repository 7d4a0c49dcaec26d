// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart, which Maven
// Central does not serve): a part of the chart (axis, legend, description) that can be switched
// off and has a text colour. The legend and the description are plain instances of it here.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
