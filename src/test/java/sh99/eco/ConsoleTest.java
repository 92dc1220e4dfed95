package sh99.eco;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Runs console lines in the stand-in server with the plug-in, against the MariaDB database that
 * .ci/run makes: eco_test, user eco, password eco. Each test starts with no tables.
 */
public abstract class ConsoleTest {
    static final String URL = "jdbc:mysql://localhost/eco_test";

    @TempDir
    Path folder;
    Console console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** Starts the server with these lines of config.yml beside the database keys. */
    void start(String... config) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "eco", "eco")) {
            connection.createStatement().execute("DROP TABLE IF EXISTS eco, shop");
        }
        File file = folder.resolve("plugins/Eco/config.yml").toFile();
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "server:\n  mysql:\n    database: eco_test\n    user: eco\n    password: eco\n" + String.join("\n", config) + "\n");
        console = new Console(folder.toFile(), new PrintStream(output, true));
        console.start();
    }

    /** What the lines print. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) console.handle(line);
        return output.toString();
    }

    static double balance(String name) throws Exception {
        return ((Number) query("SELECT money FROM eco WHERE player = ?", Server.uuidOf(name).toString())).doubleValue();
    }

    static Object query(String sql, String... values) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "eco", "eco")) {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) statement.setString(i + 1, values[i]);
            ResultSet set = statement.executeQuery();
            return set.next() ? set.getObject(1) : null;
        }
    }
}
