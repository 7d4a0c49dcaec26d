// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart, which Maven Central
// does not serve): the chart's stock colours that the app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
