// Stand-in for NeoForge's ModConfigSpec (part of the host): config values that hold a setting.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
  public static class ConfigValue<T> {
    private T value;

    public ConfigValue(T defaultValue) {
      this.value = defaultValue;
    }

    public T get() {
      return value;
    }

    public void set(T value) {
      this.value = value;
    }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    public DoubleValue(double defaultValue) {
      super(defaultValue);
    }
  }
}
