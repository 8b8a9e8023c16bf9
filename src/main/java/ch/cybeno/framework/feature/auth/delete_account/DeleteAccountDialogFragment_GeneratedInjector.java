/*
 * Declares a single method that injects dependencies into a given DeleteAccountDialogFragment.
 */
package ch.cybeno.framework.feature.auth.delete_account;

public interface DeleteAccountDialogFragment_GeneratedInjector {
  void injectDeleteAccountDialogFragment(DeleteAccountDialogFragment deleteAccountDialogFragment);
}
