/*
 * Drives MainActivity under Robolectric through window touches, clicks, menu calls and lifecycle
 * steps. It then advances the paused main looper by exact milliseconds and checks which colour the
 * background shows and whether the text and preferences image are hidden. Speed and theme live in
 * the static Settings, so each test sets them itself, and a change made in one activity is seen by
 * another.
 */
package com.braritix.partylights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Settings are set after setup, so the lights must read them when they run, not only when the
	 * activity is created.
	 */
	private static MainActivity start(Themes theme, int speed) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Settings.setTheme(theme);
		Settings.setSpeed(speed);
		return activity;
	}

	/** Taps the screen through the window, as a finger does. */
	private static void tap(MainActivity activity) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down then an up at (10, 100), dispatched through the window, reaches whatever view
			// lies there, as a real tap would.
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 100, 0));
		}
	}

	private static void idle(int milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	private static void assertShows(MainActivity activity, int color, int visibility) {
		assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.layoutR).getBackground()).getColor());
		assertEquals(visibility, activity.findViewById(R.id.textView).getVisibility());
		assertEquals(visibility, activity.findViewById(R.id.prefsImage).getVisibility());
	}

	/** Taps, then checks that the set theme's colours follow each other, one every speed milliseconds. */
	private static void assertLightsRun(MainActivity activity, Themes theme, int speed) {
		assertEquals(theme, Settings.getTheme());
		String[] colors = Themes.getColors();
		tap(activity);
		// Runs the tasks the tap posted, so the first colour shows at time zero.
		idle(0);
		// Runs one step past the end. With three colours, i goes from 0 to 3, and i = 3 checks the
		// wrap back to the first. Each colour must still show speed - 1 ms later and change only
		// on the last millisecond.
		for (int i = 0; i <= colors.length; i++) {
			int color = Color.parseColor(colors[i % colors.length]);
			assertShows(activity, color, View.INVISIBLE);
			idle(speed - 1);
			assertShows(activity, color, View.INVISIBLE);
			idle(1);
		}
	}

	@Test
	public void tapStartsTheLights() {
		assertLightsRun(start(Themes.COPS, 100), Themes.COPS, 100);
	}

	@Test
	public void tapStopsTheLights() {
		MainActivity activity = start(Themes.COPS, 100);
		assertLightsRun(activity, Themes.COPS, 100);
		// After stopping in the middle of an interval, tapping again must restart from the first
		// colour with full timing, which the second run checks.
		idle(50);
		tap(activity);
		assertLightsRun(activity, Themes.COPS, 100);
		tap(activity);
		// A full interval after the last tap, no colour change has fired: the screen is black and
		// the text and image show again.
		idle(100);
		assertShows(activity, Color.BLACK, View.VISIBLE);
	}

	@Test
	public void themeChangedToAShorterOneWrapsToItsFirstColor() {
		MainActivity activity = start(Themes.DEFAULT, 100);
		tap(activity);
		// At 100 ms per colour, 500 ms moves five steps. The next tick after switching to COPS
		// must land on its first colour.
		idle(500);
		Settings.setTheme(Themes.COPS);
		idle(100);
		assertShows(activity, Color.parseColor(Themes.getColors()[0]), View.INVISIBLE);
	}

	@Test
	public void menuItemIsConsumedAndOpensNothing() {
		MainActivity activity = start(Themes.DEFAULT, 250);
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.layoutR)).getMenu();
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_settings)));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsAreSavedOnStopAndLoadedOnCreate() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Settings.setSpeed(500);
		Settings.setTheme(Themes.PINK);
		tap(controller.get());
		controller.pause().stop().destroy();
		idle(0);
		// A zero next-task time after idling means the destroyed activity left no colour change
		// scheduled.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// Overwrites the static values, so only reloading from storage can bring back 500 and
		// PINK.
		Settings.setSpeed(1);
		Settings.setTheme(Themes.DEFAULT);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(500, Settings.getSpeed());
		assertEquals(Themes.PINK, Settings.getTheme());
	}

	@Test
	public void storedThemeNameIsMatchedIgnoringCaseElseDefault() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefs.edit().putString("theme", "rainbow").commit();
		Settings.load(prefs);
		assertEquals(Themes.RAINBOW, Settings.getTheme());
		prefs.edit().putString("theme", "disco").commit();
		Settings.load(prefs);
		assertEquals(Themes.DEFAULT, Settings.getTheme());
	}

	@Test
	public void imageOpensPreferencesWhoseChangesTheLightsShow() {
		MainActivity activity = start(Themes.GRAY_TINTS, 250);
		activity.findViewById(R.id.prefsImage).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());

		// Robolectric records the intent without launching it, so the test builds the screen from
		// that intent here.
		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
		SeekBar speedBar = preferences.findViewById(R.id.speedBar);
		Spinner themeSpinner = preferences.findViewById(R.id.themeSpinner);
		assertEquals(250, speedBar.getProgress());
		assertEquals(Themes.GRAY_TINTS, themeSpinner.getSelectedItem());
		speedBar.setProgress(400);
		themeSpinner.setSelection(Themes.CHAOS.ordinal());
		// Runs what the main looper has pending, so the spinner's selection reaches Settings.
		idle(0);
		preferences.finish();

		assertLightsRun(activity, Themes.CHAOS, 400);
	}

}
