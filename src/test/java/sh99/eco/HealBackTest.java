/*
 * Checks /heal and /back through their messages, the player state that look prints and the balance
 * left in the eco table, with default costs of 25 for healing and 50 for going back.
 */
package sh99.eco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /heal, and /back after a death.
 */
class HealBackTest extends ConsoleTest {
    @Test
    void healRestoresHealthForTheCosts() throws Exception {
        start();
        // 7.5 damage leaves 12.5 of 20 health.
        run("join bob", "perm bob eco.heal", "damage bob 7.5");
        assertTrue(run("look bob").contains("health 12.5"));
        assertEquals("[bob] 25.0 has been removed from your balance.\n[bob] You have been healed.\n", run("bob /heal"));
        assertTrue(run("look bob").contains("health 20.0, food 20"));
        assertEquals(1475.0, balance("bob"));
    }

    @Test
    void backReturnsToWhereThePlayerDied() throws Exception {
        start();
        // bob dies at 10 70 -3 and then moves away, so reaching that spot again can only come from
        // /back.
        run("join bob", "perm bob eco.back", "move bob 10 70 -3", "die bob", "move bob 1 2 3");
        assertTrue(run("look bob").contains("bob at 1.0 2.0 3.0, health 20.0"));
        assertEquals("[bob] 50.0 has been removed from your balance.\n[bob] You are back where you died.\n", run("bob /back"));
        assertTrue(run("look bob").contains("bob at 10.0 70.0 -3.0"));
        assertEquals(1450.0, balance("bob"));
    }

    @Test
    void backNeedsADeathMoneyAndTheSetting() throws Exception {
        start("cmd:\n  back:\n    costs: 1600.0\n  heal:\n    enabled: false");
        run("join bob", "op bob");
        // Before any death the location check refuses first, ahead of the money check.
        assertEquals("[bob] There is no place of death to go back to.\n", run("bob /back"));
        run("move bob 5 5 5", "die bob");
        // Costs of 1600 exceed the 1500 balance and heal is switched off, so nothing is charged
        // and bob stays where the death left him.
        assertEquals("[bob] You have not enough money.\n[bob] This command is disabled.\n", run("bob /back", "bob /heal"));
        assertTrue(run("look bob").contains("bob at 0.0 64.0 0.0"));
        assertEquals(1500.0, balance("bob"));
    }
}
