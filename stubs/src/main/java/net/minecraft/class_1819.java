package net.minecraft;

/** Stand-in for the game's shield (ShieldItem): only what the mod uses, doing the plain thing its name says. */
public class class_1819 extends class_1792 implements class_5151 {
    public class_1819(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Raises the shield: the user begins using it. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1304 method_7685() {
        return class_1304.field_6171;
    }
}
