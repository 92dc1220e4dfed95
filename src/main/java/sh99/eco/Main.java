/*
 * Bootstraps the economy plugin. On enable it loads the configuration with defaults, creates the
 * eco and shop tables, and then builds one EcoManager and one ShopManager, which it wires into
 * command executors, event listeners and a repeating payday task. The static getConfiguration
 * looks the plugin up by the name Eco, so the other static helpers work from any class without a
 * plugin reference. Each manager helper opens its own database connection from the server.mysql
 * settings.
 */
package sh99.eco;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import sh99.eco.Command.BackCommand;
import sh99.eco.Command.CloneCommand;
import sh99.eco.Command.GamemodeCommand;
import sh99.eco.Command.HealCommand;
import sh99.eco.Command.ItemCommand;
import sh99.eco.Command.MoneyCommand;
import sh99.eco.Command.ShopCommand;
import sh99.eco.Command.VanishCommand;
import sh99.eco.Connection.EcoConnection;
import sh99.eco.Handler.EcoHandler;
import sh99.eco.Handler.ShopHandler;
import sh99.eco.Listener.EarnMoneyListener;
import sh99.eco.Listener.EcoCreateJoinListener;
import sh99.eco.Listener.PlayerDeathListener;
import sh99.eco.Listener.ShopListener;
import sh99.eco.Manager.EcoManager;
import sh99.eco.Manager.ShopManager;
import sh99.eco.Task.PaydayTask;
import sh99.persist.handler.SqlHandler;

public class Main extends JavaPlugin {
    /**
     * Permission constants.
     */
    public static final String PERMISSION_ECO_SHOW_MONEY = "eco.balance.show";
    public static final String PERMISSION_ECO_ADD_MONEY = "eco.balance.add";
    public static final String PERMISSION_ECO_REMOVE_MONEY = "eco.balance.remove";
    public static final String PERMISSION_SHOP_OPEN = "eco.shop.open";
    public static final String PERMISSION_SHOP_SELL = "eco.shop.sell";
    public static final String PERMISSION_SHOP_BUY = "eco.shop.buy";
    public static final String PERMISSION_VANISH = "eco.vanish";
    public static final String PERMISSION_HEAL = "eco.heal";
    public static final String PERMISSION_BACK = "eco.back";
    public static final String PERMISSION_CLONE = "eco.clone";
    /**
     * Levels 0 to 4 of the gm command each check one of these, and operators pass every one of
     * those checks regardless.
     */
    public static final String PERMISSION_GM_0 = "eco.gm.zero";
    public static final String PERMISSION_GM_1 = "eco.gm.one";
    public static final String PERMISSION_GM_2 = "eco.gm.two";
    public static final String PERMISSION_GM_3 = "eco.gm.three";
    public static final String PERMISSION_GM_4 = "eco.gm.four";
    public static final String PERMISSION_ITEM_INFO = "eco.item.info";
    public static final String PERMISSION_ITEM_SEND = "eco.item.send";

    @Override
    public void onEnable () {
        // A null config means no plugin named Eco is registered, and enable then stops before any
        // table, command or listener is set up.
        FileConfiguration config = getConfiguration();
        if (null == config) return;

        // Table creation runs before the managers are built, on a connection of its own.
        initDatabase();

        // Each helper opens a separate connection, and either may return null on failure; that
        // null is passed on as it is to the commands and listeners below.
        EcoManager ecoManager = getEcoManager();
        ShopManager shopManager = getShopManager();

        getCommand("money").setExecutor(new MoneyCommand(ecoManager));
        getCommand("money").setTabCompleter(new MoneyCommand(ecoManager));
        getCommand("back").setExecutor(new BackCommand(this, ecoManager));
        getCommand("heal").setExecutor(new HealCommand(ecoManager));
        getCommand("clone").setExecutor(new CloneCommand());
        getCommand("item").setExecutor(new ItemCommand());
        getCommand("item").setTabCompleter(new ItemCommand());
        getCommand("gm").setExecutor(new GamemodeCommand());
        getCommand("gm").setTabCompleter(new GamemodeCommand());
        getCommand("vanish").setExecutor(new VanishCommand());
        getCommand("shop").setExecutor(new ShopCommand(shopManager));

        getServer().getPluginManager().registerEvents(new EcoCreateJoinListener(ecoManager), this);
        getServer().getPluginManager().registerEvents(new EarnMoneyListener(ecoManager), this);
        getServer().getPluginManager().registerEvents(new ShopListener(shopManager, ecoManager), this);
        getServer().getPluginManager().registerEvents(new PlayerDeathListener(this), this);

        // A new PaydayTask is built on each run and reads payday.amount and currency from the
        // captured config object at that moment.
        new BukkitRunnable() {
            @Override
            public void run () {
                new PaydayTask(ecoManager, config.getDouble("payday.amount"), config.getString("currency")).onPayday();
            }
        }.runTaskTimerAsynchronously(this, 60 * 20 * config.getInt("payday.delay"), 60 * 20 * config.getInt("payday.delay"));
    }

    @Override
    public void onDisable () {
    }

