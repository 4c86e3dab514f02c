package net.minecraft;

/** Stand-in for the game's container screen (HandledScreen): a screen over a screen handler with a centred background box. */
public abstract class class_465<T extends class_1703> extends class_437 {
    /** handler */
    protected final T field_2797;
    /** backgroundWidth, backgroundHeight */
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    /** x, y: top left of the background box */
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** render: the background, the widgets, then the title. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        // Only the title is drawn over the box; the game's screen also draws the slots, their
        // items and the player inventory's title.
        context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0x404040, false);
    }

    /** keyPressed: the inventory key closes the screen too. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
}
