// Stand-in for the maker's persistence library, which nothing serves: where an SqlHandler connects.
package sh99.persist.connection;

public interface SqlResource {
    /** The JDBC driver's class name. */
    String getDriver();

    String getUrl();

    String getUser();

    String getPassword();
}
