/*
 * Backend stand-in: the endpoints of one area of the app (see BackendServer).
 */
package backend;

final class MoneyApi {
    static void register(BackendServer s) {
    }
}
