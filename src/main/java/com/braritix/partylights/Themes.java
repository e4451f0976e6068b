package com.braritix.partylights;

/**
 * Themes are a collection of all color, all colors are in HEX format!
 */
public enum Themes {
  //@formatter:off
  DEFAULT,
  RAINBOW,
  COPS,
  GRAY_TINTS,
  CHAOS,
  PINK;
  //@formatter:on

  /**
   * Get a theme for a string
   *
   * @return The theme if exists otherwise default
   */
  public static Themes getThemeForString(final String string) {
    for (final Themes th : values()) {
      // Matching ignores case, so "rainbow" and "RAINBOW" both give RAINBOW.
      if (th.toString().equalsIgnoreCase(string)) {
        return th;
      }
    }
    return DEFAULT;
  }

  /**
   * Gets an array of colors from the current active theme
   *
   * @return array of hex colors
   */
  public static String[] getColors() {
    String[] result;
    // A new array is built on every call and follows the current setting, so callers must not keep
    // its length between calls.
    switch (Settings.getTheme()) {
    case RAINBOW:
      result = new String[] { "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#0000FF", "#4B0082", "#8B00FF" };
      break;
    case COPS:
      result = new String[] { "#041e75", "#9a0000" };
      break;
    case GRAY_TINTS:
      // The list climbs from dark to light and back down without repeating its ends, so the loop
      // fades smoothly both ways.
      result = new String[] { "#191919", "#2f2f2f", "#464646", "#5e5e5e", "#757575", "#8c8c8c", "#a3a3a3", "#bababa",
          "#a3a3a3", "#8c8c8c", "#757575", "#5e5e5e", "#464646", "#2f2f2f" };
      break;
    case CHAOS:
      result = new String[] { "#dd0055", "#55dd00", "#0055dd", "#fdc500", "#00fdc5", "#c500fd", "#ff6600", "#00ff66",
          "#6600ff", "#000000", "#ffffff" };
      break;
    case PINK:
      result = new String[] { "#910038", "#dd0055", "#e33276", "#ea6699", "#f199bb", "#f8ccdd", "#f199bb", "#ea6699",
          "#e33276", "#dd0055" };
      break;
    // DEFAULT, like any value without its own case, gets this 24-color cycle.
    default:
      result = new String[] { "#ff0000", "#ff2700", "#ff4d00", "#ff7400", "#ff9a00", "#ffc100", "#fff400", "#c9ff00",
          "#7cff00", "#22ff00", "#00ff51", "#00ff9f", "#00ffd2", "#00dfff", "#00abff", "#006bff", "#002bff", "#2200ff",
          "#6300ff", "#b000ff", "#e300ff", "#ff00ce", "#ff008d", "#ff0033" };
      break;
    }
    return result;
  }

}
