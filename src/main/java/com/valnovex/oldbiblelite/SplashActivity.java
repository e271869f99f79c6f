package com.valnovex.oldbiblelite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashActivity extends Activity {
	private CountDownTimer cdt;
	private int total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		Initialize();
	}

	// Shows the splash screen for two seconds, then opens the search screen
	private void Initialize() {
		cdt = new CountDownTimer(2000, 200) {
			private int dTotal;

			@Override
			public void onTick(long millisUntilFinished) {
				total = (dTotal / 100) * 10;
				for (int i = 0; i < 10; i++) {

				}
			}

			@Override
			public void onFinish() {
				Intent iSplash = new Intent(SplashActivity.this,
						SearchActivity.class);
				startActivity(iSplash);
				// Finishing here takes the splash off the back stack, so Back from the search
				// screen does not return to it.
				finish();
			}
		}.start();
	}

	// Back before the two seconds end must not open the search screen
	@Override
	protected void onDestroy() {
		cdt.cancel();
		super.onDestroy();
	}

}
