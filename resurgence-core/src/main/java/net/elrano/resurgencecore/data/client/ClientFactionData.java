package net.elrano.resurgencecore.data.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client cache of the pledged faction and per-faction reputation. Factions missing from the map
 * read as 0.
 */
public class ClientFactionData {
	private static final Logger LOGGER = LoggerFactory.getLogger("ClientFactionData");
	private static String pledgedFaction = "";
	private static final Map<String, Integer> reputations = new HashMap<>();

	/**
	 * Updates faction data from server packet (full sync)
	 */
	public static void updateFromServer(String serverPledged, Map<String, Integer> serverReps) {
		// serverReps must not be null. size() would throw here before any state is changed.
		LOGGER.info("Received faction sync - Pledged: {}, Factions: {}", serverPledged, serverReps.size());
		pledgedFaction = serverPledged != null ? serverPledged : ""; // Avoid NullPointerExceptions
		reputations.clear();
		reputations.putAll(serverReps);
	}

	public static void updateRep(String factionId, int rep) {
		// Adds or overwrites a single entry without clearing the others.
		reputations.put(factionId, rep);
	}

	public static void updatePledge(String factionId) {
		pledgedFaction = factionId != null ? factionId : "";
	}

	/**
	 * Gets the currently pledged faction ID (empty string if none)
	 */
	public static String getPledgedFaction() {
		return pledgedFaction;
	}

	/**
	 * Checks if player is pledged to a faction
	 */
	public static boolean hasPledgedFaction() {
		return pledgedFaction != null && !pledgedFaction.isEmpty();
	}

	/**
	 * Gets reputation for a specific faction
	 */
	public static int getRep(String factionId) {
		return reputations.getOrDefault(factionId, 0);
	}

	/**
	 * Gets all reputations (read-only)
	 */
	public static Map<String, Integer> getAllReps() {
		// This is a read-only view, not a copy, so it shows later updates.
		return Collections.unmodifiableMap(reputations);
	}

	/**
	 * Clears all faction data
	 */
	public static void clear() {
		pledgedFaction = "";
		reputations.clear();
	}
}
