/** The host launcher, game side: stands in for the game's own start and input handling (loaded by the game class loader). */
package host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.fabric.impl.Loopback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_161;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.puffish.skillsmod.client.SkillsClientMod;

/**
 * One game: runs the mod's entrypoints, starts the server (and the client unless dedicated), lets the player join,
 * then does one action per line ({@link #apply}) and reports what players received and what the client shows.
 */
public class Game implements Function<String, String> {
    /** Vanilla content classes whose static fields fill the registries. */
    private static final String[] VANILLA = {"class_7923", "class_1802", "class_2246", "class_1299", "class_1294", "class_5134",
            "class_3417", "class_3468", "class_2398", "class_1887"};
    /** Other mods' stand-in classes that register their content at class init. */
    private static final String[] OTHER_MODS = {"wraith.fwaystones.registry.BlockRegistry", "net.wizards.WizardsMod",
            "net.elemental_wizards_rpg.ElementalWizardsMod", "net.archers.ArchersMod", "net.rogues.RoguesMod"};

    private final String mainName;
    private final boolean dedicated;
    private MinecraftServer server;
    private class_310 client;
    /**
     * The player that actions act for; 'as' swaps it for one nested action and restores it in a
     * finally block, even when that action throws.
     */
    private String actor;
    /**
     * Per player UUID, how many of that player's messages news has already reported.
     */
    private final Map<UUID, Integer> seen = new HashMap<>();
    /**
     * Compared by identity, so a new screen of the same class is still reported as a change.
     */
    private Object shownScreen;
    private final StringBuilder out = new StringBuilder();

