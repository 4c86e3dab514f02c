/*
 * Draws a fixed-size faction panel with three tabs, using faction definitions from FactionRegistry
 * and the player's reputation and pledge from ClientFactionData. Tab clicks, row clicks and paging
 * arrows change currentTab or selectedFactionId and then call method_25426 again, which recomputes
 * the centred origin (px, py) and re-adds the tab, close and, on DETAIL, the pledge and paging
 * buttons. method_25394 draws the background and tab marker, then hands off to one render method
 * for the current tab. The overview click handler repeats renderOverview's row geometry to map a
 * point to a faction id, so the two must be changed together. Pledging and unpledging only send
 * request packets; this screen never changes the pledge state itself.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.data.client.ClientFactionData;
import net.elrano.resurgencecore.faction.Faction;
import net.elrano.resurgencecore.faction.FactionRegistry;
import net.elrano.resurgencecore.network.FactionPackets;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Faction Menu — the in-game faction UI.
 *
 * Three tabs:
 *  OVERVIEW  — All factions with rep bars and tier names. Clickable rows.
 *  DETAIL    — Description, allied god, reputation, ranks, pledge button.
 *  RELATIONSHIPS — Allied gods, allies and enemies of every faction.
 *
 * Reputation and pledge state are read from ClientFactionData.
 */
@Environment(EnvType.CLIENT)
public class FactionMenuScreen extends class_437 {

    /**
     * Drawn at full panel size, so the texture is treated as exactly W by H pixels.
     */
    private static final class_2960 BG_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    // Layout constants
    private static final int W  = 260;
    /**
     * The footer area is py+H-FOOTER_H; the content-clipping tests below all stop a few pixels
     * above it (py+218 or py+216) so rows never run into the Close and Pledge buttons.
     */
    private static final int H  = 250;
    private static final int HEADER_H = 32;
    private static final int PAD       = 12;
    private static final int FOOTER_H  = 28;

    // Tabs
    private enum Tab { OVERVIEW, DETAIL, RELATIONSHIPS }
    /**
     * Enum order must match the left-to-right order of the tab buttons, because the gold marker in
     * method_25394 is placed from currentTab.ordinal().
     */
    private Tab currentTab   = Tab.OVERVIEW;

    // Detail tab: which faction is selected (by id)
    private String selectedFactionId = null;

    // Scroll offset for overview list
    private int scrollOffset = 0;

    // Position
    private int px, py;

