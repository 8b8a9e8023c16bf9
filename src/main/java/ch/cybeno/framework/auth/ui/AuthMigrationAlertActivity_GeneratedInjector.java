/*
 * Hilt entry point, installed in ActivityComponent, through which an AuthMigrationAlertActivity
 * receives its injected fields.
 */
package ch.cybeno.framework.auth.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthMigrationAlertActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthMigrationAlertActivity_GeneratedInjector {
  void injectAuthMigrationAlertActivity(AuthMigrationAlertActivity authMigrationAlertActivity);
}
