/*
 * Groups the shared config singletons under nested holder classes: Mobs and Events each expose a
 * static CONFIG copied from their singleton when the holder is first used, while WorldGen and
 * Client hold nothing.
 */
package net.elrano.resurgencecore.config;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.config.levelling.MobLevels;

public class Configs {
    public class Mobs {
        public static MobLevels CONFIG = MobLevels.INSTANCE;
    }

    public class Events {
        public static EventConfig CONFIG = EventConfig.INSTANCE;
    }

    public class WorldGen {

    }

    public class Client {

    }
}
