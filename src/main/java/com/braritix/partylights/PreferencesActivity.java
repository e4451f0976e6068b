/*
 * Lets the user pick the light speed with a slider and the theme from a dropdown. Both start from
 * the values in Settings and write every change straight back to Settings, so this screen needs no
 * save step.
 */
package com.braritix.partylights;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

public class PreferencesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);

		SeekBar speedBar = findViewById(R.id.speedBar);
		// Set before the listener is attached, so showing the stored speed does not write it back.
		speedBar.setProgress(Settings.getSpeed());
		speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Settings.setSpeed(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		Spinner themeSpinner = findViewById(R.id.themeSpinner);
		themeSpinner.setAdapter(
				new ArrayAdapter<Themes>(this, android.R.layout.simple_spinner_dropdown_item, Themes.values()));
		// The ordinal works as a position because the adapter lists Themes.values() in declaration
		// order.
		themeSpinner.setSelection(Settings.getTheme().ordinal());
		themeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Settings.setTheme(Themes.values()[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

}
