package wraith.fwaystones.item;

import net.minecraft.class_1792;

/** Stand-in for Fabric Waystones' pocket wormhole (opens the waystone list anywhere) teleport item. */
public class PocketWormholeItem extends class_1792 {
    /**
     * Unlike Fabric Waystones, this item does nothing on use.
     */
    public PocketWormholeItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
