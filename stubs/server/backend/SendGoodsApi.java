/*
 * Backend stand-in: the endpoints of one area of the app (see BackendServer).
 */
package backend;

final class SendGoodsApi {
    static void register(BackendServer s) {
    }
}
