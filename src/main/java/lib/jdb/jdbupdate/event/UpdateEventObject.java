/*
 * Carries only its source object; listeners get nothing else from it.
 */
package lib.jdb.jdbupdate.event;

import java.util.EventObject;

public class UpdateEventObject extends EventObject {

  public UpdateEventObject(Object source) {
    super(source);
  }

}
