/*
 * A single callback, given an ErrorEventObject that describes one error.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface ErrorEventListener extends EventListener {

  public void onError(ErrorEventObject evt);

}
