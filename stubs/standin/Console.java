// The stand-in server's console (the start): loads plugin.yml, enables the plug-in, then reads one line a
// step from standard input until "stop", as ../shared/jobs.md describes.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import sh99.catchable_entity.Item.Catchables;
import sh99.devilfruits.Item.Fruit.Fruits;
import sh99.shootable.Item.Ammo.Bullets;
import sh99.shootable.Item.Guns;

public class Console {
    public final Server server;
    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Console(File folder, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(folder, out);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
        console.start();
        // Ticks run on this separate thread about every 50 ms, while handle runs lines on the main
        // thread, so plug-in code can run from both at once, unlike Bukkit, where ticks and
        // commands share the main thread.
        Thread ticker = new Thread(() -> {
            while (true) {
                console.server.tick();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); null != line && !line.trim().equals("stop"); line = in.readLine()) console.handle(line);
        console.stop();
    }

    /** Enables the plain plug-in Devilfruits, then the plug-in that plugin.yml describes. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        enable(new JavaPlugin() {
        }, "Devilfruits", Map.of());
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        Map<String, PluginCommand> own = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> own.put(name, new PluginCommand(name, String.valueOf(command.get("usage")))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        enable(plugin, (String) description.get("name"), own);
    }

    private void enable(JavaPlugin plugin, String name, Map<String, PluginCommand> own) {
        plugin.init(server, name, own);
        commands.putAll(own);
        plugins.add(plugin);
        server.getPluginManager().addPlugin(plugin);
        plugin.onEnable();
    }

    public void stop() {
        // Plug-ins are disabled in the order they were enabled, unlike Bukkit, which disables them
        // in reverse order.
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** Runs one console line; what it prints goes to the console's output. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length > 1 && words[1].startsWith("/")) {
                command(words[1]).execute(online(words[0]), Arrays.copyOfRange(words, 2, words.length));
                return;
            }
            switch (words[0]) {
                case "join" -> server.join(words[1]);
                case "quit" -> server.player(words[1]).quit();
                case "op" -> server.player(words[1]).setOp(true);
                case "perm" -> server.player(words[1]).addPermission(words[2]);
                case "tab" -> out.println(command(words[2]).tabComplete(online(words[1]), words.length > 3 ? Arrays.copyOfRange(words, 3, words.length) : new String[] {""}));
                case "give" -> online(words[1]).getInventory().setItemInMainHand(item(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
                case "break" -> call(new BlockBreakEvent(online(words[1])));
                case "move" -> online(words[1]).teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "damage" -> online(words[1]).damage(Double.parseDouble(words[2]));
                case "die" -> {
                    call(new PlayerDeathEvent(online(words[1])));
                    online(words[1]).respawn();
                }
                case "click" -> click(online(words[1]), Integer.parseInt(words[2]), ClickType.LEFT);
                case "key" -> click(online(words[1]), Integer.parseInt(words[2]), ClickType.NUMBER_KEY);
                case "drag" -> drag(online(words[1]), Integer.parseInt(words[2]));
                case "look" -> out.println(online(words[1]).describe());
                case "" -> {
                }
                default -> out.println("Unknown line: " + line);
            }
        } catch (Exception e) {
            out.println("Could not run \"" + line + "\": " + e);
        }
    }

    private StandInPlayer online(String name) {
        if (null == server.getPlayer(name)) throw new IllegalArgumentException(name + " is not online");
        return server.player(name);
    }

    private PluginCommand command(String word) {
        PluginCommand command = commands.get(word.substring(1));
        if (null == command) throw new IllegalArgumentException("unknown command " + word);
        return command;
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private static Inventory view(StandInPlayer player) {
        if (null == player.getOpenInventory()) throw new IllegalArgumentException(player.getName() + " has no view open");
        return player.getOpenInventory();
    }

    /**
     * Not cancelled, a left click takes the slot's stack into the player's inventory, or puts the held stack on an
     * empty slot; the number key 1 swaps the slot's stack with the held one.
     */
    private void click(StandInPlayer player, int slot, ClickType click) {
        Inventory view = view(player);
        ItemStack itemStack = view.getItem(slot);
        if (!call(new InventoryClickEvent(player, view, slot, click))) return;
        if (ClickType.LEFT == click && null != itemStack) {
            view.setItem(slot, null);
            player.getInventory().addItem(itemStack);
            return;
        }
        view.setItem(slot, player.getInventory().getItem(0));
        player.getInventory().setItemInMainHand(itemStack);
    }

    /** The held stack dragged over a slot; not cancelled, it lands there. */
    private void drag(StandInPlayer player, int slot) {
        Inventory view = view(player);
        if (!call(new InventoryDragEvent(view))) return;
        view.setItem(slot, player.getInventory().getItemInMainHand());
        player.getInventory().setItemInMainHand(null);
    }

    /** A material, or the id of a stand-in custom item. */
    private static ItemStack item(String id, int amount) {
        Material material = Material.getMaterial(id);
        if (null != material) return new ItemStack(material, amount);
        for (Guns gun : Guns.values()) if (gun.name().equals(id)) return gun.getShootable().create();
        for (Bullets bullet : Bullets.values()) if (bullet.name().equals(id)) return bullet.getBullet().create();
        for (Fruits fruit : Fruits.values()) if (fruit.name().equals(id)) return fruit.getFruit().create();
        for (Catchables catchable : Catchables.values()) if (catchable.name().equals(id)) return catchable.getCatchable().create();
        throw new IllegalArgumentException("no material or custom item " + id);
    }

    static String describe(Inventory inventory) {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (null != inventory.getItem(slot)) text.append("\n  " + slot + ": " + describe(inventory.getItem(slot)));
        }
        return text.toString();
    }

    static String describe(ItemStack itemStack) {
        StringBuilder text = new StringBuilder(itemStack.getType() + " x" + itemStack.getAmount());
        ItemMeta meta = itemStack.getItemMeta();
        if (null != meta) {
            if (meta.hasDisplayName()) text.append(", name " + meta.getDisplayName());
            if (meta.hasCustomModelData()) text.append(", model " + meta.getCustomModelData());
            if (null != meta.getLore()) text.append(", lore " + meta.getLore());
        }
        for (Map.Entry<Enchantment, Integer> entry : itemStack.getEnchantments().entrySet()) text.append(", " + entry.getKey().getName() + " " + entry.getValue());
        return ChatColor.stripColor(text.toString());
    }
}
