/*
 * A plain View used as the ad content's backdrop, with only the inflation constructor.
 */
package com.galnovio.topono;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * 原生广告内容背景, 高度由GalnovioNativeRender按宽度设置
 */
public class RunHalfView extends View {

    public RunHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
