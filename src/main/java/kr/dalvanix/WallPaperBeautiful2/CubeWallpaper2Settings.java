package kr.dalvanix.WallPaperBeautiful2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.alrotec.wintertrain.R;

/**
 * The wallpaper's options, kept in the shared preferences that the running engine listens to.
 */
public class CubeWallpaper2Settings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getPreferenceManager().setSharedPreferencesName(WallPaperBeautiful2.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.cube2_settings);
	}
}
