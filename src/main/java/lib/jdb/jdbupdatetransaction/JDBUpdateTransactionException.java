/*
 * Exception that setStatment throws when no usable connection exists or statement creation fails;
 * execUpdate catches and reports it. All four constructors pass straight to JDBException.
 */
package lib.jdb.jdbupdatetransaction;

import lib.jdb.exception.JDBException;

public class JDBUpdateTransactionException extends JDBException {

  public JDBUpdateTransactionException() {
    super();
  }

  public JDBUpdateTransactionException(String message) {
    super(message);
  }

  public JDBUpdateTransactionException(String message, Throwable cause) {
    super(message, cause);
  }

  public JDBUpdateTransactionException(Throwable cause) {
    super(cause);
  }

}
