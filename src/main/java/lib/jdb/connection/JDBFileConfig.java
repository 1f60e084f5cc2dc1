/*
 * Reads connection settings from a properties file. configure loads the file into one Properties
 * object, moves driver and url out into fields, and leaves every other key, user and password
 * included, so the rest can be passed on as connection properties. setXMLIdiomParser must be
 * called first, because every error message is looked up through it.
 */
package lib.jdb.connection;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import lib.jdb.util.idiom.XMLIdiomParser;

public class JDBFileConfig {

    private String driver = null;
    private String url = null;
    private String user = null;
    private String password = null;
    private Properties properties = null;

    private XMLIdiomParser xmlIdiomParser = null;

    public JDBFileConfig(){
        properties = new Properties();
    }

    public void configure(String fileName) throws JDBFileConfigException {

        try (FileInputStream file = new FileInputStream(fileName)) {
            // getProperty returns null for a key missing from the file, so driver, url, user or
            // password may be null after a successful load.
            properties.load(file);
            this.driver = properties.getProperty("driver");
            // Removing driver and url keeps them out of the properties later passed to the driver.
            properties.remove("driver");
            this.url = properties.getProperty("url");
            properties.remove("url");
            this.user = properties.getProperty("user");
            this.password = properties.getProperty("password");
        } catch (FileNotFoundException e) {
            String mt1 = xmlIdiomParser.getText("jdbfileconfig", "mt1");
            throw new JDBFileConfigException(mt1+"\n\n" + e.getMessage());
        } catch (SecurityException e) {
            String mt1 = xmlIdiomParser.getText("jdbfileconfig", "mt1");
            throw new JDBFileConfigException(mt1+"\n\n" + e.getMessage());
        } catch (IOException e) {
            String mt1 = xmlIdiomParser.getText("jdbfileconfig", "mt1");
            throw new JDBFileConfigException(mt1+"\n\n" + e.getMessage());
        } catch (IllegalArgumentException e){
            String mt1 = xmlIdiomParser.getText("jdbfileconfig", "mt1");
            throw new JDBFileConfigException(mt1+"\n\n" + e.getMessage());
        } catch (Exception e){
            String mt1 = xmlIdiomParser.getText("jdbfileconfig", "mt1");
            throw new JDBFileConfigException(mt1+"\n\n" + e.getMessage());
        }
    }

    public String getDriver() {
        return driver;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public Properties getProperties(){
        return this.properties;
    }

    protected void setXMLIdiomParser(XMLIdiomParser xmlip){
        this.xmlIdiomParser = xmlip;
    }

}
