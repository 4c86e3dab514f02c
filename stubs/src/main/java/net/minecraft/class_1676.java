package net.minecraft;

/** Stand-in for the game's projectile (ProjectileEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** getOwner */
    public class_1297 method_24921() {
        return owner;
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** Called when the projectile meets a living entity on its path; true removes the projectile. */
    protected abstract boolean onEntityHit(class_1309 target);

    /** tick: flies along its velocity (gravity and drag), hitting the first living entity on the way; gone after a minute. */
    @Override
    public void method_5773() {
        // The flight, the hit test and the removal after 1200 ticks all happen in this tick; the
        // game's ProjectileEntity tick does not move the entity, because its subclasses do that.
        field_6012++;
        if (world == null || world.field_9236) return;
        class_243 start = method_19538();
        class_243 end = start.method_1019(method_18798());
        class_238 path = new class_238(start, end).method_1014(1.0);
        class_3966 hit = class_1675.method_18075(this, start, end, path,
                e -> e instanceof class_1309 && e.method_5805() && e != owner, Double.MAX_VALUE);
        if (hit != null && onEntityHit((class_1309) hit.method_17782())) {
            method_31472();
            return;
        }
        method_23327(end.field_1352, end.field_1351, end.field_1350);
        class_243 v = method_18798().method_1021(0.99);
        method_18800(v.field_1352, v.field_1351 - 0.05, v.field_1350);
        if (field_6012 > 1200) method_31472();
    }
}
