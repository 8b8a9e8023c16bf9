/*
 * Web pages stand-in (stubs/api-server): the HTML pages of the app's web views that the tests and
 * local runs need, served by the API stand-in on the same host. Not part of the app.
 */
package stubs.apiserver;

final class WebPagesStandIn {
    private WebPagesStandIn() {
    }

    static void install() {
    }
}
