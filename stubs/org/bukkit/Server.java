// Stand-in for Bukkit's Server: its folder, plug-ins, players and scheduler, run by the console in standin.Console.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

import standin.StandInPlayer;

public class Server {
    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, StandInPlayer> players = new ConcurrentHashMap<>();
    private final Set<String> played = ConcurrentHashMap.newKeySet();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    /** Works in that folder: plugins/ and players.txt, the names of all who ever joined. */
    public Server(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        folder.mkdirs();
        if (getPlayedFile().exists()) played.addAll(Files.readAllLines(getPlayedFile().toPath()));
    }

    private File getPlayedFile() {
        return new File(folder, "players.txt");
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** An offline-mode server's UUID for a name. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The player of that name, online or not. */
    public StandInPlayer player(String name) {
        return players.computeIfAbsent(name, known -> new StandInPlayer(known, uuidOf(known), out));
    }

    public Player getPlayer(String name) {
        StandInPlayer player = players.get(name);
        return null != player && player.isOnline() ? player : null;
    }

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (StandInPlayer player : players.values()) {
            if (player.isOnline()) online.add(player);
        }
        return online;
    }

    /** Who has joined with that UUID; a UUID nobody joined with gives a player with no name. */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (String name : played) {
            if (uuidOf(name).equals(uuid)) return player(name);
        }
        return new StandInPlayer(null, uuid, out);
    }

    public void join(String name) throws IOException {
        StandInPlayer player = player(name);
        player.join(played.contains(name));
        if (played.add(name)) Files.write(getPlayedFile().toPath(), played);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + delay, period));
    }

    /** One tick: effects wear off and the tasks that are due run. */
    public void tick() {
        currentTick++;
        for (StandInPlayer player : players.values()) player.tick();
        for (Task task : tasks) {
            if (task.next > currentTick) continue;
            task.next += task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
