/*
 * Holds a catalogue of lore entries in a string-keyed map, where each entry carries a title, a
 * body text, a category label and a tag array. The constructor fills that map with built-in
 * entries through addDefault, which puts an entry only when its key is absent, so the first value
 * stored for a key stays. Callers get an entry's class_2960 through getId, which pairs a given mod
 * id with the lowercased key. They test tags with hasTag, which ignores case. A static INSTANCE
 * field carries the SlimesConfig annotation, and getFile names the backing lore.json5 through
 * ConfigLoader.
 */
package net.elrano.resurgencecore.config.lore;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_2960;

/**
 * Every new LoreConfig starts with the same built-in set, because all defaults are added in the
 * constructor and not in a static block. Two instances therefore hold separate maps and separate
 * entry objects built from the same values.
 */
public class LoreConfig {

    /**
     * Nothing in this class assigns this field, so it holds null until something sets it. Reading
     * INSTANCE.entries while it is null throws NullPointerException.
     */
    @SlimesConfig
    public static LoreConfig INSTANCE;


    /**
     * Static, so the path can be asked for before any LoreConfig exists. It builds nothing itself:
     * it hands the name lore.json5 and the name lore to ConfigLoader.getNestedFile and returns
     * that string unchanged.
     */
    public static String getFile() {

        return ConfigLoader.getNestedFile("lore.json5", "lore");
    }


    /**
     * Keyed by the same string that is stored in each entry's key field, since addDefault uses one
     * value for both. HashMap keeps no insertion order, so iterating entries follows neither the
     * order of the constructor's calls nor the section grouping.
     */
    public Map<String, LoreEntry> entries = new HashMap<>();

    /**
     * Plain data holder for one lore page. All five fields are public and mutable, and nothing
     * here checks them, so any of them can be null or changed after construction.
     */
    public static class LoreEntry {
        /**
         * Serves both as the map key and as the path part of getId. addDefault stores it exactly
         * as given, with its case kept.
         */
        public String key;
        public String title;
        /**
         * Multi-line body. In the defaults it comes from text blocks, so paragraph breaks are \n
         * characters and blank lines stay in the string as \n\n.
         */
        public String text;
        /**
         * Free label taken from the constructor's section variables or from literals. Entries
         * under one section header do not always share it: for example, elder_gods_ages uses Ages
         * and young_gods uses Young Gods.
         */
        public String category;
        /**
         * Read only by hasTag, which walks the array, so it must be non-null before hasTag is
         * called. An empty array simply makes every hasTag call return false.
         */
        public String[] tags;

        /**
         * Leaves every field null. Until those fields are filled, getId fails on key.toLowerCase()
         * and hasTag fails on the loop over tags.
         */
        public LoreEntry() {}

        /**
         * Stores the tags array reference as passed, so changes made to that array afterwards show
         * through this entry.
         */
        public LoreEntry(String key, String title, String text, String category, String[] tags) {
            this.key = key;
            this.title = title;
            this.text = text;
            this.category = category;
            this.tags = tags;
        }

        /**
         * Builds a new class_2960 from the caller's mod id and the lowercased key on every call;
         * nothing is cached. For key velmoria_creation and mod id m the pair is (m,
         * velmoria_creation), and a key such as Race_Elf would become race_elf.
         */
        public class_2960 getId(String modId) {
            // toLowerCase() with no argument follows the JVM default locale, so letters with
            // locale-specific case rules can lower differently on different systems. Every key in
            // the defaults is already lowercase ASCII, so for them the call returns the same text.
            return new class_2960(modId, key.toLowerCase());
        }

        /**
         * Linear scan with equalsIgnoreCase that returns at the first match. On velmoria_creation,
         * hasTag("first age") compares against Creation, then First Age, and returns true at the
         * second element. hasTag("Ages") checks all three and returns false, because the category
         * is not part of the tags.
         */
        public boolean hasTag(String t) {
            // A null element in tags throws on s.equalsIgnoreCase. A null argument t gives false
            // for every element, because equalsIgnoreCase returns false for null.
            for (String s : tags) if (s.equalsIgnoreCase(t)) return true;
            return false;
        }
    }

    /**
     * Shorthand for an entry with no category and a zero-length tags array, so hasTag on such an
     * entry returns false instead of failing on a null array.
     */
    private void addDefault(String key, String title, String text) {
        addDefault(key, title, text, null, new String[0]);
    }

    // Existing entries (e.g. loaded from the config file) are never overwritten
    private void addDefault(String key, String title, String text, String category, String[] tags) {
        // A key already mapped, even to a null value, counts as present, so the call then does
        // nothing and no LoreEntry is built. If the constructor repeats a key, the earlier call's
        // title, text and tags win.
        if (!entries.containsKey(key)) entries.put(key, new LoreEntry(key, title, text, category, tags));
    }

