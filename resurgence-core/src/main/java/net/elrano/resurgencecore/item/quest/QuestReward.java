/*
 * Declares an empty class with no fields or methods, so it has no behaviour of its own.
 */
package net.elrano.resurgencecore.item.quest;

public class QuestReward {
}
