// Stand-in for com.warkiz.widget's SeekParams (not served here): the state handed to onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    SeekParams() {
    }
}
