package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's any entity (Entity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1297 {
    private static int nextId = 1;

    private final class_1299<?> type;
    protected class_1937 world;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean sneaking;
    protected int fireTicks;
    /** age: ticks this entity has lived. */
    public int field_6012;
    /** velocityModified: set when the velocity was changed from outside the entity's own movement. */
    public boolean field_6037;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** Moves the entity to another world object (it is not added to the world's entity list). */
    public void setWorld(class_1937 world) {
        this.world = world;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return class_8109.INSTANCE;
    }

    /** getId: number unique among the entities of this run. */
    public int method_5628() {
        return id;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getUuidAsString */
    public String method_5845() {
        return uuid.toString();
    }

    /** getName: the custom name, else the type's name. */
    public class_2561 method_5477() {
        return customName != null ? customName : type.method_5897();
    }

    /** getDisplayName */
    public class_2561 method_5476() {
        // The game also applies team formatting and a hover event, but here it is the bare name.
        return method_5477();
    }

    /** getEntityName: the name the scoreboard knows the entity by (its UUID; players use their name). */
    public String method_5820() {
        return method_5845();
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** shouldRenderName: a visible custom name. */
    public boolean method_5733() {
        return customNameVisible && customName != null;
    }

    // ---- position and rotation ----

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos */
    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** refreshPositionAndAngles at the centre of the block's floor. */
    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch);
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** getPose */
    public class_4050 method_18376() {
        // Always standing, whereas the game tracks pose, so a sneaking entity crouches there.
        return class_4050.STANDING;
    }

    /** getEyeHeight(pose) */
    public float method_18381(class_4050 pose) {
        // Always 0.85 of the type's height, whereas the game lets each type set its own, as
        // players at 1.62.
        return method_17682() * 0.85f;
    }

    /** getEyePos */
    public class_243 method_33571() {
        return new class_243(x, y + method_18381(method_18376()), z);
    }

    /** raycast: the first block on the look line within the distance (a miss result when there is none). */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eyes = method_33571();
        class_243 end = eyes.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(eyes, end, class_3959.class_3960.OUTLINE,
                includeFluids ? class_3959.class_242.ANY : class_3959.class_242.field_1348, this));
    }

    /** getRotationVector: unit vector of where the entity looks. */
    public class_243 method_5720() {
        return method_5828(1.0f);
    }

    /** getRotationVec(tickDelta) */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, whereas the game blends the previous and current angles by it.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public float getWidth() {
        return type.getDimensions().width;
    }

    /** getHeight */
    public float method_17682() {
        return type.getDimensions().height;
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        double half = getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    /** squaredDistanceTo(entity) */
    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /** squaredDistanceTo(x, y, z) */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- velocity ----

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity(x, y, z) */
    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    /** addVelocity */
    public void method_5762(double dx, double dy, double dz) {
        this.velocity = new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz);
        this.field_6037 = true;
    }

    // ---- state ----

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    /** isAlive */
    public boolean method_5805() {
        return !removed;
    }

    /** discard */
    public void method_31472() {
        removed = true;
    }

    /** kill */
    public void method_5768() {
        method_31472();
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking */
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isGlowing() {
        return glowing;
    }

    /** setGlowing */
    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    /** setOnFireFor(seconds) */
    public void method_5639(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    /** playSound: recorded in the world's sound list. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (world != null) world.method_43128(null, x, y, z, sound, class_3419.field_15250, volume, pitch);
    }

    /** damage: plain entities cannot be hurt (living entities override). */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** sendMessage to this entity: only players keep messages. */
    public void method_43496(class_2561 message) {
    }

    /** tick: ages the entity and moves it by its velocity, which then slows down. */
    public void method_5773() {
        // Moves straight by velocity with no block collision or gravity, and fireTicks never
        // counts down, whereas in the game movement goes through collision checks and each type
        // applies its own drag.
        field_6012++;
        if (velocity.field_1352 != 0 || velocity.field_1351 != 0 || velocity.field_1350 != 0) {
            method_23327(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
            class_243 slowed = velocity.method_1021(0.6);
            velocity = slowed.method_1033() < 0.003 ? new class_243(0, 0, 0) : slowed;
        }
    }

    // ---- saving ----

    /** writeNbt: the entity's data (here only its subclass's own), into nbt, which it returns. */
    public class_2487 method_5647(class_2487 nbt) {
        // The game also writes position, motion, rotation and UUID here before the subclass data.
        method_5652(nbt);
        return nbt;
    }

    /** writeCustomDataToNbt: the subclass's own data. */
    public void method_5652(class_2487 nbt) {
    }

    /** readCustomDataFromNbt */
    public void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    /** The horizontal direction of this entity's yaw: 0 is south, 90 west, 180 north, 270 east. */
    public class_2350 method_5735() {
        class_2350[] byQuarter = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
        return byQuarter[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }
}
