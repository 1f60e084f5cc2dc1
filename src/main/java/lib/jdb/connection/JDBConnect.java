/*
 * Opens and closes one JDBC connection. connect may load a driver class by name, then asks
 * DriverManager for a connection, which it keeps for getConnection and disconnect. Error texts
 * come from the parser given to setXMLIdiomParser, so that parser must be set before any failure
 * occurs.
 */
package lib.jdb.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import lib.jdb.util.idiom.XMLIdiomParser;

public class JDBConnect {

    private Connection connection;
    private XMLIdiomParser xmlIdiomParser = null;

    public JDBConnect() {}

    public Connection getConnection() {
        return connection;
    }

    public void connect (String driver, String url, Properties properties) throws JDBConnectException {
        // The driver class is loaded only when a name is given. null, "null" or "na", in any
        // letter case, skip loading and leave the lookup to the drivers DriverManager already
        // knows.
        if (driver != null && !driver.equalsIgnoreCase("null") && !driver.equalsIgnoreCase("na")){
            try {
                Class.forName(driver);
            } catch (ClassNotFoundException e) {
                String st1 = xmlIdiomParser.getText("jdbconnect", "st1");
                throw new JDBConnectException(st1+"\n\n" + e.getMessage());
            }
        }
        try {
            // Empty properties use the URL-only overload. Otherwise user, password and any other
            // keys are passed to the driver. properties must not be null.
            if (properties.size() == 0){
                connection = DriverManager.getConnection(url);
            } else {
                connection = DriverManager.getConnection(url, properties);
            }
        } catch (SQLException e) {
            String st2 = xmlIdiomParser.getText("jdbconnect", "st2");
            throw new JDBConnectException(st2+" \n\n"+ e.getMessage(), e.getErrorCode());
        }
    }

    public void disconnect() throws JDBConnectException{
        try {
            connection.close();
        } catch (SQLException e) {
            String st3 = xmlIdiomParser.getText("jdbconnect", "st3");
            throw new JDBConnectException(st3+" \n\n" + e.getMessage(), e.getErrorCode());
        }
    }

    protected void setXMLIdiomParser(XMLIdiomParser xmlip){
        this.xmlIdiomParser = xmlip;
    }
}
