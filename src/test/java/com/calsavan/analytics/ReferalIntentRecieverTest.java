/*
 * Sends an install-referrer broadcast to a Robolectric activity, runs the main looper so the
 * receiver handles it, then checks the stored preference and the messages RequestReferrer logs
 * under the Unity tag.
 */
package com.calsavan.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReferalIntentRecieverTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private void broadcast(String referrer) {
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		// Broadcasts are delivered on the main looper, so without draining it the receiver has not
		// run yet when the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storesTheBroadcastReferrer() {
		broadcast("utm_source=a");
		assertEquals("utm_source=a", PreferenceManager.getDefaultSharedPreferences(activity).getString("An_ReferrerString", null));
	}

	@Test
	public void handsTheReferrerToTheGameOnce() {
		// currentActivity is static, so it is set before the broadcast and the requests.
		UnityPlayer.currentActivity = activity;
		broadcast("utm_source=b");
		ReferalIntentReciever.RequestReferrer();
		ReferalIntentReciever.RequestReferrer();
		// The first request logs the received referrer; the second logs an empty message, so the
		// value is handed over only once.
		assertEquals("Google Analytics.OnReferalIntentReciver: utm_source=b", ShadowLog.getLogsForTag("Unity").get(0).msg);
		assertEquals("Google Analytics.OnReferalIntentReciver: ", ShadowLog.getLogsForTag("Unity").get(1).msg);
	}
}
