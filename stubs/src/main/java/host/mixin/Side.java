package host.mixin;

import java.util.Collection;
import java.util.List;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformManager;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.util.IConsumer;

/** Tells the Mixin library which side runs (property host.side, CLIENT unless a dedicated server starts). */
public class Side implements IMixinPlatformServiceAgent {
    @Override public void init() { }
    @Override public String getSideName() { return System.getProperty("host.side", "CLIENT"); }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    @Override public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) { }
    @Override public void unwire() { }
    @Override public AcceptResult accept(MixinPlatformManager manager, IContainerHandle handle) { return AcceptResult.REJECTED; }
    @Override public String getPhaseProvider() { return null; }
    @Override public void prepare() { }
    @Override public void initPrimaryContainer() { }
    @Override public void inject() { }
}