    /**
     * Runs after the field initializer, so entries is already a non-null HashMap when the first
     * addDefault call arrives. Each section declares a local label string and passes it as the
     * category to the calls that follow. Some calls pass another local or a literal instead, so
     * the headers do not fix the category.
     */
    public LoreConfig() {
        /* =======================
         * AGES OF VELMORIA
         * ======================= */
        String C = "Ages";

        // Opening the text block with three quotes and a line break means the stored text starts
        // at In, with no leading newline. Closing the quotes on the last text line leaves no
        // trailing newline either.
        addDefault("velmoria_creation",
                "Creation of Velmoria",
                """
In the First Age, Velmoria was uninhabited, a raw world of potential. The Elder Gods shaped the land and stars, while Ithren planted the seeds of life. Rivers carved valleys, mountains rose, and the stage for the Ages was set.""",
                C, new String[]{"Creation","First Age","Elder Gods"});

        // Category C places this entry under Ages with the other numbered-age entries. It shares
        // the First Age tag with velmoria_creation, so hasTag("First Age") is true for both.
        addDefault("first_age",
                "The First Age",
                """
Velmoria’s First Age saw the peaceful arrival of Ithren and early mortals. Civilizations were nascent, life flourished, and harmony reigned. The balance established then would echo across millennia.""",
                C, new String[]{"First Age","Mortals","Civilization"});

        // The category argument C sits on the same source line as the closing quotes. It is still
        // the fourth argument, so this layout has no effect on the stored value.
        addDefault("second_age",
                "The Second Age",
                """
The Second Age brought the arrival of Young Gods, subtle conflicts, and the expansion of mortals. Divine influence shaped magic, cultures, and the early empires, setting the stage for future turmoil.""",                C, new String[]{"Second Age","Young Gods","Mortals","Magic"}
        );

        // The key god_wars carries no age number while the text speaks of the Third Age. Lookups
        // go by the key, so changing the title or text does not change the map slot or the getId
        // result.
        addDefault("god_wars",
                "The God Wars",
                """
The Third Age erupted into the God Wars, cataclysmic conflicts between gods and mortals. Entire continents were reshaped, civilizations destroyed, and Ithren intervened to cast out young gods and restore balance.""",                C, new String[]{"Third Age","God Wars","Conflict","Mortals"}
        );

        addDefault("fourth_age",
                "Age of Mortals",
                """
After the God Wars, survivors rebuilt Velmoria. Cities and kingdoms rose anew. Life thrived under cautious guidance, and knowledge from past Ages was preserved for future generations.""",                C, new String[]{"Fourth Age","Mortals","Rebuilding"}
        );

        addDefault("fifth_age", "Age of Humans",
                """
Humans advanced in multiple fields, guided indirectly by lingering divine influence. Ithren’s death in Year 182 of this Age subtly altered magical flows, leaving the world ripe for ambition, exploration, and discovery.""",
                C, new String[]{"Fifth Age","Humans","Magic"}
        );

        // Age entries tag themselves with their age name, and elder_gods_return also carries Sixth
        // Age. hasTag("sixth age") therefore matches this entry in Ages and that one in Elder
        // Gods.
        addDefault("sixth_age", "The Divine Age",
                """
With Ithren’s Edicts shattered, gods returned openly to Velmoria. Elder Gods observed, Elder Anima flowed freely, and mortals faced unprecedented threats and opportunities.""",
                C, new String[]{"Sixth Age","Divine Age","Gods Return"}
        );

        // Last entry using C in this block. The next block switches to G, but C stays in scope and
        // is used again further down for elder_gods_ages.
        addDefault("seventh_age", "Rebuilding Velmoria",
                """
Mortals began re-establishing order, rebuilding civilizations, and countering rogue divine influences. Heroes rose to challenge malevolent deities and factions, preserving fragments of the old Edicts.""",
                C, new String[]{"Seventh Age","Mortals","Rebuilding","Edicts"}
        );

        /* ===== ELDER GODS ===== */
        String G = "Elder Gods";
        // Text blocks keep blank lines, so sub-headings here such as Power Level: are separated by
        // \n\n in the stored string, and any display of text sees those line breaks.
        addDefault("elder_gods",
                "The Elder Gods",
                """
The Elder Gods are the creators of the universe, immense and unfathomable. They exist beyond mortal comprehension and the influence of younger gods. Each Elder God has the ability to create worlds, imbue them with anima, and control life and death across entire galaxies. Elder Gods reproduce by laying eggs in perfect worlds, passing knowledge before perishing, leaving ravenous offspring that consume worlds to fuel the next generation. They are older than all known life in the universe, predating even the young gods like Ithren and Vaelmir.

Power Level:
Beyond Tier 1 deities. They can create stars, tear planets apart in moments, or atomize even the strongest gods.

Voice:
Ely’s voice alone can obliterate younger gods such as Xal’Zyra or Vaelmir. To interact with lesser beings, constructs are required to contain their power.

Barrier-Breachers:
Unlike most beings, they can breach shadow anima barriers (though at great personal risk).

Binding Power:
They may bind mortals or gods to artifacts, denying them death or forcing servitude.

Despite their might, they are bound to their cycle of reproduction — their strength exists to ensure survival of their offspring.""",
                G, new String[]{"Creation","Cosmic","Anima","Power"});

        // Passes the literal Young Gods rather than G. This entry and the six god entries after
        // demigods, from veyla to orveth, are therefore not in the Elder Gods category, even
        // though they follow the Elder Gods header.
        addDefault("young_gods",
                "The Young Gods",
                """
Young Gods are beings of pure divine energy, birthed from the Elder Gods. While immensely powerful, their influence is restricted by the Edicts of Ithren. They can manipulate elements, life, and magic on a continental scale, reshape landscapes, open portals to other worlds, and manipulate immortals and mortals alike. Some possess the ability to become incorporeal, manipulating the life force (Anima) of Velmoria.""",
                "Young Gods", new String[]{"Young Gods","Ithren","Edicts","Magic"});

        // The only default with category Demigods. The hyphen list inside the text is just
        // characters in the string, so those names cannot be found through hasTag, whose tags here
        // are Demigods, Portals, Mortals and Magic.
        addDefault("demigods",
                "The Minor Gods",
                """
Demigods are formidable beings, either empowered by gods or imbued with the essence of an Elder Relic. They possess strength and magical abilities surpassing ordinary humans and can open small portals to other worlds. Unlike gods, demigods are not bound by the Edicts and can manipulate mortals against their will.

Known Demigods:
- Sylthara
- Thal-Myr
- Serephine
- Selmira
- Vekrul
- Vorrak""",
                "Demigods", new String[]{"Demigods","Portals","Mortals","Magic"});
        // Tags mix names and themes. hasTag("veyla") matches Veyla here, and hasTag("Fate")
        // matches both this entry and xalzzyra.
        addDefault("veyla",
                "Veyla, The Threadbinder",
                """
Guardian of Fate and Threads, child of Tal and sibling to Vaelmir and Xal'Zyra. Veyla observes all timelines, subtly influencing events to maintain balance. She intervenes in critical moments across the Ages, guiding mortals and gods alike. Her choices are deliberate and measured, and while she may frustrate her siblings with her distance, her actions shape the very fabric of Velmoria.""",
                "Young Gods", new String[]{"Veyla", "Fate", "Threads","Guidance"});

        // The key and the tag are spelled differently, and the tag holds an apostrophe. hasTag
        // compares whole strings, so only the exact tag text, in any case, matches here.
        addDefault("xalzzyra",
                "Xal'Zyra, The Empty Queen",
                """
The Empty Queen governs fate, darkness, and control. Created by Tal as a divine aspect of darkness, she wields incredible influence over empires and magic. Throughout the Ages, she has expanded her dominion, fought other gods, and maintained a legacy of both devotion and fear. Even after betrayal and the collapse of her empire, her hidden influence continues to shape Velmoria in secret.""",
                "Young Gods", new String[]{"Xal'Zyra", "Fate", "Darkness","Control"});

        addDefault("vaelmir",
                "Vaelmir, The Crystalline God",
                """
Vaelmir, twin of Xal'Zyra, is the God of Light and Guardian of the Elves. Through compassion and empathy, he protects the elves and preserves life. Shattered during the God Wars, he is restored in the Fifth Age and continues to safeguard the elven civilization and mortals aligned with structured magic.""",
                "Young Gods", new String[]{"Vaelmir", "Light", "Elves", "Protection"});

        addDefault("aureon",
                "Aureon, The Lord of Light",
                """
Aureon ascended from humanity to godhood, becoming the God of Order and Wisdom. He maintains oversight over mortal affairs, ensuring adherence to order, guiding humans, and opposing chaotic forces. His influence spans all Ages, cementing him as the preeminent light-aligned deity in Velmoria.""",
                "Young Gods", new String[]{"Aureon", "Order", "Wisdom", "Guidance"});

        addDefault("malzith",
                "Malzith, The Eternal Maw",
                """
God of Chaos, Destruction, and Ambition, Malzith rose from the Hollow Plane to godhood. He thrives on disruption, seeking power and expansion while manipulating mortals and other gods alike. Throughout the Ages, he capitalizes on chaos, shaping conflicts to further his domain, commanding the Hollow Court and ambitious followers.""",
                "Young Gods", new String[]{"Malzith","Chaos","Destruction","Hollow Plane"});

        addDefault("orveth",
                "Orveth, God of Justice",
                """
Patron of the Kree and Skywarden, Orveth embodies justice, law, and liberty. He protects his people and sacred artifacts, guiding Kree civilization across the Ages. Despite the tragedies of the God Wars, he returns in the Sixth Age to ensure justice and safety for mortals and followers.""",
                "Young Gods", new String[]{"Orveth","Justice","Law","Kree"});

        // From zur through tal the calls return to G, so these five use the Elder Gods category.
        addDefault("zur",
                "Zur, the Shrouded Architect",
                """
Domain: Darkness, Matter, Reality

Role in Creation:
Zur is the first mover. From silence and absence, Zur sculpts the framework of new worlds: mountains, oceans, stars, and the unseen lattice that binds them. Where nothing was, Zur leaves foundation.

In the Cycle:
- Forms the bones of a world from void-stuff.
- Shapes the 'cradle' that will hold anima.
- Ensures shadows and mystery exist, so perfection is never sterile.

Personality: Patient, methodical, secretive. Other gods see Zur’s silence as unnerving.""",
                G, new String[]{"Zur","Creation","Darkness","Cosmic"});

        addDefault("ely",
                "Ely, the First Radiant",
                """
Domain: Light, Order, Law

Role in Creation:
Ely is the revealer. Once Zur has shaped the world, Ely breathes it into being with law and light. Ely gives suns their fire, rivers their courses, and sets the rhythm of life and death.

In the Cycle:
- Defines the laws of physics and magic for the world.
- Fills it with radiance, burning away instability.
- Declares 'order' over matter, preventing collapse.

Personality: Proud, uncompromising, judgmental. Where Zur sculpts in silence, Ely proclaims loudly.""",
                G, new String[]{"Ely","Creation","Light","Order"});

        addDefault("nahl",
                "Nahl, the Fractured Flame",
                """
Domain: Chaos, Change, Inspiration

Role in Creation:
Nahl is the corruptor and catalyst. Where Zur and Ely bring structure, Nahl injects chaos, ensuring no world is static. They seed storms, quakes, wild magic, and the spark of passion in sapient life.

In the Cycle:
- Introduces variation, randomness, and instability.
- Ensures each attempt at a world teaches the Elder Gods new lessons.
- Plants the first 'hunger' in the eggs — so they emerge ravenous.

Personality: Restless, mocking, exuberant. They despise perfection without flaws.""",
                G, new String[]{"Nahl","Chaos","Change","Creation"});

        addDefault("threx",
                "Threx, the Unblinking Hour",
                """
Domain: Time, Memory, Inevitability

Role in Creation:
Threx is the keeper of sequence. Once a world is shaped, lit, and stirred, Threx sets its cycle: sunrise and sunset, ages of life and death, inevitability of decay. Threx does not shape, but measures.

In the Cycle:
- Establishes the timeline of the world.
- Dictates how long anima will flow before exhaustion.
- Etches every event into fate, ensuring the cycle repeats.

Personality: Cold, detached, sorrowful. The only one who 'cares' for mortals, though they cannot intervene.""",
                G, new String[]{"Threx","Time","Cycle","Creation"});

        addDefault("tal",
                "Tal, the Stillborn",
                """
Domain: Broken Potential, Corruption, Suffering

Role in Creation:
Tal never fulfilled her place. Corrupted in the egg, she emerged malformed — humanoid, unstable, and weaker than her siblings. She was slain by Vaelmir, the god of knowledge, during her weakened state.

In the Cycle:
- Tal’s existence is a reminder that Elder Gods are not infallible.
- Some mortals believe her role would have been to weave consciousness into worlds, explaining why sapience exists despite the Elder Gods’ indifference.
- Her death may have scarred the cycle, creating anomalies in Velmoria’s anima flows.

Personality: Unknown. Fragments of her essence leak into the Hollow Plane, feeding whispers of despair and hunger.""",
                G, new String[]{"Tal","Corruption","Broken Potential","Hollow Plane"});

        addDefault("elder_cycle",
                "The Cycle of the Elder Gods",
                """
The Elder Gods’ purpose is singular: to lay eggs, feed them anima, and pass down knowledge.

World-Creation:
They shape worlds in succession, learning from each attempt. Each new world refines the flow of anima.

The Perfect World:
Their ultimate goal is to forge a flawless vessel — the perfect world — where their eggs can grow within the Elder Halls and absorb untainted anima.

The Waiting:
Once the eggs are placed, the Elder Gods slumber, acting only if their young are threatened.

The Passing of Knowledge:
To continue their line, each Elder God must touch its egg, transferring memories and essence — a process that kills the parent.

The Hatching:
Untouched eggs hatch without inherited wisdom, producing unstable offspring prone to madness.

The Great Revision:
The young emerge ravenous, consuming their world within minutes. They destroy nearby planets, harvesting raw matter to build anew. What remains is cast into the Abyss.

This endless cycle ensures their survival, but erases all else. The Elder Gods are not immortal — they are reborn endlessly, replacing themselves.""",
                G, new String[]{"Elder Gods","Cycle","Creation","Anima"});

        addDefault("elder_gods_vulnerability",
                "Weakness and Mortality of the Elder Gods",
                """
Though beyond comprehension, Elder Gods are not invincible.

Shadow Anima:
The antithesis to their essence, shadow anima poisons and weakens them over time.

Egg Vulnerability:
Their eggs may be destroyed if fed poisoned anima or left in worlds with insufficient flow.

Weakened State:
When weakened, an Elder God may be slain by younger gods — such as when Vaelmir struck down Tal, the Stillborn.

Malzith warns: even united, the younger gods cannot slay a healthy Elder God. They are too vast, too bound to the laws of creation itself.""",
                G, new String[]{"Weakness","Shadow Anima","Tal","Malzith"});

        addDefault("ithren_intervention",
                "Ithren’s Intervention",
                """
The Elder Gods did not intend to create life. Mortals arose as byproducts of their world-forging. To them, sapient beings are irrelevant — only anima flow matters.

Ithren discovered their plan and defied them. In secret, he slowed the anima feeding their eggs, preventing the Great Revision. His Edicts became the anchor of Velmoria’s survival.

For countless Ages, this deception kept the Elder Gods dormant. But with Ithren’s death, the flow resumed, and the Elder eggs began to stir once more.""",
                G, new String[]{"Ithren","Elder Gods","Edicts","Intervention"});

        addDefault("elder_gods_return",
                "The Return of the Elder Gods",
                """
Through Veyla’s visions, mortals learned the truth: the Elder Gods were never gone — only dreaming.

Adult Form:
They appear as colossal serpentine beings coiling through the void, crowned with fractal, flower-like heads. Their aura alone drives mortals to madness.

Exception:
Tal, the Stillborn, was humanoid — a corruption that broke the perfection of the cycle.

Intent:
The Elder Gods seek perfection, not cruelty. Their destruction is purpose, not malice. To them, Velmoria is not a home — it is a womb.

With the Edicts shattered in the Sixth Age, their awakening has begun. Cults whisper of the Great Revision returning to finish what was delayed since the dawn of creation.""",
                G, new String[]{"Veyla","Great Revision","Elder Gods","Sixth Age"});

        // Sits among the Elder Gods entries but passes C, so its category is Ages. Code that
        // groups by category places it with the age entries.
        addDefault("elder_gods_ages",
                "Elder Gods Across the Ages",
                """
Age 1–2:
Unseen and silent, their eggs sleep beneath Velmoria’s crust.

Age 3 — The God Wars:
They stir as divine conflict floods the world but remain still, watching Ithren’s judgment.

Ages 4–5:
Their cycle is stalled. Ithren’s Edicts slow the anima, binding the eggs in timeless slumber.

Age 6 — The Divine Age:
The Edicts shatter with Ithren’s death. The Elder Gods begin to awaken. Mortals dream of worlds burning.

Age 7 — Reforging or Ruin:
If the Edicts are restored, Velmoria may survive. If not, the Great Revision will consume all, and the cycle will begin anew.""",
                C, new String[]{"Ages","Elder Gods","Cycle","Revision"});

        // Carries five tags, against three or four in most entries. hasTag walks an array of any
        // length, so arrays of different sizes need no special handling.
        addDefault("cosmic_balance",
                "The Pillars of Existence",
                """
Without Zur, there would be no matter.
Without Ely, no order.
Without Nahl, no change.
Without Threx, no time.

Zur gives form.
Ely gives definition.
Nahl brings transformation.
Threx binds all things in sequence.

Together, they sustain the universe — even as their hunger ensures its eventual end.""",
                G, new String[]{"Zur","Ely","Nahl","Threx","Creation"});

        /* ===== RACES ===== */
        String R = "Races";
        // Race entries use R. The tags list both Dwarf and Dwarves because hasTag matches whole
        // strings only and never stems or trims: hasTag("dwarf") is true while hasTag("dwarfs") is
        // false.
        addDefault("race_dwarf",
                "The Dwarves",
                """
In stature, Dwarves tend to be shorter than humans, usually being slightly above waist height, but considerably stockier. They are long-lived, although they tend to be gruff and short in temper. They are particularly fond of ale and often have long beards. Dwarves are particularly well known for being excellent blacksmiths, miners, and craftsmen, but usually a dwarf specialises in one area. Dwarves primarily use power-based weapons in combat, such as battleaxes, warhammers and crossbows.""",
                R, new String[]{"Dwarf","Dwarves","Races"});

        addDefault("race_elf",
                "The Elves",
                """
Elves are among the longest lived races on Velmoria, with a lifespan of around 500 years. They are noted as being tall, graceful humanoids, with elongated ears. Female elves are also renowned for their beauty. They follow the crystalline god Vaelmir, who journeyed to Velmoria with them from their ancestral homeland. Elves have no need for human technology, but instead opt for magical-based weaponry, technology and power, granted by Vaelmir. Due to their many years of isolation brought on by their beliefs and a civil war, elves are generally regarded as a mere myth by humans, most of whom have not interacted with elves in centuries and believe them to have disappeared.""",
                R, new String[]{"Elf","Elves","Vaelmir","Races","Otherside"});

        // The \s escape at the end keeps one trailing space that text blocks would otherwise
        // strip, so this text ends with a space character.
        addDefault("race_human",
                "The Humans",
                """
Humans are one of the most diverse races of Velmoria. Most tend to be taller than dwarves but slightly smaller than elves. Most humans follow Aureon, Ithren or Malzith, while others have been known to follow other gods and deities. Almost every god has or had some human following. Humans are also very adaptable. They ten to get along with dwarves, whom they have long established diplomacies with. They also have some limited communications with goblins and piglins, although most of the tribes appear to be enemies.\s""",
                R, new String[]{"Humans","Aureon","Malzith","Ithren","Races"});

        /* ===== DIMENSIONS ===== */
        String D = "Dimensions";
        // Dimension pages use D. Tags cross categories: Ithren appears here and on race_human, so
        // filtering by tag returns entries from more than one category.
        addDefault("dimension_overworld",
                "The Overworld",
                """
The cradle of mortal civilization, the Overworld is where Anima flows most freely and is where Ithren led the first inhabitants of Velmoria. Its landscapes are balanced-neither wholly divine nor wholly corrupted. Here, the echoes of the God Wars still ripple beneath forests, seas and mountains. Every creature and every stone hums faintly with the memory of creation, waiting for those who listen closely enough.""",
                D, new String[]{"Overworld","Humans","Ithren","Mortals","Anima"});

        addDefault("dimension_nether",
                "The Nether",
                """
A realm born from Anima's combustion, the Nether is the furnace of creation. Rivers of fire and seas of lava mark a place where matter and soul burn into new forms. Long ago, the Elder God Nahl forged chaos from its raw energy before it was abandoned to entropy. Now only the strongest or most damned souls survive there, creatures of magma and willpower.""",
                D, new String[]{"Nether","Malzith","Fire","Creation","Nahl"});

        // Tags can name things the text does not. This body never names Xal'Zyra, yet
        // hasTag("Xal'Zyra") is true here, because hasTag reads only the tags array.
        addDefault("dimension_end",
                "The End",
                """
The End is less a place than a conclusion. A realm where purpose itself fades into nothingness. Here, the last remnants of Anima congeal into geometries of impossible stillness. The ancient Enderkin once ruled this void, shaping its towering cities from pure intent. When their god queen fell silent, they turned inward, seeking meaning in the endless quiet. They seemed to have vanished too, leaving the Enderman to roam the void. Remarkably, many species of Fauna and creatures have appeared to feed on the shadow anima, and have turned the once desolate plane into a thriving ecosystem. The only thing that remains of the Enderkin are their towers, they hum with the unspoken question: What remains after everything ends?""",
                D, new String[]{"End","Xal'Zyra","Ender Dragon","Void","Silence"});

        /* ===== ARTIFACTS ===== */
        addDefault("stone_of_ely",
                "The Catalyst",
                """
The Stone of Threx, also referred to as The Catalyst, is an incredibly powerful object pre-dating even the First Age and the arrival of Ithren. It was one of the universe's oldest and greatest powers, and played a significant role in the history of Velmoria. It was the first of twelve ancient Elder Relics once owned by the Elder Gods. The Catalyst was created by Threx, elder god of time and the most powerful of the elder god quintet, from his own flesh. It was used to create almost all of the other elder relics. Later on, it came to be guarded by Ithren in his slumber.\s

The Catalyst was the source of all the magic in Velmoria, as well as the reason for the eruption of the God Wars. Exactly how the it works is unknown, but the power it yielded was largely proportional to how long a user was in contact with it.\s
Various individuals have possessed it throughout history, each known for their great powers and achievements due to its power. The stone has been hidden at various locations throughout history, being forgotten for a millennia.\s

The magical energy held within the Catalyst was not limitless however, slowly decreasing as it was used up. It holds considerably less energy now than it did during the height of the Xal'Zyran Empire.\s

Eventually, the Catalyst ended up in the hands of the World Guardian.""",
                G, new String[]{"Ithren","Threx","Elder Gods","Elder Relics","Catalyst"});

        /* ---- THE EDICTS ----- */

        String E = "Edicts";
        // Eight tags, the longest array in the defaults. hasTag on a name missing from the list,
        // such as Threx, checks all eight and returns false.
        addDefault("the_edicts",
                "The Edicts",
                """
The Edicts of Ithren refers primarily to a magical barrier created by Ithren at the end of the God Wars to prevent the gods from physically entering Velmoria. The name 'Edicts' comes from the assertion that this is comprised of a number of magical 'laws'. The spell to establish this barrier has also been referred to in the singular as 'the Edict'. This is believed to have been perhaps the single most powerful spell in Velmoria's history.

Apart from the physical Edicts barrier, the Edicts also refers to a readable religious text which comprises actual laws. These laws dictate a 'religious balance' for the world; they forbid any action that may lead to a spiritual imbalance, such as any religious faction becoming too powerful or for wars between religious factions; it is believed that any violation of these laws would lead to a second god war, and an awakening of Ithren that would lead to all of Velmoria being destroyed and recreated.""",
                E, new String[]{"Ithren","Young Gods","God Wars","Aureon","Malzith","Orveth","Vaelmir","Xal'Zyra"});

        // ================================
        // RPG MINIBOSSES
        // ================================
        String M = "Minibosses";

        // Miniboss keys contain a hyphen as well as underscores. addDefault stores them as
        // written, and getId lowercases them without removing the hyphen.
        addDefault("rpg-minibosses_minor_archmage_fire",
                "Lesser Fire Mage",
                """
A hedge-magus who walked too close to forbidden pyres. His spells are unstable, fueled by crude anima siphoning rather than true understanding.

Many such archmages burn themselves hollow chasing power they cannot contain.""",
                M, new String[]{"Arcane","Fire","Anima"});

        addDefault("rpg-minibosses_minor_juggernaut",
                "Lesser Juggernaut",
                """
Armor bound to muscle and rage. The Juggernaut does not fight with skill, but momentum.

Once a mercenary, now little more than a walking weapon.""",
                M, new String[]{"Might","Mercenary","Violence"});

        addDefault("rpg-minibosses_minor_mercenary",
                "Lesser Mercenary",
                """
A veteran of forgotten wars, hardened by blood and coin. His loyalty ends where payment stops.

Such warriors are common in the Age of Mortals, and dangerous for it.""",
                M, new String[]{"Mortals","Steel","War"});

        addDefault("rpg-minibosses_minor_templar",
                "Lesser Templar",
                """
A zealot sworn to fractured doctrine. Faith grants him strength, but not wisdom.

His god no longer listens.""",
                M, new String[]{"Faith","Piety","Zealotry"});

        addDefault("rpg-minibosses_minor_trickster",
                "Lesser Rogue",
                """
A predator of minds rather than flesh. Illusion, misdirection, and mockery are its weapons.

Some believe Rogues are born where Nahl’s chaos leaks into mortal thought.""",
                M, new String[]{"Illusion","Chaos","Mind"});

        // ================================
        // MINECRAFT BOSSES
        // ================================
        String MC = "Bosses";

        // From here to the end of the constructor every call passes MC. All boss entries,
        // including those under the RPG, Special, Divine and other headers, share the Bosses
        // category.
        addDefault("minecraft_elder_guardian",
                "Elder Guardian",
                """
An ancient sentinel bound to drowned temples. It enforces silence through psychic pressure.

Older than most civilizations, it remembers oceans before mortals learned fear.""",
                MC, new String[]{"Ocean","Anima","Ancient"});

        // Keys carry a prefix before the creature name, and lookups need it.
        // entries.get("automaton") returns null while entries.get("mobs_of_mythology_automaton")
        // returns this entry.
        addDefault("mobs_of_mythology_automaton",
                "Ancient Automaton",
                """
A construct powered by forgotten runes and Elder-era engineering.

It follows commands from masters long reduced to dust.""",
                MC, new String[]{"Construct","Ancient","Arcane"});

        // ================================
        // RPG BOSSES
        // ================================
        addDefault("rpg-minibosses_archmage_fire",
                "Forsaken Fire Mage",
                """
Unlike lesser pyromancers, this Archmage channels fire with discipline.

Still, all flame answers eventually to destruction.""",
                MC, new String[]{"Arcane","Fire","Ambition"});

        // Lesser and forsaken versions differ only by the minor segment in the key.
        // rpg-minibosses_minor_juggernaut and rpg-minibosses_juggernaut are therefore two separate
        // map slots, with the categories Minibosses and Bosses.
        addDefault("rpg-minibosses_juggernaut",
                "Forsaken Juggernaut",
                """
A living siege engine. Pain is meaningless to it.

Juggernauts are proof that brute force can rival magic—briefly.""",
                MC, new String[]{"Might","Armor","War"});

        addDefault("rpg-minibosses_templar",
                "Forsaken Templar",
                """
A blade sharpened by doctrine. His faith is absolute, and therefore brittle.

The Edicts once restrained such fanatics.""",
                MC, new String[]{"Faith","Order","Zealotry"});

        addDefault("rpg-minibosses_trickster",
                "Forsaken Rogue",
                """
Reality bends slightly around this being. Luck fails, senses lie.

It delights in proving certainty false.""",
                MC, new String[]{"Chaos","Illusion","Nahl"});

        // ================================
        // WETLANDS / SHARED BOSSES
        // ================================
        addDefault("wetlands_elder_gear_golem",
                "Elder Gear Golem",
                """
An ancient war-engine left behind by a drowned civilization.

Its gears grind endlessly, powered by a heart that should have stopped ages ago.""",
                MC, new String[]{"Construct","Ancient","Mechanism"});

        // ================================
        // MASS DESTRUCTION BOSSES
        // ================================
        addDefault("bosses_of_mass_destruction_lich",
                "Solmir, the Night Lich",
                """
Death denied. Soul bound. Will intact.

Solmir is proof that mortality is a law—until broken.""",
                MC, new String[]{"Undeath","Soul","Forbidden Magic"});

        addDefault("rpg-minibosses_magus",
                "Forsaken Magus",
                """
A master of mixed disciplines, blending spell and steel.

Versatility is its greatest weapon.""",
                MC, new String[]{"Arcane","Combat","Adaptation"});

        // ================================
        // SOULSWEAPONS
        // ================================
        addDefault("soulsweapons_accursed_lord_boss",
                "The Decaying King",
                """
A ruler who refused death—and was answered.

His domain rots with him.""",
                MC, new String[]{"Curse","Undeath","Tyranny"});

        // Tags may contain spaces, as Anima Corruption does. hasTag needs the full phrase, so
        // hasTag("Anima") is false for this entry.
        addDefault("minecraft_wither",
                "The Wither",
                """
A blasphemy made flesh. Created, not born.

The Wither exists only to unmake creation.""",
                MC, new String[]{"Destruction","Anima Corruption","Malzith"});

        addDefault("adventurez_blackstone_golem",
                "Blackstone Golem",
                """
Forged in the Nether’s deepest forges, where fire and will merge.

It obeys no master—only momentum.""",
                MC, new String[]{"Nether","Fire","Construct"});

        addDefault("bosses_of_mass_destruction_gauntlet",
                "The Gauntlet",
                """
A living trial. Strength, reflex, and resolve are tested without mercy.

Few pass. Fewer survive.""",
                MC, new String[]{"Trial","Combat","Endurance"});

        // ================================
        // SPECIAL BOSSES
        // ================================
        addDefault("soulsweapons_draugr_boss",
                "The Champion",
                """
An ancient warrior bound to frozen wrath.

Death only sharpened his hatred.""",
                MC, new String[]{"Undeath","Frost","War"});

        addDefault("graveyard_lich",
                "Gravewarden Lich",
                """
This Lich feeds on remembrance. Graves empower it.

Forget the dead—or join them.""",
                MC, new String[]{"Undeath","Graves","Soul"});

        // The Otherside tag appears here and on race_elf, which links the two across the Bosses
        // and Races categories only through tags.
        addDefault("minecraft_warden",
                "The Warden",
                """
A sentinel of silence. It protects something buried.

It does not forgive intrusion.""",
                MC, new String[]{"Shadow Anima","Ancient","Otherside"});

        // ================================
        // ENDERKIN / END
        // ================================
        addDefault("minecraft_ender_dragon",
                "The Last Queen of the End",
                """
A relic of a vanished empire. She guards nothing—yet everything.

Her death is never final.""",
                MC, new String[]{"End","Void","Xal'Zyra"});

        addDefault("knightquest_netherman",
                "The Netherman",
                """
Once mortal. Now something else.

The Nether changes those who linger.""",
                MC, new String[]{"Nether","Mutation","Fire"});

        // Tags keep their spaces and capitals as written, such as Ice Maze. hasTag ignores case
        // but not spacing, so ice maze matches and icemaze does not.
        addDefault("aquamirae_captain_cornelia",
                "Captain Cornelia",
                """
A terror of the Ice Maze. Her ship never sinks.

The sea remembers her name.""",
                MC, new String[]{"Ocean","Piracy","Ice Maze"});

        addDefault("companions_sacred_pontiff",
                "The Sacred Pontiff",
                """
A living conduit of divine authority.

Faith flows through him—whether deserved or not.""",
                MC, new String[]{"Piety","Divine","Authority"});

        addDefault("bosses_of_mass_destruction_void_blossom",
                "The Void Blossom",
                """
A growth fed by absence.

Where it blooms, reality thins.""",
                MC, new String[]{"Void","Anomaly","Corruption"});

        // ================================
        // DIVINE / CHAOS BOSSES
        // ================================
        addDefault("dungeonnowloading_chaos_spawner",
                "Chaos Spawner",
                """
A wound in reality that births monsters endlessly.

Destroy it—or be drowned in entropy.""",
                MC, new String[]{"Chaos","Nahl","Rift"});

        // Nahl is tagged here, on the chaos spawner before it and on the forsaken rogue.
        // hasTag("nahl") therefore finds those three boss entries plus nahl, cosmic_balance and
        // dimension_nether.
        addDefault("soulsweapons_chaos_monarch",
                "The Chaos Monarch",
                """
A ruler crowned by disorder.

Chaos obeys him—briefly.""",
                MC, new String[]{"Chaos","Dominion","Nahl"});

        // ================================
        // FAIRKEEPERS
        // ================================
        addDefault("dungeonnowloading_fairkeeper_ouros",
                "Fairkeeper Ouros",
                """
Judge of broken pacts.

Balance is enforced—not negotiated.""",
                MC, new String[]{"Judgment","Order","Ancient"});

        addDefault("dungeonnowloading_fairkeeper_boros",
                "Fairkeeper Boros",
                """
Executioner of failed trials.

Mercy was never part of the design.""",
                MC, new String[]{"Judgment","Punishment","Ancient"});

        // ================================
        // MINE CELLS
        // ================================
        addDefault("minecells_conjunctivius",
                "Conjunctivius",
                """
A living nexus of perception and pain. Locked away in Orveth's Prison, it hungers for release.

It sees everything—and hates it.""",
                MC, new String[]{"Mutation","Orveth","Experiment"});

        // The Orveth tag links this entry with conjunctivius, the orveth page and the_edicts. The
        // call after it is the last default, and the constructor then returns with the map fully
        // populated.
        addDefault("minecells_concierge",
                "The Concierge",
                """
Once human. Now rage given form.

His duty never ended.""",
                MC, new String[]{"Orveth","Transformation","Prison"});

        // ================================
        // SPELLBLADE
        // ================================
        addDefault("spellbladenext_magus",
                "Malzith's Chosen",
                """
A true master of the elements, Malzith's last remaining commander from the God Wars.

You will need to have mastered the elements to stand a chance of beating him.""",
                MC, new String[]{"Malzith","Commander","The God Wars"});

    }
}
