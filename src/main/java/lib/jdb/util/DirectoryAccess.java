package lib.jdb.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * The instances of this class encapsulate the access to files in some directory.
 */
public class DirectoryAccess {
  private String directoryName = "";

  /**
   * Creates an instance of this class.
   */
  public DirectoryAccess() {
  }

  /**
   * Creates an instance of this class.
   */
  public DirectoryAccess(String directoryName) {
    this.directoryName = directoryName;
  }

  /** Returns directory name privately storeds in these classes. */
  public String getDirectoryName() {
    return directoryName;
  }

  /** Sets directory name privately storeds in these classes. */
  public void setDirectoryName(String directoryName) {
    this.directoryName = directoryName;
  }

  /**
   * Returns the content of the file fileName in the directory
   * directoryName that is specified in these class instance.
   * If directoryName is empty then will assume that fileName
   * is contains the directory name in it.
   */
  public String getFileContent(String fileName) throws FileNotFoundException, IOException {
    File file = null;
    // An empty directory name means fileName is used as given, relative to the working directory
    // if it has no path.
    if (directoryName.equals("")) {
      file = new File(fileName);
    } else {
      // The directory is checked first, so a missing directory is reported by its own name rather
      // than as a missing file.
      if (!(new File(directoryName)).isDirectory()) {
        throw new FileNotFoundException("Invalid directory: " + directoryName);
      }
      // For example "data" and "a.txt" give "data/a.txt" on Unix.
      file = new File(directoryName + File.separatorChar + fileName); 
    }
    BufferedReader input = new BufferedReader(new FileReader(file));
    StringBuilder strBuilder = new StringBuilder();
    String text;
    while ( (text = input.readLine()) != null ) {
      // readLine strips "\n", "\r" and "\r\n", so every line ending comes back as "\n".
      strBuilder.append(text).append("\n");
    }
    // Drop the trailing line break
    if (strBuilder.length() > 0)
      strBuilder.deleteCharAt(strBuilder.length() - 1);
    input.close();
    return strBuilder.toString();
  }
}
