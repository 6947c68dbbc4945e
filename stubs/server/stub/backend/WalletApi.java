/*
 * Backend stand-in (see BackendServer): the wallet: balance, transactions, top-up payment, bank details, payees and transfers.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class WalletApi {

    private WalletApi() {
    }

    static void register(BackendServer server) {
    }
}
