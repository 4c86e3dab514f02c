/*
 * Contract for key-binding handlers, which receive the client and the pressed binding through
 * handleBinding.
 */
package net.elrano.resurgencecore.client.render;

import net.minecraft.class_304;
import net.minecraft.class_310;

public interface IBindingListener<T> {
    void handleBinding(class_310 client, class_304 keyBinding);

    static void handleMixin() {}
}
