package lib.jdb.util;

/**
 * This single class holds a marker string used as a flag.
 */
public class Ignore {
  /**
   * A final String constant is copied into callers at compile time; changing it needs them
   * recompiled.
   */
  public final static String IGNORE = "IGNORE";
}
