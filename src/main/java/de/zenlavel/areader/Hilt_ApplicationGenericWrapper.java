package de.zenlavel.areader;

import androidx.annotation.CallSuper;

import com.velrotor.reader.Application;
import com.velrotor.reader.base.modules.factory.TabBarItemFactory;
import com.velrotor.reader.base.modules.factory.VLModuleFactory;

import sollazo.SollazoModule_Factory;

/**
 * Written by hand in the form that Hilt's annotation processor generates for the
 * {@code @HiltAndroidApp} class. The processor is not run: it would also write
 * sollazo.SollazoModule_Factory, which the project holds. It sets the app's {@code @Inject}
 * fields, then runs the base onCreate.
 */
public abstract class Hilt_ApplicationGenericWrapper extends Application {
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ApplicationGenericWrapper instance = (ApplicationGenericWrapper) this;
      instance.tabBarItemFactory = new TabBarItemFactory();
      instance.vlModuleFactory = new VLModuleFactory();
      instance.sollazoModule = SollazoModule_Factory.create();
    }
  }
}
