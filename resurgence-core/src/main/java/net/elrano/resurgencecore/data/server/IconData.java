/*
 * Defines public one-character string constants grouped by theme: quest rewards and lore, seasons,
 * edicts, stats, elements, combat and movesets. The class has no methods and no mutable state.
 * Each constant is a compile-time constant, so Java copies its value into any class that uses it
 * when that class is compiled, and a changed value only takes effect in classes rebuilt
 * afterwards. No two constants in the class share a value.
 */
package net.elrano.resurgencecore.data.server;

public class IconData 
{

    // ----------------- Loregems/Quest Rewards -----------------
    public static final String QUEST_REWARD = "\uFa21";
    /**
     * The escape in QUEST_REWARD mixes letter case; Java accepts hex digits of either case in a
     * unicode escape, so it gives the same character as the all-capitals form.
     */
    public static final String GOD_ICON = "\uF979";
    public static final String CATALYST = "\uF933";
    public static final String EXOTIC = "\uF934";
    /**
     * Codes in this group do not form one run: F978 and F980 sit on either side of GOD_ICON at
     * F979, and F981 onward belong to the moveset and combat groups, so a new code must be checked
     * against the whole class.
     */
    public static final String LORE_PAGE = "\uF978";
    public static final String LORE_BOOK = "\uF980";
    public static final String BOSS = "\uF935";
    public static final String SOUL_SOLID = "\uF936";
    public static final String SOUL_CORRUPT = "\uF937";
    public static final String RUNE = "\uF938";

    // ----------------- General -----------------
    public static final String RESURGENCE = "\uE060";

    // ----------------- Seasons -----------------
    public static final String SPRING = "\uF901";
    public static final String SUMMER = "\uF902";
    public static final String FALL = "\uF903";
    public static final String WINTER = "\uF904";

    // ----------------- Godly Edicts -----------------
    public static final String EDICT_ANIMA = "\uC220";
    /**
     * Edict codes follow the written digits, C220 to C229 and then C230 to C245, so the hex values
     * C22A to C22F are not used by any constant here.
     */
    public static final String EDICT_SOUL = "\uC221";
    public static final String EDICT_ARCANA = "\uC222";
    public static final String EDICT_VITALIS = "\uC223";
    public static final String EDICT_PIETRA = "\uC224";
    public static final String EDICT_CHRONA = "\uC225";
    public static final String EDICT_UMBRA = "\uC226";
    public static final String EDICT_IGNIS = "\uC227";
    public static final String EDICT_TERRA = "\uC228";
    public static final String EDICT_AETHER = "\uC229";
    public static final String EDICT_MORTEM = "\uC230";
    public static final String EDICT_AQUAEN = "\uC231";
    public static final String EDICT_VOXIS = "\uC232";
    public static final String EDICT_BIND = "\uC233";
    public static final String EDICT_DIVIDE = "\uC234";
    public static final String EDICT_AWAKEN = "\uC235";
    public static final String EDICT_CONSUME = "\uC236";
    public static final String EDICT_UNIFY = "\uC237";
    public static final String EDICT_REFLECT = "\uC238";
    public static final String EDICT_ENDURE = "\uC239";
    public static final String EDICT_ASCEND = "\uC240";
    public static final String EDICT_DESCEND = "\uC241";
    public static final String EDICT_CREATE = "\uC242";
    public static final String EDICT_SHATTER = "\uC243";
    public static final String EDICT_SEAL = "\uC244";
    public static final String EDICT_RETURN = "\uC245";

    // ----------------- Stats & Resources -----------------
    public static final String HEALTH = "\uF946";
    /**
     * RANGED sits at F955, apart from the other stat codes F943 to F946 and among the element
     * codes.
     */
    public static final String ARMOR = "\uF945";
    public static final String MELEE = "\uF943";
    public static final String ATTACK_SPEED = "\uF944";
    public static final String RANGED = "\uF955";

    // Elements & Essences

    public static final String AQUA = "\uF974";

    public static final String ARCANE = "\uF951";

    public static final String FIRE = "\uF950";

    public static final String FROST = "\uF952";

    public static final String HOLY = "\uF957";

    public static final String LIGHTNING = "\uF959";

    /**
     * SOUL, SOUL_SOLID, SOUL_CORRUPT and EDICT_SOUL hold four different values, as do TERRA and
     * EDICT_TERRA, so the similar names are not interchangeable.
     */
    public static final String SOUL = "\uF958";

    public static final String TERRA = "\uF973";

    public static final String WIND = "\uF972";

    // ----------------- Combat & Utility -----------------
    public static final String VELOCITY = "\uF991";
    public static final String PULL_TIME = "\uF984";
    public static final String HASTE = "\uF985";
    public static final String DAMAGE = "\uF986";
    public static final String REFLECT = "\uF987";
    public static final String LIFESTEAL = "\uF988";
    public static final String RAGE = "\uF989";
    public static final String ARCANE_FUSE = "\uF990";

    // ----------------- Movesets -----------------
    public static final String ROLL_COUNT = "\uF981";
    public static final String ROLL_DISTANCE = "\uF982";
    public static final String ROLL_RECHARGE = "\uF983";

}
