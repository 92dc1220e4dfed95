/*
 * Supplies the driver class, URL and credentials that SqlResource asks for, built from the host,
 * database, user and password passed to the constructor.
 */
package sh99.eco.Connection;

import sh99.persist.connection.SqlResource;

/**
 * The MySQL database that the server.mysql keys of config.yml name.
 */
public class EcoConnection implements SqlResource {
    private String host;
    private String database;
    private String user;
    private String password;

    public EcoConnection (String host, String database, String user, String password) {
        this.host = host;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    @Override
    public String getDriver () {
        return "com.mysql.cj.jdbc.Driver";
    }

    @Override
    public String getUrl () {
        // The host is inserted as given, so it can carry a port; host localhost with database
        // eco_test gives the URL ConsoleTest uses.
        return "jdbc:mysql://" + host + "/" + database;
    }

    @Override
    public String getUser () {
        return user;
    }

    @Override
    public String getPassword () {
        return password;
    }
}
