package lib.jdb.jdbquery;

import java.io.Serializable;
import java.util.Vector;
import lib.jdb.event.CreateStatementEventListener;
import lib.jdb.event.CreateStatementEventObject;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.DeleteEventListener;
import lib.jdb.jdbquery.event.DeleteEventObject;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.ErrorEventListener;
import lib.jdb.jdbquery.event.ErrorEventObject;
import lib.jdb.jdbquery.event.ExecQueryEventListener;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.SaveManuallyEventListener;
import lib.jdb.jdbquery.event.SaveManuallyEventObject;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbquery.event.ScrollEventObject;

/**
 * Holds the listener lists and the flags for a query's edit, save, cancel, execute, delete,
 * scroll, error and statement-creation events. Every fire method copies its list under the lock on
 * this, then calls the listeners outside the lock, in the order they were added.
 */
public class JDBQuery implements Serializable
{
    // <editor-fold defaultstate="collapsed" desc="Listeners declarations">
    private Vector<EditEventListener> editEventListeners = new Vector<>();
    private Vector<SaveEventListener> saveEventListeners = new Vector<>();
    private Vector<SaveManuallyEventListener> saveManuallyEventListeners = new Vector<>();
    private Vector<CancelEventListener> cancelEventListeners = new Vector<>();
    private Vector<ExecQueryEventListener> execQueryEventListeners = new Vector<>();
    private Vector<DeleteEventListener> deleteEventListeners = new Vector<>();
    private Vector<ScrollEventListener> scrollEventListeners = new Vector<>();
    private Vector<ErrorEventListener> errorEventListeners = new Vector<>();
    private Vector<CreateStatementEventListener> createStatementEventListeners = new Vector<>();
    // </editor-fold>
        
    // <editor-fold defaultstate="collapsed" desc="Help flags events and flags declarations">
    
    private boolean inserting = false;
    /**
     * editing and inserting together gate onSaveManually. With canceling and saving they also
     * block scroll events.
     */
    private boolean editing = false;    
    /**
     * saving, canceling and deleting each gate only the before-event of their own kind.
     */
    private boolean saving = false;
    private boolean canceling = false;
    private boolean deleting = false;
    
    // </editor-fold>    

    // <editor-fold defaultstate="collapsed" desc="EditEvent firing">

