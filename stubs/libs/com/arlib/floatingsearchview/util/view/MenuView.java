// Stand-in for FloatingSearchView's MenuView (com.github.arimorty:floatingsearchview), whose served
// build needs the old support library; the app only inflates it, as a plain horizontal row.
package com.arlib.floatingsearchview.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MenuView extends LinearLayout {

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
