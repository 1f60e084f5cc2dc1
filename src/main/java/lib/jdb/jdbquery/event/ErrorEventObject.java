/*
 * Bundles a text naming where an error arose, its message and a numeric code, all set by the
 * constructor; passing null replaces the "" defaults with null.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class ErrorEventObject extends EventObject {

  protected String eventSource = "";
  protected String errorMessage = "";
  protected int errorCode = 0;

  public ErrorEventObject(Object source, String eventSource, String errorMessage, int errorCode) {
    super(source);
    this.eventSource = eventSource;
    this.errorMessage = errorMessage;
    this.errorCode = errorCode;
  }

  public String getEventSource() { return eventSource; }

  public String getErrorMessage() { return errorMessage; }

  public int getErrorCode() { return errorCode; }

}
