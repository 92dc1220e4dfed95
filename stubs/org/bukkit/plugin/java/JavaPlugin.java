// Stand-in for Bukkit's JavaPlugin: a plug-in with a name, a folder under plugins/, its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the server before it enables the plug-in. */
    public void init(Server server, String name, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    private File getConfigFile() {
        return new File(server.getFolder(), "plugins/" + name + "/config.yml");
    }

    @Override
    public FileConfiguration getConfig() {
        // Unlike Bukkit, no defaults from a config.yml packed with the plug-in are attached.
        if (null == config) {
            config = new FileConfiguration();
            try {
                config.load(getConfigFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(getConfigFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
