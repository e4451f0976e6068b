package com.braritix.partylights;

import android.content.SharedPreferences;

/**
 * Settings container which loads and saves itself from sharedPreferences
 */
public class Settings {
  /**
   * Delay in milliseconds between two colors, so 250 gives four colors a second.
   */
  private static int speed = 250;
  private static Themes theme = Themes.DEFAULT;

  /**
   * Loads settings from sharedPreferences
   *
   * @param settings
   *            the shared preferences to read from
   */
  public static void load(SharedPreferences settings) {
    speed = settings.getInt("speed", 250);
    // A stored name that matches no theme falls back to DEFAULT.
    theme = Themes.getThemeForString(settings.getString("theme", Themes.DEFAULT.toString()));
  }

  /**
   * Saves settings to sharedPreferences
   *
   * @param settings
   *            the shared preferences to write to
   */
  public static void save(SharedPreferences settings) {
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt("speed", speed);
    editor.putString("theme", theme.toString());
    // apply writes asynchronously and returns immediately, which keeps onStop from blocking.
    editor.apply();
  }

  /**
   * Sets the speed, the delay in milliseconds between two colors
   *
   * @param newSpeed
   *            the new speed
   */
  public static void setSpeed(int newSpeed) {
    // The value is not checked, so zero or a negative delay reaches postDelayed unchanged.
    speed = newSpeed;
  }

  /**
   * Getter for the speed
   *
   * @return the speed
   */
  public static int getSpeed() {
    return speed;
  }

  /**
   * Sets the color scheme
   *
   * @param newTheme
   *            the new theme
   */
  public static void setTheme(Themes newTheme) {
    theme = newTheme;
  }

  /**
   * Getter for the theme
   *
   * @return the theme
   */
  public static Themes getTheme() {
    return theme;
  }

}
