/*
 * Supplies SollazoModule instances for Dagger; each get call builds a new module, while create
 * hands out one shared factory.
 */
package sollazo;

import dagger.internal.Factory;

public final class SollazoModule_Factory implements Factory<SollazoModule> {
  @Override
  public SollazoModule get() {
    return newInstance();
  }

  public static SollazoModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SollazoModule newInstance() {
    return new SollazoModule();
  }

  /**
   * The holder class delays building that shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final SollazoModule_Factory INSTANCE = new SollazoModule_Factory();
  }
}
