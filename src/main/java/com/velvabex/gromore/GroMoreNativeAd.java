/*
 * Shows a template native ad inside a full-screen overlay container that is added to the activity,
 * scaled and moved to fit a box the caller gives. When no ad view has been rendered yet, the
 * manager's banner is shown instead. init creates the hidden container and waits for the SDK's
 * config callback before the first load. onAdLoaded keeps the first ad, attaches the dislike,
 * render and video listeners and calls render. A successful render stores the ad size, puts the
 * view in the container and reapplies the last show arguments if the container is visible; hide
 * and load failures both lead to a new load.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.ad.BaseNativeAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.Utils;

import java.util.List;

public class GroMoreNativeAd extends BaseNativeAd implements TTNativeAdLoadCallback {
    private TTUnifiedNativeAd mAd;
    private TTNativeAd mNativeAd;
    /**
     * Rendered ad size, which the code treats as dp. It is set only by onRenderSuccess and is the
     * divisor of the scale ratio in show.
     */
    private float adWidth;
    private float adHeight;
    /**
     * Set only after a successful render; while it is null, show falls back to the banner.
     */
    private View mAdView;
    /**
     * Last arguments passed to show, kept so that a later render can reapply the same layout. A
     * max of 0 means no limit on that axis.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;

    @Override
    public void show(final int offsetX, final int offsetY, final int maxWidth, int maxHeight) {
        // 显示

        if (this.mAdView != null) {
            // These values are stored only when an ad view exists; banner fallback calls leave the
            // previous values in place.
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            // 计算大小
            mActivity.runOnUiThread(() -> {
                mAdContainer.setVisibility(View.VISIBLE);
                // The ratio starts at 1, so the ad can only shrink. Example: a max width of 300 dp
                // and an adWidth of 360 give 0.833; a max height of 0 is skipped.
                float ratio = 1.0f;
                if (maxWidth > 0) {
                    ratio = Math.min(ratio, Utils.px2dip(mActivity, maxWidth) / adWidth);
                }

                if (maxHeight > 0) {
                    ratio = Math.min(ratio, Utils.px2dip(mActivity, maxHeight) / adHeight);
                }

                mAdView.setScaleX(ratio);
                mAdView.setScaleY(ratio);
                mAdView.setTranslationX(offsetX);
                // Scaling keeps the view's centre fixed, so its bottom edge rises by half the lost
                // height. Moving it down by adHeight in px * (1 - ratio) / 2 puts it back on the
                // container's bottom, and offsetY then lifts it. Example: 600 px at ratio 0.5
                // gives 150 px down.
                mAdView.setTranslationY(Utils.dip2px(mActivity, adHeight) * (1.0f - ratio) / 2.0f - offsetY );
            });
        } else {
            // 没有广告时改用banner显示
            AdManager.getInstance().showBanner(null, offsetX, offsetY, maxWidth, maxHeight);
        }
    }

    @Override
    public void hide() {
        // The view stays in the container while hidden and is replaced only when the next render
        // removes all views.
        mActivity.runOnUiThread(() -> {
            // 隐藏ad,只是隐藏，不要删除
            mAdContainer.setVisibility(View.INVISIBLE);
        });

        // 重新加载
        loadAd();
    }

    /**
     * The first load is deferred through the SDK's config callback instead of being called
     * directly, so that no request goes out before the mediation config is ready.
     */
    @Override
    public void init(final Activity mActivity, final String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;

        // 创建子布局
        mAdContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // Anchors the overlay at the bottom centre, matching the bottom alignment in show.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAdContainer.setLayoutParams(params);

        // The container covers the whole content view on top of the existing layout.
        mActivity.addContentView(mAdContainer, params);
        // 初始化的时候要隐藏advertisement
        mAdContainer.setVisibility(View.INVISIBLE);

        //首次加载广告
        // config就绪后加载
        TTMediationAdSdk.registerConfigCallback(this::loadAd);
    }

    private void loadAd() {
        //创建信息流广告加载类
        // The previous loader is destroyed first.
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = new TTUnifiedNativeAd(this.mActivity, this.adPosId);
        //创建广告请求参数AdSlot
        int width = GlobalGameConfig.isOrientationPortrait() ? Utils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().widthPixels) :
                Utils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().heightPixels);

        // The requested width is the screen width in portrait and the screen height in landscape,
        // in dp, and the height is passed as 0. One ad is requested, and onAdLoaded uses only the
        // first one.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(width, 0)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mAd.loadAd(adSlot, this);
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> ads) {
        // 广告加载成功
        sendOnLoadEvent();
        // The load event has already been sent by this point, even when the list is empty.
        if (ads != null && !ads.isEmpty()) {
            // The new ad replaces the previous one, which is destroyed.
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            mNativeAd = ads.get(0);

            GLogger.d("native ad model %d", mNativeAd.getAdImageMode());

            getExpressAdView();
        } else {
            GLogger.d("native loaded but is empty");
        }
    }


    @Override
    public void onAdLoadedFial(AdError adError) {
        // 加载失败
        onError(adError.code, adError.message);

        // 稍后重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, GlobalGameConfig.getAdRetryInterval() * 1000);
    }

    //获取view，设置视频监听，负责将view渲染到界面
    private void getExpressAdView() {
        // Any exception while attaching listeners or rendering is only printed: the ad stays
        // unrendered and no retry is scheduled.
        try {
            if (mNativeAd.hasDislike()) {
                mNativeAd.setDislikeCallback(mActivity, new TTDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        GLogger.d("native ad 用户不喜欢 %d:%s", position, value);
                    }

                    @Override
                    public void onCancel() {
                        GLogger.d("native ad 用户不喜欢 取消");
                    }

                    @Override
                    public void onRefuse() {
                        GLogger.d("native ad 用户不喜欢 refuse");
                    }

                    @Override
                    public void onShow() {
                        GLogger.d("native ad 用户不喜欢 展示");
                    }
                });
            }

            //设置模板广告回调
            mNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onRenderFail(View view, String msg, int errorCode) {
                    GLogger.d("native ad render fail %d:%s", errorCode, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //将模板广告的View添加到FrameLayout
                    GLogger.d("native 模板广告渲染成功:width=" + width + ",height=" + height);
                    // show divides by these values, so they must be set before the view is
                    // assigned below.
                    adWidth = width;
                    adHeight = height;
                    if (mAdContainer != null) {
                        mAdView = mNativeAd.getExpressView();
                        if (mNativeAd.getAdLogoView() != null) {
                            // Hides the SDK's logo view if it provides one.
                            mNativeAd.getAdLogoView().setVisibility(View.GONE);
                        }
                        if (mAdView != null) {
                            mAdView.setBackgroundColor(Color.WHITE);
                            // The view is added only if it has no parent. A view that is already
                            // attached is not laid out again.
                            if (mAdView.getParent() == null) {
                                FrameLayout.LayoutParams layoutParams =
                                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT);
                                // Removes the previous ad's view so that the container holds one
                                // ad at a time.
                                mAdContainer.removeAllViews();
                                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                mAdContainer.addView(mAdView, layoutParams);

                                // If the overlay is already visible, the new ad gets the stored
                                // scale and offsets at once; if it is hidden, it waits for the
                                // next show.
                                if(mAdContainer.getVisibility() == View.VISIBLE) {
                                    // 原来显示
                                    show(offsetX, offsetY, maxWidth, maxHeight);
                                }
                            }


                        }
                    }
                }

                @Override
                public void onAdShow() {
                    sendOnShowEvent();
                }

                @Override
                public void onAdClick() {
                    sendOnClickEvent();
                }
            });
            /**
             * 视频广告生命周期回调接口
             * **/
            mNativeAd.setTTVideoListener(new TTVideoListener() {

                @Override
                public void onVideoStart() {
                    GLogger.d("native 模板广告视频开始播放");
                }

                @Override
                public void onVideoPause() {
                    GLogger.d("native 模板广告视频暂停");
                }

                @Override
                public void onVideoResume() {
                    GLogger.d("native 模板广告视频继续播放");
                }

                @Override
                public void onVideoCompleted() {
                    GLogger.d("native 模板播放完成");
                }


                @Override
                public void onVideoError(AdError adError) {
                    GLogger.d("native 模板广告视频播放出错 %d:%s", adError.code, adError.message);
                }
            });
            //调用render开始渲染广告
            mNativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
