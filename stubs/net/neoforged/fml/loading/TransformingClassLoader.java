// Stand-in for NeoForge's transforming class loader (part of the host, not served here). Started as
// the JVM's system class loader (-Djava.system.class.loader), it loads game and mod classes itself,
// child-first, and runs Mixin's transformer on each one before it is defined.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends URLClassLoader {
  /** Libraries and the host itself come from the parent, so each exists once. */
  private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
    "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.apache.",
    "net.jodah.", "net.neoforged.bus.", "net.neoforged.fml.loading.", "com.electronwill.",
    "org.junit.", "org.opentest4j.", "org.apiguardian."};

  static {
    registerAsParallelCapable();
  }

  private volatile IMixinTransformer transformer;

  public TransformingClassLoader(ClassLoader parent) {
    super(new URL[0], parent);
  }

  public void addModFile(Path modFile) throws IOException {
    addURL(modFile.toUri().toURL());
  }

  public void setTransformer(IMixinTransformer transformer) {
    this.transformer = transformer;
  }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    for (String prefix : PARENT_FIRST) {
      if (name.startsWith(prefix)) {
        return super.loadClass(name, resolve);
      }
    }
    synchronized (getClassLoadingLock(name)) {
      Class<?> c = findLoadedClass(name);
      if (c == null) {
        byte[] bytes = classBytes(name);
        if (bytes == null) {
          return super.loadClass(name, resolve);
        }
        IMixinTransformer t = transformer;
        if (t != null) {
          bytes = t.transformClassBytes(name, name, bytes);
        }
        c = defineClass(name, bytes, 0, bytes.length);
      }
      if (resolve) {
        resolveClass(c);
      }
      return c;
    }
  }

  /** The untransformed bytes of a class, from the mod files first, or null when there is none. */
  public byte[] classBytes(String name) throws ClassNotFoundException {
    String path = name.replace('.', '/') + ".class";
    URL url = findResource(path);
    if (url == null) {
      url = getParent().getResource(path);
    }
    if (url == null) {
      return null;
    }
    try (InputStream in = url.openStream()) {
      return in.readAllBytes();
    } catch (IOException e) {
      throw new ClassNotFoundException(name, e);
    }
  }
}
