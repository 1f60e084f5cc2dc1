/*
 * Two callbacks, each given a CreateStatementEventObject that carries only its source;
 * implementers supply both.
 */
package lib.jdb.event;

import java.util.EventListener;

/**
 * Implementations receive a CreateStatementEventObject before and after a statement is created.
 */
public interface CreateStatementEventListener extends EventListener {
    public void beforeCreateStatement(CreateStatementEventObject cseo);
    public void afterCreateStatement(CreateStatementEventObject cseo);
}
