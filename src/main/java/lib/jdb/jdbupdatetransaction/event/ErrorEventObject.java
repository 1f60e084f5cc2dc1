package lib.jdb.jdbupdatetransaction.event;

import java.util.EventObject;

/**
 * This event is created as a result of some error.
 */
public class ErrorEventObject extends EventObject {
  /**
   * The constructor overwrites these defaults, so a null argument is stored as null, not as an
   * empty string.
   */
  protected String eventSource = "";
  protected String errorMessage = "";
  protected int errorCode = 0;

  /**
   * Creates an instance of this class.
   * @param source It is the object that creates this event.
   * @param eventSource It is the source of this event.
   * @param errorMessage It is the error explication.
   * @param errorCode It is the error code.
   */
  public ErrorEventObject(Object source, String eventSource, String errorMessage, int errorCode) {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    this.eventSource = eventSource;
    this.errorMessage = errorMessage;
    this.errorCode = errorCode;
  }

  /** Returns the source of this event. */
  public String getEventSource() {
    return eventSource;
  }

  /** Returns the error explication. */
  public String getErrorMessage() {
    return errorMessage;
  }

  /** Returns the error code. */
  public int getErrorCode() {
    return errorCode;
  }
}
