/*
 * Drives the app's screens under Robolectric: the launcher screen without a title bar and its next
 * button, the banner layout and a single destroy on each ad screen, the settings tab and its
 * preference list, and the reload button whose failure must be logged. Loops over screen classes
 * let one test cover several activities, with the class name as the assertion message so a failure
 * shows which screen broke.
 */
package kr.dalvanix.WallPaperBeautiful2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.alrotec.wintertrain.R;
import com.fsn.cauly.CaulyAdView;
import com.skplanet.tad.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void launcherScreen() {
		// setupActivity takes the activity through create, start and resume, so the checks below
		// see a fully started screen.
		BatteryWidgetFrame activity = Robolectric.setupActivity(BatteryWidgetFrame.class);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertBanners(activity);

		// Pressing next must both start BatteryWidgetFrame2 and finish this screen.
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(BatteryWidgetFrame2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adScreensAreDestroyedOnce() {
		for (Class<? extends Activity> screen : new Class[] {
				BatteryWidgetFrame2.class, SettingsTabActivity.class }) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			assertBanners(controller.get());

			// A one-element array lets the anonymous callback count calls, since it can only
			// capture effectively final locals.
			int[] destroyed = {0};
			// Registered after setup, so only the destroy below is counted; the check against
			// controller.get() ignores any other activity the application destroys.
			controller.get().getApplication().registerActivityLifecycleCallbacks(
					new Application.ActivityLifecycleCallbacks() {
						public void onActivityCreated(Activity a, Bundle b) {}
						public void onActivityStarted(Activity a) {}
						public void onActivityResumed(Activity a) {}
						public void onActivityPaused(Activity a) {}
						public void onActivityStopped(Activity a) {}
						public void onActivitySaveInstanceState(Activity a, Bundle b) {}
						public void onActivityDestroyed(Activity a) {
							if (a == controller.get()) {
								destroyed[0]++;
							}
						}
					});
			controller.destroy();
			assertEquals(screen.getName(), 1, destroyed[0]);
		}
	}

	@Test
	public void settingsScreenRunsTheOptionsInItsTab() {
		SettingsTabActivity activity = Robolectric.setupActivity(SettingsTabActivity.class);

		TabHost tabHost = activity.getTabHost();
		// The tab is found by its tag; it must be the current tab and its label must equal that
		// tag.
		TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag("TabTitle");
		assertSame(spec, shadowOf(tabHost).getCurrentTabSpec());
		assertEquals("TabTitle", shadowOf(spec).getIndicatorLabel());

		// Building CubeWallpaper2Settings with the tab's content intent runs the options as the
		// tab would host them, and its inflated screen must list two preferences.
		CubeWallpaper2Settings settings = Robolectric.buildActivity(CubeWallpaper2Settings.class,
				shadowOf(spec).getContentAsIntent()).setup().get();
		assertEquals(2, settings.getPreferenceScreen().getPreferenceCount());
	}

	@Test
	public void uncheckingSnowStoresIt() {
		CubeWallpaper2Settings settings = Robolectric.setupActivity(CubeWallpaper2Settings.class);
		// In a fresh preferences file both checkboxes start checked.
		assertTrue(((CheckBoxPreference) settings.findPreference("BASIC")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("BASIC2")).isChecked());

		// A click on list item 0 toggles BASIC; reading it back with a default of true from the
		// named file the settings screen uses proves that false was stored.
		settings.getListView().performItemClick(null, 0, 0);
		assertFalse(settings.getSharedPreferences(WallPaperBeautiful2.SHARED_PREFS_NAME,
				Context.MODE_PRIVATE).getBoolean("BASIC", true));
	}

	@Test
	public void reloadReachesTheBannerOnEachScreen() {
		for (Class<? extends Activity> screen : new Class[] {
				BatteryWidgetFrame.class, BatteryWidgetFrame2.class, SettingsTabActivity.class }) {
			Activity activity = Robolectric.setupActivity(screen);
			// The log is cleared after setup so only messages caused by this click are searched.
			ShadowLog.clear();
			// The banner's reload calls its listener's failure method at once, so the screen's
			// listener must already have logged this message under the given tag.
			activity.findViewById(R.id.btn_reload).performClick();
			assertTrue(screen.getName(), ShadowLog.getLogsForTag("kr.example.BabyApp").stream()
					.anyMatch(log -> log.msg.equals("[Cauly] failed to receive banner AD.")));
		}
	}

	/** TAD sits at the bottom of java_root_view and Cauly at its top. */
	private static void assertBanners(Activity activity) {
		RelativeLayout root = activity.findViewById(R.id.java_root_view);
		assertEquals(RelativeLayout.TRUE, rule(root, AdView.class, RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, rule(root, CaulyAdView.class, RelativeLayout.ALIGN_PARENT_TOP));
	}

	/**
	 * Scans the root's direct children for views of the given class, requires exactly one, and
	 * returns the rule its RelativeLayout parameters hold for verb: 0 when unset,
	 * RelativeLayout.TRUE when set without an anchor.
	 */
	private static int rule(RelativeLayout root, Class<? extends View> banner, int verb) {
		int found = 0;
		int rule = 0;
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (banner.isInstance(child)) {
				found++;
				rule = ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRule(verb);
			}
		}
		// Checked after the loop, so a missing or doubled banner fails here instead of returning
		// the rule of the last match.
		assertEquals(banner.getName(), 1, found);
		return rule;
	}
}
