/* Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a solid square
   where the advertiser's icon goes, in a view that layouts inflate. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#90A4AE"));
    }
}
