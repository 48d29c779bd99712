/*
 * A bottom- or top-anchored native ad built on NativeTopBaseAdSDK: GalnovioNativeRender is
 * coloured in the constructor from the base adapter's colour getters, and its close button calls
 * close().
 */
package com.galnovio.topono;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/*
 * 原生广告的Topon渠道广告对象
 */
public class NativeTopAdSDK extends NativeTopBaseAdSDK {

    private GalnovioNativeRender render;

    public NativeTopAdSDK(Context context, String placementId) {
        super(context, placementId);
        render = new GalnovioNativeRender(context);
        // Colours are read once here, so the render keeps the values the getters returned at
        // construction.
        render.backgroundColor = backgroundColor();
        render.btnBackgroundColor = btnBackgroundColor();
        render.titleColor = titleColor();
        render.descColor = descColor();
        render.setListener(new GalnovioNativeRender.GalnovioNativeRenderListener() {
            @Override
            public void onCloseNative() {
                close();
            }
        });
    }

    /**
     * The ad sits at the bottom of viewGroup, or at its top when where is 1.
     */
    @Override
    public void showNative(ViewGroup viewGroup, int width, int height, int where) {
        // The height argument is not used: the render gets only the width, and the view wraps its
        // content height.
        render.viewWidth = width;
        int gravity = where == 1 ? Gravity.TOP : Gravity.BOTTOM;
        show(render, render.getClickView(), viewGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }
}
