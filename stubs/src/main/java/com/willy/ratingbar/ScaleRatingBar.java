// Stand-in for com.willy.ratingbar's ScaleRatingBar (not served here): a BaseRatingBar without the
// scale animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
