/*
 * Checks /clone and /item through the messages and through the inventory and hand that look
 * prints. Each player gets only the permission the command under test needs, or op.
 */
package sh99.eco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /clone and /item.
 */
class ItemTest extends ConsoleTest {
    @Test
    void cloneCopiesTheHeldStack() throws Exception {
        start();
        run("join bob", "perm bob eco.clone", "give bob GOMU_GOMU");
        assertEquals("[bob] Your item has been cloned.\n", run("bob /clone"));
        // Slots 0 and 1 match, name and lore included, so the copy kept the meta.
        assertTrue(run("look bob").contains("inventory:\n  0: MELON_SLICE x1, name GOMU GOMU, lore [GOMU_GOMU]\n  1: MELON_SLICE x1, name GOMU GOMU, lore [GOMU_GOMU]\n"));
    }

    @Test
    void itemInfoTellsWhatIsHeld() throws Exception {
        start();
        run("join bob", "perm bob eco.item.info", "give bob PISTOL");
        // Missing custom model data prints an empty value, and no enchantment lines follow.
        assertEquals("[bob] Material: IRON_HOE\n[bob] Amount: 1\n[bob] Name: PISTOL\n[bob] Custom model data: \n[bob] Lore: PISTOL\n", run("bob /item info"));
        // bob has only the info permission, so send is not offered.
        assertEquals("[info]\n", run("tab bob /item"));
    }

    @Test
    void itemSendMovesTheHeldStackToAnotherPlayer() throws Exception {
        start();
        run("join bob", "join ann", "perm bob eco.item.send", "give bob DIAMOND 3");
        assertEquals("[bob] Your item has been sent to ann.\n[ann] bob has sent you an item.\n", run("bob /item send ann"));
        // The sender's hand ends empty and the whole stack of 3 arrives.
        assertTrue(run("look bob").contains("hand: AIR"));
        assertTrue(run("look ann").contains("hand: DIAMOND x3"));
    }

    @Test
    void itemSendToAnUnknownPlayerKeepsTheStack() throws Exception {
        start();
        run("join bob", "op bob", "give bob DIAMOND 3");
        // eve never joined, so the lookup fails before the hand is touched.
        assertEquals("[bob] The player eve is not online.\n", run("bob /item send eve"));
        assertTrue(run("look bob").contains("hand: DIAMOND x3"));
    }
}
