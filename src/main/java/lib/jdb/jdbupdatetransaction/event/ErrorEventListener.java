package lib.jdb.jdbupdatetransaction.event;

import java.util.EventListener;

/**
 * A listener for errors occurred on any object that
 * will create and send an ErrorEventObject.
 */
public interface ErrorEventListener extends EventListener {
  /** Event executed when an error is detected. */
  public void onError(ErrorEventObject errorEvent);
}
