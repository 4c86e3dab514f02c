/*
 * Holds shared string constants, each a single character written as one Unicode escape, grouped by
 * the headings into codex, seasonal, edict, equipment attribute and relic attribute sets. The
 * class has only static final fields and no behaviour, so callers read the values directly
 * wherever the matching symbol is wanted.
 */
package net.elrano.resurgencecore.data.server;

public class IconData {

    //Codex exclusive icons
    public static final String QUEST_REWARD = "\ufa21";
    /**
     * Every value in the class is distinct. A new entry needs a character that no other constant
     * here uses, because callers cannot tell two equal constants apart.
     */
    public static final String GOD_ICON = "\uf979";
    public static final String CATALYST = "\uf933";
    public static final String EXOTIC = "\uf934";
    public static final String LORE_PAGE = "\uf978";
    public static final String LORE_BOOK = "\uf980";
    public static final String BOSS = "\uf935";
    public static final String SOUL_SOLID = "\uf936";
    public static final String SOUL_CORRUPT = "\uf937";
    public static final String RUNE = "\uf938";

    //Seasonal icons
    public static final String SPRING = "\uf901";
    /**
     * The four seasons take four consecutive escapes, running from spring to winter in that order.
     */
    public static final String SUMMER = "\uf902";
    public static final String FALL = "\uf903";
    public static final String WINTER = "\uf904";

    //Codex Edicts
    public static final String EDICT_ANIMA = "\uc220";
    /**
     * Edict escapes rise in list order, starting at the one for EDICT_ANIMA, so their order here
     * matches their numeric order.
     */
    public static final String EDICT_SOUL = "\uc221";
    public static final String EDICT_ARCANA = "\uc222";
    public static final String EDICT_VITALIS   = "\uc223";
    public static final String EDICT_PIETRA    = "\uc224";
    public static final String EDICT_CHRONA    = "\uc225";
    public static final String EDICT_UMBRA     = "\uc226";
    public static final String EDICT_IGNIS     = "\uc227";
    public static final String EDICT_TERRA     = "\uc228";
    public static final String EDICT_AETHER    = "\uc229";
    public static final String EDICT_MORTEM    = "\uc230";
    public static final String EDICT_AQUAEN    = "\uc231";
    public static final String EDICT_VOXIS     = "\uc232";
    public static final String EDICT_BIND      = "\uc233";
    public static final String EDICT_DIVIDE    = "\uc234";
    public static final String EDICT_AWAKEN    = "\uc235";
    public static final String EDICT_CONSUME   = "\uc236";
    public static final String EDICT_UNIFY     = "\uc237";
    public static final String EDICT_REFLECT   = "\uc238";
    public static final String EDICT_ENDURE    = "\uc239";
    public static final String EDICT_ASCEND    = "\uc240";
    public static final String EDICT_DESCEND   = "\uc241";
    public static final String EDICT_CREATE    = "\uc242";
    public static final String EDICT_SHATTER   = "\uc243";
    public static final String EDICT_SEAL      = "\uc244";
    public static final String EDICT_RETURN    = "\uc245";


    //Equipment Attributes
    public static final String HEALTH = "\uf946";
    /**
     * Health and armor sit apart from the damage-type group that follows, though they share its
     * escape range.
     */
    public static final String ARMOR = "\uf945";

    /**
     * The damage-type group is not listed in escape order; the values are scattered, so look up
     * each constant by name rather than by position.
     */
    public static final String MELEE = "\uf943";
    public static final String ATTACK_SPEED = "\uf944";
    public static final String RANGED = "\uf955";
    public static final String AQUA = "\uf974";
    public static final String ARCANE = "\uf951";
    public static final String FIRE = "\uf950";
    public static final String FROST = "\uf952";
    public static final String HOLY = "\uf957";
    public static final String LIGHTNING = "\uf959";
    public static final String SOUL = "\uf958";
    public static final String TERRA = "\uf973";
    public static final String WIND = "\uf972";

    /**
     * VELOCITY stands alone after the damage types, and its escape is above those of the relic
     * attributes.
     */
    public static final String VELOCITY = "\uf991";

    //Relic Attributes
    public static final String PULL_TIME = "\uf984";
    /**
     * The roll values at the end of this group have the lowest escapes in it, so list position and
     * escape order differ here too.
     */
    public static final String HASTE = "\uf985";
    public static final String DAMAGE = "\uf986";
    public static final String REFLECT = "\uf987";
    public static final String LIFESTEAL = "\uf988";
    public static final String RAGE = "\uf989";
    public static final String ARCANE_FUSE = "\uf990";
    public static final String ROLL_COUNT = "\uf981";
    public static final String ROLL_DISTANCE = "\uf982";
    public static final String ROLL_RECHARGE = "\uf983";
}
