package util.log;

import java.util.ArrayList;

import kotlin.text.h_2;

public abstract class DebugLog {
  public static volatile h_2[] sinks;
  public static final h_2 logger;

  static {
    h_2[] emptySinks = new h_2[0];
    new ArrayList<>();
    sinks = emptySinks;
    logger = new h_2();
  }

  /**
   * Forwards the arguments straight to h_2.f. Neither sinks nor logger is read here.
   */
  public static void log(Object... o) {
      h_2.f(o);
  }

  /** Logs a running count. */
  public static void logCount(int count) {
      h_2.f(count);
  }

  /** Logs an info message made of the arguments. */
  public static void i(Object... o) {
      h_2.f(o);
  }
}
