/*
 * Holds two distinct int constants, 1 and 2, that callers compare against.
 */
package lib.jdb.util;

/**
 * <code>They are: {ENABLE_DISABLE, VISIBLE_INVISIBLE}.</code>
 */
public class StatefulButtonLookAndFeel {
  public final static int ENABLE_DISABLE = 1;
  public final static int VISIBLE_INVISIBLE = 2;
}
