package net.minecraft;

/** Stand-in for the game's buffer builder storage (BufferBuilderStorage): holds the entity vertex consumers of the current frame. */
public class class_4599 {
    private class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }

    /** The client points this at the record of the frame being drawn. */
    void setEntityVertexConsumers(class_4597.class_4598 immediate) {
        this.entityVertexConsumers = immediate;
    }
}
