package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Stand-in for the game's in-game HUD (InGameHud): the title/subtitle overlay, the boss bars and the mods' HUD callbacks. */
public class class_329 {
    private final class_310 client;
    private final class_337 bossBarHud;
    private class_2561 title;
    private class_2561 subtitle;
    private int titleFadeIn = 10;
    private int titleStay = 70;
    private int titleFadeOut = 20;
    private int titleRemainTicks;

    public class_329(class_310 client) {
        this.client = client;
        this.bossBarHud = new class_337();
    }

    public class_337 bossBarHud() {
        return bossBarHud;
    }

    /** setTitleTicks */
    public void method_34001(int fadeIn, int stay, int fadeOut) {
        this.titleFadeIn = fadeIn;
        this.titleStay = stay;
        this.titleFadeOut = fadeOut;
    }

    /** setTitle: shown for fade-in + stay + fade-out ticks. */
    public void method_34004(class_2561 title) {
        this.title = title;
        this.titleRemainTicks = titleFadeIn + titleStay + titleFadeOut;
    }

    /** setSubtitle */
    public void method_34002(class_2561 subtitle) {
        this.subtitle = subtitle;
    }

    /** One client tick: the title counts down and goes away. */
    public void tick() {
        if (titleRemainTicks > 0 && --titleRemainTicks == 0) {
            title = null;
            subtitle = null;
        }
    }

    /** Draws the HUD: boss bars, the title and subtitle while shown, then the mods' HUD callbacks. */
    public void render(class_332 context, float tickDelta) {
        // Only the boss bar names, the title and the subtitle are recorded, as plain strings; the
        // game's HUD also draws the hotbar, chat and status bars, and fades the title in and out.
        bossBarHud.method_1796(context);
        if (titleRemainTicks > 0) {
            if (title != null) context.drawnText.add("[title] " + class_327.plain(title.getString()));
            if (subtitle != null) context.drawnText.add("[subtitle] " + class_327.plain(subtitle.getString()));
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }
}
