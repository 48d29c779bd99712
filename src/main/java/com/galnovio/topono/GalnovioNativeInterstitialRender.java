/*
 * Renders interstitial native ads from the ad SDK into one layout inflated once. The landscape or
 * portrait variant is chosen from the device orientation at that first inflation. renderAdView
 * clears what the previous ad left in the reused view, then does one of two things: it places the
 * SDK's express view alone, or it lays out a self-rendered media area, description, animated
 * action area and a background panel sized to the media. viewWidth and viewHeight must be set
 * before rendering, because all self-render sizes come from them. Clickable views are collected in
 * a list exposed by getClickView, and the close button reports through the listener set with
 * setListener.
 */
package com.galnovio.topono;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class GalnovioNativeInterstitialRender implements ATNativeAdRenderer<CustomNativeAd> {

    View mDevelopView;
    Context mContext;
    int mNetworkType;

    public int viewWidth;
    public int viewHeight;

    List<View> mClickView = new ArrayList<>();
    /**
     * Set only when the layout is first inflated and never updated. A later orientation change
     * keeps the first layout and its panel sizing.
     */
    private boolean isLandscape = false;
    AnimatorSet animatorSet;

    public  GalnovioNativeInterstitialRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflated only on the first call. Later calls reuse the same view tree and detach it from
        // its previous parent so that it can be added again.
        if (mDevelopView == null) {
            isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_interstitial_land, null);
            } else {
                mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_interstitial, null);
            }
        }

        mNetworkType = networkType;
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {



        FrameLayout media = view.findViewById(R.id.native_ad_content_image_area);
        TextView textView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        ImageButton ibCloseNative = view.findViewById(R.id.ib_close_native);
        media.removeAllViews();
        ((FrameLayout) view.findViewById(R.id.native_ad_self_render_area)).removeAllViews();
        mClickView.clear();
        // Stops the previous ad's action-area animation before the shared views are reused.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        textView.setText("");
        ctaView.setText("");
        ibCloseNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onCloseNative();
                }
            }
        });

        View mediaView = customNativeAd.getAdMediaView(media, media.getWidth());
        if (customNativeAd.isNativeExpress()) {
            // native express

            textView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            ibCloseNative.setVisibility(View.GONE);
            media.setVisibility(View.VISIBLE);

            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // On the express path nothing is added to the click list, which stays empty after the
            // clear above.
            media.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            // native selfRender

            media.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            // In landscape the description is hidden but keeps its space.
            if (isLandscape) {
                textView.setVisibility(View.INVISIBLE);
            }
            ibCloseNative.setVisibility(View.INVISIBLE);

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

            RelativeLayout rl_action = view.findViewById(R.id.rl_action);
            // The animator set is loaded from a resource and targeted at the action area. It is
            // kept in the field so the next render can cancel it.
            animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.animation_download);
            animatorSet.setTarget(rl_action);
            animatorSet.start();

            FrameLayout selfRenderContainer = view.findViewById(R.id.native_ad_self_render_area);
            int w = viewWidth;
            int h = viewHeight;
            // When the bounds are wider than tall, 200 pixels are taken from the height and the
            // width is derived at 16:9. Otherwise the full width is used. Example: 1920 x 1080
            // gives h = 880, w = 880 * 16 / 9 = 1564 and mediaH = 1564 * 9 / 16 = 879. Example:
            // 1080 x 1920 gives w = 1080 and mediaH = 607.
            if (viewWidth > viewHeight) {
                h = h - 200;
                w = h * 16 / 9;
            }
            int mediaH = w * 9 / 16;
            if (null != mediaView) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                Log.i("yoloosdk:", "renderAdView: 视频");
                selfRenderContainer.addView(mediaView, new FrameLayout.LayoutParams(w, mediaH));
            } else {
                Log.i("yoloosdk:", "renderAdView: 图片");
                ATNativeImageView imageView = new ATNativeImageView(mContext);
                imageView.setImage(customNativeAd.getMainImageUrl());
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(w, mediaH);
                imageView.setLayoutParams(params);
                selfRenderContainer.addView(imageView, params);
                mClickView.add(imageView);
            }
            // The background panel takes the media width. Its height is the media height plus 200
            // pixels when isLandscape is set, or plus 737 otherwise. isLandscape can disagree with
            // the width-versus-height test above. With the 1080-wide portrait example the panel
            // becomes 1080 x 1344.
            RelativeLayout innerBg = view.findViewById(R.id.inner_bg);
            ViewGroup.LayoutParams params = innerBg.getLayoutParams();
            params.width = w;
            if (isLandscape) {
                params.height = mediaH + 200;
            } else {
                params.height = mediaH + 737;
            }
            innerBg.setLayoutParams(params);


            textView.setText(customNativeAd.getDescriptionText());
            // A null CTA falls back to the default label. The two exact labels compared below
            // become one fixed label, and other text shows as given.
            String cta = customNativeAd.getCallToActionText();
            String cta_default ="立即体验";

            if (cta == null) {
                cta = cta_default;
            }
            if (cta.equals("下载") || cta.equals("安装")) {
                ctaView.setText("立即下载");
            } else {
                ctaView.setText(cta);
            }

            mClickView.add(textView);
            mClickView.add(ctaView);
            // The whole background panel is clickable, along with the description, the CTA and,
            // for image ads, the image.
            mClickView.add(innerBg);
        }
    }


    /**
     * 广告事件监听器
     */
    private GalnovioNativeInterstitialRenderListener mListener;


    public void setListener(GalnovioNativeInterstitialRenderListener listener){
        mListener=listener;
    }

    public interface GalnovioNativeInterstitialRenderListener {
        void onCloseNative();
    }

    /**
     * Returns the live list, which each render clears and refills.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
