/*
 * Supplies AuthResponseChannel objects, which need no dependencies. The factory therefore holds no
 * providers, and one factory instance serves every caller of create(), while get() still builds a
 * new channel each time.
 */
package ch.cybeno.framework.auth.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthResponseChannel_Factory implements Factory<AuthResponseChannel> {
  @Override
  public AuthResponseChannel get() {
    return newInstance();
  }

  public static AuthResponseChannel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthResponseChannel newInstance() {
    return new AuthResponseChannel();
  }

  // The JVM initializes this class, and so builds INSTANCE, on the first create() call and only
  // once.
  private static final class InstanceHolder {
    private static final AuthResponseChannel_Factory INSTANCE = new AuthResponseChannel_Factory();
  }
}
