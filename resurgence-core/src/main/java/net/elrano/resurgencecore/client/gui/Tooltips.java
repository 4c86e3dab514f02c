/*
 * Holds a static register method whose body takes no action.
 */
package net.elrano.resurgencecore.client.gui;

public class Tooltips {
    public static void register() {
    }
}
