/*
 * An empty FrameLayout for ad rows; its two constructors let it be created in code or inflated
 * from a layout with XML attributes.
 */
package com.valmevo.royal.door.lock.screen.free.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner slot of an ad row in the themes and sounds lists. Ads are not shown here, so it is a
 * plain container.
 */
public class ListBanner extends FrameLayout {

    public ListBanner(Context context) {
        super(context);
    }

    public ListBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
