/*
 * Renders banner-style native ads from the ad SDK into one layout that is inflated once and
 * reused. createView returns that layout, detached from any earlier parent. renderAdView clears
 * what the previous ad left, then fills the layout in one of two ways: with the SDK's express view
 * alone, or with a self-rendered media area, title, description and pulsing call-to-action button.
 * Clickable views are gathered in a shared list exposed by getClickView, and the close button
 * reports to the listener given to setListener. viewHeight must be set before renderAdView,
 * because the self-rendered media size is derived from it.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/*
 * Banner原生广告的Topon渠道广告对象
 */
public class GalnovioNativeBannerRender implements ATNativeAdRenderer<CustomNativeAd> {

    //自定义样式父布局对象
    View mDevelopView;

    Context mContext;

    int mNetworkType;

    /**
     * Height in pixels of the self-rendered media area, whose width is derived from it at 16:9. If
     * left at 0, the media is added with zero size.
     */
    public int viewHeight;


    //屏幕可点击控件集合
    List<View> mClickView = new ArrayList<>();

    //CTA按钮动画
    AnimatorSet ctaButtonSet;


    public GalnovioNativeBannerRender(Context context) {
        mContext = context;
    }


    /**
     * 加载布局
     *
     * @param context     context
     * @param networkType 渠道类型码
     * @return 自定义样式父布局
     */
    @Override
    public View createView(Context context, int networkType) {
        // The layout is inflated only on the first call. Later calls return the same view object,
        // so every ad shown by this renderer shares one view tree.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_banner, null);

        }
        mNetworkType = networkType;
        // A view can have only one parent, and addView throws if it already has one. The reused
        // layout is therefore detached from wherever the previous ad placed it.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }


    /**
     * 根据广告素材设置布局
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

        // The same view is reused, so text, media, clickable views and the CTA animation left over
        // from the previous ad are cleared first.
        mediaContainerView.removeAllViews();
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
            // Express ads draw their own title, text and button. The custom widgets and the close
            // button are taken out of layout with GONE, and only the media container shows.
            titleView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            ibCloseNative.setVisibility(View.GONE);
            mediaContainerView.setVisibility(View.VISIBLE);

            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // The express view fills the width and takes its own height. Returning here leaves the
            // click list empty, because it was cleared above and this path adds nothing.
            mediaContainerView.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        //Native_SelfRender类型广告素材渲染逻辑
        //自渲染View
        mediaContainerView.setVisibility(View.INVISIBLE);
        // For self-rendered ads the media container stays INVISIBLE but keeps its space, while the
        // material goes into the separate self-render area.
        titleView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        // The close button starts hidden but keeps its space. The delayed task below fades it in.
        ibCloseNative.setVisibility(View.INVISIBLE);

        PaintDrawable drawable = new PaintDrawable(Color.argb(255, 249, 0, 29));
        drawable.setCornerRadius(50);
        ctaView.setBackground(drawable);

        //创建延时处理器
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            // One second after rendering, the close button fades from alpha 0 to 1 over 500 ms,
            // played once. The task is posted to the main looper, so it runs on the UI thread
            // whatever thread calls renderAdView.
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
        int w = viewHeight * 16 / 9;
        // Example: viewHeight 180 gives w = 180 * 16 / 9 = 320 and h = 180. Integer division drops
        // any fraction, so viewHeight 100 gives w = 177.
        int h = viewHeight;
        // A non-null media view is the SDK's own player. It is used at the computed size but is
        // not added to the click list. Otherwise the main image URL is loaded into a new image
        // view, which is made clickable.
        if(mediaView!=null){
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            //添加视频播放器View到自渲染View容器
            selfRenderContainer.addView(mediaView, new FrameLayout.LayoutParams(w, h));

        }else {
            //添加图片View到自渲染View容器
            ATNativeImageView imageView = new ATNativeImageView(mContext);
            imageView.setImage(customNativeAd.getMainImageUrl());
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(w, h);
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

        // A null CTA text falls back to the default label. Either of the two exact labels compared
        // next is shown as one fixed label, and any other text is shown as given.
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
        // The keyframes dip to 0.9, return to 1, and then hold at 1 for the last three steps. Each
        // 1500 ms cycle is therefore a short pulse followed by a pause, reversing and repeating
        // until the next ad is rendered.
        ObjectAnimator ctaScaleX = ObjectAnimator.ofFloat(ctaView, "scaleX", 1f, 0.9f, 1f, 1f, 1f, 1f);
        ObjectAnimator ctaScaleY = ObjectAnimator.ofFloat(ctaView, "scaleY", 1f, 0.9f, 1f, 1f, 1f, 1f);
        ctaScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ctaScaleX.setRepeatMode(ObjectAnimator.REVERSE);
        ctaScaleX.setInterpolator(new DecelerateInterpolator());
        ctaScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        ctaScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        ctaScaleY.setInterpolator(new DecelerateInterpolator());
        // The set's 1500 ms duration overrides the duration of both animators. Playing them
        // together keeps the X and Y scale in step.
        ctaButtonSet.setDuration(1500);
        ctaButtonSet.play(ctaScaleX).with(ctaScaleY);
        ctaButtonSet.start();

        //添加可点击控件
        mClickView.add(titleView);
        // mClickView holds only the views of the ad rendered last. getClickView returns this same
        // list.
        mClickView.add(textView);
        mClickView.add(ctaView);

    }


    //广告事件监听器
    private GalnovioNativeBannerRenderListener mListener;

    /**
     * The click handler reads this field at tap time, so the listener may be set before or after
     * rendering.
     */
    public void setListener(GalnovioNativeBannerRenderListener listener) {
        mListener = listener;
    }

    public interface GalnovioNativeBannerRenderListener {
        void onCloseNative();
    }

    //获取可点击控件
    public List<View> getClickView() {
        // Returns the live list, not a copy. The next renderAdView clears and refills it, dropping
        // the previous ad's views.
        return mClickView;
    }
}
