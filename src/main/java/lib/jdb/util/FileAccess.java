package lib.jdb.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Casual methods for access to files that are particular for this project.<br>
 * All of this methods are static methods.
 */
public class FileAccess {
  /**
   * Returns the content of a file.
   * @param fileName The name of a file including its path.
   */
  public static String getFileContent(String fileName) throws IOException {
    File file = new File(fileName);
    BufferedReader input = new BufferedReader(new FileReader(file));
    StringBuilder strBuilder = new StringBuilder();
    String text;
    while ( (text = input.readLine()) != null ) {
      // Unlike DirectoryAccess, the last line keeps its "\n", so a file holding "abc" returns
      // "abc\n" and an empty file returns "".
      strBuilder.append(text).append("\n");
    }
    input.close();
    return strBuilder.toString();
  }

  /**
   * Returns in a byte array the data of a file.
   * Returns null if the file is too large for an array.
   * @param fileName The filename including the path.
   */
  public static byte[] loadFromFile(String fileName) throws IOException {
    File fileInput = new File(fileName);
    InputStream inputStream = new FileInputStream(fileInput);
    long fileLength = fileInput.length();
    // An array length is an int, so larger files return null instead of throwing.
    if (fileLength > Integer.MAX_VALUE) {
      String out = "The file is too large./nWill not be possible store it.";
      System.out.println(out);
      inputStream.close();
      return null;
    }
    // The cast cannot overflow after the check above.
    byte buf[] = new byte[(int)fileLength];
    int len;
    // Each read goes on after the bytes already read, as a read may return fewer bytes than asked.
    int offset = 0;
    try {
      do {
        len = inputStream.read(buf, offset, buf.length - offset);
        offset += len;
      } while (len > 0);
    } finally {
      inputStream.close();
    }
    return buf;
  }

  /**
   * Stores the bytes in a file.
   * @param bytes The data to store.
   * @param fileName The filename including the path.
   */
  public static void saveToFile(byte bytes[], String fileName)
    throws IOException {
    File file = new File(fileName);
    // Opening the stream creates the file or empties an existing one before anything is written.
    OutputStream outputStream = new FileOutputStream(file);
    try {
      // A null array throws here, after the file has already been created or emptied.
      int len = bytes.length;
      outputStream.write(bytes, 0, len);
      outputStream.flush();
    } finally {
      outputStream.close();
    }
  }
}
