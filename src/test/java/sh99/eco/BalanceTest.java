/*
 * Checks balance changes against the rows in the eco table and against the messages players see.
 * Each test starts a new server with empty tables, and the first join's beginner amount of 1500 is
 * the base for every expected balance.
 */
package sh99.eco;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * /money, the beginner amount, block-break earnings and payday.
 */
class BalanceTest extends ConsoleTest {
    @Test
    void moneyShowsWhatAddAndRemoveChanged() throws Exception {
        // 1500 + 10.5 - 0.25 = 1510.25, printed with the currency name.
        start();
        run("join bob", "op bob");
        assertEquals("[bob] 10.5 has been added to your balance.\n[bob] 0.25 has been removed from your balance.\n[bob] 1510.25 Berry\n",
                run("bob /money add 10.5", "bob /money remove 0.25", "bob /money"));
    }

    @Test
    void addWithoutAmountOrPermissionChangesNothing() throws Exception {
        start();
        // bob may show and remove but not add, so add is refused and the bare remove only reports
        // the missing amount, leaving 1500.
        run("join bob", "perm bob eco.balance.show", "perm bob eco.balance.remove");
        assertEquals("[bob] You are not able to perform this command.\n[bob] This command needs at least 2 parameter to be performed.\n[bob] 1500.0 Berry\n",
                run("bob /money add 5", "bob /money remove", "bob /money"));
    }

    @Test
    void tabCompletionOffersWhatThePlayerMayUse() throws Exception {
        start();
        run("join op", "op op", "join adder", "perm adder eco.balance.add", "join plain");
        assertEquals("[add, remove]\n[add]\n[]\n", run("tab op /money", "tab adder /money", "tab plain /money"));
    }

    @Test
    void onlyTheFirstJoinGivesTheBeginnerAmount() throws Exception {
        start();
        assertEquals("[bob] You got 1500.0 Berry for your start in One Piece Minecraft.\n[bob] 1500.0 has been added to your balance.\n", run("join bob"));
        // The rejoin prints nothing and the row keeps 1500, so the beginner amount is paid once.
        assertEquals("", run("quit bob", "join bob"));
        assertEquals(1500.0, balance("bob"));
    }

    @Test
    void breakingABlockEarnsSilently() throws Exception {
        start("earning:\n  block:\n    break: 2.5");
        run("join bob");
        // Breaking a block earns 2.5 with no message: 1500 + 2.5 = 1502.5.
        assertEquals("", run("break bob"));
        assertEquals(1502.5, balance("bob"));
    }

    @Test
    void paydayPaysOnlinePlayersEveryDelay() throws Exception {
        start("payday:\n  delay: 1\n  amount: 20.0");
        run("join bob", "join ann", "quit ann");
        // Ticks 1 to 1199 pay nothing; the 1200th, for a delay of 1, pays 20 to bob only, since
        // ann has left.
        for (int tick = 1; tick < 1200; tick++) console.server.tick();
        assertEquals(1500.0, balance("bob"));
        console.server.tick();
        assertEquals(1520.0, balance("bob"));
        assertEquals(1500.0, balance("ann"));
    }
}
