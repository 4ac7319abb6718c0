/*
 * Shows the first screen, with a button that moves on to BatteryWidgetFrame2, and places a TAD
 * banner at the bottom and a Cauly banner at the top of the root RelativeLayout. onCreate reads
 * the ad codes from string resources and builds each banner only when its flag is set. This
 * activity is registered as the Cauly listener, so the callbacks below receive the ad events; most
 * of them only log, while a received interstitial is shown at once. onDestroy releases the TAD
 * view and drops both view references.
 */
package kr.dalvanix.WallPaperBeautiful2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.fsn.cauly.Logger;
import com.skplanet.tad.AdView;
import com.alrotec.wintertrain.R;

public class BatteryWidgetFrame extends Activity implements
		CaulyAdViewListener, CaulyInterstitialAdListener {

	/**
	 * One log tag shared by every log call in this class.
	 */
	private final static String LOGTAG = "kr.example.BabyApp";

	String caulyAdCode = "";
	String tadCode = "";
	String pubID = "";

	boolean bSKTApplication = false;
	/**
	 * Both flags start true and nothing in this class changes them, so onCreate builds both
	 * banners; set one to false to leave that banner out.
	 */
	boolean isTadAvailable = true;
	boolean isCaulyAdAvailable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android refuses window feature requests once
		// content has been added.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// The codes are read before any ad view is built, since the TAD view takes tadCode as its
		// client id and the Cauly view takes caulyAdCode.
		caulyAdCode = getResources().getString(R.string.caulyAdCode);
		tadCode = getResources().getString(R.string.tadCode);
		pubID = getResources().getString(R.string.pubID);
		
		Log.w(LOGTAG, "[caulyAdCode]" + caulyAdCode);
		Log.w(LOGTAG, "[tadCode]" + tadCode);
		Log.w(LOGTAG, "[pubID]" + pubID);
		
		Button btn = (Button)findViewById(R.id.btn_next);
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// finish() removes this screen after the next one starts, so pressing Back there
				// does not return here.
				Intent i = new Intent(BatteryWidgetFrame.this, BatteryWidgetFrame2.class);
	    		startActivity(i);
	    		finish();
			}
		});
		
		RelativeLayout rootView = (RelativeLayout)findViewById(R.id.java_root_view);

		if (isTadAvailable) {
			tadView = new AdView(this);
			tadView.setClientId(tadCode);
			tadView.setSlotNo(2);
			
			tadView.setAnimationType(AdView.AnimationType.ROTATE3D_180_VERTICAL);
			tadView.setRefreshInterval(20L); // 애니메이션 이미지를 걸을 시간 설정
			tadView.setUseBackFill(true);
			tadView.setTestMode(false);
			
			// A failure while loading is only printed, so onCreate carries on and the view is
			// still added to the layout.
			try {
				tadView.loadAd(null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			RelativeLayout.LayoutParams tadLayout_params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tadLayout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			rootView.addView(tadView, tadLayout_params);
		}

		if (isCaulyAdAvailable) {
			// Cauly Ad
			Logger.setLogLevel(Logger.LogLevel.Info);

			CaulyAdInfo adInfo = new CaulyAdInfoBuilder(caulyAdCode)
					.effect("RightSlide").build();

			mCaulyAdView = new CaulyAdView(this);
			mCaulyAdView.setAdInfo(adInfo);
			mCaulyAdView.setAdViewListener(this);

			RelativeLayout.LayoutParams caulyLayout_params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			caulyLayout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rootView.addView(mCaulyAdView, caulyLayout_params);
		}
	}

	@Override
	public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
		// Only logs: false gives the free banner message and true gives the normal one.
		if (!isChargeableAd) {
			Log.d(LOGTAG, "[Cauly] free banner AD received.");
		} else {
			Log.d(LOGTAG, "[Cauly] normal banner AD received.");
		}
	}

	@Override
	public void onFailedToReceiveAd(CaulyAdView adView, int errorCode,
			String errorMsg) {
		Log.d(LOGTAG, "[Cauly] failed to receive banner AD.");
	}

	@Override
	public void onShowLandingScreen(CaulyAdView adView) {
		Log.d(LOGTAG, "[Cauly] banner AD landing screen opened.");
	}

	@Override
	public void onCloseLandingScreen(CaulyAdView adView) {
		Log.d(LOGTAG, "[Cauly] banner AD landing screen closed.");
	}

	/**
	 * Its public (View) signature fits a layout onClick handler; it relies on mCaulyAdView having
	 * been built in onCreate.
	 */
	@SuppressWarnings("deprecation")
	public void onReloadJavaAdView(android.view.View button) {
		mCaulyAdView.reload();
	}

	@Override
	public void onReceiveInterstitialAd(CaulyInterstitialAd ad,
			boolean isChargeableAd) {
		if (!isChargeableAd) {
			Log.d(LOGTAG, "[Cauly] free interstitial AD received.");
		} else {
			Log.d(LOGTAG, "[Cauly] normal interstitial AD received.");
		}

		// The interstitial is shown as soon as it arrives.
		ad.show();
	}

	@Override
	public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad,
			int errorCode, String errorMsg) {
		Log.d(LOGTAG, "[Cauly] failed to receive interstitial AD.");
	}

	@Override
	public void onClosedInterstitialAd(CaulyInterstitialAd ad) {
		Log.d(LOGTAG, "[Cauly] interstitial AD closed.");
	}

	/**
	 * 아래는 TAD Ad를 위한 코드 --------------------------
	 */
	private AdView tadView = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// 광고 view를 정리한다.

		if (mCaulyAdView != null) {
			mCaulyAdView = null;
		}

		// The TAD ad is released before super.onDestroy, and both fields are cleared so the
		// activity stops holding the views.
		if (tadView != null) {
			tadView.destroyAd();
			tadView = null;
		}

		super.onDestroy();
	}

	private CaulyAdView mCaulyAdView;

	private CaulyInterstitialAd interstitialAd;

	@Override
	public void onLeaveInterstitialAd(CaulyInterstitialAd ad) {
		
	}

}
