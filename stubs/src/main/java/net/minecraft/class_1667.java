package net.minecraft;

/** Stand-in for the game's arrow (ArrowEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1667 extends class_1676 {
    private double damage = 2.0;
    private boolean critical;

    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    /** An arrow shot by the owner, starting at its eyes. */
    public class_1667(class_1937 world, class_1309 owner) {
        this(class_1299.ARROW, world);
        method_7432(owner);
        class_243 eyes = owner.method_33571();
        method_23327(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350);
    }

    /** setDamage */
    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }

    /** setCritical */
    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public boolean isCritical() {
        return critical;
    }

    /** Damage is the base damage times the speed, rounded up; a critical arrow adds half again. */
    @Override
    protected boolean onEntityHit(class_1309 target) {
        double amount = Math.ceil(method_18798().method_1033() * damage);
        if (critical) amount += Math.floor(amount / 2);
        target.method_5643(method_48923().arrow(this, method_24921()), (float) amount);
        return true;
    }
}
