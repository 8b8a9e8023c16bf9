/*
 * Hilt entry point, installed in ActivityComponent, through which an AuthCompletedActivity
 * receives its injected fields.
 */
package ch.cybeno.framework.auth.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthCompletedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthCompletedActivity_GeneratedInjector {
  void injectAuthCompletedActivity(AuthCompletedActivity authCompletedActivity);
}
