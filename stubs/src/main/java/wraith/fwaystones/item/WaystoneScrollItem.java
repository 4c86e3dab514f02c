package wraith.fwaystones.item;

import net.minecraft.class_1792;

/** Stand-in for Fabric Waystones' waystone scroll (stores discovered waystones) teleport item. */
public class WaystoneScrollItem extends class_1792 {
    /**
     * Unlike Fabric Waystones, this item does nothing on use.
     */
    public WaystoneScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
