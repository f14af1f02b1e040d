// Stand-in for com.warkiz.widget's OnSeekChangeListener (not served here), following the platform
// SeekBar.OnSeekBarChangeListener.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
