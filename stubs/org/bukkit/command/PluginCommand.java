// Stand-in for Bukkit's PluginCommand: runs its executor, shows the usage on false and reports a throw.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    /**
     * Skips the permission check and sends the usage unaltered; Bukkit checks permission and fills
     * <command> with the label.
     */
    public void execute(CommandSender sender, String[] args) {
        try {
            if (!executor.onCommand(sender, this, getName(), args)) sender.sendMessage(getUsage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    public List<String> tabComplete(CommandSender sender, String[] args) {
        return null == tabCompleter ? null : tabCompleter.onTabComplete(sender, this, getName(), args);
    }
}
