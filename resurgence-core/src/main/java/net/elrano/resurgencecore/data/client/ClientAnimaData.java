/*
 * Caches the anima values sent by the server in static fields and turns them into styled text for
 * display. updateFromServer is the only writer, and every getter and formatter reads the same
 * three fields, so each result reflects the last packet received. getAnimaBar and getHudBar share
 * one fill calculation but differ in prefix, segment character and colors.
 */
package net.elrano.resurgencecore.data.client;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientAnimaData {
	private static final Logger LOGGER = LoggerFactory.getLogger("ClientAnimaData");

	/**
	 * Every reader sees these defaults of 100/100 and a rate of 1 until the first server update
	 * arrives.
	 */
	private static int currentAnima = 100;
	private static int maxAnima = 100;
	private static int regenRate = 1;

	/**
	 * Updates anima data from server packet
	 */
	public static void updateFromServer(int serverCurrent, int serverMax, int serverRegen) {
		LOGGER.info("Received anima update - Current: {}, Max: {}, Regen: {}",
				serverCurrent, serverMax, serverRegen);

		// Current and regen values below zero become 0. Current is not capped at max, so it can
		// exceed it.
		currentAnima = Math.max(0, serverCurrent);
		maxAnima = Math.max(1, serverMax); // Ensure max is at least 1
		regenRate = Math.max(0, serverRegen);
	}

	/**
	 * Gets current anima value
	 */
	public static int getCurrentAnima() {
		return currentAnima;
	}

	/**
	 * Gets maximum anima value
	 */
	public static int getMaxAnima() {
		return maxAnima;
	}

	/**
	 * Gets anima regeneration rate
	 */
	public static int getRegenRate() {
		return regenRate;
	}

	/**
	 * Gets anima percentage (0-100)
	 */
	public static int getPercentage() {
		if (maxAnima == 0) return 0;
		// The cast truncates toward zero, e.g. 37 of 150 gives 24.66 and returns 24.
		return (int) ((float) currentAnima / maxAnima * 100);
	}

	/**
	 * Checks if player has enough anima for a cost
	 */
	public static boolean hasEnoughAnima(int required) {
		return currentAnima >= required;
	}

	/**
	 * Gets anima as formatted text with color coding
	 */
	public static class_2561 getAnimaText() {
		class_124 color;
		// The half test compares against a double, so with max 7 a current of 4 (at least 3.5)
		// takes the second branch and 3 takes the last.
		if (currentAnima == maxAnima) {
			color = class_124.field_1060; // Full anima
		} else if (currentAnima >= maxAnima * 0.5) {
			color = class_124.field_1054; // 50%+ anima
		} else {
			color = class_124.field_1061; // Low anima
		}

		return class_2561.method_43470(currentAnima + "/" + maxAnima + " Anima")
				.method_27692(color);
	}

	/**
	 * Gets anima progress bar text
	 */
	public static class_2561 getAnimaBar(int size) {
		float progress = maxAnima > 0 ? (float) currentAnima / maxAnima : 0f;
		// Rounds to the nearest segment: size 10 with 37/100 gives 3.7, so 4 are filled. If
		// current exceeds max, every segment is filled because the loop stops at size.
		int filled = Math.round(size * progress);

		class_5250 bar = class_2561.method_43470("");
		for (int i = 0; i < size; i++) {
			if (i < filled) {
				bar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
			} else {
				bar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1063)));
			}
		}
		bar.method_10852(class_2561.method_43470(String.format(" %d/%d", currentAnima, maxAnima))
				.method_10862(class_2583.field_24360.method_36139(0x00FFFF))); // Aqua color

		return bar;
	}

	/**
	 * Gets compact anima display
	 */
	public static class_2561 getCompactDisplay() {
		class_124 color = currentAnima >= maxAnima * 0.5 ? class_124.field_1075 : class_124.field_1061;
		return class_2561.method_43470("✦ " + currentAnima + "/" + maxAnima).method_27692(color);
	}

	/**
	 * Gets anima bar for HUD
	 */
	public static class_2561 getHudBar(int size) {
		// Uses the same fill rule as getAnimaBar, with an "Anima: " prefix and "|" segments.
		float progress = maxAnima > 0 ? (float) currentAnima / maxAnima : 0f;
		int filled = Math.round(size * progress);

		class_5250 bar = class_2561.method_43470("Anima: ");
		for (int i = 0; i < size; i++) {
			if (i < filled) {
				bar.method_10852(class_2561.method_43470("|").method_10862(class_2583.field_24360.method_36139(0x00FFFF)));
			} else {
				bar.method_10852(class_2561.method_43470("|").method_10862(class_2583.field_24360.method_36139(0x333333)));
			}
		}
		bar.method_10852(class_2561.method_43470(" " + currentAnima + "/" + maxAnima)
				.method_10862(class_2583.field_24360.method_36139(0x00FFFF)));

		return bar;
	}
}
