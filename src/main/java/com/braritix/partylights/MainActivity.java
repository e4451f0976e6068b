/*
 * Cycles the screen background through the colors of the current theme. A touch-down starts a
 * handler task that paints the next color and then posts itself again, waiting the configured
 * speed each time. A second touch-down clears the running flag, which the touch handler and task
 * share. On its next run, the task restores the black idle screen with the text and settings icon.
 * Settings are loaded from the "settings" preferences on create and saved on stop.
 */
package com.braritix.partylights;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Activity {

	private int index = 0;
	private boolean running;

	private final Handler handler = new Handler();
	private Runnable updateTask = new Runnable() {

		public void run() {
			if (running) {
				// The color list is fetched again on every step, so the theme may have changed to
				// a shorter one; for example, index 7 after seven RAINBOW steps wraps to 0.
				if (index >= Themes.getColors().length) {
					index = 0;
				}
				findViewById(R.id.layoutR)
						.setBackgroundColor(Color.parseColor(Themes.getColors()[index++]));
				handler.postDelayed(this, Settings.getSpeed());
			} else {
				findViewById(R.id.layoutR).setBackgroundColor(Color.BLACK);
				findViewById(R.id.textView).setVisibility(View.VISIBLE);
				findViewById(R.id.prefsImage).setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		Settings.save(getSharedPreferences("settings", MODE_PRIVATE));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(updateTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Settings.load(getSharedPreferences("settings", MODE_PRIVATE));

		ImageView prefs = findViewById(R.id.prefsImage);
		prefs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, PreferencesActivity.class));
			}
		});
	}

	private void stopTask() {
		running = false;
		handler.removeCallbacksAndMessages(updateTask);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean toReturn = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!running) {
				running = true;
				findViewById(R.id.textView).setVisibility(View.INVISIBLE);
				findViewById(R.id.prefsImage).setVisibility(View.INVISIBLE);
				// Any pending run is cleared first so that only one self-posting chain exists.
				handler.removeCallbacks(updateTask);
				handler.postDelayed(updateTask, 0);
			} else {
				stopTask();
			}
		} else {
			// Only touch-downs are always consumed; every other action gets the default handling.
			toReturn = super.onTouchEvent(event);
		}

		return toReturn;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
