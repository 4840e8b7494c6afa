/*
 * Runs the mod loader over target/classes once, when the JUnit launcher session opens, and keeps
 * what it printed so tests can check it. capture collects what any single action prints. Both work
 * by swapping System.out and System.err for one shared buffer and then restoring them.
 */
package top.evsaro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.neoforged.fml.ModLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the mods through the stand-in host's loader as the start command does, before any test class loads. */
public final class Host implements LauncherSessionListener {
  private static String startOutput;

  public interface Action {
    void run() throws Exception;
  }

  @Override
  public void launcherSessionOpened(LauncherSession session) {
    startOutput = capture(() -> ModLoader.launch(Path.of("target/classes")));
  }

  public static String startOutput() {
    return startOutput;
  }

  /** Runs the action; returns what it printed. */
  public static String capture(Action action) {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    PrintStream both = new PrintStream(buffer, true, StandardCharsets.UTF_8);
    System.setOut(both);
    System.setErr(both);
    try {
      action.run();
    } catch (Exception e) {
      // Only Exception is wrapped, so a failed assertion, which is an Error, propagates unwrapped.
      // The finally block restores both streams either way.
      throw new IllegalStateException(e);
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
    // This line is reached only when the action succeeds, so the output of a failing action is
    // neither echoed nor returned.
    String printed = buffer.toString(StandardCharsets.UTF_8);
    out.print(printed);
    return printed;
  }
}