    @SuppressWarnings("unchecked")
    public Game(Map<String, Object> options) throws ReflectiveOperationException {
        String mode = (String) options.get("mode");
        Map<String, List<String>> entrypoints = (Map<String, List<String>>) options.get("entrypoints");
        Path config = Path.of((String) options.get("config"));
        mainName = actor = (String) options.get("name");
        dedicated = mode.equals("server");
        FabricLoader.setConfigDir(config);
        FabricLoader.setEnvironmentType(dedicated ? EnvType.SERVER : EnvType.CLIENT);
        for (String name : VANILLA) {
            try {
                Class.forName("net.minecraft." + name, true, Game.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // not every vanilla content class has a stand-in
            }
        }
        // Other mods present register their own content when they start (Fabric Waystones: its waystones; the spell mods: their books).
        for (String name : OTHER_MODS) Class.forName(name, true, Game.class.getClassLoader());
        // Data generation returns before any server starts, so server stays null and apply then
        // only handles @stop or says there is no game.
        if (mode.equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (String name : entrypoints.getOrDefault("fabric-datagen", List.of())) {
                log("fabric-datagen entrypoint " + name);
                ((DataGeneratorEntrypoint) make(name)).onInitializeDataGenerator(generator);
            }
            log("data generator done: " + generator.packs.size() + " pack(s)");
            return;
        }
        if (!dedicated) client = new class_310();
        for (String name : entrypoints.getOrDefault("main", List.of())) {
            log("main entrypoint " + name);
            ((ModInitializer) make(name)).onInitialize();
        }
        if (dedicated) {
            for (String name : entrypoints.getOrDefault("server", List.of())) {
                log("server entrypoint " + name);
                ((DedicatedServerModInitializer) make(name)).onInitializeServer();
            }
        } else {
            for (String name : entrypoints.getOrDefault("client", List.of())) {
                log("client entrypoint " + name);
                ((ClientModInitializer) make(name)).onInitializeClient();
            }
            SkillsClientMod.getInstance();
        }
        Path runDir = config.toAbsolutePath().getParent();
        log("starting the " + (dedicated ? "dedicated" : "integrated") + " server in " + runDir);
        server = MinecraftServer.start(runDir, dedicated);
        UUID uuid = UUID.fromString((String) options.get("uuid"));
        // Only the integrated server's host is made operator here; on a dedicated server this code
        // grants the joining player no level.
        if (!dedicated) server.method_3760().opLevels.put(uuid, 4);
        log(mainName + " (" + uuid + ") joins" + (dedicated ? "" : " as operator (level 4)"));
        class_3222 player = server.join(mainName, uuid);
        if (client != null && client.field_1724 == null) client.attach(player);
        tick(1);
        log("started");
        System.out.print(news());
    }

    private static Object make(String className) throws ReflectiveOperationException {
        return Class.forName(className, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private static void log(String line) {
        System.out.println("[host] " + line);
    }

    @Override
    public String apply(String line) {
        out.setLength(0);
        try {
            if (line.equals("@stop")) {
                if (server != null) server.stop();
                say("stopped");
            } else if (server == null) {
                say("the data generator ran; there is no game to play");
            } else {
                handle(line.strip());
                Loopback.flush();
            }
        } catch (Throwable t) {
            StackTraceElement[] trace = t.getStackTrace();
            String where = trace.length == 0 ? "" : trace[0].getClassName();
            // An error whose top frame is in host or java code is an input mistake and gets one
            // line; others come from mod code and get up to eight frames, stopping at the first
            // host frame.
            if (where.startsWith("host.") || where.startsWith("java.")) {
                say("error: " + (t.getMessage() != null ? t.getMessage() : t.toString()) + " ('help' lists the actions)");
            } else {
                say("error: " + t);
                for (int i = 0; i < Math.min(8, trace.length) && !trace[i].getClassName().startsWith("host."); i++) say("  at " + trace[i]);
            }
        }
        if (server != null) out.append(news());
        return out.toString().stripTrailing();
    }

    private void say(String text) {
        out.append(text).append('\n');
    }

    /** Messages players received since the last call, and a change of the client's screen. */
    private String news() {
        StringBuilder sb = new StringBuilder();
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) {
            List<String> messages = p.messages;
            // Starts at the count already reported, clamped to the list size; e.g. seen 5 with 3
            // messages starts at 3, prints nothing and stores 3.
            for (int i = Math.min(seen.getOrDefault(p.method_5667(), 0), messages.size()); i < messages.size(); i++) {
                String message = messages.get(i).replaceAll("\u00a7.?", "");
                // cut is just past the first '] ' (or 1 when there is none), and each line of a
                // multi-line message repeats that prefix: "[chat] a\nb" gives "[chat] a" and
                // "[chat] b" after the player's name.
                int cut = message.indexOf("] ") + 2;
                for (String part : message.substring(cut).split("\n", -1)) {
                    sb.append((p.method_5820() + " " + message.substring(0, cut) + part).stripTrailing()).append('\n');
                }
            }
            seen.put(p.method_5667(), messages.size());
        }
        if (client != null && client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            sb.append(shownScreen == null ? "[screen] closed" : "[screen] " + screenName()).append('\n');
        }
        return sb.toString();
    }

    private String screenName() {
        return client.field_1755.getClass().getSimpleName() + ": " + client.field_1755.field_22785.getString().replaceAll("\u00a7.?", "");
    }

    private void handle(String line) {
        String[] w = line.split("\\s+");
        // Everything after the first space, stripped; 'as' cuts the name off it again to get the
        // nested action.
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "";
        if (line.startsWith("/")) {
            server.executeCommand(server.playerSource(player()), line);
            return;
        }
        switch (w[0]) {
            case "console" -> server.executeCommand(server.consoleSource(), rest);
            case "as" -> {
                String previous = actor;
                actor = w[1];
                try {
                    handle(rest.substring(w[1].length()).strip());
                } finally {
                    actor = previous;
                }
            }
            case "op" -> {
                server.setOp(player(), Integer.parseInt(w[1]));
                say(actor + " has permission level " + w[1]);
            }
            case "key" -> {
                client().pressKey(keyCode(w[1]));
                client.tick();
            }
            case "screen" -> describeScreen();
            case "click" -> click(rest);
            case "clickat" -> {
                screen();
                var screen = client.field_1755;
                // The mouse moves to where it clicks (so 'screen' then shows what is hovered there).
                client.mouseX = (int) Double.parseDouble(w[1]);
                client.mouseY = (int) Double.parseDouble(w[2]);
                boolean handled = screen.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
                screen.method_25406(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
                say("click at " + w[1] + " " + w[2] + (handled ? "" : " (nothing there)"));
            }
            case "type" -> type(rest);
            case "esc" -> client().pressKey(256);
            case "scroll" -> {
                screen();
                client.field_1755.method_25401(class_310.WIDTH / 2.0, class_310.HEIGHT / 2.0, Double.parseDouble(w[1]));
            }
            case "give" -> give(w);
            case "hold" -> {
                int slot = Integer.parseInt(w[1]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
                player().method_31548().field_7545 = slot;
                say(actor + " holds " + player().method_6047());
            }
            case "nbt" -> {
                class_2487 nbt = player().method_6047().method_7948();
                if (w[2].matches("-?\\d+")) nbt.method_10569(w[1], Integer.parseInt(w[2]));
                else nbt.method_10582(w[1], rest.substring(w[1].length()).strip());
                say("held stack nbt: " + nbt);
            }
            case "clear" -> {
                class_1661 inv = player().method_31548();
                for (List<class_1799> part : List.of(inv.field_7547, inv.field_7548, inv.field_7544)) {
                    for (int i = 0; i < part.size(); i++) part.set(i, class_1799.field_8037);
                }
                say(actor + "'s inventory is empty");
            }
            case "inv" -> inventory();
            case "tooltip" -> {
                class_1799 held = player().method_6047();
                for (class_2561 text : held.method_7950(client != null && client.field_1724 != null ? client.field_1724 : player(),
                        class_1836.class_1837.field_41070)) {
                    say("[tooltip] " + text.getString());
                }
            }
            case "use" -> use(w);
            case "release" -> {
                player().method_6075();
                say(actor + " released the item");
            }
            case "sneak" -> player().method_5660(w[1].equals("on"));
            case "place" -> {
                class_2338 pos = pos(w, 1);
                // Against the block below; over air (the world has no ground) the air block itself is clicked, which it replaces.
                class_2338 below = pos.method_10074();
                say(actor + " places: " + result(interactBlock(world().method_8320(below).method_26215() ? pos : below)));
                say("block at " + pos + ": " + world().method_8320(pos));
            }
            case "break" -> {
                class_2338 pos = pos(w, 1);
                say(player().field_13974.mine(pos) ? "broke the block at " + pos : "the block at " + pos + " did not break");
            }
            case "setblock" -> {
                class_2960 id = new class_2960(w[4]);
                if (!class_7923.field_41175.method_10250(id)) throw new IllegalArgumentException("unknown block " + id);
                world().method_8652(pos(w, 1), class_7923.field_41175.method_10223(id).method_9564(), 3);
                say("block at " + pos(w, 1) + ": " + world().method_8320(pos(w, 1)));
            }
            case "block" -> {
                class_2338 pos = pos(w, 1);
                class_2586 be = world().method_8321(pos);
                say("block at " + pos + ": " + world().method_8320(pos) + (be == null ? "" : " " + be.method_38244()));
            }
            case "spawn" -> spawn(w);
            case "attack" -> {
                class_1297 target = entity(w[1]);
                say(actor + " attacks " + target.method_5628() + ": " + result(player().field_13974.attack(target)));
                say(describe(target));
            }
            case "entities" -> {
                for (class_1297 e : new ArrayList<>(world().entities)) say(describe(e));
            }
            case "offers" -> {
                if (!(entity(w[1]) instanceof net.minecraft.class_3989 trader)) throw new IllegalArgumentException(w[1] + " is not a trader");
                int n = 0;
                for (var offer : trader.method_8264()) say("offer " + n++ + ": " + offer.method_8246() + " -> " + offer.method_8250());
                if (n == 0) say("no offers");
            }
            case "effect" -> {
                class_2960 id = new class_2960(w[1]);
                if (!class_7923.field_41174.method_10250(id)) throw new IllegalArgumentException("unknown effect " + id);
                // Seconds become game ticks at 20 per second; e.g. 'effect minecraft:speed 5 1'
                // gives 100 ticks at amplifier 1.
                int seconds = w.length > 2 ? Integer.parseInt(w[2]) : 30;
                int amplifier = w.length > 3 ? Integer.parseInt(w[3]) : 0;
                player().method_6092(new class_1293(class_7923.field_41174.method_10223(id), seconds * 20, amplifier));
                say(actor + " effects: " + player().method_6026());
            }
            case "advancement" -> {
                class_161 advancement = server.method_3851().method_12896(new class_2960(w[1]));
                if (advancement == null) throw new IllegalArgumentException("unknown advancement " + w[1]);
                int granted = 0;
                for (String criterion : advancement.method_682().keySet()) {
                    if (player().method_14236().method_12878(advancement, criterion)) granted++;
                }
                say("granted " + granted + " criteria of " + w[1] + " to " + actor);
            }
            case "health" -> say(actor + " health " + player().method_6032() + "/" + player().method_6063());
            case "sounds" -> {
                for (String sound : client().field_1687.sounds) say("[sound] " + sound.substring(0, sound.indexOf('@')));
                client.field_1687.sounds.clear();
            }
            case "name" -> say(actor + " display name: " + player().method_5476().getString());
            case "equip" -> {
                class_1304 slot = slot(w[1]);
                class_1799 stack = stack(w[2], 1);
                if (!player().method_18397(stack)) say(actor + " cannot equip " + stack);
                else player().method_5673(slot, stack);
                say(actor + " " + w[1] + ": " + player().method_6118(slot));
            }
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                tick(n);
                say("ticked " + n);
            }
            case "join" -> {
                // Without a UUID, the offline-mode UUID is derived from "OfflinePlayer:" plus the
                // name; clearing its seen count makes its messages report from the start.
                UUID uuid = w.length > 2 ? UUID.fromString(w[2]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                seen.remove(uuid);
                server.join(w[1], uuid);
                say(w[1] + " joined");
            }
            case "leave" -> {
                server.leave(player(w[1]));
                say(w[1] + " left");
            }
            case "respawn" -> {
                class_3222 p = player();
                p.respawn(!p.isDead());
                say(actor + " respawned at " + player().method_24515());
            }
            case "reload" -> {
                server.reloadDataPacks();
                say("data packs reloaded");
            }
            case "bossbar" -> {
                client().field_1705.bossBarHud().bars.add(class_2561.method_43470(rest));
                say("boss bar shown: " + rest);
            }
            case "render" -> {
                String drawn = client().renderFrame();
                if (!drawn.isEmpty()) say(drawn);
            }
            case "slotclick" -> {
                class_3222 p = player();
                class_1703 handler = p.field_7512 != null ? p.field_7512 : p.field_7498;
                handler.method_7593(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0, class_1713.field_7790, p);
                say("cursor: " + handler.method_34255());
            }
            case "packet" -> {
                // A client packet of varints, as any client may send it (e.g. a trade index its screen does not show).
                net.minecraft.class_2540 buf = net.fabricmc.fabric.api.networking.v1.PacketByteBufs.create();
                for (int i = 2; i < w.length; i++) buf.method_10804(Integer.parseInt(w[i]));
                net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new class_2960(w[1]), buf);
                say("sent " + w[1]);
            }
            case "where" -> say(actor + " is at " + player().method_24515() + " in " + player().method_51469().method_27983().getValue());
            case "difficulty" -> {
                // An unknown name gives index -1, so the array access throws and apply shows it as
                // a one-line error.
                net.minecraft.class_1267 difficulty = net.minecraft.class_1267.values()[List.of("peaceful", "easy", "normal", "hard").indexOf(w[1])];
                for (class_3218 world : server.method_3738()) world.difficulty = difficulty;
                say("difficulty is " + w[1]);
            }
            case "gamemode" -> {
                player().changeGameMode(net.minecraft.class_1934.values()[List.of("survival", "creative", "adventure", "spectator").indexOf(w[1])]);
                say(actor + " is in " + w[1] + " mode");
            }
            case "enchant" -> {
                class_2960 id = new class_2960(w[1]);
                if (!class_7923.field_41176.method_10250(id)) throw new IllegalArgumentException("unknown enchantment " + id);
                player().method_6047().addEnchantment(class_7923.field_41176.method_10223(id), w.length > 2 ? Integer.parseInt(w[2]) : 1);
                say("held stack: " + player().method_6047() + " " + player().method_6047().method_7969());
            }
            case "cast" -> {
                // A Spell Engine cast of the spell with the held item (spells come from data/<ns>/spells/<path>.json).
                class_3222 p = player();
                var attempt = net.spell_engine.internals.SpellHelper.performCast(p, p.method_6047(), new class_2960(w[1]));
                say(actor + " casts " + w[1] + ": " + attempt.result() + " (ticks since last attack: " + p.ticksSinceLastAttack + ")");
            }
            case "drop" -> {
                class_1661 inv = player().method_31548();
                class_1799 held = inv.method_5438(inv.field_7545);
                inv.method_5447(inv.field_7545, class_1799.field_8037);
                say(actor + " drops " + held + (player().method_7328(held, true) == null ? " (nothing)" : ""));
            }
            case "craft" -> {
                // As taking the result of a crafting grid: the item's onCraft, then into the inventory.
                int count = w.length > 2 ? Integer.parseInt(w[2]) : 1;
                class_1799 stack = stack(w[1], count);
                stack.onCraft(world(), player(), count);
                player().method_31548().method_7394(stack);
                say(actor + " crafted " + count + " " + w[1]);
            }
            case "tab" -> {
                // A creative tab's contents, as the creative inventory shows them.
                class_2960 id = new class_2960(w[1]);
                say("tab " + id + (class_7923.field_44687.method_10250(id) ? ": " + class_7923.field_44687.method_10223(id).displayName().getString() : " (a vanilla tab: only what mods add)"));
                for (class_1799 stack : net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.collectEntries(
                        net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_44688, id))) {
                    say("  " + stack + (stack.method_7969() == null ? "" : " " + stack.method_7969()));
                }
            }
            case "features" -> {
                // Features the biome modifications add to a dimension's biomes (e.g. minecraft:overworld), as read from the data.
                for (var addition : net.fabricmc.fabric.api.biome.v1.BiomeModifications.additions) {
                    if (!addition.selector().test(w[1])) continue;
                    var placed = server.placedFeatures.get(addition.feature().getValue());
                    say("feature " + addition.feature().getValue() + " at step " + addition.step() + ": "
                            + (placed == null ? "missing" : "ore " + String.join(", ", placed.ores) + " size " + placed.size));
                }
            }
            case "effects" -> say(actor + " effects: " + player().method_6026());
            case "rep" -> {
                // The affinities mod's reputation with a god (e.g. orveth), as its own play would set it.
                net.elrano.resurgenceaffinities.data.AffinityData.setReputation(player(), w[1], Integer.parseInt(w[2]));
                say(actor + " reputation with " + w[1] + ": " + w[2]);
            }
            case "damage" -> {
                // As the /damage command: AMOUNT of a damage type (e.g. minecraft:fall, minecraft:in_fire, minecraft:magic) with no attacker.
                var type = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_42534, new class_2960(w[2]));
                boolean hurt = player().method_5643(new net.minecraft.class_1282(type), Float.parseFloat(w[1]));
                say(actor + (hurt ? " took " : " did not take ") + w[2] + " damage; health " + player().method_6032() + "/" + player().method_6063());
            }
            case "attribute" -> {
                class_2960 id = new class_2960(w[1]);
                if (!class_7923.field_41190.method_10250(id)) throw new IllegalArgumentException("unknown attribute " + id);
                var attribute = class_7923.field_41190.method_10223(id);
                say(actor + " " + id + ": " + (player().method_5996(attribute) == null ? "none" : player().method_26825(attribute)));
            }
            case "help" -> say(HELP);
            default -> say("unknown action '" + w[0] + "'; 'help' lists the actions");
        }
    }

    private static final String HELP = String.join("\n",
            "/command | console /command | as NAME <action> | op LEVEL",
            "key U|J|L|-|]|<GLFW code> | screen | click N|LABEL | clickat X Y | type TEXT | esc | scroll N | render",
            "give ITEM [COUNT] | hold SLOT | nbt KEY VALUE | clear | inv | tooltip | equip head|chest|legs|feet|offhand ITEM",
            "use | use X Y Z | release | sneak on|off | place X Y Z | break X Y Z | setblock X Y Z BLOCK | block X Y Z",
            "spawn TYPE [X Y Z] | attack ID|TYPE | entities | effect ID [SECONDS] [AMP] | advancement ID | health | sounds | name",
            "tick [N] | join NAME [UUID] | leave NAME | respawn | reload | slotclick SLOT [BUTTON] | bossbar NAME | quit",
            "offers ID|TYPE (a trader's offers) | packet CHANNEL [INT...] (a client packet of varints)",
            "where | difficulty peaceful|easy|normal|hard | gamemode survival|creative|adventure|spectator | enchant ID [LVL]",
            "cast SPELL | drop | craft ITEM [COUNT] | tab ID (creative tab) | features DIMENSION | attribute ID | damage AMOUNT TYPE | effects",
            "rep GOD N (reputation with a god)");

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            if (client != null) client.tick();
        }
    }

    private class_3222 player() {
        return player(actor);
    }

    private class_3222 player(String name) {
        class_3222 p = server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " has joined");
        return p;
    }

    private class_3218 world() {
        return player().method_51469();
    }

    private class_310 client() {
        if (client == null) throw new IllegalStateException("no client on a dedicated server");
        return client;
    }

    private void screen() {
        if (client().field_1755 == null) throw new IllegalStateException("no screen is open");
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /** GLFW key code: a single printable key is its (upper-case) character; else a GLFW number or a few names. */
    private static int keyCode(String key) {
        // Names map to GLFW codes; a single character uses its upper-case code, as GLFW numbers
        // letter and digit keys, so 'u' gives 85; anything else must be a number.
        return switch (key.toLowerCase()) {
            case "esc", "escape" -> 256;
            case "enter" -> 257;
            case "tab" -> 258;
            case "backspace" -> 259;
            case "space" -> 32;
            default -> key.length() == 1 ? Character.toUpperCase(key.charAt(0)) : Integer.parseInt(key);
        };
    }

    private void describeScreen() {
        screen();
        var screen = client.field_1755;
        say("[screen] " + screenName());
        List<String> widgets = new ArrayList<>();
        for (var widget : screen.method_25396()) widgets.add(widget.describe());
        for (int i = 0; i < widgets.size(); i++) say((i + 1) + ". " + widgets.get(i));
        var context = new net.minecraft.class_332();
        screen.method_25394(context, client.mouseX, client.mouseY, 1.0f);
        for (String text : context.drawnText) if (!widgets.contains(text)) say("| " + text);
    }

    private void click(String which) {
        screen();
        List<net.minecraft.class_339> widgets = client.field_1755.method_25396();
        net.minecraft.class_339 widget = null;
        // A number picks a widget by its 1-based place in the list 'screen' prints; a label
        // prefers an exact case-insensitive match, else the first widget whose label contains it.
        if (which.matches("\\d+")) {
            int n = Integer.parseInt(which);
            if (n >= 1 && n <= widgets.size()) widget = widgets.get(n - 1);
        } else {
            for (var candidate : widgets) {
                String label = net.minecraft.class_327.plain(candidate.getMessage().getString()).strip();
                if (label.equalsIgnoreCase(which)) {
                    widget = candidate;
                    break;
                }
                if (widget == null && label.toLowerCase().contains(which.toLowerCase())) widget = candidate;
            }
        }
        if (widget == null) throw new IllegalArgumentException("no widget '" + which + "' on the screen");
        // The click presses and releases button 0 at the widget's centre.
        double x = widget.method_46426() + widget.getWidth() / 2.0;
        double y = widget.method_46427() + widget.getHeight() / 2.0;
        var screen = client.field_1755;
        say("click " + widget.describe() + (screen.method_25402(x, y, 0) ? "" : " (nothing happened)"));
        screen.method_25406(x, y, 0);
    }

    private void type(String text) {
        screen();
        net.minecraft.class_342 field = textField();
        if (field == null) throw new IllegalStateException("the screen has no text field");
        // Clicking just inside an unfocused field's top-left corner focuses it before typing.
        if (!field.method_25370()) {
            client.field_1755.method_25402(field.method_46426() + 1, field.method_46427() + 1, 0);
        }
        client.typeText(text);
        // a screen may rebuild its field while text is typed, or close
        net.minecraft.class_342 now = client.field_1755 != null ? textField() : null;
        say((now != null ? now : field).describe());
    }

    /** The open screen's focused text field, else its first one. */
    private net.minecraft.class_342 textField() {
        net.minecraft.class_342 field = null;
        for (var widget : client.field_1755.method_25396()) {
            // The first field is kept unless a focused one follows, so the last focused field
            // wins, else the first.
            if (widget instanceof net.minecraft.class_342 f && (field == null || f.method_25370())) field = f;
        }
        return field;
    }

    private static class_1799 stack(String id, int count) {
        class_2960 itemId = new class_2960(id);
        if (!class_7923.field_41178.method_10250(itemId)) throw new IllegalArgumentException("unknown item " + itemId);
        return new class_1799(class_7923.field_41178.method_10223(itemId), count);
    }

    private void give(String[] w) {
        class_1799 stack = stack(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
        class_1661 inv = player().method_31548();
        String what = stack.toString();
        // The held slot is filled when the main hand is empty, else the inventory's own insertion
        // runs; the description is taken first, as insertion in the game empties the stack it
        // moves.
        if (inv.method_7391().method_7960()) inv.method_5447(inv.field_7545, stack);
        else inv.method_7394(stack);
        say("gave " + what + " to " + actor);
    }

    private void inventory() {
        class_1661 inv = player().method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            say("slot " + i + (i == inv.field_7545 ? " (held)" : "") + ": " + stack + (stack.method_7969() == null ? "" : " " + stack.method_7969()));
        }
    }

    private void use(String[] w) {
        class_3222 p = player();
        if (w.length >= 4) {
            say(actor + " uses the block at " + pos(w, 1) + ": " + result(interactBlock(pos(w, 1))));
            return;
        }
        // As the game's client: the main hand, then the off hand when the main hand's use is not accepted.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = p.method_5998(hand);
            // An empty off hand ends the loop without reporting anything.
            if (hand == class_1268.field_5810 && stack.method_7960()) return;
            String used = stack.toString();
            // The client's own player uses from the client (client half, then the server half, as the game's packet does).
            Object result = client != null && client.field_1724 != null && client.field_1724.serverPlayer() == p
                    ? client.field_1761.method_2919(client.field_1724, hand)
                    : p.field_13974.method_14256(p, p.method_37908(), stack, hand);
            say(actor + " uses " + used + (hand == class_1268.field_5810 ? " (off hand)" : "") + ": " + result(result) + (p.isUsingItem() ? " (using)" : ""));
            if (result != class_1269.field_5811 && result != class_1269.field_5814) return;
        }
    }

    private Object interactBlock(class_2338 pos) {
        class_3222 p = player();
        // The hit is on the top face at the block's upper centre, e.g. (1, 64, 2) is hit at (1.5,
        // 65, 2.5), using the main hand's stack.
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5),
                class_2350.field_11036, pos, false);
        return p.field_13974.method_14262(p, p.method_37908(), p.method_6047(), class_1268.field_5808, hit);
    }

    /** An action result by its plain name. */
    private static String result(Object r) {
        // Results print as their field names, which are mapped to plain words; any other value is
        // printed as is.
        return switch (String.valueOf(r)) {
            case "field_5812" -> "success";
            case "field_21466" -> "consume";
            case "field_5811" -> "pass";
            case "field_5814" -> "fail";
            default -> String.valueOf(r);
        };
    }

    private void spawn(String[] w) {
        class_2960 id = new class_2960(w[1]);
        if (!class_7923.field_41177.method_10250(id)) throw new IllegalArgumentException("unknown entity type " + id);
        class_1299<?> type = class_7923.field_41177.method_10223(id);
        class_3218 world = world();
        class_1297 entity = type.method_5883(world);
        if (entity == null) throw new IllegalArgumentException(id + " cannot be spawned");
        class_243 at = w.length >= 5 ? new class_243(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))
                : player().method_19538().method_1031(2, 0, 0);
        entity.method_5808(at.field_1352, at.field_1351, at.field_1350, 0, 0);
        world.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, world);
        say("spawned " + describe(entity));
    }

    private class_1297 entity(String which) {
        // A number is the world's entity id; otherwise a type id selects the matching entity
        // nearest the acting player by squared distance, never that player.
        if (which.matches("\\d+")) {
            class_1297 e = world().method_8469(Integer.parseInt(which));
            if (e == null) throw new IllegalArgumentException("no entity " + which);
            return e;
        }
        class_2960 id = new class_2960(which);
        class_1297 nearest = null;
        for (class_1297 e : world().entities) {
            if (e != player() && id.equals(class_7923.field_41177.method_10221(e.method_5864()))
                    && (nearest == null || e.method_5858(player()) < nearest.method_5858(player()))) nearest = e;
        }
        if (nearest == null) throw new IllegalArgumentException("no " + id + " nearby");
        return nearest;
    }

    private static String describe(class_1297 e) {
        String s = e.method_5628() + " " + class_7923.field_41177.method_10221(e.method_5864()) + " '" + e.method_5477().getString() + "'";
        if (e instanceof class_1309 living) s += " health " + living.method_6032() + "/" + living.method_6063();
        return s + (e.method_31481() ? " (removed)" : "") + (e.isGlowing() ? " (glowing)" : "") + " at " + e.method_24515();
    }

    private static class_1304 slot(String name) {
        return switch (name.toLowerCase()) {
            case "head" -> class_1304.field_6169;
            case "chest" -> class_1304.field_6174;
            case "legs" -> class_1304.field_6172;
            case "feet" -> class_1304.field_6166;
            case "offhand" -> class_1304.field_6171;
            case "mainhand" -> class_1304.field_6173;
            default -> throw new IllegalArgumentException("slot is head, chest, legs, feet, offhand or mainhand; not " + name);
        };
    }
}
