package lib.jdb.jdbupdatetransaction.event;

import java.util.EventObject;

/**
 * This event will be created and sended to the UpdateEventListener objects.
 */
public class UpdateEventObject extends EventObject {

  /**
   * Creates an instance of this class.
   * @param source It is the object that creates this event.
   */
  public UpdateEventObject(Object source) {
    // Carries only the source; a null source is rejected by EventObject.
    super(source);
  }
}
