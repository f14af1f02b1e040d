// Stand-in for com.willy.ratingbar's BaseRatingBar (SimpleRatingBar, not served here): the
// platform RatingBar, configured from layouts with android: attributes (numStars, stepSize).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
