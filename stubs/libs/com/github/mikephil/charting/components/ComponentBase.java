// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: what every chart component has.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public float getTextSize() { return mTextSize; }

    public void setTextSize(float size) { mTextSize = size; }

    public float getXOffset() { return mXOffset; }

    public void setXOffset(float offset) { mXOffset = offset; }

    public float getYOffset() { return mYOffset; }

    public void setYOffset(float offset) { mYOffset = offset; }
}
