// Stand-in for the maker's persistence library, which nothing serves: a JDBC connection to an SqlResource.
package sh99.persist.handler;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import sh99.persist.connection.SqlResource;

public class SqlHandler {
    protected Connection con;

    /** Loads the resource's driver by name, then connects. */
    public SqlHandler(SqlResource sqlResource) throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class.forName(sqlResource.getDriver()).getDeclaredConstructor().newInstance();
        this.con = DriverManager.getConnection(sqlResource.getUrl(), sqlResource.getUser(), sqlResource.getPassword());
    }

    public Connection getCon() {
        return con;
    }

    public void beginTransaction() throws SQLException {
        con.setAutoCommit(false);
    }

    /** Commits the transaction that beginTransaction began, and ends it. */
    public void persist() throws SQLException {
        con.commit();
        con.setAutoCommit(true);
    }
}
