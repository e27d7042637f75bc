// Stand-in for a 1.16 CraftBukkit server, run from the console (see the README).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server, PluginManager {
    private final File folder;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, CraftPlayer> online = new HashMap<>();

    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        server.start(Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) server.dispatch(line);
        System.exit(0);
    }

    public void start(File... files) throws Exception {
        for (File file : files) {
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                PluginDescriptionFile description = new PluginDescriptionFile(in);
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
                plugin.init(description, new File(folder, "plugins/" + description.getName()));
                plugins.add(plugin);
            }
        }
        for (JavaPlugin plugin : plugins) plugin.onLoad();
        for (JavaPlugin plugin : plugins) plugin.setEnabled(true);
    }

    public void dispatch(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].startsWith("/")) command(getConsoleSender(), w, 0);
        else if (w[1].startsWith("/")) command(online.get(w[0]), w, 1);
        else act(w, w[0].equals("join") ? new CraftPlayer(w[1]) : online.get(w[1]));
    }

    private void act(String[] w, CraftPlayer player) {
        switch (w[0]) {
            case "join": online.put(w[1], player); callEvent(new PlayerJoinEvent(player)); break;
            case "quit": callEvent(new PlayerQuitEvent(player)); online.remove(w[1]); break;
            case "respawn": callEvent(new PlayerRespawnEvent(player)); out.println(w[1] + "'s inventory: " + player.items); break;
            case "hold": player.items.add(player.hand = item(w)); break;
            case "die":
                List<ItemStack> drops = new ArrayList<>(player.items);
                player.items.clear();
                player.hand = null;
                callEvent(new PlayerDeathEvent(player, drops));
                out.println("On the ground: " + drops);
                break;
            default: throw new IllegalArgumentException(w[0]);
        }
    }

    private static ItemStack item(String[] w) {
        ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
        if (w.length > 4) item.setDurability(Short.parseShort(w[4]));
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        for (int i = 5; i < w.length; i++) {
            if (w[i].equals("enchant")) meta.put("enchants", Collections.singletonMap(new Enchantment() { }, 1));
            else if (w[i].equals("flag")) meta.put("flags", EnumSet.of(ItemFlag.HIDE_ENCHANTS));
            else meta.put(w[i], w[i]);
        }
        return item;
    }

    private void command(CommandSender sender, String[] w, int at) {
        String label = w[at].substring(1);
        // Runs it in every plugin declaring the label and stays silent for unknown ones; Bukkit
        // runs one command and replies that it is unknown.
        for (JavaPlugin plugin : plugins) if (plugin.getCommand(label) != null) plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
    }

    /**
     * Handlers run in registration order and their exceptions propagate; Bukkit orders them by
     * priority, honours ignoreCancelled and logs handler errors.
     */
    public void callEvent(Event event) {
        // getMethods finds only public handlers; Bukkit also scans declared private ones.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) try {
                method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }

    /**
     * Ignores the plugin; Bukkit rejects registration for a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    public PluginManager getPluginManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return out::println; }

    class CraftPlayer implements Player, PlayerInventory {
        private final String name;
        private ItemStack hand;
        private final List<ItemStack> items = new ArrayList<>();

        CraftPlayer(String name) { this.name = name; }
        public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
        public String getDisplayName() { return name; }
        public PlayerInventory getInventory() { return this; }
        public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        public ItemStack getItemInHand() { return hand; }

        /**
         * Nothing ever overflows: the map is always empty, while Bukkit returns the stacks that
         * did not fit.
         */
        public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
            items.addAll(Arrays.asList(stacks));
            return new HashMap<>();
        }
    }
}
