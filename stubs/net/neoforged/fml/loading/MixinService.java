// Stand-in for the Mixin service that NeoForge provides (part of the host, not served here): it
// hands the real Mixin library the classes and resources of TransformingClassLoader.
package net.neoforged.fml.loading;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  private IConsumer<Phase> phaseConsumer;

  private static TransformingClassLoader loader() {
    return (TransformingClassLoader) ClassLoader.getSystemClassLoader();
  }

  /** Moves Mixin to its default phase, in which the mods' configs apply, and makes the transformer. */
  public IMixinTransformer start() {
    phaseConsumer.accept(Phase.DEFAULT);
    return getInternal(IMixinTransformerFactory.class).createTransformer();
  }

  @Override
  public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
    super.wire(phase, phaseConsumer);
    this.phaseConsumer = phaseConsumer;
  }

  @Override
  protected ILogger createLogger(String name) {
    return new LoggerAdapterConsole(name);
  }

  @Override
  public String getName() {
    return "NeoForge stand-in";
  }

  @Override
  public boolean isValid() {
    return ClassLoader.getSystemClassLoader() instanceof TransformingClassLoader;
  }

  @Override
  public IClassProvider getClassProvider() {
    return this;
  }

  @Override
  public IClassBytecodeProvider getBytecodeProvider() {
    return this;
  }

  @Override
  public ITransformerProvider getTransformerProvider() {
    return null;
  }

  @Override
  public IClassTracker getClassTracker() {
    return null;
  }

  @Override
  public IMixinAuditTrail getAuditTrail() {
    return null;
  }

  @Override
  public Collection<String> getPlatformAgents() {
    return List.of();
  }

  @Override
  public IContainerHandle getPrimaryContainer() {
    return new ContainerHandleVirtual(getName());
  }

  @Override
  public InputStream getResourceAsStream(String name) {
    return loader().getResourceAsStream(name);
  }

  @Override
  public URL[] getClassPath() {
    return new URL[0];
  }

  @Override
  public Class<?> findClass(String name) throws ClassNotFoundException {
    return findClass(name, true);
  }

  @Override
  public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, loader());
  }

  @Override
  public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
    return findClass(name, initialize);
  }

  @Override
  public ClassNode getClassNode(String name) throws ClassNotFoundException {
    return getClassNode(name, true, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
    return getClassNode(name, runTransformers, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
      throws ClassNotFoundException {
    // The runTransformers flag is ignored in this stub, so Mixin always gets the class bytes as
    // they sit in the mod file or on the parent's path, never those produced by this loader's
    // transformer; NeoForge's own service returns transformed bytes when that flag is set.
    byte[] bytes = loader().classBytes(name.replace('/', '.'));
    if (bytes == null) {
      throw new ClassNotFoundException(name);
    }
    ClassNode node = new ClassNode();
    new ClassReader(bytes).accept(node, readerFlags);
    return node;
  }
}
