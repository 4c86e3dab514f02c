package net.minecraft;

/** Stand-in for the game's wandering trader renderer (WanderingTraderEntityRenderer): the living-entity renderer of traders. */
public class class_3992 extends class_922<class_3989, Object> {
    public class_3992(class_5617.class_5618 context) {
        super(context);
    }
}
