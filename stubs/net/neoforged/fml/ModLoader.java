// Stand-in for NeoForge's mod loader (part of the host, not served here), and the start command:
// loads a mod jar the way NeoForge does. It reads the jar's META-INF/neoforge.mods.toml, hands each
// mixin config to the real Mixin library before any target class loads, constructs each @Mod class
// with its ModContainer registered in ModList, posts FMLCommonSetupEvent on each mod bus, then
// ServerAboutToStartEvent on NeoForge.EVENT_BUS.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.MixinService;
import net.neoforged.fml.loading.TransformingClassLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class ModLoader {
  private ModLoader() {
  }

  /** Starts the mods in the mod jar (or classes folder) named by the first argument. */
  public static void main(String[] args) throws Exception {
    launch(Path.of(args[0]));
  }

  public static void launch(Path modFile) throws Exception {
    TransformingClassLoader loader = (TransformingClassLoader) ClassLoader.getSystemClassLoader();
    loader.addModFile(modFile);
    Path root = Files.isDirectory(modFile) ? modFile : FileSystems.newFileSystem(modFile).getPath("/");
    Config toml = new TomlParser().parse(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));

    MixinBootstrap.init();
    // The host runs as a client, so the configs' "client" lists apply too.
    MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    for (Config mixins : toml.<List<Config>>getOrElse("mixins", List.of())) {
      Mixins.addConfiguration(mixins.get("config"));
    }
    loader.setTransformer(((MixinService) org.spongepowered.asm.service.MixinService.getService()).start());

    Map<String, String> modClasses = findModClasses(root);
    List<ModContainer> containers = new ArrayList<>();
    for (Config mod : toml.<List<Config>>get("mods")) {
      ModContainer container = new ModContainer(mod.get("modId"));
      ModList.get().add(container);
      Class.forName(modClasses.get(container.getModId()), true, loader).getConstructor().newInstance();
      containers.add(container);
    }
    for (ModContainer container : containers) {
      container.getEventBus().post(new FMLCommonSetupEvent());
    }
    NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent());
  }

  /** Reads the @Mod classes' ids from their class files without loading them, as NeoForge's scan does. */
  private static Map<String, String> findModClasses(Path root) throws IOException {
    Map<String, String> found = new HashMap<>();
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of()
            : node.visibleAnnotations) {
          if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
            found.put((String) annotation.values.get(1), node.name.replace('/', '.'));
          }
        }
      }
    }
    return found;
  }
}
