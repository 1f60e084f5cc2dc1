package lib.jdb.util;

import java.util.Vector;

/**
 * Holds named parameters with their values and substitutes
 * them in texts.
 */
public class Parameter {
  /**
   * These two vectors run in parallel: the value of parameters[i] is parameterValues[i], so every
   * add and remove must touch both.
   */
  private Vector<String> parameters = new Vector<String>();
  private Vector<String> parameterValues = new Vector<String>();

  /**
   * Adds a parameter.
   * @param parameterName The name of the parameter.
   * @param parameterValue The value of the parameter.
   */
  public void addParameter(String parameterName, String parameterValue) {
    // An empty name would make the placeholder "{$}", so it is refused.
    if (parameterName==null || parameterName.equals("")) {
      throw new IllegalArgumentException("Invalid argument \"parameterName\".");
    }
    // Null values are stored as "", so substitution never inserts the text "null".
    if (parameterValue == null) parameterValue = "";
    // Names must be unique; indexOf uses equals, so "A" and "a" count as different names.
    int index = parameters.indexOf(parameterName);
    if (index != -1) {
      throw new ParameterException("There is already a parameter named " + parameterName);
    }
    parameters.add(parameterName);
    parameterValues.add(parameterValue);
  }

  /**
   * Sets the value of a given parameter by its name.
   */
  public void setParameterValue(String parameterName, String parameterValue) {
    if (parameterName==null || parameterName.equals("")) {
      throw new IllegalArgumentException("Invalid entry argument.");
    }
    if (parameterValue == null) parameterValue = "";
    int index = parameters.indexOf(parameterName);
    if (index == -1) {
      throw new ParameterException("There is not a parameter with this name: " + parameterName);
    }
    parameterValues.setElementAt(parameterValue, index);
  }

  /**
   * Sets the value of a given parameter by its index.
   */
  public void setParameterValue(int parameterIndex, String parameterValue) {
    // Index-based access skips the name lookup and accepts indexes 0 to size-1 only.
    if (parameterIndex <0 || parameterIndex >= parameters.size()) {
      throw new IndexOutOfBoundsException("parameterIndex < 0 || parameterIndex >= parameters.size()");
    }
    if (parameterValue == null) parameterValue = "";
    parameterValues.setElementAt(parameterValue, parameterIndex);
  }

  /**
   * Removes a parameter.
   * @param parameterName The name of the parameter.
   */
  public void removeParameter(String parameterName) {
    // A null name is never stored, so it ends here as a ParameterException.
    int index = parameters.indexOf(parameterName);
    if (index == -1) {
      throw new ParameterException("There is not parameter with this name: " + parameterName);
    }
    parameters.removeElementAt(index);
    parameterValues.removeElementAt(index);
  }

  /**
   * Removes a parameter by its index.
   */
  public void removeParameter(int parameterIndex) {
    if (parameterIndex < 0 || parameterIndex >= parameters.size()) {
      throw new IndexOutOfBoundsException("parameterIndex < 0 || parameterIndex >= parameters.size()");
    }
    parameters.removeElementAt(parameterIndex);
    parameterValues.removeElementAt(parameterIndex);
  }

  /**
   * Removes all the parameters in this object.
   */
  public void removeAllParameters() {
    parameters.removeAllElements();
    parameterValues.removeAllElements();
  }

  /**
   * Returns the value of a parameter by its name.
   */
  public String getParameterValue(String parameterName) {
    int index = parameters.indexOf(parameterName);
    if (index == -1) {
      throw new ParameterException("There is not parameter with this name: " + parameterName);
    }
    return parameterValues.get(index);
  }

  /**
   * Returns the value of a parameter by its index.
   */
  public String getParameterValue(int parameterIndex) {
    if (parameterIndex<0 || parameterIndex>=parameters.size()) {
      throw new IndexOutOfBoundsException("parameterIndex < 0 || parameterIndex >= parameters.size()");
    }
    return parameterValues.get(parameterIndex);
  }

  /**
   * Retorna o index do parâmetro pelo seu nome, ou -1 se não existir.
   */
  public int getParameterIndex(String parameterName) {
    return parameters.indexOf(parameterName);
  }

  /**
   * Returns the name of the parameter by its index.
   */
  public String getParameterName(int parameterIndex) {
    if (parameterIndex<0 || parameterIndex>=parameters.size()) {
      throw new IndexOutOfBoundsException("parameterIndex < 0 || parameterIndex >= parameters.size()");
    }
    return parameters.get(parameterIndex);
  }

  /**
   * @return Amount of parameters in this object.
   */
  public int getParameterQuantity() {
    return parameters.size();
  }

  /**
   * The string object this method will receive may contain named parameters
   * in the following format: {$ParameterName}.<br>
   * Example: {$Person} will shift with the value associated to the parameter
   * Person in this object. Only the first occurrence of each parameter
   * is replaced.
   */
  public String shiftParametersForValues(String text) {
    // Parameters are applied in index order, so a value containing "{$Other}" is itself replaced
    // if Other comes later.
    for (int i=0; i<parameters.size(); i++) {
      String param = "{$" + parameters.get(i) + "}";
      String paramValue = parameterValues.get(i);
      // Only the first occurrence is replaced: with X=1, "{$X}+{$X}" becomes "1+{$X}".
      int index = text.indexOf(param);
      if (index != -1) {
        StringBuilder sb = new StringBuilder(text);
        sb.replace(index, index + param.length(), paramValue);
        text = sb.toString();
      }
    }
    return text;
  }

  /**
   * Same as shiftParametersForValues, but it will be case insensitive (ignore case).
   */
  public String shiftParametersForValuesIgnoreCase(String text) {
    for (int i=0; i<parameters.size(); i++) {
      // The same name check as above applies, but matching is done on lowercased text.
      String param = "{$" + parameters.get(i).toLowerCase() + "}";
      String paramValue = parameterValues.get(i);
      // Recomputed on each pass because an earlier replacement changes the text and shifts
      // positions.
      String textLower = text.toLowerCase();
      int index = textLower.indexOf(param);
      if (index != -1) {
        // The replacement goes into the original text, so the case of everything outside the
        // placeholder is kept.
        StringBuilder sb = new StringBuilder(text);
        sb.replace(index, index + param.length(), paramValue);
        text = sb.toString();
      }
    }
    return text;
  }

  /**
   * Checks if a parameter with a given name appears in a text
   * in the format {$ParameterName}.
   * @param parameterName The name of the parameter to look for.
   * @return true if the parameter exists in the text.
   */
  public boolean checkIfParameterExist(String parameterName, String text) {
    String param = "{$" + parameterName + "}";
    int index = text.indexOf(param);
    if (index != -1) {
      return true;
    }
    return false;
  }

  /**
   * The same as checkIfParameterExist, but will ignore case.
   */
  public boolean checkIfParameterExistIgnoreCase(String parameterName, String text) {
    String param = "{$" + parameterName.toLowerCase() + "}";
    // Both name and text are lowercased, so "{$NAME}" matches "name".
    int index = text.toLowerCase().indexOf(param);
    if (index != -1) {
      return true;
    }
    return false;
  }

  /**
   * Lists the parameters with their values.
   */
  @Override
  public String toString() {
    String outPut = "";
    for (int i=0; i<getParameterQuantity(); i++) {
      outPut += getParameterName(i) + " - " + getParameterValue(i) + "\n";
    }
    // After the name-value lines, the raw contents of both vectors are appended.
    return outPut + "\n" + parameters.toString() + "\n" + parameterValues.toString();
  }

}
