// Stand-in for NeoForge's ModList (part of the host): the containers of the loaded mods, by id.
package net.neoforged.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
  private static final ModList INSTANCE = new ModList();

  private final Map<String, ModContainer> containers = new ConcurrentHashMap<>();

  public static ModList get() {
    return INSTANCE;
  }

  void add(ModContainer container) {
    containers.put(container.getModId(), container);
  }

  public Optional<? extends ModContainer> getModContainerById(String modId) {
    return Optional.ofNullable(containers.get(modId));
  }
}