    protected void fireAfterEditEvent() {
        // The same event instance is handed to every listener in turn.
        EditEventObject thisEvent = new EditEventObject(this);
        Vector thisList;
        synchronized (this) {
            // The copy is taken under the same lock that add and remove use. A listener can then
            // add or remove listeners during dispatch without disturbing this loop. A listener
            // removed mid-dispatch still gets the current event.
            thisList = (Vector) editEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            // Each listener gets its own try block, so an Exception from one is printed to stderr
            // and the rest are still called. Errors are not caught, so one stops the listeners
            // after it.
            try {
                ((EditEventListener) thisList.elementAt(i)).afterEdit(thisEvent);
            } catch (Exception e) {
                // getMessage() may be null, in which case the text "null" is printed after the
                // prefix.
                System.err.println("Uncaught exception fired into \"AfterEdit\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SaveEvent firing">

    public synchronized void addSaveEventListener(SaveEventListener listener) {
        // Vector allows duplicates, so a listener added twice is called twice per event. Removing
        // it once takes away only the first entry.
        saveEventListeners.addElement(listener);
    }

    public synchronized void removeSaveEventListener(SaveEventListener listener) {
        saveEventListeners.removeElement(listener);
    }

    protected void fireBeforeSaveEvent(boolean inserting, boolean editing) {
        SaveEventObject thisEvent = new SaveEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // saving is read again before each listener rather than once. If it turns false
                // during dispatch, the remaining listeners get no beforeSave, while afterSave is
                // never gated.
                if (saving) {
                    ((SaveEventListener) thisList.elementAt(i)).beforeSave(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeSave\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterSaveEvent(boolean inserting, boolean editing) {
        SaveEventObject thisEvent = new SaveEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((SaveEventListener) thisList.elementAt(i)).afterSave(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterSave\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SaveManuallyEvent firing">

    public synchronized void addSaveManuallyEventListener(SaveManuallyEventListener listener) {
        saveManuallyEventListeners.addElement(listener);
    }

    public synchronized void removeSaveManuallyEventListener(SaveManuallyEventListener listener) {
        saveManuallyEventListeners.removeElement(listener);
    }

    public void fireOnSaveManuallyEvent(boolean inserting, boolean editing) {
        SaveManuallyEventObject thisEvent = new SaveManuallyEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveManuallyEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // This gate reads the fields, not the parameters. The parameters only travel
                // inside the event object. Non-short-circuit | gives the same result as || for
                // these booleans.
                if (this.editing | this.inserting) {
                    ((SaveManuallyEventListener) thisList.elementAt(i)).onSaveManually(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"OnSaveManually\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="CancelEvent firing">

    public synchronized void addCancelEventListener(CancelEventListener listener) {
        cancelEventListeners.addElement(listener);
    }

    public synchronized void removeCancelEventListener(CancelEventListener listener) {
        cancelEventListeners.removeElement(listener);
    }

    protected void fireBeforeCancelEvent(boolean inserting, boolean editing) {
        CancelEventObject thisEvent = new CancelEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) cancelEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // beforeCancel is delivered only while canceling is true, checked per listener.
                // afterCancel is always delivered.
                if (canceling) {
                    ((CancelEventListener) thisList.elementAt(i)).beforeCancel(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeCancel\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterCancelEvent(boolean inserting, boolean editing) {
        CancelEventObject thisEvent = new CancelEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) cancelEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CancelEventListener) thisList.elementAt(i)).afterCancel(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterCancel\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ExecQueryEvent firing">

    public synchronized void addExecQueryEventListener(ExecQueryEventListener listener) {
        execQueryEventListeners.addElement(listener);
    }

    public synchronized void removeExecQueryEventListener(ExecQueryEventListener listener) {
        execQueryEventListeners.removeElement(listener);
    }

    protected void fireBeforeExecQueryEvent() {
        // Before execution the event always reports executed as false.
        ExecQueryEventObject thisEvent = new ExecQueryEventObject(this, false);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) execQueryEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ExecQueryEventListener) thisList.elementAt(i)).beforeExecQuery(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeExecQuery\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    /**
     * executed is passed through unchanged, so listeners can tell a run that did not happen from
     * one that did.
     */
    protected void fireAfterExecQueryEvent(boolean executed) {
        ExecQueryEventObject thisEvent = new ExecQueryEventObject(this, executed);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) execQueryEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ExecQueryEventListener) thisList.elementAt(i)).afterExecQuery(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterExecQuery\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DeleteEvent firing">

    public synchronized void addDeleteEventListener(DeleteEventListener listener) {
        deleteEventListeners.addElement(listener);
    }

    public synchronized void removeDeleteEventListener(DeleteEventListener listener) {
        deleteEventListeners.removeElement(listener);
    }

    protected void fireBeforeDeleteEvent() {
        DeleteEventObject thisEvent = new DeleteEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) deleteEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // beforeDelete is delivered only while deleting is true, checked per listener.
                // afterDelete is always delivered.
                if (deleting) {
                    ((DeleteEventListener) thisList.elementAt(i)).beforeDelete(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeDelete\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterDeleteEvent() {
        DeleteEventObject thisEvent = new DeleteEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) deleteEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((DeleteEventListener) thisList.elementAt(i)).afterDelete(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterDelete\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ScrollEvent firing">

    public synchronized void addScrollEventListener(ScrollEventListener listener) {
        scrollEventListeners.addElement(listener);
    }

    public synchronized void removeScrollEventListener(ScrollEventListener listener) {
        scrollEventListeners.removeElement(listener);
    }

    protected void fireBeforeScrollEvent(int oldRow, int newRow) {
        // Before-scroll is delivered only when inserting, editing, canceling and saving are all
        // false. deleting is not part of this check. When it is blocked, no event object is built.
        if ( !inserting & !editing & !canceling & !saving ) {  // Scrolling event can be fired only if ALL is false...
            ScrollEventObject thisEvent = new ScrollEventObject(this, oldRow, newRow);
            Vector thisList;
            synchronized (this) {
                thisList = (Vector) scrollEventListeners.clone();
            }
            for (int i = 0; i < thisList.size(); i++) {
                try {
                    ((ScrollEventListener) thisList.elementAt(i)).beforeScroll(thisEvent);
                } catch (Exception e) {
                    System.err.println("Uncaught exception fired into \"BeforeScroll\" event: " + e.getMessage());
                    e.printStackTrace();                
                }
            }
        }
    }

    protected void fireAfterScrollEvent(int oldRow, int newRow) {
        // Uses the same four-flag rule as fireBeforeScrollEvent, so a before-scroll and an
        // after-scroll for the same move are fired or dropped under the same flag state.
        if ( !inserting & !editing & !canceling & !saving) {  // Scrolling event can be fired only if ALL is false...
            ScrollEventObject thisEvent = new ScrollEventObject(this, oldRow, newRow);
            Vector thisList;
            synchronized (this) {
                thisList = (Vector) scrollEventListeners.clone();
            }
            for (int i = 0; i < thisList.size(); i++) {
                try {
                    ((ScrollEventListener) thisList.elementAt(i)).afterScroll(thisEvent);
                } catch (Exception e) {
                    System.err.println("Uncaught exception fired into \"AfterScroll\" event: " + e.getMessage());
                    e.printStackTrace();                
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ErrorEvent firing">

    public synchronized void addErrorEventListener(ErrorEventListener listener) {
        errorEventListeners.addElement(listener);
    }

    public synchronized void removeErrorEventListener(ErrorEventListener listener) {
        errorEventListeners.removeElement(listener);
    }

    protected void fireErrorEvent(String eventSource, String errorMessage, int errorCode) {
        // Source, message and code are passed to listeners as given, with no check for null or a
        // zero code.
        ErrorEventObject thisEvent = new ErrorEventObject(this, eventSource, errorMessage, errorCode);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) errorEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ErrorEventListener) thisList.elementAt(i)).onError(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"OnError\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="CreateStatementEvent firing">

    public synchronized void addCreateStatementEventListener(CreateStatementEventListener listener) {
        createStatementEventListeners.addElement(listener);
    }

    public synchronized void removeCreateStatementEventListener(CreateStatementEventListener listener) {
        createStatementEventListeners.removeElement(listener);
    }

    /**
     * Statement-creation events are fired without any flag check.
     */
    protected void fireBeforeCreateStatementEvent() {
        CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) createStatementEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CreateStatementEventListener) thisList.elementAt(i)).beforeCreateStatement(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeCreateStatement\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterCreateStatementEvent() {
        CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) createStatementEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CreateStatementEventListener) thisList.elementAt(i)).afterCreateStatement(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterCreateStatement\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>
}
