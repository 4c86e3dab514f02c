package net.minecraft;

/** Stand-in for the game's statistics screen (StatsScreen): shows its title; Done goes back to the screen it came from. */
public class class_447 extends class_437 {
    private final class_437 parent;
    private final class_3442 statHandler;

    public class_447(class_437 parent, class_3442 statHandler) {
        super(class_2561.method_43471("gui.stats"));
        this.parent = parent;
        this.statHandler = statHandler;
    }

    @Override
    protected void method_25426() {
        // Only Done is added here; the game's screen also requests the statistics from the server
        // and lists them.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> field_22787.method_1507(parent))
                .method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
