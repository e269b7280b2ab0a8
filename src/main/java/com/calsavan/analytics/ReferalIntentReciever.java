/*
 * Records the install referrer from a broadcast and later forwards it to Unity. onReceive saves
 * the intent's "referrer" extra in the default shared preferences. RequestReferrer reads that
 * value, blanks it, and sends it to the "Google Analytics" game object through UnitySendMessage.
 */
package com.calsavan.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ReferalIntentReciever extends BroadcastReceiver {
	private static final String REFERRER_STRING_KEY = "An_ReferrerString";
	private static final String GA_GAME_OBJECT = "Google Analytics";
	
	
	@Override
	  public void onReceive(Context context, Intent intent) {
		
		
		String referrerString = intent.getStringExtra("referrer");

        Log.d("AndroidNative", "Referrer String Received:");
        Log.d("AndroidNative", String.valueOf(referrerString));

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        
        editor.putString(REFERRER_STRING_KEY, referrerString);
        // commit writes synchronously, so the value is stored before onReceive returns.
        editor.commit();
	  }
	
	
	public static void RequestReferrer() {
	   Context context = UnityPlayer.currentActivity.getApplicationContext();
	   SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
       // A missing key yields an empty string, so the message below never carries null.
       String referrerString = mSharedPreferences.getString(REFERRER_STRING_KEY, "");
       if(referrerString.length() > 0) {
    	   Log.d("AndroidNative", "Referrer found: " + referrerString);
       }
       
       SharedPreferences.Editor editor = mSharedPreferences.edit();
       // Blanking the value after reading means each stored referrer is forwarded once; a second
       // call sends an empty string.
       editor.putString(REFERRER_STRING_KEY, "");
       editor.commit();
       
       
       UnityPlayer.UnitySendMessage (GA_GAME_OBJECT, "OnReferalIntentReciver", referrerString);
	}

}
