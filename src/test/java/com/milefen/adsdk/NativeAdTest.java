/*
 * Robolectric tests of native ads. They check how the native interstitial sizes its image in
 * portrait and landscape, and which colours from the game's configuration a native ad gets when
 * shown through the adapter manager. They also check how each of the three render classes reuses
 * the view it renders into. Sizes are read from the layout params, and texts and colours from the
 * views found by their resource ids.
 */
package com.milefen.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.galnovio.topono.GalnovioNativeBannerRender;
import com.galnovio.topono.GalnovioNativeInterstitialRender;
import com.galnovio.topono.GalnovioNativeRender;
import com.galnovio.topono.R;
import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioNativeAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class NativeAdTest extends GameTest {

    /**
     * Returns the layout params of the child with this id inside the rendered ad. It throws
     * NullPointerException if the view has no such child.
     */
    private static ViewGroup.LayoutParams paramsOf(View adView, int id) {
        return adView.findViewById(id).getLayoutParams();
    }

    @Test
    public void nativeInterstitialFillsTheGroupAtSixteenByNineAndCloses() {
        GalnovioNativeInterstitialAd ad = new GalnovioNativeInterstitialAd(activity, "b_native_interstitial");
        ad.setInterstitialAd(true);
        ad.setNativeListener(recorder(GalnovioNativeListener.class));
        ad.loadNativeAd();
        // The expected calls start with onNativeAdLoadFailure and then onNativeAdLoadSuccess: of
        // these two back-to-back loads, one fails and the other succeeds once the looper runs.
        ad.loadNativeAd();
        idle();
        FrameLayout group = new FrameLayout(activity);
        ad.showNativeAd(group, 1080, 1920, 0);

        View adView = group.getChildAt(0);
        View image = ((ViewGroup) adView.findViewById(R.id.native_ad_self_render_area)).getChildAt(0);
        // The image spans the full 1080 width at 16:9: 1080 × 9 / 16 = 607.5, truncated to 607.
        assertEquals(List.of(1080, 607), List.of(image.getLayoutParams().width, image.getLayoutParams().height));
        // The inner background is expected to be the image height plus 737 pixels.
        assertEquals(607 + 737, paramsOf(adView, R.id.inner_bg).height);
        assertEquals("立即下载", ((TextView) adView.findViewById(R.id.native_ad_install_btn)).getText().toString());
        String events = logOf("GalnovioEvents");
        assertTrue(events, events.contains("interstitial_impression") && events.contains("is_ii=true"));

        adView.findViewById(R.id.ib_close_native).performClick();
        // Closing removes the ad view from the group passed to showNativeAd.
        assertEquals(0, group.getChildCount());
        assertEquals(List.of("onNativeAdLoadFailure", "onNativeAdLoadSuccess", "onNativeAdShown", "onNativeAdClosed"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeNativeInterstitialKeepsTwoHundredPixelsForTheCallToAction() {
        GalnovioNativeInterstitialAd ad = new GalnovioNativeInterstitialAd(activity, "b_native_interstitial");
        ad.setNativeListener(recorder(GalnovioNativeListener.class));
        ad.loadNativeAd();
        idle();
        FrameLayout group = new FrameLayout(activity);
        ad.showNativeAd(group, 1920, 1080, 0);

        View adView = group.getChildAt(0);
        View image = ((ViewGroup) adView.findViewById(R.id.native_ad_self_render_area)).getChildAt(0);
        // The expected numbers fit keeping 200 pixels for the call to action: 1080 − 200 = 880
        // pixels of height, 880 × 16 / 9 = 1564.4, so the width is 1564. Then 1564 × 9 / 16 =
        // 879.75, so the height is 879, and 879 + 200 fits within 1080.
        assertEquals(List.of(1564, 879), List.of(image.getLayoutParams().width, image.getLayoutParams().height));
        assertEquals(879 + 200, paramsOf(adView, R.id.inner_bg).height);
        // INVISIBLE hides the description but keeps its space in the layout, unlike GONE.
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.native_ad_desc).getVisibility());
    }

    @Test
    public void nativeAdShowsWithTheConfiguredColours() {
        // This goes straight through the adapter created by the manager for b_native, with no
        // format class in between.
        GalnovioNativeAdapter adapter = GalnovioAdapterManager.getInstance(activity).createNativeAdapter(activity, "b_native");
        adapter.setNativeAdListener(recorder(GalnovioNativeListener.class));
        adapter.loadNative();
        idle();
        adapter.showNative(root, 720, 0, 1);

        View adView = lastChild(root);
        // With these show arguments, the view is expected at the top of root.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView cta = adView.findViewById(R.id.native_ad_install_btn);
        assertEquals(List.of("Chef Master", "立即体验"), List.of(title.getText().toString(), cta.getText().toString()));
        // native_background_color is "80FF0000 " with a trailing blank: still red at alpha 0x80
        assertEquals(0x80FF0000, ((PaintDrawable) adView.findViewById(R.id.rl_native_bg).getBackground()).getPaint().getColor());
        // The hex literals are int ARGB values. With the top bit set they are negative, and
        // getColor returns the same signed int, so the two compare equal.
        assertEquals(0xFF00FF00, ((PaintDrawable) cta.getBackground()).getPaint().getColor());
        assertEquals(0xFF0000FF, title.getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) adView.findViewById(R.id.native_ad_desc)).getCurrentTextColor());
        assertEquals(List.of("onNativeAdLoadSuccess", "onNativeAdShown"), calls);
    }

    @Test
    public void eachRenderShowsOnlyTheLatestAdInItsReusedView() {
        // One image ad and one express ad. Only the express one gets a media view, which is a
        // panel showing its title.
        ATAdInfo image = new ATAdInfo();
        image.title = "Chef Master";
        ATAdInfo express = new ATAdInfo();
        express.title = "Castle Siege";
        express.express = true;
        // All three renders are checked the same way, since each one uses the same resource ids.
        for (ATNativeAdRenderer<CustomNativeAd> render : List.of(new GalnovioNativeRender(activity), new GalnovioNativeBannerRender(activity), new GalnovioNativeInterstitialRender(activity))) {
            View view = render.createView(activity, 66);
            render.renderAdView(view, new CustomNativeAd(activity, image));
            // Every check below reads the first view. Each render is expected to reuse the view it
            // created, so a second image ad must replace the first rather than add a second child.
            render.renderAdView(render.createView(activity, 66), new CustomNativeAd(activity, image));
            ViewGroup selfRenderArea = view.findViewById(R.id.native_ad_self_render_area);
            assertEquals(1, selfRenderArea.getChildCount());
            if (render instanceof GalnovioNativeRender) {
                // Only this render is checked for the extra image container, which must also hold
                // a single child.
                assertEquals(1, ((ViewGroup) view.findViewById(R.id.native_ad_image)).getChildCount());
            }

            // The express ad's media view goes into the content image area, which is made visible,
            // and the self-render area is emptied.
            render.renderAdView(render.createView(activity, 66), new CustomNativeAd(activity, express));
            View expressArea = view.findViewById(R.id.native_ad_content_image_area);
            assertEquals(View.VISIBLE, expressArea.getVisibility());
            assertEquals(List.of("Castle Siege"), textsOn(expressArea));
            assertEquals(0, selfRenderArea.getChildCount());
        }
    }
}
