/*
 * A ViewPager that adds no behaviour of its own; both constructors pass straight through, so it
 * can be built in code or inflated from a layout.
 */
package com.ellavex.alnuhh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the zoomable pages (TouchImageView). */
public class ZoomImageView extends ViewPager {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
