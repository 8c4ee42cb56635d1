// Stand-in for MPAndroidChart ComponentBase: a chart part that can be switched off (the real library is not
// served here). Charts also return it as their Description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
