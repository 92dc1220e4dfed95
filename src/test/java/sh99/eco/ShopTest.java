/*
 * Runs the shop through script lines given to run, where players join, are opped, receive items,
 * type commands, click, drag and press number keys, then checks chat output, the look dump of
 * hand, inventory and open view, balances and the shop table. Every test calls start() before
 * building its state. The balance checks imply each player starts with 1500.0.
 */
package sh99.eco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * Selling, buying and paging through the shop, and dragging over it.
 */
class ShopTest extends ConsoleTest {
    @Test
    void sellListsTheHeldStack() throws Exception {
        start();
        run("join ann", "op ann", "give ann DIAMOND 2");
        assertEquals("[ann] Your Item has been added to the shop.\n", run("ann /shop sell 100"));
        // Selling moves the whole held stack of 2 into one listing: the hand becomes AIR and the
        // listing shows one DIAMOND with Stock: 2.
        String look = run("ann /shop", "look ann");
        assertTrue(look.contains("hand: AIR"));
        assertTrue(look.contains("view: Shop\n  0: DIAMOND x1, name DIAMOND, model 0, lore [Price: 100.0, Stock: 2, "), look);
        assertTrue(look.contains(Server.uuidOf("ann") + ", Model: 0, , 1]"), look);
    }

    @Test
    void buyingPaysTheSellerAndTheLastUnitEndsTheListing() throws Exception {
        start();
        run("join ann", "op ann", "give ann DIAMOND 2", "ann /shop sell 100", "join bob", "op bob", "bob /shop");
        // Seller credit comes before buyer debit and the delivery notice; endsWith lets other
        // output come first.
        assertTrue(run("click bob 0").endsWith("[ann] 100.0 has been added to your balance.\n[bob] 100.0 has been removed from your balance.\n"
                + "[bob] The item has been stored to your inventory.\n"));
        String look = run("look bob");
        assertTrue(look.contains("inventory:\n  0: DIAMOND x1\nview: Shop\n  0: DIAMOND x1, name DIAMOND, model 0, lore [Price: 100.0, Stock: 1, "), look);
        run("click bob 0");
        assertTrue(run("look bob").contains("  1: DIAMOND x1\nview: Shop\n"));
        // Two buys at 100.0: bob 1500 - 200 = 1300, ann 1500 + 200 = 1700.
        assertEquals(1300.0, balance("bob"));
        assertEquals(1700.0, balance("ann"));
        assertEquals(0L, query("SELECT COUNT(*) FROM shop"));
    }

    @Test
    void aBuyerWithoutEnoughMoneyGetsNothing() throws Exception {
        start();
        run("join ann", "op ann", "give ann DIAMOND 2", "ann /shop sell 1501", "join bob", "op bob", "bob /shop");
        // 1501 is one above bob's 1500.0, so nothing moves and the stock stays 2.
        assertEquals("[bob] You have not enought money.\n", run("click bob 0"));
        assertTrue(run("look bob").contains("inventory:\nview: Shop\n  0: DIAMOND x1, name DIAMOND, model 0, lore [Price: 1501.0, Stock: 2, "));
        assertEquals(1500.0, balance("ann"));
    }

    @Test
    void aCustomItemIsBoughtAsThatItem() throws Exception {
        start();
        run("join ann", "op ann", "give ann RIFLE", "ann /shop sell 10", "join bob", "op bob", "bob /shop", "click bob 0");
        assertTrue(run("look bob").contains("inventory:\n  0: IRON_HOE x1, name RIFLE, lore [RIFLE]\n"));
    }

    @Test
    void pageTwoStartsWithListing55() throws Exception {
        start();
        run("join ann", "op ann");
        for (int price = 1; price <= 56; price++) run("give ann DIRT", "ann /shop sell " + price);
        String look = run("ann /shop 2", "look ann");
        // With 56 listings and prices descending, page 2 opening at price 2 means page 1 held the
        // other 54.
        assertTrue(look.contains("view: Shop\n  0: DIRT x1, name DIRT, model 0, lore [Price: 2.0, "), look);
        assertTrue(look.contains("  1: DIRT x1, name DIRT, model 0, lore [Price: 1.0, "), look);
    }

    @Test
    void draggingOverTheShopIsCancelled() throws Exception {
        start();
        run("join bob", "op bob", "bob /shop", "give bob DIRT", "drag bob 3");
        // The cancelled drag leaves the DIRT in bob's hand, which is inventory slot 0.
        assertTrue(run("look bob").contains("hand: DIRT x1\ninventory:\n  0: DIRT x1\nview: Shop\n"));
    }

    @Test
    void aNumberKeyOrAClickOnAnEmptySlotMovesNothing() throws Exception {
        start();
        run("join ann", "op ann", "give ann DIAMOND 2", "ann /shop sell 100", "join bob", "op bob", "bob /shop", "key bob 0");
        // A number key on the listing's slot buys nothing; bob's hand and inventory stay empty.
        assertTrue(run("look bob").contains("hand: AIR x0\ninventory:\nview: Shop\n  0: DIAMOND x1, name DIAMOND, "));
        run("give bob DIRT", "click bob 5", "bob /shop");
        assertTrue(run("look bob").contains("hand: DIRT x1\ninventory:\n  0: DIRT x1\nview: Shop\n  0: DIAMOND x1, name DIAMOND, "));
    }
}
