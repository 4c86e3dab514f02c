package net.elrano.resurgencecore.data.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Holds the class choice only on the client. An empty string means nothing is chosen.
 */
@Environment(EnvType.CLIENT)
public class ClientClassData {
	private static String selectedClass = "";
	private static String selectedSubclass = "";

	/**
	 * Updates class data from server packet
	 */
	public static void updateFromServer(String classId, String subclassId) {
		// Null ids are stored as "" so the has* checks and getters never see null.
		selectedClass = classId != null ? classId : "";
		selectedSubclass = subclassId != null ? subclassId : "";
	}

	/**
	 * Updates class selection
	 */
	public static void updateClass(String classId) {
		selectedClass = classId != null ? classId : "";
	}

	/**
	 * Updates subclass selection
	 */
	public static void updateSubclass(String subclassId) {
		selectedSubclass = subclassId != null ? subclassId : "";
	}

	/**
	 * Gets the selected class ID
	 */
	public static String getSelectedClass() {
		return selectedClass;
	}

	/**
	 * Gets the selected subclass ID
	 */
	public static String getSelectedSubclass() {
		return selectedSubclass;
	}

	/**
	 * Checks if player has selected a class
	 */
	public static boolean hasSelectedClass() {
		return !selectedClass.isEmpty();
	}

	/**
	 * Checks if player has selected a subclass
	 */
	public static boolean hasSelectedSubclass() {
		return !selectedSubclass.isEmpty();
	}

	/**
	 * Clears all class data (for new game)
	 */
	public static void clear() {
		// Same state as before any server update.
		selectedClass = "";
		selectedSubclass = "";
	}
}
