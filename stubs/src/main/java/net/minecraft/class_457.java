package net.minecraft;

/** Stand-in for the game's advancements screen (AdvancementsScreen): shows its title; Escape closes it. */
public class class_457 extends class_437 {
    private final class_632 advancementHandler;

    public class_457(class_632 advancementHandler) {
        super(class_2561.method_43471("gui.advancements"));
        this.advancementHandler = advancementHandler;
    }

    /**
     * Only the title is drawn, unlike the game's screen with its advancement tabs.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
