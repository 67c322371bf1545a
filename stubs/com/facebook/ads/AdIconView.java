/* Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a blank view
   that layouts inflate. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
