package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

/**
 * Loads the game's, the loader's and the mods' classes with the mod's mixins applied, as the real loader does.
 * Each instance is a fresh game (its own static state); the libraries come from the parent.
 */
public class GameClassLoader extends ClassLoader {
    private static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.",
            "org.objectweb.", "com.google.", "org.slf4j.", "io.netty.", "org.joml.", "org.lwjgl.", "org.jetbrains.",
            "org.intellij.", "host.mixin.", "org.junit.", "org.opentest4j.", "org.apiguardian."};
    private static IMixinTransformer transformer;
    static GameClassLoader current;

    public GameClassLoader(String mixinConfig) {
        super(GameClassLoader.class.getClassLoader());
        current = this;
        init(mixinConfig);
    }

    private static synchronized void init(String mixinConfig) {
        if (transformer != null) return;
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot move the Mixin environment to its default phase", e);
        }
        transformer = Service.factory.createTransformer();
        MixinExtrasBootstrap.init();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : SHARED) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
