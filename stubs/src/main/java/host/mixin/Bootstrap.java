package host.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Names the host's mixin service to the Mixin library. */
public class Bootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "host"; }
    @Override public String getServiceClassName() { return Service.class.getName(); }
    @Override public void bootstrap() { }
}
