/*
 * Checks what enabling the plugin does, along with /gm and /vanish. Enabling must fill config.yml
 * with defaults while keeping the currency the test gives, create both tables in eco_test and
 * register every command.
 */
package sh99.eco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Enabling, /gm and /vanish.
 */
class ServerTest extends ConsoleTest {
    @Test
    void enableWritesDefaultsMakesTablesAndRegistersCommands() throws Exception {
        start("currency: Gold");
        String config = Files.readString(folder.resolve("plugins/Eco/config.yml"));
        // Defaults are matched as plain text lines, and currency Gold shows that a given value is
        // not overwritten.
        for (String line : new String[] {"password: eco", "host: localhost", "title: One Piece Minecraft", "currency: Gold", "break: 0.01", "amount: 150.0",
                "delay: 5", "amount: 1500.0", "enabled: true", "costs: 50.0", "costs: 25.0"}) {
            assertTrue(config.contains(line), line);
        }
        // Counts the eco and shop tables in information_schema; COUNT(*) comes back as a Long.
        assertEquals(2L, query("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'eco_test' AND table_name IN ('eco', 'shop')"));

        // A plain player gets each command's usage, which only a registered executor gives.
        run("join bob");
        // The usage lines come out in the order the commands were run.
        assertEquals("[bob] /money [add|remove <amount>]\n[bob] /back\n[bob] /heal\n[bob] /clone\n[bob] /item <info|send <player>>\n[bob] /gm <0-4>\n[bob] /vanish\n"
                + "[bob] /shop [page] | /shop sell <price>\n", run("bob /money", "bob /back", "bob /heal", "bob /clone", "bob /item", "bob /gm 1", "bob /vanish", "bob /shop"));
    }

    @Test
    void gamemodeFourIsCreativeAndInvisibleUntilZero() throws Exception {
        start();
        // gm 4 gives creative plus an invisibility effect, and gm 0 returns to survival and
        // removes it.
        run("join bob", "op bob", "bob /gm 4");
        assertTrue(run("look bob").contains("game mode CREATIVE\neffects: INVISIBILITY"));
        run("bob /gm 0");
        assertTrue(run("look bob").contains("game mode SURVIVAL\neffects:\n"));
        // The op is offered 1 to 4, while 0 is accepted but not offered; ann without permission
        // gets nothing.
        assertEquals("[1, 2, 3, 4]\n", run("tab bob /gm"));
        run("join ann");
        assertEquals("[]\n", run("tab ann /gm"));
    }

    @Test
    void vanishTogglesInvisibility() throws Exception {
        start();
        run("join bob", "perm bob eco.vanish");
        // Each /vanish flips the state: the first call adds invisibility and the second removes
        // it.
        assertEquals("[bob] You are invisible now.\n", run("bob /vanish"));
        assertTrue(run("look bob").contains("effects: INVISIBILITY"));
        assertEquals("[bob] You are no longer invisible.\n", run("bob /vanish"));
        assertTrue(run("look bob").contains("effects:\n"));
    }
}
