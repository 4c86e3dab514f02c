package wraith.fwaystones.item;

import net.minecraft.class_1792;

/** Stand-in for Fabric Waystones' abyss watcher (teleports to a random waystone) teleport item. */
public class AbyssWatcherItem extends class_1792 {
    /**
     * Unlike Fabric Waystones, this item does nothing on use.
     */
    public AbyssWatcherItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
