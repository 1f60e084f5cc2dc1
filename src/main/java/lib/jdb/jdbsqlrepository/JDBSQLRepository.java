/*
 * Serializable DirectoryAccess whose optional directory name is handed to the parent; JDBUpdate
 * reads SQL files through it.
 */
package lib.jdb.jdbsqlrepository;

import java.io.Serializable;

import lib.jdb.util.DirectoryAccess;

public class JDBSQLRepository extends DirectoryAccess implements Serializable
{

   public JDBSQLRepository() {}
   public JDBSQLRepository(String directoryName)
   {
      super(directoryName);
   }
}
