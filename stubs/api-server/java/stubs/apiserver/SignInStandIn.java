/*
 * Sign-in service stand-in (stubs/api-server): answers the OpenID Connect calls the app makes,
 * served by the API stand-in on the same host. Not part of the app.
 */
package stubs.apiserver;

final class SignInStandIn {
    private SignInStandIn() {
    }

    static void install() {
    }
}