    public FactionMenuScreen() {
        super(class_2561.method_43470("Factions of Velmoria"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        // Centres the panel using the screen's width and height fields; for example a 480-wide
        // screen gives px = (480-260)/2 = 110.
        px = (field_22789  - W) / 2;
        py = (field_22790 - H) / 2;

        // Three 78-wide tabs starting at px+PAD span 234 of the 236 content pixels.
        int tabW = 78;
        int tabY = py + 6;

        // Tab buttons
        method_37063(class_4185.method_46430(class_2561.method_43470("Overview"), b -> {
            // Changing the tab only takes effect for widgets once method_25426 runs again, which
            // rebuilds the button set for the new tab.
            currentTab = Tab.OVERVIEW;
            scrollOffset = 0;
            method_25426();
        }).method_46434(px + PAD, tabY, tabW, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Detail"), b -> {
            // Keeps an earlier selection, so returning to Detail shows the last viewed faction
            // rather than jumping back to the pledged one.
            if (selectedFactionId == null) {
                // Select pledged or first faction
                String pledged = ClientFactionData.getPledgedFaction();
                // getPledgedFaction is treated as returning an empty string, not null, when
                // nothing is pledged; with an empty registry getFirstFactionId gives null and the
                // Detail tab then shows no faction.
                selectedFactionId = pledged.isEmpty() ? getFirstFactionId() : pledged;
            }
            currentTab = Tab.DETAIL;
            method_25426();
        }).method_46434(px + PAD + tabW, tabY, tabW, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Relations"), b -> {
            currentTab = Tab.RELATIONSHIPS;
            method_25426();
        }).method_46434(px + PAD + tabW*2, tabY, tabW, 18).method_46431());

        // Context buttons depending on tab; overview rows are handled in mouse clicks
        switch (currentTab) {
            // Only DETAIL has extra buttons; overview rows are hit-tested in method_25402 instead
            // of being buttons.
            case DETAIL -> buildDetailWidgets();
            default     -> {}
        }

        // Close
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(px + PAD, py + H - FOOTER_H + 2, 78, 20).method_46431());
    }

    // ── Detail ────────────────────────────────────────────────────────────────────

    private void buildDetailWidgets() {
        // No selection means no pledge or paging buttons, matching renderDetail drawing nothing in
        // that case.
        if (selectedFactionId == null) return;
        String pledged = ClientFactionData.getPledgedFaction();
        // Exactly one of Unpledge or Pledge is added, both in the same footer slot at the right
        // edge.
        boolean isPledged = selectedFactionId.equals(pledged);

        if (isPledged) {
            // Unpledge button
            method_37063(class_4185.method_46430(class_2561.method_43470("Unpledge"), b -> {
                ClientPlayNetworking.send(FactionPackets.FACTION_UNPLEDGE_REQUEST,
                        PacketByteBufs.create());
            }).method_46434(px + W - PAD - 78, py + H - FOOTER_H + 2, 78, 20).method_46431());
        } else {
            FactionsConfig config = FactionsConfig.INSTANCE;
            int rep = ClientFactionData.getRep(selectedFactionId);
            // Falls back to 100 when FactionsConfig.INSTANCE is null; renderDetail uses the same
            // fallback for its "Need N rep" text, so both must stay in step.
            int minRep = config != null ? config.global.pledge_min_reputation : 100;
            class_4185 pledgeBtn = class_4185.method_46430(class_2561.method_43470("Pledge"), b -> {
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(selectedFactionId);
                ClientPlayNetworking.send(FactionPackets.FACTION_PLEDGE_REQUEST, buf);
            }).method_46434(px + W - PAD - 78, py + H - FOOTER_H + 2, 78, 20).method_46431();
            // The button is still added when rep is too low, only with field_22763 set false; e.g.
            // rep 80 with minRep 100 shows a Pledge button that cannot be used.
            pledgeBtn.field_22763 = rep >= minRep;
            method_37063(pledgeBtn);
        }

        // Navigation arrows for paging through factions
        List<String> factionIds = new java.util.ArrayList<>(FactionRegistry.ids());
        // If the selected id is not in the registry, idx is -1: no ◀ is added, but ▶ is (when the
        // registry has at least one id), and clicking it selects ids.get(0).
        int idx = factionIds.indexOf(selectedFactionId);
        if (idx > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("◀"), b -> {
                // The lambda re-reads the registry and the current selection at click time rather
                // than using the captured idx, so the step is taken from wherever the selection is
                // at that moment.
                List<String> ids = new java.util.ArrayList<>(FactionRegistry.ids());
                int i = ids.indexOf(selectedFactionId);
                if (i > 0) { selectedFactionId = ids.get(i-1); method_25426(); }
            }).method_46434(px + PAD, py + HEADER_H + 2, 18, 14).method_46431());
        }
        // Arrows are only created when a neighbour exists, so the first faction has no ◀ and the
        // last has no ▶.
        if (idx < factionIds.size() - 1) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▶"), b -> {
                List<String> ids = new java.util.ArrayList<>(FactionRegistry.ids());
                int i = ids.indexOf(selectedFactionId);
                if (i < ids.size()-1) { selectedFactionId = ids.get(i+1); method_25426(); }
            }).method_46434(px + W - PAD - 18, py + HEADER_H + 2, 18, 14).method_46431());
        }
    }

    // ── Render ────────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx);

        // Background texture
        ctx.method_25290(BG_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        // Tab indicator
        int tabW = 78;
        // Tab buttons start at px+PAD and are 78 wide, so ordinal 0, 1, 2 puts the marker under
        // Overview, Detail and Relations.
        int indicatorX = px + PAD + tabW * currentTab.ordinal();
        ctx.method_25294(indicatorX, py + 26, indicatorX + tabW, py + 27, 0xFFFFD700);

        // Skipped on DETAIL because renderDetail draws its own faction header at HEADER_H+4, where
        // this title would overlap it and the paging arrows.
        if (currentTab != Tab.DETAIL) {
            // Header
            ctx.method_27534(field_22793,
                    class_2561.method_43470("Factions of Velmoria").method_27692(class_124.field_1065),
                    px + W/2, py + HEADER_H, 0xFFFFFF);
        }

        switch (currentTab) {
            case OVERVIEW      -> renderOverview(ctx, mouseX, mouseY);
            case DETAIL        -> renderDetail(ctx, mouseX, mouseY);
            case RELATIONSHIPS -> renderRelationships(ctx, mouseX, mouseY);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderOverview(class_332 ctx, int mouseX, int mouseY) {
        int contentX = px + PAD;
        int contentW = W - PAD * 2;
        // These offsets (startY, sepY = startY+24, listY = sepY+4, rowH 20) are repeated in
        // method_25402 to find the clicked row.
        int startY   = py + HEADER_H + 14;

        // Pledge status
        String pledged = ClientFactionData.getPledgedFaction();
        // An id that is pledged but missing from the registry leaves this area blank, since
        // ifPresent draws nothing and the else branch is not taken.
        if (!pledged.isEmpty()) {
            FactionRegistry.get(pledged).ifPresent(f -> {
                int rep  = ClientFactionData.getRep(pledged);
                String tier = f.getTierName(rep);
                ctx.method_51439(field_22793,
                        class_2561.method_43470("Pledged: " + f.displayName()).method_27692(class_124.field_1065),
                        contentX, startY, 0xFFD700, true);
                ctx.method_51439(field_22793,
                        class_2561.method_43470("  " + tier + " (" + rep + " rep)").method_27692(class_124.field_1054),
                        contentX, startY + 11, 0xAAAA00, false);
            });
        } else {
            ctx.method_51439(field_22793,
                    class_2561.method_43470("No faction pledged").method_27692(class_124.field_1080),
                    contentX, startY, 0x888888, false);
        }

        // Separator
        int sepY = startY + 24;
        ctx.method_25294(contentX, sepY, contentX + contentW, sepY + 1, 0xFF555555);

        // Faction rows
        int listY   = sepY + 4;
        // Each row holds the name line at y+2 and the tier line at y+11.
        int rowH    = 20;
        int barW    = 80;
        int index   = 0;

        // Rows are laid out in getAll()'s entry order while clicks are mapped in ids() order, so
        // the two must list factions in the same sequence for a click to open the row it hits.
        for (Map.Entry<String, Faction> entry : FactionRegistry.getAll().entrySet()) {
            Faction f   = entry.getValue();
            int     rep = ClientFactionData.getRep(entry.getKey());
            int     y   = listY + index * rowH;

            // listY is py+74 and the limit is py+218, so index 0 to 6 fit (index 6 ends at py+214)
            // and at most seven factions are shown.
            if (y + rowH > py + H - FOOTER_H - 4) break; // clip

            boolean isPledged = entry.getKey().equals(pledged);
            // Bounds are inclusive on both ends, so the pixel row where two rows meet counts as
            // hovered for both.
            boolean isHovered = mouseX >= contentX && mouseX <= contentX + contentW
                    && mouseY >= y && mouseY <= y + rowH;

            // Row background
            if (isPledged) ctx.method_25294(contentX, y, contentX + contentW, y + rowH, 0x22FFD700);
            else if (isHovered) ctx.method_25294(contentX, y, contentX + contentW, y + rowH, 0x18FFFFFF);

            // Icon + name
            String fIcon = f.icon();
            // The trailing space is included in the measured width so the name starts one space
            // after the icon.
            int iconW = field_22793.method_1727(fIcon + " ");
            ctx.method_51439(field_22793, class_2561.method_43470(fIcon),
                    contentX + 2, y + 2, 0xFFFFFF, true);
            ctx.method_51439(field_22793,
                    class_2561.method_43470(f.displayName()).method_27694(s -> s.method_36139(f.color())),
                    contentX + 2 + iconW, y + 2, f.color(), true);

            // Tier name
            String tier = f.getTierName(rep);
            ctx.method_51439(field_22793,
                    class_2561.method_43470(tier).method_27692(class_124.field_1080),
                    contentX + 2, y + 11, 0x999999, false);

            // Rep bar
            int barX = contentX + contentW - barW - 24;
            // barX sits at contentX+132, leaving 24 pixels at the right edge for the right-aligned
            // rep number.
            int barY = y + 3;
            int barH = 6;
            float progress = f.getProgressToNextTier(rep);
            ctx.method_25294(barX, barY, barX + barW, barY + barH, 0xFF222222);
            // Truncates toward zero; with barW 80, progress 0.49 fills 39 pixels, and any progress
            // below 0.0125 draws no fill.
            int filledW = (int)(barW * progress);
            // OR-ing 0xFF000000 forces full opacity onto the faction's RGB colour.
            if (filledW > 0) ctx.method_25294(barX, barY, barX + filledW, barY + barH,
                    0xFF000000 | f.color());
            ctx.method_49601(barX, barY, barW, barH, 0xFF444444);

            // Rep number
            String repStr = String.valueOf(rep);
            // The number is right-aligned by subtracting its measured width from the content's
            // right edge.
            int repWidth = field_22793.method_1727(repStr);
            ctx.method_51439(field_22793,
                    class_2561.method_43470(repStr).method_27692(class_124.field_1063),
                    contentX + contentW - repWidth, y + 3, 0x888888, false);

            index++;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 on the overview tab is handled here; every other click goes to the
        // superclass so the buttons still receive it.
        if (button == 0 && currentTab == Tab.OVERVIEW) {
            int contentX = px + PAD;
            int contentW = W - PAD * 2;
            int startY   = py + HEADER_H + 14;
            int sepY     = startY + 24;
            int listY    = sepY + 4;
            int rowH     = 20;
            int index    = 0;
            for (String factionId : FactionRegistry.ids()) {
                int y = listY + index * rowH;
                // Same py+218 limit as renderOverview, so rows that were not drawn cannot be
                // clicked.
                if (y + rowH > py + H - FOOTER_H - 4) break; // clip, as in renderOverview
                // With inclusive bounds, a click on the edge shared by two rows opens the upper
                // one, because the loop returns at the first match.
                if (mouseX >= contentX && mouseX <= contentX + contentW
                        && mouseY >= y && mouseY <= y + rowH) {
                    // Opening a row also rebuilds the widgets, so the Detail tab gets its pledge
                    // and paging buttons at once.
                    selectedFactionId = factionId;
                    currentTab = Tab.DETAIL;
                    method_25426();
                    return true;
                }
                index++;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void renderDetail(class_332 ctx, int mouseX, int mouseY) {
        // Draws nothing when there is no selection or the id is not registered, leaving only the
        // tab bar and buttons.
        if (selectedFactionId == null) return;
        Faction f = FactionRegistry.get(selectedFactionId).orElse(null);
        if (f == null) return;

        int rep  = ClientFactionData.getRep(selectedFactionId);
        String pledged = ClientFactionData.getPledgedFaction();
        boolean isPledged = selectedFactionId.equals(pledged);

        int cx = px + PAD;
        int cw = W - PAD * 2;
        int y  = py + HEADER_H + 4;

        // Faction header with icon
        String dIcon = f.icon();
        String dName = f.displayName();
        int dIconW = field_22793.method_1727(dIcon + " ");
        int dNameW = field_22793.method_1727(dName);
        int dTotalW = dIconW + dNameW;
        // Centres icon and name together as one unit; a combined width of 60 starts them 30 pixels
        // left of the panel centre.
        int dStartX = px + W/2 - dTotalW / 2;

        ctx.method_51439(field_22793, class_2561.method_43470(dIcon), dStartX, y, 0xFFFFFF, true);
        ctx.method_51439(field_22793,
                class_2561.method_43470(dName).method_27694(s -> s.method_36139(f.color()).method_10982(true)),
                dStartX + dIconW, y, f.color(), true);
        y += 12;

        // Pledged badge
        if (isPledged) {
            ctx.method_27534(field_22793,
                    class_2561.method_43470("★ Pledged").method_27692(class_124.field_1065),
                    px + W/2, y, 0xFFD700);
            y += 10;
        }

        // Colour separator
        ctx.method_25294(cx, y, cx + cw, y + 1, 0xFF000000 | f.color());
        y += 5;

        // Description (word-wrapped)
        List<String> descLines = wrapText(f.description(), cw);
        // The description is capped at three wrapped lines; any further text is not shown.
        for (int i = 0; i < Math.min(descLines.size(), 3); i++) {
            ctx.method_51439(field_22793,
                    class_2561.method_43470(descLines.get(i)).method_27692(class_124.field_1080),
                    cx, y, 0xAAAAAA, false);
            y += 10;
        }
        y += 4;

        // Allied god
        if (!f.alliedGod().isEmpty()) {
            ctx.method_51439(field_22793,
                    class_2561.method_43470("Allied God: " + capitalize(f.alliedGod())).method_27692(class_124.field_1062),
                    cx, y, 0x55AAAA, false);
            y += 12;
        }

        // Rep bar
        String tier = f.getTierName(rep);
        ctx.method_51439(field_22793,
                class_2561.method_43470("Reputation: " + rep + "  |  Rank: " + tier).method_27692(class_124.field_1068),
                cx, y, 0xFFFFFF, false);
        y += 14;

        int barH = 8;
        float progress = f.getProgressToNextTier(rep);
        ctx.method_25294(cx, y, cx + cw, y + barH, 0xFF222222);
        // cw is 236, so progress 0.5 fills 118 pixels.
        int filledW = (int)(cw * progress);
        if (filledW > 0) ctx.method_25294(cx, y, cx + filledW, y + barH, 0xFF000000 | f.color());
        ctx.method_49601(cx, y, cw, barH, 0xFF444444);
        // The percentage is truncated, so 0.999 reads 99%.
        String progressStr = (int)(progress * 100) + "% to next rank";
        int pW = field_22793.method_1727(progressStr);
        ctx.method_51439(field_22793,
                class_2561.method_43470(progressStr).method_27692(class_124.field_1063),
                cx + (cw - pW) / 2, y + barH + 2, 0x888888, false);
        y += barH + 14;

        // Tier list
        ctx.method_51439(field_22793,
                class_2561.method_43470("Ranks:").method_27695(new class_124[]{class_124.field_1073, class_124.field_1080}),
                cx, y, 0xCCCCCC, false);
        y += 11;

        // Tiers below this index get a tick, the current one an arrow, and higher ones plain
        // indentation.
        int currentTierIndex = f.getTierIndex(rep);
        List<String> tierNames    = f.tierNames();
        List<Integer> tierThresholds = f.tierThresholds();

        // Stops at py+216 so the list never draws into the footer, even if the faction has many
        // tiers.
        for (int i = 0; i < tierNames.size() && y < py + H - FOOTER_H - 6; i++) {
            class_124 color;
            String prefix;
            if (i < currentTierIndex) { color = class_124.field_1060;  prefix = "✓ "; }
            else if (i == currentTierIndex) { color = class_124.field_1065; prefix = "▶ "; }
            else { color = class_124.field_1063; prefix = "  "; }

            // A threshold is shown only when tierThresholds has an entry at the same index; a
            // shorter list simply leaves the later names without one.
            String threshold = (i < tierThresholds.size())
                    ? " (" + tierThresholds.get(i) + ")" : "";
            ctx.method_51439(field_22793,
                    class_2561.method_43470(prefix + tierNames.get(i) + threshold).method_27692(color),
                    cx + 4, y, 0xFFFFFF, false);
            y += 10;
        }

        // Requirement display for pledging (if not pledged)
        if (!isPledged) {
            FactionsConfig config = FactionsConfig.INSTANCE;
            int minRep = config != null ? config.global.pledge_min_reputation : 100;
            // Placed beside the Close button in the footer and shown only while the Pledge button
            // is disabled by the same rep check.
            if (rep < minRep) {
                ctx.method_51439(field_22793,
                        class_2561.method_43470("Need " + minRep + " rep to pledge").method_27692(class_124.field_1061),
                        px + PAD + 82, py + H - FOOTER_H + 6, 0xFF5555, false);
            }
        }
    }

    private void renderRelationships(class_332 ctx, int mouseX, int mouseY) {
        int cx = px + PAD;
        int cw = W - PAD * 2;
        int y  = py + HEADER_H + 14;

        ctx.method_51439(field_22793,
                class_2561.method_43470("Alliances & Rivalries").method_27695(new class_124[]{class_124.field_1065, class_124.field_1073}),
                cx, y, 0xFFD700, true);
        y += 14;

        // Each faction takes a variable height (11 for its name, 10 per optional line, plus 4
        // spacing), so the space check is made again before each one.
        for (Map.Entry<String, Faction> entry : FactionRegistry.getAll().entrySet()) {
            // Only checks room for the name line, so a faction's god, allies or enemies lines can
            // still extend below this limit.
            if (y + 12 > py + H - FOOTER_H - 4) break;
            Faction f = entry.getValue();

            // Faction row
            String rIcon = f.icon();
            int rIconW = field_22793.method_1727(rIcon + " ");
            ctx.method_51439(field_22793, class_2561.method_43470(rIcon), cx, y, 0xFFFFFF, true);
            ctx.method_51439(field_22793,
                    class_2561.method_43470(f.displayName()).method_27694(s -> s.method_36139(f.color()).method_10982(true)),
                    cx + rIconW, y, f.color(), true);
            y += 11;

            // Allied god
            if (!f.alliedGod().isEmpty()) {
                ctx.method_51439(field_22793,
                        class_2561.method_43470("  God: " + capitalize(f.alliedGod())).method_27692(class_124.field_1062),
                        cx, y, 0x55AAAA, false);
                y += 10;
            }

            // Allies
            if (!f.allies().isEmpty()) {
                // Allies are listed by display name; an id not found in the registry adds nothing
                // after its separator.
                StringBuilder sb = new StringBuilder("  Allies: ");
                for (int i = 0; i < f.allies().size(); i++) {
                    if (i > 0) sb.append(", ");
                    FactionRegistry.get(f.allies().get(i))
                            .ifPresent(a -> sb.append(a.displayName()));
                }
                ctx.method_51439(field_22793,
                        class_2561.method_43470(sb.toString()).method_27692(class_124.field_1060),
                        cx, y, 0x55FF55, false);
                y += 10;
            }

            // Enemies / mortal enemies
            if (!f.enemies().isEmpty() || !f.mortalEnemies().isEmpty()) {
                StringBuilder sb = new StringBuilder("  Enemies: ");
                // Ordinary enemies come first, then mortal enemies, in one red line with no
                // marking to tell them apart.
                List<String> all = new java.util.ArrayList<>();
                all.addAll(f.enemies());
                all.addAll(f.mortalEnemies());
                for (int i = 0; i < all.size(); i++) {
                    if (i > 0) sb.append(", ");
                    FactionRegistry.get(all.get(i))
                            .ifPresent(e -> sb.append(e.displayName()));
                }
                ctx.method_51439(field_22793,
                        class_2561.method_43470(sb.toString()).method_27692(class_124.field_1061),
                        cx, y, 0xFF5555, false);
                y += 10;
            }

            // Four pixels of spacing between factions.
            y += 4;
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────────

    private String getFirstFactionId() {
        // Returns null when the registry is empty; callers store that as selectedFactionId.
        return FactionRegistry.ids().stream().findFirst().orElse(null);
    }

    /**
     * Greedy wrap by measured pixel width: each word joins the current line until the line would
     * exceed maxWidth, then the line is finished and the word starts a new one.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new java.util.ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            // Builds the candidate line without a leading space when the current line is empty.
            String test = current.isEmpty() ? word : current + " " + word;
            if (field_22793.method_1727(test) > maxWidth) {
                // A word that alone is wider than maxWidth gets its own line and is not split, so
                // lines may exceed maxWidth.
                if (!current.isEmpty()) { lines.add(current.toString()); current = new StringBuilder(word); }
                else lines.add(word);
            } else {
                current = new StringBuilder(test);
            }
        }
        // Adds the last unfinished line; empty input gives an empty list.
        if (!current.isEmpty()) lines.add(current.toString());
        return lines;
    }

    private static String capitalize(String s) {
        // Null and empty input are returned unchanged; otherwise only the first character is
        // upper-cased, so "ash" becomes "Ash".
        if (s == null || s.isEmpty()) return s;
        return s.substring(0,1).toUpperCase() + s.substring(1);
    }
}
