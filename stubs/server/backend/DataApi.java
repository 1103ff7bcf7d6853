/*
 * Backend stand-in: the endpoints of one area of the app (see BackendServer).
 */
package backend;

final class DataApi {
    static void register(BackendServer s) {
    }
}
