package lib.jdb.jdbupdatetransaction.event;

import java.util.EventListener;

/**
 * Listens changes in the database.
 */
public interface UpdateEventListener extends EventListener {

  /**
   * Executed before an update.
   */
  public void beforeUpdate(UpdateEventObject updateEvent);

  /**
   * Executed after an update.
   */
  public void afterUpdate(UpdateEventObject updateEvent);

}
