/*
 * Receives UpdateEventObject notifications before and after an update runs.
 */
package lib.jdb.jdbupdate.event;

import java.util.EventListener;

public interface UpdateEventListener extends EventListener {

  public void beforeUpdate(UpdateEventObject evt);
  
  public void afterUpdate(UpdateEventObject evt);

}
