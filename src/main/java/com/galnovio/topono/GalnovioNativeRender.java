/*
 * Renders feed-style native ads from the ad SDK into one layout inflated once and reused across
 * ads. renderAdView clears the previous ad's views and animation. It then either shows the SDK's
 * express view alone or self-renders an icon, 16:9 media, title, description and a pulsing
 * call-to-action. The self-rendered layout is sized from viewWidth and styled from the optional
 * color fields. Those public fields are read only inside renderAdView, so they must be set before
 * it runs. Clickable views collect in a list returned by getClickView, and the close button
 * reports through the listener given to setListener.
 */
package com.galnovio.topono;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/*
 * 原生广告的Topon渠道广告对象
 */
public class GalnovioNativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    //自定义样式父布局对象
    View mDevelopView;

    Context mContext;

    int mNetworkType;

    //组件可点击集合
    List<View> mClickView = new ArrayList<>();

    //CTA按钮动画
    AnimatorSet ctaButtonSet;

    //广告视图宽度
    public int viewWidth;

    //广告背景颜色
    public String backgroundColor;

    //广告标题颜色
    public String titleColor;

    //广告详情文本颜色
    public String descColor;

    //下载按钮背景颜色
    public String btnBackgroundColor;

    //是否隐藏下载按钮
    public boolean hideDownloadBtn;


    /**
     * Topon广告对象初始化
     * @param context Context
     */
    public GalnovioNativeRender(Context context) {
        mContext = context;
    }


    /**
     * 加载布局
     * @param context         context
     * @param networkFirmId 渠道类型码
     * @return mDevelopView 自定义样式父布局
     */
    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflated only on the first call. Later calls hand back the same tree, detached from its
        // previous parent so it can be attached again.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }

        mNetworkType = networkFirmId;
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }


    /**
     * 根据广告素材设置布局
     * @param view 自定义样式父布局
     * @param customNativeAd 根据渠道类型分配的事件对象
     */
    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        //自适应渠道媒体播放容器
        FrameLayout mediaContainerView = view.findViewById(R.id.native_ad_content_image_area);

        //获取广告素材控件
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView textView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        ImageButton ibCloseNative = view.findViewById(R.id.ib_close_native);
        FrameLayout adIconView = view.findViewById(R.id.native_ad_image);
        RelativeLayout rl_root = view.findViewById(R.id.total_bg);

        //移除所有渠道播放器View
        mediaContainerView.removeAllViews();
        // The icon container is cleared as well, because an icon view is added into it on every
        // self-rendered pass.
        adIconView.removeAllViews();
        ((FrameLayout) view.findViewById(R.id.native_ad_self_render_area)).removeAllViews();
        mClickView.clear();
        if (ctaButtonSet != null) {
            ctaButtonSet.cancel();
        }
        titleView.setText("");
        textView.setText("");
        ctaView.setText("");


        //关闭广告
        ibCloseNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseNative();
                }
            }
        });


        //渠道媒体播放器View
        View mediaView = customNativeAd.getAdMediaView(mediaContainerView, mediaContainerView.getWidth());


        //Native_Express类型广告素材渲染逻辑
        if (customNativeAd.isNativeExpress()) {
            // Express ads draw their own content, so the custom widgets are taken out of layout.
            // The return below leaves the click list empty.
            titleView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            ibCloseNative.setVisibility(View.GONE);
            mediaContainerView.setVisibility(View.VISIBLE);

            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mediaContainerView.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        //Native_SelfRender类型广告素材渲染逻辑
        //自渲染View
        mediaContainerView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        adIconView.setVisibility(View.VISIBLE);
        // The SDK may supply its own icon view. When it returns null, an image view loaded from
        // the icon URL is used instead.
        View iconView = customNativeAd.getAdIconView();

        // Hiding changes only visibility. The button still receives its text, background and
        // animation below, and it stays in the click list.
        if(hideDownloadBtn){
            ctaView.setVisibility(View.GONE);
        }

        // The content background gets a 16:9 height from the full viewWidth. For example, 1080
        // gives 1080 * 9 / 16 = 607.
        RunHalfView rh_container = view.findViewById(R.id.view_content_bg);
        ViewGroup.LayoutParams rh_params = rh_container.getLayoutParams();
        rh_params.height = viewWidth*9/16;
        rh_container.setLayoutParams(rh_params);
        ATNativeImageView iconImageView = new ATNativeImageView(mContext);
        // Only the fallback icon image is added to the click list. An SDK-supplied icon view is
        // added without an entry.
        if(iconView==null){
            //添加图片View到自渲染View容器
            adIconView.addView(iconImageView);
            iconImageView.setImage(customNativeAd.getIconImageUrl());

            mClickView.add(iconImageView);
        }else {
            //添加指定图标View到自渲染View容器
            adIconView.addView(iconView);
        }


        RelativeLayout rl_root_inner = view.findViewById(R.id.rl_native_bg);
        // Each color field is applied only when it is non-null. A null field leaves the view's
        // current color unchanged.
        if(backgroundColor!=null){
            PaintDrawable paintDrawable = new PaintDrawable(createColor(backgroundColor));
            paintDrawable.setCornerRadius(30);
            rl_root_inner.setBackground(paintDrawable);
        }

        // The CTA always gets a new rounded background with radius 100. It uses the configured
        // color, or a fixed opaque default when none is set.
        if(btnBackgroundColor!=null){
            PaintDrawable drawable = new PaintDrawable(createColor(btnBackgroundColor));
            drawable.setCornerRadius(100);
            ctaView.setBackground(drawable);
        }else {
            PaintDrawable drawable = new PaintDrawable(Color.argb(255, 249, 0, 29));
            drawable.setCornerRadius(100);
            ctaView.setBackground(drawable);
        }

        if(titleColor!=null){
            titleView.setTextColor(createColor(titleColor));
        }
        if(descColor!=null){
            textView.setTextColor(createColor(descColor));
        }



        // The close button starts invisible. One second later, on the main thread, it fades from
        // alpha 0 to 1 over 500 ms.
        ibCloseNative.setVisibility(View.INVISIBLE);
        //创建延时处理器
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator closeAnim = ObjectAnimator.ofFloat(ibCloseNative, "alpha", 0f, 1f);
                closeAnim.setRepeatCount(0);
                closeAnim.setDuration(500);
                closeAnim.start();
                ibCloseNative.setVisibility(View.VISIBLE);
            }
        }, 1000);
        //自渲染View容器
        FrameLayout selfRenderContainer = view.findViewById(R.id.native_ad_self_render_area);

        //按16:9计算容器宽度高度
        int w = viewWidth-30;

        // The media is 30 pixels narrower than viewWidth, at 16:9. For example, 1080 gives w =
        // 1050 and mediaH = 1050 * 9 / 16 = 590.
        int mediaH = w * 9 /16;
        // An SDK player view is used at that size without being made clickable. Otherwise the main
        // image is loaded into a new image view, which is made clickable.
        if(mediaView!=null){
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            //添加视频播放器View到自渲染View容器
            selfRenderContainer.addView(mediaView, new FrameLayout.LayoutParams(w, mediaH));

        }else {
            //添加图片View到自渲染View容器
            ATNativeImageView imageView = new ATNativeImageView(mContext);
            imageView.setImage(customNativeAd.getMainImageUrl());
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(w, mediaH);
            imageView.setLayoutParams(params);
            selfRenderContainer.addView(imageView, params);
            mClickView.add(imageView);
        }


        //设置各类广告元素
        titleView.setText(customNativeAd.getTitle());
        textView.setText(customNativeAd.getDescriptionText());


        //CTA按钮默认文本
        String cta = customNativeAd.getCallToActionText();
        String cta_default = "立即体验";

        // A null CTA falls back to the default label. The two exact labels compared below become
        // one fixed label, and other text shows as given.
        if (cta == null) {
            cta = cta_default;
        }
        if (cta.equals("下载") || cta.equals("安装")) {
            ctaView.setText("立即下载");
        } else {
            ctaView.setText(cta);
        }

        //设置CTA按钮动画
        ctaButtonSet = new AnimatorSet();
        // The CTA pulses between 0.9 and 1.1 scale, one direction every 500 ms, reversing and
        // repeating until the next ad is rendered.
        ObjectAnimator ctaScaleX = ObjectAnimator.ofFloat(ctaView, "scaleX", 0.9f, 1.1f);
        ObjectAnimator ctaScaleY = ObjectAnimator.ofFloat(ctaView, "scaleY", 0.9f, 1.1f);
        ctaScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ctaScaleX.setRepeatMode(ObjectAnimator.REVERSE);
        ctaScaleX.setInterpolator(new AccelerateInterpolator());
        ctaScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        ctaScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        ctaScaleY.setInterpolator(new AccelerateInterpolator());
        ctaButtonSet.setDuration(500);
        // Playing both animators together under the set's duration keeps the X and Y scale in
        // step.
        ctaButtonSet.play(ctaScaleX).with(ctaScaleY);
        ctaButtonSet.start();

        //添加可点击控件
        mClickView.add(titleView);
        mClickView.add(textView);
        mClickView.add(ctaView);
        // The outer root container is also added, alongside the title, description and CTA.
        mClickView.add(rl_root);

    }


    /**
     * 广告事件监听器
     */
    private GalnovioNativeRenderListener mListener;


    public void setListener(GalnovioNativeRenderListener listener){
        mListener=listener;
    }

    public interface GalnovioNativeRenderListener {
        void onCloseNative();
    }

    public List<View> getClickView() {
        return mClickView;
    }



    /**
     * Parses a hex color string with no leading '#'. Eight characters are read as AARRGGBB; any
     * other length uses the first six as RRGGBB with alpha 255. Example: "80FF0000" gives alpha
     * 128, red 255, green 0, blue 0. A non-hex character makes Integer.parseInt throw
     * NumberFormatException, and fewer than six characters makes substring throw.
     */
    private int createColor(String s){
        //ARGB
        int a = 255;
        int r = 0;
        int g = 0;
        int b = 0;

        if(s.length()==8){
            a = Integer.parseInt(s.substring(0,2),16);
            r = Integer.parseInt(s.substring(2,4),16);
            g = Integer.parseInt(s.substring(4,6),16);
            b = Integer.parseInt(s.substring(6,8),16);
        }else {
            r = Integer.parseInt(s.substring(0,2),16);
            g = Integer.parseInt(s.substring(2,4),16);
            b = Integer.parseInt(s.substring(4,6),16);
        }
        return Color.argb(a,r,g,b);
    }
}
