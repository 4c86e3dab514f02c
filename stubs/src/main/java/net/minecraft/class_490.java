package net.minecraft;

/** Stand-in for the game's inventory screen (InventoryScreen): the player's inventory with the player drawn in it. */
public class class_490 extends class_485<class_1723> {
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.player = player;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** drawBackground: the box texture (dropped) and the player. */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = field_2776 + 51;
        int y = field_2800 + 75;
        method_2486(context, x, y, 30, (float) (x - mouseX), (float) (y - 50 - mouseY), player);
    }

    /** drawEntity: renders the entity with the dispatcher into the context (labels become drawn text). */
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        // The mouse arguments are ignored and the entity is drawn unturned; the game's drawEntity
        // turns the body and head toward the cursor.
        class_310 client = class_310.method_1551();
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_22904(x, y, 50.0);
        matrices.method_22905(size, size, -size);
        class_898 dispatcher = client.method_1561();
        dispatcher.method_3948(false);
        class_4597.class_4598 immediate = new class_4597.class_4598(context.drawnText);
        dispatcher.method_3954(entity, 0.0, 0.0, 0.0, 0.0f, 1.0f, matrices, immediate, 0xF000F0);
        immediate.method_22993();
        dispatcher.method_3948(true);
        matrices.method_22909();
    }
}