    /**
     * Builds a fresh EcoManager on a new connection on every call; any listed exception is printed
     * and becomes null, as does a missing configuration.
     */
    public static EcoManager getEcoManager () {
        try {
            FileConfiguration config = getConfiguration();
            if (null == config) return null;
            return new EcoManager(new EcoHandler(new EcoConnection(config.getString("server.mysql.host"), config.getString("server.mysql.database"),
                    config.getString("server.mysql.user"), config.getString("server.mysql.password"))));
        } catch (SQLException | ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same pattern as getEcoManager but wraps the connection in a ShopHandler, so each
     * call opens another connection.
     */
    public static ShopManager getShopManager () {
        try {
            FileConfiguration config = getConfiguration();
            if (null == config) return null;
            return new ShopManager(new ShopHandler(new EcoConnection(config.getString("server.mysql.host"), config.getString("server.mysql.database"),
                    config.getString("server.mysql.user"), config.getString("server.mysql.password"))));
        } catch (SQLException | ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks the plugin up by its registered name rather than holding a reference, and returns null
     * if no plugin called Eco is loaded.
     */
    public static Plugin getEcoPlugin () {
        return Bukkit.getPluginManager().getPlugin("Eco");
    }

    /**
     * Fills in every missing setting and returns the live config object. The first save writes the
     * current config to its file, and the last save stores the defaults added here. A key keeps
     * its value whenever getString finds one, so only absent keys get a default. Every call writes
     * the file twice.
     */
    public static FileConfiguration getConfiguration () {
        Plugin eco = Bukkit.getPluginManager().getPlugin("Eco");
        if (null == eco) return null;
        eco.saveConfig();

        FileConfiguration config = eco.getConfig();
        if (null == config.getString("server.title")) config.set("server.title", "One Piece Minecraft");
        if (null == config.getString("server.mysql.host")) config.set("server.mysql.host", "localhost");
        if (null == config.getString("server.mysql.database")) config.set("server.mysql.database", "mc_citybuild");
        if (null == config.getString("server.mysql.user")) config.set("server.mysql.user", "root");
        if (null == config.getString("server.mysql.password")) config.set("server.mysql.password", "changeme");
        if (null == config.getString("currency")) config.set("currency", "Berry");
        // Numeric settings are also tested with getString, which serves here only as a presence
        // check.
        if (null == config.getString("earning.block.break")) config.set("earning.block.break", 0.01);
        if (null == config.getString("payday.amount")) config.set("payday.amount", 150.0);
        // The timer in onEnable counts payday.delay in minutes.
        if (null == config.getString("payday.delay")) config.set("payday.delay", 5);
        if (null == config.getString("beginner.amount")) config.set("beginner.amount", 1500.0);
        if (null == config.getString("cmd.back.enabled")) config.set("cmd.back.enabled", true);
        if (null == config.getString("cmd.back.costs")) config.set("cmd.back.costs", 50.0);
        if (null == config.getString("cmd.heal.enabled")) config.set("cmd.heal.enabled", true);
        if (null == config.getString("cmd.heal.costs")) config.set("cmd.heal.costs", 25.0);
        eco.saveConfig();

        return config;
    }

    /**
     * Creates both tables only if they are absent, so existing rows and columns are never altered.
     * Any of the listed exceptions ends table creation with its stack trace, and onEnable still goes
     * on to register commands.
     */
    private void initDatabase () {
        try {
            FileConfiguration config = getConfiguration();
            if (null == config) return;
            EcoConnection connection = new EcoConnection(config.getString("server.mysql.host"), config.getString("server.mysql.database"),
                    config.getString("server.mysql.user"), config.getString("server.mysql.password"));
            SqlHandler sqlHandler = new SqlHandler(connection);

            // The unique key on player allows at most one balance row per player, and money keeps
            // two decimals, the same precision the money command displays.
            String query = "CREATE TABLE IF NOT EXISTS eco(" +
                    "id INT(32) AUTO_INCREMENT," +
                    "player VARCHAR(255) NOT NULL," +
                    "money DECIMAL(13,2) NOT NULL," +
                    "UNIQUE KEY(player)," +
                    "PRIMARY KEY (id)" +
                    ") ENGINE=INNODB;";
            Statement statement = sqlHandler.getCon().createStatement();
            statement.executeUpdate(query);
            statement.close();

            // Shop rows have no unique key besides id, so a player can hold many entries;
            // enchantments, customModelData and customItemUuid are the only nullable data columns.
            query = "CREATE TABLE IF NOT EXISTS shop(" +
                    "id INT(32) AUTO_INCREMENT," +
                    "name VARCHAR(100) NOT NULL," +
                    "uuid VARCHAR(255) NOT NULL," +
                    "price DECIMAL(13,2) NOT NULL," +
                    "material VARCHAR(50) NOT NULL," +
                    "player VARCHAR(255) NOT NULL," +
                    "amount INT(3) NOT NULL," +
                    "enchantments VARCHAR(255)," +
                    "customModelData INT(3)," +
                    "customItemUuid VARCHAR(255)," +
                    "PRIMARY KEY (id)" +
                    ") ENGINE=INNODB;";
            statement = sqlHandler.getCon().createStatement();
            statement.executeUpdate(query);
            statement.close();
            // This closes only the connection used for table creation, since the managers are
            // built on connections of their own.
            sqlHandler.getCon().close();
        } catch (SQLException | InvocationTargetException | NoSuchMethodException | InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
